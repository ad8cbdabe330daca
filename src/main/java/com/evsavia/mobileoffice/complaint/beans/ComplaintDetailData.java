/*
 * Carries one complaint's full record as plain mutable state: a result code and message, flat
 * string fields, and five lists of nested rows, two of whose row types are declared here as static
 * nested classes. Every field starts out null and changes only through its own setter. No method
 * reads one field to work out another, so nothing checks that the fields agree with each other.
 * Setters keep the given reference and getters hand the same object back, so a list passed in
 * stays shared with whoever supplied it. Calls may come in any order.
 */
package com.evsavia.mobileoffice.complaint.beans;

import java.util.List;

public class ComplaintDetailData {

    /**
     * Kept as text like every other field. This class never tests it, so the caller decides what a
     * value means, and the rest of the object may be filled in or left null whatever it holds.
     */
    private String resultcode;
    private String resultmsg;

    /**
     * complid is also a field name of WaitDealBean in ComplaintListBean; nothing here checks that
     * the two values match.
     */
    private String complid;
    private String compl_agentname; //业务员
    /**
     * The two work-time strings are stored as given, with no parsing. Nothing checks their order
     * or format against each other, so any pair is accepted and returned unchanged.
     */
    private String compl_workstatime; //开始工作时间
    private String compl_workendtime; //终止时间
    private String compl_managecode; //机构代码
    private String compl_busycode;//销售区域
    private String compl_agentgrade;//业务员级别
    /**
     * The accessors getCmopl_agenttel and setCmopl_agenttel repeat this field's spelling exactly,
     * so code that reaches this value goes through those exact method names.
     */
    private String cmopl_agenttel;//固定电话
    private String compl_agentphone;//移动电话
    private String compl_agentpostalcode;//邮政编码
    private String compl_chargename;//负责人
    private String compl_chargetel;//负责人电话
    private String compl_channelcode;//销售渠道
    private String compl_agentaddress;//业务员通讯地址
    private String accept_channel;//受理渠道
    private String compl_channel;//属于渠道
    private String compl_channeldep;//部门
    /**
     * Stored as given, with no conversion to a date type. Sorting or comparing these values needs
     * parsing by the caller, unless every value shares one fixed-width format.
     */
    private String compl_time;//投诉时间
    private String accept_time;//受理时间
    private String accept_type;//受理方式
    /**
     * A single string rather than an enum, so any value the setter receives is kept, including
     * null or an empty string.
     */
    private String treftype;//故障类型
    /**
     * Held as strings rather than numbers, so a non-numeric or empty value is stored without
     * error, and any arithmetic needs the caller to parse first.
     */
    private String cust_reqstcash;
    private String cust_reqstmargin;

    /**
     * A single string on the complaint itself, with no link to the payout fields of
     * ComplInsurBean.
     */
    private String payments;

    private String accept_username;  //受理员工

    /**
     * Two separate strings; nothing here derives one from the other or compares them.
     */
    private String eff_req;
    private String accept_eff;
    /**
     * A String rather than a boolean, so whoever fills it chooses how the value is encoded. A null
     * here is distinct from any stored text.
     */
    private String compl_isgroup;
    private String compl_link;
    /**
     * Any string of any length is accepted; no trimming or length limit applies in this class.
     */
    private String compl_text;
    private String accept_mind;
    private String compl_custname;

    /**
     * Each field in this block is set on its own, so a partial record with some fields null is a
     * normal state.
     */
    private String category_sex;
    private String compl_category;
    private String compl_cardtype;
    private String compl_custcardId;
    private String compl_custtel;
    private String compl_custphone;
    private String compl_custaddress;


    /**
     * Each list below starts null, not empty, until its setter is called. Code that loops over one
     * must test for null first, or it throws NullPointerException.
     */
    private List<ComplCallMemo> callmemolist;

    /**
     * compl_insur and compl_insurlist hold different row types, and their sizes are independent;
     * nothing requires the same number of entries or a matching order.
     */
    private List<ComplInsurBean> compl_insur;   //保单信息

    private List<ComplInsurlistBean> compl_insurlist;
    private List<ComplProcessOpinion> complmemolist;  //处理意见

