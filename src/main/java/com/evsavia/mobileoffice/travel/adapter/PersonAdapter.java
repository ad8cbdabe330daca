/*
 * Shows people grouped under index titles in an indexable RecyclerView and lets the user tick or
 * untick them. The constructor flag picks a single-choice or multi-choice row layout, and only the
 * single-choice layout shows the department. A tap on a row or on its icon flips the bean's
 * selected flag and reports the new state, the name and the user code to the listener.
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

public class PersonAdapter extends IndexableAdapter<DptmtPersonBean> {

    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Fixed at construction; it sets both the layout inflated for content rows and whether the
     * department text is bound.
     */
    private boolean isSingle;

    public PersonAdapter(Context context, boolean isSingle) {
        mInflater = LayoutInflater.from(context);
        this.isSingle = isSingle;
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
        View view ;
        if(isSingle){
            view = mInflater.inflate(R.layout.item_select_person, parent, false);
        }else{
            view = mInflater.inflate(R.layout.item_select_person_more, parent, false);
        }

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
        // The department view is written only in single mode, so in multi mode it is never
        // touched.
        if(isSingle){
            vh.department.setText(personBean.getDepFullname());
        }
        if(personBean.isSelected()){
            vh.iv.setImageResource(R.mipmap.ic_rb_checked);
        }else{
            vh.iv.setImageResource(R.mipmap.ic_rb_defult);
        }

        // The listeners are created again on each bind so that they close over the bean now bound
        // to this recycled holder rather than an earlier one.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    // The flag flips only when a listener is set, so with no listener a tap
                    // changes nothing. The icon is not redrawn here; it shows the new state when
                    // the row is next bound.
                    personBean.setSelected(!personBean.isSelected());
                    mOnItemClickListener.onItemClickListener(personBean.isSelected(), personBean.getName(), personBean.getUserCode());
                }
            }
        });

        // The icon has its own handler, so a tap on the icon is handled there and flips the flag
        // once.
        vh.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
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
        TextView department;

        public ContentVH(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            department = itemView.findViewById(R.id.tv_department);
            iv = itemView.findViewById(R.id.iv_selected);

        }
    }

    public interface OnItemClickListener{
        void onItemClickListener(boolean isSelected, String name, String userCode);
    }
}
