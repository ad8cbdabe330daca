/*
 * Sends a question's feedback text to the QA module's feedBack endpoint and reports the outcome to
 * a basic view. feedBack sends a GET with QId and Desc only when the inherited isHasNetWork check
 * passes, and shows a loading indicator first. The asynchronous callback dismisses the indicator
 * and turns the reply into loadSuccess or loadFail.
 */
package com.evsavia.mobileoffice.qamanual.presenter;

import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class QAFeedBackPresenter extends BasePresenter {
    private IBaseView mView;

    public QAFeedBackPresenter(IBaseView mView) {
        this.mView = mView;
    }

    public void feedBack(String QId, String Desc) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get().addParams("QId", QId).addParams("Desc", Desc).
                    url("https://moa.example/mo/mo/qamodule/feedBack.gsp").
                    build().execute(new StringCallback() {
                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    try {
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        String errorCode = JsonUtils.getString(jsonObject, "errorCode");
                        // The constant is the receiver, so a missing errorCode compares false and
                        // falls to the fixed failure message instead of throwing.
                        if ("0000".equals(errorCode)) {
                            // On success the view receives the server's errorMessage text rather
                            // than a fixed string.
                            mView.loadSuccess(JsonUtils.getString(jsonObject, "errorMessage"));
                        } else {
                            mView.loadFail("提交数据失败，请重试！");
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