    /**
     * Typed to Compl_clgc; this class only stores and returns the list.
     */
    private List<Compl_clgc> compl_clgclist;   //分配信息





    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }



    public String getComplid() {
        return complid;
    }

    public void setComplid(String complid) {
        this.complid = complid;
    }

    public String getCompl_agentname() {
        return compl_agentname;
    }

    public void setCompl_agentname(String compl_agentname) {
        this.compl_agentname = compl_agentname;
    }

    public String getCompl_workstatime() {
        return compl_workstatime;
    }

    public void setCompl_workstatime(String compl_workstatime) {
        this.compl_workstatime = compl_workstatime;
    }

    public String getCompl_workendtime() {
        return compl_workendtime;
    }

    public void setCompl_workendtime(String compl_workendtime) {
        this.compl_workendtime = compl_workendtime;
    }

    public String getCompl_managecode() {
        return compl_managecode;
    }

    public void setCompl_managecode(String compl_managecode) {
        this.compl_managecode = compl_managecode;
    }

    public String getCompl_busycode() {
        return compl_busycode;
    }

    public void setCompl_busycode(String compl_busycode) {
        this.compl_busycode = compl_busycode;
    }

    public String getCompl_agentgrade() {
        return compl_agentgrade;
    }

    public void setCompl_agentgrade(String compl_agentgrade) {
        this.compl_agentgrade = compl_agentgrade;
    }

    public String getCmopl_agenttel() {
        return cmopl_agenttel;
    }

    public void setCmopl_agenttel(String cmopl_agenttel) {
        this.cmopl_agenttel = cmopl_agenttel;
    }

    public String getCompl_agentphone() {
        return compl_agentphone;
    }

    public void setCompl_agentphone(String compl_agentphone) {
        this.compl_agentphone = compl_agentphone;
    }

    public String getCompl_agentpostalcode() {
        return compl_agentpostalcode;
    }

    public void setCompl_agentpostalcode(String compl_agentpostalcode) {
        this.compl_agentpostalcode = compl_agentpostalcode;
    }

    public String getCompl_chargename() {
        return compl_chargename;
    }

    public void setCompl_chargename(String compl_chargename) {
        this.compl_chargename = compl_chargename;
    }

    public String getCompl_chargetel() {
        return compl_chargetel;
    }

    public void setCompl_chargetel(String compl_chargetel) {
        this.compl_chargetel = compl_chargetel;
    }

    public String getCompl_channelcode() {
        return compl_channelcode;
    }

    public void setCompl_channelcode(String compl_channelcode) {
        this.compl_channelcode = compl_channelcode;
    }

    public String getCompl_agentaddress() {
        return compl_agentaddress;
    }

    public void setCompl_agentaddress(String compl_agentaddress) {
        this.compl_agentaddress = compl_agentaddress;
    }

    public String getAccept_channel() {
        return accept_channel;
    }

    public void setAccept_channel(String accept_channel) {
        this.accept_channel = accept_channel;
    }

    public String getCompl_channel() {
        return compl_channel;
    }

    public void setCompl_channel(String compl_channel) {
        this.compl_channel = compl_channel;
    }

    public String getCompl_channeldep() {
        return compl_channeldep;
    }

    public void setCompl_channeldep(String compl_channeldep) {
        this.compl_channeldep = compl_channeldep;
    }

    public String getCompl_time() {
        return compl_time;
    }

    public void setCompl_time(String compl_time) {
        this.compl_time = compl_time;
    }

    public String getAccept_time() {
        return accept_time;
    }

    public void setAccept_time(String accept_time) {
        this.accept_time = accept_time;
    }

    public String getAccept_type() {
        return accept_type;
    }

    public void setAccept_type(String accept_type) {
        this.accept_type = accept_type;
    }

    public String getTreftype() {
        return treftype;
    }

    public void setTreftype(String treftype) {
        this.treftype = treftype;
    }

    public String getCust_reqstcash() {
        return cust_reqstcash;
    }

    public void setCust_reqstcash(String cust_reqstcash) {
        this.cust_reqstcash = cust_reqstcash;
    }

    public String getCust_reqstmargin() {
        return cust_reqstmargin;
    }

    public void setCust_reqstmargin(String cust_reqstmargin) {
        this.cust_reqstmargin = cust_reqstmargin;
    }

    public String getPayments() {
        return payments;
    }

    public void setPayments(String payments) {
        this.payments = payments;
    }

    public String getAccept_username() {
        return accept_username;
    }

    public void setAccept_username(String accept_username) {
        this.accept_username = accept_username;
    }

    public String getEff_req() {
        return eff_req;
    }

    public void setEff_req(String eff_req) {
        this.eff_req = eff_req;
    }

    public String getAccept_eff() {
        return accept_eff;
    }

    public void setAccept_eff(String accept_eff) {
        this.accept_eff = accept_eff;
    }

    public String getCompl_isgroup() {
        return compl_isgroup;
    }

    public void setCompl_isgroup(String compl_isgroup) {
        this.compl_isgroup = compl_isgroup;
    }

    public String getCompl_link() {
        return compl_link;
    }

    public void setCompl_link(String compl_link) {
        this.compl_link = compl_link;
    }

    public String getCompl_text() {
        return compl_text;
    }

    public void setCompl_text(String compl_text) {
        this.compl_text = compl_text;
    }

    public String getAccept_mind() {
        return accept_mind;
    }

    public void setAccept_mind(String accept_mind) {
        this.accept_mind = accept_mind;
    }

    public String getCompl_custname() {
        return compl_custname;
    }

    public void setCompl_custname(String compl_custname) {
        this.compl_custname = compl_custname;
    }

    public String getCategory_sex() {
        return category_sex;
    }

    public void setCategory_sex(String category_sex) {
        this.category_sex = category_sex;
    }

    public String getCompl_category() {
        return compl_category;
    }

    public void setCompl_category(String compl_category) {
        this.compl_category = compl_category;
    }

    public String getCompl_cardtype() {
        return compl_cardtype;
    }

    public void setCompl_cardtype(String compl_cardtype) {
        this.compl_cardtype = compl_cardtype;
    }

    public String getCompl_custcardId() {
        return compl_custcardId;
    }

    public void setCompl_custcardId(String compl_custcardId) {
        this.compl_custcardId = compl_custcardId;
    }

    public String getCompl_custtel() {
        return compl_custtel;
    }

    public void setCompl_custtel(String compl_custtel) {
        this.compl_custtel = compl_custtel;
    }

    public String getCompl_custphone() {
        return compl_custphone;
    }

    public void setCompl_custphone(String compl_custphone) {
        this.compl_custphone = compl_custphone;
    }

    public String getCompl_custaddress() {
        return compl_custaddress;
    }

    public void setCompl_custaddress(String compl_custaddress) {
        this.compl_custaddress = compl_custaddress;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result also changes this
     * object's contents.
     */
    public List<ComplCallMemo> getCallmemolist() {
        return callmemolist;
    }

    /**
     * Keeps the caller's reference with no copy and no null check. Passing null clears the list,
     * and later edits the caller makes to its own list show up here.
     */
    public void setCallmemolist(List<ComplCallMemo> callmemolist) {
        this.callmemolist = callmemolist;
    }

    public List<ComplInsurBean> getCompl_insur() {
        return compl_insur;
    }

    public void setCompl_insur(List<ComplInsurBean> compl_insur) {
        this.compl_insur = compl_insur;
    }

    public List<ComplInsurlistBean> getCompl_insurlist() {
        return compl_insurlist;
    }

    public void setCompl_insurlist(List<ComplInsurlistBean> compl_insurlist) {
        this.compl_insurlist = compl_insurlist;
    }

    public List<ComplProcessOpinion> getComplmemolist() {
        return complmemolist;
    }

    public void setComplmemolist(List<ComplProcessOpinion> complmemolist) {
        this.complmemolist = complmemolist;
    }

    public List<Compl_clgc> getCompl_clgclist() {
        return compl_clgclist;
    }

    public void setCompl_clgclist(List<Compl_clgc> compl_clgclist) {
        this.compl_clgclist = compl_clgclist;
    }

    /**
     * One row of compl_insur. Every field is text, and each is read and written only through its
     * own getter and setter.
     */
    public static class ComplInsurBean {

        private String insurno;
        private String insur_code;
        /**
         * apply_date is a string with no date parsing, kept exactly as set.
         */
        private String  apply_date;
        private String          sum_insurfeed;
        private String          apply_cashpay;
        /**
         * The fields from here through other_payout are independent. No setter reads another
         * field, so the order of assignment does not matter.
         */
        private String balance_payout;
        private String total_payout;
        private String com_balance;
        private String emp_payout;
        private String empmanager1_payout;
        private String empmanager2_payout;
        private String proxyorg_payout;
        private String cust_payout;
        private String other_payout;
        /**
         * sum_payout is not derived from the fields above. For example, setting emp_payout to
         * "100" and cust_payout to "50" leaves sum_payout null until setSum_payout is called, so a
         * total and its parts can disagree.
         */
        private String sum_payout;

        public String getInsurno() {
            return insurno;
        }

        public void setInsurno(String insurno) {
            this.insurno = insurno;
        }

        public String getInsur_code() {
            return insur_code;
        }

        public void setInsur_code(String insur_code) {
            this.insur_code = insur_code;
        }

        public String getApply_date() {
            return apply_date;
        }

        public void setApply_date(String apply_date) {
            this.apply_date = apply_date;
        }

        public String getSum_insurfeed() {
            return sum_insurfeed;
        }

        public void setSum_insurfeed(String sum_insurfeed) {
            this.sum_insurfeed = sum_insurfeed;
        }

        public String getApply_cashpay() {
            return apply_cashpay;
        }

        public void setApply_cashpay(String apply_cashpay) {
            this.apply_cashpay = apply_cashpay;
        }

        public String getBalance_payout() {
            return balance_payout;
        }

        public void setBalance_payout(String balance_payout) {
            this.balance_payout = balance_payout;
        }

        public String getTotal_payout() {
            return total_payout;
        }

        public void setTotal_payout(String total_payout) {
            this.total_payout = total_payout;
        }

        public String getCom_balance() {
            return com_balance;
        }

        public void setCom_balance(String com_balance) {
            this.com_balance = com_balance;
        }

        public String getEmp_payout() {
            return emp_payout;
        }

        public void setEmp_payout(String emp_payout) {
            this.emp_payout = emp_payout;
        }

        public String getEmpmanager1_payout() {
            return empmanager1_payout;
        }

        public void setEmpmanager1_payout(String empmanager1_payout) {
            this.empmanager1_payout = empmanager1_payout;
        }

        public String getEmpmanager2_payout() {
            return empmanager2_payout;
        }

        public void setEmpmanager2_payout(String empmanager2_payout) {
            this.empmanager2_payout = empmanager2_payout;
        }

        public String getProxyorg_payout() {
            return proxyorg_payout;
        }

        public void setProxyorg_payout(String proxyorg_payout) {
            this.proxyorg_payout = proxyorg_payout;
        }

        public String getCust_payout() {
            return cust_payout;
        }

        public void setCust_payout(String cust_payout) {
            this.cust_payout = cust_payout;
        }

        public String getOther_payout() {
            return other_payout;
        }

        public void setOther_payout(String other_payout) {
            this.other_payout = other_payout;
        }

        public String getSum_payout() {
            return sum_payout;
        }

        /**
         * Overwrites the stored total only; the other payout fields are untouched.
         */
        public void setSum_payout(String sum_payout) {
            this.sum_payout = sum_payout;
        }
    }





    /**
     * One row of compl_insurlist, a separate type from ComplInsurBean. Its number field is
     * insur_no, while ComplInsurBean uses insurno, so code matching rows between the two lists
     * must read each through its own getter.
     */
    public static class ComplInsurlistBean {

        private String insur_no;
        private String groupid;
        private String applicant;
        private String insured;
        /**
         * Despite its name, validate is only a stored string; getValidate returns it and performs
         * no check.
         */
        private String validate;
        private String insur_code1;
        private String riskname;
        /**
         * cbcount is text, so its value must be parsed before any arithmetic and may be empty or
         * non-numeric.
         */
        private String cbcount;
        private String managecom;
        private String contstate;
        /**
         * flag is a free string rather than a boolean; this class does not restrict its possible
         * values.
         */
        private String flag;


        public String getInsur_no() {
            return insur_no;
        }

        public void setInsur_no(String insur_no) {
            this.insur_no = insur_no;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getApplicant() {
            return applicant;
        }

        public void setApplicant(String applicant) {
            this.applicant = applicant;
        }

        public String getInsured() {
            return insured;
        }

        public void setInsured(String insured) {
            this.insured = insured;
        }

        public String getValidate() {
            return validate;
        }

        public void setValidate(String validate) {
            this.validate = validate;
        }

        public String getInsur_code1() {
            return insur_code1;
        }

        public void setInsur_code1(String insur_code1) {
            this.insur_code1 = insur_code1;
        }

        public String getRiskname() {
            return riskname;
        }

        public void setRiskname(String riskname) {
            this.riskname = riskname;
        }

        public String getCbcount() {
            return cbcount;
        }

        public void setCbcount(String cbcount) {
            this.cbcount = cbcount;
        }

        public String getManagecom() {
            return managecom;
        }

        public void setManagecom(String managecom) {
            this.managecom = managecom;
        }

        public String getContstate() {
            return contstate;
        }

        public void setContstate(String contstate) {
            this.contstate = contstate;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }

}
