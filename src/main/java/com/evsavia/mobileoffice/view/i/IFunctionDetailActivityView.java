/*
 * Extends IBaseView with two results: a JudgePersonTypeBean for reimbursement base info and a
 * TableResultBean table result.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.JudgePersonTypeBean;
import com.evsavia.mobileoffice.reimbursement.beans.TableResultBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IFunctionDetailActivityView  extends IBaseView {

    void setReimbursmentBaseInfo(JudgePersonTypeBean bean);

    void getTableResult(TableResultBean tableResult);
}
