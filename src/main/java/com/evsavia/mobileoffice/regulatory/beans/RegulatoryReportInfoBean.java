package com.evsavia.mobileoffice.regulatory.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 报表信息
 */
public class RegulatoryReportInfoBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ReportInfoBean> reportInfo;

        public List<ReportInfoBean> getReportInfo() {
            return reportInfo;
        }

        public void setReportInfo(List<ReportInfoBean> reportInfo) {
            this.reportInfo = reportInfo;
        }

        public static class ReportInfoBean implements Serializable {
            private String reportType;//报表类型
            private String reportName;//报表名称
            private String reportLinkDown;//下载地址
            private String reportLinkHTML;//在线查看地址

            public String getReportType() {
                return reportType;
            }

            public void setReportType(String reportType) {
                this.reportType = reportType;
            }

            public String getReportName() {
                return reportName;
            }

            public void setReportName(String reportName) {
                this.reportName = reportName;
            }

            public String getReportLinkDown() {
                return reportLinkDown;
            }

            public void setReportLinkDown(String reportLinkDown) {
                this.reportLinkDown = reportLinkDown;
            }

            public String getReportLinkHTML() {
                return reportLinkHTML;
            }

            public void setReportLinkHTML(String reportLinkHTML) {
                this.reportLinkHTML = reportLinkHTML;
            }
        }
    }
}
