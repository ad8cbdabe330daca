/*
 * View callbacks for an annual-leave application form; each passes the NianJiaApplyFormBean, an
 * approver string or a success flag back to the screen.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.NianJiaApplyFormBean;

public interface INianJiaApplyView {

    void setApplyFormInfo(NianJiaApplyFormBean bean);           // 填充表单信息

    void getLeaderInfo(NianJiaApplyFormBean bean, String approve_emp_DJR);  // 填充核批信息

    void comitApplyTime(NianJiaApplyFormBean bean);            // 申请条件校验完毕后请求服务接口

    void dismiss();

    void commitApplyFormLater(boolean isSuccess);               // 提交表单后续操作
}
