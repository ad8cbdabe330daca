package com.evsavia.mobileoffice.complaint.view.iview;

import com.evsavia.mobileoffice.complaint.beans.Compl_User;
import com.evsavia.mobileoffice.complaint.beans.DealTypeBeanList;
import com.evsavia.mobileoffice.complaint.beans.HQ_Department;
import com.evsavia.mobileoffice.complaint.beans.HQ_StationBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

/**
 * 投诉处理提交
 */
public interface IComplaintCommitView extends IBaseView {
    void getHuiqianUser(List<HQ_StationBean> hqStationBeans);//会签岗位及用户

    void getInsertSave(String data);//保存成功

    void getComplSubmit(String data);//提交成功

    void getComplApproveImpl(List<DealTypeBeanList.DealTypeBean> dealTypeBeans);//处理方式

    void getYuangongxinxi(List<Compl_User> compl_users);//员工信息

    void getHuiqianbumen(List<HQ_Department> hq_departments);//会签部门
}
