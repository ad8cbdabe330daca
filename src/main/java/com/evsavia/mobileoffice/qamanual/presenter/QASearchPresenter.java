/*
 * Drives the QA search screen through an IQAManualView: getIndexInfo loads the index page with a
 * chosen page size, and searchDetail runs a paged keyword or label search. Both send a GET only
 * when isHasNetWork passes, show a loading indicator, and dismiss it first in each callback. Both
 * treat errorCode "0000" with a non-empty data field as success. Other replies and parse
 * exceptions go to loadFail, and transport errors go to showLoadFailHintInfo.
 */
package com.evsavia.mobileoffice.qamanual.presenter;

import android.text.TextUtils;

import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.qamanual.beans.ManualBeans;
import com.evsavia.mobileoffice.qamanual.beans.QADataBean;
import com.evsavia.mobileoffice.qamanual.view.iview.IQAManualView;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class QASearchPresenter extends BasePresenter {
    private IQAManualView mView;

    public QASearchPresenter(IQAManualView mView) {
        this.mView = mView;
    }

    /**
     * Uses the same endpoint and handling as QAManualPresenter.getIndexInfo but adds a pageSize
     * parameter, so 5 is sent as pageSize=5. The whole body is parsed into ManualBeans.
     */
    public void getIndexInfo(int pageSize) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get().addParams("pageSize", String.valueOf(pageSize))
                    .url("https://moa.example/mo/mo/qamodule/getIndexInfo.gsp").build().execute(new StringCallback() {
                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    try {
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        String data = JsonUtils.getString(jsonObject, "data");
                        // errorCode is compared with the constant as receiver, so a missing code
                        // yields false rather than an exception.
                        String errorCode = JsonUtils.getString(jsonObject, "errorCode");
                        if ("0000".equals(errorCode) && !TextUtils.isEmpty(data)) {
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
                    // The request id and exception text are passed to the inherited
                    // showLoadFailHintInfo together with the view.
                    showLoadFailHintInfo(id, e.toString(), mView);
                }
            });
        }
    }


    /**
     * Every argument is sent as a query parameter, with the two ints as decimal strings. len is
     * always sent as "300" whatever the caller passes.
     */
    public void searchDetail(String keyName, String type, String MID, String lableID, int pageIndex, int pageSize) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get()
                    .addParams("keyName", keyName)
                    .addParams("type", type)
                    .addParams("MID", MID)
                    .addParams("lableID", lableID)
                    .addParams("pageIndex", String.valueOf(pageIndex))
                    .addParams("pageSize", String.valueOf(pageSize))
                    .addParams("len", "300").
                    url("https://moa.example/mo/mo/qamodule/searchDetail.gsp").build().execute(new StringCallback() {
                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    try {
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        String data = JsonUtils.getString(jsonObject, "data");
                        String errorCode = JsonUtils.getString(jsonObject, "errorCode");
                        if ("0000".equals(errorCode) && !TextUtils.isEmpty(data)) {
                            // Unlike getIndexInfo, only the data field is parsed, into a
                            // QADataBean handed to setQASearchDetail.
                            mView.setQASearchDetail(com.alibaba.fastjson.JSONObject.parseObject(data, QADataBean.class));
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
