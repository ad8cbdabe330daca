package com.evsavia.mobileoffice.travel.beans;

import java.util.List;

/**
 * 外部人员列表
 */
public class OutPersonBean {
    private List<WqrylistBean> wqrylist;

    public List<WqrylistBean> getWqrylist() {
        return wqrylist;
    }

    public static class WqrylistBean {
        private String name;//姓名
        private String rankName;//职级

        public String getName() {
            return name;
        }

        public String getRankName() {
            return rankName;
        }
    }
}
