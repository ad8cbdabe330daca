package com.evsavia.mobileoffice.regulatory.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 可查看报表的机构列表
 */
public class RegulatoryReportViewListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<OrgListBean> orgList;

        public List<OrgListBean> getOrgList() {
            return orgList;
        }

        public void setOrgList(List<OrgListBean> orgList) {
            this.orgList = orgList;
        }

        public static class OrgListBean implements IPickerViewData {
            private String orgId;//机构编号
            private String orgName;//机构名称

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            @Override
            public String getPickerViewText() {
                return orgName;
            }
        }
    }
}
