/*
 * Single callback through which a screen receives a bean of employee information for a performance
 * list.
 */
package com.evsavia.mobileoffice.performance.view.iview;

import com.evsavia.mobileoffice.performance.beans.PerformanceEmployeeInfoBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface PerformanceEmployeeInfoView extends IBaseView {
    void setEmployeeListData(PerformanceEmployeeInfoBean bean);
}
