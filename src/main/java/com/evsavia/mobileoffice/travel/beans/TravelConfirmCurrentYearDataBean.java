/*
 * Wraps a list of nested ItemsBean entries, each holding three strings: fldYear_xm, fldFdjrList_xm
 * and fldGxrList_xm. The outer bean only stores the list and returns it as is.
 */
package com.evsavia.mobileoffice.travel.beans;

import java.util.List;

public class TravelConfirmCurrentYearDataBean {


    /**
     * ItemsBean here resolves to the nested class, not the package-level ItemsBean, because the
     * nested member shadows it inside this class.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Because it is static, it needs no outer instance and can be created without a
     * TravelConfirmCurrentYearDataBean.
     */
    public static class ItemsBean {

        private String fldYear_xm;
        private String fldFdjrList_xm;
        private String fldGxrList_xm;

        public String getFldYear_xm() {
            return fldYear_xm;
        }

        public void setFldYear_xm(String fldYear_xm) {
            this.fldYear_xm = fldYear_xm;
        }

        public String getFldFdjrList_xm() {
            return fldFdjrList_xm;
        }

        public void setFldFdjrList_xm(String fldFdjrList_xm) {
            this.fldFdjrList_xm = fldFdjrList_xm;
        }

        public String getFldGxrList_xm() {
            return fldGxrList_xm;
        }

        public void setFldGxrList_xm(String fldGxrList_xm) {
            this.fldGxrList_xm = fldGxrList_xm;
        }
    }
}
