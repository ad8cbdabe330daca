/*
 * Fetches the circulation flow chart of one complaint and hands it to an ICaseCirculationView.
 * getComplFlowChart checks connectivity through BasePresenter, shows a loading indicator and sends
 * the complaint id as a GET. On reply it dismisses the indicator first, then delivers a
 * CaseCirculationBean, a hint message or a load failure.
 */
package com.evsavia.mobileoffice.complaint.presenter;

import android.text.TextUtils;

import com.evsavia.mobileoffice.complaint.beans.CaseCirculationBean;
import com.evsavia.mobileoffice.complaint.view.iview.ICaseCirculationView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

//投诉处理
public class CaseCirculationPresenter extends BasePresenter {

    /**
     * View that receives every loading, result, hint and failure call; it is set once in the
     * constructor and is still used by the asynchronous callbacks after the request returns.
     */
    private ICaseCirculationView mView;

    public CaseCirculationPresenter(ICaseCirculationView mView) {
        this.mView = mView;
    }

    /**
     * 获取投诉信息流转图
     * @param complid
     */
    public void getComplFlowChart(String complid) {
       String url = "https://office.example/mo/mo/getComplFlowChart.gsp";
        // Without network the method returns here, so no loading indicator appears and this
        // presenter makes no view callback.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get()
                    .url(url)
                    .addParams("complid",complid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id,e.toString(),mView);
                        }

                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject mJsonObjectResult = JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(mJsonObjectResult, "data");
                                // Only errorCode "0000" together with a non-empty data field leads
                                // to the bean; any other code, or an empty data field, shows the
                                // hint instead.
                                if("0000".equals(JsonUtils.getString(mJsonObjectResult, "errorCode")) && !TextUtils.isEmpty(data)){
                                    // Unlike the other presenters, this maps the whole response
                                    // text, not just its data field, onto CaseCirculationBean.
                                    CaseCirculationBean bean = com.alibaba.fastjson.JSONObject.parseObject(mCallBackVo, CaseCirculationBean.class);
                                    mView.getComplFlowChart(bean);
                                }else{
                                    mView.showHintMsg("获取详情信息失败");
                                }
                            }catch (Exception e){
                                mView.loadFail(e.toString());
                            }
                        }
                    });
        }
    }
}
