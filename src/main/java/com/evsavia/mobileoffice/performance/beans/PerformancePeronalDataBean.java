/*
 * Holds one assessment-related row: assessment id, name and type, a type name, a PID, employee and
 * org numbers, a check status, two time values and an interview id. Every field is a String and
 * nothing is parsed, so ids, status and times come out exactly as they were set. Each field is
 * null until its setter runs.
 */
package com.evsavia.mobileoffice.performance.beans;

public class PerformancePeronalDataBean {

    /**
     * A String here, while AssessmentInfoBean keeps AssessmentId as an int, so matching the two
     * needs a conversion.
     */
    private String AssessmentID;
    private String AssessmentName;
    private String AssessmentType;
    private String TypeName;
    private String PID;
    private String Emp_NO;
    private String Org_NO;
    private String CheckStatus;
    /**
     * A String, not a date type, so no format is imposed; the same holds for PerCreateTime.
     */
    private String Date;
    private String PerCreateTime;
    private String InterviewID;

    public String getAssessmentID() {
        return AssessmentID;
    }

    public void setAssessmentID(String AssessmentID) {
        this.AssessmentID = AssessmentID;
    }

    public String getAssessmentName() {
        return AssessmentName;
    }

    public void setAssessmentName(String AssessmentName) {
        this.AssessmentName = AssessmentName;
    }

    public String getAssessmentType() {
        return AssessmentType;
    }

    public void setAssessmentType(String AssessmentType) {
        this.AssessmentType = AssessmentType;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getEmp_NO() {
        return Emp_NO;
    }

    public void setEmp_NO(String Emp_NO) {
        this.Emp_NO = Emp_NO;
    }

    public String getOrg_NO() {
        return Org_NO;
    }

    public void setOrg_NO(String Org_NO) {
        this.Org_NO = Org_NO;
    }

    public String getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(String CheckStatus) {
        this.CheckStatus = CheckStatus;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getPerCreateTime() {
        return PerCreateTime;
    }

    public void setPerCreateTime(String PerCreateTime) {
        this.PerCreateTime = PerCreateTime;
    }

    public String getInterviewID() {
        return InterviewID;
    }

    /**
     * Assigns without this. because the parameter interviewID differs in case from the field
     * InterviewID and so does not hide it.
     */
    public void setInterviewID(String interviewID) {
        InterviewID = interviewID;
    }
}
