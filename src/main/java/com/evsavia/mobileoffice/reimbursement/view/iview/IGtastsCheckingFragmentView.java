/*
 * Callback through which a presenter pushes a list of task items to the in-progress fragment for
 * display.
 */
package com.evsavia.mobileoffice.reimbursement.view.iview;

import com.evsavia.mobileoffice.reimbursement.beans.GtasksBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IGtastsCheckingFragmentView extends IBaseView{
    void setGtasksListData(List<GtasksBean.GtasksItemBean> listData);
}
