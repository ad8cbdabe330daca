package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

import java.util.ArrayList;

/**
 * 差旅详情底部操作按钮（按钮名称列表）
 */
public class TravelDetailOptionButtonAdapter extends BaseAdapter {

    private ArrayList<String> mGridData;
    private Context mContext;

    public TravelDetailOptionButtonAdapter(Context context) {
        this.mContext = context;
    }

    public void setGridData(ArrayList<String> gridData) {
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
        holder.tvButtonName.setText(mGridData.get(position));
        return convertView;
    }

    private class ViewHolder {
        TextView tvButtonName;
    }
}
