/*
 * Pairs two strings, entruster and mandatary, behind plain getters and setters; both start null
 * and are stored as given without checks.
 */
package com.evsavia.mobileoffice.travel.beans;

public class CheckPersonStateBean {

    private String entruster;
    private String mandatary;

    public String getEntruster() {
        return entruster;
    }

    public void setEntruster(String entruster) {
        this.entruster = entruster;
    }

    public String getMandatary() {
        return mandatary;
    }

    public void setMandatary(String mandatary) {
        this.mandatary = mandatary;
    }
}
