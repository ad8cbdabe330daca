package com.evsavia.mobileoffice.travel.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 差旅申请的基础数据：申请单号、出差类型、证件类型、交通工具、预算项目等
 */
public class PersonCommomInfoBean {
    private String strUnid;//申请单号
    private String unid;
    private String departmentCode;//部门代码
    private String travelPath;//审批路径
    private List<CclxBean> cclx;//出差类型
    private List<OldcclxBean> oldcclx;//出差类型（旧）
    private List<ZjlxBean> zjlx;//证件类型
    private List<JtgjBean> jtgj;//交通工具
    private List<YsccBean> yscc;//预算项目
    private List<DepyslistBean> depyslist;//部门预算
    private List<CxrzgzjBean> cxrzgzj;//出行人最高职级

    public String getStrUnid() {
        return strUnid;
    }

    public String getUnid() {
        return unid;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getTravelPath() {
        return travelPath;
    }

    public List<CclxBean> getCclx() {
        return cclx;
    }

    public List<OldcclxBean> getOldcclx() {
        return oldcclx;
    }

    public List<ZjlxBean> getZjlx() {
        return zjlx;
    }

    public List<JtgjBean> getJtgj() {
        return jtgj;
    }

    public List<YsccBean> getYscc() {
        return yscc;
    }

    public List<DepyslistBean> getDepyslist() {
        return depyslist;
    }

    public List<CxrzgzjBean> getCxrzgzj() {
        return cxrzgzj;
    }

    /**
     * 出差类型
     */
    public static class CclxBean implements IPickerViewData, Serializable {
        private String text;

        public String getText() {
            return text;
        }

        @Override
        public String getPickerViewText() {
            return text;
        }
    }

    /**
     * 出差类型（旧）
     */
    public static class OldcclxBean implements IPickerViewData, Serializable {
        private String text;

        public String getText() {
            return text;
        }

        @Override
        public String getPickerViewText() {
            return text;
        }
    }

    /**
     * 出行范围
     */
    public static class CxfwBean implements IPickerViewData, Serializable {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String getPickerViewText() {
            return text;
        }
    }

    /**
     * 证件类型
     */
    public static class ZjlxBean implements IPickerViewData, Serializable {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String getPickerViewText() {
            return text;
        }
    }

    /**
     * 交通工具
     */
    public static class JtgjBean implements Serializable {
        private String text;
        private String value;
        private boolean selected;//是否选中

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * 预算项目
     */
    public static class YsccBean implements IPickerViewData, Serializable {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String getPickerViewText() {
            return text;
        }
    }

    /**
     * 部门预算余额
     */
    public static class DepyslistBean implements Serializable {
        private String depid;//部门ID
        private String ysje;//预算余额

        public String getDepid() {
            return depid;
        }

        public String getYsje() {
            return ysje;
        }
    }

    /**
     * 出行人最高职级
     */
    public static class CxrzgzjBean implements IPickerViewData, Serializable {
        private String text;

        @Override
        public String getPickerViewText() {
            return text;
        }
    }

    /**
     * 成本中心
     */
    public static class CbzxBean implements Serializable {
    }
}
