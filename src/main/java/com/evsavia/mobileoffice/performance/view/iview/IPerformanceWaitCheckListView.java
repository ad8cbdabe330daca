/*
 * Callbacks through which a performance list screen receives its data: a performance name list, a
 * type list, the wait-and-check list bean, and a list of personal data beans. Three start with
 * get, but all four take data as a parameter and return nothing.
 */
package com.evsavia.mobileoffice.performance.view.iview;

import com.evsavia.mobileoffice.performance.beans.PerformanceNameListBean;
import com.evsavia.mobileoffice.performance.beans.PerformancePeronalDataBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceTypeListBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceWaitAndCheckListBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IPerformanceWaitCheckListView extends IBaseView{
    void getPerformanceNameList(PerformanceNameListBean bean);
    void getPerformanceTypeList(PerformanceTypeListBean bean);
    void getWaitAndCheckList(PerformanceWaitAndCheckListBean bean);
    void setPerformancePersonalData(List<PerformancePeronalDataBean> beans);
}
