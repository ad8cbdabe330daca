/*
 * Splits PersonBean records into a confirmed list and an unconfirmed list, each stored by
 * reference exactly as passed to its setter. Both this holder and PersonBean implement
 * Serializable, so the structure can go through Java serialization as long as the List
 * implementations used are serializable too. Nothing here moves a person between the lists or
 * checks that each PersonBean's IsConfirm flag matches the list it sits in.
 */
package com.evsavia.mobileoffice.performance.beans;

import java.io.Serializable;
import java.util.List;

public class PerformancePersonRelationList implements Serializable {

    private List<PersonBean> ConfirmedList;
    private List<PersonBean> UnConfirmedList;

    public List<PersonBean> getConfirmedList() {
        return ConfirmedList;
    }

    /**
     * Stores the given list itself, without copying it or checking for null; the same applies to
     * setUnConfirmedList.
     */
    public void setConfirmedList(List<PersonBean> confirm) {
        this.ConfirmedList = confirm;
    }

    public List<PersonBean> getUnConfirmedList() {
        return UnConfirmedList;
    }

    public void setUnConfirmedList(List<PersonBean> unconfirm) {
        this.UnConfirmedList = unconfirm;
    }

    /**
     * Every field is a String except IsConfirm. With no serialVersionUID declared, Java computes
     * one from the class structure, so adding or removing a field changes it and copies serialized
     * before that change can no longer be read.
     */
    public static class PersonBean implements Serializable {

        private String ID;
        private String OrgName;
        private String OrgNO;
        private String Office;
        private String EmpName;
        private String AssName;
        private String Year;
        /**
         * MainManager, FenManager, GeneralManager and OfficeManager are four separate String
         * slots; nothing here orders them or requires any to be set.
         */
        private String MainManager;
        private String FenManager;
        private String GeneralManager;
        private String OfficeManager;
        private String EmpNO;
        private String Prin;
        private boolean IsConfirm;

        public String getOfficeManager() {
            return OfficeManager;
        }

        public void setOfficeManager(String officeManager) {
            OfficeManager = officeManager;
        }

        public String getPrin() {
            return Prin;
        }

        public void setPrin(String prin) {
            Prin = prin;
        }

        public String getAssName() {
            return AssName;
        }

        public void setAssName(String assName) {
            AssName = assName;
        }

        public String getEmpNO() {
            return EmpNO;
        }

        public void setEmpNO(String empNO) {
            EmpNO = empNO;
        }

        public String getOrgName() {
            return OrgName;
        }

        public void setOrgName(String orgName) {
            OrgName = orgName;
        }

        /**
         * The getter's name makes bean introspection report a boolean property named isConfirm.
         */
        public boolean isIsConfirm() {
            return IsConfirm;
        }

        public void setIsConfirm(boolean isConfirm) {
            IsConfirm = isConfirm;
        }

        public String getYear() {
            return Year;
        }

        public void setYear(String year) {
            Year = year;
        }

        public String getGeneralManager() {
            return GeneralManager;
        }

        public void setGeneralManager(String generalManager) {
            GeneralManager = generalManager;
        }

        public String getMainManager() {
            return MainManager;
        }

        public void setMainManager(String mainManager) {
            MainManager = mainManager;
        }

        public String getFenManager() {
            return FenManager;
        }

        public void setFenManager(String fenManager) {
            FenManager = fenManager;
        }

        public String getEmpName() {
            return EmpName;
        }

        /**
         * The parameter is named EmppolyeeName, but it is stored in EmpName, the field behind
         * getEmpName.
         */
        public void setEmpName(String EmppolyeeName) {
            this.EmpName = EmppolyeeName;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getOrgNO() {
            return OrgNO;
        }

        public void setOrgNO(String OrgNO) {
            this.OrgNO = OrgNO;
        }

        public String getOffice() {
            return Office;
        }

        public void setOffice(String Office) {
            this.Office = Office;
        }
    }
}
