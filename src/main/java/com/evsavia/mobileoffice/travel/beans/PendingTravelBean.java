/*
 * Holds one pending record as eleven strings that Gson can fill from JSON. DraftTime is the only
 * field with a mapping annotation, which lets it accept either of two keys. Every other field
 * relies on its own name.
 */
package com.evsavia.mobileoffice.travel.beans;

import com.google.gson.annotations.SerializedName;

public class PendingTravelBean {

    private String unid;
    private String FromDb;
    private String lch;
    private String subject;
    private String ywlx;
    private String DraftUser;
    private String zbbm;
    private String stat;
    /**
     * When reading JSON, Gson fills DraftTime from a "DraftTime" key or from "receivetimea"; when
     * writing, it always uses "DraftTime".
     */
    @SerializedName(value = "DraftTime", alternate = {"receivetimea"})
    private String DraftTime;
    private String FromUser;

    /**
     * DealUser is declared apart from the other fields but is mapped the same way, by its exact
     * name.
     */
    private String DealUser;

    public String getDealUser() {
        return DealUser;
    }

    /**
     * The parameter dealUser differs in case from DealUser, so this plain assignment sets the
     * field.
     */
    public void setDealUser(String dealUser) {
        DealUser = dealUser;
    }

    public String getUnid() {
        return unid;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public String getFromDb() {
        return FromDb;
    }

    public void setFromDb(String FromDb) {
        this.FromDb = FromDb;
    }

    public String getLch() {
        return lch;
    }

    public void setLch(String lch) {
        this.lch = lch;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getDraftUser() {
        return DraftUser;
    }

    public void setDraftUser(String DraftUser) {
        this.DraftUser = DraftUser;
    }

    public String getZbbm() {
        return zbbm;
    }

    public void setZbbm(String zbbm) {
        this.zbbm = zbbm;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getDraftTime() {
        return DraftTime;
    }

    public void setDraftTime(String DraftTime) {
        this.DraftTime = DraftTime;
    }

    public String getFromUser() {
        return FromUser;
    }

    public void setFromUser(String FromUser) {
        this.FromUser = FromUser;
    }
}
