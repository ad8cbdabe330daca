/*
 * Holds one leave form's details as plain text fields, plus a list of nested records for the leave
 * cancellations made against it. Each accessor only reads or writes its own field, with no
 * parsing, checking or defaults, so every field stays null until its setter runs. Callers fill the
 * bean through setters and read it through getters, in any order. The bean and its nested record
 * type both implement Serializable, so an instance travels with its whole cancellation list as one
 * object graph.
 */
package com.evsavia.mobileoffice.modle;

import java.io.Serializable;
import java.util.List;

/**
 * The accessors keep the underscores of the field names, as in getWf_ins_id, so bean introspection
 * exposes properties such as wf_ins_id, and any mapping to these names must match that spelling
 * exactly. No serialVersionUID is declared, so changing the set of fields changes the computed one
 * and stops older serialized data from being read.
 */
public class WaitingCheckFormBeanInfo implements Serializable {
    private String wf_ins_id;//标识号
    /**
     * Because this is text, the resubmission marker noted beside it must be checked as the string
     * "-1". A numeric comparison needs parsing first, and null or empty text passes through
     * unchanged.
     */
    private String wf_num;//审批轮次-1表示需要重新提交
    private String pernr;//人员编号
    private String ename;//姓名
    private String orgtx;//部门
    private String stext;//岗位性质（常规岗或协理岗）
    private String hcont;//联系方式
    private String status_txt;//状态
    /**
     * Each period is split into a date field and a time field, such as begda with beguz and endda
     * with enduz. Nothing here joins them or checks that the end follows the start.
     */
    private String begda;//休假开始日期
    private String endda;//休假结束日期
    private String beguz;//休假开始时间
    private String enduz;//休假结束时间
    /**
     * hcatb, hcatb_txt, hcate_txt and hcate are four independent fields: setting one never updates
     * the others, so a caller that shows a value and its text must set both.
     */
    private String hcatb;//剩余病假天数-按公式编号
    private String hcatb_txt;//剩余病假天数-按公式
    private String hcate_txt;//剩余病假天数-按名称
    private String hcate;//剩余病假天数-按名称 for 5
    /**
     * leave_days is numeric in meaning but stored as text, so callers must parse it before any
     * arithmetic.
     */
    private String leave_days;//假期天数-按名称 for 5
    private String calday;//当前日期
    /**
     * The three period pairs from begda_br to enduz_x each pair a start with an end, and like the
     * main leave period they are unvalidated text.
     */
    private String begda_br;//三级故享休假产假开始日期
    private String endda_br;//三级故享休假产假结束日期
    private String beguz_s;//三级故享休假留产护理开始日期
    private String enduz_s;//三级故享休假留产护理结束日期
    private String beguz_x;//三级故享休假哺乳假开始日期
    private String enduz_x;//三级故享休假哺乳假结束日期
    private String pr_sub_num;//报销悦己假提交的次数
    private String pass_relative_desc;//采用文化节假期时间
    private String l_type_txt;//假期类型
    /**
     * isabroad is a String flag rather than a boolean, so its unset value is null. The destination
     * and the broad dates below are kept whether or not it is set.
     */
    private String isabroad;//是否出国
    private String begda_broad;//出国开始时间
    private String endda_broad;//出国结束时间
    private String destination;//出国目的地
    private String reason;//请假事由
    private String a_comment;//备注
    private String distance;//工作地点
    /**
     * Stored and returned by reference with no copy, so edits to the list after set or get are
     * seen through the bean. The list's own class must be Serializable for the bean to serialize.
     */
    private List<ResumeLeave> resumeLeaves;//销假情况
    private String status;//单据状态
    private String check_comment;//审批状态

    public String getWf_ins_id() {
        return wf_ins_id;
    }

    public void setWf_ins_id(String wf_ins_id) {
        this.wf_ins_id = wf_ins_id;
    }

    public String getWf_num() {
        return wf_num;
    }

    public void setWf_num(String wf_num) {
        this.wf_num = wf_num;
    }

    public String getPernr() {
        return pernr;
    }

