/*
 * Models a response made of an error code, an error message and a data payload. The payload holds
 * Android and iOS URL strings and a list of per-function entries, each with a flag plus Android
 * and iOS version, content and control strings. All three types only store and return values;
 * getters hand back the stored references, and anything unset stays null. Both nested types are
 * static, so each can be built on its own, and serializing one does not pull in an enclosing
 * object.
 */
package com.evsavia.mobileoffice.modle;

import java.io.Serializable;
import java.util.List;

public class FunctionFlagBean implements Serializable{

    /**
     * errorCode is a String, so any check against it is textual: "0" and "00" are different
     * values.
     */
    private String errorCode;
    private String errorMessage;
    /**
     * data is null until setData runs, so a chain like getData().getFunctionVersionList() needs a
     * null check at each step.
     */
    private DataBean data;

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
     * DataBean is a static nested class, so it can be created without a FunctionFlagBean instance.
     * Like its enclosing class, it implements Serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * The Android and iOS URLs are stored independently, and either may be null without
         * affecting the other.
         */
        private String versionUrlandroid;
        private String versionUrlios;
        /**
         * The list is stored as given, in the caller's order, with no copy and no sorting.
         */
        private List<FunctionVersionListBean> functionVersionList;

        public String getVersionUrlios() {
            return versionUrlios;
        }

        public void setVersionUrlios(String versionUrlios) {
            this.versionUrlios = versionUrlios;
        }

        public String getVersionUrlandroid() {
            return versionUrlandroid;
        }

        public void setVersionUrlandroid(String versionUrlandroid) {
            this.versionUrlandroid = versionUrlandroid;
        }

        public List<FunctionVersionListBean> getFunctionVersionList() {
            return functionVersionList;
        }

        public void setFunctionVersionList(List<FunctionVersionListBean> functionVersionList) {
            this.functionVersionList = functionVersionList;
        }

        /**
         * Being static inside DataBean, this type is referred to as
         * FunctionFlagBean.DataBean.FunctionVersionListBean and is built with a plain new.
         */
        public static class FunctionVersionListBean implements Serializable {

            /**
             * Nothing here requires distinct functionFlag values, so duplicate entries in the list
             * are kept as they are.
             */
            private String functionFlag;
            private String functionVersionIosControl;
            /**
             * Versions are stored as Strings and never parsed here; compared as text, "1.10" would
             * sort before "1.9".
             */
            private String functionVersionAndroid;
            private String functionVersionAndroidControl;
            private String functionVersionContentIos;
            private String functionVersionIos;
            private String functionVersionContentAndroid;

            public String getFunctionVersionIos() {
                return functionVersionIos;
            }

            public void setFunctionVersionIos(String functionVersionIos) {
                this.functionVersionIos = functionVersionIos;
            }

            public String getFunctionVersionContentIos() {
                return functionVersionContentIos;
            }

            public void setFunctionVersionContentIos(String functionVersionContentIos) {
                this.functionVersionContentIos = functionVersionContentIos;
            }

            public String getFunctionVersionAndroid() {
                return functionVersionAndroid;
            }

            public void setFunctionVersionAndroid(String functionVersionAndroid) {
                this.functionVersionAndroid = functionVersionAndroid;
            }

            public String getFunctionVersionContentAndroid() {
                return functionVersionContentAndroid;
            }

            public void setFunctionVersionContentAndroid(String functionVersionContentAndroid) {
                this.functionVersionContentAndroid = functionVersionContentAndroid;
            }

            public String getFunctionVersionAndroidControl() {
                return functionVersionAndroidControl;
            }

            public void setFunctionVersionAndroidControl(String functionVersionAndroidControl) {
                this.functionVersionAndroidControl = functionVersionAndroidControl;
            }

            public String getFunctionVersionIosControl() {
                return functionVersionIosControl;
            }

            public void setFunctionVersionIosControl(String functionVersionIosControl) {
                this.functionVersionIosControl = functionVersionIosControl;
            }

            public String getFunctionFlag() {
                return functionFlag;
            }

            public void setFunctionFlag(String functionFlag) {
                this.functionFlag = functionFlag;
            }
        }
    }
}
