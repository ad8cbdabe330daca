/*
 * Work screen view that receives data from several modules: to-do counts per system, user
 * authority, reimbursement person type, performance totals or an error message, table results,
 * regulatory task info and a URL for the net-disk app. It extends IBaseView without a type
 * argument, so its loadSuccess takes a plain Object.
 */
package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.complaint.beans.UserAuthorityBean;
import com.evsavia.mobileoffice.modle.JudgePersonTypeBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceTotalNumber;
import com.evsavia.mobileoffice.regulatory.beans.RegulatorySubmitBean;
import com.evsavia.mobileoffice.reimbursement.beans.TableResultBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import java.util.List;

public interface IWorkActivityView extends IBaseView {
    void getSapDoNumber(int number);
    void getTravelToDoNumber(int number);
    void getAgencyDoNumber(int number);
    /**
     * Takes the to-do count and the code of the system it belongs to.
     */
    void setSystemDoNumber(int todoNum, int sysCode);
    void getUserAuthority(UserAuthorityBean bean);
    void setReimbursmentBaseInfo(JudgePersonTypeBean bean);

    void setPerformanceBaseData(List<PerformanceTotalNumber.DataBean> data);
    void errorPerformance(String message);
    void getTableResult(TableResultBean bean);
    void getTaskInfo(RegulatorySubmitBean bean);
    void qcPermission(String message);
    void startNetDiskApp(String url);
}
