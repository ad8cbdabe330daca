/*
 * Lists leave cancellations waiting for approval and opens the matching check screen when one is
 * tapped. Like the approval list, it requests the data in onCreate, requests it again in each
 * onResume and cancels the request in onDestroy. Each reply is bound through a new adapter in
 * setCancelWaitCheckListInfo.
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
import com.evsavia.mobileoffice.adapter.CancelWaitCheckListAdapter;
import com.evsavia.mobileoffice.modle.ShiJiaApplyCheckFormBean;
import com.evsavia.mobileoffice.presenter.CancelWaitCheckPresenter;
import com.evsavia.mobileoffice.view.activity.NianJiaCancelCheckActivity;
import com.evsavia.mobileoffice.view.activity.ShiJiaCancelCheckActivity;
import com.evsavia.mobileoffice.view.i.ILeaveCancelCheckView;

import java.util.List;

public class CancelCheckFragment extends Fragment implements ILeaveCancelCheckView {

    private ListView mListView;
    private CancelWaitCheckPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CancelWaitCheckPresenter(this);
        mPresenter.getListInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancel_wait_check, container, false);
        mListView = (ListView) view.findViewById(R.id.listview);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShiJiaApplyCheckFormBean bean = (ShiJiaApplyCheckFormBean) parent.getItemAtPosition(position);
                // The leave kind is matched as display text, not as a code, so only the exact
                // strings "年假" and "事假" open a screen; other kinds are ignored.
                String type = bean.getLeaveKind();
                String instanceID = bean.getInstanceID();
                switch (type){
                    case "年假":
                        // The annual-leave check screen needs only the instance id.
                        NianJiaCancelCheckActivity.actionStart(getContext(),instanceID);
                        break;
                    case "事假":
                        // The personal-leave check screen also receives the leave type code, along
                        // with the instance id.
                        ShiJiaCancelCheckActivity.actionStart(getActivity(),bean.getLeaveType(),bean.getInstanceID());
                        break;
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume so that entries handled on a check screen drop out of the list
        // when the user returns.
        mPresenter.getListInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.cancelHttp();
    }

    @Override
    public void setCancelWaitCheckListInfo(List<ShiJiaApplyCheckFormBean> payload) {
        // The adapter is not kept in a field; each reply builds a new one, and this needs
        // mListView to exist, so the reply must arrive after onCreateView.
        CancelWaitCheckListAdapter adapter = new CancelWaitCheckListAdapter(getActivity(), payload);
        mListView.setAdapter(adapter);
    }

}
