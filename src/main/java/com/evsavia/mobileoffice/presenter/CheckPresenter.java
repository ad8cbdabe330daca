/*
 * Submits an approval or rejection for a pending workflow item to the approve service and reports
 * one boolean to ICHeckView. A progress message is shown before the request and dismissed on every
 * outcome. The result is true only when the reply is a JSON array whose first element has TYPE
 * "S".
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.view.i.ICHeckView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckPresenter {
    private ICHeckView iCHeckView;

    public CheckPresenter(ICHeckView v) {
        iCHeckView = v;
    }


    /**
     * @param personNum   自己的员工号
     * @param wfId        待办id
     * @param checkAdvice 审批建议
     * @param checkState  审批或驳回
     */
    public void commitCheck(final String personNum, final String wfId, final String checkAdvice, final String checkState) {
        // Shown before the request starts. The error path, the response path and the parse-failure
        // path each dismiss it.
        iCHeckView.showMyProgress("正在提交,请稍后...");
        // checkState is sent unchanged as the action and checkAdvice as the comment, so the caller
        // decides between approving and rejecting.
        OkHttpUtils.get()
                .url("https://moa.example/mo/mo/approveService.gsp")
                .addParams("params.iv_pernr", personNum)
                .addParams("params.wf_ins_id", wfId)
                .addParams("params.action", checkState)
                .addParams("params.comment", checkAdvice)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        iCHeckView.dismissMyProgress();
                        iCHeckView.checkResult(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w("审批返回结果：", response);
                        try {
                            iCHeckView.dismissMyProgress();
                            // The reply must be a JSON array. A JSON object throws and reports
                            // false, and an empty array reports false. For example, [{"TYPE":"S"}]
                            // gives true and [{"TYPE":"E"}] gives false.
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                String type = jsonObject.getString("TYPE");
                                // Only "S" and "E" are recognised. Any other TYPE is reported
                                // as a failed check.
                                switch (type) {
                                    case "S":
                                        iCHeckView.checkResult(true);
                                        break;
                                    case "E":
                                        iCHeckView.checkResult(false);
                                        break;
                                    default:
                                        iCHeckView.checkResult(false);
                                        break;
                                }

                            } else {
                                iCHeckView.checkResult(false);
                            }

                        } catch (JSONException e) {
                            iCHeckView.dismissMyProgress();
                            iCHeckView.checkResult(false);
                        }
                    }
                });
    }
}
