/*
 * Holds the detail of one performance assessment as a tree of plain mutable beans. The root
 * carries the ids of the performance record, process and process step, the names and addresses of
 * attached documents, two same-office flags, and lists of child records. Static nested classes
 * model the assessment header, the leader and subordinate people, reward entries, real-time score
 * entries, max-level entries, and an other-target block with its own item list. Every accessor
 * reads or writes exactly one field, with no check, copy or conversion, so the graph is whatever
 * the caller assembles. Unset object fields stay null, booleans false and ints zero.
 */
package com.evsavia.mobileoffice.performance.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Root bean. It does not implement Serializable, although its nested OtherTargetArmListBean does.
 * Java serialization accepts only objects whose classes implement it, so check this before passing
 * the root anywhere that serialization is required.
 */
public class AssessmentDetailBean {

    /**
     * Header block of the assessment. It is null until setAssessmentInfo is called, so readers
     * must check it before dereferencing.
     */
    private AssessmentInfoBean AssessmentInfo;

    /**
     * Identifiers are kept as strings with no format or emptiness check; whatever the caller
     * stores is returned unchanged.
     */
    private String PerformanceId;

    private String ProcessDetailId;

    private String ProcessId;

    /**
     * Leader and subordinate use two separate classes with the same eight string fields and no
     * shared supertype, so code that copies from one to the other must do it field by field.
     */
    private LeaderPeopleBean LeaderPeople;

    private SubordinatePeopleBean SubordinatePeople;

    /**
     * Each document is held as a separate name field and address field. Nothing links the pair, so
     * setting one leaves the other as it was, possibly null.
     */
    private String DepPerformanceName;
    private String DepPerformanceAddress;

    private String JobDescriptionName;
    private String JobDescriptionAddress;

    /**
     * The next-stage name and the next-stage plan's name and address are three independent strings
     * with no consistency rule between them.
     */
    private String NextStageName;
    private String NextStagePlanName;
    private String NextStagePlanAddress;

    /**
     * The field type is declared outside this file; this class only stores and returns the
     * reference.
     */
    private ReviewResultModelBean ReviewResultModel;

    /**
     * Defaults to false. Two setters write it: setHaveSameOfficeEmployee and
     * setIsHaveSameOfficeEmployee.
     */
    private boolean IsHaveSameOfficeEmployee;

    /**
     * Defaults to false. Two getters read it, isReviewdSameOfficeEmployee and
     * isIsReviewdSameOfficeEmployee, and both keep the spelling Reviewd.
     */
    private boolean IsReviewdSameOfficeEmployee;
    /**
     * The list reference is stored as given, so later changes made through the caller's reference
     * show up in this bean.
     */
    private List<String> ScoreDescription;

    /**
     * The element types of these two lists are declared outside this file; each list is null until
     * its setter is called.
     */
    private List<KpIndexArmListBean> KpIndexArmList;

    private List<GsIndexArmListBean> GsIndexArmList;

    private List<RealTimeAssessmentListBean> RealTimeAssessmentList;

    private List<EmployeeRewardListBean> EmployeeRewardList;

    private List<OtherLeaderReviewResultListBean> OtherLeaderReviewResultList;

    private List<MaxLevelsBean> MaxLevels;

    /**
     * Reads a field that is declared further down. Java allows forward references from method
     * bodies, so declaration order has no effect here.
     */
    public boolean isHaveOtherTargetData() {
        return IsHaveOtherTargetData;
    }

    public void setHaveOtherTargetData(boolean haveOtherTargetData) {
        IsHaveOtherTargetData = haveOtherTargetData;
    }

    /**
     * The field has the same simple name as the nested class. In expression context Java resolves
     * the name to the field first, so a static member of the nested class has to be reached as
     * AssessmentDetailBean.OtherTargetModel.
     */
    private OtherTargetModel OtherTargetModel;
    private boolean IsHaveOtherTargetData;

    public OtherTargetModel getOtherTargetModel() {
        return OtherTargetModel;
    }

    public void setOtherTargetModel(OtherTargetModel otherTargetModel) {
        OtherTargetModel = otherTargetModel;
    }

