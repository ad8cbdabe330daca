/*
 * Single callback reporting whether removing a schedule succeeded.
 */
package com.evsavia.mobileoffice.view.i;

public interface IScheduleDetailView {

    void onRemoveScheduleSuccess(boolean isSuccess);

}
