/*
 * Callbacks for the waiting-tasks fragment: list data, a call outcome as a response bean, and skip
 * and cancel outcomes as booleans, with no reset callback.
 */
package com.evsavia.mobileoffice.reimbursement.view.iview;

import com.evsavia.mobileoffice.reimbursement.beans.CommonResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.GtasksBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IGtastsWaitingFragmentView extends IBaseView {
    void setGtasksListData(List<GtasksBean.GtasksItemBean> listData);
    void showCallResult(CommonResponseBean callResult);
    void skipNumResult(boolean skipNumResult);
    void showCancelNumberResult(boolean cancelResult);
}
