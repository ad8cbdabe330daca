/*
 * Models one page of reviewed complaints. The page holds a total count, a page index and a YetDeal
 * list. Each YetDealBean in the list carries a complaint's id, organisation, channel fields,
 * acceptance time, resolveeff, customer and agent names, accepting user and department name, all
 * as strings. The bean only stores and returns values, with no checks.
 */
package com.evsavia.mobileoffice.complaint.beans;

import java.util.List;

/**
 * 已经审核的投诉建议列表实体类
 */

public class ComplaintCheckListBean {
   /**
     * pageindex : 1
     * totalcount  : 1
     */

    private int totalcount;

    /**
     * Unlike totalcount, this is a String, so paging arithmetic must parse it first; for example
     * "1" must become 1 before adding one for the next page.
     */
    private String pageindex;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<YetDealBean> YetDeal;

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public String getPageindex() {
        return pageindex;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public List<YetDealBean> getYetDeal() {
        return YetDeal;
    }

    public void setYetDeal(List<YetDealBean> YetDeal) {
        this.YetDeal = YetDeal;
    }

    /**
     * One reviewed complaint row. Every field is an independent String with no defaults, so unset
     * fields stay null.
     */
    public static class YetDealBean {

        private String complid;
        private String orgname;
        /**
         * accept_channel and channelname are separate fields, set independently; nothing here
         * keeps them consistent.
         */
        private String accept_channel;
        /**
         * Accept time is stored as raw text, so ordering rows by it compares strings unless the
         * caller parses them.
         */
        private String accepttime;
        private String resolveeff;
        private String compl_custname;
        private String channelname;
        private String compl_agentname;
        private String accept_username;
        private String depname;


        public String getCompl_custname() {
            return compl_custname;
        }

        public void setCompl_custname(String compl_custname) {
            this.compl_custname = compl_custname;
        }

        public String getChannelname() {
            return channelname;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

        /**
         * complid is the only field that looks like an identifier, but nothing here enforces
         * uniqueness or non-null.
         */
        public String getComplid() {
            return complid;
        }

        public void setComplid(String complid) {
            this.complid = complid;
        }


        public String getAccept_channel() {
            return accept_channel;
        }

        public void setAccept_channel(String accept_channel) {
            this.accept_channel = accept_channel;
        }

        public String getAccepttime() {
            return accepttime;
        }

        public void setAccepttime(String accepttime) {
            this.accepttime = accepttime;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        /**
         * resolveeff is stored and returned unchanged, with no range or format check.
         */
        public String getResolveeff() {
            return resolveeff;
        }

        public void setResolveeff(String resolveeff) {
            this.resolveeff = resolveeff;
        }

        public String getCompl_agentname() {
            return compl_agentname;
        }

        public void setCompl_agentname(String compl_agentname) {
            this.compl_agentname = compl_agentname;
        }

        public String getAccept_username() {
            return accept_username;
        }

        public void setAccept_username(String accept_username) {
            this.accept_username = accept_username;
        }

        public String getDepname() {
            return depname;
        }

        public void setDepname(String depname) {
            this.depname = depname;
        }
    }
}
