package com.evsavia.mobileoffice.performance.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 考核名称列表
 */
public class PerformanceNameListBean {

    private String errorCode;
    private String errorMessage;
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IPickerViewData {
        private String text;//考核名称
        private String value;//考核编号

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
