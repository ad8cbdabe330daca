package com.evsavia.mobileoffice.performance.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 考核类型列表
 */
public class PerformanceTypeListBean {

    private String errorCode;
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IPickerViewData {
        private String text;//考核类型
        private String value;//类型编号

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String getPickerViewText() {
            return text;
        }
    }
}
