/*
 * Lists the policies tied to a complaint, one ComplInsurlistBean per item_complaint_insur row, and
 * recycles rows through a ViewHolder kept in the tag. For each row the flag value picks a label
 * and an icon: flag "1" marks the policy involved in the case and flag "0" marks another policy.
 * Policy fields are then copied into ten text views. The list is kept by reference, so later
 * changes need a data-set-changed notice.
 */
package com.evsavia.mobileoffice.complaint.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.beans.ComplaintDetailData;

import java.util.List;

/**
 * 保单信息列表adapter
 */

public class ComplaintInsurListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference; null means zero rows.
     */
    private List<ComplaintDetailData.ComplInsurlistBean> mDatas;

    public ComplaintInsurListAdapter(Context mContext, List<ComplaintDetailData.ComplInsurlistBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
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

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<ComplaintDetailData.ComplInsurlistBean> getmDatas() {
        return mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position must be below getCount.
        final ComplaintDetailData.ComplInsurlistBean itemBean = mDatas.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_complaint_insur, parent, false);
            holder.tv_coml_list_number = convertView.findViewById(R.id.tv_coml_list_number);
            holder.tv_coml_list_state = convertView.findViewById(R.id.tv_coml_list_state);
            holder.tv_group_contract_number = convertView.findViewById(R.id.tv_group_contract_number);
            holder.tv_insure_name = convertView.findViewById(R.id.tv_insure_name);
            holder.tv_insured_name = convertView.findViewById(R.id.tv_insured_name);
            holder.tv_policy_effective_date = convertView.findViewById(R.id.tv_policy_effective_date);
            holder.tv_primary_insurance_name = convertView.findViewById(R.id.tv_primary_insurance_name);
            holder.tv_insured_code = convertView.findViewById(R.id.tv_insured_code);
            holder.tv_contractor = convertView.findViewById(R.id.tv_contractor);
            holder.tvNumber_contractors = convertView.findViewById(R.id.tv_number_contractors);
            holder.tv_flag = convertView.findViewById(R.id.tv_flag);
            // The only image in the row; it shows the icon that matches the flag.
            holder.iv_flag = convertView.findViewById(R.id.iv_flag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The flag is compared as a string, so getFlag must not return null here. "1" picks
        // icon_insured_information with its label and "0" picks icon_other_policy with its label.
        // Any other value sets neither the label nor the icon.
        if (itemBean.getFlag().equals("1")) {
            holder.tv_flag.setText("涉案保单");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_insured_information);
            holder.iv_flag.setImageDrawable(drawable);
        } else if (itemBean.getFlag().equals("0")) {
            holder.tv_flag.setText("其他保单");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_other_policy);
            holder.iv_flag.setImageDrawable(drawable);
        }

        // Each text field is written on every bind because recycled rows keep old values.
        holder.tv_coml_list_number.setText(itemBean.getInsur_no());
        // contstate fills both this state view and tv_contractor below. The layout ids, not the
        // getter names, decide where each value appears.
        holder.tv_coml_list_state.setText(itemBean.getContstate());
        holder.tv_group_contract_number.setText(itemBean.getGroupid()); // 集团合同号
        holder.tv_insure_name.setText(itemBean.getApplicant());                // 投保人
        holder.tv_insured_name.setText(itemBean.getInsured());         // 被保险人名称
        holder.tv_policy_effective_date.setText(itemBean.getValidate()); // 保单生效日期
        holder.tv_primary_insurance_name.setText(itemBean.getInsur_code1());// 主险名称
        // riskname goes to tv_insured_code, while insur_code1 goes to the primary-insurance view
        // above.
        holder.tv_insured_code.setText(itemBean.getRiskname());
        holder.tv_contractor.setText(itemBean.getContstate());
        // managecom is the value shown in tvNumber_contractors.
        holder.tvNumber_contractors.setText(itemBean.getManagecom());
        return convertView;
    }

    /**
     * Caches the views of one inflated policy row, including the flag label and icon.
     */
    private class ViewHolder {
        private TextView tv_coml_list_number;                   // 保单号
        private TextView tv_coml_list_state;
        private TextView tv_group_contract_number;              // 集团合同号
        private TextView tv_insure_name;
        private TextView tv_insured_name;
        private TextView tv_policy_effective_date;
        private TextView tv_primary_insurance_name;
        private TextView tv_insured_code;
        private TextView tv_contractor;
        private TextView tvNumber_contractors;

        private TextView tv_flag;
        private ImageView iv_flag;
    }
}
