/*
 * Shows two leave types side by side in a single list row: the "事假" slot (view1) and the "年假" slot
 * (view2). Each slot takes its icon and click behaviour from the first two LeaveBean entries in
 * mDatas. The two beans may come in either order, so the name of the first bean decides which slot
 * it fills, and the second bean fills the other. An icon is bright when the bean's type is "1" and
 * gray otherwise. Tapping the "年假" slot checks that bean's type before opening its activity. The
 * list must hold at least two beans.
 */
package com.evsavia.mobileoffice.old.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.LeaveBean;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.NianJiaApplyActivity;
import com.evsavia.mobileoffice.view.activity.ShiJiaApplyActivity;

import java.util.List;

public class HolidayAdapter extends BaseAdapter {
    private List<LeaveBean> mDatas;
    private Context mContext;
    /**
     * Index 0 holds the icon for the "事假" slot and index 1 the icon for the "年假" slot; sGrayIcon
     * uses the same layout for the unavailable state.
     */
    private static int[] sLightIcon = {R.mipmap.ic_shijia, R.mipmap.ic_nianjia};
    private static int[] sGrayIcon = {R.mipmap.ic_shij_gray, R.mipmap.ic_nianj_gray};
    private int mTag = 0;
    /**
     * Scratch reference reassigned during getView, first to item 0 and then to item 1.
     */
    private LeaveBean lb;

    public HolidayAdapter(Context context, List<LeaveBean> list) {
        mContext = context;
        mDatas = list;
    }

    @Override
    public int getCount() {
        // Always exactly one row; both leave types are drawn inside it, whatever the size of
        // mDatas.
        return 1;
    }

    @Override
    public LeaveBean getItem(int i) {
        // No bounds check; i must be a valid index into mDatas.
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, final ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the child views only once per row view and caches them in the tag
        // for recycled views.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_leave, null);
            holder.item_iv1 = (ImageView) view.findViewById(R.id.item_iv1);
            holder.item_tv1 = (TextView) view.findViewById(R.id.item_tv1);
            holder.item_view1 = (LinearLayout) view.findViewById(R.id.item_view1);
            holder.item_iv2 = (ImageView) view.findViewById(R.id.item_iv2);
            holder.item_tv2 = (TextView) view.findViewById(R.id.item_tv2);
            holder.item_view2 = (LinearLayout) view.findViewById(R.id.item_view2);
            holder.item_divider = (View) view.findViewById(R.id.item_divider);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Only position 0 is handled, which matches the single row reported by getCount.
        switch (i) {
            case 0:
                lb = mDatas.get(0);
                // A switch on a String throws NullPointerException if the name is null. If the
                // first name matches neither case, no text or icons are set here.
                switch (lb.getName()) {
                    // First bean is "年假", so the second bean is treated as "事假": the first fills
                    // slot 2 and the second fills slot 1.
                    case "年假":
                        holder.item_tv2.setText("年假");
                        // Only the exact value "1" gives the bright icon; any other value,
                        // including null, gives gray.
                        if ("1".equals(lb.getType())) {
                            holder.item_iv2.setImageResource(sLightIcon[1]);
                        } else {
                            holder.item_iv2.setImageResource(sGrayIcon[1]);
                        }
                        lb = mDatas.get(1);
                        holder.item_tv1.setText("事假");
                        if ("1".equals(lb.getType())) {
                            holder.item_iv1.setImageResource(sLightIcon[0]);

                        } else {
                            holder.item_iv1.setImageResource(sGrayIcon[0]);
                        }
                        break;
                    case "事假":
                        holder.item_tv1.setText("事假");
                        if ("1".equals(lb.getType())) {
                            holder.item_iv1.setImageResource(sLightIcon[0]);
                        } else {
                            holder.item_iv1.setImageResource(sGrayIcon[0]);
                        }
                        lb = mDatas.get(1);
                        holder.item_tv2.setText("年假");
                        if ("1".equals(lb.getType())) {
                            holder.item_iv2.setImageResource(sLightIcon[1]);

                        } else {
                            holder.item_iv2.setImageResource(sGrayIcon[1]);
                        }
                        break;

                }
                break;
        }
        // Opens the "事假" form without checking that bean's type.
        holder.item_view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, ShiJiaApplyActivity.class);
                mContext.startActivity(intent);
            }
        });
        // The listeners are set again on every getView call and replace those from the previous
        // bind.
        holder.item_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the "年假" bean by checking item 0 first and then item 1. Type "0" shows a
                // "不可用" toast, and any other type opens the form. If neither bean is named "年假",
                // the tap does nothing.
                if ("年假".equals(getItem(0).getName())) {
                    if ("0".equals(getItem(0).getType())) {
                        ToastUtil.showToast(mContext, "不可用");
                    } else {
                        // Starts the activity from the parent list view's context.
                        Intent intent = new Intent(parent.getContext(), NianJiaApplyActivity.class);
                        parent.getContext().startActivity(intent);
                    }
                } else if ("年假".equals(getItem(1).getName())) {
                    if ("0".equals(getItem(1).getType())) {
                        ToastUtil.showToast(mContext, "不可用");
                    } else {
                        Intent intent = new Intent(parent.getContext(), NianJiaApplyActivity.class);
                        parent.getContext().startActivity(intent);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Holds the child views of item_leave found in getView, so a recycled row skips findViewById.
     */
    private class ViewHolder {
        private LinearLayout item_view3;
        private ImageView item_iv3;
        private TextView item_tv3;
        private LinearLayout item_view4;
        private ImageView item_iv4;
        private TextView item_tv4;
        private LinearLayout item_view1;
        private ImageView item_iv1;
        private TextView item_tv1;
        private LinearLayout item_view2;
        private ImageView item_iv2;
        private TextView item_tv2;


        private View item_divider;
    }
}
