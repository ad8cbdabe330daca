package com.evsavia.mobileoffice.travel.beans;

import java.util.List;

/**
 * 驳回信息：可驳回到的节点
 */
public class TravelRejectResultBean {
    private String strDenySubmit;//驳回后提交方式："1" 提交到当前节点
    private String strDenySubmitEdit;//"yes" 可修改提交方式
    private List<ItemsBean> items;

    public String getStrDenySubmit() {
        return strDenySubmit;
    }

    public String getStrDenySubmitEdit() {
        return strDenySubmitEdit;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String id;//节点ID
        private String name;//节点名称
        private String strSpgz;//审批规则
        private String tmpeditable;
        private String tmpidxeditable;
        private String tmpidxnew;
        private boolean inconfigscope;
        private List<UserBean> user;//处理人

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStrSpgz() {
            return strSpgz;
        }

        public String getTmpeditable() {
            return tmpeditable;
        }

        public String getTmpidxeditable() {
            return tmpidxeditable;
        }

        public String getTmpidxnew() {
            return tmpidxnew;
        }

        public boolean isInconfigscope() {
            return inconfigscope;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public static class UserBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
