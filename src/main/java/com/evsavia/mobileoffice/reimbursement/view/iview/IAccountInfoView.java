/*
 * Marker view interface that adds nothing beyond the base view contract.
 */
package com.evsavia.mobileoffice.reimbursement.view.iview;

import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IAccountInfoView extends IBaseView{
}