    /**
     * Other-target block with a document name and path, two counts, a total score as text and the
     * item list. OtherNum and KpiAndGsNum are plain ints with no link to the list size; nothing
     * here keeps them in step with OtherTargetArmList.
     */
    public static class OtherTargetModel {
        private String DocName;
        private String DocPath;
        private int OtherNum;
        private int KpiAndGsNum;
        /**
         * Stored as text, so any arithmetic must parse it first and handle null or non-numeric
         * content.
         */
        private String TotalScore;
        private List<OtherTargetArmListBean> OtherTargetArmList;

        public String getDocName() {
            return DocName;
        }

        public void setDocName(String docName) {
            DocName = docName;
        }

        public String getDocPath() {
            return DocPath;
        }

        public void setDocPath(String docPath) {
            DocPath = docPath;
        }

        public int getOtherNum() {
            return OtherNum;
        }

        public void setOtherNum(int otherNum) {
            OtherNum = otherNum;
        }

        public int getKpiAndGsNum() {
            return KpiAndGsNum;
        }

        public void setKpiAndGsNum(int kpiAndGsNum) {
            KpiAndGsNum = kpiAndGsNum;
        }

        public String getTotalScore() {
            return TotalScore;
        }

        public void setTotalScore(String totalScore) {
            TotalScore = totalScore;
        }

        /**
         * Returns the stored list itself, not a copy, and returns null if the list was never set.
         */
        public List<OtherTargetArmListBean> getOtherTargetArmList() {
            return OtherTargetArmList;
        }

        public void setOtherTargetArmList(List<OtherTargetArmListBean> otherTargetArmList) {
            OtherTargetArmList = otherTargetArmList;
        }

        /**
         * The only Serializable class in this file, so an item can go through Java serialization
         * on its own even though its enclosing beans cannot.
         */
        public static class OtherTargetArmListBean implements Serializable {
            /**
             * An int that reads 0 until set. The meaning of each value is not defined in this
             * class.
             */
            private int IndexType;
            private String IndexName;
            private String IndexDestinationDesc;
            private String PlanId;
            /**
             * The weight is an int but Score is a String. To combine them, for example weight 30
             * with score "85", the caller must parse Score first.
             */
            private int IndexWeight;
            private String Score;

            public int getIndexType() {
                return IndexType;
            }

            public void setIndexType(int indexType) {
                IndexType = indexType;
            }

            public String getIndexName() {
                return IndexName;
            }

            public void setIndexName(String indexName) {
                IndexName = indexName;
            }

            public String getIndexDestinationDesc() {
                return IndexDestinationDesc;
            }

            public void setIndexDestinationDesc(String indexDestinationDesc) {
                IndexDestinationDesc = indexDestinationDesc;
            }

            public String getPlanId() {
                return PlanId;
            }

            public void setPlanId(String planId) {
                PlanId = planId;
            }

            public int getIndexWeight() {
                return IndexWeight;
            }

            public void setIndexWeight(int indexWeight) {
                IndexWeight = indexWeight;
            }

            public String getScore() {
                return Score;
            }

            public void setScore(String score) {
                Score = score;
            }
        }
    }

    /**
     * All eight fields are strings, including the year and the months. Compared as text, "10"
     * sorts before "9", so parse them before ordering or doing range checks.
     */
    public static class AssessmentInfoBean {
        private String PlanTime;
        private String SummaryTime;
        private String AssessmentId;
        private String AssessmentName;
        private String AssessmentYear;
        private String StartMonth;
        private String EndMonth;
        /**
         * The result level is kept as an opaque string; no set of allowed values is enforced.
         */
        private String ResultLevel;

        public String getPlanTime() {
            return PlanTime;
        }

        public void setPlanTime(String planTime) {
            PlanTime = planTime;
        }

        public String getSummaryTime() {
            return SummaryTime;
        }

        public void setSummaryTime(String summaryTime) {
            SummaryTime = summaryTime;
        }

        public String getAssessmentId() {
            return AssessmentId;
        }

        public void setAssessmentId(String AssessmentId) {
            this.AssessmentId = AssessmentId;
        }

        public String getAssessmentName() {
            return AssessmentName;
        }

        public void setAssessmentName(String AssessmentName) {
            this.AssessmentName = AssessmentName;
        }

