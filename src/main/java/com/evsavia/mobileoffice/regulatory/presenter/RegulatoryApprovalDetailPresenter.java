/*
 * Sends one reviewer's approval decision for a regulatory report to the server and reports the
 * outcome to a generic view. The single method builds a GET request from its arguments plus the
 * signed-in user's code and shows a loading indicator. In the callback it hides the indicator
 * first, then calls loadSuccess or loadFail.
 */
package com.evsavia.mobileoffice.regulatory.presenter;

import android.text.TextUtils;

import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class RegulatoryApprovalDetailPresenter extends BasePresenter {

    /**
     * Set once in the constructor and used later from the asynchronous callbacks.
     */
    private IBaseView mView;

    public RegulatoryApprovalDetailPresenter(IBaseView view) {
        mView = view;
    }

    /**
     * 更新审批状态
     */
    public void updateAuditStatus(String orgId, String roleId, String rptId,
                                  String ispass, String auditLevel) {
        // When isHasNetWork returns false, nothing is sent and no loading indicator appears here.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            // The ispass argument goes out under the key isPass, and the user code is read from
            // the AppSetting singleton at call time.
            OkHttpUtils.get().addParams("orgId", orgId)
                    .addParams("roleId", roleId)
                    .addParams("rptId", rptId)
                    .addParams("isPass", ispass)
                    .addParams("auditLevel", auditLevel)
                    .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("clientCode", "2")
                    .url("https://office.example/mo/mo/regulatory/updateAuditStatus.gsp")
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    try {
                        // A null response makes toString throw, and the catch turns that into
                        // loadFail with the exception text.
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                        String data = JsonUtils.getString(jsonObject, "data");
                        String errCode = JsonUtils.getString(jsonObject, "errorCode");
                        // Success needs both errorCode "0000" and a non-empty data field; the text
                        // passed on is the server's errorMessage, not data.
                        if ("0000".equals(errCode) && !TextUtils.isEmpty(data)) {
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
                    // Transport failures go to the base class helper with the request id and
                    // exception text.
                    showLoadFailHintInfo(id, e.toString(), mView);
                }
            });
        }
    }
}
