/*
 * Receives a success flag and a LeaveManagerBean list, which the annotation allows to be null.
 */
package com.evsavia.mobileoffice.view.i;

import android.support.annotation.Nullable;

import com.evsavia.mobileoffice.modle.LeaveManagerBean;

import java.util.List;

public interface ILeaveManagerView {
    void setLeaveManagerInfo(boolean isSucess, @Nullable List<LeaveManagerBean> data);
}
