/*
 * Loads and saves the current user's delegation settings for an IEntrustModuleView.
 * getEntrustModule fetches the settings for the logged-in user code and passes the parsed
 * EntrustModuleBean to the view. commitEntrustModule sends the seven given values as query
 * parameters and reports success or failure as a hint. Both methods run only when the inherited
 * network check passes; they show loading first and dismiss it on every reply.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.EntrustModuleBean;
import com.evsavia.mobileoffice.travel.view.iview.IEntrustModuleView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class EntrustModulePresenter extends BasePresenter {

    /**
     * Set once in the constructor; both requests report to it.
     */
    private IEntrustModuleView mView;

    public EntrustModulePresenter(IEntrustModuleView mView){
        this.mView = mView;
    }

    /**
     * 获取委托基础数据
     */
    public void getEntrustModule(){
        if(isHasNetWork(mView)){

            mView.showLoading("正在获取基础数据...");

            OkHttpUtils
                    .get()
                    .url("https://moa.example/mo/moduleManage/queryListInfo.gsp")
                    .addParams("params.userCode",AppSetting.getInstance().getUserbean().getUsercode())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            try{
                                JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(jsonObject,"data");

                                // Without a data field the view gets neither data nor a hint, and
                                // errorCode is never read.
                                if(data != null){
                                    Gson gson = new Gson();
                                    EntrustModuleBean bean = gson.fromJson(data,EntrustModuleBean.class);
                                    mView.setEntrustData(bean);
                                }
                            }catch (JsonSyntaxException e){
                                mView.showHintMsg("获取基础信息失败");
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
     * 保存当前委托信息
     */
    public void commitEntrustModule(String wtr, String status, String startDate, String endDate,
                              String type, String bwtr, String appList){
        if(isHasNetWork(mView)){

            // Shows the same loading text as the fetch while the save runs.
            mView.showLoading("正在获取基础数据...");

            // Each argument is sent as its own params query parameter exactly as given; nothing is
            // validated here.
            OkHttpUtils
                    .get()
                    .url("https://moa.example/mo/moduleManage/saveInfo.gsp")
                    .addParams("params.wtr",wtr)
                    .addParams("params.status",status)
                    .addParams("params.startDate",startDate)
                    .addParams("params.endDate",endDate)
                    .addParams("params.type",type)
                    .addParams("params.bwtr",bwtr)
                    .addParams("params.appList",appList)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            // Only errorCode "0000" counts as saved; any other reply shows the failure hint.
                            mView.dismissLoading();
                            if (!"0000".equals(JsonUtils.getString(JsonUtils.getJsonObject(mCallBackVo), "errorCode"))) {
                                mView.showHintMsg("保存当前委托信息失败");
                                return;
                            }
                            mView.showHintMsg("保存当前委托信息成功");
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Transport errors dismiss loading, then pass the callback id and
                            // exception text to the inherited helper.
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }
                    });
        }
    }
}
