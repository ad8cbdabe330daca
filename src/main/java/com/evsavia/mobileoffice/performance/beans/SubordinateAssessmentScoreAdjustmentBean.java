/*
 * Holds the payload for a subordinate score adjustment: an outer object with a single jsondata
 * member, and a nested JsondataBean carrying organisation and employee numbers, a leader number,
 * several assessment and process identifiers, an opinion and a description. It also carries two
 * lists that share the KpiAndGsListBean element type. Every member is a plain field with a getter
 * and setter and no checks, so nulls pass straight through.
 */
package com.evsavia.mobileoffice.performance.beans;

import java.util.List;

public class SubordinateAssessmentScoreAdjustmentBean {


    /**
     * Stays null until setJsondata is called; getJsondata does not create one on demand.
     */
    private JsondataBean jsondata;

    public JsondataBean getJsondata() {
        return jsondata;
    }

    public void setJsondata(JsondataBean jsondata) {
        this.jsondata = jsondata;
    }

    /**
     * Static, so it can be built on its own, without an outer instance, and then attached through
     * setJsondata.
     */
    public static class JsondataBean {

        /**
         * Field names start with a capital letter while the accessors use the usual getOrgNo form,
         * so any mapping keyed on field names sees the capitalised spelling.
         */
        private String OrgNo;
        private String AuditOpinion;
        private String EmployeeEmpNo;
        private String LeaderEmpNo;
        private String PerformanceId;
        private String AssessmentId;
        private String ProcessId;
        private String ProcessDetailId;
        private String EvaluateDesc;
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

        /**
         * The list is stored by reference, so later changes to the caller's list show through
         * getKpiList; the same holds for GsList and its setter.
         */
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
