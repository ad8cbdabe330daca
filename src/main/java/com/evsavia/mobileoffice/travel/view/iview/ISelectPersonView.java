/*
 * Declares the same three callbacks as ISelectPersonConfirmView, so a view can present either flow
 * with the same handling of person lists, state checks and budget data.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.BudgetPersonBean;
import com.evsavia.mobileoffice.travel.beans.CheckPersonStateBean;
import com.evsavia.mobileoffice.travel.beans.DptmtPersonBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface ISelectPersonView extends IBaseView {

    void getCheckPersonStateResult(List<CheckPersonStateBean> checkPersonList);

    void getPersonDatas(List<DptmtPersonBean> personList, boolean isOperate);

    void getBudgetPersonDatas(BudgetPersonBean budgetPersonData);
}
