/*
 * Lists leave applications waiting for review, one row per bean, each with a leave-type icon, a
 * title and the application time. getView inflates a row only when no recycled view is given and
 * caches its three child views in a holder. It then fills them from the bean at that position. A
 * null list yields an empty list instead of an error.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.ShiJiaApplyCheckFormBean;

import java.util.List;

public class ApplyWaitCheckListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept as the caller's own list, not a copy.
     */
    private List<ShiJiaApplyCheckFormBean> mDatas;
    private LayoutInflater mInflater;

    public ApplyWaitCheckListAdapter(Context context, List<ShiJiaApplyCheckFormBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are never called on it.
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public ShiJiaApplyCheckFormBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShiJiaApplyCheckFormBean bean = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_wait_check, parent, false);
            holder.mIconImg = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.mTitleTxt = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mApplyTimeTxt = (TextView) convertView.findViewById(R.id.tv_apply_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Maps the leave type code string to an icon. Codes 1 to 10 each set one, and 2 and 8
        // share the same icon. Any other code sets nothing, so the image keeps whatever it showed
        // before. getLeaveType must not return null, because a switch on a String calls hashCode
        // on it.
        switch (bean.getLeaveType()) {
            case "1":
                holder.mIconImg.setImageResource(R.mipmap.ic_nianjia);
                break;
            case "2":
                holder.mIconImg.setImageResource(R.mipmap.ic_shijia);
                break;
            case "3":
                holder.mIconImg.setImageResource(R.mipmap.ic_bingjia);
                break;
            case "4":
                holder.mIconImg.setImageResource(R.mipmap.ic_hunjia);
                break;
            case "5":
                holder.mIconImg.setImageResource(R.mipmap.ic_sangjia);
                break;
            case "6":
                holder.mIconImg.setImageResource(R.mipmap.ic_hulijia);
                break;
            case "7":
                holder.mIconImg.setImageResource(R.mipmap.ic_chanjia);
                break;
            case "8":
                holder.mIconImg.setImageResource(R.mipmap.ic_shijia);
                break;
            case "9":
                holder.mIconImg.setImageResource(R.mipmap.ic_tanqinjia);
                break;
            case "10":
                holder.mIconImg.setImageResource(R.mipmap.ic_fulijia);
                break;
        }
        // Joins the applicant name and the leave kind with 的; for example, name "A" and kind "B"
        // give "A的B".
        holder.mTitleTxt.setText(bean.getName()+"的"+bean.getLeaveKind());
        holder.mApplyTimeTxt.setText(bean.getApplyTime());
        return convertView;
    }

    /**
     * Holds the row's views so lookups happen once per inflated row.
     */
    private class ViewHolder {
        private ImageView mIconImg;
        private TextView mTitleTxt;
        private TextView mApplyTimeTxt;
    }
}
