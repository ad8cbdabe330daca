/*
 * Wraps a single JsondataBean in a field named jsondata. The nested class carries performance,
 * assessment, process and process-detail ids, an evaluation description, leader and employee
 * numbers, an audit opinion and an org number, all as Strings. Those ids are ints in
 * EmployeeSummaryDetailListBean, so filling one from the other needs a conversion. The wrapper's
 * field is null until setJsondata runs, so getJsondata().getOrgNo() throws NullPointerException on
 * an empty wrapper.
 */
package com.evsavia.mobileoffice.performance.beans;

public class PerformancePlanListBean {

    /**
     * Lower-case, unlike every other field in these beans; getJsondata and setJsondata map it to
     * the bean property jsondata.
     */
    private JsondataBean jsondata;

    public JsondataBean getJsondata() {
        return jsondata;
    }

    public void setJsondata(JsondataBean jsondata) {
        this.jsondata = jsondata;
    }

    /**
     * Static, so it can be built on its own and passed to setJsondata. The wrapper keeps that
     * instance, so setters called on it later show through getJsondata.
     */
    public static class JsondataBean {

        private String PerformanceId;
        private String AssessmentId;
        private String ProcessId;
        private String ProcessDetailId;
        private String EvaluateDesc;
        private String LeaderEmpNo;
        /**
         * EmployeeEmpNo and LeaderEmpNo are independent Strings; nothing here checks that they
         * differ or that either is set.
         */
        private String EmployeeEmpNo;
        private String AuditOpinion;
        private String OrgNo;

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
