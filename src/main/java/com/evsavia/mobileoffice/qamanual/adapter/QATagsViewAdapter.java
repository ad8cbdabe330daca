/*
 * Shows Q&A tag labels in one of two styles, chosen once at construction. In third-level mode each
 * tag gets its own background and black text, which turns red when the bean is checked. In the
 * other mode the text is white. Rows are recycled through a ViewHolder kept in the view tag, and
 * setmDatas swaps the list and redraws.
 */
package com.evsavia.mobileoffice.qamanual.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.qamanual.beans.QATagBean;

import java.util.List;

/**
 * Describe: 问答手册标签Adapter
 */
public class QATagsViewAdapter extends BaseAdapter {
    private Context context;
    private List<QATagBean> qaTagBeans;
    /**
     * Fixed for the adapter's lifetime. It controls both the one-time styling applied when a row
     * is inflated and the text colour set on each bind.
     */
    private boolean isThirdTags;

    public QATagsViewAdapter(Context context, List<QATagBean> qaTagBeans, boolean isThirdTags) {
        this.context = context;
        this.qaTagBeans = qaTagBeans;
        this.isThirdTags = isThirdTags;
    }

    public void setmDatas(List<QATagBean> newData) {
        qaTagBeans = newData;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // The list must be non-null here, because size() is called without a check.
        return qaTagBeans.size();
    }

    @Override
    public QATagBean getItem(int position) {
        return qaTagBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        QATagBean qaTagBean = qaTagBeans.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_qa_tags, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_qa_tag_name = (TextView) convertView.findViewById(R.id.tv_qa_tagname);
            // The background is applied only when a row is first inflated, and recycled rows keep
            // it. This works because every row of one adapter uses the same mode.
            if (isThirdTags) {
                viewHolder.tv_qa_tag_name.setBackground(context.getResources().getDrawable(R.drawable.bg_qa_third_tag));
                viewHolder.tv_qa_tag_name.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The colour is set on every bind because a recycled row may still be red from a checked
        // tag, so an unchecked tag has to be reset to black explicitly.
        if (isThirdTags) {
            if (qaTagBean.isCheck()) {
                viewHolder.tv_qa_tag_name.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else {
                viewHolder.tv_qa_tag_name.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        } else {
            // Overrides whatever colour the inflated layout gives the label.
            viewHolder.tv_qa_tag_name.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        viewHolder.tv_qa_tag_name.setText(qaTagBean.getLabelName());
        return convertView;
    }

    class ViewHolder {
        protected TextView tv_qa_tag_name;
    }

}
