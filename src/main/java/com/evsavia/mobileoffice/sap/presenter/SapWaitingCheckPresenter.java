/*
 * Serves an ISapWaitingCheckView with two calls: loading a user's to-do list and posting an
 * approval. Both run only when isHasNetWork allows, show a loading message, and clear it first in
 * every callback. A response counts as success only with errorCode "0000" and a non-empty data
 * field. Otherwise the server's errorMessage goes to the view's loadFail, while transport errors
 * go through showLoadFailHintInfo.
 */
package com.evsavia.mobileoffice.sap.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.sap.beans.SapListBean;
import com.evsavia.mobileoffice.sap.view.iview.ISapWaitingCheckView;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SapWaitingCheckPresenter extends BasePresenter {
    private ISapWaitingCheckView mView;

    public SapWaitingCheckPresenter(ISapWaitingCheckView mView) {
        this.mView = mView;
    }

    /**
     * The three arguments are forwarded unchanged as IV_DAYS, IV_MODE and IV_PERNR. Unlike the
     * leave presenter, this one takes the user number from the caller rather than from AppSetting.
     */
    public void getToDoList(String days, String type, String userId) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            // Parameters are added before the url; the builder collects both before build, so the
            // order has no effect.
            OkHttpUtils.get()
                    .addParams("params.IV_DAYS", days)
                    .addParams("params.IV_MODE", type)
                    .addParams("params.IV_PERNR", userId)
                    .url("https://office.example/mo/mo/getToDoList.gsp")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject responseInfo = JsonUtils.getJsonObject(mCallBackVo);
                                String result = JsonUtils.getString(responseInfo, "data");
                                if ("0000".equals(JsonUtils.getString(responseInfo, "errorCode")) && !TextUtils.isEmpty(result)) {
                                    // The data text is parsed a second time into SapListBean and
                                    // handed over through the view's getToDoList.
                                    SapListBean sapListBean = com.alibaba.fastjson.JSONObject.parseObject(result, SapListBean.class);
                                    mView.getToDoList(sapListBean);
                                } else {
                                    mView.loadFail(JsonUtils.getString(responseInfo, "errorMessage"));
                                }
                            } catch (Exception e) {
                                mView.loadFail(e.toString());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }
                    });
        }
    }

    /**
     * Posts an approval whose form fields are the top-level entries of the given fastjson object.
     */
    public void sendSapApprove(com.alibaba.fastjson.JSONObject jsonObject) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            // Serializing to JSON text and parsing back with a TypeReference gives the Map<String,
            // String> that the form builder's params call takes. For {"a":"1","b":"2"} the form
            // gets the fields a=1 and b=2.
            Map<String, String> params = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toJSONString(),
                    new TypeReference<Map<String, String>>() {

                    });
            OkHttpUtils.post()
                    .params(params)
                    .url("https://office.example/mo/mo/sapApprove.gsp")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject responseInfo = JsonUtils.getJsonObject(mCallBackVo);
                                String result = JsonUtils.getString(responseInfo, "data");
                                // The message is read before the check so the failure branch can
                                // pass it on.
                                String msg = JsonUtils.getString(responseInfo, "errorMessage");
                                if ("0000".equals(JsonUtils.getString(responseInfo, "errorCode")) && !TextUtils.isEmpty(result)) {
                                    // On success the view receives the literal text "tip"; the
                                    // response data is only checked for being non-empty.
                                    mView.showTip("tip");
                                } else {
                                    mView.loadFail(msg);
                                }
                            } catch (Exception e) {
                                mView.loadFail(e.toString());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }
                    });
        }
    }
}
