package com.evsavia.mobileoffice.regulatory.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 监管报送任务单：各机构的报表任务
 */
public class RegulatorySubmitBean {

    private RetDataBean retData;

    public RetDataBean getRetData() {
        return retData;
    }

    public void setRetData(RetDataBean retData) {
        this.retData = retData;
    }

    public static class RetDataBean {
        private List<SubTaskInfoBean> subTaskInfo;

        public List<SubTaskInfoBean> getSubTaskInfo() {
            return subTaskInfo;
        }

        public void setSubTaskInfo(List<SubTaskInfoBean> subTaskInfo) {
            this.subTaskInfo = subTaskInfo;
        }

        public static class SubTaskInfoBean implements Serializable {
            private String orgId;//机构编号
            private String orgName;//机构名称
            private List<TaskInfoBean> taskInfo;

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

            public List<TaskInfoBean> getTaskInfo() {
                return taskInfo;
            }

            public void setTaskInfo(List<TaskInfoBean> taskInfo) {
                this.taskInfo = taskInfo;
            }

            public static class TaskInfoBean implements Serializable {
                private String roleId;//报表类型编号
                private String roleName;//报表类型名称
                private String rptId;//报表期次
                private int count;//待办数量

                public String getRoleId() {
                    return roleId;
                }

                public void setRoleId(String roleId) {
                    this.roleId = roleId;
                }

                public String getRoleName() {
                    return roleName;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }

                public String getRptId() {
                    return rptId;
                }

                public void setRptId(String rptId) {
                    this.rptId = rptId;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }
            }
        }
    }
}
