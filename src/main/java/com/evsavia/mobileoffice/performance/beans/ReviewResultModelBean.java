/*
 * Holds one person's review outcome: the result text, an opinion code, the person's name and
 * number, evaluation and suggestion texts, a score, a rank, a head count and a review time. The
 * class has only plain fields with accessors, and nothing is computed or checked.
 */
package com.evsavia.mobileoffice.performance.beans;

public class ReviewResultModelBean {


    /**
     * ReviewResult : 评审中
     * TotalScore : 143
     * TotalPeople : 1
     * ReviewTime : 2020-09-16 11:44:07
     */

    private String ReviewResult;
    /**
     * An int here, whereas other beans in this package hold AuditOpinion as a String; a value
     * never set reads as 0.
     */
    private int AuditOpinion;

    public int getAuditOpinion() {
        return AuditOpinion;
    }

    public void setAuditOpinion(int auditOpinion) {
        AuditOpinion = auditOpinion;
    }

    private String UserName;
    private String EmpNo;
    private String EvaluateDesc;
    private String SuggestDesc;
    /**
     * Text, like the sample's 143, so it must be parsed before it is compared or sorted
     * numerically.
     */
    private String TotalScore;
    /**
     * ScoreRank and TotalPeople are ints that read 0 when never set, so 0 cannot be told apart
     * from a missing value; ScoreRank does not appear in the sample.
     */
    private int ScoreRank;
    private int TotalPeople;
    /**
     * Kept as the text that was set, and nothing here parses it into a time value.
     */
    private String ReviewTime;

    public String getReviewResult() {
        return ReviewResult;
    }

    public void setReviewResult(String reviewResult) {
        ReviewResult = reviewResult;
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

    public String getEvaluateDesc() {
        return EvaluateDesc;
    }

    public void setEvaluateDesc(String EvaluateDesc) {
        this.EvaluateDesc = EvaluateDesc;
    }

    public String getSuggestDesc() {
        return SuggestDesc;
    }

    public void setSuggestDesc(String SuggestDesc) {
        this.SuggestDesc = SuggestDesc;
    }

    public String getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(String TotalScore) {
        this.TotalScore = TotalScore;
    }

    public int getScoreRank() {
        return ScoreRank;
    }

    public void setScoreRank(int ScoreRank) {
        this.ScoreRank = ScoreRank;
    }

    public int getTotalPeople() {
        return TotalPeople;
    }

    public void setTotalPeople(int TotalPeople) {
        this.TotalPeople = TotalPeople;
    }

    public String getReviewTime() {
        return ReviewTime;
    }

    public void setReviewTime(String ReviewTime) {
        this.ReviewTime = ReviewTime;
    }
}
