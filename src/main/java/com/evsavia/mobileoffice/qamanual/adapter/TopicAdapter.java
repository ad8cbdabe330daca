package com.evsavia.mobileoffice.qamanual.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.qamanual.beans.QATagBean;

import java.util.ArrayList;

/**
 * 热点栏目：首页栏目分页中一页的标签
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<QATagBean> mDatas;
    private OnItemClickListener onItemClickListener;

    public TopicAdapter(Context mContext, ArrayList<QATagBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_qa_tags, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final QATagBean tagBean = mDatas.get(position);
        holder.tv_qa_tagname.setText(tagBean.getLabelName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onTopicItemClick(tagBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnItemClickListener {
        void onTopicItemClick(QATagBean tagBean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_qa_tagname;

        ViewHolder(View itemView) {
            super(itemView);
            tv_qa_tagname = (TextView) itemView.findViewById(R.id.tv_qa_tagname);
        }
    }
}
