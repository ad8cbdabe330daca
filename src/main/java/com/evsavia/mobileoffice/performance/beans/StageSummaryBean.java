/*
 * Wraps one jsondata object with the identifiers, an opinion and the evaluation text for a stage
 * summary. Every field is a String that starts null and changes only through its setter, and
 * nothing is checked or computed.
 */
package com.evsavia.mobileoffice.performance.beans;

public class StageSummaryBean {

    /**
     * This is the only top-level member; getJsondata returns null until setJsondata supplies an
     * inner object.
     */
    private JsondataBean jsondata;

    public JsondataBean getJsondata() {
        return jsondata;
    }

    public void setJsondata(JsondataBean jsondata) {
        this.jsondata = jsondata;
    }

    /**
     * Has the same nine fields as PlanSummarySynchronizationReviewBean.JsondataBean but is a
     * separate class, so moving data between them means copying field by field.
     */
    public static class JsondataBean {

        private String OrgNo;
        /**
         * A String here, while ReviewResultModelBean keeps AuditOpinion as an int.
         */
        private String AuditOpinion;
        private String EmployeeEmpNo;
        private String LeaderEmpNo;
        private String PerformanceId;
        private String AssessmentId;
        private String ProcessId;
        private String ProcessDetailId;
        /**
         * Free text, with no limit on its length or content here.
         */
        private String EvaluateDesc;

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

        public void setPerformanceId(String performanceId) {
            PerformanceId = performanceId;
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
