/*
 * Binds KPI rows to a ListView for scoring and lets a reviewer enter each score through a
 * KeyboardPopupWindow. The seven-argument setDatas casts the context to OnScoreEditClickListener
 * and builds kpiListBeans, a list that copies each KPI's weight, plan id and score in the same
 * order as the rows. It then sends that list to the listener. The score column is editable only
 * when the record is not the viewer's own, WaitOperation is 1 or 5 and
 * ConstantOfPerformance.isEditScore allows the type and detail type. It is read-only for
 * WaitOperation 4 and hidden otherwise. Each accepted or reset score updates the row bean and the
 * matching entry in kpiListBeans, then sends the whole list to the listener again.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.KeyboardPopupWindow;
import com.evsavia.mobileoffice.performance.ConstantOfPerformance;
import com.evsavia.mobileoffice.performance.OnScoreEditClickListener;
import com.evsavia.mobileoffice.performance.beans.KpIndexArmListBean;
import com.evsavia.mobileoffice.performance.beans.KpiAndGsListBean;
import com.evsavia.mobileoffice.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PerformanceKpiScoreAdapter extends BaseAdapter {

    private Context mContext;
    private List<KpIndexArmListBean> mKpiDatas;
    private int type;
    private String detailType;
    private int WaitOperation;
    private boolean isMine;

    /**
     * The host context, cast in the full setDatas; it receives the score list with the tag 1.
     */
    private OnScoreEditClickListener mListener;
    /**
     * Copies of weight, plan id and score, indexed the same as mKpiDatas, so edits at row position
     * i update entry i.
     */
    private List<KpiAndGsListBean> kpiListBeans;

    private KeyboardPopupWindow keyboardPopupWindow;

    /**
     * The context must implement OnScoreEditClickListener or the cast throws ClassCastException.
     * initListener runs after mKpiDatas is assigned because it copies from that list.
     */
    public void setDatas(Context context, List<KpIndexArmListBean> Datas, int type, String detailType, int WaitOperation, boolean isMine,
                         KeyboardPopupWindow mKeyboardPopupWindow) {
        this.mContext = context;
        this.mKpiDatas = Datas;
        this.type = type;
        this.detailType = detailType;
        this.WaitOperation = WaitOperation;
        this.keyboardPopupWindow=mKeyboardPopupWindow;

        mListener = (OnScoreEditClickListener) context;
        this.isMine = isMine;

        initListener();
        this.notifyDataSetChanged();
    }

    /**
     * This overload leaves the listener, popup, isMine and kpiListBeans unchanged, so score
     * editing depends on an earlier call to the full overload.
     */
    public void setDatas(Context context, List<KpIndexArmListBean> Datas, int type, String detailType, int WaitOperation, String editCode) {
        this.mContext = context;
        this.mKpiDatas = Datas;
        this.type = type;
        this.detailType = detailType;
        this.WaitOperation = WaitOperation;

        this.notifyDataSetChanged();
    }

    /**
     * Builds one copy per KPI and sends it to the listener once. A null or empty list builds
     * nothing and leaves kpiListBeans as it was, null on first use.
     */
    private void initListener() {
        if (mKpiDatas != null && mKpiDatas.size() > 0) {
            kpiListBeans = new ArrayList<>();
            for (int i = 0; i < mKpiDatas.size(); i++) {
                KpiAndGsListBean kpiListBean = new KpiAndGsListBean();
                kpiListBean.setIndexWeight(mKpiDatas.get(i).getIndexWeight());
                kpiListBean.setPlanId(mKpiDatas.get(i).getPlanId());
                kpiListBean.setScore(mKpiDatas.get(i).getScore());

                kpiListBeans.add(kpiListBean);
            }
            mListener.setScoreDataListener(kpiListBeans, 1);
        }
    }

    /**
     * Resends the current score list only when a listener has been set.
     */
    private void callListener() {
        if (mListener != null) {
            mListener.setScoreDataListener(kpiListBeans, 1);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows until setDatas runs.
        return mKpiDatas == null ? 0 : mKpiDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mKpiDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final KpIndexArmListBean itemBean = mKpiDatas.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflation and the findViewById lookups happen once per recycled view; later binds
            // reuse the cached holder.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_performance_score, parent, false);

            holder.tv_sequence_number = (TextView) convertView.findViewById(R.id.tv_sequence_number);
            holder.tv_metric_name = (TextView) convertView.findViewById(R.id.tv_metric_name);
            holder.tv_weight = (TextView) convertView.findViewById(R.id.tv_weight);
            holder.tv_target_describe = (TextView) convertView.findViewById(R.id.tv_target_describe);
            holder.tv_half_manage_describe = (TextView) convertView.findViewById(R.id.tv_half_manage_describe);
            holder.tv_manage_describe = (TextView) convertView.findViewById(R.id.tv_manage_describe);
            holder.tv_mark = (TextView) convertView.findViewById(R.id.tv_mark);
            holder.tv_strmark = (TextView) convertView.findViewById(R.id.tv_strmark);

            holder.tv_mark.setTag(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each type branch touches only some description views; a recycled row keeps the others as
        // an earlier bind left them.
        if (type == 1) {
            holder.tv_manage_describe.setVisibility(View.GONE);
        } else if (type == 3) {
            holder.tv_half_manage_describe.setText(itemBean.getIndexHalfAchieveDesc());
            holder.tv_manage_describe.setText(itemBean.getIndexAchieveDesc());
        } else if (type == 7) {
            holder.tv_mark.setText(itemBean.getScore());
            holder.tv_manage_describe.setVisibility(View.GONE);
            holder.tv_half_manage_describe.setVisibility(View.VISIBLE);
            holder.tv_half_manage_describe.setText(itemBean.getIndexHalfAchieveDesc());
        } else if (type == 8) {
            holder.tv_manage_describe.setVisibility(View.GONE);
            holder.tv_half_manage_describe.setVisibility(View.VISIBLE);
            holder.tv_half_manage_describe.setText(itemBean.getIndexHalfAchieveDesc());

        } else {
            holder.tv_manage_describe.setText(itemBean.getIndexAchieveDesc());
        }

        // One-based numbering: position 0 shows "1", and the weight is shown with a percent sign,
        // so a weight of 30 becomes "30%".
        holder.tv_sequence_number.setText(position + 1 + "");
        holder.tv_metric_name.setText(itemBean.getIndexName());
        holder.tv_weight.setText(itemBean.getIndexWeight() + "%");
        holder.tv_target_describe.setText(itemBean.getIndexDestinationDesc());

        // Even positions are white and odd positions grey, so the rows alternate as in the header
        // adapter.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else if (position % 2 == 1) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.performance_e9e7e8));
        }

        // A viewer looking at their own record never sees the score column, whatever WaitOperation
        // is.
        if (isMine) {
            holder.tv_mark.setVisibility(View.GONE);
        } else {
            if (WaitOperation == 1 || WaitOperation == 5) {
                // The numeric type is passed as text, so type 3 is checked as "3" together with
                // detailType.
                if (ConstantOfPerformance.isEditScore(String.valueOf(type), detailType)) {
                    holder.tv_mark.setVisibility(View.VISIBLE);
                    holder.tv_mark.setText(itemBean.getScore());

                    // The listener captures this bind's holder, position and bean. It is replaced
                    // on each bind through this branch, so a recycled view edits the row it
                    // currently shows.
                    holder.tv_mark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (keyboardPopupWindow != null) {
                                keyboardPopupWindow.setTextViewPopupWindow(holder.tv_mark, new KeyboardPopupWindow.OnActionDownClickListener() {
                                    @Override
                                    public void setConfirmText(String inputValue) {

                                        // Accepts only values in (0, 100]. For example "0" and
                                        // "120" reset the score to 0 with a toast, while "100" and
                                        // "85.5" are kept.
                                        if (TextUtils.isEmpty(inputValue)
                                                || inputValue.length() <= 0
                                                || Float.valueOf(inputValue) <= 0
                                                || Float.valueOf(inputValue) > 100) {
                                            // A rejected input is still reported: the view, the
                                            // bean and the copy all become "0" before the listener
                                            // is told.
                                            holder.tv_mark.setText("0");
                                            itemBean.setScore("0");
                                            kpiListBeans.get(position).setScore("0");
                                            mListener.setScoreDataListener(kpiListBeans, 1);
                                            ToastUtil.showToast(mContext, "输入数值不合法！");
                                        } else {
                                            // Accepted text is stored as typed, for example
                                            // "85.5", in both the copy and the row bean.
                                            kpiListBeans.get(position).setScore(inputValue);
                                            itemBean.setScore(inputValue);
                                            mListener.setScoreDataListener(kpiListBeans, 1);
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    holder.tv_mark.setVisibility(View.GONE);
                }
            } else if (WaitOperation == 4) {
                if (ConstantOfPerformance.isEditScore(String.valueOf(type), detailType)) {
                    holder.tv_mark.setVisibility(View.VISIBLE);
                    holder.tv_mark.setText(itemBean.getScore());
                    // Read-only mode clears any click listener left on a recycled view by an
                    // earlier editable bind.
                    holder.tv_mark.setOnClickListener(null);
                } else {
                    holder.tv_mark.setVisibility(View.GONE);
                }
            } else {
                holder.tv_mark.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Holds one row's TextViews, including the half-year description column that only this adapter
     * uses.
     */
    private class ViewHolder {
        private TextView tv_sequence_number;//序号
        private TextView tv_metric_name;//指标名称
        private TextView tv_weight;//权重
        private TextView tv_target_describe;//目标值描述
        private TextView tv_half_manage_describe;//半年度管理描述
        private TextView tv_manage_describe;//管理描述
        private TextView tv_mark;//评分
        private TextView tv_strmark;
    }
}
