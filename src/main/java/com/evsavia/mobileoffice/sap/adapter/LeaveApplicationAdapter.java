/*
 * Supplies a fixed menu of four leave-application types, each row showing an icon and a label
 * taken by position from two parallel static arrays. No data is passed in, so the position alone
 * identifies the choice, and getItem returns null.
 */
package com.evsavia.mobileoffice.sap.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

public class LeaveApplicationAdapter extends BaseAdapter {


    /**
     * Indexed in step with sFunctionNames. Both arrays must keep the same length and order,
     * because getCount uses the names array and getView reads both arrays at the same position.
     */
    private static final int[] sFunctionIcons =
            {
                    R.mipmap.icon_sap_annual_leave_application,
                    R.mipmap.icon_sap_benefit_leave_application,
                    R.mipmap.bg_sap_sick_medical,
                    R.mipmap.icon_sap_personal_leave_application
            };

    private static final String[] sFunctionNames =
            {
                    "年休假申请",
                    "福利假申请",
                    "病假及医疗期申请",
                    "事假申请"
            };


    private Context mContext;

    public LeaveApplicationAdapter(Context context ){
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return sFunctionNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object, so click handling has to rely on the position or the id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder holder ;
       if (convertView == null ){
            holder = new ViewHolder();
           // Inflated with no parent, so the layout parameters declared on the XML root are not
           // applied the way they would be with a parent.
           convertView = View.inflate(mContext, R.layout.item_sap_holiday_apply,null);
           holder.mFunctionIconImg=(ImageView)convertView.findViewById(R.id.iv_function_icon);
           holder.mFunctionNameTxt=(TextView)convertView.findViewById(R.id.tv_function_name);
           holder.mSettingsItemCacheRight=(TextView)convertView.findViewById(R.id.settings_itemCacheRight);
           convertView.setTag(holder);

       } else {
            holder= (ViewHolder)convertView.getTag();
       }
        holder.mFunctionIconImg.setImageResource(sFunctionIcons[position]);
        holder.mFunctionNameTxt.setText(sFunctionNames[position]);
        // The right-hand text is hidden on every bind because this adapter never fills it.
        holder.mSettingsItemCacheRight.setVisibility(View.GONE);
       return convertView;
    }

    private class ViewHolder {
        private ImageView mFunctionIconImg;
        private TextView mFunctionNameTxt;
        private TextView mSettingsItemCacheRight;
    }
}
