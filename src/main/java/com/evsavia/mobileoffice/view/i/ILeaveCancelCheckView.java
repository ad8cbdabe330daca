/*
 * Receives one list of ShiJiaApplyCheckFormBean forms for cancellation checks.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ShiJiaApplyCheckFormBean;

import java.util.List;

public interface ILeaveCancelCheckView{

    void setCancelWaitCheckListInfo(List<ShiJiaApplyCheckFormBean> infos);

}
