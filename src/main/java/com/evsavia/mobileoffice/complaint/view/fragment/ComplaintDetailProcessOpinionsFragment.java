/*
 * Shows two collapsible lists on the complaint detail screen, one of processing opinions and one
 * of call-back memos, both read from the detail data held by the hosting ComplaintDetailActivity.
 * initView inflates the layout and ties each CustomItemClick header to its ListView, so the
 * header's status flag shows (true) or hides (false) the list below it. initData then wraps each
 * list in its adapter; it uses the views found in initView, so it must run after it.
 */
package com.evsavia.mobileoffice.complaint.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.adapter.ComplaintFeedbackDataListAdapter;
import com.evsavia.mobileoffice.complaint.adapter.ComplaintProcessOpinionDataListAdapter;
import com.evsavia.mobileoffice.complaint.beans.ComplCallMemo;
import com.evsavia.mobileoffice.complaint.beans.ComplProcessOpinion;
import com.evsavia.mobileoffice.complaint.view.activity.ComplaintDetailActivity;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.CustomItemClick;

import java.util.List;

/**
 * 投诉详情的处理意见或回访纪要
 */

public class ComplaintDetailProcessOpinionsFragment extends BaseFragment {

    /**
     * Header rows whose click callback reports an expanded or collapsed status; each one drives
     * the visibility of a single ListView.
     */
    private    CustomItemClick cic_process;//处理意见
    private    CustomItemClick cic_feedback;
    private    ListView      lv_process_list;
    private    ListView      lv_feedback_list;
    private    TextView        mTime;
    /**
     * Filled only in initData from the activity's detail data; the adapters built there read these
     * lists.
     */
    private    List<ComplProcessOpinion>          complProcessOpinions;
    private    List<ComplCallMemo>          complFeedback;
    private    ComplaintProcessOpinionDataListAdapter      complaintProcessOpinionDataListAdapter;
    private    ComplaintFeedbackDataListAdapter      complaintFeedbackDataListAdapter;

    @Override
    public View initView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_complaint_detail_process_opinion, null, false);
        cic_process = (CustomItemClick) rootView.findViewById(R.id.cic_process);
        cic_feedback = (CustomItemClick) rootView.findViewById(R.id.cic_feedback);
        // The listeners use lv_process_list and lv_feedback_list, which are only assigned further
        // down; this works because the callbacks run on a later click, after initView has
        // returned.
        cic_process.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean status) {
                if (status){
                    lv_process_list.setVisibility(View.VISIBLE);
                }else {
                    lv_process_list.setVisibility(View.GONE);
                }
            }
        });
        cic_feedback.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean status) {
                if (status){
                    lv_feedback_list.setVisibility(View.VISIBLE);
                }else {
                    lv_feedback_list.setVisibility(View.GONE);
                }
            }
        });

        lv_process_list = (ListView) rootView.findViewById(R.id.lv_deal_list);

        lv_feedback_list = (ListView) rootView.findViewById(R.id.lv_feedback_list);
        return rootView;
    }

    @Override
    public void initData() {
        // The cast requires the host to be ComplaintDetailActivity, so any other host throws
        // ClassCastException here, and getComplaintDetailData() must return non-null because both
        // list getters are called on it.
        complProcessOpinions = ((ComplaintDetailActivity) getActivity()).getComplaintDetailData().getComplmemolist();
        complFeedback = ((ComplaintDetailActivity) getActivity()).getComplaintDetailData().getCallmemolist();
        complaintProcessOpinionDataListAdapter = new ComplaintProcessOpinionDataListAdapter(getActivity(), complProcessOpinions);
        complaintFeedbackDataListAdapter = new ComplaintFeedbackDataListAdapter(getActivity(), complFeedback);
        lv_process_list.setAdapter(complaintProcessOpinionDataListAdapter);
        lv_feedback_list.setAdapter(complaintFeedbackDataListAdapter);

    }
}
