/*
 * Loads travel data for an IAddPersonView through two independent GET requests. Each request is
 * guarded by the inherited isHasNetWork check, so nothing is sent when that check fails.
 * getPersonInfo asks for the people of one travel type and user code, dismisses its loading
 * indicator, and gives the view an AddPersonBean parsed from the reply's data field.
 * getTravelBaseDatas runs without a loading indicator and fetches base data for the logged-in
 * user. It does not pass the parsed result to the view; it keeps only the cclx part in the
 * AppSetting singleton and reports problems through loadFail.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.AddPersonBean;
import com.evsavia.mobileoffice.travel.beans.PersonCommomInfoBean;
import com.evsavia.mobileoffice.travel.view.iview.IAddPersonView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class AddPersonPresenter extends BasePresenter {

    /**
     * Set once in the constructor; every callback of both requests reports to it.
     */
    private IAddPersonView mView;

    public AddPersonPresenter(IAddPersonView mView){
        this.mView = mView;
    }

    /**
     * 请求出差人员信息
     */
    public void getPersonInfo(String travelType,String userCode){

        // Without network the method returns without sending a request or showing a loading
        // indicator.
        if(isHasNetWork(mView)) {

            mView.showLoading("正在加载...");

            OkHttpUtils
                    .get()
                    .url("https://moa.example/mo/mo/queryTravleInfo.gsp")
                    .addParams("params.travleType",travelType)
                    .addParams("params.userCode",userCode)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            String result = mCallBackVo;
                            try{
                                JSONObject jsonObject = JsonUtils.getJsonObject(result);
                                String data = JsonUtils.getString(jsonObject,"data");
                                // Only errorCode "0000" reaches the view; any other code leaves
                                // the view with loading dismissed but no data and no hint.
                                if("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                                    Gson gson = new Gson();
                                    AddPersonBean bean = gson.fromJson(data,AddPersonBean.class);
                                    mView.setPersonData(bean);
                                }
                            }catch (JsonSyntaxException e){
                                mView.showHintMsg("添加出行人异常");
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
     * 获取创建一般出差申请所需要的基础数据
     */
    public void getTravelBaseDatas(){
        if(isHasNetWork(mView)) {
            // No loading indicator is shown for this request, so its outcome surfaces only through
            // loadFail.
            OkHttpUtils
                    .get()
                    .url("https://moa.example/mo/mo/createTravelApply.gsp")
                    .addParams("userCode",AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("isBase","1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            try{
                                JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(jsonObject,"data");
                                String errorCode = JsonUtils.getString(jsonObject,"errorCode");
                                // A missing data field and a non-"0000" errorCode are handled the
                                // same way: one loadFail, then an early return before parsing.
                                if(data == null || !"0000".equals(errorCode)){
                                    mView.loadFail("差旅服务器异常！");
                                    return;
                                }

                                Gson gson = new Gson();
                                PersonCommomInfoBean bean = gson.fromJson(data,PersonCommomInfoBean.class);
                                // The bean itself is dropped; only its cclx value is kept, stored
                                // in the AppSetting singleton where other code can read it.
                                AppSetting.getInstance().setTravelTypeData(bean
                                        .getCclx());
                            }catch (JsonSyntaxException e){
                                mView.loadFail("差旅基础数据解析异常");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Transport errors get a fixed network hint here instead of going
                            // through showLoadFailHintInfo.
                            mView.loadFail("差旅基础数据加载失败，请检查网络！");
                        }
                    });
        }
    }
}
