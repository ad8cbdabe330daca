/*
 * Carries a reduced indicator entry, keeping only plan id, score text and weight, and is used for
 * both lists of OnJobAssessmentSummaryReviewBean.
 */
package com.evsavia.mobileoffice.performance.beans;

import java.io.Serializable;

public class KpiAndGsListBean implements Serializable {

    private String PlanId;
    private String Score;
    private int IndexWeight;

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

    /**
     * Shows only the score, so with Score unset the result is "分数：null".
     */
    @Override
    public String toString() {
        return "分数：" + Score;
    }
}
