/*
 * Holds one score row: assessment year, name and type name, rank and rank level, an employee
 * level, and the employee's name, number and PrinName. All nine fields are Strings, so sorting by
 * Rank or RankLevel in string order compares text: "10" sorts before "9".
 */
package com.evsavia.mobileoffice.performance.beans;

public class PerformanceScoreDataBean {

    private String AssessmentYear;
    private String AssessmentName;
    private String AssessmentTypeName;
    private String RankLevel;
    private String EmpLevel;
    private String EmpName;
    private String EmpNo;
    private String PrinName;
    private String Rank;

    public String getAssessmentYear() {
        return AssessmentYear;
    }

    public void setAssessmentYear(String AssessmentYear) {
        this.AssessmentYear = AssessmentYear;
    }

    public String getAssessmentName() {
        return AssessmentName;
    }

    public void setAssessmentName(String AssessmentName) {
        this.AssessmentName = AssessmentName;
    }

    public String getAssessmentTypeName() {
        return AssessmentTypeName;
    }

    public void setAssessmentTypeName(String AssessmentTypeName) {
        this.AssessmentTypeName = AssessmentTypeName;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String EmpName) {
        this.EmpName = EmpName;
    }

    public String getPrinName() {
        return PrinName;
    }

    public void setPrinName(String PrinName) {
        this.PrinName = PrinName;
    }

    public String getEmpLevel() {
        return EmpLevel;
    }

    public void setEmpLevel(String EmpLevel) {
        this.EmpLevel = EmpLevel;
    }

    public String getEmpNo() {
        return EmpNo;
    }

    /**
     * Like setRankLevel and setRank, this writes the field directly because its lower-case
     * parameter does not hide the capitalised field.
     */
    public void setEmpNo(String empNo) {
        EmpNo = empNo;
    }

    public String getRankLevel() {
        return RankLevel;
    }

    public void setRankLevel(String rankLevel) {
        RankLevel = rankLevel;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }
}
