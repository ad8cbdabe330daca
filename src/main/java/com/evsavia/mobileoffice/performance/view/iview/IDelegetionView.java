/*
 * Callbacks for a delegation screen: receive the authorization list, and learn when authorization
 * is set or cancelled.
 */
package com.evsavia.mobileoffice.performance.view.iview;

import com.evsavia.mobileoffice.performance.beans.DelegationBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

/**
 * 委托
 */

public interface IDelegetionView extends IBaseView {
    void getAuthorizeList(DelegationBean bean);

    void setAuthorize();

    void cannelAuthorize();

}
