/*
 * Holds a reply made of an error code and message beside a nested DataBean with user and
 * face-check settings. The getters and setters only store and return values. Nothing here checks
 * whether data is present when an error code is set, so a reader has to test data for null before
 * using it.
 */
package com.evsavia.mobileoffice.modle;

import java.util.ArrayList;

public class LoginFaceBean {

    private DataBean data;
    private String errorMessage;
    /**
     * The error code is text, so checks against expected codes must be string comparisons, not
     * numeric ones.
     */
    private String errorCode;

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
     * The nested payload. All of its fields are Strings except liveList, so values such as counts,
     * times and flags like isServerDet need parsing or string comparison by the caller.
     */
    public static class DataBean {
        private String faceState;
        private String faceappser;
        private String faceserver;
        private String licence;
        private String isServerDet;
        /**
         * liveCount and liveTime hold number-like values as text; "3", for example, must be parsed
         * to 3 before use, and the caller must handle null or non-numeric text.
         */
        private String liveCount;
        private String liveTime;
        private String faceappid;
        private String userCode;
        private String userName;
        /**
         * Declared as ArrayList rather than List, so setLiveList accepts only that concrete type;
         * its Integer elements are boxed and may be null, and a null element would throw on
         * unboxing to int.
         */
        private ArrayList<Integer> liveList;

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public ArrayList<Integer> getLiveList() {
            return liveList;
        }

        public void setLiveList(ArrayList<Integer> liveList) {
            this.liveList = liveList;
        }


        public String getFaceappid() {
            return faceappid;
        }

        public void setFaceappid(String faceappid) {
            this.faceappid = faceappid;
        }

        public String getLicence() {
            return licence;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }

        public String getIsServerDet() {
            return isServerDet;
        }

        public void setIsServerDet(String isServerDet) {
            this.isServerDet = isServerDet;
        }

        public String getLiveTime() {
            return liveTime;
        }

        public void setLiveTime(String liveTime) {
            this.liveTime = liveTime;
        }

        public String getFaceState() {
            return faceState;
        }

        public void setFaceState(String faceState) {
            this.faceState = faceState;
        }

        public String getFaceserver() {
            return faceserver;
        }

        public void setFaceserver(String faceserver) {
            this.faceserver = faceserver;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getLiveCount() {
            return liveCount;
        }

        public void setLiveCount(String liveCount) {
            this.liveCount = liveCount;
        }

        public String getFaceappser() {
            return faceappser;
        }

        public void setFaceappser(String faceappser) {
            this.faceappser = faceappser;
        }
    }
}
