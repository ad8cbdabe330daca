/*
 * Loads the organisation details and the report details shown on the regulatory report screen.
 * Each of the two methods builds its own GET request, adding the user's code and a fixed
 * clientCode. Both follow the same callback pattern: hide the loading indicator, then check the
 * errorCode and data fields. Finally each either passes a fastjson-parsed bean to the view or
 * reports a failure. The two methods share only the view field.
 */
package com.evsavia.mobileoffice.regulatory.presenter;

import android.text.TextUtils;

import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.regulatory.beans.RegulatoryReportInfoBean;
import com.evsavia.mobileoffice.regulatory.beans.RegulatoryReportViewListBean;
import com.evsavia.mobileoffice.regulatory.view.iview.IRegulatoryReportView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class RegulatoryReportViewPresenter extends BasePresenter {

    /**
     * Set once in the constructor and used from both methods' asynchronous callbacks.
     */
    private IRegulatoryReportView mView;

    public RegulatoryReportViewPresenter(IRegulatoryReportView view) {
        mView = view;
    }

    /**
     * 获取机构信息
     */
    public void getOrgInfo(String orgId) {
        // When isHasNetWork returns false, nothing is sent and no loading indicator appears here.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get().addParams("orgId", orgId)
                    .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("clientCode", "2")
                    .url("https://office.example/mo/mo/regulatory/getOrgInfo.gsp")
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    try {
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                        String data = JsonUtils.getString(jsonObject, "data");
                        String errCode = JsonUtils.getString(jsonObject, "errorCode");
                        // Here the whole response text, not just data, is parsed into
                        // RegulatoryReportViewListBean, so that bean has to model the full
                        // envelope. data is only checked for emptiness.
                        if ("0000".equals(errCode) && !TextUtils.isEmpty(data)) {
                            RegulatoryReportViewListBean bean = com.alibaba.fastjson.JSONObject.parseObject(mCallBackVo, RegulatoryReportViewListBean.class);
                            mView.getOrgInfo(bean);
                        } else {
                            // Any other errorCode or an empty data field gives this fixed failure
                            // message.
                            mView.loadFail("提交数据失败，请重试！");
                        }
                    } catch (Exception e) {
                        // A null response or a fastjson parse error throws inside the try and
                        // lands here with the exception text.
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
     * Fetches one report's details by organisation, role, report id and report type. The response
     * is handled as in getOrgInfo, and a RegulatoryReportInfoBean is delivered through the view's
     * getReportInfo.
     */
    public void getReportInfo(String orgId, String roleId, String rptId, String rptType) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get().addParams("orgId", orgId)
                    .addParams("roleId", roleId)
                    .addParams("rptId", rptId)
                    .addParams("rptType", rptType)
                    .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("clientCode", "2")
                    .url("https://office.example/mo/mo/regulatory/getReportInfo.gsp")
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    try {
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                        String data = JsonUtils.getString(jsonObject, "data");
                        String errCode = JsonUtils.getString(jsonObject, "errorCode");
                        // The full response text is parsed here as well, so errorCode and data
                        // serve only as the success check.
                        if ("0000".equals(errCode) && !TextUtils.isEmpty(data)) {
                            RegulatoryReportInfoBean bean = com.alibaba.fastjson.JSONObject.parseObject(mCallBackVo, RegulatoryReportInfoBean.class);
                            mView.getReportInfo(bean);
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
                    // Transport failures go through the base class helper with the request id and
                    // exception text.
                    showLoadFailHintInfo(id, e.toString(), mView);
                }
            });
        }
    }
}
