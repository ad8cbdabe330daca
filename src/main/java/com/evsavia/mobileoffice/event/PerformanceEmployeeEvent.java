/*
 * Carries a type string with either a count or a PerformancePersonRelationList, chosen by which
 * constructor is used. The one not passed stays at its default, 0 or null, so receivers should
 * check the type string before reading either.
 */
package com.evsavia.mobileoffice.event;

import com.evsavia.mobileoffice.performance.beans.PerformancePersonRelationList;

public class PerformanceEmployeeEvent {
    /**
     * Kept as a String to compare against mTypeOfDatas, which is also a String, so the comparison
     * needs equals rather than ==.
     */
    public static final String PERFORMANCE_EVENT_TYPE = "3";
    private String mTypeOfDatas;

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    private PerformancePersonRelationList performancePersonRelationList;

    public PerformanceEmployeeEvent(String mTypeOfDatas, int num) {
        this.mTypeOfDatas = mTypeOfDatas;
        this.num = num;
    }

    public PerformanceEmployeeEvent(String mTypeOfDatas, PerformancePersonRelationList performancePersonRelationList) {
        this.mTypeOfDatas = mTypeOfDatas;
        this.performancePersonRelationList = performancePersonRelationList;
    }

    public String getmTypeOfDatas() {
        return mTypeOfDatas;
    }

    public PerformancePersonRelationList getPerformancePersonRelationList() {
        return performancePersonRelationList;
    }

    public void setmTypeOfDatas(String mTypeOfDatas) {
        this.mTypeOfDatas = mTypeOfDatas;
    }
}
