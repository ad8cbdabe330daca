/*
 * Fills a seven-column grid with day cells from a list of CalendarBean items, one cell per item.
 * The constructor fixes one square cell size for the whole screen. getView reuses recycled cells
 * through a ViewHolder and draws each cell in order: the schedule dot, the day texts, the today
 * styling, and then the selection styling, which overrides today's text colours. setFloat and
 * setSelectBean change how cells are drawn on the next getView call, so the caller must refresh
 * the grid after using them.
 */
package com.evsavia.mobileoffice.schedule;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.util.SystemInfo;

import java.util.List;

public class CalendarGridAdapter extends BaseAdapter {

    private List<CalendarBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Side length in pixels shared by every cell, computed once in the constructor.
     */
    int width = 0;
    /**
     * When true, every unselected cell gets dark text, whether or not it is in the current month.
     */
    private boolean isFloat;
    /**
     * Matched with equals against each bean; null means no cell is highlighted.
     */
    private CalendarBean selectBean = null;

    public CalendarGridAdapter(Context mContext, List<CalendarBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(this.mContext);
        // Integer division truncates the result. For example, a 1080px screen at density 3 gives
        // 24dp = 72px, so (1080 - 72) / 7 = 144px per cell.
        width = (SystemInfo.getScreenWidth(mContext) - SystemInfo.dp2Px(mContext, 24.0F)) / 7;
    }

    /**
     *描述上个月或下个月的input
     * @param aFloat
     */
    public void setFloat(boolean aFloat) {
        isFloat = aFloat;
    }

    public void setSelectBean(CalendarBean selectBean) {
        this.selectBean = selectBean;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid, but getItem has no such guard.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public CalendarBean getItem(int position) {
        // Assumes the grid only asks for positions below getCount.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
       final CalendarBean bean =getItem(position);
        // Inflates only when there is no recycled view; the holder is stored in the tag so later
        // reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_calendar, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.bg_iv2 = (ImageView) convertView.findViewById(R.id.bg_iv2);
            viewHolder.bg_iv = (ImageView) convertView.findViewById(R.id.bg_iv);
            viewHolder.dot_iv = (ImageView) convertView.findViewById(R.id.dot_iv);
            viewHolder.day_tv = (TextView) convertView.findViewById(R.id.day_tv);
            viewHolder.day_tv2 = (TextView) convertView.findViewById(R.id.day_tv2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast requires the parent of bg_iv to be a RelativeLayout. The same params object is
        // then given to bg_iv2, so both backgrounds get the same square size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.bg_iv.getLayoutParams();
        layoutParams.height = layoutParams.width = width;
        viewHolder.bg_iv.setLayoutParams(layoutParams);
        viewHolder.bg_iv2.setLayoutParams(layoutParams);

        // INVISIBLE keeps the dot's space, so the cell layout does not shift.
        if (bean.isHasSchedule()){
            viewHolder.dot_iv.setVisibility(View.VISIBLE);//当天有日程
        }else {
            viewHolder.dot_iv.setVisibility(View.INVISIBLE);
        }
        viewHolder.day_tv.setText(bean.getDay() + "");
        viewHolder.day_tv2.setText(bean.getChinaDate());


        // Both branches set every field because a recycled cell still carries the previous day's
        // state.
        if (bean.isToday()) {
            viewHolder.bg_iv2.setVisibility(View.VISIBLE);
            viewHolder.day_tv.setTextColor(ContextCompat.getColor(mContext,R.color.blue_default_00AEFE));
            viewHolder.day_tv2.setTextColor(ContextCompat.getColor(mContext,R.color.blue_default_00AEFE));
        } else {
            viewHolder.bg_iv2.setVisibility(View.INVISIBLE);
            viewHolder.day_tv.setTextColor(ContextCompat.getColor(mContext,R.color.gray_8f8f8f));
            viewHolder.day_tv2.setTextColor(ContextCompat.getColor(mContext,R.color.gray_8f8f8f));
        }

        // Runs after the today branch, so a selected day gets white text, and if it is also today,
        // both backgrounds show.
        if (selectBean != null && selectBean.equals(bean)) {
            viewHolder.bg_iv.setVisibility(View.VISIBLE);
            viewHolder.day_tv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            viewHolder.day_tv2.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        } else {
            viewHolder.bg_iv.setVisibility(View.INVISIBLE);
            // If isFloat is false and the day is outside the current month, the text keeps the
            // colour set by the today branch.
            if (isFloat) {
                viewHolder.day_tv.setTextColor(ContextCompat.getColor(mContext,R.color.gray_333333));
                viewHolder.day_tv2.setTextColor(ContextCompat.getColor(mContext,R.color.gray_333333));
            } else if (bean.isCurrentMonth()) {
                viewHolder.day_tv.setTextColor(ContextCompat.getColor(mContext,R.color.gray_333333));
                viewHolder.day_tv2.setTextColor(ContextCompat.getColor(mContext,R.color.gray_333333));
            }
        }
        return convertView;
    }

    /**
     * Holds the lookups for one inflated cell so they can be reused.
     */
    private class ViewHolder {
        ImageView bg_iv;
        ImageView bg_iv2;
        ImageView dot_iv;
        TextView day_tv;
        TextView day_tv2;
    }

}
