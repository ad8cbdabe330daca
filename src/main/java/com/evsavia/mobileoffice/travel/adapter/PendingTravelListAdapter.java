/*
 * Fills the rows of a ListView of pending travel items, one PendingTravelBean per row, through the
 * ViewHolder pattern. setmDatas swaps in a new list together with a type code, and getView uses
 * that code to choose which person fields are shown. The sender and handler names are passed
 * through StringUtils helpers before display, and the draft time is split into two parts joined by
 * a space.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.PendingTravelBean;
import com.evsavia.mobileoffice.util.StringUtils;

import java.util.List;

public class PendingTravelListAdapter extends BaseAdapter {

    private Context mContext;
    private List<PendingTravelBean> mDatas;
    /**
     * Type code set by setmDatas; getView handles the values 0, 1, 2 and 3.
     */
    private int mType;

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    /**
     * Replaces the list reference rather than copying it, so later changes the caller makes to the
     * list also show up here. The type must be set before notifyDataSetChanged so that rows
     * rebuilt by the redraw use it.
     */
    public void setmDatas(List<PendingTravelBean> mDatas, int type) {
        mType = type;
        this.mDatas = mDatas;

        notifyDataSetChanged();
    }

    public PendingTravelListAdapter(Context context, List<PendingTravelBean> Datas) {
        this.mContext = context;
        this.mDatas = Datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no null check of its own; it relies on the ListView asking only for positions below
        // getCount.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates the layout once and caches its views in the tag; a recycled row takes
        // them back from the tag and skips the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pending_travel, parent, false);
            viewHolder.ll_number = convertView.findViewById(R.id.ll_number);
            viewHolder.tvNumber = convertView.findViewById(R.id.tv_number_value);
            viewHolder.tvTitle = convertView.findViewById(R.id.tv_title_value);
            viewHolder.tv_progress_type = convertView.findViewById(R.id.tv_progress_type_value);
            viewHolder.tv_drafter_name = convertView.findViewById(R.id.tv_drafter);
            viewHolder.tv_drafter = convertView.findViewById(R.id.tv_drafter_value);
            viewHolder.tvDealPerson_name = convertView.findViewById(R.id.tv_deal_person);
            viewHolder.tvDealPerson = convertView.findViewById(R.id.tv_deal_person_value);
            viewHolder.tv_send_person = convertView.findViewById(R.id.tv_send_person_value);
            viewHolder.tv_send_person_name = convertView.findViewById(R.id.tv_send_person);
            viewHolder.tv_arrive_time = convertView.findViewById(R.id.tv_arrive_value);
            viewHolder.tvStatus = convertView.findViewById(R.id.tv_status_travel);
            viewHolder.tv_host_department = convertView.findViewById(R.id.tv_host_department_value);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field below is written on each call because a recycled row still shows the values
        // of whatever item it held before.
        PendingTravelBean pendingItemBean = mDatas.get(position);
        viewHolder.tvNumber.setText(pendingItemBean.getLch());
        viewHolder.tvTitle.setText(pendingItemBean.getSubject());
        viewHolder.tv_progress_type.setText(pendingItemBean.getYwlx());
        viewHolder.tv_drafter.setText(StringUtils.getNameRemove(pendingItemBean.getDraftUser()));

        // Type 0 shows only the sender, types 1 and 3 show only the handler, and type 2 shows
        // both. Each branch sets both visibilities because the row may have been shaped by another
        // type before it was recycled.
        switch (mType) {
            case 0:
                viewHolder.tv_send_person_name.setVisibility(View.VISIBLE);
                viewHolder.tv_send_person.setVisibility(View.VISIBLE);
                viewHolder.tvDealPerson_name.setVisibility(View.GONE);
                viewHolder.tvDealPerson.setVisibility(View.GONE);
                viewHolder.tv_send_person.setText(StringUtils.getNameRemoveOne(pendingItemBean.getFromUser()));
                break;
            case 1:
            case 3:
                viewHolder.tv_send_person_name.setVisibility(View.GONE);
                viewHolder.tv_send_person.setVisibility(View.GONE);
                viewHolder.tvDealPerson_name.setVisibility(View.VISIBLE);
                viewHolder.tvDealPerson.setVisibility(View.VISIBLE);
                viewHolder.tvDealPerson.setText(StringUtils.getNameRemove(pendingItemBean.getDealUser()));
                break;
            case 2:
                viewHolder.tv_send_person_name.setVisibility(View.VISIBLE);
                viewHolder.tv_send_person.setVisibility(View.VISIBLE);
                viewHolder.tvDealPerson_name.setVisibility(View.VISIBLE);
                viewHolder.tvDealPerson.setVisibility(View.VISIBLE);
                viewHolder.tv_send_person.setText(StringUtils.getNameRemoveOne(pendingItemBean.getFromUser()));
                viewHolder.tvDealPerson.setText(StringUtils.getNameRemove(pendingItemBean.getDealUser()));
                break;
            // Any other type changes no visibility, so the row keeps whatever it showed last.
            default:
                break;
        }

        viewHolder.tvStatus.setText(pendingItemBean.getStat());
        viewHolder.tv_host_department.setText(pendingItemBean.getZbbm());
        // Takes characters 0 to 9 and 10 to 17 of the draft time and joins them with a space, so
        // "AAAAAAAAAABBBBBBBBCC" becomes "AAAAAAAAAA BBBBBBBB". A value shorter than 18 characters
        // makes substring throw StringIndexOutOfBoundsException.
        viewHolder.tv_arrive_time.setText(
                pendingItemBean.getDraftTime().substring(0, 10) + " " + pendingItemBean.getDraftTime().substring(10, 18));

        return convertView;
    }

    private class ViewHolder {
        private TextView tvNumber, tvTitle, tvDealPerson, tvStatus, tv_send_person,
                tv_send_person_name, tv_drafter, tv_drafter_name, tv_arrive_time,
                tv_progress_type, tv_host_department, tvDealPerson_name;
        private LinearLayout ll_number;
    }

    public interface OnItemClickListener{
        void setOnItemClickListener(int position, int type);
    }
}
