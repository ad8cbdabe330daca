/*
 * Shows the G/S indicator rows of a subordinate's assessment, with an editable score per row, and
 * keeps the host screen informed of all scores. setDatas must run first: it clears stored edits
 * and casts the Context to OnScoreEditClickListener, so a Context that does not implement it
 * throws ClassCastException. Each getView builds a snapshot of weight, plan id and score for every
 * row and publishes it with code 2. A text watcher on each inflated score field clamps the input,
 * stores it in mEditedScores by position and republishes the snapshot. mBinding marks the stretch
 * where getView itself writes a score into the field, so the watcher ignores those changes.
 */
package com.evsavia.mobileoffice.performance.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.OnScoreEditClickListener;
import com.evsavia.mobileoffice.performance.beans.GsIndexArmListBean;
import com.evsavia.mobileoffice.performance.beans.KpiAndGsListBean;
import com.evsavia.mobileoffice.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 下属评估考核得分调整---G/S构成
 * ***/
public class SubordinateAssessmentScoreAdjustmentGSAdapter extends BaseAdapter {
    private Context mContext;
    private List<GsIndexArmListBean> mGsDatas;
    private OnScoreEditClickListener mListener;
    private int type;
    private List<KpiAndGsListBean> gsListBeans;
    /**
     * A key present here overrides that bean's own score, both in the snapshot and in the
     * displayed field.
     */
    private SparseArray<String> mEditedScores = new SparseArray<>();
    /**
     * True only while getView sets a score into the field, so afterTextChanged can tell its own
     * writes from typing.
     */
    private boolean mBinding;

    public void setDatas(Context Context, List<GsIndexArmListBean> Datas, int type) {
        mContext = Context;
        mGsDatas = Datas;
        this.type = type;
        // Cleared so that edits made for the previous list do not land on rows of the new one at
        // the same positions.
        mEditedScores.clear();
        mListener = (OnScoreEditClickListener) Context;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        final GsIndexArmListBean itemBean = mGsDatas.get(position);
        ViewHolder viewHolder;
        // Edited scores are kept per position in mEditedScores and in the snapshot entries.
        // Rebuilt from mGsDatas and the edited scores on every getView call. It is then sent to
        // the listener with code 2 as a snapshot of weight, plan id and score for every row.
        gsListBeans = new ArrayList<>();
        for (int j = 0; j < mGsDatas.size(); j++) {
            KpiAndGsListBean gsListBean = new KpiAndGsListBean();
            gsListBean.setIndexWeight(mGsDatas.get(j).getIndexWeight());
            gsListBean.setPlanId(mGsDatas.get(j).getPlanId());
            // The typed value wins over the bean's score: if the bean holds "80" and "95" was
            // typed at this position, the entry gets "95".
            gsListBean.setScore(mEditedScores.get(j, mGsDatas.get(j).getScore()));
            gsListBeans.add(gsListBean);
        }

        mListener.setScoreDataListener(gsListBeans, 2);

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_subordinate_assessment_score_adjustment_gs, parent, false);
            viewHolder.tv_sequence_number = convertView.findViewById(R.id.tv_sequence_number);
            viewHolder.tv_metric_name = convertView.findViewById(R.id.tv_metric_name);
            viewHolder.tv_weight = convertView.findViewById(R.id.tv_weight);
            viewHolder.tv_target_describe = convertView.findViewById(R.id.tv_target_describe);
            viewHolder.tv_manage_describe = convertView.findViewById(R.id.tv_manage_describe);
            viewHolder.tv_scoring_method_evaluation_criteria = convertView.findViewById(R.id.tv_scoring_method_evaluation_criteria);
            viewHolder.tv_data_sources = convertView.findViewById(R.id.tv_data_sources);
            viewHolder.tv_actual_completion = convertView.findViewById(R.id.tv_actual_completion);
            viewHolder.et_assessment_score = convertView.findViewById(R.id.tv_assessment_score);
            // afterTextChanged reads this tag to find which snapshot entry to update. It is set
            // here when the row is inflated and again on every bind.
            viewHolder.et_assessment_score.setTag(position);
            // finalViewHolder and the watcher's mHolder refer to the same holder, the one created
            // for this inflated view.
            final ViewHolder finalViewHolder = viewHolder;
            // The watcher is attached once per inflated view and captures that view's holder.
            class MyTextWatcher implements TextWatcher {
                private ViewHolder mHolder;

                public MyTextWatcher(ViewHolder holder) {
                    this.mHolder = holder;
                }

