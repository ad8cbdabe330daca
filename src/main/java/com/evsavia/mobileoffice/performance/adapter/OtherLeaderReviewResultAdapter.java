/*
 * Lists other leaders' reviews. Each row has an evaluation line, a suggestion line and an optional
 * ranking line. All inputs arrive in the constructor. Each row hides the evaluation or suggestion
 * when it is empty. Suggestions are also hidden for assessment type "9". The ranking line depends
 * on a flag fixed for the adapter's lifetime.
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
import com.evsavia.mobileoffice.performance.beans.OtherLeaderReviewResultListBean;

import java.util.List;

/**
 * 其他领导评语
 */

public class OtherLeaderReviewResultAdapter extends BaseAdapter {
    private List<OtherLeaderReviewResultListBean> mDatas;
    private Context mContext;
    private boolean isShowReviewScore;
    private String viewer;
    private String assessmentType;

    /**
     * accountType is stored as assessmentType. It must be non-null whenever any row has a
     * non-empty suggestion, because getView calls equals on it.
     */
    public OtherLeaderReviewResultAdapter(Context context, List<OtherLeaderReviewResultListBean>
            datas, String username, boolean reviewScore,String accountType) {
        mContext = context;
        mDatas = datas;
        viewer = username;
        isShowReviewScore = reviewScore;
        assessmentType = accountType;
    }


    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final OtherLeaderReviewResultListBean itemBean = mDatas.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout
                    .item_performance_other_leader_review_result, parent, false);
            holder.tv_performance_leader_review_result = (TextView) convertView.findViewById(R.id
                    .tv_performance_leader_review_result);
            holder.tv_performance_leader_suggest_result = (TextView) convertView.findViewById(R.id
                    .tv_performance_leader_suggest_result);
            holder.tv_performance_leader_score_result = (TextView) convertView.findViewById(R.id
                    .tv_performance_leader_score_result);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text is set before the emptiness check below; an empty evaluation still fills the view,
        // which is then hidden.
        holder.tv_performance_leader_review_result.setText("* " + itemBean.getUserName() + "的评价:"
                + itemBean.getEvaluateDesc());
        holder.tv_performance_leader_suggest_result.setText("建议强化的方向：" + itemBean.getSuggestDesc());
        // With user A, viewer B, rank 3 and 10 people, this reads "A对B的评分名次为：(个人名次3名/共10人)". The
        // view is never set back to VISIBLE, which works only because the flag is the same for
        // every row.
        if (isShowReviewScore) {
            holder.tv_performance_leader_score_result.setText(itemBean.getUserName() + "对" + viewer +
                    "的评分名次为：(个人名次" + itemBean.getScoreRank() + "名/共" + itemBean.getTotalPeople()
                    + "人)");
        } else {
            holder.tv_performance_leader_score_result.setVisibility(View.GONE);
        }

        //当评价为空时不显示
        if (TextUtils.isEmpty(itemBean.getEvaluateDesc())) {
            // Visibility is set in both branches, because a recycled row may still carry the
            // previous row's state.
            holder.tv_performance_leader_review_result.setVisibility(View.GONE);
        } else {
            holder.tv_performance_leader_review_result.setVisibility(View.VISIBLE);
        }

        //当建议强化的方向为空时不显示
        if (TextUtils.isEmpty(itemBean.getSuggestDesc())) {
            holder.tv_performance_leader_suggest_result.setVisibility(View.GONE);
        } else {
            // A non-empty suggestion is still hidden when the assessment type is "9".
            if (assessmentType.equals("9")){
                holder.tv_performance_leader_suggest_result.setVisibility(View.GONE);
            }else {
                holder.tv_performance_leader_suggest_result.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_performance_leader_review_result;
        private TextView tv_performance_leader_suggest_result;
        private TextView tv_performance_leader_score_result;
    }
}
