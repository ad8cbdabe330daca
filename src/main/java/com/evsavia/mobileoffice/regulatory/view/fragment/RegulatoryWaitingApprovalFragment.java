/*
 * Shows the pending audit list and works like RegulatoryHasApprovalFragment, but requests type
 * "1". onAttach copies the four ids from the host through
 * RegulatoryHasApprovalFragment.setIdListener. initData creates the presenter, issues the request,
 * then creates one adapter that every later result reuses. Presenter callbacks fill or empty the
 * list, toggle the progress bar and show toasts. A RegulatoryEvent of type 1000 re-requests with
 * the same ids, and each reply replaces the adapter's data.
 */
package com.evsavia.mobileoffice.regulatory.view.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.RegulatoryEvent;
import com.evsavia.mobileoffice.regulatory.adapter.RegulatoryWaitingHasApprovalAdapter;
import com.evsavia.mobileoffice.regulatory.beans.RegulatoryApprovalListBean;
import com.evsavia.mobileoffice.regulatory.presenter.RegulatoryApprovalListPresenter;
import com.evsavia.mobileoffice.regulatory.view.iview.IRegulatoryApprovalListView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：待审批界面
 */
public class RegulatoryWaitingApprovalFragment extends BaseFragment implements IRegulatoryApprovalListView {

    private LinearLayout ll_progrss_bar;
    private TextView tv_empty_data;
    private ListView listView;
    private RegulatoryApprovalListPresenter mPresenter;
    /**
     * Created once in initData and kept; getAuditInfo only swaps its data and never builds a new
     * one.
     */
    private RegulatoryWaitingHasApprovalAdapter mAdapter;
    private String orgId,roleId,rptId, roleName;
    /**
     * Typed by the interface nested in RegulatoryHasApprovalFragment, so one host activity can
     * serve both fragments.
     */
    private RegulatoryHasApprovalFragment.setIdListener mCallBack;

    public RegulatoryWaitingApprovalFragment() {
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_regulatory_waiting_approval,null,false);
        ll_progrss_bar = (LinearLayout)view.findViewById(R.id.ll_progrss_bar);
        tv_empty_data = (TextView)view.findViewById(R.id.tv_empty_data);
        listView = (ListView)view.findViewById(R.id.lv_regulatory_waiting_approval);
        return view;
    }

    @Override
    public void initData() {
        mPresenter = new RegulatoryApprovalListPresenter(this);
        mPresenter.getAuditInfo(orgId, roleId, rptId, "1");
        // getAuditInfo dereferences this adapter, so a result must not reach it before this line
        // runs.
        mAdapter = new RegulatoryWaitingHasApprovalAdapter(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that lacks setIdListener makes this cast throw, and the exception is rethrown
            // carrying the activity's toString.
            mCallBack = (RegulatoryHasApprovalFragment.setIdListener) activity;
            orgId = mCallBack.getOrgId();
            roleId = mCallBack.getRoleId();
            rptId = mCallBack.getRptId();
            roleName = mCallBack.getRoleName();
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString() + " error");
        }
    }

    @Override
    public void getAuditInfo(RegulatoryApprovalListBean approvalListBean) {
        // A null or empty result empties the list and shows the empty hint.
        if(approvalListBean!=null&&
                approvalListBean.getAuditListInfo()!=null&&
                approvalListBean.getAuditListInfo().size()>0){
            tv_empty_data.setVisibility(View.GONE);
            // The same adapter is set again after its data changes, and the list then shows the
            // new rows.
            mAdapter.setmDatas(approvalListBean.getAuditListInfo(),orgId,roleId,rptId,roleName);
            listView.setAdapter(mAdapter);
        }else {
            // rows approved since the last load leave the list
            mAdapter.setmDatas(null,orgId,roleId,rptId,roleName);
            // Unlike the approved list, the adapter is not detached here; its data is set to null
            // instead.
            tv_empty_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showLoading(String msg) {
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String errMsg) {
        ToastUtil.showToast(getActivity(), errMsg);
    }

    @Override
    public void loadSuccess(Object object) {
        ToastUtil.showToast(getActivity(), object.toString());
    }

    @Subscribe
    public void onEventMainThread(RegulatoryEvent regulatoryEvent){
        // Only type 1000 triggers a reload, and it uses the ids captured in onAttach.
        if(regulatoryEvent.getEventType()==1000)//刷新
            mPresenter.getAuditInfo(orgId, roleId, rptId, "1");
    }
}
