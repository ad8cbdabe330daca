/*
 * Callback through which a screen receives the basic information of a single work sheet as one
 * WorkSheetBaseinfoBean.
 */
package com.evsavia.mobileoffice.itsm.view.iview;

import com.evsavia.mobileoffice.itsm.beans.WorkSheetBaseinfoBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IWorkSheetBaseinfoView extends IBaseView {

    /**
     * 获取工单基础信息
     */
    void getWorkSheetBaseinfoSuccess(WorkSheetBaseinfoBean data);

}
