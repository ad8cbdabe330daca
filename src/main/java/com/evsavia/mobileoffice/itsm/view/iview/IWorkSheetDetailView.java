/*
 * Callbacks for a work-sheet detail screen, which is fed user info, the current process step and
 * the attachment list through three separate methods.
 */
package com.evsavia.mobileoffice.itsm.view.iview;

import com.evsavia.mobileoffice.itsm.beans.ItsmSelectNowStepBean;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetAttachmentBean;
import com.evsavia.mobileoffice.itsm.beans.WorkUserInfoBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IWorkSheetDetailView extends IBaseView {
    /**
     * 设置用户信息
     */
    void getUserInfoSuccess(WorkUserInfoBean data);

    /**
     * 设置ITSM环节步骤信息
     */
    void setItsmSelectNowStepData(ItsmSelectNowStepBean data);

    /**
     * Receives the whole attachment list of the sheet at once, as WorkSheetAttachmentBean items.
     */
    void setWorkSheetAttachmentData(List<WorkSheetAttachmentBean> data);
}
