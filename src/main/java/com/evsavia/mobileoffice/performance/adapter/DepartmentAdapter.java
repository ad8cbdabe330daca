/*
 * A two-level list. Each row shows a department name above a nested ItemListView, whose
 * PerformanceDepartmentAdapter receives that department's dataList plus assessment settings shared
 * by every department. setmDatas stores the list and settings, then redraws. Each getView builds a
 * fresh child adapter and remeasures the nested list, so the context must be an Activity.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.beans.PerformanceWaitAndCheckListBean;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.widget.ItemListView;

import java.util.List;

/**
 * 部门列表
 */
public class DepartmentAdapter extends BaseAdapter {

    private Context mContext;
    private List<PerformanceWaitAndCheckListBean.DataBean.DataListBeanX> mDatas;
    /**
     * Holds only the child adapter built by the most recent getView call; it is overwritten on
     * every row.
     */
    private PerformanceDepartmentAdapter performanceDepartmentAdapter;
    private String tipInfo; //提示
    private String assessmentId; //考核ID
    private String assessmentType; //考核类型
    private String mPerformanceRank; //考核名次描述
    private boolean isAdjustAssessment;

    /**
     * Creates an empty adapter; getCount stays 0 until setmDatas supplies the data.
     */
    public DepartmentAdapter() {
    }

    /**
     * Parameters are renamed as stored: performanceType becomes assessmentType, performanceId
     * becomes assessmentId, and promptInformation becomes tipInfo. They apply to every department
     * row alike.
     */
    public void setmDatas(Context context, List<PerformanceWaitAndCheckListBean.DataBean
            .DataListBeanX> datas, String performanceType, String performanceId, String
                                  promptInformation, String
                                  performanceRank, boolean adjustAssessment) {
        mContext = context;
        mDatas = datas;
        assessmentType = performanceType;
        assessmentId = performanceId;
        tipInfo = promptInformation;
        mPerformanceRank = performanceRank;
        isAdjustAssessment = adjustAssessment;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_performance_department_list, parent,
                    false);
            holder.tv_performance_department = (TextView) convertView.findViewById(R.id.tv_performance_department);
            holder.lv_performance_department_list = (ItemListView) convertView.findViewById(R.id
                    .lv_performance_department_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PerformanceWaitAndCheckListBean.DataBean.DataListBeanX itemBean = mDatas.get(position);
        // A new child adapter per bind means a recycled row never keeps the previous department's
        // data.
        performanceDepartmentAdapter = new PerformanceDepartmentAdapter();
        performanceDepartmentAdapter.setDatas(mContext, itemBean.getDataList(), assessmentType,
                assessmentId, tipInfo, mPerformanceRank, isAdjustAssessment);
        holder.tv_performance_department.setText(itemBean.getDeptName());
        holder.lv_performance_department_list.setAdapter(performanceDepartmentAdapter);
        // Measuring comes after setAdapter because the height depends on the child rows. The cast
        // throws ClassCastException if mContext is not an Activity.
        Util.measureListViewHeight((Activity) mContext, holder.lv_performance_department_list);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_performance_department;
        private ItemListView lv_performance_department_list;
    }
}
