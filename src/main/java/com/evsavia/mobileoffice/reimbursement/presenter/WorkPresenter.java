/*
 * Fetches work-dashboard data for the signed-in user over HTTP and hands each result to an
 * IWorkActivityView: person info, form addresses, to-do counts for several systems, authority and
 * task data, a permission string, and a session id used to open a net-disk app. Each public method
 * first checks connectivity, then either sends a GET through OkHttpUtils or delegates to a
 * business-API class that answers through an ICallBackListener. Responses arrive asynchronously in
 * callbacks that parse the JSON envelope with org.json helpers, Gson or fastjson and push the
 * parsed value to the view. The only shared state is the view passed to the constructor, so the
 * methods do not depend on one another and can be called in any order.
 */
package com.evsavia.mobileoffice.reimbursement.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.CustomApplication;
import com.evsavia.mobileoffice.complaint.beans.UserAuthorityBean;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.modle.JudgePersonTypeBean;
import com.evsavia.mobileoffice.modle.NetDiskResponse;
import com.evsavia.mobileoffice.modle.UndoNumberBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceTotalNumber;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.regulatory.beans.RegulatorySubmitBean;
import com.evsavia.mobileoffice.reimbursement.beans.TableResultBean;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.sap.beans.SapListBean;
import com.evsavia.mobileoffice.sap.businessapi.ApiSapManagerLoadDatas;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.evsavia.mobileoffice.util.NetworkUtils;
import com.evsavia.mobileoffice.view.i.IWorkActivityView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/*工作mvp
*/
public class WorkPresenter extends BasePresenter {


    /**
     * Receives every result and hint; set once in the constructor and read from all asynchronous
     * callbacks, so the view must stay valid until requests finish.
     */
    private IWorkActivityView mView;
    private String TAG=getClass().getName();
    public WorkPresenter(IWorkActivityView mView) {
        this.mView=mView;
    }


