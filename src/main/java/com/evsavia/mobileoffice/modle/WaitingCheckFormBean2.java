package com.evsavia.mobileoffice.modle;

/**
 * 待审批/已审批列表项，字段名与接口一致（小写下划线）
 */
public class WaitingCheckFormBean2 {

    private String wf_ins_id;
    private String wf_num;
    private String applicant_name;
    private String desciption;
    private String create_data;
    private String create_time;
    private String status;
    private String status_txt;
    private String setp_status;
    private String setp_status_txt;
    private String comment;
    private boolean check;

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

    public String getApplicant_name() {
        return applicant_name;
    }

    public void setApplicant_name(String applicant_name) {
        this.applicant_name = applicant_name;
    }

    public String getDesciption() {
        return desciption;
    }

    public void setDesciption(String desciption) {
        this.desciption = desciption;
    }

    public String getCreate_data() {
        return create_data;
    }

    public void setCreate_data(String create_data) {
        this.create_data = create_data;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public void setSetp_status(String setp_status) {
        this.setp_status = setp_status;
    }

    public String getSetp_status_txt() {
        return setp_status_txt;
    }

    public void setSetp_status_txt(String setp_status_txt) {
        this.setp_status_txt = setp_status_txt;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isCheck() {
        return check;
    }
}
