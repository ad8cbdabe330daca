/*
 * Carries an int event code with at most one payload at construction: an employee list bean, a
 * tree list bean, or neither, depending on the constructor. Each constructor sets one payload and
 * leaves the other null, but both setters can later fill either, so a receiver should pick the
 * payload by event code and null-check it.
 */
package com.evsavia.mobileoffice.event;

import com.evsavia.mobileoffice.sap.beans.SAPGroupData;

public class SAPEvent {

    public static final int SEND_GRADE_BEAN = 1000;//选择审批等级发送数据

    public static final int SEND_TREE_BEAN = 2000;//发送审批结构树数据

    public static final int SEND_WAIT_CHECK = 3000;//待我审批详情返回数据

    public static final int SAP_SATUS_ALL = 5000;//全部列表

    public static final int SAP_SATUS_LEAVE = 6000;//离职员工

    private int eventType;

    private SAPGroupData.EmployeeListBean employeeListBean;

    private SAPGroupData.TreeListBean treeListBean;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public SAPEvent(int eventType) {
        this.eventType = eventType;
    }

    /**
     * The bean comes first and the code second, as in the tree constructor; the two bean types
     * differ, so the overload chosen follows the bean passed.
     */
    public SAPEvent(SAPGroupData.EmployeeListBean employeeListBean,int eventType){
        this.employeeListBean=employeeListBean;
        this.eventType=eventType;

    }

    public SAPEvent(SAPGroupData.TreeListBean treeListBean,int eventType){
        this.treeListBean=treeListBean;
        this.eventType=eventType;

    }


    public SAPGroupData.EmployeeListBean getEmployeeListBean() {
        return employeeListBean;
    }

    public void setEmployeeListBean(SAPGroupData.EmployeeListBean employeeListBean) {
        this.employeeListBean = employeeListBean;
    }

    public SAPGroupData.TreeListBean getTreeListBean() {
        return treeListBean;
    }

    public void setTreeListBean(SAPGroupData.TreeListBean treeListBean) {
        this.treeListBean = treeListBean;
    }
}
