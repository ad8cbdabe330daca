/*
 * Wraps a list of DealTypeBean entries, each pairing a stored value with a display name so it can
 * be handed straight to a picker widget.
 */
package com.evsavia.mobileoffice.complaint.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class DealTypeBeanList {

    /**
     * 处理方式
     */
    private List<DealTypeBean> DealTypeList;

    public List<DealTypeBean> getDealTypeList() {
        return DealTypeList;
    }

    /**
     * No this. is needed because dealTypeList differs from the field DealTypeList in case.
     * Renaming the parameter to match the field would make it assign to itself.
     */
    public void setDealTypeList(List<DealTypeBean> dealTypeList) {
        DealTypeList = dealTypeList;
    }

    public static class DealTypeBean implements IPickerViewData {

        private String dealvalue;
        private String dealname;

        public DealTypeBean() {
        }

        public DealTypeBean(String dealvalue, String dealname) {
            this.dealvalue = dealvalue;
            this.dealname = dealname;
        }

        public String getDealvalue() {
            return dealvalue;
        }

        public void setDealvalue(String dealvalue) {
            this.dealvalue = dealvalue;
        }

        public String getDealname() {
            return dealname;
        }

        public void setDealname(String dealname) {
            this.dealname = dealname;
        }

        /**
         * The picker shows dealname only, so on screen entries are told apart by name while
         * dealvalue stays hidden. A null dealname gives the picker null text.
         */
        @Override
        public String getPickerViewText() {
            return dealname;
        }
    }
}
