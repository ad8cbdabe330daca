/*
 * Loads QA manual content from the qamodule endpoints and feeds it to an IQAManualView. Each
 * public method sends one GET only when the inherited isHasNetWork check passes. Every reply is
 * judged the same way: errorCode "0000" with a non-empty data field counts as success, and
 * anything else or any parsing exception ends in loadFail. getIndexInfo and hotLabel wrap the
 * request in showLoading and dismissLoading, while getManualByPage and updataHits show no
 * indicator. hotLabel stores its result in the AppSetting singleton instead of handing it to the
 * view.
 */
package com.evsavia.mobileoffice.qamanual.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.qamanual.beans.ManualBeans;
import com.evsavia.mobileoffice.qamanual.beans.QAHotSearchBeans;
import com.evsavia.mobileoffice.qamanual.beans.QAManualListBeans;
import com.evsavia.mobileoffice.qamanual.view.iview.IQAManualView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;


import okhttp3.Call;

import org.json.JSONObject;

public class QAManualPresenter extends BasePresenter {
    /**
     * Receives every callback and is set only in the constructor.
     */
    private IQAManualView mView;

    public QAManualPresenter(IQAManualView mView) {
        this.mView = mView;
    }

    public void getIndexInfo() {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get().url("https://moa.example/mo/mo/qamodule/getIndexInfo.gsp").
                    build().execute(new StringCallback() {
                @Override
                public void onResponse(String mCallBackVo, int id) {
                    // Dismissed before parsing, so the indicator goes away on both the success and
                    // the failure branch below.
                    mView.dismissLoading();
                    try {
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        String data = JsonUtils.getString(jsonObject, "data");
                        String errorCode = JsonUtils.getString(jsonObject, "errorCode");
                        // TextUtils.isEmpty treats null and "" alike, so a reply that lacks data
                        // or carries an empty string is reported as a failure even when errorCode
                        // is "0000".
                        if ("0000".equals(errorCode) && !TextUtils.isEmpty(data)) {
                            // The whole response body, not only its data field, is parsed into
                            // ManualBeans; data is read above only to decide success.
                            mView.setQAManual(com.alibaba.fastjson.JSONObject.parseObject(mCallBackVo, ManualBeans.class));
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

    /**
     * Fetches one page of manuals for a year; pageIndex and pageSize are sent as decimal strings,
     * so page 2 of 20 becomes pageIndex=2 and pageSize=20.
     */
    public void getManualByPage(String year, int pageIndex, int pageSize) {
        if (isHasNetWork(mView)) {
            OkHttpUtils.get().addParams("year", year).addParams("pageIndex", String.valueOf(pageIndex))
                    .addParams("pageSize", String.valueOf(pageSize))
                    .url("https://moa.example/mo/mo/qamodule/getManualByPage.gsp").
                    build().execute(new StringCallback() {
                @Override
                public void onResponse(String mCallBackVo, int id) {
                    try {
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        String data = JsonUtils.getString(jsonObject, "data");
                        String errorCode = JsonUtils.getString(jsonObject, "errorCode");
                        if ("0000".equals(errorCode) && !TextUtils.isEmpty(data)) {
                            // As in getIndexInfo, the full body is parsed, here into
                            // QAManualListBeans.
                            QAManualListBeans json = com.alibaba.fastjson.JSONObject.parseObject(mCallBackVo, QAManualListBeans.class);
                            mView.setManualByPage(json);
                        } else {
                            mView.loadFail("提交数据失败，请重试！");
                        }
                    } catch (Exception e) {
                        mView.loadFail(e.toString());
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // No loading indicator was shown for this request, so none is dismissed here.
                    showLoadFailHintInfo(id, e.toString(), mView);
                }
            });
        }
    }

    public void hotLabel(String type) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get().addParams("type", type).
                    url("https://moa.example/mo/mo/qamodule/hotLabel.gsp").build().execute(new StringCallback() {
                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    try {
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        String data = JsonUtils.getString(jsonObject, "data");
                        String errorCode = JsonUtils.getString(jsonObject, "errorCode");
                        if ("0000".equals(errorCode) && !TextUtils.isEmpty(data)) {
                            // The hot-search labels parsed from the data array go into the
                            // AppSetting singleton rather than the view. On success the view gets
                            // no callback, only the dismissed indicator.
                            AppSetting.getInstance().setQAHotSearchBeans(JSONArray.parseArray(data, QAHotSearchBeans.class));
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


    /**
     * Reports a hit on the label labelID. Both callbacks are empty, so the reply and any error are
     * ignored and the view is never notified.
     */
    public void updataHits(String labelID) {
        if (isHasNetWork(mView)) {
            OkHttpUtils.get().addParams("labelID", labelID).
                    url("https://moa.example/mo/mo/qamodule/updataHits.gsp").build().execute(new StringCallback() {
                @Override
                public void onResponse(String mCallBackVo, int id) {
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                }
            });
        }
    }
}
