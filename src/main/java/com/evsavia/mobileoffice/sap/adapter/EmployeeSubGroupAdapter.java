package com.evsavia.mobileoffice.sap.adapter;

import android.content.Context;

import com.evsavia.mobileoffice.sap.beans.SAPGroupData;

/**
 * 员工子组列表：员工子组名称及其经理级
 */
public class EmployeeSubGroupAdapter extends SubGroupAdapter<SAPGroupData.EmployeeListBean> {

    public EmployeeSubGroupAdapter(Context context) {
        super(context);
    }

    @Override
    String name(SAPGroupData.EmployeeListBean item) {
        return item.getPTEXT();
    }

    @Override
    String note(SAPGroupData.EmployeeListBean item) {
        return item.getZGLCJ_TXT();
    }
}
