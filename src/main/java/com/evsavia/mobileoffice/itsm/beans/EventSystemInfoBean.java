package com.evsavia.mobileoffice.itsm.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 事件工单的系统（三级）
 */
public class EventSystemInfoBean implements IPickerViewData {
    private String id;
    private String text;
    private List<ChildrenBeanX> children;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }

    public static class ChildrenBeanX implements IPickerViewData {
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
}
