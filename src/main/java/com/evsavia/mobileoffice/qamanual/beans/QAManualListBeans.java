package com.evsavia.mobileoffice.qamanual.beans;

import java.util.List;

/**
 * 问答手册列表（分页）
 */
public class QAManualListBeans {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private int count;//总条数
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private int MId;//手册编号
            private String ManualName;//手册名称
            private String PublishDate;//发布日期

            public int getMId() {
                return MId;
            }

            public void setMId(int MId) {
                this.MId = MId;
            }

            public String getManualName() {
                return ManualName;
            }

            public void setManualName(String ManualName) {
                this.ManualName = ManualName;
            }

            public String getPublishDate() {
                return PublishDate;
            }

            public void setPublishDate(String PublishDate) {
                this.PublishDate = PublishDate;
            }
        }
    }
}
