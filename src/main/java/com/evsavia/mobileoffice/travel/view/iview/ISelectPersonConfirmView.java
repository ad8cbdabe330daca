/*
 * Declares the same three callbacks as ISelectPersonView, in a different order: person list with
 * an isOperate flag, person state check results, and budget person data.
 */
package com.evsavia.mobileoffice.travel.view.iview;

import com.evsavia.mobileoffice.travel.beans.BudgetPersonBean;
import com.evsavia.mobileoffice.travel.beans.CheckPersonStateBean;
import com.evsavia.mobileoffice.travel.beans.DptmtPersonBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface ISelectPersonConfirmView extends IBaseView {

    void getPersonDatas(List<DptmtPersonBean> personList, boolean isOperate);

    void getCheckPersonStateResult(List<CheckPersonStateBean> checkPersonList);

    void getBudgetPersonDatas(BudgetPersonBean budgetPersonData);

}
