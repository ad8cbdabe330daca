/*
 * Callback that hands a screen the steps of a work sheet as nested WorkSheetProcessBean.Process
 * items, not the outer bean.
 */
package com.evsavia.mobileoffice.itsm.view.iview;

import com.evsavia.mobileoffice.itsm.beans.WorkSheetProcessBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IWorkSheetPrecessView extends IBaseView {
    void setWorkSheetProcessData(List<WorkSheetProcessBean.Process> workSheetProcessList);
}
