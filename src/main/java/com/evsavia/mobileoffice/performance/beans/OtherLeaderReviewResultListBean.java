/*
 * Holds one other leader's review result: an int audit opinion code, the reviewer's name and
 * employee number, evaluation and suggestion texts, the total score, a rank against a head count,
 * the review time, and optional KPI and work-goal indicator lists. The only constructor fills the
 * nine core values in one call. The two print-name fields and the two lists stay null until their
 * setters are called. Every accessor just reads or writes its own field.
 */
package com.evsavia.mobileoffice.performance.beans;

import java.util.List;

// 其他领导层评审结果

public class OtherLeaderReviewResultListBean {

    /**
     * No no-argument constructor is declared, so any code creating this type must supply all nine
     * values in this order, and swapping same-typed arguments such as EvaluateDesc and SuggestDesc
     * would compile without error.
     */
    public OtherLeaderReviewResultListBean(int AuditOpinion, String UserName, String EmpNo, String EvaluateDesc, String SuggestDesc, String TotalScore, int ScoreRank, int TotalPeople, String ReviewTime) {
        this.AuditOpinion = AuditOpinion;
        this.UserName = UserName;
        this.EmpNo = EmpNo;
        this.EvaluateDesc = EvaluateDesc;
        this.SuggestDesc = SuggestDesc;
        this.TotalScore = TotalScore;
        this.ScoreRank = ScoreRank;
        this.TotalPeople = TotalPeople;
        this.ReviewTime = ReviewTime;
    }

    /**
     * PrinName and PrintName are separate fields with their own accessors, so setting one leaves
     * the other untouched.
     */
    private String PrinName;
    private String PrintName;
    private List<KpIndexArmListBean> KpIndexArmList;
    private List<GsIndexArmListBean> GsIndexArmList;
    private int AuditOpinion;
    private String UserName;
    private String EmpNo;
    private String EvaluateDesc;
    private String SuggestDesc;
    /**
     * TotalScore is text while ScoreRank and TotalPeople are ints, and nothing ties them together;
     * for example, a rank of 25 with 20 people is stored exactly as given.
     */
    private String TotalScore;
    private int ScoreRank;
    private int TotalPeople;
    private String ReviewTime;

    public String getPrinName() {
        return PrinName;
    }

    public void setPrinName(String prinName) {
        PrinName = prinName;
    }

    public String getPrintName() {
        return PrintName;
    }

    public void setPrintName(String printName) {
        PrintName = printName;
    }

    public List<KpIndexArmListBean> getKpIndexArmList() {
        return KpIndexArmList;
    }

    public void setKpIndexArmList(List<KpIndexArmListBean> kpIndexArmList) {
        KpIndexArmList = kpIndexArmList;
    }

    public List<GsIndexArmListBean> getGsIndexArmList() {
        return GsIndexArmList;
    }

    public void setGsIndexArmList(List<GsIndexArmListBean> gsIndexArmList) {
        GsIndexArmList = gsIndexArmList;
    }

    public int getAuditOpinion() {
        return AuditOpinion;
    }

    public void setAuditOpinion(int AuditOpinion) {
        this.AuditOpinion = AuditOpinion;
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
