/*
 * Shows and dismisses a dialog, loads the check form, and receives the outcome of several commit
 * steps; two of them pass the form with the next member's name for confirmation.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.NianJiaApplyCheckFormBean;

public interface INianJiaApplyCheckView  {

    void showDialog();

    void dismiss();

    void commitF16After(boolean isSucess);

    void showConfirmDealMember(NianJiaApplyCheckFormBean data,String nextMember);

    void commitF17After(boolean isSucess);

    void setCheckFormInfo(NianJiaApplyCheckFormBean data);

    void commitF15After(NianJiaApplyCheckFormBean data,String nextMember);

    void commitF8After(boolean isSucess);

}
