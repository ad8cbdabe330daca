/*
 * Wraps a single list of TravelItemBean rows, each a flat set of String fields with getters and
 * setters, with no logic, no defaults and no copying of the stored references.
 */
package com.evsavia.mobileoffice.travel.beans;

import java.util.List;

public class TravelListBean {

    /**
     * Null until setDoclist is called; a null list and an empty list are distinct states, and
     * callers iterating it must handle both.
     */
    private List<TravelItemBean> doclist;

    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * bean.
     */
    public List<TravelItemBean> getDoclist() {
        return doclist;
    }

    public void setDoclist(List<TravelItemBean> doclist) {
        this.doclist = doclist;
    }

    /**
     * Every field is a String stored exactly as set, with no parsing, trimming or validation, so
     * any conversion of these values happens in the caller.
     */
    public static class TravelItemBean {
        private String unid;
        private String fldFwbh;
        private String fldchuchaishiyou;
        private String flddingpiaoren;

        private String temoquanburenkaishi;
        private String quanbuchuxren;
        private String temoquanburenjieshu;
        private String firstmddcs;
        private String stat;


        public String getUnid() {
            return unid;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        public String getQuanbuchuxren() {
            return quanbuchuxren;
        }

        public void setQuanbuchuxren(String quanbuchuxren) {
            this.quanbuchuxren = quanbuchuxren;
        }

        public String getTemoquanburenkaishi() {
            return temoquanburenkaishi;
        }

        public void setTemoquanburenkaishi(String temoquanburenkaishi) {
            this.temoquanburenkaishi = temoquanburenkaishi;
        }

        public String getTemoquanburenjieshu() {
            return temoquanburenjieshu;
        }

        public void setTemoquanburenjieshu(String temoquanburenjieshu) {
            this.temoquanburenjieshu = temoquanburenjieshu;
        }

        public String getFirstmddcs() {
            return firstmddcs;
        }

        public void setFirstmddcs(String firstmddcs) {
            this.firstmddcs = firstmddcs;
        }

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        public String getFldFwbh() {
            return fldFwbh;
        }

        public void setFldFwbh(String fldFwbh) {
            this.fldFwbh = fldFwbh;
        }

        public String getFldchuchaishiyou() {
            return fldchuchaishiyou;
        }

        public void setFldchuchaishiyou(String fldchuchaishiyou) {
            this.fldchuchaishiyou = fldchuchaishiyou;
        }

        public String getFlddingpiaoren() {
            return flddingpiaoren;
        }

        public void setFlddingpiaoren(String flddingpiaoren) {
            this.flddingpiaoren = flddingpiaoren;
        }
    }
}
