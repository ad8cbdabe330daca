/*
 * Re-application counterpart of INianJiaApplyView: the same fill, approver, time-submit and
 * commit-result callbacks on NianJiaReApplyFormBean, plus showProdressDialog.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.NianJiaReApplyFormBean;

public interface INianJiaReApplyView {

    void setReApplyFormInfo(NianJiaReApplyFormBean bean);
    void getLeaderInfo(NianJiaReApplyFormBean bean, String approve_emp_DJR);
    void comitApplyTime(NianJiaReApplyFormBean bean);
    void commitApplyFormLater(boolean isSuccess);

    void dismiss();

    void showProdressDialog();

}