        public String getAssessmentYear() {
            return AssessmentYear;
        }

        public void setAssessmentYear(String AssessmentYear) {
            this.AssessmentYear = AssessmentYear;
        }

        public String getStartMonth() {
            return StartMonth;
        }

        public void setStartMonth(String StartMonth) {
            this.StartMonth = StartMonth;
        }

        public String getEndMonth() {
            return EndMonth;
        }

        public void setEndMonth(String EndMonth) {
            this.EndMonth = EndMonth;
        }

        public String getResultLevel() {
            return ResultLevel;
        }

        public void setResultLevel(String ResultLevel) {
            this.ResultLevel = ResultLevel;
        }
    }

    /**
     * Eight string fields for one person, each with a plain getter and setter. Office, "Prin" and
     * department each appear as a name and number pair.
     */
    public static class LeaderPeopleBean {
        private String UserName;
        private String EmpNo;
        private String OfficeName;
        private String OfficeNo;
        private String PrinName;
        private String PrinNo;
        private String DeptName;
        private String DeptNo;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getEmpNo() {
            return EmpNo;
        }

        public void setEmpNo(String EmpNo) {
            this.EmpNo = EmpNo;
        }

        public String getOfficeName() {
            return OfficeName;
        }

        public void setOfficeName(String OfficeName) {
            this.OfficeName = OfficeName;
        }

        public String getOfficeNo() {
            return OfficeNo;
        }

        public void setOfficeNo(String OfficeNo) {
            this.OfficeNo = OfficeNo;
        }

        public String getPrinName() {
            return PrinName;
        }

        public void setPrinName(String PrinName) {
            this.PrinName = PrinName;
        }

        public String getPrinNo() {
            return PrinNo;
        }

        public void setPrinNo(String PrinNo) {
            this.PrinNo = PrinNo;
        }

        public String getDeptName() {
            return DeptName;
        }

        public void setDeptName(String DeptName) {
            this.DeptName = DeptName;
        }

        public String getDeptNo() {
            return DeptNo;
        }

        public void setDeptNo(String DeptNo) {
            this.DeptNo = DeptNo;
        }
    }

    public static class SubordinatePeopleBean {
        private String UserName;
        private String EmpNo;
        private String OfficeName;
        private String OfficeNo;
        private String PrinName;
        private String PrinNo;
        private String DeptName;
        private String DeptNo;
        /**
         * The only field the subordinate has that the leader lacks. It is an int that reads 0
         * until set.
         */
        private int Permission;

        public int getPermission() {
            return Permission;
        }

        public void setPermission(int permission) {
            Permission = permission;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getEmpNo() {
            return EmpNo;
        }

        public void setEmpNo(String EmpNo) {
            this.EmpNo = EmpNo;
        }

        public String getOfficeName() {
            return OfficeName;
        }

        public void setOfficeName(String OfficeName) {
            this.OfficeName = OfficeName;
        }

        public String getOfficeNo() {
            return OfficeNo;
        }

        public void setOfficeNo(String OfficeNo) {
            this.OfficeNo = OfficeNo;
        }

        public String getPrinName() {
            return PrinName;
        }

        public void setPrinName(String PrinName) {
            this.PrinName = PrinName;
        }

        public String getPrinNo() {
            return PrinNo;
        }

        public void setPrinNo(String PrinNo) {
            this.PrinNo = PrinNo;
        }

        public String getDeptName() {
            return DeptName;
        }

        public void setDeptName(String DeptName) {
            this.DeptName = DeptName;
        }

        public String getDeptNo() {
            return DeptNo;
        }

        public void setDeptNo(String DeptNo) {
            this.DeptNo = DeptNo;
        }
    }

    /**
     * A reward or deduction entry. The Subtraction amount is text, so totalling entries means
     * parsing each one and handling null.
     */
    public static class EmployeeRewardListBean {
        private String UserName;
        private String ExeMonth;
        private String Subtraction;
        private String Reason;
        private String Description;
        private String Remark;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getExeMonth() {
            return ExeMonth;
        }

        public void setExeMonth(String ExeMonth) {
            this.ExeMonth = ExeMonth;
        }

        public String getSubtraction() {
            return Subtraction;
        }

