package com.evsavia.mobileoffice.complaint.view.iview;

import com.evsavia.mobileoffice.complaint.beans.ComplaintDetailData;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

/**
 * 投诉详情
 */
public interface IComplaintDetailView extends IBaseView {
    void getComplaintDetail(ComplaintDetailData complaintDetailData);
}
