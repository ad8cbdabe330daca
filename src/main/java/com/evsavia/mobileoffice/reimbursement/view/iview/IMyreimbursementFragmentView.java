/*
 * Callbacks for a reimbursement list fragment: a presenter delivers waiting items, the result of
 * cancelling a reimbursement, and finished items.
 */
package com.evsavia.mobileoffice.reimbursement.view.iview;

import com.evsavia.mobileoffice.reimbursement.beans.CommonResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.MyReimbursmentBean;
import com.evsavia.mobileoffice.reimbursement.beans.MyWaittingReimbursmentResponseBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IMyreimbursementFragmentView extends IBaseView {

    /**
     * Waiting items come wrapped in a response bean, while finished items arrive as a bare list.
     */
    void setWattingListData(MyWaittingReimbursmentResponseBean responseBean);
    void setCancelReimbursementResult(CommonResponseBean result);

    void  setFinishedListData(List<MyReimbursmentBean> myReimbursmentBeans);
}
