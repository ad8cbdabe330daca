/*
 * Shows the approved audit list for the ids the host activity supplies. onAttach casts the
 * activity to setIdListener and copies the org, role and report ids and the role name. initData
 * then builds the presenter and requests the list with type "2", so those ids must already be set
 * when it runs. The presenter answers through the IRegulatoryApprovalListView callbacks:
 * getAuditInfo fills or empties the list, showLoading and dismissLoading toggle the progress bar,
 * and the other three show toasts. A RegulatoryEvent of type 1000 repeats the same request.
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
 * 类描述：已审批界面
 */
public class RegulatoryHasApprovalFragment extends BaseFragment implements IRegulatoryApprovalListView {

    private LinearLayout ll_progrss_bar;
    private TextView tv_empty_data;
    private ListView listView;
    private RegulatoryApprovalListPresenter mPresenter;
    private RegulatoryWaitingHasApprovalAdapter mAdapter;
    /**
     * Copied once in onAttach and passed unchanged to every request and to the adapter.
     */
    private String orgId,roleId,rptId, roleName;
    private setIdListener mCallBack;

    public RegulatoryHasApprovalFragment() {
    }

    @Override
    public View initView() {
        // A null root with attachToRoot false returns the inflated layout unattached.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_regulatory_has_approval,null,false);
        tv_empty_data = (TextView)view.findViewById(R.id.tv_empty_data);
        ll_progrss_bar = (LinearLayout)view.findViewById(R.id.ll_progrss_bar);
        listView = (ListView)view.findViewById(R.id.lv_regulatory_has_approval);
        return view;
    }

    @Override
    public void initData() {
        mPresenter = new RegulatoryApprovalListPresenter(this);
        mPresenter.getAuditInfo(orgId, roleId, rptId, "2");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement setIdListener fails here, and the ClassCastException
            // is rethrown with the activity's toString as its message.
            mCallBack = (setIdListener) activity;
            orgId = mCallBack.getOrgId();
            roleId = mCallBack.getRoleId();
            rptId = mCallBack.getRptId();
            roleName = mCallBack.getRoleName();
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString() + " error");
        }
    }

    /**
     * Implemented by the host activity, and RegulatoryWaitingApprovalFragment casts its host to
     * this same interface.
     */
    public interface setIdListener {
        String getOrgId();

        String getRoleId();

        String getRptId();

        String getRoleName();
    }
    @Override
    public void getAuditInfo(RegulatoryApprovalListBean approvalListBean) {
        // A null bean, a null list or an empty list clears the list and shows the empty hint.
        if(approvalListBean!=null&&
                approvalListBean.getAuditListInfo()!=null&&
                approvalListBean.getAuditListInfo().size()>0){
            tv_empty_data.setVisibility(View.GONE);
            // A fresh adapter is built for every non-empty result, so no rows from an earlier load
            // carry over.
            mAdapter = new RegulatoryWaitingHasApprovalAdapter(getActivity());
            mAdapter.setmDatas(approvalListBean.getAuditListInfo(),orgId,roleId,rptId, roleName);
            listView.setAdapter(mAdapter);
        }else {
            // Detaching the adapter drops the rows shown by a previous load.
            listView.setAdapter(null);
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
        // Only type 1000 reloads, and the null check skips events that arrive before initData has
        // built the presenter.
        if(regulatoryEvent.getEventType()==1000)//刷新
            if(mPresenter!=null)
                mPresenter.getAuditInfo(orgId, roleId, rptId, "2");
    }
}