    //获取相应人员信息
    public void getBookRmbsmtPersonInfo(String userCode) {

        // When offline, the user sees a hint and no request is sent, so neither loading nor any
        // callback happens.
        if (!NetworkUtils.isNetworkConnected(CustomApplication.getApp())) {
            mView.showHintMsg("请检查网络设置");
            return;
        }

        // The loading indicator is shown before the request and dismissed in both onResponse and
        // onError.
        mView.showLoading("正在加载...");
        OkHttpUtils
                .get()
                .url("https://office.example/mo/tblappointment.gsp")
                .addParams("appointmentUserCode", userCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        mView.dismissLoading();

                        Gson gson = new Gson();
                        // Only the "data" field of the envelope is mapped onto
                        // JudgePersonTypeBean; errorCode is not read, so the view receives
                        // whatever Gson builds from that field.
                        JudgePersonTypeBean mCallBackVo = gson.fromJson(JsonUtils.getString(JsonUtils.getJsonObject(response), "data"), JudgePersonTypeBean.class);
                        mView.setReimbursmentBaseInfo(mCallBackVo);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        // The callback's request id and the exception message go to the failure
                        // helper inherited from BasePresenter.
                        showLoadFailHintInfo(id, e.getMessage(), mView);
                    }
                });
    }

    //获取差旅待办数量
    public void getTravelToDoNumber(String userCode) {

        if (!NetworkUtils.isNetworkConnected(CustomApplication.getApp())) {
            mView.showHintMsg("请检查网络设置");
            return;
        }

        // Count requests show no loading indicator, so they can run alongside other dashboard
        // calls.
        OkHttpUtils
                .get()
                .url("https://office.example/mo/mo/GetUserToDoCount.gsp")
                .addParams("userCode", userCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(response);
                            String errorCode = JsonUtils.getString(jsonObject, "errorCode");
                            // The envelope's errorCode is compared with "0000", which the
                            // callbacks in this class treat as success.
                            if ("0000".equals(errorCode)) {
                                JSONArray data = JsonUtils.getResponseJsonAray(jsonObject, "data");
                                if (data != null && data.length() > 0) {
                                    // The count is read from the "daiban" field of the first array
                                    // element; for example data [{"daiban":"3"}] gives 3. A
                                    // non-numeric value makes Integer.valueOf throw, which the
                                    // catch below turns into 0.
                                    String daiban = JsonUtils.getString(data.getJSONObject(0), "daiban");
                                    mView.getTravelToDoNumber(Integer.valueOf(daiban));
                                }
                            } else {
                               // Any non-success code reports zero so the view can clear the
                               // travel count.
                               mView.getTravelToDoNumber(0);
                            }
                        } catch (Exception e) {
                            // Parse failures of any kind, including a missing array element, also
                            // report zero.
                            mView.getTravelToDoNumber(0);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    //上传用户信息
    public void upLoadUserInfo(Map<String, String> sendUserInfoMap) {

        if (!NetworkUtils.isNetworkConnected(CustomApplication.getApp())) {
            mView.showHintMsg("请检查网络设置");
            return;
        }

        // Upload is delegated to the reimbursement API; both listener methods are empty, so the
        // outcome is not reported to the view.
        ApiReimbursementLoadDatas.getUploadUserInfoResult(sendUserInfoMap, new ICallBackListener() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {

            }
        });
    }
    //调用webapi获取sessionid，用于连接网盘
    public void getSessionId() {
        if (!NetworkUtils.isNetworkConnected(CustomApplication.getApp())) {
            mView.showHintMsg("请检查网络设置");
            return;
        }

        // The session request identifies the user by the username stored in AppSetting.
        OkHttpUtils
                .get()
                .url("http://netdisk.example/v2/sso/user/login")
                .addParams("user_slug", AppSetting.getInstance().getUsername())
                .addParams("lenovo_token", "123")
                .addParams("is_locatio", "false")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every transport failure shows the same fixed verification-failed hint.
                        mView.showHintMsg("用户验证失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        NetDiskResponse netDiskResponse = gson.fromJson(response, NetDiskResponse.class);
                        // A status of 1 counts as success and its session id is handed to the view
                        // to launch the net-disk app; any other status shows the server's message
                        // instead.
                        if (netDiskResponse.getStatus() == 1) {
                            String sessionId = netDiskResponse.getXLENOVOSESSID();
                            mView.startNetDiskApp(sessionId);

                        } else {
                            mView.showHintMsg(netDiskResponse.getMessage());
                        }
                    }
                });
    }

    //获取表单地址
    public void getTableUrlResult(String userCode, String jumpType) {

        if (!NetworkUtils.isNetworkConnected(CustomApplication.getApp())) {
            mView.showHintMsg("请检查网络设置");
            return;
        }
        // The request itself is built by ApiReimbursementLoadDatas; the typed listener delivers an
        // already parsed TableResultBean.
        mView.showLoading("正在加载...");
        ApiReimbursementLoadDatas.getTableResult(userCode, jumpType, new ICallBackListener<TableResultBean>() {
            @Override
            public void onSuccess(TableResultBean result) {
                mView.dismissLoading();
                mView.getTableResult(result);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                // Failures pass the listener's error code and message to the shared BasePresenter
                // helper after dismissing loading.
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });

    }

    //代理人待办数量
    public void getAgencyDoNumber( String userCode) {

        if (!NetworkUtils.isNetworkConnected(CustomApplication.getApp())) {
            mView.showHintMsg("请检查网络设置");
            return;
        }
        // Besides the user code, the request carries a fixed systemFlag value.
        OkHttpUtils
                .get()
                .url("https://office.example/mo/mo/countAgency.gsp")
                .addParams("userCode", userCode)
                .addParams("systemFlag", "JP001")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(response);
                            String errorCode = JsonUtils.getString(jsonObject, "errorCode");

                            if ("0000".equals(errorCode)) {
                                // Here "data" is a plain numeric string rather than an array; for
                                // example "data":"5" reports 5, while an empty value leaves the
                                // view unchanged.
                                String data = JsonUtils.getString(jsonObject, "data");
                                if (data != null && data.length() > 0) {
                                    mView.getAgencyDoNumber(Integer.valueOf(data));
                                }
                            } else {
                                mView.getAgencyDoNumber(0);
                            }
                        } catch (Exception e) {
                            mView.getAgencyDoNumber(0);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    //sap待办数量
    public void getSapDoNumber(String days,String type,String userId){
        if (!NetworkUtils.isNetworkConnected(CustomApplication.getApp())) {
            mView.showHintMsg("请检查网络设置");
            return;
        }
        // The SAP API builds and parses the request; days, type and userId are passed through
        // unchanged.
        ApiSapManagerLoadDatas.getToDoList(days, type, userId, new ICallBackListener<SapListBean>() {
            @Override
            public void onSuccess(SapListBean result) {
                mView.dismissLoading();
                // The count is the size of the returned to-do list; a list of four items reports
                // 4.
                mView.getSapDoNumber(result.getTodolist().size());
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
            }
        });
    }

    //绩效待办数量
    public void getPerformanceDoToNumber( String userCode) {

        // Unlike most methods here, being offline returns silently without a hint.
        if (!NetworkUtils.isNetworkConnected(CustomApplication.getApp())) {
            return;
        }
        // The organisation number comes from the institution code of the user bean stored in
        // AppSetting.
        OkHttpUtils
                .get()
                .url("https://office.example/mo/mo/getTotalWait.gsp?")
                .addParams("params.empNo",userCode)
                .addParams("params.orgNo",AppSetting.getInstance().getUserbean().getInstitutioncode())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(response);
                            String errorCode = JsonUtils.getString(jsonObject, "errorCode");

                            if ("0000".equals(errorCode)) {
                                String data = JsonUtils.getString(jsonObject, "data");
                                if (data != null){
                                    // fastjson parses the "data" text as an array of DataBean
                                    // objects; only a non-empty list reaches the view, so an empty
                                    // array produces no callback.
                                    List<PerformanceTotalNumber.DataBean> performanceBaseData = com.alibaba.fastjson.JSONArray.parseArray(data, PerformanceTotalNumber.DataBean.class);
                                    if(performanceBaseData!=null&&performanceBaseData.size()>0){
                                        mView.setPerformanceBaseData(performanceBaseData);
                                    }
                                }
                            } else {
                                // A non-success code forwards the server's errorMessage to the
                                // view's performance error handler.
                                mView.errorPerformance(JsonUtils.getString(jsonObject, "errorMessage"));
                            }
                        } catch (Exception e) {
                            // Exceptions are only logged, so the view gets no signal when parsing
                            // fails.
                            Log.i("work_presenter_jixiao",e.getLocalizedMessage());
                        }


                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf turns a null exception message into the text "null"
                        // before logging.
                        Log.i("work_presenter_jixiao",String.valueOf(e.getLocalizedMessage()));
                    }
                });
    }

    /**
     * 获取系统号权限和职位
     * @param userCode
     */
    public void getUserAuthority(String userCode){
        if (!NetworkUtils.isNetworkConnected(CustomApplication.getApp())) {
            mView.showHintMsg("请检查网络设置");
            return;
        }
        // Loading is dismissed in both callbacks of this request.
        mView.showLoading("正在加载....");
        OkHttpUtils.get().url("https://office.example/mo/mo/userAuthority.gsp").addParams("userCode", userCode).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        mView.dismissLoading();
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(response);
                            String errorCode = JsonUtils.getString(jsonObject, "errorCode");
                            if("0000".equals(errorCode)){
                                String data = JsonUtils.getString(jsonObject, "data");
                                // The presence of "data" is checked, but Gson maps the whole
                                // response text, envelope included, onto UserAuthorityBean.
                                if(data != null){
                                    Gson gson = new Gson();
                                    UserAuthorityBean userAuthorityBean = gson.fromJson(response, UserAuthorityBean.class);
                                    mView.getUserAuthority(userAuthorityBean);
                                }
                            }else{
                                // A non-success code shows the server's errorMessage as a hint.
                                mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                            }
                        }catch (Exception e){
                            // Any parse error or exception thrown by the view callback shows a
                            // generic retry hint.
                            mView.showHintMsg("获取数据失败，请重试！");
                        }


                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * 获取任务单信息
     */
    public void getTaskInfo(String usercode){
        // isHasNetWork from BasePresenter decides whether the request is sent; when it returns
        // false nothing further happens here.
        if(isHasNetWork(mView)){
            // Besides the user code, a fixed clientCode value is sent with the request.
            OkHttpUtils.get().addParams("userCode",usercode).
                    addParams("clientCode","2").url("https://office.example/mo/mo/regulatory/getTaskInfo.gsp").build().execute(new StringCallback() {


                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();
                    try {
                        JSONObject jsonObject = JsonUtils.getJsonObject(response);
                        String data = JsonUtils.getString(jsonObject, "data");
                        String errorCode = JsonUtils.getString(jsonObject, "errorCode");

                        // On success with non-empty data, fastjson maps the data object onto
                        // RegulatorySubmitBean; a success with empty data produces no view
                        // callback.
                        if("0000".equals(errorCode)){
                            if(!TextUtils.isEmpty(data)){
                                RegulatorySubmitBean regulatorySubmitBean = com.alibaba.fastjson.JSONObject.parseObject(data, RegulatorySubmitBean.class);
                                mView.getTaskInfo(regulatorySubmitBean);
                            }
                        }

                    }catch (Exception e){
                        mView.showHintMsg("获取数据失败，请重试！");
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                }
            });
        }
    }


    /**
     * 获取各系统的待办数量
     * @param userCode
     */
    public void getSystemToDoNumber(String userCode, int sysCode){

        // Offline calls return silently so repeated per-system polling does not flood the user
        // with hints.
        if (!NetworkUtils.isNetworkConnected(CustomApplication.getApp())) {
            return ;
        }
        // sysCode is sent as a string and also passed back to the view with the count, letting one
        // view method tell the systems' counts apart even when responses arrive out of order.
        OkHttpUtils.get().url("https://office.example/mo/mo/getSystemTodoNum.gsp").addParams("userCode", userCode).addParams("sysCode", String.valueOf(sysCode)).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try{
                    Gson gson = new Gson();
                    UndoNumberBean undoNumberBean = gson.fromJson(response, UndoNumberBean.class);
                    // Comparing errorCode from the bean with "0000" throws if the field is absent;
                    // the catch below only logs that case.
                    if(undoNumberBean.getErrorCode().equals("0000")){
                        // The wait count is trimmed and a blank value becomes 0; for example " 7 "
                        // reports 7, and a non-numeric value throws into the logging catch.
                        String todoNum = undoNumberBean.getData().getWaitCount().trim();
                        mView.setSystemDoNumber(TextUtils.isEmpty(todoNum)?0:Integer.parseInt(todoNum), sysCode);
                    }else{
                        // Non-success responses are only logged with the server's message; the
                        // view's count for that system is left unchanged.
                        Log.i("work_presenter_system",undoNumberBean.getErrorMessage());
                    }
                }catch (Exception e){
                    Log.i("work_presenter_system",e.getLocalizedMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }
    //获取核清审核权限
    public void qcPermission(String userCode){
        // The loading indicator is shown only after the network check passes, so an offline call
        // shows none.
        if(isHasNetWork(mView)){
            mView.showLoading("正在加载...");
            OkHttpUtils.get().addParams("EmpNO",userCode).
                            url("https://office.example/mo/mo/qamodule/qcPermission.gsp").build().execute(new StringCallback() {


                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();
                    try {
                        JSONObject jsonObject = JsonUtils.getJsonObject(response);
                        String data = JsonUtils.getString(jsonObject, "data");
                        String errorCode = JsonUtils.getString(jsonObject, "errorCode");

                        if("0000".equals(errorCode)){
                            if(!TextUtils.isEmpty(data)){
                                // The raw "data" string is passed to the view without further
                                // parsing; an empty value produces no callback.
                                mView.qcPermission(data);
                            }
                        }

                    }catch (Exception e){
                        // Parse failures pass the exception's text to the view's loadFail handler.
                        mView.loadFail(e.toString());
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    // e.toString() includes the exception class name as well as its message in the
                    // text given to the shared failure helper.
                    showLoadFailHintInfo(id, e.toString(), mView);
                }
            });
        }
    }


}
