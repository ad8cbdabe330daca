/*
 * Wraps one jsondata object with the identifiers, an opinion and the evaluation text for a summary
 * review. It is a plain holder: every field starts null and is read or written only through its
 * accessors, with no checks.
 */
package com.evsavia.mobileoffice.performance.beans;

/**
 * 功能描述：访谈总结审核
 */


public class PlanSummarySynchronizationReviewBean {


    /**
     * jsondata : {"AssessmentId":"a","OrgNo":"a","ProcessId":"a","ProcessDetailId":"a","EmployeeEmpNo":"a","LeaderEmpNo":"a","EvaluateDesc":"12"}
     */

    private JsondataBean jsondata;

    /**
     * Returns null until setJsondata is called, because the wrapper never creates the inner object
     * itself.
     */
    public JsondataBean getJsondata() {
        return jsondata;
    }

    public void setJsondata(JsondataBean jsondata) {
        this.jsondata = jsondata;
    }

    /**
     * Declares the same nine String fields as StageSummaryBean.JsondataBean, but as a separate
     * type, so one cannot be passed where the other is expected.
     */
    public static class JsondataBean {
        /**
         * AssessmentId : a
         * OrgNo : a
         * ProcessId : a
         * ProcessDetailId : a
         * EmployeeEmpNo : a
         * LeaderEmpNo : a
         * EvaluateDesc : 12
         */

        private String AssessmentId;
        private String OrgNo;
        private String ProcessId;
        private String ProcessDetailId;
        private String EmployeeEmpNo;
        private String LeaderEmpNo;
        /**
         * AuditOpinion and PerformanceId are not in the sample above but sit at the same level,
         * and like every other field they stay null unless set.
         */
        private String AuditOpinion;
        /**
         * The sample's value 12 is quoted, so even text that looks numeric is stored as a String.
         */
        private String EvaluateDesc;

        private String PerformanceId;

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

        public void setAssessmentId(String assessmentId) {
            AssessmentId = assessmentId;
        }

        public String getProcessId() {
            return ProcessId;
        }

        public void setProcessId(String processId) {
            ProcessId = processId;
        }

        public String getProcessDetailId() {
            return ProcessDetailId;
        }

        public void setProcessDetailId(String processDetailId) {
            ProcessDetailId = processDetailId;
        }

        public String getEvaluateDesc() {
            return EvaluateDesc;
        }

        public void setEvaluateDesc(String evaluateDesc) {
            EvaluateDesc = evaluateDesc;
        }
    }
}
