/*
 * Shows people grouped under index titles in an indexable RecyclerView, using the multi-choice row
 * layout. Each content row shows a name and a check icon drawn from the bean's selected flag. Only
 * a tap on the icon flips the flag and reports the new state, the name and the user code to the
 * listener; the rest of the row does not react.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.beans.DptmtPersonBean;

import me.yokeyword.indexablerv.IndexableAdapter;

public class PersonMoreAdapter extends IndexableAdapter<DptmtPersonBean> {
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public PersonMoreAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_person, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_select_person_more, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.name.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, DptmtPersonBean personBean) {
        ContentVH vh = (ContentVH) holder;
        vh.name.setText(personBean.getName());
        if(personBean.isSelected()){
            vh.iv.setImageResource(R.mipmap.ic_rb_checked);
        }else{
            vh.iv.setImageResource(R.mipmap.ic_rb_defult);
        }

        // A new listener is set on each bind so that it refers to the bean now bound to this
        // recycled holder.
        vh.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    // The flag flips only when a listener is set. The icon image is not refreshed
                    // here and changes only when the row is next bound.
                    personBean.setSelected(!personBean.isSelected());
                    mOnItemClickListener.onItemClickListener(personBean.isSelected(), personBean.getName(), personBean.getUserCode());
                }
            }
        });

    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView name;

        public IndexVH(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView name;
        ImageView iv;

        public ContentVH(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            iv = itemView.findViewById(R.id.iv_selected);

        }
    }

    public interface OnItemClickListener{
        void onItemClickListener(boolean isSelected, String name, String userCode);
    }
}
