/*
 * Lists leave-cancellation requests waiting for review, one row per bean, showing an icon for the
 * leave type, a title and the application time. Rows are inflated only when no recycled view is
 * supplied, and a holder stored in the view's tag keeps the three child views. Each call to
 * getView then refills those views from the bean at its position. When the list is null the
 * adapter reports no rows.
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

public class CancelWaitCheckListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list, used as is without copying.
     */
    private List<ShiJiaApplyCheckFormBean> mDatas;
    private LayoutInflater mInflater;

    public CancelWaitCheckListAdapter(Context context, List<ShiJiaApplyCheckFormBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // With no list there are zero rows, so nothing ever calls getItem on null.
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
        // Chooses the icon from the leave type code. Values 1 to 10 each set an image, and 2 and 8
        // use the same one. An unlisted code sets none and leaves the previous image in place. A
        // null code is not allowed, since switching on a String calls its hashCode.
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
        // The title is the name, 的, then the leave kind; for example, "A" and "B" become "A的B".
        holder.mTitleTxt.setText(bean.getName()+"的"+bean.getLeaveKind());
        holder.mApplyTimeTxt.setText(bean.getApplyTime());
        return convertView;
    }

    /**
     * Keeps the row's child views so findViewById runs only on inflation.
     */
    private class ViewHolder {
        private ImageView mIconImg;
        private TextView mTitleTxt;
        private TextView mApplyTimeTxt;
    }
}
