/*
 * Lists question-and-answer entries, shows each title and answer detail as rendered HTML, and
 * opens a detail screen when a row is tapped. The list comes from the constructor or from
 * setmDatas, which also redraws. getView recycles rows through a ViewHolder kept in the view tag
 * and rebinds the text and click handler on each call.
 */
package com.evsavia.mobileoffice.qamanual.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.qamanual.beans.QABean;
import com.evsavia.mobileoffice.qamanual.view.activity.QAdetailActivity;

import java.util.List;

/**
 * 问答列表
 */

public class QAListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<QABean> mDatas;

    public void setmDatas(List<QABean> newData) {
        mDatas = newData;
        notifyDataSetChanged();
    }

    public QAListAdapter(Context mContext, List<QABean> qaDatas) {
        this.mContext = mContext;
        this.mDatas = qaDatas;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // Final so that the click handler captures this row's bean.
        final QABean qaItemBean = mDatas.get(position);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qa_data, parent, false);
            holder.tv_qa_title = (TextView) convertView.findViewById(R.id.tv_qa_title);
            holder.tv_qa_content = (TextView) convertView.findViewById(R.id.tv_qa_content);
            holder.tv_isshow = (TextView) convertView.findViewById(R.id.tv_isshow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Html.fromHtml parses these strings as HTML, so markup inside the name or answer appears
        // as formatting rather than as literal tags.
        holder.tv_qa_title.setText(Html.fromHtml(qaItemBean.getName()));
        holder.tv_qa_content.setText(Html.fromHtml(qaItemBean.getAnswerDetail()));

        // Replaced on each bind so that a recycled row opens the entry it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The page address is a fixed base address followed by the bean's StrUrl. The
                // entry's id and name are passed along with it.
                QAdetailActivity.actionStart(mContext, "https://portal.example/redirect/" + qaItemBean.getStrUrl(), qaItemBean.getId(), qaItemBean.getName());

            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_qa_title;
        private TextView tv_qa_content;
        private TextView tv_isshow;

    }
}
