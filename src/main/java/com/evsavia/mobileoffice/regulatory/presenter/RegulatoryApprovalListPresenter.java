/*
 * Fetches the approval information for a regulatory report and hands it to the list view as a
 * parsed bean. getAuditInfo sends a GET request with the organisation, role, report and audit-type
 * arguments plus the user's code. Its callbacks always hide the loading indicator first. They then
 * either deliver a RegulatoryApprovalListBean through the view's getAuditInfo or call loadFail.
 */
package com.evsavia.mobileoffice.regulatory.presenter;

import android.text.TextUtils;

import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.regulatory.beans.RegulatoryApprovalListBean;
import com.evsavia.mobileoffice.regulatory.view.iview.IRegulatoryApprovalListView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class RegulatoryApprovalListPresenter extends BasePresenter {

    /**
     * Set once in the constructor and used later from the asynchronous callbacks.
     */
    private IRegulatoryApprovalListView mView;

    public RegulatoryApprovalListPresenter(IRegulatoryApprovalListView view) {
        mView = view;
    }

    /**
     * 获取线上数据审批
     */
    public void getAuditInfo(String orgId, String roleId, String rptId, String auditType) {
        // Without network, per isHasNetWork, the method returns without showing loading or sending
        // anything.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get().addParams("orgId", orgId)
                    .addParams("roleId", roleId)
                    .addParams("rptId", rptId)
                    .addParams("auditType", auditType)
                    .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("clientCode", "2")
                    .url("https://office.example/mo/mo/regulatory/getAuditInfo.gsp")
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    try {
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                        String data = JsonUtils.getString(jsonObject, "data");
                        String errCode = JsonUtils.getString(jsonObject, "errorCode");
                        // Only the data field, not the whole envelope, is parsed with fastjson, so
                        // the bean models the inner payload. A parse exception falls through to
                        // loadFail with its text.
                        if ("0000".equals(errCode) && !TextUtils.isEmpty(data)) {
                            RegulatoryApprovalListBean bean = com.alibaba.fastjson.JSONObject.parseObject(data, RegulatoryApprovalListBean.class);
                            mView.getAuditInfo(bean);
                        } else {
                            // Any other errorCode, or an empty data field, ends here with a fixed
                            // message.
                            mView.loadFail("获取信息失败");
                        }
                    } catch (Exception e) {
                        mView.loadFail(e.toString());
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    // Transport failures go through the base class helper with the request id and
                    // exception text, not straight to loadFail.
                    showLoadFailHintInfo(id, e.toString(), mView);
                }
            });
        }
    }
}
