/*
 * Shows a numbered list of instant assessment entries, one ES_0010 item per row. setmDatas swaps
 * in the list and redraws, and getView fills a cached ViewHolder with a rank, the employee number
 * and name, and a score styled by the entry's ADWTPT. Bonus entries ("加分") get a plus sign, blue
 * text and a notice icon, while deductions ("减分") get a minus sign, red text and a fail icon.
 */
package com.evsavia.mobileoffice.sap.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.beans.ES_0010;

import java.util.List;

public class InstantAssessmentScoreAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Null until setmDatas runs; getCount treats that as an empty list.
     */
    private List<ES_0010.ZHRT0010ITEMBean> mDatas;


    public InstantAssessmentScoreAdapter(Context context) {
        this.mContext = context;
    }

    public void setmDatas(List<ES_0010.ZHRT0010ITEMBean> datas) {
        this.mDatas = datas;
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
        final ES_0010.ZHRT0010ITEMBean itemBean = mDatas.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_instant_assessment_score, parent, false);
            holder.tv_sort = (TextView) convertView.findViewById(R.id.tv_sort);
            holder.tv_employee_id = (TextView) convertView.findViewById(R.id.tv_employee_id);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are numbered from 1 by list position, not by any field of the item.
        holder.tv_sort.setText(""+(position + 1));
        holder.tv_employee_id.setText(itemBean.getPERNR()+"    员工"+itemBean.getENAME());
        // Sign, reason prefix, colour and icon are all set together within each branch. An ADWTPT
        // value that matches neither string leaves whatever a recycled view kept from its last
        // binding.
        if(itemBean.getADWTPT().equals("加分")){
            holder.tv_score.setText("+"+itemBean.getSCORE());
            holder.tv_reason.setText("加分原因："+itemBean.getADWTREN());

            holder.tv_score.setTextColor(mContext.getResources().getColor(R.color.blue_default_00AEFE));
            holder.tv_reason.setTextColor(mContext.getResources().getColor(R.color.blue_default_00AEFE));

            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_sap_notice);
            // setCompoundDrawables draws nothing without bounds, so bounds are set first. They are
            // scaled by 28/18 in integer math: a 36-pixel intrinsic width becomes 36*28/18 = 56,
            // and a 20-pixel width becomes 560/18 = 31 after truncation.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() *28/18, drawable.getIntrinsicHeight() *28/18);
            holder.tv_reason.setCompoundDrawables(drawable, null, null, null);
        }else if(itemBean.getADWTPT().equals("减分")){
            holder.tv_score.setText("-"+itemBean.getSCORE());
            holder.tv_reason.setText("减分原因："+itemBean.getADWTREN());

            holder.tv_score.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tv_reason.setTextColor(mContext.getResources().getColor(R.color.red));

            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_fail_notice);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() *28/18, drawable.getIntrinsicHeight() *28/18);
            holder.tv_reason.setCompoundDrawables(drawable, null, null, null);
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_sort, tv_employee_id,tv_score, tv_reason;
    }
}
