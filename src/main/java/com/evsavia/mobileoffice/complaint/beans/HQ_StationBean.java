package com.evsavia.mobileoffice.complaint.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 会签岗位及岗位下的人员
 */
public class HQ_StationBean implements IPickerViewData {
    private String station_name;//岗位名称
    private List<HuiqianuserlistBean> huiqianuserlist;

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public List<HuiqianuserlistBean> getHuiqianuserlist() {
        return huiqianuserlist;
    }

    public void setHuiqianuserlist(List<HuiqianuserlistBean> huiqianuserlist) {
        this.huiqianuserlist = huiqianuserlist;
    }

    @Override
    public String getPickerViewText() {
        return station_name;
    }

    public static class HuiqianuserlistBean implements IPickerViewData {
        private String user_id;//人员ID
        private String user_name;//人员姓名

        public HuiqianuserlistBean() {
        }

        public HuiqianuserlistBean(String user_id, String user_name) {
            this.user_id = user_id;
            this.user_name = user_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        @Override
        public String getPickerViewText() {
            return user_name;
        }
    }
}
