package com.evsavia.mobileoffice.sap.adapter;

import android.content.Context;

import com.evsavia.mobileoffice.sap.beans.SAPGroupData;

/**
 * 层级子序列列表：子序列名称及其代码
 */
public class GradeSubAdapter extends SubGroupAdapter<SAPGroupData.TreeListBean> {

    public GradeSubAdapter(Context context) {
        super(context);
    }

    @Override
    String name(SAPGroupData.TreeListBean item) {
        return item.getZGCJZXL_TXT();
    }

    @Override
    String note(SAPGroupData.TreeListBean item) {
        return item.getZGCJZXL();
    }
}
