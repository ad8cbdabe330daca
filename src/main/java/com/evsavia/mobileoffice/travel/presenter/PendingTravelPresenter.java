/*
 * Loads the travel to-do list and the detail of one trip, reporting both to IPendingTravelView.
 * Each method returns at once when isHasNetWork rejects the view. Otherwise it shows a loading
 * indicator, sends a GET request and dismisses the indicator first in either callback. Neither
 * response handler checks errorCode: the list is accepted whenever data is non-null, and the
 * detail whenever Gson yields a bean.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.PendingTravelBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.view.iview.IPendingTravelView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * description：代办信息
 * <br/>
 */

public class PendingTravelPresenter extends BasePresenter {

    /*P层和V层之间的关联*/
    private IPendingTravelView mView;

    public PendingTravelPresenter(IPendingTravelView view){
        mView=view;
    }


    /**
     * 获取代办数据
     * @param userCode 用户代码
     * @param type 事件分类
     * @param start 开始记录数
     * @param end 结束记录数
     */
    public void getPendingDatas(String userCode,String type,int start,int end){
        // start and end go out as decimal query strings, so 0 and 10 are sent as "0" and "10".
        if(isHasNetWork(mView)){
            mView.showLoading("正在加载...");
            OkHttpUtils
                    .get().url("https://moa.office.example/mo/mo/GetUserToDoDocumentList.gsp")
                    .addParams("userCode",userCode)
                    .addParams("type",type)
                    .addParams("start",String.valueOf(start))
                    .addParams("end",String.valueOf(end))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    // The failure reaches the view twice: through loadFail with an empty message,
                    // and through showLoadFailHintInfo with the exception text.
                    mView.loadFail("");
                    showLoadFailHintInfo(id,e.toString(),mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    try {
                        JSONObject jsonObject= JsonUtils.getJsonObject(mCallBackVo.toString());
                        String data=JsonUtils.getString(jsonObject,"data");
                        // A data value of "[]" reaches the view as an empty list, not as the
                        // failure hint.
                        if (data!=null){
                            Gson gson=new Gson();
                            gson.toJson(data);
                            // The TypeToken keeps the element type, which generics erase at
                            // runtime; without it Gson would build generic maps instead of
                            // PendingTravelBean objects.
                            List<PendingTravelBean> listPendings=gson.fromJson(data,new TypeToken<List<PendingTravelBean>>(){}.getType());
                            mView.getPendingDatasFinish(listPendings);
                        }else {
                            mView.showHintMsg("获取待办信息失败");
                        }
                    } catch (JsonSyntaxException e) {
                        mView.showHintMsg("获取待办信息失败");
                    }
                }
            });
        }
    }

    /**
     * 获取行程详情
     */
    public void getTravleDetailInfo(String strUnid){
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载中...");

            // userCode comes from the AppSetting singleton, not from a parameter, so a user bean
            // must already be stored there.
            OkHttpUtils
                    .get().url("https://moa.office.example/mo/mo/getTravelDetails.gsp")
                    .addParams("userCode",AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("strUnid",strUnid)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id,e.toString(),mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    // A parse error here is caught below and shows the failure hint.
                    try {
                        String data=JsonUtils.getString(JsonUtils.getJsonObject(mCallBackVo.toString()),"data");
                        Gson gson=new Gson();
                        // Gson returns null for a null data string, which leads to the failure
                        // hint below rather than to a crash in the view.
                        TravelDetailInfoBean detailInfoBean=gson.fromJson(data,TravelDetailInfoBean.class);
                        if (detailInfoBean!=null){
                            mView.getTravelDetailDatas(detailInfoBean);
                        }else {
                            mView.showHintMsg("获取详情信息失败");
                        }
                    } catch (JsonSyntaxException e) {
                        mView.showHintMsg("获取详情信息失败");
                    }
                }
            });
        }
    }



}
