/*
 * Lists the processes of the logged-in user. It reuses SapWaitingCheckPresenter and implements
 * ISapWaitingCheckView to receive the results. initData creates the adapter and presenter and then
 * requests the list with the user's code from AppSetting. The presenter hands results back through
 * getToDoList, and it toggles an inline progress bar through showLoading and dismissLoading.
 * Errors and messages appear as toasts.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.sap.adapter.SapProcessAdapter;
import com.evsavia.mobileoffice.sap.beans.SapListBean;
import com.evsavia.mobileoffice.sap.presenter.SapWaitingCheckPresenter;
import com.evsavia.mobileoffice.sap.view.iview.ISapWaitingCheckView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

/**
 * 我的流程列表页面
 */
public class SapProcessListActivity extends BasicActivity implements ISapWaitingCheckView {

    private SapProcessAdapter sapProcessAdapter;
    private ListView mListView;
    private ImageButton mTitleLeftIBtn;//返回按钮
    /**
     * Created in initData with this activity as its view, so it can call the callback methods
     * below.
     */
    private SapWaitingCheckPresenter mPresenter;
    /**
     * An inline bar in the layout, not a dialog; showLoading and dismissLoading only change its
     * visibility.
     */
    private LinearLayout ll_progrss_bar;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SapProcessListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_sap_process_list;
    }

    @Override
    protected void initTitleBar() {
        TextView mCenterTitleTxt = (TextView) findView(R.id.title_center_tv);
        mCenterTitleTxt.setText("我的流程");
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        ll_progrss_bar = (LinearLayout) findViewById(R.id.ll_progrss_bar);
        mListView = (ListView) findView(R.id.lv_process);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        sapProcessAdapter = new SapProcessAdapter(this);
        mListView.setAdapter(sapProcessAdapter);
        // The adapter must be set before this request, because getToDoList writes results straight
        // into sapProcessAdapter.
        mPresenter = new SapWaitingCheckPresenter(this);
        //按当前登录人员账号查询流程列表
        mPresenter.getToDoList("3650","C", AppSetting.getInstance().getUserbean().getUsercode());
    }

    @Override
    public void getToDoList(SapListBean datas) {
        // A null bean, a null list or an empty list all lead to the "no data" toast and leave the
        // adapter unchanged.
        if (datas != null &&datas.getTodolist() != null && datas.getTodolist().size() > 0) {
            sapProcessAdapter.setmDatas(datas.getTodolist());
        } else {
            ToastUtil.showToast(this,"暂无数据！");
        }
    }

    @Override
    public void showTip(String tip) {
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(SapProcessListActivity.this, msg);
    }

    @Override
    public void showLoading(String message) {
        // The message argument is ignored; only the bar is shown.
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(SapProcessListActivity.this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        // Shows whatever the presenter passes, using its toString text.
        ToastUtil.showToast(SapProcessListActivity.this, data.toString());
    }
}
