/*
 * Provides a detail fetch and an approval submit for the views behind ISapBaseView, both over
 * OkHttp and both only when isHasNetWork passes. toSapApproval builds the whole form from the
 * caller's approval fields plus fixed values and the logged-in user's code, so callers pass only
 * the parts that vary. Each callback dismisses the loading prompt before reporting success, a hint
 * or a failure to the view.
 */
package com.evsavia.mobileoffice.sap.presenter;

import android.text.TextUtils;

import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.sap.view.iview.ISapBaseView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * SAP审批通用业务
 */
public class SapBasePresenter extends BasePresenter {

    /**
     * Set only by the constructor; every callback reports through it.
     */
    private ISapBaseView mView;

    public SapBasePresenter(ISapBaseView view) {
        this.mView = view;
    }

    /**
     * 获取待办任务的详情信息
     */
    public void getDetailData(String flag, String workFlowId) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            // The user code is read from AppSetting at call time, not passed in.
            OkHttpUtils.get().url("https://moa.example/mo/mo/getDetail.gsp")
                    .addParams("params.flag", flag)
                    .addParams("params.IV_WF_INS_ID", workFlowId)
                    .addParams("params.IV_PERNR", AppSetting.getInstance().getUserbean().getUsercode())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id,e.toString(),mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject rootObject = JsonUtils.getJsonObject(response);
                                String data = JsonUtils.getString(rootObject, "data");
                                // Success requires errorCode "0000" and a non-empty data string. A
                                // "0000" reply with empty data still shows the failure hint.
                                if ("0000".equals(JsonUtils.getString(rootObject, "errorCode")) && !TextUtils.isEmpty(data)) {
                                    //成功
                                    SapCommonBean mCallBackVo = com.alibaba.fastjson.JSONObject.parseObject(data, SapCommonBean.class);
                                    mView.setDetailData(mCallBackVo);
                                }else {
                                    //失败
                                    mView.showHintMsg("获取详情信息失败");
                                }
                            } catch (Exception e) {
                                // Any exception while parsing, including fastjson failing on data,
                                // is reported through loadFail.
                                mView.loadFail(e.toString());
                            }
                        }

                    });
        }
    }

    /**
     * sap审批指令
     */
    public void toSapApproval(String markSingleNumber,String approval_list,
                              String wf0012,String wf0004,String wf0015,String wf0016,String confirm_list) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            // A new map is built for each call, so one submission's fields never carry over into
            // the next.
            Map<String,String> commitdata = new HashMap<>();
            // The user code is sent twice, under userCode and under params.IV_PERNR, and both
            // values are read from AppSetting.
            commitdata.put("userCode", AppSetting.getInstance().getUserbean().getUsercode());
            commitdata.put("markSingleNumber",markSingleNumber);
            // systemType, opNameCode and params.IV_TYPE are constants that do not depend on the
            // arguments.
            commitdata.put("systemType","0");
            commitdata.put("opNameCode","sap001");
            commitdata.put("params.IV_PERNR",AppSetting.getInstance().getUserbean().getUsercode());
            commitdata.put("params.IV_TYPE","S");
            // The approval and confirm lists and the four form sections are passed through as the
            // strings the caller already built.
            commitdata.put("params.IT_APP_RESULT",approval_list);
            commitdata.put("params.IS_WF0012",wf0012);
            commitdata.put("params.IS_WF0004",wf0004);
            commitdata.put("params.IS_WF0015",wf0015);
            commitdata.put("params.IS_WF0016",wf0016);
            commitdata.put("params.IT_CONFIRM_LIST",confirm_list);

            OkHttpUtils.post().
                    url("https://moa.example/mo/mo/sapApprove.gsp")
                    .params(commitdata)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            // The callback id takes the error-code slot, alongside the exception
                            // text.
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            try {
                                if (response != null) {
                                    JSONObject rootObject = JsonUtils.getJsonObject(response);
                                    // Any non-null reply shows its errorMessage whatever its
                                    // errorCode, so both success and failure reach
                                    // setApprovalResult as server text. If parsing throws, the
                                    // catch routes it to loadFail instead.
                                    mView.setApprovalResult(JsonUtils.getString(rootObject, "errorMessage"));
                                } else {
                                    // Only a null reply gets the fixed failure text.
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
