/*
 * Callbacks for a task-list fragment: a presenter delivers list data, and reports the outcome of
 * call, reset, skip and cancel actions on numbers.
 */
package com.evsavia.mobileoffice.reimbursement.view.iview;

import com.evsavia.mobileoffice.reimbursement.beans.CommonResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.GtasksBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IGtastsFragmentView extends IBaseView{
    void setGtasksListData(List<GtasksBean.GtasksItemBean> listData);

    /**
     * Unlike the other outcomes, which arrive as booleans, the call result arrives as a full
     * response bean.
     */
    void showCallResult(CommonResponseBean callResult);
    void showResetNumResult(boolean resetNumResult);
    void skipNumResult(boolean skipNumResult);
    void showCancelNumberResult(boolean cancelResult);
}
