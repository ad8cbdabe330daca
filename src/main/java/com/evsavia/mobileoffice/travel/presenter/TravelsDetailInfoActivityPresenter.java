/*
 * Drives a travel-request detail screen by sending form-encoded POST requests for each user action
 * and feeding the results back to one view. The actions are loading details, notifying,
 * withdrawing, cancelling the trip, finishing, submitting, releasing locks, checking the change
 * form and sending mail. Most actions follow one pattern: show a loading indicator, attach the
 * current user's code from AppSetting, then in the callback dismiss the indicator, read
 * "errorCode" and "data" from the JSON reply, and treat "0000" as success. Results reach the view
 * as parsed beans, hint messages, or refresh and navigation calls, and several successes also
 * report an operation count through ApiTravelReimbursementLoadDatas. The two lock-release calls
 * send a request and ignore the outcome without touching the view.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.TravelCtripLoginBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.view.iview.ITravelsDetailInfoActivityView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class TravelsDetailInfoActivityPresenter extends BasePresenter {
    /**
     * Receives every loading, hint, result and navigation call; it is set once in the constructor
     * and read from every callback, so it must be non-null before any request method runs.
     */
    private ITravelsDetailInfoActivityView mView;

    public TravelsDetailInfoActivityPresenter(ITravelsDetailInfoActivityView view) {
        this.mView = view;
    }

    /**
     * 获取出差详情信息
     */
    public void getTravleDetailInfo(String strUnid) {
        // The indicator is shown before the request is queued, and both callbacks dismiss it
        // first, so it closes whether the call fails or returns.
        mView.showLoading("数据加载中...");
        OkHttpUtils.post()
                .url("https://moa.example/mo/mo/getTravelDetails.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        // Delegates the failure hint to the inherited showLoadFailHintInfo,
                        // handing it the request id, the full exception text and the view.
                        showLoadFailHintInfo(id,e.toString(),mView);
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        String result=mCallBackVo;
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(result);
                            // data is read as a raw string before the code check, but it is
                            // deserialized only when errorCode is "0000", so an error reply never
                            // reaches Gson.
                            String data=JsonUtils.getString(jsonObject,"data");
                            if ("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                                Gson gson=new Gson();
                                // Gson maps the data string onto TravelDetailInfoBean; malformed
                                // JSON throws JsonSyntaxException, which the catch below turns
                                // into the load-failure hint instead of a bean for the view.
                                TravelDetailInfoBean bean=gson.fromJson(data,TravelDetailInfoBean.class);
                                mView.setTravelDetailInfoData(bean);
                            }else {
                                mView.showHintMsg("获取详情信息失败");
                            }
                        }catch (JsonSyntaxException e){
                            mView.showHintMsg("获取详情信息失败");
                        }
                    }
                });
    }

    /**
     * 知会操作
     */
    public void btnToNotify(String strUnid,String strUser){
        // Sends strUnid and strUser with the current user's code to the notify endpoint.
        mView.showLoading("知会处理中...");
        OkHttpUtils.post()
                .url("https://moa.example/mo/mo/zhiHui.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .addParams("strUser", strUser)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        // Unlike getTravleDetailInfo, this passes a fixed notify-failed message to
                        // showLoadFailHintInfo rather than the exception text.
                        showLoadFailHintInfo(id,"知会失败",mView);
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        String result=mCallBackVo;
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(result);
                            JsonUtils.getString(jsonObject, "data");
                            // Success here is judged on errorCode alone; the data value plays no
                            // part in the outcome.
                            if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                                mView.showHintMsg("知会成功");
                            }
                        }catch (Exception e){
                            mView.showHintMsg("知会处理失败");
                        }
                    }
                });
    }

    /**
     * 撤回操作
     */
    public void btnToCancel(final String strUnid){
        // strUnid is declared final so the anonymous callback can reuse it for the operation count
        // report after a successful withdrawal.
        mView.showLoading("撤回处理中...");
        OkHttpUtils.post()
                .url("https://moa.example/mo/mo/cheHui.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        // A network failure here shows the plain withdrawal-failed hint directly
                        // instead of going through showLoadFailHintInfo.
                        mView.showHintMsg("撤回失败");
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        String result=mCallBackVo;
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(result);
                            String data = JsonUtils.getString(jsonObject, "data");
                            if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                                // Success needs two checks: errorCode "0000" and data "0". A
                                // "0000" with any other data still counts as a failed withdrawal,
                                // as does a non-"0000" code.
                                if ("0".equals(data)) {
                                    mView.showHintMsg("撤回成功");
                                    // Reached only after both checks pass; reports code "cl024"
                                    // with the current user code, "0" and strUnid.
                                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl024", AppSetting.getInstance().getUserbean().getUsercode(), "0", strUnid);
                                    // The refresh comes after the hint and the count report, so a
                                    // failed withdrawal leaves the displayed data unchanged.
                                    mView.dealFinishToRefreshDatas();
                                }else {
                                    mView.showHintMsg("撤回失败");
                                }
                            }else {
                                mView.showHintMsg("撤回失败");
                            }
                        }catch (Exception e){
                            mView.showHintMsg("撤回处理失败");
                        }
                    }
                });
    }

    /**
     * 取消行程
     */
    public void btnToCancelTravel(final String strUnid, String fldXcYuDing_ld, String fldXcYuDing_bmz,
                                  String fldXcYuDing_bmfz, String fldXcYuDing_yg, String fldXcYuDing_wq){
        // The five fldXcYuDing_* arguments are passed through unchanged as same-named form fields;
        // the presenter never inspects them.
        mView.showLoading("取消行程处理中...");
        OkHttpUtils.post()
                .url("https://moa.example/mo/mo/cancelOrder.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .addParams("fldXcYuDing_ld", fldXcYuDing_ld)
                .addParams("fldXcYuDing_bmz", fldXcYuDing_bmz)
                .addParams("fldXcYuDing_bmfz", fldXcYuDing_bmfz)
                .addParams("fldXcYuDing_yg", fldXcYuDing_yg)
                .addParams("fldXcYuDing_wq", fldXcYuDing_wq)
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
                        String result=mCallBackVo;
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(result);
                            JsonUtils.getString(jsonObject, "data");
                            // Unlike withdrawal, cancelling the trip needs only errorCode "0000":
                            // any data value then shows success, reports "cl027" for strUnid and
                            // asks the view to refresh.
                            if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                                mView.showHintMsg("取消成功");
                                ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl027", AppSetting.getInstance().getUserbean().getUsercode(), "0", strUnid);
                                mView.dealFinishToRefreshDatas();
                            }
                        }catch (Exception e){
                            mView.showHintMsg("取消行程处理失败");
                        }
                    }
                });
    }

    public void btnToEnd(String strUnid){
        // Sends a fixed strAttitude of "无" with the user code and strUnid; commitDetailDataInfo
        // sends the same fixed attitude.
        mView.showLoading("办毕处理中...");
        OkHttpUtils.post()
                .url("https://moa.example/mo/mo/wsForEnd.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .addParams("strAttitude","无")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id,e.getMessage(), mView);
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        String result=mCallBackVo;
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(result);
                            String data = JsonUtils.getString(jsonObject, "data");
                            if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                                // Uses the same two-step test as btnToCancel, errorCode "0000"
                                // plus data "0", but on success it only shows a hint and asks the
                                // view for no refresh.
                                if (data.equals("0")) {
                                    mView.showHintMsg("办毕处理成功");
                                } else {
                                    mView.showHintMsg("发送办毕信息失败");
                                }
                            } else {
                                mView.showHintMsg("发送办毕信息失败");
                            }
                        }catch (Exception e){
                            // Any exception while handling the reply, not only a JSON syntax
                            // error, ends here with the finish-failed hint.
                            mView.showHintMsg("办毕信息处理失败");
                        }
                    }
                });
    }

    /**
     * 携程登录
     */
    public void loginCtrip(final String userCode, String EndorsementID, String initPage,
                           final String mStrUnid){
        mView.showLoading("正在获取登录数据...");
        // Unlike the other calls, the employee id comes from the userCode argument rather than
        // AppSetting, and that same value is reused in the "cl037" count report; CorpPayType is
        // always "public".
        OkHttpUtils.post()
                .url("https://moa.example/mo/mo/XCLogin.gsp")
                .addParams("EmployeeId", userCode)
                .addParams("EndorsementID", EndorsementID)
                .addParams("InitPage",initPage)
                .addParams("CorpPayType","public")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id,e.getMessage(), mView);
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        String result=mCallBackVo;
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(result);
                            String data = JsonUtils.getString(jsonObject, "data");
                            if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                                Gson gson=new Gson();
                                // The data string becomes a TravelCtripLoginBean only on "0000"; a
                                // JsonSyntaxException from Gson skips both the navigation and the
                                // count report and shows the login-failed hint.
                                TravelCtripLoginBean bean=gson.fromJson(data,TravelCtripLoginBean.class);
                                // The view receives the bean for navigation before the operation
                                // count is reported, so the report runs only after the hand-off
                                // has returned.
                                mView.toCtripWebviewPager(bean);
                                ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl037", userCode, "0", mStrUnid);
                            }
                        }catch (JsonSyntaxException e){
                            mView.showHintMsg("登录携程系统失败");
                        }
                    }
                });
    }

    /**
     * 提交详情的数据
     * @param strUnid 事项
     * @param nextPartId 下级流转人Id
     */
    public void commitDetailDataInfo(String strUnid,String nextPartId,String strZhiHui,String isCreat){
        mView.showLoading("正在提交中...");
        // Besides strUnid, nextPartId, strZhiHui and isCreat, every field is fixed: empty
        // approver, rule, index and strBj fields, mail notification, client type "Android" and
        // attitude "无".
        OkHttpUtils.post()
                .url("https://moa.example/mo/mo/tijiao.gsp")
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
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id,"提交失败", mView);
                    }
                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        String result=mCallBackVo;
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(result);
                            String data = JsonUtils.getString(jsonObject, "data");
                            if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                                // With errorCode "0000", data "0" goes to loadSuccess and any
                                // other data goes to loadFail; these two view calls differ from
                                // the showHintMsg used by the other actions.
                                if (data.equals("0")) {
                                    mView.loadSuccess("提交成功");
                                } else {
                                    mView.loadFail("提交失败");
                                }
                            }
                        }catch (Exception e){
                            mView.showHintMsg("提交失败");
                        }
                    }
                });
    }

    /**
     * 释放单据占用锁
     */
    public void closeDocument(String strUnid){
        // Posts strUnid to the lock-clearing endpoint with no loading indicator; both callbacks
        // are empty, so neither success nor failure reaches the view.
        OkHttpUtils.post()
                .url("https://moa.example/mo/mo/clearLock.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {

                    }
                });
    }

    /**
     * 释放变更单据占用锁
     */
    public void closeExchageDocument(String strUnid){
        // The id is posted under strBgUnid rather than strUnid; that field name and the endpoint
        // are the only differences from closeDocument.
        OkHttpUtils.post()
                .url("https://moa.example/mo/mo/clearBgLock.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strBgUnid", strUnid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {

                    }
                });
    }

    /**
     * 行程变更数据校验
     */
    public void getModifyTravelInfo(final String strUnid){
        // Only this action checks connectivity first, through the inherited isHasNetWork; when it
        // returns false, no loading is shown and no request is sent.
        if (isHasNetWork(mView)){
            mView.showLoading("正在获取数据...");
            OkHttpUtils.post()
                    .url("https://moa.example/mo/mo/getTravelBGForm.gsp")
                    .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("strUnid", strUnid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id,e.getMessage(), mView);
                        }

                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            String result=mCallBackVo;
                            try {
                                JSONObject jsonObject=JsonUtils.getJsonObject(result);
                                String data=JsonUtils.getString(jsonObject,"data");
                                if ("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                                    Gson gson=new Gson();
                                    // The reply is parsed into the same TravelDetailInfoBean used
                                    // by getTravleDetailInfo but handed to toModifyTravelActivity,
                                    // after which "cl031" is reported for strUnid.
                                    TravelDetailInfoBean bean=gson.fromJson(data,TravelDetailInfoBean.class);
                                    mView.toModifyTravelActivity(bean);
                                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl031", AppSetting.getInstance().getUserbean().getUsercode(), "0", strUnid);
                                }
                            }catch (JsonSyntaxException e){
                                // Only a Gson syntax error is caught here; the hint tells the user
                                // the change-form check failed.
                                mView.showHintMsg("校验行程变更数据失败");
                            }
                        }
                    });
        }
    }

    /**
     * 发送邮件通知
     */
    public void toEmailHelper(String strUnid){
        mView.showLoading("正在发送通知...");
        OkHttpUtils.post()
                .url("https://moa.example/mo/mo/DetermineSendMail.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id,e.getMessage(),mView);
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        String result=mCallBackVo;
                        try {
                            JSONObject jsonObject= JsonUtils.getJsonObject(result);
                            JsonUtils.getString(jsonObject,"data");
                            // There is no errorCode check: whatever errorMessage the server
                            // returns becomes the hint, whether it reports success or failure.
                            mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                        }catch (Exception e){
                            // Reached when reading the reply throws; it shows a fixed failure hint
                            // in place of the server message.
                            mView.showHintMsg("发送驻场预定数据处理失败");
                        }
                    }
                });
    }
}
