/*
 * Lists review results left by other leaders for one person; each row shows the reviewer's name
 * with a suffix, the evaluation text and the review time. The type passed to setDatas decides
 * whether rows also show a score-rank line and a suggestion box. userName is the rated person
 * named in that rank line. Two setDatas overloads exist; the longer one also stores a
 * wait-operation value and two time strings.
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
import com.evsavia.mobileoffice.performance.beans.OtherLeaderReviewResultListBean;

import java.util.List;

public class RewardPenaltyAdapter extends BaseAdapter {
    private Context mContext;
    private List<OtherLeaderReviewResultListBean> mDatas;
    private String userName;
    private int type;
    private String detailType;
    private int WaitOperation;
    private String summaryTime,planTime;
    /**
     * This overload leaves WaitOperation, summaryTime and planTime at whatever an earlier call of
     * the longer overload set.
     */
    public void setDatas(Context Context, List<OtherLeaderReviewResultListBean> Datas, String muserName, int type, String detailType) {
        mContext = Context;
        mDatas = Datas;
        this.userName = muserName;
        this.type = type;
        this.detailType = detailType;
        notifyDataSetChanged();
    }

    public void setDatas(Context Context, List<OtherLeaderReviewResultListBean> Datas, String muserName, int type, String detailType,int waitOperation,String summaryTime,String planTime) {
        mContext = Context;
        mDatas = Datas;
        this.userName = muserName;
        this.type = type;
        this.detailType = detailType;
        this.WaitOperation=waitOperation;
        this.summaryTime=summaryTime;
        this.planTime=planTime;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is drawn before setDatas runs.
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
        final OtherLeaderReviewResultListBean itemBean = mDatas.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Child views are looked up only when a row is inflated; recycled rows reuse the
            // ViewHolder stored in the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_performance_reward_penalty, parent, false);
            viewHolder.tv_reward_penalty_name = convertView.findViewById(R.id.tv_reward_penalty_name);
            viewHolder.tv_comment_content = convertView.findViewById(R.id.tv_comment_content);
            viewHolder.tv_comment_time = convertView.findViewById(R.id.tv_comment_time);
            viewHolder.tv_reward_penalty_suggest = convertView.findViewById(R.id.tv_reward_penalty_suggest);
            viewHolder.tv_score_evaluation = convertView.findViewById(R.id.tv_score_evaluation);
            viewHolder.tv_score_num = convertView.findViewById(R.id.tv_score_num);
            viewHolder.ll_score_evaluation = convertView.findViewById(R.id.ll_score_evaluation);
            viewHolder.ll_reward_penalty_suggest = convertView.findViewById(R.id.ll_reward_penalty_suggest);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_reward_penalty_name.setText(itemBean.getUserName() + "的评价");
        viewHolder.tv_comment_content.setText(itemBean.getEvaluateDesc());
        viewHolder.tv_comment_time.setText(itemBean.getReviewTime());

        // Types 1, 2, 6 and 10 hide both the score and suggestion sections; every other type shows
        // the score section. Each branch sets both sections' visibility, so a recycled row never
        // keeps the layout of its previous position.
        if (type == 1 || type == 2 || type == 6 || type == 10) {
            viewHolder.ll_score_evaluation.setVisibility(View.GONE);
            viewHolder.ll_reward_penalty_suggest.setVisibility(View.GONE);
        } else {
            viewHolder.ll_score_evaluation.setVisibility(View.VISIBLE);
            // The suggestion box appears only when the suggestion text is non-null and non-empty.
            if (!TextUtils.isEmpty(itemBean.getSuggestDesc())) {
                viewHolder.ll_reward_penalty_suggest.setVisibility(View.VISIBLE);
                viewHolder.tv_reward_penalty_suggest.setText(itemBean.getSuggestDesc());
            } else {
                viewHolder.ll_reward_penalty_suggest.setVisibility(View.GONE);
            }
            // The reviewer's name comes first and userName from setDatas second, so the sentence
            // names who rated whom.
            viewHolder.tv_score_evaluation.setText(itemBean.getUserName() + "对" + userName + "的评分名次为：");
            // The rank line inserts scoreRank and then totalPeople, so rank 3 of 12 reads
            // "(个人名次3名/共12人)".
            viewHolder.tv_score_num.setText("(个人名次" + itemBean.getScoreRank() + "名/共" + itemBean.getTotalPeople() + "人)");
        }
        return convertView;
    }

    /**
     * Caches the child views of one row across rebinds.
     */
    private class ViewHolder {
        private TextView tv_reward_penalty_name, tv_comment_content, tv_comment_time, tv_reward_penalty_suggest, tv_score_num, tv_score_evaluation;
        private LinearLayout ll_score_evaluation, ll_reward_penalty_suggest;
    }
}
