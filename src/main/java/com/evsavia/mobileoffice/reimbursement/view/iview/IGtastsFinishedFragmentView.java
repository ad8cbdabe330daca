/*
 * Callbacks for the finished-tasks fragment: a presenter delivers its task list, and reports a
 * number reset as success or failure.
 */
package com.evsavia.mobileoffice.reimbursement.view.iview;

import com.evsavia.mobileoffice.reimbursement.beans.GtasksBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IGtastsFinishedFragmentView extends IBaseView {
    void setGtasksListData(List<GtasksBean.GtasksItemBean> listData);
    void showResetNumResult(boolean result);
}
