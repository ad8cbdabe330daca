package com.evsavia.mobileoffice.complaint.view.iview;

import com.evsavia.mobileoffice.complaint.beans.ComplaintCheckListBean;
import com.evsavia.mobileoffice.complaint.beans.ComplaintListBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

/**
 * 投诉待处理/已处理列表
 */
public interface IComplaintListView extends IBaseView {
    void getUnProcessList(ComplaintListBean complaintListBean, boolean hasMore);//待处理

    void getProcessList(ComplaintCheckListBean complaintCheckListBean, boolean hasMore);//已处理

    void closeRefreshing();
}
