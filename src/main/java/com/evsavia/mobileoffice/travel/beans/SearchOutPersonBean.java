package com.evsavia.mobileoffice.travel.beans;

import java.util.List;

/**
 * 外部人员搜索结果
 */
public class SearchOutPersonBean {
    private List<DoclistBean> doclist;

    public List<DoclistBean> getDoclist() {
        return doclist;
    }

    public static class DoclistBean {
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
