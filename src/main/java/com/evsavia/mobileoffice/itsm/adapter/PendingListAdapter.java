/*
 * Binds pending work-item beans to list rows, filling number, title, dates, people, company and
 * status from each bean. Each row's views are looked up once per inflated layout and cached in a
 * ViewHolder through the view tag, then refilled on every getView. Taps on a row's container go to
 * an optional OnItemClickListener with the row's position and a fixed code of 0. The whole list
 * can be swapped at any time through setmDatas.
 */
package com.evsavia.mobileoffice.itsm.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.itsm.beans.PendingItemBean;

import java.util.List;

public class PendingListAdapter extends BaseAdapter {

    private Context mContext;
    private List<PendingItemBean> mDatas;
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the list reference and asks the attached list view to redraw. A null list is
     * allowed and yields zero rows.
     */
    public void setmDatas(List<PendingItemBean> list) {
        this.mDatas = list;
        this.notifyDataSetChanged();
    }

    public PendingListAdapter(Context context, List<PendingItemBean> list) {
        this.mContext = context;
        this.mDatas = list;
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

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // With no recycled row, the layout is inflated, every field is looked up once, and the
        // holder is stored in the tag. A recycled row gets its holder back from the tag instead.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_pending_work, viewGroup, false);
            viewHolder.clItem = (ConstraintLayout) view.findViewById(R.id.cl_item);
            viewHolder.tvNumber = (TextView) view.findViewById(R.id.tv_number_value);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title_value);
            viewHolder.tvCreateTime = (TextView) view.findViewById(R.id.tv_create_time_value);
            viewHolder.tvCommitPerson = (TextView) view.findViewById(R.id.tv_commit_person_value);
            viewHolder.tvIsJoinDeal = (TextView) view.findViewById(R.id.tv_isjoin_deal_value);
            viewHolder.tvDealPerson = (TextView) view.findViewById(R.id.tv_deal_person_value);
            viewHolder.tvInTime = (TextView) view.findViewById(R.id.tv_in_time_value);
            viewHolder.tvCompany = (TextView) view.findViewById(R.id.tv_company_value);
            viewHolder.tvStatus = (TextView) view.findViewById(R.id.tv_status_value);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        PendingItemBean itemBean = mDatas.get(position);

        viewHolder.tvNumber.setText(itemBean.getIncNo());
        // The topic getter's value is cast to String here. If the value is of another type the
        // cast throws, and the title is cleared so the row still renders.
        try {
            viewHolder.tvTitle.setText((String) itemBean.getIncTopic());
        } catch (ClassCastException e) {
            viewHolder.tvTitle.setText("");
        }
        viewHolder.tvCreateTime.setText(itemBean.getCreateDate());
        viewHolder.tvCommitPerson.setText(itemBean.getReqName());
        viewHolder.tvIsJoinDeal.setText(itemBean.getIsDone());
        viewHolder.tvDealPerson.setText(itemBean.getFlowMangerUserReal());
        viewHolder.tvCompany.setText(itemBean.getNewOrgName());
        viewHolder.tvStatus.setText(itemBean.getStatusName());
        viewHolder.tvInTime.setText(itemBean.getInflowDate());

        // A new listener is attached on every bind, replacing the one left from the row's previous
        // position. A click therefore reports the position this view currently shows. With no
        // listener set, taps are ignored.
        viewHolder.clItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.setOnItemClickListener(position, 0);
                }
            }
        });

        return view;
    }

    private class ViewHolder {
        private ConstraintLayout clItem;
        private TextView tvNumber,
                tvTitle,
                tvCreateTime,
                tvCommitPerson,
                tvIsJoinDeal,
                tvDealPerson,
                tvInTime,
                tvCompany,
                tvStatus;
    }

    /**
     * Receives row taps: the tapped position and a code, which this adapter always sets to 0.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(int position, int code);
    }
}
