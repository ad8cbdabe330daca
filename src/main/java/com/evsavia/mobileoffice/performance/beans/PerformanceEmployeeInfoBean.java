/*
 * Holds one nested record: a Viewer, a LeaderPeople person and a list of
 * EmployeeSummaryDetailListBean entries. Each entry in turn nests an AssessmentInfoBean, a
 * SubordinatePeopleBean, seven lists, a ReviewResultModelBean, three int ids and several flags and
 * strings. Every class here only stores values and has no logic. Getters return the stored
 * reference and setters replace it, so lists and nested beans are shared with whoever set them,
 * not copied. The nested classes are static, so each can be built on its own and filled by setters
 * in any order; unset object and list fields read as null, ints as 0 and booleans as false.
 */
package com.evsavia.mobileoffice.performance.beans;

import java.util.List;

/**
 * All three fields start null, so code reading Viewer, LeaderPeople or the summary list must
 * handle null before calling into them.
 */
public class PerformanceEmployeeInfoBean {

    private ViewerBean Viewer;
    private LeaderPeopleBean LeaderPeople;
    private List<EmployeeSummaryDetailListBean> EmployeeSummaryDetailList;


    public ViewerBean getViewer() {
        return Viewer;
    }

    public void setViewer(ViewerBean Viewer) {
        this.Viewer = Viewer;
    }

    public LeaderPeopleBean getLeaderPeople() {
        return LeaderPeople;
    }

    public void setLeaderPeople(LeaderPeopleBean LeaderPeople) {
        this.LeaderPeople = LeaderPeople;
    }

    public List<EmployeeSummaryDetailListBean> getEmployeeSummaryDetailList() {
        return EmployeeSummaryDetailList;
    }

    /**
     * Keeps the caller's list instance itself, so adding to or clearing that list after this call
     * changes what getEmployeeSummaryDetailList returns.
     */
    public void setEmployeeSummaryDetailList(List<EmployeeSummaryDetailListBean> EmployeeSummaryDetailList) {
        this.EmployeeSummaryDetailList = EmployeeSummaryDetailList;
    }

    /**
     * Has the same four String fields as LeaderPeopleBean, but the two are unrelated types, so one
     * cannot be assigned to the other and copying a person between them means setting each field.
     */
    public static class ViewerBean {

        private String EmpNo;
        private String UserName;
        private String PrinName;
        private String OfficeName;

        public String getOfficeName() {
            return OfficeName;
        }

        /**
         * Writes the field without this. because the lower-case parameter officeName does not hide
         * OfficeName; renaming the parameter to OfficeName would make this line assign the
         * parameter to itself and leave the field unchanged.
         */
        public void setOfficeName(String officeName) {
            OfficeName = officeName;
        }

        public String getEmpNo() {
            return EmpNo;
        }

        public void setEmpNo(String EmpNo) {
            this.EmpNo = EmpNo;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPrinName() {
            return PrinName;
        }

        public void setPrinName(String PrinName) {
            this.PrinName = PrinName;
        }
    }

    /**
     * Field for field the same shape as ViewerBean, kept as a separate type, so code filling both
     * from one source must set each one.
     */
    public static class LeaderPeopleBean {

        private String EmpNo;
        private String UserName;
        private String PrinName;
        private String OfficeName;

        public String getOfficeName() {
            return OfficeName;
        }

        public void setOfficeName(String officeName) {
            OfficeName = officeName;
        }

        public String getEmpNo() {
            return EmpNo;
        }

        public void setEmpNo(String EmpNo) {
            this.EmpNo = EmpNo;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPrinName() {
            return PrinName;
        }

        public void setPrinName(String PrinName) {
            this.PrinName = PrinName;
        }
    }

    /**
     * One element of EmployeeSummaryDetailList, grouping one assessment's data for one
     * subordinate. Apart from the shared-field accessors, every getter and setter pair maps to a
     * single field.
     */
    public static class EmployeeSummaryDetailListBean {

        private AssessmentInfoBean AssessmentInfo;
        private List<GsIndexArmListBean> GsIndexArmList;
        private List<KpIndexArmListBean> KpIndexArmList;
        private List<OtherLeaderReviewResultListBean> OtherLeaderReviewResultList;
        /**
         * The element types of MaxLevels, EmployeeRewardList and RealTimeAssessmentList, and the
         * type of OtherTargetModel, are nested classes of AssessmentDetailBean, so this entry
         * shares those shapes and any change to them changes what this bean holds.
         */
        private List<AssessmentDetailBean.MaxLevelsBean> MaxLevels;
        private List<AssessmentDetailBean.EmployeeRewardListBean> EmployeeRewardList;
        private List<AssessmentDetailBean.RealTimeAssessmentListBean> RealTimeAssessmentList;


