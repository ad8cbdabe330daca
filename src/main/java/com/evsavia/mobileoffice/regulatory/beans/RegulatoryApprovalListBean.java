package com.evsavia.mobileoffice.regulatory.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 监管报送审批列表
 */
public class RegulatoryApprovalListBean {

    private List<AuditListInfoBean> auditListInfo;

    public List<AuditListInfoBean> getAuditListInfo() {
        return auditListInfo;
    }

    public void setAuditListInfo(List<AuditListInfoBean> auditListInfo) {
        this.auditListInfo = auditListInfo;
    }

    public static class AuditListInfoBean implements Serializable {
        private String orgName;//机构名称
        private String auditLevel;//审批级别
        private String auditType;//审批类型
        private String auditStep;//审批步骤
        private String auditDate;//审批日期

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getAuditLevel() {
            return auditLevel;
        }

        public void setAuditLevel(String auditLevel) {
            this.auditLevel = auditLevel;
        }

        public String getAuditType() {
            return auditType;
        }

        public void setAuditType(String auditType) {
            this.auditType = auditType;
        }

        public String getAuditStep() {
            return auditStep;
        }

        public void setAuditStep(String auditStep) {
            this.auditStep = auditStep;
        }

        public String getAuditDate() {
            return auditDate;
        }

        public void setAuditDate(String auditDate) {
            this.auditDate = auditDate;
        }
    }
}
