/*
 * Wraps a list of ItemsBean entries, each a mutable bean with fourteen String fields. These fields
 * match those of TravelingInfo minus the two Surrogate_ fields. There is no logic: getters return
 * and setters overwrite stored values, and the list setter keeps the caller's reference rather
 * than a copy. Every field starts as null.
 */
package com.evsavia.mobileoffice.travel.beans;

import java.util.List;

public class test {

    /**
     * Null until setItems is called, so iterating getItems without a check throws
     * NullPointerException.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * The static nested class can be instantiated without an enclosing test instance.
     */
    public static class ItemsBean {

        private String rylbie;
        private String fldChuxingren;
        private String fldChuxingren1;
        private String fldzhicheng;
        private String fldzhichengid;
        /**
         * There is no Surrogate_ field here. When copying from TravelingInfo or
         * TravelPersonBeanEx, Surrogate_fldzhengjianleix and Surrogate_fldjiaotonggongj have
         * nowhere to go and are lost.
         */
        private String fldzhengjianleix;
        private String fldzhengjianname;
        private String fldchufacity;
        private String fldmudidicity;
        private String fldChuFaDate;
        private String fldDaoDaDate;
        /**
         * This is a String, as in TravelingInfo, rather than the Object type used in
         * TravelPersonBeanEx.
         */
        private String fldjiaotonggongj;
        private String fldrichengzhaiy;
        private String _dynid_;

        public String getRylbie() {
            return rylbie;
        }

        /**
         * Each setter stores its argument exactly as given, with no trimming, defaulting or null
         * check.
         */
        public void setRylbie(String rylbie) {
            this.rylbie = rylbie;
        }

        public String getFldChuxingren() {
            return fldChuxingren;
        }

        public void setFldChuxingren(String fldChuxingren) {
            this.fldChuxingren = fldChuxingren;
        }

        public String getFldChuxingren1() {
            return fldChuxingren1;
        }

        public void setFldChuxingren1(String fldChuxingren1) {
            this.fldChuxingren1 = fldChuxingren1;
        }

        public String getFldzhicheng() {
            return fldzhicheng;
        }

        public void setFldzhicheng(String fldzhicheng) {
            this.fldzhicheng = fldzhicheng;
        }

        public String getFldzhichengid() {
            return fldzhichengid;
        }

        public void setFldzhichengid(String fldzhichengid) {
            this.fldzhichengid = fldzhichengid;
        }

        public String getFldzhengjianleix() {
            return fldzhengjianleix;
        }

        public void setFldzhengjianleix(String fldzhengjianleix) {
            this.fldzhengjianleix = fldzhengjianleix;
        }

        public String getFldzhengjianname() {
            return fldzhengjianname;
        }

        public void setFldzhengjianname(String fldzhengjianname) {
            this.fldzhengjianname = fldzhengjianname;
        }

        public String getFldchufacity() {
            return fldchufacity;
        }

        public void setFldchufacity(String fldchufacity) {
            this.fldchufacity = fldchufacity;
        }

        public String getFldmudidicity() {
            return fldmudidicity;
        }

        public void setFldmudidicity(String fldmudidicity) {
            this.fldmudidicity = fldmudidicity;
        }

        public String getFldChuFaDate() {
            return fldChuFaDate;
        }

        public void setFldChuFaDate(String fldChuFaDate) {
            this.fldChuFaDate = fldChuFaDate;
        }

        public String getFldDaoDaDate() {
            return fldDaoDaDate;
        }

        public void setFldDaoDaDate(String fldDaoDaDate) {
            this.fldDaoDaDate = fldDaoDaDate;
        }

        public String getFldjiaotonggongj() {
            return fldjiaotonggongj;
        }

        public void setFldjiaotonggongj(String fldjiaotonggongj) {
            this.fldjiaotonggongj = fldjiaotonggongj;
        }

        public String getFldrichengzhaiy() {
            return fldrichengzhaiy;
        }

        public void setFldrichengzhaiy(String fldrichengzhaiy) {
            this.fldrichengzhaiy = fldrichengzhaiy;
        }

        public String get_dynid_() {
            return _dynid_;
        }

        public void set_dynid_(String _dynid_) {
            this._dynid_ = _dynid_;
        }
    }
}
