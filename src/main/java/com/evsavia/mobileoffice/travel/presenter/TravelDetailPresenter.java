/*
 * Runs the actions of the travel application detail screen and reports each outcome to the
 * ITravelDetailView held in mView, which is set once in the constructor. Each public method shows
 * a loading message and sends one asynchronous request, either directly with OkHttpUtils to a
 * fixed endpoint or through ApiTravelReimbursementLoadDatas. Each completion callback dismisses
 * the loading and then calls the view. Responses are JSON objects with errorCode, data and
 * errorMessage, where errorCode "0000" means success, and some actions also require data to equal
 * "0". Several successful actions also record an operation code through sendUserOperateCount. The
 * overloaded getPersonBaseDatas chains two calls, writing the strUnid from the first into the form
 * map sent by the second.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.PersonCommomInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelCtripLoginBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.view.iview.ITravelDetailView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.evsavia.mobileoffice.util.MultipartBodyCreat;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Part;
import retrofit2.http.PartMap;

public class TravelDetailPresenter extends BasePresenter {

    /**
     * The only state in the class. It is never reassigned after construction, and every callback
     * reports through it.
     */
    private ITravelDetailView mView;
    public TravelDetailPresenter(ITravelDetailView view) {
        this.mView = view;
    }

    /*
     * 获取基础信息
     */
    public void getPersonBaseDatas(String userCode,String isBase){
        // When isHasNetWork reports no network, the method returns without showing loading or
        // sending anything. Some methods below skip this check.
        if(isHasNetWork(mView)){
            // This call passes a second argument, true; most other calls in the class pass only
            // the message.
            mView.showLoading("正在加载...",true);
            // Sends a GET request with userCode and isBase as query parameters. The StringCallback
            // runs when the response or an error arrives, after this method has returned.
            OkHttpUtils.get()
                    .url("https://office.example/mo/mo/createTravelApply.gsp")
                    .addParams("userCode",userCode)
                    .addParams("isBase",isBase)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            // The callback's request id is passed where the other callbacks in
                            // this class pass an error code, together with the exception text.
                            showLoadFailHintInfo(id,e.toString(),mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            // The catch only covers Gson failing to parse data into the bean. The
                            // success path builds a new Gson instance on each response.
                            try{
                                JSONObject jsonObject = JsonUtils.getJsonObject(response);
                                String data = JsonUtils.getString(jsonObject,"data");
                                // Only errorCode "0000" leads to parsing data, which was read
                                // above as a string, into PersonCommomInfoBean. Any other code
                                // shows the server's errorMessage unchanged as the hint.
                                if("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                                    Gson gson = new Gson();
                                    PersonCommomInfoBean mPersonCommonBean = gson.fromJson(data,PersonCommomInfoBean.class);
                                    mView.loadSuccess(mPersonCommonBean);
                                }else{
                                    mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                                }
                            }catch(JsonSyntaxException e){

                                mView.showHintMsg("获取基础信息处理失败");
                            }

                        }
                    });
        }
    }

    /*
     * 获取基础信息后暂存
     */
    public void getPersonBaseDatas(String userCode,String isBase,@Part List<MultipartBody.Part> parts, @PartMap Map<String, RequestBody> partMap){
        // Runs two requests in sequence, and the save is sent only after the base-info call
        // succeeds, because its strUnid must be in partMap first. The loading shown here stays up
        // across both requests and is dismissed in whichever callback ends the chain.
        if(isHasNetWork(mView)){
            mView.showLoading("正在加载...",true);
            ApiTravelReimbursementLoadDatas.getPersonBaseDatas(userCode,isBase,new ICallBackListener() {
                @Override
                public void onSuccess(Object mCallBackVo) {
                    // The cast relies on the API layer passing a PersonCommomInfoBean to onSuccess
                    // for this call.
                    PersonCommomInfoBean personCommomInfoBean = (PersonCommomInfoBean) mCallBackVo;
                    // Writes into the caller's map, adding or replacing the strUnid entry, so the
                    // caller's map also holds it after this runs.
                    partMap.put("strUnid", MultipartBodyCreat.convertToRequestBody(personCommomInfoBean.getStrUnid()));
                    // Hands the id to the view before the save is sent, so the view has it even if
                    // the save then fails.
                    mView.getStrUnid(personCommomInfoBean.getStrUnid());
                    ApiTravelReimbursementLoadDatas.getTemporarySaveResult(parts,partMap,new ICallBackListener() {
                        @Override
                        public void onSuccess(Object mCallBackVo) {
                            mView.dismissLoading();
                            // The save result arrives as an Object, and its toString text is
                            // parsed as JSON.
                            JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                            if("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                                // The save counts as done only when errorCode is "0000" and data
                                // is "0". When errorCode is "0000" but data is any other value,
                                // the server's errorMessage is shown as a hint. Any other
                                // errorCode gives a fixed failure hint.
                                if("0".equals(JsonUtils.getString(jsonObject,"data"))){
                                    // The server's errorMessage is passed to the success callback
                                    // as well, so its text reaches the view on success too.
                                    mView.getTemporarySaveResultSuccess(JsonUtils.getString(jsonObject,"errorMessage"));
                                }else{
                                    mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                                }
                            }else{
                                mView.showHintMsg("暂存失败");
                            }
                        }

                        @Override
                        public void onFaild(int errorCode, String errorMsg) {
                            // A failed save ends here. The strUnid was already put into partMap
                            // and sent to the view.
                            mView.dismissLoading();
                            showLoadFailHintInfo(errorCode,errorMsg,mView);
                        }
                    });
                }

                @Override
                public void onFaild(int errorCode, String errorMsg) {
                    // If the first step fails, the chain stops, and no save request is sent.
                    mView.dismissLoading();
                    showLoadFailHintInfo(errorCode,errorMsg,mView);
                }
            });
        }
    }

    /*
     * 暂存请求
     */
    public void getTemporarySaveResult(@Part List<MultipartBody.Part> parts, @PartMap Map<String, RequestBody> partMap){
        // Sends partMap as given. Unlike the chained overload above, nothing is added to it, so it
        // already holds whatever strUnid the caller put there.
        if(isHasNetWork(mView)){
            mView.showLoading("正在加载...",true);
            ApiTravelReimbursementLoadDatas.getTemporarySaveResult(parts, partMap, new ICallBackListener() {
                @Override
                public void onSuccess(Object mCallBackVo) {
                    mView.dismissLoading();
                    JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                    // Applies the same outcome rules as the save in the chained overload: "0000"
                    // with data "0" is success, "0000" with other data shows errorMessage, and any
                    // other code shows a fixed hint.
                    if("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                        if("0".equals(JsonUtils.getString(jsonObject,"data"))){
                            mView.getTemporarySaveResultSuccess(JsonUtils.getString(jsonObject,"errorMessage"));
                        }else{
                            mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                        }
                    }else{
                        mView.showHintMsg("暂存失败");
                    }
               }

                @Override
                public void onFaild(int errorCode, String errorMsg) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(errorCode,errorMsg,mView);
                }
            });
        }

    }

    /*
     * 获取出差详情
     */
    public void getTravleDetailInfo(String strUnid){
        if(isHasNetWork(mView)){
            // Shows loading with only a message, unlike getPersonBaseDatas.
            mView.showLoading("数据加载中...");
            OkHttpUtils.get()
                    .url("https://office.example/mo/mo/getTravelDetails.gsp")
                    .addParams("userCode",AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("strUnid",strUnid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id,e.toString(),mView);
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            try{
                                JSONObject jsonObject = JsonUtils.getJsonObject(response);
                                String data = JsonUtils.getString(jsonObject,"data");
                                // A non-"0000" code and a parse failure show the same fixed hint.
                                // Unlike getPersonBaseDatas, the server's errorMessage is not
                                // shown here.
                                if("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                                    Gson mgson = new Gson();
                                    TravelDetailInfoBean bean = mgson.fromJson(data, TravelDetailInfoBean.class);
                                    mView.setTravelDetailInfoData(bean);
                                } else {
                                    mView.showHintMsg("获取详情信息失败");
                                }
                            }catch(JsonSyntaxException e){
                                mView.showHintMsg("获取详情信息失败");
                            }
                        }
                    });
        }
    }

    /*
     * 知会
     */
    public void btnToNotify(String strUnid,String strUser){
        // No network check runs before this POST. A request that cannot be sent ends in onError.
        mView.showLoading("知会处理中...");
        OkHttpUtils.post()
                .url("https://office.example/mo/mo/zhiHui.gsp")
                .addParams("userCode",AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid",strUnid)
                .addParams("strUser",strUser)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        // On error a fixed text is passed instead of the exception text that the
                        // other methods pass.
                        showLoadFailHintInfo(id,"知会失败",mView);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        mView.dismissLoading();
                        JSONObject jsonObject = JsonUtils.getJsonObject(response);
                        JsonUtils.getString(jsonObject,"data");
                        // Only errorCode decides between the success hint and the failure hint.
                        // data plays no part here.
                        if("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                            mView.showHintMsg("知会成功");
                        } else {
                            mView.showHintMsg("知会失败");
                        }
                    }
                });
    }

    /*
     * 撤回
     */
    public void btnToCancel(String strUnid){
        // No network check runs before this POST.
        mView.showLoading("撤回处理中...");
        OkHttpUtils.post()
                .url("https://office.example/mo/mo/cheHui.gsp")
                .addParams("userCode",AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid",strUnid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id,e.toString(),mView);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        mView.dismissLoading();
                        JSONObject jsonObject = JsonUtils.getJsonObject(response);
                        String data = JsonUtils.getString(jsonObject,"data");
                        if("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                            // The withdrawal succeeds only with errorCode "0000" and data "0". In
                            // that case the code records operation "cl024" for the current user
                            // and strUnid, shows the hint, and asks the view to refresh. Both
                            // failure paths show the same hint.
                            if(data.equals("0")){
                                // No callback is given, so the counting call's result never
                                // changes what the user sees.
                                ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl024",AppSetting.getInstance().getUserbean().getUsercode(),"0",strUnid);
                                mView.showHintMsg("撤回成功");
                                mView.dealFinishToRefreshDatas();
                            }else {
                                mView.showHintMsg("撤回失败");
                            }
                        }else {
                            mView.showHintMsg("撤回失败");
                        }
                    }
                });
    }

    /*
     * 取消行程
     */
    public void btnToCancelTravel(String strUnid, String fldXcYuDing_ld,
                                  String fldXcYuDing_bmz, String fldXcYuDing_bmfz,
                                  String fldXcYuDing_yg, String fldXcYuDing_wq){
        // Each of the five fldXcYuDing arguments is posted under a form field of the same name,
        // alongside the current user code and strUnid. No network check runs first.
        mView.showLoading("取消行程处理中...");
        OkHttpUtils.post()
                .url("https://office.example/mo/mo/cancelOrder.gsp")
                .addParams("userCode",AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid",strUnid)
                .addParams("fldXcYuDing_ld",fldXcYuDing_ld)
                .addParams("fldXcYuDing_bmz",fldXcYuDing_bmz)
                .addParams("fldXcYuDing_bmfz",fldXcYuDing_bmfz)
                .addParams("fldXcYuDing_yg",fldXcYuDing_yg)
                .addParams("fldXcYuDing_wq",fldXcYuDing_wq)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id,e.toString(),mView);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        mView.dismissLoading();
                        JSONObject jsonObject = JsonUtils.getJsonObject(response);
                        JsonUtils.getString(jsonObject,"data");
                        // Only errorCode is checked. With "0000" the code shows the hint, records
                        // "cl027" and asks the view to refresh. With any other code the loading is
                        // dismissed and nothing else is shown.
                        if("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                            mView.showHintMsg("取消成功");
                            ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl027",AppSetting.getInstance().getUserbean().getUsercode(),"0",strUnid);
                            mView.dealFinishToRefreshDatas();
                        }
                    }
                });
    }

    /*
     * 办毕
     */
    public void btnToEnd(String strUnid){
        // strAttitude is always posted as the same fixed text, so callers cannot set it.
        mView.showLoading("办毕处理中...");
        OkHttpUtils.post()
                .url("https://office.example/mo/mo/wsForEnd.gsp")
                .addParams("userCode",AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid",strUnid)
                .addParams("strAttitude","无")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id,e.toString(),mView);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        mView.dismissLoading();
                        JSONObject jsonObject = JsonUtils.getJsonObject(response);
                        String data = JsonUtils.getString(jsonObject,"data");
                        if("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                            // Success needs "0000" and data "0". Unlike the withdrawal, no
                            // operation count or refresh follows.
                            if(data.equals("0")){
                                mView.showHintMsg("办毕处理成功");
                            }else {
                                mView.showHintMsg("发送办毕信息失败");
                            }
                        }else {
                            mView.showHintMsg("发送办毕信息失败");
                        }
                    }
                });
    }

    /*
     * 登录携程
     */
    public void loginCtrip(String userCode,String EndorsementID,String initPage,String mStrUnid){
        // No network check runs. Here userCode comes from the caller and is posted as EmployeeId,
        // rather than being read from AppSetting. CorpPayType is always "public", and mStrUnid is
        // used only for the operation count.
        mView.showLoading("正在获取登录数据...");
        OkHttpUtils.post()
                .url("https://office.example/mo/mo/XCLogin.gsp")
                .addParams("EmployeeId",userCode)
                .addParams("EndorsementID",EndorsementID)
                .addParams("InitPage",initPage)
                .addParams("CorpPayType","public")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id,e.toString(),mView);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        mView.dismissLoading();
                        JSONObject jsonObject = JsonUtils.getJsonObject(response);
                        String data = JsonUtils.getString(jsonObject,"data");
                        // With "0000", the code parses data into TravelCtripLoginBean and passes
                        // it to the view's toCtripWebviewPager before recording "cl037". Any other
                        // code only dismisses the loading, and no hint is shown.
                        if("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                            Gson gson = new Gson();
                            TravelCtripLoginBean bean = gson.fromJson(data,TravelCtripLoginBean.class);
                            mView.toCtripWebviewPager(bean);
                            ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl037",userCode,"0",mStrUnid);
                        }
                    }
                });
    }

    /*
     * 获取修改信息
     */
    public void getModifyTravelInfo(String strUnid){
        // Unlike the other actions posted from this screen, this one checks the network first.
        if(isHasNetWork(mView)) {
            mView.showLoading("正在获取数据...");
            OkHttpUtils.post()
                    .url("https://office.example/mo/mo/getTravelBGForm.gsp")
                    .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("strUnid", strUnid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject jsonObject = JsonUtils.getJsonObject(response);
                                String data = JsonUtils.getString(jsonObject, "data");
                                // With "0000", the form data is parsed into the same
                                // TravelDetailInfoBean type that the detail loader uses and handed
                                // to the modify screen, and "cl031" is then recorded. Other codes
                                // show nothing, and only a parse failure produces a hint.
                                if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                                    Gson gson = new Gson();
                                    TravelDetailInfoBean bean = gson.fromJson(data, TravelDetailInfoBean.class);
                                    mView.toModifyTravelActivity(bean);
                                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl031", AppSetting.getInstance().getUserbean().getUsercode(), "0", strUnid);
                                }
                            } catch (JsonSyntaxException e) {
                                mView.showHintMsg("校验行程变更数据失败");
                            }
                        }
                    });
        }
    }

    /*
     * 发送邮件通知
     */
    public void toEmailHelper(String strUnid){
        // No network check runs before the POST.
        mView.showLoading("正在发送通知...");
        OkHttpUtils.post()
                .url("https://office.example/mo/mo/DetermineSendMail.gsp")
                .addParams("userCode",AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid",strUnid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id,e.toString(),mView);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        mView.dismissLoading();
                        JSONObject jsonObject = JsonUtils.getJsonObject(response);
                        String data = JsonUtils.getString(jsonObject,"data");
                        // With "0000", the data string itself is the text shown to the user. Any
                        // other code only dismisses the loading.
                        if("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                            mView.showHintMsg(data);
                        }
                    }
                });
    }

}
