/*
 * getDetailData fetches one task's detail over OkHttp, and commitCheck submits an approval action
 * and reports a boolean outcome. getDetailData is gated by isHasNetWork and uses the loading
 * prompt. commitCheck skips the network check and uses the view's separate progress dialog. Both
 * turn server failures and parse errors into a view message instead of a crash.
 */
package com.evsavia.mobileoffice.sap.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.sap.view.iview.IPleaseSellFakeView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请销假
 */
public class PleaseSellFakePresenter extends BasePresenter {

    /**
     * Set only by the constructor and used by all callbacks.
     */
    private IPleaseSellFakeView mView;

    public PleaseSellFakePresenter(IPleaseSellFakeView view) {
        this.mView = view;
    }

    /**
     * 获取待办任务的详情信息
     */
    public void getDetailData(String flag, String workFlowId) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            // Sends the same request as the other detail presenters, with the user code read from
            // AppSetting at call time.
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
                                // Requires errorCode "0000" and a non-empty data string. Anything
                                // else, such as "0000" with empty data, shows the failure hint.
                                if ("0000".equals(JsonUtils.getString(rootObject, "errorCode")) && !TextUtils.isEmpty(data)) {
                                    //成功
                                    SapCommonBean mCallBackVo = com.alibaba.fastjson.JSONObject.parseObject(data, SapCommonBean.class);
                                    mView.setDetailData(mCallBackVo);
                                }else {
                                    //失败
                                    mView.showHintMsg("获取详情信息失败");
                                }
                            } catch (Exception e) {
                                // Unlike the sibling presenters, a parse failure shows the same
                                // hint as a server failure instead of calling loadFail, and the
                                // cause is only logged.
                                mView.showHintMsg("获取详情信息失败");
                                Log.i("sap_error",e.getLocalizedMessage());
                            }
                        }

                    });
        }
    }

    /**
     * 请假申请中的审核
     * @param personNum
     * @param wfId
     * @param checkAdvice
     * @param checkState
     */
    public void commitCheck(String personNum,String wfId,String checkAdvice,String checkState){
        // There is no network check here, so the progress dialog is shown and the request is sent
        // regardless of connectivity.
        mView.showMyProgress("正在提交,请稍后...");
        // The four values go out as query parameters of a GET, with checkState sent as the action
        // and checkAdvice as the comment.
        OkHttpUtils.get().url("https://moa.example/mo/mo/approveService.gsp")
                .addParams("params.iv_pernr",personNum)
                .addParams("params.wf_ins_id",wfId)
                .addParams("params.action",checkState)
                .addParams("params.comment",checkAdvice)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissMyProgress();
                        // Transport failures count as a failed check.
                        mView.checkResult(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w("审批返回结果：",response);
                        try {
                            // The dialog is dismissed before parsing, so it closes on every path
                            // through the try block. The catch calls it too, so it is called twice
                            // when parsing fails.
                            mView.dismissMyProgress();
                            // The reply is expected to be a JSON array. Text that is not an array
                            // throws JSONException and lands in the catch.
                            JSONArray jsonArray = new JSONArray(response);
                            if(jsonArray.length()>0){
                                // Only the first element is read and later entries are ignored.
                                // For example, [{"TYPE":"S"},{"TYPE":"E"}] counts as success,
                                // while a first element without TYPE makes getString throw into
                                // the catch.
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                //E-失败，S-成功，
                                String type = jsonObject.getString("TYPE");
                                // Only "E" and "S" are recognised. Any other TYPE is reported
                                // as a failed check.
                                switch (type){
                                    case "E":
                                        mView.checkResult(false);
                                        break;
                                    case "S":
                                        mView.checkResult(true);
                                        break;
                                    default:
                                        mView.checkResult(false);
                                        break;
                                }
                            }else{
                                // An empty array, [], is also reported as a failed check.
                                mView.checkResult(false);
                            }
                        } catch (JSONException e) {
                            // On a JSON error, the check is reported as failed.
                            mView.dismissMyProgress();
                            mView.checkResult(false);
                        }
                    }
                });
    }
}
