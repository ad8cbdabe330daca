/*
 * Holds a nested payload under one param object with identifiers, an opinion and description texts
 * for a performance record, plus three lists: subordinate results, KPI lines and GS lines of the
 * same shape. The types are plain holders filled through setters. Every field starts null, and
 * nothing computes scores, totals or weights. None of these classes implements Serializable.
 */
package com.evsavia.mobileoffice.performance.beans;

import java.util.List;

public class PlanEvaluationSynchronousReviewBean {

    /**
     * This is the only top-level member and everything else sits inside ParamBean, so a wrapper
     * that was never filled yields a null param.
     */
    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * The fields are spelled exactly like the keys in the sample above. AuditOpinion,
     * EmployeeEmpNo, LeaderEmpNo, SuggestDescription and EvaluateDesc are not in that sample but
     * sit at the same level.
     */
    public static class ParamBean {
        /**
         * PerformanceId : 2020201614750000140
         * AssessmentId : 202020161475
         * OrgNo : 04202130
         * ProcessId : a
         * ProcessDetailId : a
         * SubordinateList : [{"PerformanceId":"a","AssessmentId":"a","ProcessId":"a","ProcessDetailId":"a","EmployeeEmpNo":"a","SuggestDescription":"a","EvaluateDesc":"a","TotalScore":"1"}]
         * KpiList : [{"PlanId":"a","IndexWeight":1,"Score":"2"}]
         * GsList : [{"PlanId":"a","IndexWeight":1,"Score":"2"}]
         */

        private String PerformanceId;
        /**
         * Kept as a String, so leading zeros like those in the sample's organisation number are
         * preserved.
         */
        private String OrgNo;
        /**
         * A String here, while ReviewResultModelBean stores AuditOpinion as an int, so values
         * moved between them need converting.
         */
        private String AuditOpinion;
        private String AssessmentId;
        private String ProcessId;
        private String ProcessDetailId;
        private String EmployeeEmpNo;
        private String LeaderEmpNo;
        private String SuggestDescription;
        private String EvaluateDesc;
        /**
         * Each entry carries its own identifiers and texts. The outer PerformanceId and process
         * fields are not copied into the entries, so each entry must be filled separately.
         */
        private List<SubordinateListBean> SubordinateList;
        /**
         * KpiList and GsList use two distinct classes with identical fields, so an entry from one
         * list cannot be added to the other without copying its three values.
         */
        private List<KpiListBean> KpiList;
        private List<GsListBean> GsList;

        public String getOrgNo() {
            return OrgNo;
        }

        public void setOrgNo(String orgNo) {
            OrgNo = orgNo;
        }

        public String getAuditOpinion() {
            return AuditOpinion;
        }

        public void setAuditOpinion(String auditOpinion) {
            AuditOpinion = auditOpinion;
        }

        public String getEmployeeEmpNo() {
            return EmployeeEmpNo;
        }

        public void setEmployeeEmpNo(String employeeEmpNo) {
            EmployeeEmpNo = employeeEmpNo;
        }

        public String getLeaderEmpNo() {
            return LeaderEmpNo;
        }

        public void setLeaderEmpNo(String leaderEmpNo) {
            LeaderEmpNo = leaderEmpNo;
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

        public String getSuggestDescription() {
            return SuggestDescription;
        }

        public void setSuggestDescription(String SuggestDescription) {
            this.SuggestDescription = SuggestDescription;
        }

        public String getEvaluateDesc() {
            return EvaluateDesc;
        }

        public void setEvaluateDesc(String EvaluateDesc) {
            this.EvaluateDesc = EvaluateDesc;
        }

        public List<KpiListBean> getKpiList() {
            return KpiList;
        }

        public void setKpiList(List<KpiListBean> KpiList) {
            this.KpiList = KpiList;
        }

        public List<GsListBean> getGsList() {
            return GsList;
        }

        public void setGsList(List<GsListBean> GsList) {
            this.GsList = GsList;
        }

        public List<SubordinateListBean> getSubordinateList() {
            return SubordinateList;
        }

        public void setSubordinateList(List<SubordinateListBean> SubordinateList) {
            this.SubordinateList = SubordinateList;
        }

        /**
         * A per-subordinate result that mirrors ParamBean's identifiers and texts and adds
         * TotalScore; its fields match the sample keys above one for one.
         */
        public static class SubordinateListBean {
            /**
             * PerformanceId : a
             * AssessmentId : a
             * ProcessId : a
             * ProcessDetailId : a
             * EmployeeEmpNo : a
             * SuggestDescription : a
             * EvaluateDesc : a
             * TotalScore : 1
             */

            private String PerformanceId;
            private String AssessmentId;
            private String ProcessId;
            private String ProcessDetailId;
            private String EmployeeEmpNo;
            private String SuggestDescription;
            private String EvaluateDesc;
            /**
             * Held as text, as in the sample where the value is quoted, so a numeric total has to
             * be turned into a String before it is set.
             */
            private String TotalScore;

            public String getEmployeeEmpNo() {
                return EmployeeEmpNo;
            }

            public void setEmployeeEmpNo(String employeeEmpNo) {
                EmployeeEmpNo = employeeEmpNo;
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

            public String getSuggestDescription() {
                return SuggestDescription;
            }

            public void setSuggestDescription(String SuggestDescription) {
                this.SuggestDescription = SuggestDescription;
            }

            public String getEvaluateDesc() {
                return EvaluateDesc;
            }

            public void setEvaluateDesc(String EvaluateDesc) {
                this.EvaluateDesc = EvaluateDesc;
            }

            public String getTotalScore() {
                return TotalScore;
            }

            public void setTotalScore(String TotalScore) {
                this.TotalScore = TotalScore;
            }
        }

        /**
         * One scored KPI line. The sample shows IndexWeight as an unquoted 1, but the field is a
         * String, so the weight must be given as text, the same as Score.
         */
        public static class KpiListBean {
            /**
             * PlanId : a
             * IndexWeight : 1
             * Score : 2
             */

            private String PlanId;
            /**
             * Nothing here combines weight and score. With the sample's weight 1 and score 2, any
             * product has to be worked out from both strings after parsing them.
             */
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

            public void setScore(String Score) {
                this.Score = Score;
            }
        }

        /**
         * A field-for-field twin of KpiListBean declared as its own type, so a change to either
         * class's shape does not carry over to the other.
         */
        public static class GsListBean {
            /**
             * PlanId : a
             * IndexWeight : 1
             * Score : 2
             */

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

            public void setScore(String Score) {
                this.Score = Score;
            }
        }
    }
}
