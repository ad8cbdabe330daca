/*
 * Holds one work-goal indicator row as plain mutable properties: the indicator's descriptive
 * texts, its weight, type, score, plan id and user. Each getter returns whatever its setter last
 * stored, with no checks or conversion, so null or empty strings pass through unchanged. The
 * fields are the same as in KpIndexArmListBean, and instances travel in the GsList and
 * GsIndexArmList lists of OnJobPlanReviewBean and OtherLeaderReviewResultListBean.
 */
package com.evsavia.mobileoffice.performance.beans;

//工作目标指标列表
public class GsIndexArmListBean {

    private String EvaluationCriterion;
    /**
     * Score is kept as text, unlike the int weight, so any arithmetic on it needs parsing by the
     * caller, and a null or non-numeric value has to be handled there.
     */
    private String Score;
    private String IndexName;
    private String IndexDestinationDesc;
    private String IndexHalfAchieveDesc;
    /**
     * IndexWeight and IndexType are primitives, so a bean whose setters were never called reports
     * 0 for them rather than null.
     */
    private int IndexWeight;
    private String PlanId;
    private String IndicatorCaliber;
    private String DataSource;
    private int IndexType;
    private String IndexAchieveDesc;
    private String UserName;

    public String getUserName() {
        return UserName;
    }

    /**
     * The parameter is lower-case here, so the field is assigned without this., unlike the other
     * setters.
     */
    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getIndexType() {
        return IndexType;
    }

    public void setIndexType(int IndexType) {
        this.IndexType = IndexType;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
    }

    public String getIndexDestinationDesc() {
        return IndexDestinationDesc;
    }

    public void setIndexDestinationDesc(String IndexDestinationDesc) {
        this.IndexDestinationDesc = IndexDestinationDesc;
    }

    public String getIndexHalfAchieveDesc() {
        return IndexHalfAchieveDesc;
    }

    public void setIndexHalfAchieveDesc(String IndexHalfAchieveDesc) {
        this.IndexHalfAchieveDesc = IndexHalfAchieveDesc;
    }

    public String getIndexAchieveDesc() {
        return IndexAchieveDesc;
    }

    public void setIndexAchieveDesc(String IndexAchieveDesc) {
        this.IndexAchieveDesc = IndexAchieveDesc;
    }

    public String getDataSource() {
        return DataSource;
    }

    public void setDataSource(String DataSource) {
        this.DataSource = DataSource;
    }

    public String getIndicatorCaliber() {
        return IndicatorCaliber;
    }

    public void setIndicatorCaliber(String IndicatorCaliber) {
        this.IndicatorCaliber = IndicatorCaliber;
    }

    public String getEvaluationCriterion() {
        return EvaluationCriterion;
    }

    public void setEvaluationCriterion(String EvaluationCriterion) {
        this.EvaluationCriterion = EvaluationCriterion;
    }

    public String getPlanId() {
        return PlanId;
    }

    public void setPlanId(String PlanId) {
        this.PlanId = PlanId;
    }

    public int getIndexWeight() {
        return IndexWeight;
    }

    public void setIndexWeight(int IndexWeight) {
        this.IndexWeight = IndexWeight;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }
}
