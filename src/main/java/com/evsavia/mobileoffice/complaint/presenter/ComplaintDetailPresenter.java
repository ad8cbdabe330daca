/*
 * Loads the detail record of one complaint for an IComplaintDetailView. getComplaintDetail
 * confirms network through BasePresenter, shows a loading indicator and sends complaint id, org
 * code and login id as a GET. Either callback dismisses the indicator before delivering a
 * ComplaintDetailData, a hint or a failure.
 */
package com.evsavia.mobileoffice.complaint.presenter;

import android.text.TextUtils;

import com.evsavia.mobileoffice.complaint.beans.ComplaintDetailData;
import com.evsavia.mobileoffice.complaint.view.iview.IComplaintDetailView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

//投诉详情
public class ComplaintDetailPresenter extends BasePresenter {

    /**
     * View that receives the detail bean or the error; it is set once in the constructor and used
     * later from the asynchronous callbacks.
     */
    private IComplaintDetailView mView;

    public ComplaintDetailPresenter(IComplaintDetailView mView) {
        this.mView = mView;
    }

    /**
     * 获取投诉详情页的数据
     * @param complid
     */
    public void getComplaintDetail(String complid, String orgCode, String userLoginId) {
       // Besides the complid named in the Javadoc, orgCode and userLoginId are also sent, each
       // under its own argument name.
       String url = "https://office.example/mo/mo/complainDetail.gsp";
        // With no network nothing happens: no request, no loading indicator and no view callback.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get()
                    .url(url)
                    .addParams("complid",complid)
                    .addParams("orgCode", orgCode)
                    .addParams("userLoginId", userLoginId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            // Network errors go to BasePresenter's showLoadFailHintInfo together
                            // with the request id and exception text.
                            showLoadFailHintInfo(id,e.toString(),mView);
                        }

                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject mJsonObjectResult =  JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(mJsonObjectResult, "data");
                                // Detail is shown only for errorCode "0000" with a non-empty data
                                // field; every other reply gets the hint.
                                if("0000".equals(JsonUtils.getString(mJsonObjectResult, "errorCode")) && !TextUtils.isEmpty(data)){
                                    // Only the data field is mapped onto ComplaintDetailData. A
                                    // data string that is not a JSON object can make the parse
                                    // throw, and that is reported through loadFail.
                                    ComplaintDetailData bean = com.alibaba.fastjson.JSONObject.parseObject(data, ComplaintDetailData.class);
                                    mView.getComplaintDetail(bean);
                                }else{
                                    mView.showHintMsg("获取详情信息失败");
                                }
                            }catch (Exception e){
                                // Exceptions thrown by the view's getComplaintDetail are caught
                                // here as well.
                                mView.loadFail(e.toString());
                            }
                        }
                    });
        }
    }
}
