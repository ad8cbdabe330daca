/*
 * Backs its view with two direct OkHttp requests, a detail fetch and an approval submit, instead
 * of the Retrofit wrappers. Both run only when isHasNetWork passes and show a loading prompt.
 * Whichever callback fires dismisses the prompt first and then reports to the view. The detail
 * fetch reads the user code from AppSetting, while the submit sends whatever map the caller built.
 */
package com.evsavia.mobileoffice.sap.presenter;

import android.text.TextUtils;

import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.sap.view.iview.ILeaveApplicationView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 请假申请
 */
public class LeaveApplicationPresenter extends BasePresenter {

    /**
     * Set only by the constructor; every callback reports through it.
     */
    private ILeaveApplicationView mView;

    public LeaveApplicationPresenter(ILeaveApplicationView view) {
        this.mView = view;
    }

    /**
     * 获取待办任务的详情信息
     */
    public void getDetailData(String flag, String workFlowId) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            // Uses the same endpoint and query names as SapManagerApi.getSapDetail, but the user
            // code comes from the logged-in user in AppSetting instead of a parameter.
            OkHttpUtils.get().url("https://moa.example/mo/mo/getDetail.gsp")
                    .addParams("params.flag", flag)
                    .addParams("params.IV_WF_INS_ID", workFlowId)
                    .addParams("params.IV_PERNR", AppSetting.getInstance().getUserbean().getUsercode())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            // The callback's request id is passed in the error-code slot, together
                            // with the exception text.
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject rootObject = JsonUtils.getJsonObject(response);
                                String data = JsonUtils.getString(rootObject, "data");
                                // Success needs both errorCode "0000" and a non-empty data string.
                                // For example, errorCode "0000" with data "" still shows the
                                // failure hint, as does any other code.
                                if ("0000".equals(JsonUtils.getString(rootObject, "errorCode")) && !TextUtils.isEmpty(data)) {
                                    //成功
                                    SapCommonBean mCallBackVo = com.alibaba.fastjson.JSONObject.parseObject(data, SapCommonBean.class);
                                    mView.setDetailData(mCallBackVo);
                                } else {
                                    //失败
                                    mView.showHintMsg("获取详情信息失败");
                                }
                            } catch (Exception e) {
                                // Parse failures, including a malformed data payload, end up here
                                // and are reported through loadFail rather than the hint message.
                                mView.loadFail(e.toString());
                            }
                        }

                    });

        }
    }
    /**
     * sap审批指令
     * @param commitdata
     */
    public void toSapApproval(Map<String,String> commitdata) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            // The caller's map is sent unchanged as form parameters.
            OkHttpUtils.post().
                    url("https://moa.example/mo/mo/sapApprove.gsp")
                    .params(commitdata)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            try {
                                if (response != null) {
                                    JSONObject rootObject = JsonUtils.getJsonObject(response);
                                    // The server's errorMessage is shown for any non-null response
                                    // regardless of its errorCode, so the view decides what the
                                    // text means. Only a null response gets the fixed failure
                                    // text.
                                    mView.setApprovalResult(JsonUtils.getString(rootObject, "errorMessage"));
                                } else {
                                    mView.setApprovalResult("提交审批失败");
                                }
                            } catch (Exception e) {
                                mView.loadFail(e.toString());
                            }
                        }
                    });
        }
    }



}
