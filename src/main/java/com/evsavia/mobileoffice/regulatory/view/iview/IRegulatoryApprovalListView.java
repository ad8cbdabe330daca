/*
 * View callbacks for an approval list: the presenter delivers the loaded bean through
 * getAuditInfo, alongside the base view callbacks.
 */
package com.evsavia.mobileoffice.regulatory.view.iview;

import com.evsavia.mobileoffice.regulatory.beans.RegulatoryApprovalListBean;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

/**
 * 类描述：审批界面
 */
public interface IRegulatoryApprovalListView extends IBaseView {
    void getAuditInfo(RegulatoryApprovalListBean approvalListBeans);
}
