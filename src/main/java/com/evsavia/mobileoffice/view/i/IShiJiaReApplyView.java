/*
 * Personal-leave re-application callbacks mirroring IShiJiaApplyView on ShiJiaReApplyFormBean,
 * with commitReApplyFormAfter reporting whether the commit succeeded.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ShiJiaReApplyFormBean;

public interface IShiJiaReApplyView {
    void setReApplyFormInfo(ShiJiaReApplyFormBean bean);
    void dismiss();
    void showConfirmDealMember(ShiJiaReApplyFormBean bean, String nextMember);
    void commitLeaveTimeAfter(ShiJiaReApplyFormBean bean);
    void commitReApplyFormAfter(boolean isSuccess);
}
