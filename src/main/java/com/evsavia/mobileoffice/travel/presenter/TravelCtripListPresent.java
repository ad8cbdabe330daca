/*
 * Fetches one stored travel booking record by its xcUnid and hands the parsed
 * TravelCtripDetailBean to ITravelCtripListView. The request is sent only when BasePresenter's
 * network check passes. A loading indicator covers the call and is dismissed in both the response
 * callback and the error callback.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.TravelCtripDetailBean;
import com.evsavia.mobileoffice.travel.view.iview.ITravelCtripListView;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * description: 携程网详情
 */
public class TravelCtripListPresent extends BasePresenter {
    private ITravelCtripListView mView;

    public TravelCtripListPresent(ITravelCtripListView mView) {
        this.mView = mView;
    }

    /**
     * xcUnid is the only query parameter; unlike the other requests, no user code is sent.
     */
    public void  getTravelCtripData(String xcUnid){
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载...",true);
            OkHttpUtils.get()
                    .url("https://mo.office.example/mo/mo/XieChengGetLocalData.gsp")
                    .addParams("xcUnid", xcUnid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            String data="";
                            try{
                                JSONObject jsonObject= JsonUtils.getJsonObject(response);
                                data= JsonUtils.getString(jsonObject,"data");
                                // Only errorCode "0000" leads to mapping the data field with Gson,
                                // and any other code shows the detail-failed hint. A Gson parse
                                // error instead shows a separate raw-data processing hint.
                                if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))){
                                    Gson gson=new Gson();
                                    TravelCtripDetailBean travelCtripDetailBean=gson.fromJson(data,TravelCtripDetailBean.class);
                                    mView.getTravelCtripListInfoData(travelCtripDetailBean);
                                }else{
                                    mView.showHintMsg("获取详情信息失败");
                                }
                            }catch (JsonSyntaxException e){
                             mView.showHintMsg("携程原始数据处理失败");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            // Transport errors pass the callback id and the exception text to the
                            // shared failure helper.
                            showLoadFailHintInfo(id,e.toString(),mView);
                        }
                    });
        }
    }

}
