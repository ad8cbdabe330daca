/*
 * Models a plan review as one outer object wrapping a nested jsondata record of ids, employee and
 * leader numbers, an org number, a text audit opinion, evaluation text, and KPI and work-goal
 * lists. Unlike OnJobAssessmentSummaryReviewBean, the two lists here hold full indicator types,
 * KpIndexArmListBean and GsIndexArmListBean, whose entries carry names, descriptions, weight and
 * score. All members are plain get and set pairs with no validation.
 */
package com.evsavia.mobileoffice.performance.beans;

import java.util.List;

public class OnJobPlanReviewBean {

    /**
     * Null until setJsondata is called, and getJsondata returns null until then.
     */
    private JsondataBean jsondata;

    public JsondataBean getJsondata() {
        return jsondata;
    }

    public void setJsondata(JsondataBean jsondata) {
        this.jsondata = jsondata;
    }

    public static class JsondataBean {

        private String AssessmentId;
        private String PerformanceId;
        /**
         * AuditOpinion is a string here but an int in OtherLeaderReviewResultListBean, so values
         * moved between the two need conversion.
         */
        private String AuditOpinion;
        private String ProcessId;
        private String ProcessDetailId;
        private String EmployeeEmpNo;
        private String LeaderEmpNo;
        private String OrgNo;
        private String EvaluateDesc;

        /**
         * Because the two lists have different element types, a KPI entry cannot go into GsList
         * without first being copied into a GsIndexArmListBean, even though both types have the
         * same fields.
         */
        private List<KpIndexArmListBean> KpiList;
        private List<GsIndexArmListBean> GsList;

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

        public List<KpIndexArmListBean> getKpiList() {
            return KpiList;
        }

        public void setKpiList(List<KpIndexArmListBean> KpiList) {
            this.KpiList = KpiList;
        }

        public List<GsIndexArmListBean> getGsList() {
            return GsList;
        }

        /**
         * Stores the given reference without copying, so the caller and this bean share one list.
         */
        public void setGsList(List<GsIndexArmListBean> GsList) {
            this.GsList = GsList;
        }
    }
}
