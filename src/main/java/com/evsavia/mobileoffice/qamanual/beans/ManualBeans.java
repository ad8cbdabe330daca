package com.evsavia.mobileoffice.qamanual.beans;

import java.util.List;

/**
 * 问答手册首页：热门标签与顶部标签
 */
public class ManualBeans {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private HotLabelBean hotLabel;
        private TopLabelBean topLabel;

        public HotLabelBean getHotLabel() {
            return hotLabel;
        }

        public void setHotLabel(HotLabelBean hotLabel) {
            this.hotLabel = hotLabel;
        }

        public TopLabelBean getTopLabel() {
            return topLabel;
        }

        public void setTopLabel(TopLabelBean topLabel) {
            this.topLabel = topLabel;
        }

        public static class HotLabelBean {
            private List<QAHotSearchBeans> data;

            public List<QAHotSearchBeans> getData() {
                return data;
            }

            public void setData(List<QAHotSearchBeans> data) {
                this.data = data;
            }
        }

        public static class TopLabelBean {
            private List<QATagBean> data;

            public List<QATagBean> getData() {
                return data;
            }

            public void setData(List<QATagBean> data) {
                this.data = data;
            }
        }
    }
}
