/*
 * Marker view contract for feedback screens that adds nothing to IBaseView.
 */
package com.evsavia.mobileoffice.itsm.view.iview;

import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IFeedBackView extends IBaseView {
}
