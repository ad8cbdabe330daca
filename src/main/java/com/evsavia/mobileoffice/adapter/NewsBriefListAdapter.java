package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.NewsBriefBean;

import java.util.List;

/**
 * 新闻简讯列表：标题与日期
 */
public class NewsBriefListAdapter extends BaseAdapter {

    private Context mContext;
    private List<NewsBriefBean> mDatas;
    private LayoutInflater mInflater;

    public NewsBriefListAdapter(Context context, List<NewsBriefBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public NewsBriefBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsBriefBean bean = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_news_brief, parent, false);
            holder.mBriefTitleTxt = (TextView) convertView.findViewById(R.id.tv_news_brief_title);
            holder.mBriefDateTxt = (TextView) convertView.findViewById(R.id.tv_news_brief_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mBriefTitleTxt.setText(bean.getBriefTitle());
        holder.mBriefDateTxt.setText(bean.getBriefDate());
        return convertView;
    }

    private class ViewHolder {
        private TextView mBriefTitleTxt;
        private TextView mBriefDateTxt;
    }
}
