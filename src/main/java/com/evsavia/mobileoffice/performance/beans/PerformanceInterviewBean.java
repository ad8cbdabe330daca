/*
 * Flat holder for one interview and upload record: employee and leader names, a score, times, an
 * address and subject, file details, improvement remarks and a feedback flag. Every value except
 * IsHaveFeedBack is a String, including PersonalScore and both times, so nothing here parses or
 * checks their format. Each String is null until set, and the flag is false.
 */
package com.evsavia.mobileoffice.performance.beans;

public class PerformanceInterviewBean {

    private String EmppolyeeName;
    private String PersonalScore;
    private String UploadTime;
    /**
     * FileIntro, FileAddress and FilenName describe one file together, but each is set on its own,
     * so any subset of them may be null.
     */
    private String FileIntro;
    private String FileAddress;
    private String FilenName;
    private String ProvideHelp;
    private String InterviewTime;
    private String InterviewAddress;
    private String InterviewSubject;
    /**
     * Its getter is isIsHaveFeedBack, so bean introspection sees a property named isHaveFeedBack,
     * not haveFeedBack; renaming the accessors changes the property name that bean-based code
     * uses.
     */
    private boolean IsHaveFeedBack;
    private String LeaderName;
    private String ImprovementPlan;
    private String PerformanceGap;
    private String Suggest;
    private String AssessName;
    /**
     * UploadUserName and UploadTime are separate Strings, so setting one does not fill the other.
     */
    private String UploadUserName;

    public String getUploadUserName() {
        return UploadUserName;
    }

    public void setUploadUserName(String uploadUserName) {
        UploadUserName = uploadUserName;
    }

    public String getEmppolyeeName() {
        return EmppolyeeName;
    }

    /**
     * The property name follows these accessors exactly as written, emppolyeeName, so bean-based
     * code must use that exact name to reach EmppolyeeName.
     */
    public void setEmppolyeeName(String EmppolyeeName) {
        this.EmppolyeeName = EmppolyeeName;
    }

    public String getPersonalScore() {
        return PersonalScore;
    }

    public void setPersonalScore(String PersonalScore) {
        this.PersonalScore = PersonalScore;
    }

    public String getUploadTime() {
        return UploadTime;
    }

    public void setUploadTime(String UploadTime) {
        this.UploadTime = UploadTime;
    }

    public String getFileIntro() {
        return FileIntro;
    }

    public void setFileIntro(String FileIntro) {
        this.FileIntro = FileIntro;
    }

    public String getProvideHelp() {
        return ProvideHelp;
    }

    public void setProvideHelp(String ProvideHelp) {
        this.ProvideHelp = ProvideHelp;
    }

    public String getInterviewTime() {
        return InterviewTime;
    }

    public void setInterviewTime(String InterviewTime) {
        this.InterviewTime = InterviewTime;
    }

    public String getInterviewSubject() {
        return InterviewSubject;
    }

    public void setInterviewSubject(String InterviewSubject) {
        this.InterviewSubject = InterviewSubject;
    }

    public boolean isIsHaveFeedBack() {
        return IsHaveFeedBack;
    }

    public void setIsHaveFeedBack(boolean IsHaveFeedBack) {
        this.IsHaveFeedBack = IsHaveFeedBack;
    }

    public String getLeaderName() {
        return LeaderName;
    }

    public void setLeaderName(String LeaderName) {
        this.LeaderName = LeaderName;
    }


    public String getFilenName() {
        return FilenName;
    }

    /**
     * Writes the field without this. because the lower-case parameter does not hide FilenName; the
     * setters below with lower-case parameters rely on the same rule.
     */
    public void setFilenName(String filenName) {
        FilenName = filenName;
    }

    public String getAssessName() {
        return AssessName;
    }

    public void setAssessName(String AssessName) {
        this.AssessName = AssessName;
    }


    public String getSuggest() {
        return Suggest;
    }

    public void setSuggest(String suggest) {
        Suggest = suggest;
    }

    public String getPerformanceGap() {
        return PerformanceGap;
    }

    public void setPerformanceGap(String performanceGap) {
        PerformanceGap = performanceGap;
    }

    public String getFileAddress() {
        return FileAddress;
    }

    public void setFileAddress(String fileAddress) {
        FileAddress = fileAddress;
    }

    public String getInterviewAddress() {
        return InterviewAddress;
    }

    public void setInterviewAddress(String interviewAddress) {
        InterviewAddress = interviewAddress;
    }

    public String getImprovementPlan() {
        return ImprovementPlan;
    }

    public void setImprovementPlan(String improvementPlan) {
        ImprovementPlan = improvementPlan;
    }
}
