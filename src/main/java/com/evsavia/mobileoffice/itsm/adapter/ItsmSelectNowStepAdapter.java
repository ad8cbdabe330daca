/*
 * Feeds a grid of option buttons, one per step bean, each labelled with that step's status name.
 * The caller supplies the list through setGridData, which replaces it and triggers a redraw. Until
 * a list is set, the grid stays empty.
 */
package com.evsavia.mobileoffice.itsm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.itsm.beans.ItsmSelectNowStepBean;

import java.util.List;

public class ItsmSelectNowStepAdapter extends BaseAdapter {

    private List<ItsmSelectNowStepBean.StepsBean> mGridData;
    private Context mContext;
    private int layoutResourceId;

    public ItsmSelectNowStepAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list reference as it is. Passing null makes getCount return 0, so
     * nothing is drawn.
     */
    public void setGridData(List<ItsmSelectNowStepBean.StepsBean> gridData) {
        mGridData = gridData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGridData == null ? 0 : mGridData.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no recycled button is available, so the layout is inflated and
        // the label is looked up once and cached in the tag. Otherwise the cached holder is
        // reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_option_button, parent, false);
            holder = new ViewHolder();
            holder.tvButtonName = (TextView) convertView.findViewById(R.id.tv_button_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position is bounded by getCount, so it always indexes inside the current list.
        holder.tvButtonName.setText(mGridData.get(position).getStatusName());
        return convertView;
    }

    private class ViewHolder {
        TextView tvButtonName;
    }
}
