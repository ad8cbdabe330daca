/*
 * Callbacks through which a score screen receives its data: a performance name list bean, a list
 * of offices, a list of score results, and one separate score result.
 */
package com.evsavia.mobileoffice.performance.view.iview;

import com.evsavia.mobileoffice.performance.beans.PerformanceNameListBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceOffice;
import com.evsavia.mobileoffice.performance.beans.PerformanceScoreDataBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IGetEmployeeScoreView extends IBaseView {
    void setPerformanceNameList(PerformanceNameListBean bean);
    void setPerformanceOffices(List<PerformanceOffice> performanceOffices);

    void setScoreResult(List<PerformanceScoreDataBean> beans);
    void setMyScoreResult(PerformanceScoreDataBean bean);
}
