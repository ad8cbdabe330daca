/*
 * Shows a list of NewsFlashBean entries. The entry at position 0 uses the header_news_flash layout
 * and shows its description, and every later entry uses item_news_flash with a description and a
 * date. getViewTypeCount and getItemViewType tell the list to keep separate pools of recycled
 * views per type. As a result, the convertView passed to getView always matches the holder type
 * cast for that branch.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.NewsFlashBean;

import java.util.List;

public class NewsFlashListAdapter extends BaseAdapter {

    private Context mContext;
    private List<NewsFlashBean> mDatas;
    private LayoutInflater mInflater;

    /**
     * View type ids must lie in the range 0 to getViewTypeCount() - 1, which here means 0 or 1.
     */
    private final int titleItem_TYPE = 0;
    private final int commonItemType = 1;

    public NewsFlashListAdapter(Context context, List<NewsFlashBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header. Every other position, including 1, is a common
        // row.
        if (0 == position) {
            return titleItem_TYPE;
        } else {
            return commonItemType;
        }
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are never called for it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public NewsFlashBean getItem(int position) {
        // Callers must keep position within 0 to getCount() - 1, because the list is read
        // directly.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsFlashBean bean = getItem(position);
        int itemType = getItemViewType(position);
        // The switch covers both type ids. Each branch inflates and tags its own layout, so one
        // type's holder is never read from the other type's view.
        switch (itemType) {
            case titleItem_TYPE:
                TitleItemHolder titleItemHolder;
                if (convertView == null) {
                    titleItemHolder = new TitleItemHolder();
                    convertView = mInflater.inflate(R.layout.header_news_flash, parent, false);
                    titleItemHolder.mFlashImageImg = (ImageView) convertView.findViewById(R.id.iv_flash_image);
                    titleItemHolder.mFlashDescTxt = (TextView) convertView.findViewById(R.id.tv_flash_description);
                    convertView.setTag(titleItemHolder);
                } else {
                    // The cast holds because the list only passes back a view that was created for
                    // the same view type as this position.
                    titleItemHolder = (TitleItemHolder) convertView.getTag();
                }
                // The header row fills only the description text.
                titleItemHolder.mFlashDescTxt.setText(bean.getFlashDescription());
                break;

            case commonItemType:
                CommonItemHolder commonItemHolder;
                if (convertView == null) {
                    commonItemHolder = new CommonItemHolder();
                    convertView = mInflater.inflate(R.layout.item_news_flash, parent, false);
                    commonItemHolder.mFlashCommonDescTxt = (TextView) convertView.findViewById(R.id.tv_flash_common_desc);
                    commonItemHolder.mFlashCommonDateTxt = (TextView) convertView.findViewById(R.id.tv_flash_common_date);
                    convertView.setTag(commonItemHolder);
                } else {
                    commonItemHolder = (CommonItemHolder) convertView.getTag();
                }
                // Common rows fill both the description and the date on every bind, so no text is
                // left over from the entry a recycled row showed before.
                commonItemHolder.mFlashCommonDescTxt.setText(bean.getFlashDescription());
                commonItemHolder.mFlashCommonDateTxt.setText(bean.getDate());
                break;
        }
        return convertView;
    }

    private class TitleItemHolder {
        private ImageView mFlashImageImg;
        private TextView mFlashDescTxt;
    }

    private class CommonItemHolder {
        private ImageView mFlashCommonImageImg;
        private TextView mFlashCommonDescTxt;
        private TextView mFlashCommonDateTxt;
    }

}
