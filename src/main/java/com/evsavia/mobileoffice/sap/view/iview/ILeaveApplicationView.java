/*
 * Callbacks for a view that receives detail data as a SapCommonBean and an approval result message
 * string.
 */
package com.evsavia.mobileoffice.sap.view.iview;

import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface ILeaveApplicationView extends IBaseView{

    void setDetailData(SapCommonBean data);

    void setApprovalResult(String errorMsg);

}
