package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.LeaveBean;

import java.util.List;

/**
 * Reports a success flag with the leave bean list, and closes progress.
 */
public interface ILeaveView {
    void setAvailable(boolean isSuccess, List<LeaveBean> results);

    void closeProgres();
}
