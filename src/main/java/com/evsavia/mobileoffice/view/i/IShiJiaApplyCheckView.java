package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ShiJiaApplyCheckFormBean;

/**
 * Callbacks for checking a personal-leave form; each commitF...After receives the result of its
 * matching step. A send-back whose first step (F15) fails to be sent is reported as a failed F16.
 */
public interface IShiJiaApplyCheckView {

    void setCheckFormInfo(ShiJiaApplyCheckFormBean bean);
    void dismiss();
    void showDialog();
    void commitF8After(boolean isSuccess);
    void commitF15After(ShiJiaApplyCheckFormBean bean,String approve_emp_DJR);
    void commitF16After(boolean isSuccess);
    void commitF17After(boolean isSuccess);
    void showConfirmDealMember(ShiJiaApplyCheckFormBean bean, String nextMember);
}
