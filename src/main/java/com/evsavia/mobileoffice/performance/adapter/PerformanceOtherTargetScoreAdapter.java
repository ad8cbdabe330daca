/*
 * Lists an assessment's "other target" rows with number, name, weight, target description and
 * score, and lets the user enter scores in some workflow states. setDatas stores the rows and view
 * mode, then builds a parallel KpiAndGsListBean list, one entry per row in the same order, and
 * hands it to the hosting context as OnScoreEditClickListener with type code 3. Each confirmed
 * edit writes into that parallel list at the row's position and pushes the whole list to the
 * listener again, so the host always holds the current set of scores.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.KeyboardPopupWindow;
import com.evsavia.mobileoffice.performance.OnScoreEditClickListener;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;
import com.evsavia.mobileoffice.performance.beans.KpiAndGsListBean;
import com.evsavia.mobileoffice.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PerformanceOtherTargetScoreAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The hosting context cast to the score listener; it receives the parallel score list after
     * setup and after every edit.
     */
    private OnScoreEditClickListener mListener;
    /**
     * Index i matches row i of otherTargetArmListBeans, which the confirm callback in getView
     * relies on when it writes by position.
     */
    private List<KpiAndGsListBean> otherTargetListBeans;
    private List<AssessmentDetailBean.OtherTargetModel.OtherTargetArmListBean> otherTargetArmListBeans;
    /**
     * View mode: 1 or 5 makes the score editable, 4 shows it read-only, and any other value hides
     * it; ignored when isMine is true.
     */
    private int WaitOperation;
    private boolean isMine;
    private KeyboardPopupWindow keyboardPopupWindow;

    /**
     * The context must implement OnScoreEditClickListener or the cast throws ClassCastException.
     * initListener runs before notifyDataSetChanged so the parallel list exists before any row can
     * open an editor.
     */
    public void setDatas(Context context, List<AssessmentDetailBean.OtherTargetModel.OtherTargetArmListBean> datas, int WaitOperation, boolean isMine, KeyboardPopupWindow mKeyboardPopupWindow) {
        this.mListener = (OnScoreEditClickListener) context;
        this.mContext = context;
        this.otherTargetArmListBeans = datas;
        this.WaitOperation = WaitOperation;
        this.isMine = isMine;
        this.keyboardPopupWindow = mKeyboardPopupWindow;
        initListener();
        notifyDataSetChanged();
    }

    private void initListener(){
        // With a null or empty list nothing is rebuilt and the listener is not called; getCount is
        // then 0, so no row indexes into the old list.
        if(otherTargetArmListBeans != null && otherTargetArmListBeans.size() > 0){
            otherTargetListBeans = new ArrayList<>();
            for(int i = 0; i < otherTargetArmListBeans.size(); i++){
                KpiAndGsListBean gsListBean = new KpiAndGsListBean();
                gsListBean.setIndexWeight(otherTargetArmListBeans.get(i).getIndexWeight());
                gsListBean.setPlanId(otherTargetArmListBeans.get(i).getPlanId());
                // The score is kept as text, built by string concatenation whatever type the row
                // bean returns.
                gsListBean.setScore(""+otherTargetArmListBeans.get(i).getScore());
                otherTargetListBeans.add(gsListBean);
            }
            mListener.setScoreDataListener(otherTargetListBeans, 3);//3为其他指标
        }
    }

    private void callListener() {
        if (mListener != null) {
            mListener.setScoreDataListener(otherTargetListBeans, 3);//3为其他指标
        }
    }

    @Override
    public int getCount() {
        return otherTargetArmListBeans == null ? 0 : otherTargetArmListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return otherTargetArmListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final AssessmentDetailBean.OtherTargetModel.OtherTargetArmListBean itemBean = otherTargetArmListBeans.get(position);
        final KpiAndGsListBean gsListBean = new KpiAndGsListBean();
        // Views are inflated only when no recycled row is offered; otherwise the cached holder is
        // reused, so every field below is set again to clear a previous row's values.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_performance_othertarget, parent, false);
            holder.tv_sequence_number = convertView.findViewById(R.id.tv_sequence_number);
            holder.tv_metric_name = convertView.findViewById(R.id.tv_metric_name);
            holder.tv_weight = convertView.findViewById(R.id.tv_weight);
            holder.tv_target_describe = convertView.findViewById(R.id.tv_target_describe);
            holder.tv_mark = convertView.findViewById(R.id.tv_mark);
            holder.ll_mark = convertView.findViewById(R.id.ll_mark);
            holder.tv_mark.setTag(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Row numbers start at 1: position 0 shows "1".
        holder.tv_sequence_number.setText("" + (position + 1));
        holder.tv_metric_name.setText(itemBean.getIndexName());
        holder.tv_weight.setText(itemBean.getIndexWeight() + "%");
        holder.tv_target_describe.setText(itemBean.getIndexDestinationDesc());
        holder.tv_mark.setText("" + itemBean.getScore());
        // Rows owned by the viewer never show a score; otherwise the mode picks editable,
        // read-only or hidden.
        if (!isMine) {
            if (WaitOperation == 1 || WaitOperation == 5) {
                holder.tv_mark.setVisibility(View.VISIBLE);
                holder.tv_mark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (keyboardPopupWindow != null) {

                            keyboardPopupWindow.setTextViewPopupWindow(holder.tv_mark, new KeyboardPopupWindow.OnActionDownClickListener() {
                                @Override
                                public void setConfirmText(String socre) {
                                    if (!TextUtils.isEmpty(socre) && socre.length() > 0) {
                                        // Accepted range is above 0 up to 100 inclusive: "85" or
                                        // "100" is stored as typed, while "0" or "120" goes to the
                                        // else branch, which shows and stores "0". The captured
                                        // position makes the write land on this row's parallel
                                        // entry.
                                        if (Float.valueOf(socre) > 0 && Float.valueOf(socre) <= 100) {
                                            otherTargetListBeans.get(position).setScore(socre);
                                            mListener.setScoreDataListener(otherTargetListBeans, 3);//3为其他指标
                                        } else {
                                            holder.tv_mark.setText("0");
                                            otherTargetListBeans.get(position).setScore("0");
                                            mListener.setScoreDataListener(otherTargetListBeans, 3);//3为其他指标
                                            ToastUtil.showToast(mContext, "输入数值不合法！");
                                        }
                                    } else {
                                        // Empty input is handled like an out-of-range value: the
                                        // row is reset to "0", the host is told, and a toast
                                        // reports the value as invalid.
                                        holder.tv_mark.setText("0");
                                        otherTargetListBeans.get(position).setScore("0");
                                        mListener.setScoreDataListener(otherTargetListBeans, 3);//3为其他指标
                                        ToastUtil.showToast(mContext, "输入数值不合法！");
                                    }
                                }

                            });
                        }
                    }
                });
            }else if(WaitOperation == 4){
                holder.ll_mark.setVisibility(View.VISIBLE);
                holder.tv_mark.setVisibility(View.VISIBLE);
                // Setting a null listener stops a view recycled from editable mode from opening
                // the editor.
                holder.tv_mark.setText(itemBean.getScore());
                holder.tv_mark.setOnClickListener(null);
            }else{
                holder.tv_mark.setVisibility(View.GONE);
                holder.ll_mark.setVisibility(View.GONE);
            }
        } else {
            holder.tv_mark.setVisibility(View.GONE);
            holder.ll_mark.setVisibility(View.GONE);
        }
        // Even positions (rows 1, 3, ...) are white and odd ones use the performance_e9e7e8
        // colour; both branches set a colour so a recycled row loses its old stripe.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else if (position % 2 == 1) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.performance_e9e7e8));
        }


        return convertView;

    }

    /**
     * Caches the row's views so findViewById runs once per inflated row.
     */
    private class ViewHolder {
        private TextView tv_sequence_number, tv_metric_name, tv_weight, tv_target_describe, tv_mark;
        private LinearLayout ll_mark;
    }
}
