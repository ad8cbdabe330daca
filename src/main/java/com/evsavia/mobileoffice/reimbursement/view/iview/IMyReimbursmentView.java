/*
 * Marker interface that takes its whole contract from the work view rather than the base view.
 */
package com.evsavia.mobileoffice.reimbursement.view.iview;

import com.evsavia.mobileoffice.view.i.IWorkView;

public interface IMyReimbursmentView extends IWorkView {
}
