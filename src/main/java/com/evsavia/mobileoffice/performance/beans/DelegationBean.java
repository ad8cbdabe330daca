package com.evsavia.mobileoffice.performance.beans;

import java.util.List;

/**
 * 代授权列表
 */
public class DelegationBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int Id;
        private String FromUserName;//授权人
        private String ToUserName;//被授权人
        private String ToUserEmpNo;//被授权人工号

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getFromUserName() {
            return FromUserName;
        }

        public void setFromUserName(String FromUserName) {
            this.FromUserName = FromUserName;
        }

        public String getToUserName() {
            return ToUserName;
        }

        public void setToUserName(String ToUserName) {
            this.ToUserName = ToUserName;
        }

        public String getToUserEmpNo() {
            return ToUserEmpNo;
        }

        public void setToUserEmpNo(String ToUserEmpNo) {
            this.ToUserEmpNo = ToUserEmpNo;
        }
    }
}
