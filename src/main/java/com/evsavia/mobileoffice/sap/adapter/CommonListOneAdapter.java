/*
 * Adapter that lists ES0006 entries as rows with a checkbox, a name, an area and a remark, opening
 * a detail screen when a row is tapped. A caller sets the data with setmDatas, which also tells
 * the list to redraw. getCount treats a null list as empty. getView reuses recycled rows through a
 * ViewHolder kept in each row's tag, and binds all fields and the click handler on every call.
 */
package com.evsavia.mobileoffice.sap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.sap.view.activity.SapEmployeeDetailActivity;

import java.util.List;

public class CommonListOneAdapter extends BaseAdapter{
    private List<SapCommonBean.ES0006Bean.ZHRTT7CN20Bean> mDatas;
    private Context mContext;
    private String  incStatusName;

    public CommonListOneAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are not asked for positions before
        // data is set.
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

    public List<SapCommonBean.ES0006Bean.ZHRTT7CN20Bean> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<SapCommonBean.ES0006Bean.ZHRTT7CN20Bean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final SapCommonBean.ES0006Bean.ZHRTT7CN20Bean itemBean = mDatas.get(position);
        // Only a fresh row inflates the layout and looks up its four views; a recycled row takes
        // them from its tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            //将布局文件映射到View中
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_es_0006_top_list, parent, false);
            //实例化布局文件中的控件
            holder.cb_item_0006_top = (CheckBox) convertView.findViewById(R.id.cb_item_0006_top);
            holder.tv_item_0006_top_name = (TextView) convertView.findViewById(R.id.tv_item_0006_top_name);
            holder.tv_item_0006_top_area = (TextView) convertView.findViewById(R.id.tv_item_0006_top_area);
            holder.tv_item_0006_top_remark = (TextView) convertView.findViewById(R.id.tv_item_0006_top_remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The check state comes from the bean on every bind, so a recycled row never keeps the
        // previous item's tick.
        holder.cb_item_0006_top.setChecked(itemBean.isChecked());
        holder.tv_item_0006_top_name.setText(itemBean.getINTYP_TEXT());
        // The area value is shown after a fixed label, e.g. a CONAR_TEXT of A gives 地区名称：A.
        holder.tv_item_0006_top_area.setText("地区名称："+itemBean.getCONAR_TEXT());
        // An empty remark shows the placeholder 备注... instead; getREMARK must not return null,
        // since equals is called on it.
        holder.tv_item_0006_top_remark.setText(itemBean.getREMARK().equals("")?"备注...":itemBean.getREMARK());
        // The listener is replaced on every bind, so a tap opens the detail for the bean now
        // shown, not the one bound when the row was first made.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SapEmployeeDetailActivity.actionStart(mContext, itemBean);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private CheckBox cb_item_0006_top;
        private TextView tv_item_0006_top_name;
        private TextView tv_item_0006_top_area;
        private TextView tv_item_0006_top_remark;
    }
}