        /**
         * A single ReviewResultModelBean, not a list like OtherLeaderReviewResultList; it stays
         * null until setReviewResultModel runs.
         */
        private ReviewResultModelBean ReviewResultModel;
        /**
         * ProcessId, PerformanceId and ProcessDetailId are ints here but Strings in
         * PerformancePlanListBean.JsondataBean, so passing them between the two needs an explicit
         * conversion; when never set they read as 0.
         */
        private int ProcessId;
        private int PerformanceId;
        private int ProcessDetailId;
        private List<String> ScoreDescription;
        /**
         * Nothing in this class ties this flag to OtherTargetModel, so it can be true while
         * OtherTargetModel is null, or false while it is set.
         */
        private boolean IsHaveOtherTargetData;
        private SubordinatePeopleBean SubordinatePeople;

        private AssessmentDetailBean.OtherTargetModel OtherTargetModel;
        /**
         * Backed by two accessor pairs: isHaveSameOfficeEmployee/setHaveSameOfficeEmployee and
         * isIsHaveSameOfficeEmployee/setIsHaveSameOfficeEmployee all read or write this one field,
         * so a value written through either pair is seen through both.
         */
        private boolean IsHaveSameOfficeEmployee;

        /**
         * Lower-case, unlike the fields around it. It is reached through isShow() and setShow(),
         * which bean introspection reports as a boolean property named show.
         */
        private boolean isShow;
        /**
         * NextStagePlanName and NextStagePlanAddress are independent Strings; setting one leaves
         * the other as it was, null by default.
         */
        private String NextStagePlanName;
        private String NextStagePlanAddress;

        public List<AssessmentDetailBean.RealTimeAssessmentListBean> getRealTimeAssessmentList() {
            return RealTimeAssessmentList;
        }

        public void setRealTimeAssessmentList(List<AssessmentDetailBean.RealTimeAssessmentListBean> realTimeAssessmentList) {
            RealTimeAssessmentList = realTimeAssessmentList;
        }

        public List<AssessmentDetailBean.EmployeeRewardListBean> getEmployeeRewardList() {
            return EmployeeRewardList;
        }

        public void setEmployeeRewardList(List<AssessmentDetailBean.EmployeeRewardListBean> employeeRewardList) {
            EmployeeRewardList = employeeRewardList;
        }

        public List<AssessmentDetailBean.MaxLevelsBean> getMaxLevels() {
            return MaxLevels;
        }

        public void setMaxLevels(List<AssessmentDetailBean.MaxLevelsBean> maxLevels) {
            MaxLevels = maxLevels;
        }

        public ReviewResultModelBean getReviewResultModel() {
            return ReviewResultModel;
        }

        public void setReviewResultModel(ReviewResultModelBean reviewResultModel) {
            ReviewResultModel = reviewResultModel;
        }


        /**
         * Reads the same field as isIsHaveSameOfficeEmployee. Bean introspection names this pair's
         * property haveSameOfficeEmployee and the other pair's isHaveSameOfficeEmployee, so a tool
         * that writes both properties leaves whichever value it wrote last.
         */
        public boolean isHaveSameOfficeEmployee() {
            return IsHaveSameOfficeEmployee;
        }

        public void setHaveSameOfficeEmployee(boolean haveSameOfficeEmployee) {
            IsHaveSameOfficeEmployee = haveSameOfficeEmployee;
        }

        public String getNextStagePlanName() {
            return NextStagePlanName;
        }

        public void setNextStagePlanName(String nextStagePlanName) {
            NextStagePlanName = nextStagePlanName;
        }

        public String getNextStagePlanAddress() {
            return NextStagePlanAddress;
        }

        public void setNextStagePlanAddress(String nextStagePlanAddress) {
            NextStagePlanAddress = nextStagePlanAddress;
        }

        /**
         * The method and the field share the name isShow, which Java allows because fields and
         * methods have separate namespaces; inside this class isShow means the field and isShow()
         * the method.
         */
        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public AssessmentInfoBean getAssessmentInfo() {
            return AssessmentInfo;
        }

        /**
         * Stores the given AssessmentInfoBean instance itself, so setters later called on that
         * instance change what this entry reports.
         */
        public void setAssessmentInfo(AssessmentInfoBean AssessmentInfo) {
            this.AssessmentInfo = AssessmentInfo;
        }

