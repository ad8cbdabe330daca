package com.evsavia.mobileoffice.old.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.WorkFunctionEvent;
import com.evsavia.mobileoffice.global.Api;
import com.evsavia.mobileoffice.modle.Details;
import com.evsavia.mobileoffice.modle.JudgePersonTypeBean;
import com.evsavia.mobileoffice.old.fragment.DetailFragment;
import com.evsavia.mobileoffice.reimbursement.beans.TableResultBean;
import com.evsavia.mobileoffice.reimbursement.presenter.FunctionDetailPresenter;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.CommentActivity;
import com.evsavia.mobileoffice.view.activity.TableActivity;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IFunctionDetailActivityView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * 功能详情（工作页轮播图打开，extra "WorkId"为功能id）：功能介绍（DetailFragment），评论，进入功能
 */
public class FunctionDetailActivity extends BasicActivity implements IFunctionDetailActivityView {

    private int mWorkId;
    private FunctionDetailPresenter mPresenter;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_function_detail;
    }

    @Override
    protected void initTitleBar() {
        ((TextView) findView(R.id.title_center_tv)).setText("功能详情");
        ImageButton mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTitleRightTxt = (TextView) findView(R.id.title_right_tv);
        mTitleRightTxt.setVisibility(View.VISIBLE);
        mTitleRightTxt.setText("评论");
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initClickListener() {
        findView(R.id.title_right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentActivity.actionStart(FunctionDetailActivity.this, mWorkId);
            }
        });
        findView(R.id.btn_function_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 预约报销：先查询人员类型（setReimbursmentBaseInfo）；其余功能由工作页打开
                if (mWorkId == WorkActivity.FUNCTION_BOOK_REIMBURSEMENT) {
                    mPresenter.getBookRmbsmtPersonInfo(AppSetting.getInstance().getUserbean().getUsercode());
                    return;
                }
                EventBus.getDefault().post(new WorkFunctionEvent(mWorkId));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mWorkId = getIntent().getIntExtra("WorkId", 0);
        mPresenter = new FunctionDetailPresenter(this);
        getDetails();
    }

    /**
     * 获取功能介绍，交给DetailFragment显示
     */
    private void getDetails() {
        showLoading("正在加载...");
        OkHttpUtils.get().url(Api.FUNACTION_DETAIL)
                .addParams("params.moduleId", String.valueOf(mWorkId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        showHintMsg("获取功能详情失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (!"0000".equals(jsonObject.getString("errorCode"))) {
                            showHintMsg(jsonObject.getString("errorMessage"));
                            return;
                        }
                        Details details = new Gson().fromJson(jsonObject.getString("data"), Details.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("WorkId", mWorkId);
                        bundle.putSerializable("Datas", details);
                        DetailFragment fragment = new DetailFragment();
                        fragment.setArguments(bundle);
                        getFragmentManager().beginTransaction().replace(R.id.fl_function_detail, fragment).commitAllowingStateLoss();
                    }
                });
    }

    @Override
    public void setReimbursmentBaseInfo(JudgePersonTypeBean bean) {
        WorkActivity.openReimbursement(this, bean);
        finish();
    }

    @Override
    public void getTableResult(TableResultBean tableResult) {
        TableActivity.launch(this, -1, tableResult.getFunctionUrl(), "");
    }

    @Override
    public void loadSuccess(Object o) {

    }

    @Override
    public void loadFail(String message) {

    }

    @Override
    public void showHintMsg(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }
}
