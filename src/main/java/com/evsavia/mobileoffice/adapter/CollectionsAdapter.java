/*
 * Binds saved contact entries to a RecyclerView. Each row shows a name and a company, and the
 * first row of each letter group also shows that group's letter. onBindViewHolder calls
 * getSectionForPosition and then getPositionForSection to decide whether a row opens a group.
 * Tapping a row opens the contact detail screen for that entry's user id. updateList swaps in the
 * caller's list and redraws every row.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.AddressCollectionsBean;
import com.evsavia.mobileoffice.view.activity.ContactsDetailActivity;

import java.util.List;

public class CollectionsAdapter extends RecyclerView.Adapter<CollectionsAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<AddressCollectionsBean> mDatas;
    private Context mContext;

    /**
     * The caller's list is kept as given, not copied, so later changes to it show on the next
     * redraw.
     */
    public CollectionsAdapter(Context mContext, List<AddressCollectionsBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_collections, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.mFirstName = (TextView) view.findViewById(R.id.tv_fist_name);
        holder.mName = (TextView) view.findViewById(R.id.tv_employee_name);
        holder.mCompany = (TextView) view.findViewById(R.id.tv_company_name);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AddressCollectionsBean bean = mDatas.get(position);
        int section = getSectionForPosition(position);
        // A row shows the letter only when it is the first row, in list order, with the same
        // uppercased first letter. For letters "a", "A", "b", the letter appears on rows 0 and 2.
        // Row 1 hides it because the scan for 'A' stops at row 0.
        if (position == getPositionForSection(section)) {
            holder.mFirstName.setVisibility(View.VISIBLE);
            holder.mFirstName.setText(mDatas.get(position).getLetters());
        } else {
            holder.mFirstName.setVisibility(View.GONE);
        }
        holder.mName.setText(bean.getName());
        // An empty company name shows the placeholder text instead of a blank line.
        holder.mCompany.setText(bean.getParentName().equals("")? "暂无": bean.getParentName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured per bind, so a recycled row opens the entry it currently
                // shows.
                ContactsDetailActivity.actionStart(mContext, bean.getUserid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas==null? 0:mDatas.size();
    }

    public void updateList(List<AddressCollectionsBean> list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    public AddressCollectionsBean getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Returns the upper-cased first character code of getLetters(), which must be non-empty.
     */
    public int getSectionForPosition(int position) {
        return mDatas.get(position).getLetters().toUpperCase().charAt(0);
    }

    public int getPositionForSection(int section) {
        // This linear scan from the top runs once for every bound row. It bounds itself by
        // getItemCount, so a null list skips the loop and returns -1.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mDatas.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mFirstName; //拼音字母
        private TextView mName;
        private TextView mCompany;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
