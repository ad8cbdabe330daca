/*
 * Loads and shows the basic details of one work sheet, identified by the "sheet_id" argument: an
 * event when eventType is 1, a service request for any other value. initData asks
 * WorkSheetBaseinfoPresenter for the matching data. getWorkSheetBaseinfoSuccess fills the text
 * views from different bean fields for each type and passes the title, sheet number and handling
 * group id to the host activity through MyListener. The host must implement MyListener, since
 * onAttach casts it. A progress row is shown while loading and hidden when loading ends or fails.
 */
package com.evsavia.mobileoffice.itsm.view.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.global.network.serviceapi.BaseApiLoadDatas;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetBaseinfoBean;
import com.evsavia.mobileoffice.itsm.presenter.WorkSheetBaseinfoPresenter;
import com.evsavia.mobileoffice.itsm.view.iview.IWorkSheetBaseinfoView;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;

public class WorkSheetBaseInfoFragment extends BaseFragment implements IWorkSheetBaseinfoView {

    private WorkSheetBaseinfoPresenter mPresenter;

    private TextView tvSheetId;
    private TextView tvCreateTime;
    private TextView tvTitle;
    private TextView tv_requet_type;
    private TextView tv_own_system;
    private TextView tv_accept_group;
    private TextView tvAcceptPerson;
    private TextView tvDesc;
    private TextView tvDealName;
    private TextView tv_satisfyName;
    private TextView tv_satisfyLog;

    /**
     * Request-type row; shown only for service sheets.
     */
    private LinearLayout ll_requet_type;
    private LinearLayout ll_progrss_bar;

    private int eventType;
    private String sheet_id;
    /**
     * The host activity, used as a listener; set in onAttach, before initData requests any data.
     */
    private MyListener myListener;
    private String dealGroupId;

    @Override
    public View initView() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_work_sheet_baseinfo, null, false);

        tvSheetId = (TextView) view.findViewById(R.id.tv_sheet_id);
        tvCreateTime = (TextView) view.findViewById(R.id.tv_create_time);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tv_requet_type = (TextView) view.findViewById(R.id.tv_requet_type);
        tv_own_system = (TextView) view.findViewById(R.id.tv_own_system);
        tv_accept_group = (TextView) view.findViewById(R.id.tv_accept_group);
        tvAcceptPerson = (TextView) view.findViewById(R.id.tv_accept_person);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvDealName = (TextView) view.findViewById(R.id.tv_deal_name);
        tv_satisfyName = (TextView) view.findViewById(R.id.tv_satisfyName);
        tv_satisfyLog = (TextView) view.findViewById(R.id.tv_satisfyLog);

        ll_requet_type = (LinearLayout) view.findViewById(R.id.ll_requet_type);
        ll_progrss_bar = (LinearLayout) view.findViewById(R.id.ll_progrss_bar);
        return view;
    }

    @Override
    public void initData() {

        // A missing eventType reads as 0, which takes the service branch.
        eventType = getArguments().getInt("eventType");
        sheet_id = getArguments().getString("sheet_id");

        mPresenter = new WorkSheetBaseinfoPresenter(this);
        if (eventType == 1) {
            mPresenter.getEventWorkSheetBaseinfo(sheet_id);
        } else {
            mPresenter.getServiceWorkSheetBaseinfo(sheet_id);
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
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement MyListener.
        myListener = (MyListener) getActivity();
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void getWorkSheetBaseinfoSuccess(WorkSheetBaseinfoBean workSheetBaseinfoBean) {

        if (workSheetBaseinfoBean != null) {
            if (eventType == 1) {
                tvSheetId.setText(workSheetBaseinfoBean.getIncNo());
                // CalendarUtil.dateTimeToDate reduces the raw date-time to a date.
                tvCreateTime.setText(CalendarUtil.dateTimeToDate(workSheetBaseinfoBean.getDate()));
                tvTitle.setText(workSheetBaseinfoBean.getIncTopic());
                // Events have no request type, so the whole row is hidden.
                ll_requet_type.setVisibility(View.GONE);
                tv_own_system.setText(workSheetBaseinfoBean.getSuentry());
                tvDesc.setText(workSheetBaseinfoBean.getIncContent());
                tvDealName.setText(workSheetBaseinfoBean.getFlowMangerUserrealname());
                // Empty or null satisfaction fields show the placeholder "无" instead of a blank.
                tv_satisfyName.setText(TextUtils.isEmpty(workSheetBaseinfoBean.getIncSatisfactionName()) ? "无" : workSheetBaseinfoBean.getIncSatisfactionName());
                tv_satisfyLog.setText(TextUtils.isEmpty(workSheetBaseinfoBean.getF10()) ? "无" : workSheetBaseinfoBean.getF10());

                myListener.sendTitle(workSheetBaseinfoBean.getIncTopic());
                myListener.sendSheet(workSheetBaseinfoBean.getIncNo());
            } else {
                tvSheetId.setText(workSheetBaseinfoBean.getSrmNo());
                tvCreateTime.setText(CalendarUtil.dateTimeToDate(workSheetBaseinfoBean.getCreateDate()));
                tvTitle.setText(workSheetBaseinfoBean.getSrmTopic());
                ll_requet_type.setVisibility(View.VISIBLE);
                tv_requet_type.setText(workSheetBaseinfoBean.getSrmServiceIdName());
                // Combines two fields: subSort "A" and entry "B" display as "A/B".
                tv_own_system.setText(workSheetBaseinfoBean.getSubSort() + "/" + workSheetBaseinfoBean.getEntry());
                tvDesc.setText(workSheetBaseinfoBean.getSrmContent());
                tvDealName.setText(workSheetBaseinfoBean.getFlowMangerUserrealname());
                tv_satisfyName.setText(TextUtils.isEmpty(workSheetBaseinfoBean.getSatisfyName()) ? "无" : workSheetBaseinfoBean.getSatisfyName());
                tv_satisfyLog.setText(TextUtils.isEmpty(workSheetBaseinfoBean.getSatisfyLog()) ? "无" : workSheetBaseinfoBean.getSatisfyLog());

                myListener.sendTitle(workSheetBaseinfoBean.getSrmTopic());
                myListener.sendSheet(workSheetBaseinfoBean.getSrmNo());
            }
            // Group and operator names are read the same way for both types.
            tv_accept_group.setText(TextUtils.isEmpty(workSheetBaseinfoBean.getDealGroupName()) ? "无" : workSheetBaseinfoBean.getDealGroupName());
            tvAcceptPerson.setText(TextUtils.isEmpty(workSheetBaseinfoBean.getDealOperatorName()) ? "无" : workSheetBaseinfoBean.getDealOperatorName());

            // Falls back to the placeholder "无", so the host never receives an empty or null group
            // id.
            dealGroupId = !TextUtils.isEmpty(workSheetBaseinfoBean.getDealGroupId())?workSheetBaseinfoBean.getDealGroupId():"无";

            Log.v("agcsc",dealGroupId);
            // Sent after the title and sheet number, so the host gets all three values on each
            // successful load.
            myListener.sendContent(dealGroupId);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the shared static BaseApiLoadDatas.dispose when the fragment is destroyed, the same
        // call WorkSheetProcessFragment makes.
        BaseApiLoadDatas.dispose();
    }

    // 向宿主传递标题、单号和处理组
    public interface MyListener {

        /**
         * Receives the event topic or the service topic.
         */
        public void sendTitle(String title);
        /**
         * Receives the event or service sheet number.
         */
        public void sendSheet(String sheet);
        /**
         * Receives the handling group id, or "无" when the bean has none.
         */
        public void sendContent(String content);
    }

}
