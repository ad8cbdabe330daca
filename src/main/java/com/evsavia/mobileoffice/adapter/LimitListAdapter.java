/*
 * Builds a two-row, six-column table of per-weekday values from a LimitBean. The first row holds
 * weekday labels and the second holds the matching values. Both rows start at the day after the
 * weekday captured in the constructor and wrap around the week, so today never appears. If no bean
 * is given, only the label row is shown. Values of "-1" are replaced by a fixed text label before
 * display.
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
import com.evsavia.mobileoffice.modle.LimitBean;

import java.util.Calendar;
import java.util.Locale;

public class LimitListAdapter extends BaseAdapter {

    private static final String TAG = LimitListAdapter.class.getSimpleName();

    private Context mContext;
    private LayoutInflater mInflater;
    private LimitBean mLimitBean;
    /**
     * This value is fixed at construction. The columns do not shift if the date changes while the
     * adapter is still in use.
     */
    private int today;

    public LimitListAdapter(Context context, LimitBean limitBean) {
        this.mContext = context;
        this.mLimitBean = limitBean;
        this.mInflater = LayoutInflater.from(mContext);
        // The Locale only affects the calendar's week settings. DAY_OF_WEEK always runs 1 to 7, so
        // the switch cases in getView cover every value.
        today = Calendar.getInstance(Locale.CHINESE).get(Calendar.DAY_OF_WEEK);
    }

    @Override
    public int getCount() {
        // With a null bean only position 0 is ever requested. That is why getView's value branch
        // can read mLimitBean without a null check.
        return mLimitBean == null ? 1 : 2;
    }

    @Override
    public String getItem(int position) {
        // Rows are built from today and mLimitBean rather than from items, so this always returns
        // null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_limit, parent, false);
            holder.mLimitIconImg = (ImageView) convertView.findViewById(R.id.iv_limit_icon);
            holder.mLimitOneTxt = (TextView) convertView.findViewById(R.id.tv_limit_01);
            holder.mLimitTwoTxt = (TextView) convertView.findViewById(R.id.tv_limit_02);
            holder.mLimitThreeTxt = (TextView) convertView.findViewById(R.id.tv_limit_03);
            holder.mLimitFourTxt = (TextView) convertView.findViewById(R.id.tv_limit_04);
            holder.mLimitFiveTxt = (TextView) convertView.findViewById(R.id.tv_limit_05);
            holder.mLimitSixTxt = (TextView) convertView.findViewById(R.id.tv_limit_06);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Columns start from the day after today (DAY_OF_WEEK: 1 = Sunday ... 7 = Saturday).
        if ( 0 == position) {
            holder.mLimitIconImg.setImageResource(R.mipmap.ic_limit_date);
            // Column k (1 to 6) shows weekday number ((today + k - 1) % 7) + 1. For example, today
            // = 4 gives columns 5, 6, 7, 1, 2, 3: Thursday through Tuesday. There is no default
            // case because today is always between 1 and 7.
            switch (today) {
                case 1:
                    holder.mLimitOneTxt.setText("周一");
                    holder.mLimitTwoTxt.setText("周二");
                    holder.mLimitThreeTxt.setText("周三");
                    holder.mLimitFourTxt.setText("周四");
                    holder.mLimitFiveTxt.setText("周五");
                    holder.mLimitSixTxt.setText("周六");
                    break;

                case 2:
                    holder.mLimitOneTxt.setText("周二");
                    holder.mLimitTwoTxt.setText("周三");
                    holder.mLimitThreeTxt.setText("周四");
                    holder.mLimitFourTxt.setText("周五");
                    holder.mLimitFiveTxt.setText("周六");
                    holder.mLimitSixTxt.setText("周日");
                    break;

                case 3:
                    holder.mLimitOneTxt.setText("周三");
                    holder.mLimitTwoTxt.setText("周四");
                    holder.mLimitThreeTxt.setText("周五");
                    holder.mLimitFourTxt.setText("周六");
                    holder.mLimitFiveTxt.setText("周日");
                    holder.mLimitSixTxt.setText("周一");
                    break;

                case 4:
                    holder.mLimitOneTxt.setText("周四");
                    holder.mLimitTwoTxt.setText("周五");
                    holder.mLimitThreeTxt.setText("周六");
                    holder.mLimitFourTxt.setText("周日");
                    holder.mLimitFiveTxt.setText("周一");
                    holder.mLimitSixTxt.setText("周二");
                    break;

                case 5:
                    holder.mLimitOneTxt.setText("周五");
                    holder.mLimitTwoTxt.setText("周六");
                    holder.mLimitThreeTxt.setText("周日");
                    holder.mLimitFourTxt.setText("周一");
                    holder.mLimitFiveTxt.setText("周二");
                    holder.mLimitSixTxt.setText("周三");
                    break;

                case 6:
                    holder.mLimitOneTxt.setText("周六");
                    holder.mLimitTwoTxt.setText("周日");
                    holder.mLimitThreeTxt.setText("周一");
                    holder.mLimitFourTxt.setText("周二");
                    holder.mLimitFiveTxt.setText("周三");
                    holder.mLimitSixTxt.setText("周四");
                    break;

                case 7:
                    holder.mLimitOneTxt.setText("周日");
                    holder.mLimitTwoTxt.setText("周一");
                    holder.mLimitThreeTxt.setText("周二");
                    holder.mLimitFourTxt.setText("周三");
                    holder.mLimitFiveTxt.setText("周四");
                    holder.mLimitSixTxt.setText("周五");
                    break;
            }
        } else {
            // The icon is set on every bind because a recycled row may still show the other row's
            // icon.
            holder.mLimitIconImg.setImageResource(R.mipmap.ic_limit_number);
            // This switch must use the same rotation as the label switch so each value sits under
            // its own weekday. A change to one switch needs the same change in the other.
            switch (today) {
                case 1:
                    // Every day getter must return non-null, because strLimit calls equals on its
                    // argument.
                    holder.mLimitOneTxt.setText(strLimit(mLimitBean.getMonday()));
                    holder.mLimitTwoTxt.setText(strLimit(mLimitBean.getTuesday()));
                    holder.mLimitThreeTxt.setText(strLimit(mLimitBean.getWednesday()));
                    holder.mLimitFourTxt.setText(strLimit(mLimitBean.getThursday()));
                    holder.mLimitFiveTxt.setText(strLimit(mLimitBean.getFriday()));
                    holder.mLimitSixTxt.setText(strLimit(mLimitBean.getSaturday()));
                    break;

                case 2:
                    holder.mLimitOneTxt.setText(strLimit(mLimitBean.getTuesday()));
                    holder.mLimitTwoTxt.setText(strLimit(mLimitBean.getWednesday()));
                    holder.mLimitThreeTxt.setText(strLimit(mLimitBean.getThursday()));
                    holder.mLimitFourTxt.setText(strLimit(mLimitBean.getFriday()));
                    holder.mLimitFiveTxt.setText(strLimit(mLimitBean.getSaturday()));
                    holder.mLimitSixTxt.setText(strLimit(mLimitBean.getSunday()));
                    break;

                case 3:
                    holder.mLimitOneTxt.setText(strLimit(mLimitBean.getWednesday()));
                    holder.mLimitTwoTxt.setText(strLimit(mLimitBean.getThursday()));
                    holder.mLimitThreeTxt.setText(strLimit(mLimitBean.getFriday()));
                    holder.mLimitFourTxt.setText(strLimit(mLimitBean.getSaturday()));
                    holder.mLimitFiveTxt.setText(strLimit(mLimitBean.getSunday()));
                    holder.mLimitSixTxt.setText(strLimit(mLimitBean.getMonday()));
                    break;

                case 4:
                    holder.mLimitOneTxt.setText(strLimit(mLimitBean.getThursday()));
                    holder.mLimitTwoTxt.setText(strLimit(mLimitBean.getFriday()));
                    holder.mLimitThreeTxt.setText(strLimit(mLimitBean.getSaturday()));
                    holder.mLimitFourTxt.setText(strLimit(mLimitBean.getSunday()));
                    holder.mLimitFiveTxt.setText(strLimit(mLimitBean.getMonday()));
                    holder.mLimitSixTxt.setText(strLimit(mLimitBean.getTuesday()));
                    break;

                case 5:
                    holder.mLimitOneTxt.setText(strLimit(mLimitBean.getFriday()));
                    holder.mLimitTwoTxt.setText(strLimit(mLimitBean.getSaturday()));
                    holder.mLimitThreeTxt.setText(strLimit(mLimitBean.getSunday()));
                    holder.mLimitFourTxt.setText(strLimit(mLimitBean.getMonday()));
                    holder.mLimitFiveTxt.setText(strLimit(mLimitBean.getTuesday()));
                    holder.mLimitSixTxt.setText(strLimit(mLimitBean.getWednesday()));
                    break;

                case 6:
                    holder.mLimitOneTxt.setText(strLimit(mLimitBean.getSaturday()));
                    holder.mLimitTwoTxt.setText(strLimit(mLimitBean.getSunday()));
                    holder.mLimitThreeTxt.setText(strLimit(mLimitBean.getMonday()));
                    holder.mLimitFourTxt.setText(strLimit(mLimitBean.getTuesday()));
                    holder.mLimitFiveTxt.setText(strLimit(mLimitBean.getWednesday()));
                    holder.mLimitSixTxt.setText(strLimit(mLimitBean.getThursday()));
                    break;

                case 7:
                    holder.mLimitOneTxt.setText(strLimit(mLimitBean.getSunday()));
                    holder.mLimitTwoTxt.setText(strLimit(mLimitBean.getMonday()));
                    holder.mLimitThreeTxt.setText(strLimit(mLimitBean.getTuesday()));
                    holder.mLimitFourTxt.setText(strLimit(mLimitBean.getWednesday()));
                    holder.mLimitFiveTxt.setText(strLimit(mLimitBean.getThursday()));
                    holder.mLimitSixTxt.setText(strLimit(mLimitBean.getFriday()));
                    break;
            }
        }

        return convertView;
    }

    /**
     * Returns the input unchanged except for an exact "-1", which becomes the fixed label. For
     * example, "3" stays "3". A null argument throws NullPointerException.
     */
    private String strLimit(String limitBean){
        String strLimit = limitBean;
        if(limitBean.equals("-1")){
            strLimit = "不限行";
        }
        return strLimit;
    }

    /**
     * Holds the icon and the six cells that both row types fill.
     */
    private class ViewHolder {
        private ImageView mLimitIconImg;
        private TextView mLimitOneTxt;
        private TextView mLimitTwoTxt;
        private TextView mLimitThreeTxt;
        private TextView mLimitFourTxt;
        private TextView mLimitFiveTxt;
        private TextView mLimitSixTxt;
    }

}
