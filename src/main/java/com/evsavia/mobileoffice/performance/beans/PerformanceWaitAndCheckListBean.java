/*
 * Models the to-do and review list response as a nested tree. The response holds error fields and
 * a list of assessment blocks, and each block groups per-employee rows by department through two
 * levels of DataList. Each block also carries a list of subordinate units for score adjustment and
 * a header tip. Every type implements Serializable and holds only plain fields with accessors.
 * Getters return and setters store the list references themselves, so no copying or validation
 * happens anywhere.
 */
package com.evsavia.mobileoffice.performance.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：绩效待办事项
 */


public class PerformanceWaitAndCheckListBean implements Serializable {

    /**
     * Kept as text like its counterpart in PerformanceTotalNumber, so a success check must compare
     * Strings.
     */
    private String errorCode;
    private String errorMessage;
    /**
     * Holds one element per assessment block and stays null until setData is called, so code that
     * iterates it must guard against null as well as an empty list.
     */
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * This is one assessment block. Every element type in this tree implements Serializable, and
     * any new nested type referenced from a field must do the same, or Java serialization of the
     * response throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Two accessor pairs read and write this one field, isIsAdjustScore/setIsAdjustScore and
         * isAdjustScore/setAdjustScore, so a write through either pair is seen by the other.
         */
        private boolean IsAdjustScore;
        /**
         * This is the outer level of the two-level nesting: each DataListBeanX is one department,
         * and its own DataList holds the employee rows.
         */
        private List<DataListBeanX> DataList;
        private List<AdjustScoreListBean> AdjustScoreList;
        private String AssessmentName;
        /**
         * This is a String here but an int in AdjustScoreListBean, so matching an adjustment entry
         * to its block needs a conversion on one side.
         */
        private String AssessmentId;
        private String AssessmentType;
        private String AssessmentYear;
        private String PlanYear;
        //任务头部审核提示框
        private TipInfoBean TipInfo;
        //头部信息是否需要展开
        private boolean isExtends = true;

        public String getPlanYear() {
            return PlanYear;
        }

        public void setPlanYear(String planYear) {
            PlanYear = planYear;
        }

        public String getAssessmentType() {
            return AssessmentType;
        }

        public void setAssessmentType(String assessmentType) {
            AssessmentType = assessmentType;
        }

        public String getAssessmentName() {
            return AssessmentName;
        }

        public void setAssessmentName(String assessmentName) {
            AssessmentName = assessmentName;
        }

        public String getAssessmentYear() {
            return AssessmentYear;
        }

        public void setAssessmentYear(String assessmentYear) {
            AssessmentYear = assessmentYear;
        }

        public String getAssessmentId() {
            return AssessmentId;
        }

        public void setAssessmentId(String assessmentId) {
            AssessmentId = assessmentId;
        }

        public TipInfoBean getTipInfo() {
            return TipInfo;
        }

        public void setTipInfo(TipInfoBean tipInfo) {
            TipInfo = tipInfo;
        }

        public boolean isIsAdjustScore() {
            return IsAdjustScore;
        }

        public void setIsAdjustScore(boolean IsAdjustScore) {
            this.IsAdjustScore = IsAdjustScore;
        }


