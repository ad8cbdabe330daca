/*
 * Loads the travel standard with one GET request to a fixed endpoint and passes the parsed
 * TravelStandardBean to the ITravelStandardView given in the constructor. The view receives the
 * loading, result and failure-hint calls from the asynchronous callback.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.TravelStandardBean;
import com.evsavia.mobileoffice.travel.view.iview.ITravelStandardView;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TravelStandardPresenter extends BasePresenter {

    private ITravelStandardView mView;
    public TravelStandardPresenter(ITravelStandardView view) {
        this.mView = view;
    }

    /*
     * 获取差旅标准
     */
    public void getTravelStandard(){
        // Shows loading with an empty message, and no network check runs before the request.
        mView.showLoading("");
        OkHttpUtils.get()
                .url("https://office.example/mo/mo/travelzifei.gsp")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id,e.toString(),mView);
                    }
                    @Override
                    public void onResponse(String response, int id){

                        mView.dismissLoading();
                        try {
                            if (response!=null) {
                                JsonUtils.getString(JsonUtils.getJsonObject(response.toString()), "data");
                                Gson gson = new Gson();
                                // The whole response, not its data field, is parsed into
                                // TravelStandardBean, so the bean maps the top-level JSON keys.
                                // errorCode is not checked. A parse failure shows the same hint as
                                // a null response.
                                TravelStandardBean bean = gson.fromJson(response, TravelStandardBean.class);
                                mView.getTravelStandard(bean);
                            }else {
                                mView.showHintMsg("获取详情信息失败");
                            }
                        }catch (JsonSyntaxException e){
                            mView.showHintMsg("获取详情信息失败");
                        }

                    }
                });
    }

}
