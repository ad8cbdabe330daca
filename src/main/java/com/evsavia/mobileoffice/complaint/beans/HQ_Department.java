package com.evsavia.mobileoffice.complaint.beans;

import java.util.List;

/**
 * 会签部门；station_name、user_name、user_id 为选中的会签岗位和人员
 */
public class HQ_Department {
    private String deptname;//部门名称
    private String deptcode;//部门代码
    private boolean checked;//是否选中
    private String station_name;//会签岗位
    private String user_name;//会签人
    private String user_id;//会签人ID
    private List<HQ_StationBean> hq_stationBeanList;//部门下的岗位及人员

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getDeptcode() {
        return deptcode;
    }

    public void setDeptcode(String deptcode) {
        this.deptcode = deptcode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<HQ_StationBean> getHq_stationBeanList() {
        return hq_stationBeanList;
    }

    public void setHq_stationBeanList(List<HQ_StationBean> hq_stationBeanList) {
        this.hq_stationBeanList = hq_stationBeanList;
    }
}
