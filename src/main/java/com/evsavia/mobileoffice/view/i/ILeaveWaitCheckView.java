/*
 * Receives one list of WaitingCheckFormBean2 rows from its presenter.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.WaitingCheckFormBean2;

import java.util.List;

public interface ILeaveWaitCheckView {

    void setLeaveWaitCheckData(List<WaitingCheckFormBean2> data);
}
