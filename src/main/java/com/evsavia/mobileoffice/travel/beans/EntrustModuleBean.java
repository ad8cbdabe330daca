package com.evsavia.mobileoffice.travel.beans;

import java.util.List;

/**
 * 差旅委托授权
 */
public class EntrustModuleBean {
    private ItemsBean items;

    public ItemsBean getItems() {
        return items;
    }

    public static class ItemsBean {
        private String status;//授权状态 start:开启 stop:关闭
        private String type;//授权类型 "true":全部授权
        private String wtrname;//委托人
        private String bwtr;//被委托人编号
        private String bwtrname;//被委托人
        private String startDate;//开始时间
        private String endDate;//结束时间
        private List<AppListBean> appList;//按模块授权列表

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getWtrname() {
            return wtrname;
        }

        public String getBwtr() {
            return bwtr;
        }

        public String getBwtrname() {
            return bwtrname;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public List<AppListBean> getAppList() {
            return appList;
        }

        /**
         * 一个授权模块及其被委托人，提交时整体转成 JSON
         */
        public static class AppListBean {
            private String id;//模块ID
            private String name;//模块名称
            private String user;//被委托人编号
            private String username;//被委托人姓名

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUser() {
                return user;
            }

            public void setUser(String user) {
                this.user = user;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
