/*
 * Shows the processing history of one work sheet as a list, with the current status name above it.
 * initData reads "eventType", "sheet_id" and "incStatusName" from the arguments. It asks
 * WorkSheetProcessPresenter for event steps when eventType is 1 and for service steps otherwise.
 * setWorkSheetProcessData then fills the list, or hides the status and data areas when there are
 * no steps. dismissLoading, loadFail and loadSuccess all hide the progress row.
 */
package com.evsavia.mobileoffice.itsm.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.global.network.serviceapi.BaseApiLoadDatas;
import com.evsavia.mobileoffice.itsm.adapter.SheetProcessDataListAdapter;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetProcessBean;
import com.evsavia.mobileoffice.itsm.presenter.WorkSheetProcessPresenter;
import com.evsavia.mobileoffice.itsm.view.iview.IWorkSheetPrecessView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

import java.util.List;

public class WorkSheetProcessFragment extends BaseFragment implements IWorkSheetPrecessView {

    private WorkSheetProcessPresenter mPresenter;

    private TextView tv_sheet_status;
    private ListView lv_sheet_process;
    private LinearLayout ll_current_status;
    private LinearLayout ll_progrss_bar;
    private RelativeLayout rl_data_layout;


    /**
     * Status text passed in by the caller, not loaded here; shown only when steps exist.
     */
    private String incStatusName;
    private int eventType;
    private String sheet_id;
    private SheetProcessDataListAdapter mAdapter;

    @Override
    public View initView() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_work_sheet_process, null, false);
        tv_sheet_status = (TextView) view.findViewById(R.id.tv_sheet_status);
        lv_sheet_process = (ListView) view.findViewById(R.id.lv_sheet_process);
        ll_current_status = (LinearLayout) view.findViewById(R.id.ll_current_status);
        ll_progrss_bar = (LinearLayout) view.findViewById(R.id.ll_progrss_bar);
        rl_data_layout = (RelativeLayout) view.findViewById(R.id.rl_data_layout);

        return view;
    }

    @Override
    public void initData() {

        // As in the base-info screen, a missing eventType reads as 0 and selects service steps.
        eventType = getArguments().getInt("eventType");
        sheet_id = getArguments().getString("sheet_id");
        incStatusName = getArguments().getString("incStatusName");

        mPresenter = new WorkSheetProcessPresenter(this);
        if (eventType == 1) {
            mPresenter.getEventWorkSheetProcess(sheet_id);
        } else {
            mPresenter.getServiceWorkSheetProcess(sheet_id);
        }
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showLongToast(getActivity(), msg);
    }

    @Override
    public void showLoading(String message) {
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String errmsg) {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadSuccess(Object data) {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void setWorkSheetProcessData(List<WorkSheetProcessBean.Process> workSheetProcessBeans) {

        // Null and empty lists are treated alike.
        if (workSheetProcessBeans != null && workSheetProcessBeans.size() > 0) {
            // Each result gets a new adapter; the old one is not updated.
            mAdapter = new SheetProcessDataListAdapter(getActivity(), workSheetProcessBeans);
            lv_sheet_process.setAdapter(mAdapter);
            tv_sheet_status.setText(incStatusName);
        }else {
            // Hides both the status row and the data area; nothing in this class shows them again.
            ll_current_status.setVisibility(View.GONE);
            rl_data_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same static dispose as in WorkSheetBaseInfoFragment, run when this fragment is
        // destroyed.
        BaseApiLoadDatas.dispose();
    }

}
