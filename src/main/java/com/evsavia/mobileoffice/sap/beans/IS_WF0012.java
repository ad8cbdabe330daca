/*
 * Carries a small set of String values whose JSON keys are fixed by fastjson @JSONField
 * annotations on the getters, so fastjson writes each value under exactly its upper-case field
 * name. The class has only the implicit no-argument constructor and plain setters, and every field
 * stays null until it is set.
 */
package com.evsavia.mobileoffice.sap.beans;

import com.alibaba.fastjson.annotation.JSONField;

public class IS_WF0012 {
    private String PERSK;
    private String PKTXT;
    private String ZGLCJ;
    private String ZGLCJ_TXT;
    private String ZGCJZXL;
    private String ZGCJZXL_TXT;
    private String BEGDA;  //开始时间
    private String CONFIRM1; //确认栏1
    /**
     * The annotation on each getter sets the output key, and the setters carry none. Renaming a
     * field or getter therefore leaves the written key unchanged as long as the annotation stays.
     */
    @JSONField(name = "PERSK")
    public String getPERSK() {
        return PERSK;
    }

    public void setPERSK(String PERSK) {
        this.PERSK = PERSK;
    }

    @JSONField(name = "PKTXT")
    public String getPKTXT() {
        return PKTXT;
    }

    public void setPKTXT(String PKTXT) {
        this.PKTXT = PKTXT;
    }

    @JSONField(name = "ZGLCJ")
    public String getZGLCJ() {
        return ZGLCJ;
    }

    public void setZGLCJ(String ZGLCJ) {
        this.ZGLCJ = ZGLCJ;
    }

    @JSONField(name = "ZGLCJ_TXT")
    public String getZGLCJ_TXT() {
        return ZGLCJ_TXT;
    }

    public void setZGLCJ_TXT(String ZGLCJ_TXT) {
        this.ZGLCJ_TXT = ZGLCJ_TXT;
    }

    @JSONField(name = "ZGCJZXL")
    public String getZGCJZXL() {
        return ZGCJZXL;
    }

    public void setZGCJZXL(String ZGCJZXL) {
        this.ZGCJZXL = ZGCJZXL;
    }

    @JSONField(name = "ZGCJZXL_TXT")
    public String getZGCJZXL_TXT() {
        return ZGCJZXL_TXT;
    }

    public void setZGCJZXL_TXT(String ZGCJZXL_TXT) {
        this.ZGCJZXL_TXT = ZGCJZXL_TXT;
    }
    /**
     * BEGDA and CONFIRM1 also appear, under the same keys, in IS_WF0015.
     */
    @JSONField(name = "BEGDA")
    public String getBEGDA() {
        return BEGDA;
    }

    public void setBEGDA(String BEGDA) {
        this.BEGDA = BEGDA;
    }

    @JSONField(name = "CONFIRM1")
    public String getCONFIRM1() {
        return CONFIRM1;
    }

    public void setCONFIRM1(String CONFIRM1) {
        this.CONFIRM1 = CONFIRM1;
    }
}
