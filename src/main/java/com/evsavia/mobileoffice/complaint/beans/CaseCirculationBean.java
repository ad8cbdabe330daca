/*
 * Holds the response for a complaint's case flow. The top level carries a message, a code and a
 * DataBean. The DataBean holds the flowchart list, with one FlowchartlistBean per step. Each step
 * carries det_state, det_name, dealUsername and subUsername as plain strings. The class does no
 * checking; it only stores and returns values.
 */
package com.evsavia.mobileoffice.complaint.beans;

import java.util.List;

/**
 * 投诉详情案件流转的bean
 */

public class CaseCirculationBean {

    /**
     * errorMessage : 获取数据成功
     * errorCode : 0
     */

    private String errorMessage;
    /**
     * Null until set, so callers should check it before reading the flowchart list.
     */
    private DataBean data;
    /**
     * Kept as a String, so a success check must compare the text "0", not the number 0.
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
     * Static nested, so a DataBean can be created without an outer CaseCirculationBean instance.
     */
    public static class DataBean {
        /**
         * The getter returns this list itself, not a copy, so changes made through it alter the
         * bean.
         */
        private List<FlowchartlistBean> flowchartlist;

        public List<FlowchartlistBean> getFlowchartlist() {
            return flowchartlist;
        }

        public void setFlowchartlist(List<FlowchartlistBean> flowchartlist) {
            this.flowchartlist = flowchartlist;
        }

        /**
         * One flow step. Its four fields are independent strings that are set separately and never
         * validated against each other.
         */
        public static class FlowchartlistBean {

            /**
             * Stored as text, so any state comparison is a string comparison done by the caller.
             */
            private String det_state;
            private String det_name;
            private String dealUsername;
            private String subUsername;

            public String getDet_state() {
                return det_state;
            }

            public void setDet_state(String det_state) {
                this.det_state = det_state;
            }

            public String getDet_name() {
                return det_name;
            }

            public void setDet_name(String det_name) {
                this.det_name = det_name;
            }

            public String getDealUsername() {
                return dealUsername;
            }

            public void setDealUsername(String dealUsername) {
                this.dealUsername = dealUsername;
            }

            public String getSubUsername() {
                return subUsername;
            }

            public void setSubUsername(String subUsername) {
                this.subUsername = subUsername;
            }
        }
    }
}
