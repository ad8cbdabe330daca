/*
 * Models an assessment summary review as an outer object wrapping one nested jsondata record,
 * which carries assessment, performance and process ids, employee and leader numbers, an org
 * number, the audit opinion, evaluation text and two indicator lists. Both lists use
 * KpiAndGsListBean, which keeps only plan id, score and weight per entry, whereas
 * OnJobPlanReviewBean has the same record shape with full indicator beans. Nothing is computed: a
 * reader gets back exactly what was last set, and fields never set read as null.
 */
package com.evsavia.mobileoffice.performance.beans;

import java.util.List;

public class OnJobAssessmentSummaryReviewBean {

    /**
     * Starts null, so callers must check it before reading nested fields, or they get a
     * NullPointerException.
     */
    private JsondataBean jsondata;

    public JsondataBean getJsondata() {
        return jsondata;
    }

    public void setJsondata(JsondataBean jsondata) {
        this.jsondata = jsondata;
    }

    /**
     * Static nested class, so it can be created without an outer instance and then passed to
     * setJsondata.
     */
    public static class JsondataBean {

        private String AssessmentId;
        private String PerformanceId;
        private String AuditOpinion;
        private String ProcessId;
        private String ProcessDetailId;
        private String EmployeeEmpNo;
        private String LeaderEmpNo;
        private String OrgNo;
        private String EvaluateDesc;


        /**
         * The setters store the list reference itself, so later changes the caller makes to that
         * list show through the getters, and a null list stays null.
         */
        private List<KpiAndGsListBean> KpiList;
        private List<KpiAndGsListBean> GsList;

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

        public String getEvaluateDesc() {
            return EvaluateDesc;
        }

        public void setEvaluateDesc(String EvaluateDesc) {
            this.EvaluateDesc = EvaluateDesc;
        }

        public List<KpiAndGsListBean> getKpiList() {
            return KpiList;
        }

        public void setKpiList(List<KpiAndGsListBean> KpiList) {
            this.KpiList = KpiList;
        }

        public List<KpiAndGsListBean> getGsList() {
            return GsList;
        }

        public void setGsList(List<KpiAndGsListBean> GsList) {
            this.GsList = GsList;
        }
    }
}