        public List<DataListBeanX> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBeanX> DataList) {
            this.DataList = DataList;
        }

        public List<AdjustScoreListBean> getAdjustScoreList() {
            return AdjustScoreList;
        }

        public void setAdjustScoreList(List<AdjustScoreListBean> AdjustScoreList) {
            this.AdjustScoreList = AdjustScoreList;
        }

        public boolean isAdjustScore() {
            return IsAdjustScore;
        }

        public void setAdjustScore(boolean adjustScore) {
            IsAdjustScore = adjustScore;
        }

        /**
         * The field is lowercase, unlike the rest, and starts as true for every instance created
         * with new. It stays true until setExtends(false) is called.
         */
        public boolean isExtends() {
            return isExtends;
        }

        public void setExtends(boolean anExtends) {
            isExtends = anExtends;
        }

        /**
         * Holds a two-string header tip. Both fields are null until set, so code that shows the
         * tip must handle a missing title or content.
         */
        public static class TipInfoBean implements Serializable{
            /**
             * 任务头部的提示信息
             * "TipInfo":{
             * "TipName": "中层岗",   标题
             * "TipContent":"绩效等级评定规则："  内容
             * }
             */

            private String TipName;
            private String TipContent;

            public String getTipName() {
                return TipName;
            }

            public void setTipName(String tipName) {
                TipName = tipName;
            }

            public String getTipContent() {
                return TipContent;
            }

            public void setTipContent(String tipContent) {
                TipContent = tipContent;
            }
        }

        /**
         * This is one subordinate unit, and it carries its own assessment id and name instead of
         * pointing back to the enclosing block.
         */
        public static class AdjustScoreListBean implements Serializable{
            /**
             * 管理者的下属单位
             */

            private String DeptName;
            private String DeptNo;
            private String Rank;
            /**
             * Read through isIsGroupAdjust(); unlike IsAdjustScore on the enclosing block, it has
             * no second accessor pair.
             */
            private boolean IsGroupAdjust;
            private String OrgNo;
            private String GroupName;
            /**
             * GroupId, FromType and AssessmentId are ints, so a value never set reads as 0 and
             * cannot be told apart from a real 0.
             */
            private int GroupId;
            private int FromType;
            private String CoreRelevanceId;

            private int AssessmentId;


            private String AssessmentName;

            /**
             * These accessors come before the field's declaration, which has no effect in Java, so
             * Permissions behaves like the other fields.
             */
            public String getPermissions() {
                return Permissions;
            }

            public void setPermissions(String permissions) {
                Permissions = permissions;
            }

            /**
             * Plain text; nothing here parses or checks what it contains.
             */
            private String Permissions;



            public String getAssessmentName() {
                return AssessmentName;
            }

            public void setAssessmentName(String assessmentName) {
                AssessmentName = assessmentName;
            }


            public int getAssessmentId() {
                return AssessmentId;
            }

            public void setAssessmentId(int assessmentId) {
                AssessmentId = assessmentId;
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

            public String getRank() {
                return Rank;
            }

            public void setRank(String Rank) {
                this.Rank = Rank;
            }

            public String getCoreRelevanceId() {
                return CoreRelevanceId;
            }

            public void setCoreRelevanceId(String CoreRelevanceId) {
                this.CoreRelevanceId = CoreRelevanceId;
            }

            public int getFromType() {
                return FromType;
            }

            public void setFromType(int FromType) {
                this.FromType = FromType;
            }

            public int getGroupId() {
                return GroupId;
            }

            public void setGroupId(int GroupId) {
                this.GroupId = GroupId;
            }

            public String getGroupName() {
                return GroupName;
            }

            public void setGroupName(String GroupName) {
                this.GroupName = GroupName;
            }

            public String getOrgNo() {
                return OrgNo;
            }

            public void setOrgNo(String OrgNo) {
                this.OrgNo = OrgNo;
            }

            public boolean isIsGroupAdjust() {
                return IsGroupAdjust;
            }

            public void setIsGroupAdjust(boolean isGroupAdjust) {
                IsGroupAdjust = isGroupAdjust;
            }
        }

        /**
         * One department inside an assessment block, with that department's employee rows in
         * DataList.
         */
        public static class DataListBeanX implements Serializable {

            private String DeptName;
            private String DeptNo;
            /**
             * Shares its name with DataBean.DataList but holds a different element type, so only
             * the generic types DataListBeanX and DataListBean tell the two levels apart.
             */
            private List<DataListBean> DataList;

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

            public List<DataListBean> getDataList() {
                return DataList;
            }

            public void setDataList(List<DataListBean> DataList) {
                this.DataList = DataList;
            }

            /**
             * One employee row within a department. Its values are carried exactly as set, with
             * the score as text and the two status values as ints.
             */
            public static class DataListBean implements Serializable {
                /**
                 * IsShowSelect : false 标识是否展示 界面 考评标识
                 * IsNoView : true 标识这个查看详情是否展示评分
                 */
                private String PrinNo;
                private String PrinName;
                private String OfficeNo;
                private String OfficeName;

                /**
                 * Repeats the department name and number that the enclosing DataListBeanX also
                 * holds, and nothing here keeps the two copies equal.
                 */
                private String DeptName;
                private String DeptNo;
                private String DetailType;
                private String EmpNo;
                private String UserName;
                private boolean IsShowSelect;
                /**
                 * Two accessor pairs share this field, isIsNoView/setIsNoView and
                 * isNoView/setNoView, so either pair sees the other's writes.
                 */
                private boolean IsNoView;
                private String ProcessId;
                private String ProcessDetailId;
                private String PerformanceNo;

                /**
                 * Held as text, not a number, so any arithmetic must parse it first, and that
                 * parse fails on a null or non-numeric value.
                 */
                private String Score;

                /**
                 * An int whose codes are not defined in this file; a value never set reads as 0.
                 */
                private int WaitOperation;

                /**
                 * An int here, while ReviewResultModelBean holds ReviewResult as a String, so the
                 * two cannot be assigned to each other directly.
                 */
                private int ReviewResult;

                public int getReviewResult() {
                    return ReviewResult;
                }

                public void setReviewResult(int reviewResult) {
                    ReviewResult = reviewResult;
                }

                public int getWaitOperation() {
                    return WaitOperation;
                }

                public void setWaitOperation(int waitOperation) {
                    WaitOperation = waitOperation;
                }

                public String getScore() {
                    return Score;
                }

                public void setScore(String score) {
                    Score = score;
                }


                public boolean isIsNoView() {
                    return IsNoView;
                }

                public void setIsNoView(boolean isNoView) {
                    IsNoView = isNoView;
                }

                public boolean isNoView() {
                    return IsNoView;
                }

                public void setNoView(boolean noView) {
                    IsNoView = noView;
                }

                public String getPerformanceNo() {
                    return PerformanceNo;
                }

                public void setPerformanceNo(String performanceNo) {
                    PerformanceNo = performanceNo;
                }

                public String getProcessDetailId() {
                    return ProcessDetailId;
                }

                public void setProcessDetailId(String processDetailId) {
                    ProcessDetailId = processDetailId;
                }

                public String getProcessId() {
                    return ProcessId;
                }

                public void setProcessId(String processId) {
                    ProcessId = processId;
                }

                public String getDetailType() {
                    return DetailType;
                }

                public void setDetailType(String DetailType) {
                    this.DetailType = DetailType;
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

                public void setOfficeName(String officeName) {
                    OfficeName = officeName;
                }

                public String getOfficeNo() {
                    return OfficeNo;
                }

                public void setOfficeNo(String officeNo) {
                    OfficeNo = officeNo;
                }

                public String getPrinName() {
                    return PrinName;
                }

                public void setPrinName(String prinName) {
                    PrinName = prinName;
                }

                public String getPrinNo() {
                    return PrinNo;
                }

                public void setPrinNo(String prinNo) {
                    PrinNo = prinNo;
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

                /**
                 * This is the only accessor pair for IsShowSelect; there is no isShowSelect()
                 * alias as there is for IsNoView.
                 */
                public boolean isIsShowSelect() {
                    return IsShowSelect;
                }

                public void setIsShowSelect(boolean IsShowSelect) {
                    this.IsShowSelect = IsShowSelect;
                }


            }
        }
    }
}
