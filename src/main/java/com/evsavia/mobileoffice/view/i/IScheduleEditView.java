/*
 * Callbacks reporting whether adding or updating a schedule succeeded, each with the ScheduleBean
 * involved.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.ScheduleBean;

public interface IScheduleEditView {

    void onAddScheduleSuccess(boolean isSuccess, ScheduleBean bean);

    void onUpdateScheduleSuccess(boolean isSuccess, ScheduleBean bean);
}
