/*
 * Lists general indexes for scoring and keeps a parallel list of KpiAndGsListBean holding each
 * row's weight, plan id and score. setDatas casts the context to OnScoreEditClickListener,
 * rebuilds the parallel list and reports it at once with code 2, then redraws. In getView, type
 * decides which description columns show. The score is editable only when the rows are not the
 * user's own, WaitOperation is 1 or 5, and ConstantOfPerformance.isEditScore accepts type and
 * detailType. WaitOperation 4 only displays the score. Every confirmed entry updates the parallel
 * list at its row index and resends the whole list, so the listener always holds a full set.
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
import com.evsavia.mobileoffice.performance.beans.GsIndexArmListBean;
import com.evsavia.mobileoffice.performance.beans.KpiAndGsListBean;
import com.evsavia.mobileoffice.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用指标适配器
 */
public class PerformanceGsScoreAdapter extends BaseAdapter {

    private Context mContext;
    private List<GsIndexArmListBean> mGsDatas;
    private boolean isMine;
    private boolean isEdit;
    /**
     * Same order and length as mGsDatas; a row's position is its index here.
     */
    private List<KpiAndGsListBean> gsListBeans;
    /**
     * 1 or 5 allows entry, 4 shows the score read-only, and any other value hides it.
     */
    private int WaitOperation;
    /**
     * Only the value "1" has an effect, in getView.
     */
    private String editCode;// 是否可编辑
    private Integer index = -1;
    private String detailType;
    /**
     * Chooses the description columns and, as a string, feeds isEditScore.
     */
    private int type;
    private OnScoreEditClickListener mListener;
    private KeyboardPopupWindow keyboardPopupWindow;

    public void setDatas(Context context, List<GsIndexArmListBean> Datas, int type, String detailType, int WaitOperation, boolean isMine, KeyboardPopupWindow mKeyboardPopupWindow) {
        mContext = context;
        mGsDatas = Datas;
        this.type = type;
        this.detailType = detailType;
        this.WaitOperation = WaitOperation;
        this.isMine = isMine;
        keyboardPopupWindow = mKeyboardPopupWindow;
        // The context must implement OnScoreEditClickListener, or this cast throws
        // ClassCastException.
        mListener = (OnScoreEditClickListener) context;
        // The listener receives the copied scores before the rows are redrawn.
        initListener();
        notifyDataSetChanged();
    }

    /**
     * 将传入的数据转换为评分列表并通知监听者
     */
    private void initListener() {
        // Null or empty data skips both the rebuild and the report, leaving gsListBeans as it was.
        if (mGsDatas != null && mGsDatas.size() > 0) {
            gsListBeans = new ArrayList<>();
            for (int i = 0; i < mGsDatas.size(); i++) {
                KpiAndGsListBean gsBeanModel = new KpiAndGsListBean();
                gsBeanModel.setIndexWeight(mGsDatas.get(i).getIndexWeight());
                gsBeanModel.setPlanId(mGsDatas.get(i).getPlanId());
                gsBeanModel.setScore(mGsDatas.get(i).getScore());
                gsListBeans.add(gsBeanModel);
            }
            // Every report from this adapter carries the constant 2 with the full list.
            mListener.setScoreDataListener(gsListBeans, 2);
        }
    }

    /**
     * Sends the same report as the entry handlers, but skips it when no listener has been set.
     */
    private void callListener() {
        if (mListener != null) {
            mListener.setScoreDataListener(gsListBeans, 2);
        }
    }

