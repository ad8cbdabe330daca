/*
 * Binds NewsPhotoBean entries to item_news_photo rows, each with an image, title, description and
 * date. Rows are reused through a ViewHolder kept in the view's tag. The image is loaded by Glide
 * with a placeholder drawable, and the texts are set directly from the bean.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.NewsPhotoBean;

import java.util.List;

public class NewsPhotoListAdapter extends BaseAdapter {

    private static final String tag = NewsPhotoListAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * The list is raw, so every element must be a NewsPhotoBean or getItem's cast throws
     * ClassCastException.
     */
    private List mDatas;
    private LayoutInflater mInflater;

    public NewsPhotoListAdapter(Context context, List datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so no row is ever requested for it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public NewsPhotoBean getItem(int position) {
        return (NewsPhotoBean) mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsPhotoBean bean = getItem(position);

        ViewHolder holder;

        // A new row is inflated and its views are cached once. A recycled row takes its holder
        // from the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_news_photo, parent, false);
            holder.mNewsPhotoImageImg = (ImageView) convertView.findViewById(R.id.iv_news_photo_image);
            holder.mNewsPhotoTitleTxt = (TextView) convertView.findViewById(R.id.tv_news_photo_title);
            holder.mNewsPhotoDescTxt = (TextView) convertView.findViewById(R.id.tv_news_photo_description);
            holder.mNewsPhotoDateTxt = (TextView) convertView.findViewById(R.id.tv_news_photo_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Glide loads the image asynchronously. Loading into a recycled ImageView replaces the
        // earlier request for that view, so a row does not end up with the previous entry's
        // picture. The placeholder shows until the load finishes.
        Glide.with(mContext).load(bean.getNewsImageUrl())
                .placeholder(mContext.getResources().getDrawable(R.drawable.bg_newchinalife_default))
                .into(holder.mNewsPhotoImageImg);
        holder.mNewsPhotoTitleTxt.setText(bean.getNewsTitle());
        holder.mNewsPhotoDescTxt.setText(bean.getNewsDescription());
        holder.mNewsPhotoDateTxt.setText(bean.getNewsDate());

        return convertView;
    }

    private class ViewHolder {
        private ImageView mNewsPhotoImageImg;
        private TextView mNewsPhotoTitleTxt;
        private TextView mNewsPhotoDescTxt;
        private TextView mNewsPhotoDateTxt;
    }

}