    public void setPernr(String pernr) {
        this.pernr = pernr;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getOrgtx() {
        return orgtx;
    }

    public void setOrgtx(String orgtx) {
        this.orgtx = orgtx;
    }

    public String getStext() {
        return stext;
    }

    public void setStext(String stext) {
        this.stext = stext;
    }

    public String getHcont() {
        return hcont;
    }

    public void setHcont(String hcont) {
        this.hcont = hcont;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public String getBegda() {
        return begda;
    }

    public void setBegda(String begda) {
        this.begda = begda;
    }

    public String getEndda() {
        return endda;
    }

    public void setEndda(String endda) {
        this.endda = endda;
    }

    public String getBeguz() {
        return beguz;
    }

    public void setBeguz(String beguz) {
        this.beguz = beguz;
    }

    public String getEnduz() {
        return enduz;
    }

    public void setEnduz(String enduz) {
        this.enduz = enduz;
    }

    public String getHcatb() {
        return hcatb;
    }

    public void setHcatb(String hcatb) {
        this.hcatb = hcatb;
    }

    public String getHcatb_txt() {
        return hcatb_txt;
    }

    public void setHcatb_txt(String hcatb_txt) {
        this.hcatb_txt = hcatb_txt;
    }

    public String getHcate_txt() {
        return hcate_txt;
    }

    public void setHcate_txt(String hcate_txt) {
        this.hcate_txt = hcate_txt;
    }

    public String getHcate() {
        return hcate;
    }

    public void setHcate(String hcate) {
        this.hcate = hcate;
    }

    public String getLeave_days() {
        return leave_days;
    }

    public void setLeave_days(String leave_days) {
        this.leave_days = leave_days;
    }

    public String getCalday() {
        return calday;
    }

    public void setCalday(String calday) {
        this.calday = calday;
    }

    public String getBegda_br() {
        return begda_br;
    }

    public void setBegda_br(String begda_br) {
        this.begda_br = begda_br;
    }

    public String getEndda_br() {
        return endda_br;
    }

    public void setEndda_br(String endda_br) {
        this.endda_br = endda_br;
    }

    public String getBeguz_s() {
        return beguz_s;
    }

    public void setBeguz_s(String beguz_s) {
        this.beguz_s = beguz_s;
    }

    public String getEnduz_s() {
        return enduz_s;
    }

    public void setEnduz_s(String enduz_s) {
        this.enduz_s = enduz_s;
    }

    public String getBeguz_x() {
        return beguz_x;
    }

    public void setBeguz_x(String beguz_x) {
        this.beguz_x = beguz_x;
    }

    public String getEnduz_x() {
        return enduz_x;
    }

    public void setEnduz_x(String enduz_x) {
        this.enduz_x = enduz_x;
    }

    public String getPr_sub_num() {
        return pr_sub_num;
    }

    public void setPr_sub_num(String pr_sub_num) {
        this.pr_sub_num = pr_sub_num;
    }

    public String getPass_relative_desc() {
        return pass_relative_desc;
    }

    public void setPass_relative_desc(String pass_relative_desc) {
        this.pass_relative_desc = pass_relative_desc;
    }

    public String getIsabroad() {
        return isabroad;
    }

    public void setIsabroad(String isabroad) {
        this.isabroad = isabroad;
    }

    public String getBegda_broad() {
        return begda_broad;
    }

    public void setBegda_broad(String begda_broad) {
        this.begda_broad = begda_broad;
    }

    public String getEndda_broad() {
        return endda_broad;
    }

    public void setEndda_broad(String endda_broad) {
        this.endda_broad = endda_broad;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getA_comment() {
        return a_comment;
    }

    public void setA_comment(String a_comment) {
        this.a_comment = a_comment;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<ResumeLeave> getResumeLeaves() {
        return resumeLeaves;
    }

    public void setResumeLeaves(List<ResumeLeave> resumeLeaves) {
        this.resumeLeaves = resumeLeaves;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCheck_comment() {
        return check_comment;
    }

    public void setCheck_comment(String check_comment) {
        this.check_comment = check_comment;
    }

    public String getL_type_txt() {
        return l_type_txt;
    }

    public void setL_type_txt(String l_type_txt) {
        this.l_type_txt = l_type_txt;
    }

    /**
     * Static, so each record can exist and serialize without an enclosing bean instance. It reuses
     * the outer class's field names begda, beguz, endda and enduz, but these are separate fields
     * of this record and hold the cancelled period, not the leave period.
     */
    public static class ResumeLeave implements Serializable {
        private String begda;//销假开始日期
        private String beguz;//销假开始时间
        private String endda;//销假结束日期
        private String enduz;//销假结束时间
        /**
         * cancel is a String rather than a boolean, so its unset value is null, and the class does
         * not restrict what text it holds.
         */
        private String cancel;//是否取消
        private String l_type_desc;//假期类型

        public String getL_type_desc() {
            return l_type_desc;
        }

        public void setL_type_desc(String l_type_desc) {
            this.l_type_desc = l_type_desc;
        }

        public String getEndda() {
            return endda;
        }

        public void setEndda(String endda) {
            this.endda = endda;
        }

        public String getBegda() {
            return begda;
        }

        public void setBegda(String begda) {
            this.begda = begda;
        }

        public String getBeguz() {
            return beguz;
        }

        public void setBeguz(String beguz) {
            this.beguz = beguz;
        }

        public String getEnduz() {
            return enduz;
        }

        public void setEnduz(String enduz) {
            this.enduz = enduz;
        }

        public String getCancel() {
            return cancel;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }
    }

}