        public SubordinatePeopleBean getSubordinatePeople() {
            return SubordinatePeople;
        }

        public void setSubordinatePeople(SubordinatePeopleBean subordinatePeople) {
            SubordinatePeople = subordinatePeople;
        }

        public int getProcessId() {
            return ProcessId;
        }

        public void setProcessId(int processId) {
            ProcessId = processId;
        }

        /**
         * A second view onto IsHaveSameOfficeEmployee, returning the same value as
         * isHaveSameOfficeEmployee.
         */
        public boolean isIsHaveSameOfficeEmployee() {
            return IsHaveSameOfficeEmployee;
        }

        public void setIsHaveSameOfficeEmployee(boolean isHaveSameOfficeEmployee) {
            IsHaveSameOfficeEmployee = isHaveSameOfficeEmployee;
        }

        public int getPerformanceId() {
            return PerformanceId;
        }

        public void setPerformanceId(int performanceId) {
            PerformanceId = performanceId;
        }

        public int getProcessDetailId() {
            return ProcessDetailId;
        }

        public void setProcessDetailId(int processDetailId) {
            ProcessDetailId = processDetailId;
        }

        public List<GsIndexArmListBean> getGsIndexArmList() {
            return GsIndexArmList;
        }

        public void setGsIndexArmList(List<GsIndexArmListBean> GsIndexArmList) {
            this.GsIndexArmList = GsIndexArmList;
        }

        public List<OtherLeaderReviewResultListBean> getOtherLeaderReviewResultList() {
            return OtherLeaderReviewResultList;
        }

        public void setOtherLeaderReviewResultList(List<OtherLeaderReviewResultListBean> otherLeaderReviewResultList) {
            OtherLeaderReviewResultList = otherLeaderReviewResultList;
        }

        public List<KpIndexArmListBean> getKpIndexArmList() {
            return KpIndexArmList;
        }

        public void setKpIndexArmList(List<KpIndexArmListBean> kpIndexArmList) {
            KpIndexArmList = kpIndexArmList;
        }

        public List<String> getScoreDescription() {
            return ScoreDescription;
        }

        /**
         * Keeps the caller's list by reference; an empty list and a null list both reach readers
         * unchanged, so readers must tell them apart themselves.
         */
        public void setScoreDescription(List<String> scoreDescription) {
            ScoreDescription = scoreDescription;
        }

        public boolean isHaveOtherTargetData() {
            return IsHaveOtherTargetData;
        }

        public void setHaveOtherTargetData(boolean haveOtherTargetData) {
            IsHaveOtherTargetData = haveOtherTargetData;
        }

        public AssessmentDetailBean.OtherTargetModel getOtherTargetModel() {
            return OtherTargetModel;
        }

        public void setOtherTargetModel(AssessmentDetailBean.OtherTargetModel otherTargetModel) {
            OtherTargetModel = otherTargetModel;
        }

        /**
         * AssessmentId is an int that defaults to 0, while the year and both months are Strings
         * with no format or range check. Nothing enforces that StartMonth comes before EndMonth.
         */
        public static class AssessmentInfoBean {

            private int AssessmentId;
            private String AssessmentName;
            private String EndMonth;
            private String StartMonth;
            private String AssessmentYear;

            public String getAssessmentYear() {
                return AssessmentYear;
            }

            public void setAssessmentYear(String assessmentYear) {
                AssessmentYear = assessmentYear;
            }

            public String getAssessmentName() {
                return AssessmentName;
            }

            public void setAssessmentName(String assessmentName) {
                AssessmentName = assessmentName;
            }

            public String getEndMonth() {
                return EndMonth;
            }

            public void setEndMonth(String endMonth) {
                EndMonth = endMonth;
            }

            public String getStartMonth() {
                return StartMonth;
            }

            public void setStartMonth(String startMonth) {
                StartMonth = startMonth;
            }

            public int getAssessmentId() {
                return AssessmentId;
            }

            public void setAssessmentId(int assessmentId) {
                AssessmentId = assessmentId;
            }
        }

        /**
         * Carries three of the four person fields of ViewerBean and LeaderPeopleBean, with no
         * OfficeName, so it cannot hold everything those two hold.
         */
        public static class SubordinatePeopleBean {

            private String EmpNo;
            private String UserName;
            private String PrinName;

            public String getEmpNo() {
                return EmpNo;
            }

            public void setEmpNo(String EmpNo) {
                this.EmpNo = EmpNo;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getPrinName() {
                return PrinName;
            }

            public void setPrinName(String PrinName) {
                this.PrinName = PrinName;
            }
        }
    }
}
