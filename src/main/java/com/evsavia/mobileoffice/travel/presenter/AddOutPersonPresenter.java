/*
 * Sends one GET request built from caller-supplied query parameters and turns the JSON reply into
 * calls on an IAddOutPersonView. The method never checks connectivity and never shows a loading
 * indicator, yet it dismisses loading on every outcome, so it expects the caller to have shown
 * loading before calling. A reply is read only for its errorCode. Transport errors are passed to
 * the inherited showLoadFailHintInfo.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.view.iview.IAddOutPersonView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class AddOutPersonPresenter extends BasePresenter {

    /**
     * The view that receives the loading, success and failure calls; it is set once in the
     * constructor.
     */
    IAddOutPersonView mView;

    public AddOutPersonPresenter(IAddOutPersonView mView){
        this.mView = mView;
    }

    /**
     * Every map entry becomes a query parameter exactly as given; the map is not inspected here.
     */
    public void getAddOutPersonResult(Map<String,String> getAddOutPersonResult){

        GetBuilder mGetBuilder = OkHttpUtils.get()
                .url("https://moa.example/mo/mo/queryTravleInfo.gsp");

        mGetBuilder.params(getAddOutPersonResult)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        // Only errorCode "0000" shows the success hint and sends the cl006 usage
                        // count; any other reply shows the failure hint.
                        mView.dismissLoading();
                        if (!"0000".equals(JsonUtils.getString(JsonUtils.getJsonObject(mCallBackVo), "errorCode"))) {
                            mView.loadFail("添加失败");
                            return;
                        }
                        mView.loadSuccess("添加成功");
                        //发送统计接口
                        ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl006",
                                AppSetting.getInstance().getUserbean().getUsercode(),"0","");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        // The callback id and exception text are forwarded so the inherited helper
                        // can report the transport failure to the same view.
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }
                });
    }

}