        public void setSubtraction(String Subtraction) {
            this.Subtraction = Subtraction;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }

    /**
     * A real-time score entry with separate add and minus strings. A net value has to parse both,
     * and either may be null if never set.
     */
    public static class RealTimeAssessmentListBean {
        private String AssessmentTime;
        private String UserName;
        private String AddScore;
        private String MinusScore;
        private String Remark;

        public String getAssessmentTime() {
            return AssessmentTime;
        }

        public void setAssessmentTime(String AssessmentTime) {
            this.AssessmentTime = AssessmentTime;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getAddScore() {
            return AddScore;
        }

        public void setAddScore(String AddScore) {
            this.AddScore = AddScore;
        }

        public String getMinusScore() {
            return MinusScore;
        }

        public void setMinusScore(String MinusScore) {
            this.MinusScore = MinusScore;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }

    /**
     * Holds the person as EmpName and EmpNo, and Prin as a single string, unlike the people beans,
     * which split that into PrinName and PrinNo.
     */
    public static class MaxLevelsBean {
        private String EmpName;
        private String MaxLevel;
        private String OfficeName;
        private String Prin;
        private String DepartmentName;
        private String MaxLevelReason;
        private String EmpNo;

        public String getDepartmentName() {
            return DepartmentName;
        }

        public void setDepartmentName(String DepartmentName) {
            this.DepartmentName = DepartmentName;
        }

        public String getEmpName() {
            return EmpName;
        }

        public void setEmpName(String EmpName) {
            this.EmpName = EmpName;
        }

        public String getEmpNo() {
            return EmpNo;
        }

        public void setEmpNo(String EmpNo) {
            this.EmpNo = EmpNo;
        }

        public String getMaxLevel() {
            return MaxLevel;
        }

        public void setMaxLevel(String MaxLevel) {
            this.MaxLevel = MaxLevel;
        }

        public String getMaxLevelReason() {
            return MaxLevelReason;
        }

        public void setMaxLevelReason(String MaxLevelReason) {
            this.MaxLevelReason = MaxLevelReason;
        }

        public String getOfficeName() {
            return OfficeName;
        }

        public void setOfficeName(String OfficeName) {
            this.OfficeName = OfficeName;
        }

        public String getPrin() {
            return Prin;
        }

        public void setPrin(String Prin) {
            this.Prin = Prin;
        }
    }

    /**
     * The root accessors below each return the stored reference directly, so callers share and can
     * mutate the same nested objects.
     */
    public AssessmentInfoBean getAssessmentInfo() {
        return AssessmentInfo;
    }

    public void setAssessmentInfo(AssessmentInfoBean AssessmentInfo) {
        this.AssessmentInfo = AssessmentInfo;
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

    /**
     * Writes the same field as setIsHaveSameOfficeEmployee, so the last call wins. Calling this
     * with true and then the other with false leaves false.
     */
    public void setHaveSameOfficeEmployee(boolean haveSameOfficeEmployee) {
        IsHaveSameOfficeEmployee = haveSameOfficeEmployee;
    }

    /**
     * Returns the same field as isIsReviewdSameOfficeEmployee; the two always agree.
     */
    public boolean isReviewdSameOfficeEmployee() {
        return IsReviewdSameOfficeEmployee;
    }

    public void setReviewdSameOfficeEmployee(boolean reviewdSameOfficeEmployee) {
        IsReviewdSameOfficeEmployee = reviewdSameOfficeEmployee;
    }

    public LeaderPeopleBean getLeaderPeople() {
        return LeaderPeople;
    }

    public void setLeaderPeople(LeaderPeopleBean LeaderPeople) {
        this.LeaderPeople = LeaderPeople;
    }

    public SubordinatePeopleBean getSubordinatePeople() {
        return SubordinatePeople;
    }

    public void setSubordinatePeople(SubordinatePeopleBean SubordinatePeople) {
        this.SubordinatePeople = SubordinatePeople;
    }

    public String getDepPerformanceName() {
        return DepPerformanceName;
    }

    public void setDepPerformanceName(String DepPerformanceName) {
        this.DepPerformanceName = DepPerformanceName;
    }

    public String getDepPerformanceAddress() {
        return DepPerformanceAddress;
    }

    public void setDepPerformanceAddress(String DepPerformanceAddress) {
        this.DepPerformanceAddress = DepPerformanceAddress;
    }

    public String getJobDescriptionName() {
        return JobDescriptionName;
    }

    public void setJobDescriptionName(String JobDescriptionName) {
        this.JobDescriptionName = JobDescriptionName;
    }

    public String getJobDescriptionAddress() {
        return JobDescriptionAddress;
    }

    public void setJobDescriptionAddress(String JobDescriptionAddress) {
        this.JobDescriptionAddress = JobDescriptionAddress;
    }

    public String getNextStageName() {
        return NextStageName;
    }

    public void setNextStageName(String NextStageName) {
        this.NextStageName = NextStageName;
    }

    public String getNextStagePlanName() {
        return NextStagePlanName;
    }

    public void setNextStagePlanName(String NextStagePlanName) {
        this.NextStagePlanName = NextStagePlanName;
    }

    public String getNextStagePlanAddress() {
        return NextStagePlanAddress;
    }

    public void setNextStagePlanAddress(String NextStagePlanAddress) {
        this.NextStagePlanAddress = NextStagePlanAddress;
    }

    public ReviewResultModelBean getReviewResultModel() {
        return ReviewResultModel;
    }

    public void setReviewResultModel(ReviewResultModelBean ReviewResultModel) {
        this.ReviewResultModel = ReviewResultModel;
    }

    /**
     * The only getter for IsHaveSameOfficeEmployee, which either of its two setters may have
     * written.
     */
    public boolean isHaveSameOfficeEmployee() {
        return IsHaveSameOfficeEmployee;
    }

    public void setIsHaveSameOfficeEmployee(boolean IsHaveSameOfficeEmployee) {
        this.IsHaveSameOfficeEmployee = IsHaveSameOfficeEmployee;
    }

    public boolean isIsReviewdSameOfficeEmployee() {
        return IsReviewdSameOfficeEmployee;
    }

    public void setIsReviewdSameOfficeEmployee(boolean IsReviewdSameOfficeEmployee) {
        this.IsReviewdSameOfficeEmployee = IsReviewdSameOfficeEmployee;
    }

    /**
     * Returns the held list or null. Entries are plain strings with no ordering or content rule
     * imposed here.
     */
    public List<String> getScoreDescription() {
        return ScoreDescription;
    }

    public void setScoreDescription(List<String> ScoreDescription) {
        this.ScoreDescription = ScoreDescription;
    }

    public List<KpIndexArmListBean> getKpIndexArmList() {
        return KpIndexArmList;
    }

    public void setKpIndexArmList(List<KpIndexArmListBean> KpIndexArmList) {
        this.KpIndexArmList = KpIndexArmList;
    }

    public List<GsIndexArmListBean> getGsIndexArmList() {
        return GsIndexArmList;
    }

    public void setGsIndexArmList(List<GsIndexArmListBean> GsIndexArmList) {
        this.GsIndexArmList = GsIndexArmList;
    }

    public List<RealTimeAssessmentListBean> getRealTimeAssessmentList() {
        return RealTimeAssessmentList;
    }

    public void setRealTimeAssessmentList(List<RealTimeAssessmentListBean> RealTimeAssessmentList) {
        this.RealTimeAssessmentList = RealTimeAssessmentList;
    }

    public List<EmployeeRewardListBean> getEmployeeRewardList() {
        return EmployeeRewardList;
    }

    public void setEmployeeRewardList(List<EmployeeRewardListBean> EmployeeRewardList) {
        this.EmployeeRewardList = EmployeeRewardList;
    }

    public List<OtherLeaderReviewResultListBean> getOtherLeaderReviewResultList() {
        return OtherLeaderReviewResultList;
    }

    public void setOtherLeaderReviewResultList(List<OtherLeaderReviewResultListBean> OtherLeaderReviewResultList) {
        this.OtherLeaderReviewResultList = OtherLeaderReviewResultList;
    }

    public List<MaxLevelsBean> getMaxLevels() {
        return MaxLevels;
    }

    public void setMaxLevels(List<MaxLevelsBean> MaxLevels) {
        this.MaxLevels = MaxLevels;
    }
}
