package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;

import java.util.List;

/**
 * 行程变更底部操作按钮（服务器返回的一般按钮）
 */
public class ModifyTravelBottomAdapter extends BaseAdapter {

    private List<TravelDetailInfoBean.NormalBtnBean> mGridData;
    private Context mContext;

    public ModifyTravelBottomAdapter(Context context) {
        this.mContext = context;
    }

    public void setGridData(List<TravelDetailInfoBean.NormalBtnBean> gridData) {
        mGridData = gridData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGridData == null ? 0 : mGridData.size();
    }

    @Override
    public Object getItem(int position) {
        return mGridData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_option_button, parent, false);
            holder = new ViewHolder();
            holder.tvButtonName = (TextView) convertView.findViewById(R.id.tv_button_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvButtonName.setText(mGridData.get(position).getLabel());
        return convertView;
    }

    private class ViewHolder {
        TextView tvButtonName;
    }
}
