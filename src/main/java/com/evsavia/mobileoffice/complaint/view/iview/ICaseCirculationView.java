package com.evsavia.mobileoffice.complaint.view.iview;

import com.evsavia.mobileoffice.complaint.beans.CaseCirculationBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

/**
 * 案件流转
 */
public interface ICaseCirculationView extends IBaseView {
    void getComplFlowChart(CaseCirculationBean caseCirculationBean);
}
