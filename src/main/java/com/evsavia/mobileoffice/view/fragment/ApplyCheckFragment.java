/*
 * Lists leave requests waiting for approval and opens the right screen for a tapped entry. The
 * list is requested in onCreate and again in each onResume, so returning from a detail screen
 * reloads it. setApplyWaitCheckInfo replaces the adapter with each reply, and the pending request
 * is cancelled in onDestroy. The host activity has to be a BasicActivity, because the progress
 * dialog is shown and dismissed through it.
 */
package com.evsavia.mobileoffice.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.ApplyWaitCheckListAdapter;
import com.evsavia.mobileoffice.modle.ShiJiaApplyCheckFormBean;
import com.evsavia.mobileoffice.presenter.ApplyWaitCheckPresenter;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.activity.NianJiaApplyCheckActivity;
import com.evsavia.mobileoffice.view.activity.NianJiaReApplyActivity;
import com.evsavia.mobileoffice.view.activity.ShiJiaApplyCheckActivity;
import com.evsavia.mobileoffice.view.activity.ShiJiaReApplyActivity;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IApplyCheckView;

import java.util.List;

public class ApplyCheckFragment extends Fragment implements IApplyCheckView {

    private ListView mListView;
    private ApplyWaitCheckPresenter mPresenter;

    private ApplyWaitCheckListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BasicActivity) getActivity()).showProcess("加载中");
        mPresenter = new ApplyWaitCheckPresenter(this);
        mPresenter.getApplyWaitApproveInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_wait_check, container, false);
        mListView = (ListView) view.findViewById(R.id.listview);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are the beans the adapter was built from, so the cast matches whatever list
                // setApplyWaitCheckInfo bound.
                ShiJiaApplyCheckFormBean bean = (ShiJiaApplyCheckFormBean) parent.getItemAtPosition(position);
                String instanceID = bean.getInstanceID();
                // Only leave types "1" and "8" lead anywhere; a row of any other type does nothing
                // on tap.
                switch(bean.getLeaveType()){
                    case "1"://年假请假单
                        // When the applicant is the current user, comparing user codes, the
                        // re-apply screen opens; any other user's entry opens the approval screen.
                        if(AppSetting.getInstance().getUserbean().getUsercode().equals(bean.getUserCode())){
                            NianJiaReApplyActivity.actionStart(getActivity(), bean.getInstanceID());
                        }else{
                            NianJiaApplyCheckActivity.actionStart(getActivity(),instanceID);
                        }
                        break;
                    case "8"://事假请假单
                        if(AppSetting.getInstance().getUserbean().getUsercode().equals(bean.getUserCode())){
                            ShiJiaReApplyActivity.actionStart(getActivity(), instanceID);
                        }else{
                            // The personal-leave approval screen receives the whole bean, while
                            // the other three targets get only the instance id.
                            ShiJiaApplyCheckActivity.actionStart(getActivity(),bean);
                        }
                        break;

                }

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display, this and the request in onCreate both run, so the list may be set
        // twice.
        mPresenter.getApplyWaitApproveInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.cancelHttp();
    }

    @Override
    public void setApplyWaitCheckInfo(List<ShiJiaApplyCheckFormBean> list) {
        ((BasicActivity) getActivity()).dismissProcess();
        // A fresh adapter is built on every reply, which drops any scroll position; this also
        // needs onCreateView to have set mListView.
        mAdapter = new ApplyWaitCheckListAdapter(getActivity(), list);
        mListView.setAdapter(mAdapter);
    }


}
