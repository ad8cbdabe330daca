package com.evsavia.mobileoffice.complaint.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 投诉系统的用户权限：用户可登录的机构/部门列表
 */
public class UserAuthorityBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ComplAuthorityListBean> complAuthorityList;

        public List<ComplAuthorityListBean> getComplAuthorityList() {
            return complAuthorityList;
        }

        public static class ComplAuthorityListBean implements Serializable {
            private String orgcode;//机构代码
            private String deptcode;//部门代码
            private String user_id;//登录用户ID

            public String getOrgcode() {
                return orgcode;
            }

            public String getDeptcode() {
                return deptcode;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
