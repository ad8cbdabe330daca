/*
 * Shows KPI rows for a subordinate's score-adjustment screen in an Android ListView, binding each
 * KpIndexArmListBean to a recycled row view. setDatas must run first. It supplies the context used
 * for inflation and colors, the row list, a mode flag and the listener, which is that same context
 * cast to OnScoreEditClickListener. Each getView call also rebuilds a summary of every row's plan
 * id, weight and score and passes it to the listener, so the host keeps receiving the scores of
 * the whole list.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.OnScoreEditClickListener;
import com.evsavia.mobileoffice.performance.beans.KpIndexArmListBean;
import com.evsavia.mobileoffice.performance.beans.KpiAndGsListBean;

import java.util.ArrayList;
import java.util.List;

public class SubordinateAssessmentScoreAdjustmentKPIAdapter extends BaseAdapter {

    private Context mContext;
    private List<KpIndexArmListBean> mKpiDatas;
    private OnScoreEditClickListener mListener;
    /**
     * Mode flag: 5 shows getIndexAchieveDesc in the completion column, and any other value shows
     * getIndexHalfAchieveDesc.
     */
    private int type;
    /**
     * Rebuilt from scratch on each getView call and handed to the listener; nothing else in the
     * adapter reads it.
     */
    private List<KpiAndGsListBean> kpiListBeans;

    public void setDatas(Context context, List<KpIndexArmListBean> Datas, int type) {
        this.mContext = context;
        this.mKpiDatas = Datas;
        this.type = type;
        // The context must implement OnScoreEditClickListener, otherwise this cast throws
        // ClassCastException and notifyDataSetChanged is never reached.
        this.mListener=((OnScoreEditClickListener) context);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the ListView requests no views before setDatas has run.
        return mKpiDatas == null ? 0 : mKpiDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Relies on positions below getCount, which means mKpiDatas is non-null whenever this is
        // reached.
        return mKpiDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final KpIndexArmListBean itemBean = mKpiDatas.get(position);
        new KpiAndGsListBean();
        // The summary covers all rows, not just this position, so every bound row resends the full
        // list: binding three visible rows sends three identical three-element lists, each tagged
        // with 1.
        kpiListBeans = new ArrayList<>();
        for (int i = 0; i < mKpiDatas.size(); i++) {
            KpiAndGsListBean kpiListBean=new KpiAndGsListBean();
            kpiListBean.setIndexWeight(mKpiDatas.get(i).getIndexWeight());
            kpiListBean.setPlanId(mKpiDatas.get(i).getPlanId());
            kpiListBean.setScore(mKpiDatas.get(i).getScore());
            kpiListBeans.add(kpiListBean);
        }
        mListener.setScoreDataListener(kpiListBeans,1);
        // Inflate and look up views only for a new row; a recycled row reuses the ViewHolder
        // stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_subordinate_assessment_score_adjustment_kpi, parent, false);
            holder.tv_sequence_number = (TextView) convertView.findViewById(R.id.tv_sequence_number);
            holder.tv_metric_name = (TextView) convertView.findViewById(R.id.tv_metric_name);
            holder.tv_weight = (TextView) convertView.findViewById(R.id.tv_weight);
            holder.tv_target_describe = (TextView) convertView.findViewById(R.id.tv_target_describe);
            holder.tv_manage_describe = (TextView) convertView.findViewById(R.id.tv_manage_describe);
            holder.tv_scoring_method_evaluation_criteria = (TextView) convertView.findViewById(R.id.tv_scoring_method_evaluation_criteria);
            holder.tv_data_sources = (TextView) convertView.findViewById(R.id.tv_data_sources);
            holder.tv_actual_completion = (TextView) convertView.findViewById(R.id.tv_actual_completion);
            holder.tv_assessment_score = (TextView) convertView.findViewById(R.id.tv_assessment_score);
            convertView.setTag(holder);
            // The score view is made read-only once, at inflation; recycled rows keep these
            // settings, so rebinding need not repeat them.
            holder.tv_assessment_score.setEnabled(false);
            holder.tv_assessment_score.setFocusable(false);
            holder.tv_assessment_score.setFocusableInTouchMode(false);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind so a recycled row never keeps the previous row's completion text.
        if (type == 5) {
            holder.tv_actual_completion.setText(itemBean.getIndexAchieveDesc());
        } else {
            holder.tv_actual_completion.setText(itemBean.getIndexHalfAchieveDesc());
        }
        if (mKpiDatas.size() > 0) {
            // Numbering shown to the user starts at 1: position 0 displays "1".
            holder.tv_sequence_number.setText(String.valueOf(position + 1));
            holder.tv_metric_name.setText(itemBean.getIndexName());
            // The weight is displayed as a percentage, so a weight of 30 reads "30%".
            holder.tv_weight.setText(itemBean.getIndexWeight() + "%");
            holder.tv_target_describe.setText(itemBean.getIndicatorCaliber());
            holder.tv_manage_describe.setText(itemBean.getIndexDestinationDesc());
            holder.tv_scoring_method_evaluation_criteria.setText(itemBean.getEvaluationCriterion());
            holder.tv_data_sources.setText(itemBean.getDataSource());
            holder.tv_assessment_score.setText(itemBean.getScore());

            // Alternating row colors: even positions white, odd positions performance_e9e7e8. Set
            // on every bind because recycled views keep their last background.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else if (position % 2 == 1) {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.performance_e9e7e8));
            }
        }
        return convertView;
    }

    /**
     * Holds the row's TextViews so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private class ViewHolder {
        private TextView tv_sequence_number;
        private TextView tv_metric_name;
        private TextView tv_weight;
        private TextView tv_target_describe;
        private TextView tv_manage_describe;
        private TextView tv_scoring_method_evaluation_criteria;
        private TextView tv_data_sources;
        private TextView tv_actual_completion;
        private TextView tv_assessment_score;
    }


}
