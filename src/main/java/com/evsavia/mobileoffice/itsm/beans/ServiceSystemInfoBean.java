package com.evsavia.mobileoffice.itsm.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 服务工单的系统（两级）
 */
public class ServiceSystemInfoBean implements IPickerViewData {
    private String id;
    private String text;
    private List<ChildrenBean> children;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }

    public static class ChildrenBean implements IPickerViewData {
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        @Override
        public String getPickerViewText() {
            return text;
        }
    }
}
