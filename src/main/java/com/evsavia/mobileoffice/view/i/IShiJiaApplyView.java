/*
 * Personal-leave application callbacks: fill the form, confirm the next handler, continue after
 * the leave-time step and report the commit result.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ShiJiaApplyFormBean;

public interface IShiJiaApplyView {
    void setFormInfo(ShiJiaApplyFormBean bean);
    void showConfirmDealMember(ShiJiaApplyFormBean bean, String nextMember);
    void commitLeaveTimeAfter(ShiJiaApplyFormBean bean);
    void commitFormAfter(boolean isSuccess);
    void dismiss();
}
