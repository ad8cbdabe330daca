/*
 * Handles two reject flows, each as a fetch step and a submit step. btnToReject and
 * commitRejectData use one pair of endpoints, and btnToConfirmReject and commitConfirmRejectData
 * use another. All four report to the same view. The fetch methods POST a document id and parse
 * "data" into a TravelRejectResultBean for setRejectDataInfo. The submit methods POST the caller's
 * node, rule and index values plus fixed fields, treat a "data" of "0" as success, and then report
 * the action through ApiTravelReimbursementLoadDatas.sendUserOperateCount. The presenter keeps no
 * state between the steps, so the caller must pass the values obtained from the fetch into the
 * submit.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.TravelRejectResultBean;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.view.iview.ITravelsRejectActivityView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Description: 出差申请-详情-驳回
 */
public class TravelsRejectActivityPresenter extends BasePresenter {
    
    /**
     * View for every callback in this class. It is set only in the constructor and used without
     * null checks.
     */
    private ITravelsRejectActivityView mView;
    public static final int PAGE_SIZE = 5;

    public TravelsRejectActivityPresenter(ITravelsRejectActivityView view) {
        super();
        this.mView = view;
    }

    /**
     * 出差申请-获取驳回信息
     * @param strUnid
     */
    public void btnToReject(String strUnid) {
        // Reject info is requested by POST with the user code and the document id.
        mView.showLoading("");
        OkHttpUtils
                .post()
                .url("https://moa.example/mo/mo/reJect.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        // Fetch failures go to the base presenter's showLoadFailHintInfo with the
                        // callback id and exception message.
                        showLoadFailHintInfo(id, e.getMessage(), mView);
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                            String data = JsonUtils.getString(jsonObject, "data");
                            // Presence of "data" is the only check before Gson parses it into the
                            // bean handed to setRejectDataInfo.
                            if (data != null) {
                                Gson gson = new Gson();
                                TravelRejectResultBean travelRejectResultBean = gson.fromJson(data, TravelRejectResultBean.class);
                                mView.setRejectDataInfo(travelRejectResultBean);
                            } else {
                                mView.showHintMsg("发送驳回信息失败");
                            }
                        } catch (JsonSyntaxException e) {
                            // Only Gson's JsonSyntaxException is handled in both fetch methods.
                            mView.showHintMsg("驳回信息处理失败");
                        }
                    }
                });
    }

    /**
     * 报销申请-获取驳回信息
     * @param strUnid
     */
    public void btnToConfirmReject(String strUnid) {
        // Same flow as btnToReject against its own endpoint. The result is parsed into the same
        // TravelRejectResultBean and sent to the same setRejectDataInfo.
        mView.showLoading("");
        OkHttpUtils
                .post()
                .url("https://moa.example/mo/mo/costReject.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id, e.getMessage(), mView);
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                            String data = JsonUtils.getString(jsonObject, "data");
                            if (data != null) {
                                Gson gson = new Gson();
                                TravelRejectResultBean payRejectResultBean = gson.fromJson(data, TravelRejectResultBean.class);
                                mView.setRejectDataInfo(payRejectResultBean);
                            } else {
                                mView.showHintMsg("发送驳回信息失败");
                            }
                        } catch (JsonSyntaxException e) {
                            mView.showHintMsg("驳回信息处理失败");

                        }
                    }
                });

    }

    /**
     * 出差申请-提交驳回信息
     * @param strUnid
     * @param strNodeID
     * @param strSpgz
     * @param strDenySubmitOpt 提交人操作
     * @param strBj
     */
    public void commitRejectData(
            final String strUnid, String strNodeID, String strSpgz, String strDenySubmitOpt, String strBj, String strNexIdx, String strBjIdx) {
        // Submission takes seven caller values, of which strUnid is final so the anonymous
        // callback can later use it for the operation count.
        mView.showLoading("");
        // Besides the caller's values, every submit also sends fixed fields: strAttitude "无",
        // strNotifyWay "mail", clientType "Android", and a single space for both yiJianFuJian
        // fields.
        OkHttpUtils
                .post()
                .url("https://moa.example/mo/mo/reJectConfirm.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .addParams("strNodeID", strNodeID)

                .addParams("strAttitude", "无")
                .addParams("strSpgz", strSpgz)
                .addParams("strDenySubmitOpt", strDenySubmitOpt)
                .addParams("strBj", strBj)
                .addParams("strNexIdx", strNexIdx)
                .addParams("strBjIdx", strBjIdx)
                .addParams("strNotifyWay", "mail")
                .addParams("clientType", "Android")
                .addParams("yiJianFuJian"," ")
                .addParams("yiJianFuJianName", " ")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        // Network failure goes to loadFail with a fixed text, not to
                        // showLoadFailHintInfo as in the fetch methods.
                        mView.loadFail("驳回失败");
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                            String data = JsonUtils.getString(jsonObject, "data");
                            // Success is exactly "data" equal to "0". A missing "data" makes
                            // equals throw, and the broad catch below turns that into the same
                            // hint as any other value.
                            if (data.equals("0")) {
                                // The view is told of success before the operation count is sent,
                                // and the count is only sent on success.
                                mView.loadSuccess(data);
                                String actioCode = "cl026";  // CL026(出差申请)
                                // The count call receives this flow's action code, the current
                                // user code read again from AppSetting, the literal "0" and the
                                // document id captured from the method parameter.
                                ApiTravelReimbursementLoadDatas.sendUserOperateCount(actioCode,
                                        AppSetting.getInstance().getUserbean().getUsercode(), "0", strUnid);
                            } else {
                                mView.showHintMsg("驳回信息处理失败");
                            }
                        } catch (Exception e) {
                            // Catching Exception covers JsonUtils errors, the missing-data case
                            // and any exception raised while sending the operation count.
                            mView.showHintMsg("驳回信息处理失败");
                        }
                    }
                });
    }

    /**
     * 报销申请-提交驳回信息
     * @param strUnid
     * @param strNodeID
     * @param strSpgz
     * @param strDenySubmitOpt
     * @param strBj
     * @param strNexIdx
     * @param strBjIdx
     */
    public void commitConfirmRejectData(
            final String strUnid, String strNodeID, String strSpgz, String strDenySubmitOpt, String strBj, String strNexIdx, String strBjIdx) {
        // Same request as commitRejectData with the same fixed fields, posted to this flow's own
        // confirm endpoint.
        mView.showLoading("");
        OkHttpUtils
                .post()
                .url("https://moa.example/mo/mo/costRejectConfirm.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .addParams("strNodeID", strNodeID)

                .addParams("strAttitude", "无")
                .addParams("strSpgz", strSpgz)
                .addParams("strDenySubmitOpt", strDenySubmitOpt)
                .addParams("strBj", strBj)
                .addParams("strNexIdx", strNexIdx)
                .addParams("strBjIdx", strBjIdx)
                .addParams("strNotifyWay", "mail")
                .addParams("clientType", "Android")
                .addParams("yiJianFuJian"," ")
                .addParams("yiJianFuJianName", " ")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        mView.loadFail("驳回失败");
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                            String data = JsonUtils.getString(jsonObject, "data");
                            if (data.equals("0")) {
                                mView.loadSuccess(data);
                                // This submit differs from commitRejectData only in endpoint,
                                // action code and the hint shown for a non-"0" result.
                                String actioCode = "cl052";  // CL052(报销申请)
                                ApiTravelReimbursementLoadDatas.sendUserOperateCount(actioCode,
                                        AppSetting.getInstance().getUserbean().getUsercode(), "0", strUnid);
                            } else {
                                // A non-"0" result shows a shorter hint here than in
                                // commitRejectData, while the catch block uses the same text as
                                // there.
                                mView.showHintMsg("驳回失败");
                            }
                        } catch (Exception e) {
                            mView.showHintMsg("驳回信息处理失败");
                        }
                    }
                });
    }
}
