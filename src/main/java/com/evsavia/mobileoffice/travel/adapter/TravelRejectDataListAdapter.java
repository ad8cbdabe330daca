/*
 * Lists reject-target nodes in a ListView as radio rows and tracks a single choice. getView fills
 * each row with the node name and the first handling user. It enables the radio only for items in
 * config scope and checks the row whose index equals selectPosition. A radio click stores that
 * item and index, then redraws all rows so only that row stays checked. getSelectItem returns the
 * clicked item, or the first row when nothing was clicked.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.TravelRejectResultBean;

import java.util.List;

public class TravelRejectDataListAdapter extends BaseAdapter {
    private  List<TravelRejectResultBean.ItemsBean> mDatas;
    private Context mContext;
    /**
     * Starts at 0, so before any click the first row is drawn checked if it is in scope.
     */
    private int selectPosition;
    /**
     * Null until a radio is clicked. getSelectItem then falls back to the first item.
     */
    private TravelRejectResultBean.ItemsBean selectItem;
    private String nextAppointmentUserId;



    public TravelRejectDataListAdapter(Context context, List<TravelRejectResultBean.ItemsBean> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView still assume the list is non-null.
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
        final TravelRejectResultBean.ItemsBean itemBean = mDatas.get(position);
        ViewHolder holder = null;
        // Views are looked up only when a row is first inflated. Reused rows take the holder back
        // from the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_travel_reject_info, parent, false);
            holder.tv_node_name = (TextView) convertView.findViewById(R.id.tv_node_name);
            holder.tv_deal_with_person = (TextView) convertView.findViewById(R.id.tv_deal_with_person);
            holder.rb_reject_selection = (RadioButton) convertView.findViewById(R.id.rb_reject_selection);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_node_name.setText(itemBean.getName());
        // Shows only the first user, so an empty user list would throw. Strips "CN=" and
        // "/O=xhbx", so "CN=A/O=xhbx" shows as "A".
        holder.tv_deal_with_person.setText(itemBean.getUser().get(0).getName().replace("CN=","").replace("/O=xhbx",""));

        // Out-of-scope rows are disabled and forced unchecked even when their index equals
        // selectPosition, so a recycled view never keeps an old check.
        if(itemBean.isInconfigscope()){
            holder.rb_reject_selection.setEnabled(true);
            if(selectPosition == position){
                holder.rb_reject_selection.setChecked(true);
            }else{
                holder.rb_reject_selection.setChecked(false);
            }
        }else{
            holder.rb_reject_selection.setEnabled(false);
            holder.rb_reject_selection.setChecked(false);
        }

        // Single choice is kept by redrawing every row. After a click on row 2, selectPosition is
        // 2, and each rebind unchecks all other rows.
        holder.rb_reject_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem = itemBean;
                selectPosition = position;
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Falls back to the first item when nothing was clicked, matching the default checked row. The
     * list must then be non-empty. Returns null if nothing was clicked and the first item is out
     * of scope, since no row is checked then.
     */
    public TravelRejectResultBean.ItemsBean getSelectItem() {
        if(null == selectItem && mDatas.get(0).isInconfigscope())selectItem = mDatas.get(0);
        return selectItem;
    }

    private class ViewHolder {
        private TextView tv_node_name, tv_deal_with_person;
        private RadioButton rb_reject_selection;
    }

}
