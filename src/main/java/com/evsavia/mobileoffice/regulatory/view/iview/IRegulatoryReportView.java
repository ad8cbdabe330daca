/*
 * Report-screen view contract: the presenter hands back a list bean through getOrgInfo and a
 * single report-info bean through getReportInfo, on top of the base view callbacks.
 */
package com.evsavia.mobileoffice.regulatory.view.iview;

import com.evsavia.mobileoffice.regulatory.beans.RegulatoryReportInfoBean;
import com.evsavia.mobileoffice.regulatory.beans.RegulatoryReportViewListBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

public interface IRegulatoryReportView extends IBaseView {
    // 获取法人列表
    void getOrgInfo(RegulatoryReportViewListBean regulatoryReportViewListBeans);

    void getReportInfo(RegulatoryReportInfoBean regulatoryReportInfoBeans);
}
