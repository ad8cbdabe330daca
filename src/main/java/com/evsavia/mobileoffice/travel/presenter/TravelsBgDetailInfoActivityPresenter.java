/*
 * Sends requests about one travel-change document to a server and reports each outcome to the view
 * passed to the constructor. Most methods follow the same sequence: show a loading indicator, POST
 * the current user's code plus document ids with OkHttpUtils, then, in the asynchronous callback,
 * dismiss the indicator, check a status field and either show a hint or hand data to the view. The
 * cancel-travel, close and user-info calls go through ApiTravelReimbursementLoadDatas with an
 * ICallBackListener instead of building the request here. The only shared state is the view
 * reference. Every request reads the user code from AppSetting when it is called, so a user bean
 * must be present before any method runs.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelUserinfo;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.view.iview.ITravelsBgDetailInfoActivityView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class TravelsBgDetailInfoActivityPresenter extends BasePresenter {

    /**
     * Receives every loading, hint and result call. It is set once in the constructor and used
     * later from callbacks that arrive asynchronously, so it must stay usable until those
     * callbacks complete.
     */
    private ITravelsBgDetailInfoActivityView mView;

    public TravelsBgDetailInfoActivityPresenter(ITravelsBgDetailInfoActivityView mView) {
        this.mView = mView;

    }

    /**
     * 获取行程变更详细信息
     */
    public void getTravleBgDetailInfo(String strBgUnid) {
        // The indicator shown here is dismissed first thing in both onResponse and onError, so it
        // goes away on every path.
        mView.showLoading("数据加载中...");
        OkHttpUtils.post().url("https://moa.insurer.example/mo/mo/bgListDetails.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strBgUnid", strBgUnid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        // Dismissing before any parsing means the indicator is cleared even when
                        // the Gson parse below throws.
                        mView.dismissLoading();
                        String result = mCallBackVo;
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(result);
                            // The data field is read before errorCode is checked. It holds a JSON
                            // string that Gson parses into the bean only when the code signals
                            // success.
                            String data = JsonUtils.getString(jsonObject, "data");
                            // Success here is errorCode "0000", as in getMTInformResult. The
                            // cancel, end and commit calls instead test the data field against
                            // "0".
                            if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {

                                //解析JSON数据
                                Gson gson = new Gson();
                                TravelDetailInfoBean bean = gson.fromJson(data,
                                        TravelDetailInfoBean.class);
                                mView.setTravelDetailInfoData(bean);

                            } else {
                                mView.showHintMsg("行程变更详情信息处理失败");
                            }
                        } catch (JsonSyntaxException e) {
                            // Only Gson syntax errors are caught, and a malformed data string
                            // produces the same hint as a non-success code.
                            mView.showHintMsg("行程变更详情信息处理失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        // Transport or HTTP failures go to the inherited showLoadFailHintInfo,
                        // which receives the request id and the exception text.
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }
                });

    }

    /**
     * 知会操作
     */
    public void getMTInformResult(String strUnid, String strUser) {
        // Sends the change id and the user to inform under the parameter names strUnidBg and
        // strUserBg.
        mView.showLoading("");
        OkHttpUtils
                .post()
                .url("https://moa.insurer.example/mo/mo/zhiHuiBg.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnidBg", strUnid)
                .addParams("strUserBg", strUser)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        // A body that JsonUtils cannot turn into an object gets the same failure
                        // hint as a non-success errorCode.
                        if (jsonObject != null) {
                            if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                                mView.showHintMsg("知会成功");
                            } else {
                                mView.showHintMsg("知会失败");
                            }
                        } else {
                            mView.showHintMsg("知会失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }
                });

    }

    /**
     * 撤回行程变更
     */
    public void btnToCancel(final String strUnid) {
        // strUnid is final because the response callback reuses it when it sends the usage count.
        mView.showLoading("");
        OkHttpUtils
                .post()
                .url("https://moa.insurer.example/mo/mo/cheHui.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        if (jsonObject != null) {
                            // The success test is a string comparison of the data field with "0".
                            // On success the usage count keyed "cl024" is sent for this document
                            // before the success hint is shown.
                            if ("0".equals(JsonUtils.getString(jsonObject, "data"))){

                                //发送统计次数
                                ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl024",
                                        AppSetting.getInstance().getUserbean().getUsercode(),
                                        "0", strUnid);
                                mView.showHintMsg("撤回操作成功");
                            } else {
                                mView.showHintMsg("发送撤回信息失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }
                });

    }

    /**
     * 行程变更取消行程
     */
    public void btnToCancelTravel(final String strUnid, String fldXcYuDing_ld,
                                  String fldXcYuDing_bmz, String fldXcYuDing_bmfz,
                                  String fldXcYuDing_yg, String fldXcYuDing_wq){

        // The five fldXcYuDing values are passed through unchanged to the helper, which builds the
        // request. Its listener delivers an already extracted result string rather than the raw
        // body.
        mView.showLoading("");
        ApiTravelReimbursementLoadDatas.btnToCancelTravel(
                AppSetting.getInstance().getUserbean().getUsercode(),
                strUnid, fldXcYuDing_ld, fldXcYuDing_bmz,
                fldXcYuDing_bmfz, fldXcYuDing_yg,
                fldXcYuDing_wq, new ICallBackListener<String>() {
                    @Override
                    public void onSuccess(String mCallBackVo) {

                        mView.dismissLoading();
                        // A result of "0" counts as success. The hint is shown first, then the
                        // usage count keyed "cl027" is sent for the same strUnid.
                        if (mCallBackVo.equals("0")){
                            mView.showHintMsg("取消行程成功");

                            //同步用户操作记录数
                            ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl027",
                                    AppSetting.getInstance().getUserbean().getUsercode(),
                                    "0", strUnid);
                        }else {
                            mView.showHintMsg("发送取消行程信息失败");
                        }

                    }

                    @Override
                    public void onFaild(int errorCode, String errorMsg) {
                        mView.dismissLoading();
                        // On failure the helper's own error code and message are passed on, where
                        // the OkHttp callbacks pass a request id and exception text.
                        showLoadFailHintInfo(errorCode, errorMsg, mView);
                    }
                });


    }

    /**
     * 办毕处理
     */
    public void btnToEnd(String strUnid) {
        mView.showLoading("");
        // Posts the document id under the parameter name stBgrUnid, with strAttitude sent as an
        // empty string.
        OkHttpUtils
                .post()
                .url("https://moa.insurer.example/mo/mo/wsBgForEnd.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("stBgrUnid", strUnid)
                .addParams("strAttitude", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        if (jsonObject != null) {
                            // As in btnToCancel, only a data value of "0" counts as success.
                            if ("0".equals(JsonUtils.getString(jsonObject, "data"))){
                                mView.showHintMsg("办毕处理成功");
                            } else {
                                mView.showHintMsg("发送办毕信息失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }
                });
    }

    /**
     * 提交变更申请
     */

    public void commitDetailDataInfo(String strUnid, String nextPartId,
                                     String strZhiHui, String isCreat) {

        mView.showLoading("");
        // Besides the caller's id, next part, notify list and create flag, every other field is
        // fixed. Approvers, rule and index fields are empty, notification is by mail, the client
        // type is Android and the attitude text is constant.
        OkHttpUtils
                .post()
                .url("https://moa.insurer.example/mo/mo/tijiao.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .addParams("nextPartId", nextPartId)
                .addParams("nextApprovers", "")
                .addParams("tmpRule", "")
                .addParams("strBj", "")
                .addParams("strNotifyWay", "mail")
                .addParams("strNexIdx", "")
                .addParams("strBjIdx", "")
                .addParams("strZhiHui", strZhiHui)
                .addParams("isCreat", isCreat)
                .addParams("clientType", "Android")
                .addParams("strAttitude", "无")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        if (jsonObject != null) {
                            // On success the whole raw response body, not just data, goes to
                            // loadSuccess. Failure uses loadFail rather than showHintMsg, which
                            // leaves the next step to the view.
                            if ("0".equals(JsonUtils.getString(jsonObject, "data"))){
                                mView.loadSuccess(mCallBackVo);
                            } else {
                                mView.loadFail("提交失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }
                });
    }

    /***
     * 关闭单据，解锁
     */
    public void closeDocument(String strUnid) {

        // Unlike the request methods above, no loading indicator is shown here and the listener
        // does not touch the view.
        ApiTravelReimbursementLoadDatas.closeDocument(
                AppSetting.getInstance().getUserbean().getUsercode(),
                strUnid,
                new ICallBackListener<String>() {
                    @Override
                    public void onSuccess(String mCallBackVo) {


                    }

                    @Override
                    public void onFaild(int errorCode, String errorMsg) {

                    }
                });

    }

    /**
     * 关闭变更单据，解锁
     */
    public void closeExchageDocument(String strUnid) {
        // Posts the change id as strBgUnid to a different endpoint from closeDocument. Like
        // closeDocument, it shows no indicator and does not update the view.
        OkHttpUtils.post()
                .url("https://moa.insurer.example/mo/mo/clearBgLock.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strBgUnid", strUnid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String mCallBackVo, int id) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 获取当前员工个人信息
     */
    public void getTravelUserinfo() {
        mView.showLoading("");
        // The leading "3" is passed through to the helper as given, together with the current user
        // code.
        ApiTravelReimbursementLoadDatas.getTravelUserinfo("3",
                AppSetting.getInstance().getUserbean().getUsercode(),
                new ICallBackListener<TravelUserinfo>() {
                    @Override
                    public void onSuccess(TravelUserinfo mCallBackVo) {
                        // On success the indicator is dismissed and the usage count keyed "cl006"
                        // is sent with an empty document id.
                        mView.dismissLoading();

                        //发送用户操作次数
                        ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl006",
                                AppSetting.getInstance().getUserbean().getUsercode(),"0","");
                    }

                    @Override
                    public void onFaild(int errorCode, String errorMsg) {
                        // On failure only the indicator is dismissed. No hint is shown, unlike the
                        // other methods' error paths.
                        mView.dismissLoading();
                    }
                });
    }
}
