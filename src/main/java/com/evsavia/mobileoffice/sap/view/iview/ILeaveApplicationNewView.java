/*
 * Callbacks for a view that receives the user's base data, a SapCalcDaysResult, an error message,
 * and a signal once a commit succeeds.
 */
package com.evsavia.mobileoffice.sap.view.iview;

import com.evsavia.mobileoffice.sap.beans.SapCalcDaysResult;
import com.evsavia.mobileoffice.sap.beans.SapUserBaseData;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface ILeaveApplicationNewView extends IBaseView{

    void setUserBaseData(SapUserBaseData data);
    void setCalculateDate(SapCalcDaysResult data);
    void setErrorMessage(String errorMsg);
    void commitSuccsess();

}
