/*
 * Models a response envelope: an error code and message beside a nested data object. That data
 * object holds a text field and two separate lists of area entries, one of JingneiBean and one of
 * JingwaiBean. Every nested class is static, so each can be created on its own without an
 * enclosing instance. All types are plain mutable beans with no logic. Unset fields stay null, or
 * 0 for the two int fields of JingneiBean, so callers must check the error fields and any nulls
 * themselves.
 */
package com.evsavia.mobileoffice.travel.beans;

import java.util.List;

public class TravelStandardBean {

    /**
     * Null until setData is called. In that case a chained call such as getData().getJingnei()
     * throws NullPointerException, so check this first.
     */
    private DataBean data;
    /**
     * Kept as a String, so any comparison against a code value needs equals rather than ==.
     */
    private String errorCode;
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * A static nested class holds no reference to an enclosing TravelStandardBean, so it can be
     * instantiated alone.
     */
    public static class DataBean {

        private String bottomContent;
        /**
         * This list and jingwai are set independently, so either may be null or empty while the
         * other holds entries.
         */
        private List<JingneiBean> jingnei;
        private List<JingwaiBean> jingwai;

        public String getBottomContent() {
            return bottomContent;
        }

        public void setBottomContent(String bottomContent) {
            this.bottomContent = bottomContent;
        }

        public List<JingneiBean> getJingnei() {
            return jingnei;
        }

        public void setJingnei(List<JingneiBean> jingnei) {
            this.jingnei = jingnei;
        }

        public List<JingwaiBean> getJingwai() {
            return jingwai;
        }

        public void setJingwai(List<JingwaiBean> jingwai) {
            this.jingwai = jingwai;
        }

        /**
         * Every field here is a String. Any numeric use requires parsing by the caller, and that
         * parsing can fail on non-numeric or null text.
         */
        public static class JingwaiBean {

            private String zhusu;
            /**
             * The same field name also appears in JingneiBean, but the two classes share no type,
             * so code handling both lists must read each one separately.
             */
            private String areaname;
            private String gongza;
            private String hsdanwei;
            private String zsdanwei;
            private String huoshi;
            private String gzdanwei;

            public String getZhusu() {
                return zhusu;
            }

            public void setZhusu(String zhusu) {
                this.zhusu = zhusu;
            }

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public String getGongza() {
                return gongza;
            }

            public void setGongza(String gongza) {
                this.gongza = gongza;
            }

            public String getHsdanwei() {
                return hsdanwei;
            }

            public void setHsdanwei(String hsdanwei) {
                this.hsdanwei = hsdanwei;
            }

            public String getZsdanwei() {
                return zsdanwei;
            }

            public void setZsdanwei(String zsdanwei) {
                this.zsdanwei = zsdanwei;
            }

            public String getHuoshi() {
                return huoshi;
            }

            public void setHuoshi(String huoshi) {
                this.huoshi = huoshi;
            }

            public String getGzdanwei() {
                return gzdanwei;
            }

            public void setGzdanwei(String gzdanwei) {
                this.gzdanwei = gzdanwei;
            }
        }

        /**
         * Mixes two int fields, areaid and id, with String fields. The ints default to 0 when
         * never set, so a stored 0 cannot be told apart from a missing value.
         */
        public static class JingneiBean {
            private int areaid;
            private String areaname;
            private String dongchehc;
            private String gaotiehc;
            private String feiji;
            private String lunchuan;
            private String putonghc;
            private String qitachengshijianjiaotonggongju;
            private String shenghujd;
            private String zhiji;
            private String yixianjd;
            private String up7;
            private String wangfanzhudifei;
            private String yibanjd;
            /**
             * This field is separate from areaid, and the class never keeps the two consistent.
             */
            private int id;

            public String getPutonghc() {
                return putonghc;
            }

            public void setPutonghc(String putonghc) {
                this.putonghc = putonghc;
            }

            public String getYixianjd() {
                return yixianjd;
            }

            public void setYixianjd(String yixianjd) {
                this.yixianjd = yixianjd;
            }

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public String getDongchehc() {
                return dongchehc;
            }

            public void setDongchehc(String dongchehc) {
                this.dongchehc = dongchehc;
            }

            public String getUp7() {
                return up7;
            }

            public void setUp7(String up7) {
                this.up7 = up7;
            }

            public int getAreaid() {
                return areaid;
            }

            public void setAreaid(int areaid) {
                this.areaid = areaid;
            }

            public String getWangfanzhudifei() {
                return wangfanzhudifei;
            }

            public void setWangfanzhudifei(String wangfanzhudifei) {
                this.wangfanzhudifei = wangfanzhudifei;
            }

            public String getYibanjd() {
                return yibanjd;
            }

            public void setYibanjd(String yibanjd) {
                this.yibanjd = yibanjd;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFeiji() {
                return feiji;
            }

            public void setFeiji(String feiji) {
                this.feiji = feiji;
            }

            public String getShenghujd() {
                return shenghujd;
            }

            public void setShenghujd(String shenghujd) {
                this.shenghujd = shenghujd;
            }

            public String getZhiji() {
                return zhiji;
            }

            public void setZhiji(String zhiji) {
                this.zhiji = zhiji;
            }

            public String getQitachengshijianjiaotonggongju() {
                return qitachengshijianjiaotonggongju;
            }

            public void setQitachengshijianjiaotonggongju(String qitachengshijianjiaotonggongju) {
                this.qitachengshijianjiaotonggongju = qitachengshijianjiaotonggongju;
            }

            public String getLunchuan() {
                return lunchuan;
            }

            public void setLunchuan(String lunchuan) {
                this.lunchuan = lunchuan;
            }

            public String getGaotiehc() {
                return gaotiehc;
            }

            public void setGaotiehc(String gaotiehc) {
                this.gaotiehc = gaotiehc;
            }
        }
    }
}
