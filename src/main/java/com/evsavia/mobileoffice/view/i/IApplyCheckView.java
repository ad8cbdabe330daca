/*
 * Receives one list of ShiJiaApplyCheckFormBean results from its presenter.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ShiJiaApplyCheckFormBean;

import java.util.List;

public interface IApplyCheckView{

      void setApplyWaitCheckInfo(List<ShiJiaApplyCheckFormBean> infos);
}
