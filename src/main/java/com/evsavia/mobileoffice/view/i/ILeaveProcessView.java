/*
 * Receives a success flag and a LeaveProcessBean list, which the annotation allows to be null.
 */
package com.evsavia.mobileoffice.view.i;

import android.support.annotation.Nullable;

import com.evsavia.mobileoffice.modle.LeaveProcessBean;

import java.util.List;

public interface ILeaveProcessView {
    void setProcessListInfo(boolean isSucess, @Nullable List<LeaveProcessBean> data);

}
