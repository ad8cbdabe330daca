/*
 * Callbacks a presenter uses to hand a booking screen its results: a plain message for ticket
 * times, a bean for booking times, and a bean for the booking submission.
 */
package com.evsavia.mobileoffice.reimbursement.view.iview;

import com.evsavia.mobileoffice.reimbursement.beans.BookTimeBean;
import com.evsavia.mobileoffice.reimbursement.beans.SendBookInfoResult;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface ICancelBookView<ReimbursementAndPersonInfo> extends IBaseView {
     void getTicketTimeDatasFinish (String mMessage);
    void getBookTimeDatasFinish(BookTimeBean bookTimeBean);

    void  getBookResultDatas(SendBookInfoResult sendBookInfoResult);
}
