/*
 * Lets the user reject a travel request back to an earlier step. It loads reject options through
 * TravelsRejectActivityPresenter, lets the user pick a step from the list and a submit option,
 * then sends the choice. initViews reads the intent extras, and initData creates the presenter and
 * requests the options. setRejectDataInfo, the view callback that receives the loaded data, sets
 * the radio state and list adapter. The isConfirm extra picks between the presenter's confirm and
 * plain methods for both loading and submitting. loadSuccess broadcasts refresh and close events
 * and then finishes the screen.
 */
package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.TravelMyPendingEvent;
import com.evsavia.mobileoffice.event.TravelsMessageEvent;
import com.evsavia.mobileoffice.travel.adapter.TravelRejectDataListAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelRejectResultBean;
import com.evsavia.mobileoffice.travel.presenter.TravelsRejectActivityPresenter;
import com.evsavia.mobileoffice.travel.view.iview.ITravelsRejectActivityView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 *差旅驳回界面
 */
public class TravelsRejectActivity extends BasicActivity implements ITravelsRejectActivityView {

    private ImageButton mTitleLeftIBtn;
    private TextView tvTitle_center;
    private RadioGroup rg_travle_reject;
    private ListView mListView;
    private TextView tv_comfirm;
    private TextView tv_cancel;
    private TravelRejectDataListAdapter mAdapter;
    private TravelRejectResultBean.ItemsBean itemsBean;


    /**
     * "1" means commit to the current node and "0" means reset the path, matching the two radio
     * buttons. The server value in setRejectDataInfo and the radio listener both overwrite it.
     */
    private String strDenySubmitOpt = "1";
    private String strDenySubmitEdit = "true";

    /**
     * The extra keys used here must match the ones read back in initViews.
     */
    public static void actionStart(Context context,String strUnid, String currentStatus,
                                   int mTypeMyPending,boolean isConfirm) {
        Intent intent = new Intent(context,TravelsRejectActivity.class);
        intent.putExtra("strUnid", strUnid);
        intent.putExtra("mCurrentStatus", currentStatus);
        intent.putExtra("mTypeMyPending", mTypeMyPending);
        intent.putExtra("isConfirm", isConfirm);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_travel_reject;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        strUnid = getIntent().getStringExtra("strUnid");
        mCurrentStatus = getIntent().getStringExtra("mCurrentStatus");
        // When an extra is absent, the pending type falls back to -1 and isConfirm falls back to
        // false, which selects the plain reject calls.
        mTypeMyPending = getIntent().getIntExtra("mTypeMyPending", -1);
        isConfirm = getIntent().getBooleanExtra("isConfirm", false);
        rg_travle_reject = (RadioGroup) findViewById(R.id.rg_travle_reject);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_comfirm = (TextView) findViewById(R.id.tv_confirm);
        mListView = (ListView) findViewById(R.id.listview);
        tvTitle_center = (TextView) this.findViewById(R.id.title_center_tv);
    }

    @Override
    protected void initData() {
        mpresenter = new TravelsRejectActivityPresenter(this);
        // The load request runs here, before any listener is attached in initClickListener.
        if (isConfirm) {
            mpresenter.btnToConfirmReject(strUnid);
        } else {
            mpresenter.btnToReject(strUnid);
        }
        tvTitle_center.setText("驳回");
    }

    @Override
    protected void initClickListener() {
        TravelRejectClickListener clickListener = new TravelRejectClickListener();
        mTitleLeftIBtn.setOnClickListener(clickListener);
        tv_cancel.setOnClickListener(clickListener);
        tv_comfirm.setOnClickListener(clickListener);
        rg_travle_reject.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, @IdRes int checkedId) {
                // Ids other than the two known buttons leave strDenySubmitOpt unchanged.
                switch (checkedId) {
                    case R.id.rb_commit_current_node:
                        strDenySubmitOpt = "1";
                        break;
                    case R.id.rb_reset_path:
                        strDenySubmitOpt = "0";
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("差旅驳回界面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("差旅驳回界面");
        MobclickAgent.onPause(this);
    }



    private String strUnid;
    private String mCurrentStatus;
    private int mTypeMyPending = -1;
    private String strBj;
    private String strBjIdx;
    private String strNexIdx;
    private String strNodeID;
    private String strSpgz;
    private TravelsRejectActivityPresenter mpresenter;
    private boolean isConfirm;

    class TravelRejectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_ib:
                case R.id.tv_cancel:
                    finish();
                    break;
                case R.id.tv_confirm:
                    // no reject nodes loaded, or no step in scope chosen: nothing to submit
                    if (mAdapter == null || mAdapter.getSelectItem() == null) {
                        break;
                    }
                    commitRejectData(mAdapter.getSelectItem());
                    break;
                default:
            }
        }
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showLongToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showLongToast(this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {

        // The data argument is ignored. The list and detail refresh events carry the status this
        // screen was opened with, and they are posted before the event that closes the detail
        // screen.
        EventBus.getDefault().post(new TravelsMessageEvent(mCurrentStatus, TravelsMessageEvent.TRAVELS_LIST_REFRESH));
        EventBus.getDefault().post(new TravelsMessageEvent(mCurrentStatus, TravelsMessageEvent.TRAVELS_DETAIL_REFRESH));

        EventBus.getDefault().post(new TravelMyPendingEvent(mCurrentStatus));

        EventBus.getDefault().post(new TravelsMessageEvent("", TravelsMessageEvent.CLOSE_TRAVELS_DETAIL));

        finish();
    }

    @Override
    public void setRejectDataInfo(TravelRejectResultBean travelRejectResultBean) {
        // rg_travle_reject.check fires the listener, which is still attached at this point, and
        // that listener rewrites strDenySubmitOpt from the button id. Example: a server value of
        // "2" checks the reset button, so the stored value becomes "0".
        strDenySubmitOpt = travelRejectResultBean.getStrDenySubmit();
        if (strDenySubmitOpt.equals("1")) {
            rg_travle_reject.check(R.id.rb_commit_current_node);
        } else {
            rg_travle_reject.check(R.id.rb_reset_path);
        }
        strDenySubmitEdit = travelRejectResultBean.getStrDenySubmitEdit();
        // For any value other than "yes", the listener is removed, so later taps on the radios no
        // longer change the option that gets submitted.
        if (!strDenySubmitEdit.equals("yes")) {
            rg_travle_reject.setOnCheckedChangeListener(null);
        }

        // With an empty item list no adapter is created, mAdapter stays null, and the confirm
        // button does nothing.
        if (travelRejectResultBean.getItems().size()>0){
            mAdapter = new TravelRejectDataListAdapter(this,travelRejectResultBean.getItems());
            mListView.setAdapter(mAdapter);
        }
    }

    /**
     * Copies the chosen step's fields into activity fields and forwards them. The presenter
     * receives strNexIdx before strBjIdx in both branches.
     */
    private void commitRejectData(TravelRejectResultBean.ItemsBean itemsBean) {
        strNodeID = itemsBean.getId();
        strSpgz = itemsBean.getStrSpgz();
        strBj = itemsBean.getTmpeditable();
        strBjIdx = itemsBean.getTmpidxeditable();
        strNexIdx = itemsBean.getTmpidxnew();
        if (isConfirm) {
            mpresenter.commitConfirmRejectData(strUnid, strNodeID, strSpgz,
                    strDenySubmitOpt, strBj, strNexIdx, strBjIdx);
        } else {
            mpresenter.commitRejectData(strUnid, strNodeID, strSpgz,
                    strDenySubmitOpt, strBj, strNexIdx, strBjIdx);
        }
    }


}