                private String outStr = "";

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Any value above 100 is replaced by "100" as it is typed, so entering 150
                        // leaves 100 in the field; that setText runs this watcher again.
                        if (finalViewHolder.et_assessment_score.getText() != null && !"".equals(finalViewHolder.et_assessment_score.getText().toString()) && (Float.valueOf(String.valueOf(finalViewHolder.et_assessment_score.getText())) > 100)) {
                            finalViewHolder.et_assessment_score.setText("100");
                        }
                    } catch (NumberFormatException e) {
                        // Partial input such as "." or "-" is left as typed.
                    }
                    outStr = s.toString();
                    // Input is cut to nine characters, and the cursor is put back at the end of
                    // the shortened text.
                    if (outStr.length() > 9) {
                        finalViewHolder.et_assessment_score.setText(outStr.substring(0, 9));
                        finalViewHolder.et_assessment_score.requestFocus();
                        finalViewHolder.et_assessment_score.setSelection(finalViewHolder.et_assessment_score.getText().length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String words = s.toString();
                    // Skipping during bind keeps a displayed bean score from being stored as an
                    // edit and avoids an extra publish from inside getView.
                    if (mBinding) {
                        return;
                    }
                    // The tag identifies the row, not the position at inflation, because the view
                    // may since have been recycled to another position.
                    int postion = (int) mHolder.et_assessment_score.getTag();
                    try {
                        if (!TextUtils.isEmpty(words) && ((Float.valueOf(words) < 0) || (Float.valueOf(words) > 100))) {
                            // A value below 0 or above 100 empties the field; that setText
                            // re-enters this method, which stores the empty score before this call
                            // stores it again.
                            finalViewHolder.et_assessment_score.setText("");
                        }
                    } catch (NumberFormatException e) {
                        // Partial input such as "." or "-" is left as typed.
                    }
                    String score = finalViewHolder.et_assessment_score.getText().toString();
                    mEditedScores.put(postion, score);
                    // Updates the entry at the tagged position and republishes the list with code
                    // 2.
                    gsListBeans.get(postion).setScore(score);
                    mListener.setScoreDataListener(gsListBeans, 2);
                }
            }
            finalViewHolder.et_assessment_score.addTextChangedListener(new MyTextWatcher(viewHolder));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.et_assessment_score.setTag(position);
        // Type 5 shows the achievement description and makes the score field visible. Other types
        // show the other description and leave the field's visibility as the layout or an earlier
        // bind set it.
        if (type == 5) {
            viewHolder.tv_actual_completion.setText(itemBean.getIndexAchieveDesc());
            viewHolder.et_assessment_score.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_actual_completion.setText(itemBean.getIndexHalfAchieveDesc());
        }
        if (mGsDatas.size() > 0) {
            viewHolder.tv_sequence_number.setText(String.valueOf(position + 1));
            viewHolder.tv_metric_name.setText(itemBean.getIndexName());
            // Weight is shown with a percent sign, so 30 appears as "30%".
            viewHolder.tv_weight.setText(itemBean.getIndexWeight() + "%");
            viewHolder.tv_target_describe.setText(itemBean.getIndicatorCaliber());
            viewHolder.tv_manage_describe.setText(itemBean.getIndexDestinationDesc());
            viewHolder.tv_scoring_method_evaluation_criteria.setText(itemBean.getEvaluationCriterion());
            viewHolder.tv_data_sources.setText(itemBean.getDataSource());
            // The flag is cleared after the try block, and the catch takes every Exception, so it
            // cannot be left true.
            mBinding = true;
            try {
                // Only a score that parses to a positive number is written to the field. Zero and
                // empty clear the field, and an unparsable score shows a toast instead.
                String score = mEditedScores.get(position, itemBean.getScore());
                // For example "85.5" is shown, "0" and "" blank the field, and "abc" fails
                // parsing, raises the toast and leaves the field's text unchanged by this bind.
                if (!TextUtils.isEmpty(score) && Float.parseFloat(score) > 0) {
                    viewHolder.et_assessment_score.setText(score);
                } else {
                    viewHolder.et_assessment_score.setText("");
                }
            } catch (Exception e) {
                ToastUtil.showToast(mContext, "分数格式异常");
            }
            mBinding = false;
        }
        // Even positions get a white background and odd ones the other colour; positions are never
        // negative, so one of the two branches always applies.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else if (position % 2 == 1) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.performance_e9e7e8));
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_sequence_number, tv_metric_name, tv_weight, tv_target_describe, tv_manage_describe, tv_actual_completion, tv_scoring_method_evaluation_criteria, tv_data_sources;
        private EditText et_assessment_score;
    }
}
