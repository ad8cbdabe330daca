/*
 * Holds two lists that travel together, one of EmployeeListBean rows and one of TreeListBean rows,
 * each row a flat record of string fields plus two bookkeeping properties. The outer class and
 * both nested classes implement Serializable, and the lists are ArrayLists, so Java serialization
 * can write the whole object graph at once. No method here fills, sorts or checks the lists.
 * Callers set them and read back exactly what they set.
 */
package com.evsavia.mobileoffice.sap.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class SAPGroupData implements Serializable {
    /**
     * Both lists stay null until their setter runs, because nothing creates an empty list by
     * default, so readers must handle null.
     */
    private ArrayList<EmployeeListBean> employeeList;
    private ArrayList<TreeListBean> treeList;

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes rows
     * changes this object too.
     */
    public ArrayList<EmployeeListBean> getEmployeeList() {
        return employeeList;
    }

    public void setEmployeeList(ArrayList<EmployeeListBean> employeeList) {
        this.employeeList = employeeList;
    }

    public ArrayList<TreeListBean> getTreeList() {
        return treeList;
    }

    public void setTreeList(ArrayList<TreeListBean> treeList) {
        this.treeList = treeList;
    }

    /**
     * Shares the field ZGLCJ with EmployeeListBean, but no method in this file pairs rows across
     * the two lists by it.
     */
    public static class TreeListBean implements Serializable {
        private String ZGLCJ;
        private String ZGCJZXL_TXT;
        private String ZGCJZXL;
        /**
         * __equalsCalc and __hashCodeCalc are ordinary stored properties. The class does not
         * override equals or hashCode, so comparisons stay by identity and these values take no
         * part in them.
         */
        private String __equalsCalc;
        private boolean __hashCodeCalc;

        public String getZGLCJ() {
            return ZGLCJ;
        }

        public void setZGLCJ(String ZGLCJ) {
            this.ZGLCJ = ZGLCJ;
        }

        public String getZGCJZXL() {
            return ZGCJZXL;
        }

        public void setZGCJZXL(String ZGCJZXL) {
            this.ZGCJZXL = ZGCJZXL;
        }

        public String getZGCJZXL_TXT() {
            return ZGCJZXL_TXT;
        }

        public void setZGCJZXL_TXT(String ZGCJZXL_TXT) {
            this.ZGCJZXL_TXT = ZGCJZXL_TXT;
        }

        public String get__equalsCalc() {
            return __equalsCalc;
        }

        public void set__equalsCalc(String __equalsCalc) {
            this.__equalsCalc = __equalsCalc;
        }

        public boolean is__hashCodeCalc() {
            return __hashCodeCalc;
        }

        public void set__hashCodeCalc(boolean __hashCodeCalc) {
            this.__hashCodeCalc = __hashCodeCalc;
        }
    }

    /**
     * Each setter stores its argument as given, null or empty included, and each getter returns it
     * unchanged.
     */
    public static class EmployeeListBean implements Serializable {
        private String ZGLCJ_TXT;
        private String PERSK;
        private String PTEXT;
        private String ZGLCJ;
        private String __equalsCalc;
        /**
         * Being a primitive boolean, this starts false and changes only through its setter.
         * Nothing in the class reads it.
         */
        private boolean __hashCodeCalc;

        public String getPERSK() {
            return PERSK;
        }

        public void setPERSK(String PERSK) {
            this.PERSK = PERSK;
        }

        public String getPTEXT() {
            return PTEXT;
        }

        public void setPTEXT(String PTEXT) {
            this.PTEXT = PTEXT;
        }

        public String getZGLCJ() {
            return ZGLCJ;
        }

        public void setZGLCJ(String ZGLCJ) {
            this.ZGLCJ = ZGLCJ;
        }

        public String getZGLCJ_TXT() {
            return ZGLCJ_TXT;
        }

        public void setZGLCJ_TXT(String ZGLCJ_TXT) {
            this.ZGLCJ_TXT = ZGLCJ_TXT;
        }

        public String get__equalsCalc() {
            return __equalsCalc;
        }

        public void set__equalsCalc(String __equalsCalc) {
            this.__equalsCalc = __equalsCalc;
        }

        public boolean is__hashCodeCalc() {
            return __hashCodeCalc;
        }

        public void set__hashCodeCalc(boolean __hashCodeCalc) {
            this.__hashCodeCalc = __hashCodeCalc;
        }
    }
}
