/*
 * Holds the fields of an approval submission for a performance assessment: top-level identifiers
 * (user code, mark single number, system type, operation name code) plus a nested data.Param
 * section. Param holds the organization number, the audit opinion, employee and leader numbers,
 * the performance, assessment, process and process-detail ids, and two score lists. Every value is
 * a plain string or a list, with no parsing or checks. Setters store exactly what they receive,
 * null included, and getters return the same references.
 */
package com.evsavia.mobileoffice.performance.beans;

import java.util.List;

public class ApprovalBean {

    /**
     * Null until setData is called, so reaching Param through getData().getParam() needs both
     * levels set first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Declared between the accessors, yet it is an ordinary instance field like the three further
     * down.
     */
    private String userCode;

    public String getMarkSingleNumber() {
        return markSingleNumber;
    }

    public void setMarkSingleNumber(String markSingleNumber) {
        this.markSingleNumber = markSingleNumber;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getOpNameCode() {
        return opNameCode;
    }

    public void setOpNameCode(String opNameCode) {
        this.opNameCode = opNameCode;
    }

    private String markSingleNumber;
    private String systemType;
    private String opNameCode;

    /**
     * Wrapper with Param as its only content.
     */
    public static class DataBean {
        /**
         * The field name starts upper-case, but its accessors are getParam and setParam.
         */
        private ParamBean Param;

        public ParamBean getParam() {
            return Param;
        }

        public void setParam(ParamBean Param) {
            this.Param = Param;
        }

        public static class ParamBean {

            private String OrgNo;
            private String AuditOpinion;
            private String EmployeeEmpNo;
            private String LeaderEmpNo;
            private String PerformanceId;
            private String AssessmentId;
            private String ProcessId;
            private String ProcessDetailId;
            /**
             * KPI rows of the assessment. Each entry carries plan id, weight and score, the same
             * three values the adapter copies per row into KpiAndGsListBean.
             */
            private List<KpiListBean> KpiList;
            /**
             * Has the same row shape as KpiList but is held in its own list type.
             */
            private List<GsListBean> GsList;

            public String getOrgNo() {
                return OrgNo;
            }

            public void setOrgNo(String OrgNo) {
                this.OrgNo = OrgNo;
            }

            public String getAuditOpinion() {
                return AuditOpinion;
            }

            public void setAuditOpinion(String AuditOpinion) {
                this.AuditOpinion = AuditOpinion;
            }

            public String getEmployeeEmpNo() {
                return EmployeeEmpNo;
            }

            public void setEmployeeEmpNo(String EmployeeEmpNo) {
                this.EmployeeEmpNo = EmployeeEmpNo;
            }

            public String getLeaderEmpNo() {
                return LeaderEmpNo;
            }

            public void setLeaderEmpNo(String LeaderEmpNo) {
                this.LeaderEmpNo = LeaderEmpNo;
            }

            public String getPerformanceId() {
                return PerformanceId;
            }

            public void setPerformanceId(String PerformanceId) {
                this.PerformanceId = PerformanceId;
            }

            public String getAssessmentId() {
                return AssessmentId;
            }

            public void setAssessmentId(String AssessmentId) {
                this.AssessmentId = AssessmentId;
            }

            public String getProcessId() {
                return ProcessId;
            }

            public void setProcessId(String ProcessId) {
                this.ProcessId = ProcessId;
            }

            public String getProcessDetailId() {
                return ProcessDetailId;
            }

            public void setProcessDetailId(String ProcessDetailId) {
                this.ProcessDetailId = ProcessDetailId;
            }

            public List<KpiListBean> getKpiList() {
                return KpiList;
            }

            /**
             * Stores the caller's list itself, so later changes to that list show through
             * getKpiList.
             */
            public void setKpiList(List<KpiListBean> KpiList) {
                this.KpiList = KpiList;
            }

            public List<GsListBean> getGsList() {
                return GsList;
            }

            /**
             * Like setKpiList, keeps a reference to the given list rather than a copy.
             */
            public void setGsList(List<GsListBean> GsList) {
                this.GsList = GsList;
            }

            /**
             * One KPI row. PlanId identifies the row, while IndexWeight and Score stay as text
             * such as "30", so a caller that adds or compares them must parse them first.
             */
            public static class KpiListBean {

                private String PlanId;
                private String IndexWeight;
                private String Score;

                public String getPlanId() {
                    return PlanId;
                }

                public void setPlanId(String PlanId) {
                    this.PlanId = PlanId;
                }

                public String getIndexWeight() {
                    return IndexWeight;
                }

                public void setIndexWeight(String IndexWeight) {
                    this.IndexWeight = IndexWeight;
                }

                public String getScore() {
                    return Score;
                }

                /**
                 * Accepts any string, including null or an empty value, with no range check on the
                 * score.
                 */
                public void setScore(String Score) {
                    this.Score = Score;
                }
            }

            /**
             * Structurally identical to KpiListBean but a separate class, so entries from one list
             * cannot go into the other without copying the three fields.
             */
            public static class GsListBean {

                private String PlanId;
                private String IndexWeight;
                private String Score;

                public String getPlanId() {
                    return PlanId;
                }

                public void setPlanId(String PlanId) {
                    this.PlanId = PlanId;
                }

                public String getIndexWeight() {
                    return IndexWeight;
                }

                public void setIndexWeight(String IndexWeight) {
                    this.IndexWeight = IndexWeight;
                }

                public String getScore() {
                    return Score;
                }

                /**
                 * As with the KPI row, the score is stored unvalidated, so range or number rules
                 * must be enforced by the code that fills it.
                 */
                public void setScore(String Score) {
                    this.Score = Score;
                }
            }
        }
    }
}
