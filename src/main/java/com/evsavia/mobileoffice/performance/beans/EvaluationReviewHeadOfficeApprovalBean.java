/*
 * Carries one head-office review of a performance evaluation as a Serializable bean. It holds the
 * ids of the employee, leader, performance record, assessment and process step, the opinion and
 * description texts, an org number, a total score as text and a submit flag. It also holds three
 * indicator lists that share one element type, and a list of per-subordinate entries. The nested
 * SubordinateListBean repeats the ids, texts, total score and other-target list for each
 * subordinate, but has no Kpi or Gs list of its own. Accessors only read or write single fields.
 */
package com.evsavia.mobileoffice.performance.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 机构办公：绩效评估审核  审核审核领导
 */
public class EvaluationReviewHeadOfficeApprovalBean implements Serializable{

    /**
     * Free-text opinion and description fields. They are not checked for null or length.
     */
    private String AuditOpinion;
    private String EmployeeEmpNo;
    private String LeaderEmpNo;
    private String PerformanceId;
    private String AssessmentId;
    private String ProcessId;
    private String ProcessDetailId;
    private String EvaluateDesc;

    /**
     * KpiList, GsList and OtherTargetList share KpiAndGsListBean as their element type. Java
     * serialization of this bean succeeds only if the stored list objects and their elements are
     * serializable too.
     */
    private List<KpiAndGsListBean> KpiList;

    private List<KpiAndGsListBean> GsList;

    private List<KpiAndGsListBean> OtherTargetList;

    /**
     * Each entry describes one subordinate and is independent of the top-level fields; nothing
     * copies values between them.
     */
    private List<SubordinateListBean> SubordinateList;
    private String OrgNo;
    private String SuggestDesc;
    /**
     * Stored as text, so callers must parse it before doing arithmetic and handle null.
     */
    private String TotalScore;
    /**
     * Defaults to false. The accessors are named isSubmit and setSubmit, so the bean property name
     * drops the Is prefix that the field keeps.
     */
    private boolean IsSubmit;

    public String getSuggestDesc() {
        return SuggestDesc;
    }

    public void setSuggestDesc(String suggestDesc) {
        SuggestDesc = suggestDesc;
    }

    public boolean isSubmit() {
        return IsSubmit;
    }

    public void setSubmit(boolean submit) {
        IsSubmit = submit;
    }

    public String getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(String totalScore) {
        TotalScore = totalScore;
    }

    public String getOrgNo() {
        return OrgNo;
    }

    public void setOrgNo(String orgNo) {
        OrgNo = orgNo;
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

    public List<KpiAndGsListBean> getOtherTargetList() {
        return OtherTargetList;
    }

    public void setOtherTargetList(List<KpiAndGsListBean> otherTargetList) {
        OtherTargetList = otherTargetList;
    }

    public List<SubordinateListBean> getSubordinateList() {
        return SubordinateList;
    }

    public void setSubordinateList(List<SubordinateListBean> SubordinateList) {
        this.SubordinateList = SubordinateList;
    }

    /**
     * Per-subordinate entry. Its AssessmentId, PerformanceId and process ids may differ from the
     * enclosing bean's, and there are no LeaderEmpNo, AuditOpinion, OrgNo or submit fields at this
     * level.
     */
    public static class SubordinateListBean implements Serializable{
        private String AssessmentId;
        private String EmployeeEmpNo;
        private String EvaluateDesc;
        private String PerformanceId;
        private String ProcessDetailId;
        private String ProcessId;
        private String SuggestDesc;
        private String TotalScore;
        /**
         * The subordinate's own other-target list, separate from the outer OtherTargetList. The
         * getter returns the stored list, or null if it was never set.
         */
        private List<KpiAndGsListBean> OtherTargetList;

        public String getAssessmentId() {
            return AssessmentId;
        }

        public void setAssessmentId(String AssessmentId) {
            this.AssessmentId = AssessmentId;
        }

        public String getEmployeeEmpNo() {
            return EmployeeEmpNo;
        }

        public void setEmployeeEmpNo(String EmployeeEmpNo) {
            this.EmployeeEmpNo = EmployeeEmpNo;
        }

        public String getEvaluateDesc() {
            return EvaluateDesc;
        }

        public void setEvaluateDesc(String EvaluateDesc) {
            this.EvaluateDesc = EvaluateDesc;
        }

        public String getPerformanceId() {
            return PerformanceId;
        }

        public void setPerformanceId(String PerformanceId) {
            this.PerformanceId = PerformanceId;
        }

        public String getProcessDetailId() {
            return ProcessDetailId;
        }

        public void setProcessDetailId(String ProcessDetailId) {
            this.ProcessDetailId = ProcessDetailId;
        }

        public String getProcessId() {
            return ProcessId;
        }

        public void setProcessId(String ProcessId) {
            this.ProcessId = ProcessId;
        }

        public String getSuggestDesc() {
            return SuggestDesc;
        }

        public void setSuggestDesc(String suggestDesc) {
            SuggestDesc = suggestDesc;
        }

        public String getTotalScore() {
            return TotalScore;
        }

        public void setTotalScore(String TotalScore) {
            this.TotalScore = TotalScore;
        }

        public List<KpiAndGsListBean> getOtherTargetList() {
            return OtherTargetList;
        }

        public void setOtherTargetList(List<KpiAndGsListBean> OtherTargetList) {
            this.OtherTargetList = OtherTargetList;
        }
    }
}
