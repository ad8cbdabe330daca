/*
 * Callbacks for an authorization screen: a presenter delivers the page data, then the response to
 * the authorization request itself.
 */
package com.evsavia.mobileoffice.reimbursement.view.iview;

import com.evsavia.mobileoffice.reimbursement.beans.CommonResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.SublicensepageResponse;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IToAuthorizeView extends IBaseView{

    void showSublicensepageResult(SublicensepageResponse sublicensepageResponse);
    void showSublicenseResult(CommonResponseBean sublicenseResult);
}