    @Override
    public int getCount() {
        // Null data yields zero rows.
        return mGsDatas == null ? 0 : mGsDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mGsDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final GsIndexArmListBean itemBean = mGsDatas.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_performance_score, parent, false);
            viewHolder.tv_sequence_number = (TextView) convertView.findViewById(R.id.tv_sequence_number);
            viewHolder.tv_metric_name = (TextView) convertView.findViewById(R.id.tv_metric_name);
            viewHolder.tv_weight = (TextView) convertView.findViewById(R.id.tv_weight);
            viewHolder.tv_target_describe = (TextView) convertView.findViewById(R.id.tv_target_describe);
            viewHolder.tv_half_manage_describe = (TextView) convertView.findViewById(R.id.tv_half_manage_describe);
            viewHolder.tv_manage_describe = (TextView) convertView.findViewById(R.id.tv_manage_describe);
            viewHolder.tv_mark = (TextView) convertView.findViewById(R.id.tv_mark);
            viewHolder.tv_strmark = (TextView) convertView.findViewById(R.id.tv_strmark);
            viewHolder.tv_mark.setTag(position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Type 1 hides the full description; 3 fills both half and full texts; 7 shows the score
        // and only the half text; 8 shows only the half text. Other types set the full text
        // without changing visibility.
        if (type == 1) {
            viewHolder.tv_manage_describe.setVisibility(View.GONE);
        } else if (type == 3) {
            viewHolder.tv_half_manage_describe.setText(itemBean.getIndexHalfAchieveDesc());
            viewHolder.tv_manage_describe.setText(itemBean.getIndexAchieveDesc());
        } else if (type == 7) {
            viewHolder.tv_mark.setVisibility(View.VISIBLE);
            viewHolder.tv_mark.setText(itemBean.getScore());
            viewHolder.tv_manage_describe.setVisibility(View.GONE);
            viewHolder.tv_half_manage_describe.setVisibility(View.VISIBLE);
            viewHolder.tv_half_manage_describe.setText(itemBean.getIndexHalfAchieveDesc());
        } else if (type == 8) {
            viewHolder.tv_manage_describe.setVisibility(View.GONE);
            viewHolder.tv_half_manage_describe.setVisibility(View.VISIBLE);
            viewHolder.tv_half_manage_describe.setText(itemBean.getIndexHalfAchieveDesc());
        } else {
            viewHolder.tv_manage_describe.setText(itemBean.getIndexAchieveDesc());
        }

        viewHolder.tv_sequence_number.setText(position + 1 + "");
        viewHolder.tv_metric_name.setText(itemBean.getIndexName());
        // Weight 40 shows as "40%".
        viewHolder.tv_weight.setText(itemBean.getIndexWeight() + "%");
        viewHolder.tv_target_describe.setText(itemBean.getIndexDestinationDesc());

        if (position % 2 == 0) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else if (position % 2 == 1) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.performance_e9e7e8));
        }
        // Own rows always hide the score; for others, WaitOperation and isEditScore decide
        // visibility and editability.
        if (!isMine) {//不是我自己
            if (WaitOperation == 1 || WaitOperation == 5) {
                if (ConstantOfPerformance.isEditScore(String.valueOf(type), detailType)) {
                    viewHolder.tv_mark.setVisibility(View.VISIBLE);
                    // The score shown on bind comes from the item bean.
                    viewHolder.tv_mark.setText(itemBean.getScore());
                    viewHolder.tv_mark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (keyboardPopupWindow != null) {
                                keyboardPopupWindow.setTextViewPopupWindow(viewHolder.tv_mark, new KeyboardPopupWindow.OnActionDownClickListener() {
                                    @Override
                                    public void setConfirmText(String content) {
                                        // Example: "75" is stored and reported. "0", "101" or
                                        // empty input becomes "0" on screen and in the list, and a
                                        // toast is shown.
                                        if (!TextUtils.isEmpty(content) && content.length() > 0 && Float.valueOf(content) > 0 && Float.valueOf(content) <= 100) {//小于等于0或大于100值不合法
                                            // Writes into the parallel copy at this row, then
                                            // resends the complete list.
                                            gsListBeans.get(position).setScore(content);
                                            mListener.setScoreDataListener(gsListBeans, 2);
                                        } else {
                                            viewHolder.tv_mark.setText("0");
                                            gsListBeans.get(position).setScore("0");
                                            mListener.setScoreDataListener(gsListBeans, 2);
                                            ToastUtil.showToast(mContext, "输入数值不合法！");
                                        }
                                    }
                                });
                            }
                        }
                    });

                } else {
                    viewHolder.tv_mark.setVisibility(View.GONE);
                }
            } else if (WaitOperation == 4) {//分数只展示，不可输入
                if (ConstantOfPerformance.isEditScore(String.valueOf(type), detailType)) {
                    viewHolder.tv_mark.setVisibility(View.VISIBLE);
                    viewHolder.tv_mark.setText(itemBean.getScore());
                    // Clearing the listener stops a recycled row from keeping an editable click
                    // handler.
                    viewHolder.tv_mark.setOnClickListener(null);
                } else {
                    viewHolder.tv_mark.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tv_mark.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_mark.setVisibility(View.GONE);
        }
        // editCode 为 1 时分数显示但不可编辑
        if (!TextUtils.isEmpty(editCode) && editCode.equals("1")) {
            // A disabled view does not deliver clicks, so any listener set above stops firing.
            viewHolder.tv_mark.setEnabled(false);
            viewHolder.tv_mark.setFocusable(false);
            viewHolder.tv_mark.setFocusableInTouchMode(false);
            viewHolder.tv_mark.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row.
     */
    private class ViewHolder {
        private TextView tv_sequence_number;
        private TextView tv_metric_name;
        private TextView tv_weight;
        private TextView tv_target_describe;
        private TextView tv_manage_describe;
        private TextView tv_strmark;
        private TextView tv_half_manage_describe;
        private TextView tv_mark;
    }
}
