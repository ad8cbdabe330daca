/*
 * Holds a count, a page index and a list of WaitDealBean rows, each row a flat set of string
 * columns for one complaint. The three top-level fields are set independently, so totalcount need
 * not equal the size of the list. The list is stored and returned by reference and is null until
 * set.
 */
package com.evsavia.mobileoffice.complaint.beans;

import java.util.List;

public class ComplaintListBean {

    /**
     * An int, so it reads 0 when never set, while pageindex, a String, reads null. Code that tests
     * for "no data" must treat the two fields differently.
     */
    private int totalcount;
    private String pageindex;

    private List<WaitDealBean> WaitDeal;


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

    public List<WaitDealBean> getWaitDeal() {
        return WaitDeal;
    }

    /**
     * The parameter has the field's exact name, so this. is what sends the value to the field.
     * Without it the parameter would be assigned to itself and WaitDeal would stay null.
     */
    public void setWaitDeal(List<WaitDealBean> WaitDeal) {
        this.WaitDeal = WaitDeal;
    }

    /**
     * Its time field is accepttime, while ComplaintDetailData has accept_time, so values moved
     * between the two must be mapped by hand. complid, compl_custname, accept_channel,
     * accept_username and compl_agentname share their names with that class.
     */
    public static class WaitDealBean {

        private String complid;//投诉id
        private String channelname;//来源渠道
        private String compl_custname;//投保人姓名
        private String accept_channel;//受理渠道
        private String orgname;//机构名称
        private String depname;//部名称
        private String sheet_status;//单据状态
        private String resolveeff;//受理时效

        private String accept_username;//受理员工

        private String compl_agentname;//业务员
        private String accepttime;//受理时间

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

        public String getSheet_status() {
            return sheet_status;
        }

        public void setSheet_status(String sheet_status) {
            this.sheet_status = sheet_status;
        }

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
