/*
 * Shows a weather forecast as a list with two row layouts. Position 0 uses a header layout with
 * the current temperature, the range, the city with the weather, and the wind. Every later
 * position uses a compact row with an icon loaded through Glide, a date, the weather and the
 * temperature range. getItemViewType picks the layout, getView inflates or recycles the matching
 * holder, and binding is skipped when getItem has no bean.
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
import com.evsavia.mobileoffice.modle.WeatherDetailBean;

import java.util.List;

public class WeatherDetailListAdapter extends BaseAdapter {

    private Context mContext;
    private List<WeatherDetailBean> mDatas;
    private LayoutInflater mInflater;

    /**
     * View type ids must lie between 0 and getViewTypeCount() - 1, which both of these values do.
     */
    private final int titleItem = 0;
    private final int normalItem = 1;

    public WeatherDetailListAdapter(Context context, List<WeatherDetailBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle header rows and normal rows separately, so the tag cast
        // in getView gets the holder class that matches the recycled layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? titleItem : normalItem;
    }

    @Override
    public int getCount() {
        // With no data the list still reports four rows, one header and three normal. They show
        // their bare layouts with no text, because getItem returns null for each of them.
        return mDatas.size() == 0 ? 4 : mDatas.size();
    }

    @Override
    public WeatherDetailBean getItem(int position) {
        // Returns null only when the list is empty; otherwise the position must lie within the
        // data.
        return mDatas.size() == 0 ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeatherDetailBean bean = getItem(position);
        int listItemType = getItemViewType(position);
        //标题列表项
        if (listItemType == titleItem) {

            TitleViewHolder titleViewHolder;
            if (convertView == null) {
                titleViewHolder = new TitleViewHolder();
                convertView = mInflater.inflate(R.layout.header_weather_detail, parent, false);

                titleViewHolder.mCurrentTempTxt = (TextView) convertView.findViewById(R.id.tv_current_temp);//当前温度
                titleViewHolder.mMaxAndMinTempTxt = (TextView) convertView.findViewById(R.id.tv_temp);//最低最高温度
                titleViewHolder.mCityAndWeatherTxt = (TextView) convertView.findViewById(R.id.tv_city_weather);//城市加天气
                titleViewHolder.mWindTxt = (TextView) convertView.findViewById(R.id.tv_wind);//风

                convertView.setTag(titleViewHolder);
            } else {
                titleViewHolder = (TitleViewHolder) convertView.getTag();
            }
            // On null the header keeps whatever its inflated or recycled views already hold.
            if (bean != null) {
                titleViewHolder.mCurrentTempTxt.setText(bean.getCurrentTemp());
                titleViewHolder.mMaxAndMinTempTxt.setText(bean.getMaxAndMinTemp());
                titleViewHolder.mCityAndWeatherTxt.setText(
                        bean.getCity() + "丨" + bean.getWeather());
                titleViewHolder.mWindTxt.setText(bean.getWind());
            }


            //正常列表项
        } else if (listItemType == normalItem) {
            NormalViewHolder normalViewHolder;
            if (convertView == null) {
                normalViewHolder = new NormalViewHolder();
                convertView = mInflater.inflate(R.layout.item_weather_normal, parent, false);

                normalViewHolder.mWeatherImg = (ImageView) convertView.findViewById(R.id.iv_weather);
                normalViewHolder.mDateTxt = (TextView) convertView.findViewById(R.id.tv_date);
                normalViewHolder.mWeatherAndAQITxt = (TextView) convertView.findViewById(R.id.tv_weather_aqi);
                normalViewHolder.mTempTxt = (TextView) convertView.findViewById(R.id.tv_temp);

                convertView.setTag(normalViewHolder);
            } else {
                normalViewHolder = (NormalViewHolder) convertView.getTag();
            }
            if (bean != null) {
                // Glide loads the icon asynchronously from the bean's URL into this row's
                // ImageView.
                Glide.with(mContext).load(bean.getWeatherImgUrl()).into(normalViewHolder.mWeatherImg);
                // Position 1 is the first row after the header, so it gets the fixed word for
                // tomorrow instead of the bean's date.
                if (position == 1) {//明天
                    normalViewHolder.mDateTxt.setText("明天");
                } else {
                    normalViewHolder.mDateTxt.setText(bean.getDate());
                }
                normalViewHolder.mWeatherAndAQITxt.setText(bean.getWeather());
                normalViewHolder.mTempTxt.setText(bean.getMaxAndMinTemp());
            }
        }

        return convertView;
    }

    private class TitleViewHolder {
        private TextView mCurrentTempTxt;
        private TextView mMaxAndMinTempTxt;
        private TextView mCityAndWeatherTxt;
        private TextView mAQITxt;
        private TextView mWindTxt;

    }

    private class NormalViewHolder {
        private ImageView mWeatherImg;
        private TextView mDateTxt;
        private TextView mWeatherAndAQITxt;
        private TextView mTempTxt;
    }
}
