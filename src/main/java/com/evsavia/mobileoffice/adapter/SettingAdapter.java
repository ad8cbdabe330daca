/*
 * Feeds a fixed five-entry settings menu to a list view: each row pairs an icon from one static
 * array with a label from another at the same index. The row whose label is the cache-clearing
 * entry also shows the current cache size, read through DataCleanManager. Rows are built or
 * recycled in getView, with a holder kept in the view's tag.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.util.DataCleanManager;

public class SettingAdapter extends BaseAdapter {
    /**
     * Must stay the same length and order as sFunctionNames, because getCount comes from the names
     * and getView indexes both arrays with one position.
     */
    private static final int[] sFunctionIcons = {
            R.mipmap.ic_setting_notification,//消息通知
            R.mipmap.ic_setting_favorite,//收藏管理
            R.mipmap.ic_setting_file,//文件管理
            R.mipmap.ic_setting_clear,//清除缓存
            R.mipmap.ic_setting_face //人脸识别设置
    };
    private static final String[] sFunctionNames = {
            "消息通知",
            "收藏管理",
            "文件管理",
            "清除缓存",
            "人脸识别设置"
    };
    private Context mContext;

    public SettingAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return sFunctionNames.length;
    }

    @Override
    public Object getItem(int position) {
        // No backing objects exist for these rows, so callers get null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing a null root means the inflated row takes no layout parameters from the list.
            convertView = View.inflate(mContext, R.layout.item_setting, null);
            holder.mFunctionIconImg =
                    (ImageView) convertView.findViewById(R.id.iv_function_icon);
            holder.mFunctionNameTxt =
                    (TextView) convertView.findViewById(R.id.tv_function_name);
            holder.mSettingsItemCacheRight =
                    (TextView) convertView.findViewById(R.id.settings_itemCacheRight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mFunctionIconImg.setImageResource(sFunctionIcons[position]);
        holder.mFunctionNameTxt.setText(sFunctionNames[position]);
        // Reset to hidden on every bind so that a recycled view which last showed the cache row
        // does not carry its size text onto another entry.
        holder.mSettingsItemCacheRight.setVisibility(View.GONE);
        if ("清除缓存".equals(sFunctionNames[position])) {

            holder.mSettingsItemCacheRight.setVisibility(View.VISIBLE);
            // If reading or formatting the size throws, the text is left as it was and the row
            // still shows.
            try {
                //获取缓存
                long cacheSize = DataCleanManager.getCacheSize(mContext);
                //转换为字符串
                String finalSize = null;
                // Integer division keeps the largest unit with a nonzero value: 1,572,864 bytes
                // gives "1 MB", 1,073,741,824 bytes gives "1 GB", and anything under 1024 bytes
                // shows as "0 KB".
                if (cacheSize / 1024 / 1024 / 1024 > 0) {
                    finalSize = cacheSize / 1024 / 1024 / 1024 + " GB";
                } else if (cacheSize / 1024 / 1024 > 0) {
                    finalSize = cacheSize / 1024 / 1024 + " MB";
                } else {
                    finalSize = cacheSize / 1024 + " KB";
                }

                holder.mSettingsItemCacheRight.setText(finalSize);
            } catch (Exception e) {
            }

        }

        return convertView;
    }

    private class ViewHolder {
        private ImageView mFunctionIconImg;
        private TextView mFunctionNameTxt;
        private TextView mSettingsItemCacheRight;//显示缓存大小的
    }
}
