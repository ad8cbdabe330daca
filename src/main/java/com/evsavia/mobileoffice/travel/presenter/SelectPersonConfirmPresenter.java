/*
 * Drives a travel-request screen where the user searches for people, loads approvers, checks their
 * status and submits travel confirmations, creations and changes. Every public method follows the
 * same pattern. It sends a request only when the base class's isHasNetWork(mView) returns true,
 * shows a loading indicator, and then dismisses it in whichever callback fires before reporting
 * data, a success message or a hint to the view. Three methods call the server directly through
 * OkHttpUtils and parse the JSON here. The rest delegate to ApiTravelReimbursementLoadDatas
 * through an ICallBackListener, which hands back either a raw response or an already typed object.
 * The only state is the view, shared by all callbacks.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.BudgetPersonBean;
import com.evsavia.mobileoffice.travel.beans.CheckPersonStateBean;
import com.evsavia.mobileoffice.travel.beans.DptmtPersonBean;
import com.evsavia.mobileoffice.travel.beans.SearchPersonBean;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.view.iview.ISelectPersonConfirmView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SelectPersonConfirmPresenter extends BasePresenter {
    /**
     * Assigned once in the constructor and used by every callback below. Each network method
     * dereferences it, so a presenter must not be built with a null view.
     */
    private ISelectPersonConfirmView mView;

    public SelectPersonConfirmPresenter(ISelectPersonConfirmView view){
        this.mView = view;
    }

    /**
     * 获取搜索出来的人员信息
     */
    public void getSearchPersonDatas(String travelType, String userCode, String searchName){
        // When the network check fails, nothing is sent and no loading indicator appears, so the
        // view gets no later callback from this call.
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载中...");
            // GET request with the three arguments as query parameters, under the parameter names
            // exactly as written.
            OkHttpUtils.get().url("https://moa.example/mo/mo/queryAdressTree.gsp")
                    .addParams("params.travleType",travelType)
                    .addParams("params.userCode",userCode)
                    .addParams("params.searchName",searchName)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    // Transport errors go to the base class's shared failure handler with the
                    // request id and the exception text, not to showHintMsg.
                    showLoadFailHintInfo(id,e.toString(),mView);
                }

                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();
                    JSONObject jsonObject;
                    try{
                        jsonObject = JsonUtils.getJsonObject(response);
                        // Only an errorCode of "0000" takes the data path. Any other value,
                        // including a missing field, shows the server's errorMessage instead.
                        if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))){
                            Gson gson = new Gson();
                            // The departmentPerson array is turned back into a string so Gson can
                            // bind it to a typed list. A JsonSyntaxException from that binding is
                            // the only exception caught in this callback.
                            List<SearchPersonBean> listSearchPerson = gson.fromJson(JsonUtils.getResponseJsonAray(jsonObject, "departmentPerson").toString(),new TypeToken<List<SearchPersonBean>>() {}.getType());
                            List<DptmtPersonBean> listPerson = new ArrayList<>();
                            // A null list from Gson still reaches the view as an empty list. For
                            // example, a response holding two search hits yields two
                            // DptmtPersonBean entries in the same order, each with name,
                            // department full name and userid copied across.
                            if (listSearchPerson != null){
                                for (int i = 0; i < listSearchPerson.size(); i++) {
                                    DptmtPersonBean personBean = new DptmtPersonBean();
                                    SearchPersonBean searchPersonBean = listSearchPerson.get(i);
                                    personBean.setName(searchPersonBean.get_name());
                                    personBean.setDepFullname(searchPersonBean.getDepFullName());
                                    // The search result's userid becomes the person's userCode, so
                                    // later approver and status calls can use it as that person's
                                    // code.
                                    personBean.setUserCode(searchPersonBean.getUserid());
                                    listPerson.add(personBean);
                                }
                            }
                            mView.getPersonDatas(listPerson,false);
                        }else{
                            mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                        }
                    }catch (JsonSyntaxException e){
                        mView.showHintMsg("人员信息处理失败");
                    }
                }
            });
        }
    }

    /**
     * 获取审批人信息
     */
    public void getPersonMoreCheckDatas(String userCode, String strUnid, String nextPartId) {
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载中...");
            OkHttpUtils.get().url("https://moa.example/mo/mo/getCostNextPartPersons.gsp")
                    .addParams("userCode", userCode)
                    .addParams("strUnid", strUnid)
                    .addParams("nextPartId", nextPartId)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id,e.toString(),mView);
                }

                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();
                    try{
                        // Reads the "data" field as a string and parses it on its own. errorCode
                        // is not checked on this path. When data is null the loading indicator is
                        // still dismissed, but the view receives neither a bean nor a hint.
                        String data = JsonUtils.getString(JsonUtils.getJsonObject(response), "data");
                        if (data != null){
                            Gson gson = new Gson();
                            BudgetPersonBean budgetPersonBean = gson.fromJson(data, BudgetPersonBean.class);
                            mView.getBudgetPersonDatas(budgetPersonBean);
                        }
                    }catch (Exception e){
                        mView.showHintMsg("获取审批人信息失败！");
                    }
                }
            });
        }
    }

    /**
     * 检验人员状态
     */
    public void getCheckPersonStateResult(Map<String, String> mapCheckPerson) {
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载中...");
            // POST form request whose fields come straight from the caller's map, so the caller
            // decides every parameter name.
            OkHttpUtils.post().url("https://moa.example/mo/mo/validateCostUser.gsp")
                    .params(mapCheckPerson)
                    .build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id,e.toString(),mView);
                }

                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();
                    try{
                        String data = JsonUtils.getString(JsonUtils.getJsonObject(response), "data");
                        if (data != null){
                            Gson gson = new Gson();
                            // The "data" string must hold a JSON array of status entries, which is
                            // bound to a typed list with a TypeToken.
                            List<CheckPersonStateBean> listCheckPerson = gson.fromJson(data,new TypeToken<List<CheckPersonStateBean>>(){}.getType());
                            mView.getCheckPersonStateResult(listCheckPerson);
                        }
                    }catch (Exception e){
                        // Unlike the other parse failures in this class, this one goes through the
                        // base failure handler, using the callback id and a fixed message rather
                        // than showHintMsg.
                        showLoadFailHintInfo(id,"检验人员状态失败！",mView);
                    }
                }
            });
        }
    }

    /**
     * 提交差旅确认信息
     */
    public void getCommitResult(List<MultipartBody.Part> listFiles, Map<String, RequestBody> mapCommit) {
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载中...");
            // Multipart upload of the attached file parts together with the form parts in
            // mapCommit.
            ApiTravelReimbursementLoadDatas.getCommitTravelConfirmResult(listFiles, mapCommit, new ICallBackListener() {
                @Override
                public void onSuccess(Object object) {
                    mView.dismissLoading();
                    try{
                        // The listener hands over an Object, which is converted with toString
                        // before being parsed as JSON.
                        JSONObject jsonObject = JsonUtils.getJsonObject(object.toString());
                        if ("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                            // Success needs both conditions: errorCode "0000" and data "0". For
                            // example, errorCode "0000" with data "1" still shows the errorMessage
                            // as a hint.
                            if ("0".equals(JsonUtils.getString(jsonObject, "data"))){
                                // On success the server's errorMessage text serves as the success
                                // message shown by loadSuccess.
                                mView.loadSuccess(JsonUtils.getString(jsonObject,"errorMessage"));
                                // The usage count is sent only after the view has been told of
                                // success, using the current user's code from AppSetting. It is
                                // never sent on a failed or rejected submit.
                                ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl056",
                                        AppSetting.getInstance().getUserbean().getUsercode(),"0","");
                            }else{
                                mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                            }
                        }else{
                            mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                        }
                    }catch (Exception e){
                        mView.showHintMsg("提交差旅确认信息失败！");

                    }
                }

                @Override
                public void onFaild(int code, String msg) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(code,msg,mView);
                }
            });
        }
    }

    /**
     * 提交差旅信息
     */
    public void getCommitTravelInfoResult(Map<String, String> mapCommit) {
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载中...");
            // This submit only dismisses the loading indicator on success and passes no result to
            // the view.
            ApiTravelReimbursementLoadDatas.getCommitTravelInfoResult(mapCommit, new ICallBackListener() {
                @Override
                public void onSuccess(Object object) {
                    mView.dismissLoading();
                }

                @Override
                public void onFaild(int code, String msg) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(code,msg,mView);
                }
            });
        }
    }

    /**
     * 新建差旅申请
     */
    public void getCommitResult(Map<String, RequestBody> mapCreat, List<MultipartBody.Part> listFiles) {
        // Overload of getCommitResult with the parameters in the opposite order. Java picks this
        // one when the map comes first, and this one creates a travel request rather than
        // confirming one.
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载中...");
            ApiTravelReimbursementLoadDatas.getCreatTravelResult(listFiles, mapCreat, new ICallBackListener() {
                @Override
                public void onSuccess(Object object) {
                    mView.dismissLoading();
                    // No try/catch surrounds this parse, so an exception thrown while reading the
                    // response is not converted into a hint here.
                    JSONObject jsonObject = JsonUtils.getJsonObject(object.toString());
                    if ("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                        if ("0".equals(JsonUtils.getString(jsonObject, "data"))){
                            mView.loadSuccess(JsonUtils.getString(jsonObject,"errorMessage"));
                        }else{
                            mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                        }
                    }else{
                        mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                    }
                }

                @Override
                public void onFaild(int code, String msg) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(code,msg,mView);
                }
            });
        }
    }

    /**
     * 差旅申请修改人员信息获取
     */
    public void getMTPersonMoreCheckDatas(String userCode, String strUnid, String nextPartId) {
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载中...");
            ApiTravelReimbursementLoadDatas.getMTNextPersonDatas(userCode, strUnid, nextPartId, new ICallBackListener() {
                @Override
                public void onSuccess(Object object) {
                    mView.dismissLoading();
                    // The object is cast straight to BudgetPersonBean, so this path relies on the
                    // API layer delivering a parsed bean, whereas getPersonMoreCheckDatas parses
                    // the JSON itself.
                    mView.getBudgetPersonDatas((BudgetPersonBean) object);
                }

                @Override
                public void onFaild(int code, String msg) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(code,msg,mView);
                }
            });
        }
    }

    /**
     * 差旅申请修改状态检验
     */
    public void getMTCheckPersonStateResult(Map<String, String> mapCheckPerson) {
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载中...");
            ApiTravelReimbursementLoadDatas.getMTCheckPersonStateResult(mapCheckPerson, new ICallBackListener() {
                @Override
                public void onSuccess(Object object) {
                    mView.dismissLoading();
                    // Unchecked cast: the API layer must deliver a List of CheckPersonStateBean,
                    // and the same view callback as the direct status check then receives it.
                    List<CheckPersonStateBean> listCheckPerson = (List<CheckPersonStateBean>) object;
                    mView.getCheckPersonStateResult(listCheckPerson);
                }

                @Override
                public void onFaild(int code, String msg) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(code,msg,mView);
                }
            });
        }
    }



    /**
     * 差旅申请修改提交信息
     */
    public void getMTCommitResult(Map<String, String> mapCommit) {
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载中...");
            ApiTravelReimbursementLoadDatas.getCommitModifyTravelResult(mapCommit, new ICallBackListener() {
                @Override
                public void onSuccess(Object object) {
                    mView.dismissLoading();
                    JSONObject jsonObject = JsonUtils.getJsonObject(object.toString());
                    // Uses the same two-level success test as the confirmation submit: errorCode
                    // "0000" and data "0".
                    if ("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                        if ("0".equals(JsonUtils.getString(jsonObject, "data"))){
                            mView.loadSuccess(JsonUtils.getString(jsonObject,"errorMessage"));
                            // Like the confirmation submit, this reports a usage count only after
                            // loadSuccess, but with its own operation code.
                            ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl035",
                                    AppSetting.getInstance().getUserbean().getUsercode(),"0","");
                        }else{
                            mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                        }
                    }else{
                        mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                    }
                }

                @Override
                public void onFaild(int code, String msg) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(code,msg,mView);
                }
            });
        }
    }

    /**
     * 差旅申请修改知会人
     */
    public void getMTInformResult(String userCode, String strUnidBg, String strUserBg){
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载...");
            ApiTravelReimbursementLoadDatas.getMTInformResult(userCode, strUnidBg, strUserBg, new ICallBackListener() {
                @Override
                public void onSuccess(Object object) {
                    mView.dismissLoading();
                    // Here the listener's object is cast to String instead of using toString, so a
                    // non-string result would throw a ClassCastException before any hint is shown.
                    JSONObject jsonObject = JsonUtils.getJsonObject((String) object);
                    // A null JSON object produces the fixed failure hint. This is the only success
                    // callback in the class that checks for a null object.
                    if (jsonObject != null){
                        if ("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                            // Unlike the submit methods, success here passes the "data" field to
                            // loadSuccess, not errorMessage.
                            mView.loadSuccess(JsonUtils.getString(jsonObject, "data"));
                        }else{
                            mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                        }
                    }else{
                        mView.showHintMsg("知会失败");
                    }
                }

                @Override
                public void onFaild(int code, String msg) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(code,msg,mView);
                }
            });
        }
    }
}
