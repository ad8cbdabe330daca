/*
 * Drives the travel-change screen through its IModifyTravelView: one call stages a change with
 * caller-built form parameters, one marks it finished, and one loads its details for display. Each
 * public method sends nothing unless isHasNetWork accepts the view. Otherwise it shows a loading
 * indicator, sends an HTTP request through OkHttpUtils and reports back from the asynchronous
 * callback, where the indicator is dismissed before anything else. The save and finish results
 * count as success only when errorCode is "0000" and data is the string "0"; any other answer
 * becomes a hint message. The view reference set in the constructor is the only state the
 * callbacks share.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.view.iview.IModifyTravelView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * description：变更详情
 * <br/>
 */

public class ModifyTravelPresenter extends BasePresenter {

    /*P层和V层之间的关联*/
    private IModifyTravelView mView;

    /**
     * Keeps the view for every later callback; the callbacks call it directly with no null check,
     * so the view passed here must not be null.
     */
    public ModifyTravelPresenter(IModifyTravelView view){
        mView=view;
    }

    /**
     * 暂存
     * @param mapSave 保存参数
     */
    public void getTemporarySaveResult(Map<String,String> mapSave){
        // Without a network nothing is sent, no loading indicator is shown and no callback reaches
        // the view.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            // mapSave is posted as form parameters exactly as given, so the caller decides every
            // field name the save endpoint receives.
            OkHttpUtils
                    .post().url("https://moa.office.example/mo/mo/wsBgSave.gsp")
                    .params(mapSave)
                    .build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    // Network or HTTP failures go to showLoadFailHintInfo with the request id and
                    // the exception text rather than to a fixed message.
                    showLoadFailHintInfo(id,e.toString(),mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {

                    mView.dismissLoading();
                    // Any exception thrown while reading the reply, including one from JsonUtils,
                    // ends in the generic hint instead of escaping the callback.
                    try {
                        JSONObject jsonObject= JsonUtils.getJsonObject(mCallBackVo);
                        if (jsonObject!=null){
                            // Both checks must pass. For example, {"errorCode":"0000","data":"1"}
                            // still shows 暂存失败, the same hint as a non-zero errorCode, so the view
                            // cannot tell the two cases apart.
                            if ("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                                if ("0".equals(JsonUtils.getString(jsonObject,"data"))){
                                    mView.getTemporarySaveReulstSuccess();
                                }else {
                                    mView.showHintMsg("暂存失败");
                                }
                            }else {
                                mView.showHintMsg("暂存失败");
                            }
                        }else {
                            mView.showHintMsg("返回信息处理错误");
                        }
                    } catch (Exception e) {
                        mView.showHintMsg("信息处理失败");
                    }
                }
            });
        }
    }

    /**
     * 办毕
     * @param userCode 用户代码
     * @param stBgrUnid 文档id
     * @param strAttitude 明细数据JSON
     */
    public void getFinishResult(String userCode,String stBgrUnid,String strAttitude){
        // Unlike the save call, the form fields are fixed here: userCode, stBgrUnid and
        // strAttitude each go out as a separate parameter.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.post()
                    .url("https://moa.office.example/mo/mo/wsBgForEnd.gsp")
                    .addParams("userCode", userCode)
                    .addParams("stBgrUnid",stBgrUnid)
                    .addParams("strAttitude",strAttitude)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject jsonObject= JsonUtils.getJsonObject(mCallBackVo);
                                if (jsonObject!=null){
                                    // Same success rule as the save call. A parse exception shows
                                    // 返回信息处理错误, the same text as a null JSON object.
                                    if ("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                                        if ("0".equals(JsonUtils.getString(jsonObject,"data"))){
                                            mView.getFinishSaveReulstSuccess();
                                        }else {
                                            mView.showHintMsg("办毕失败");
                                        }
                                    }else {
                                        mView.showHintMsg("办毕失败");
                                    }
                                }else {
                                    mView.showHintMsg("返回信息处理错误");
                                }
                            } catch (Exception e) {
                                mView.showHintMsg("返回信息处理错误");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id,e.toString(),mView);
                        }
                    });
        }
    }

    /**
     * 获取行程变更详情信息
     */
    public void getTravleBgDetailInfo(String strBgUnid){
        if (isHasNetWork(mView)) {
            mView.showLoading("数据加载中...");

            // The user code is read from the AppSetting singleton rather than passed in, so a user
            // bean must already be stored there before this is called.
            OkHttpUtils
                    .get().url("https://moa.office.example/mo/mo/bgListDetails.gsp")
                    .addParams("userCode",AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("strBgUnid",strBgUnid)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id,e.toString(),mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    try {
                        // errorCode is not checked here. Only a non-empty data string decides
                        // whether the bean is parsed.
                        String data=JsonUtils.getString(JsonUtils.getJsonObject(mCallBackVo.toString()),"data");
                        if (data!=null && !data.isEmpty()){
                            // data carries the detail as a JSON string, which Gson maps onto
                            // TravelDetailInfoBean field by field.
                            Gson gson=new Gson();
                            TravelDetailInfoBean detailInfoBean=gson.fromJson(data,TravelDetailInfoBean.class);
                            mView.setTravelDetailInfoData(detailInfoBean);
                        }else {
                            mView.showHintMsg("获取行程变更详情信息失败");
                        }
                    } catch (JsonSyntaxException e) {
                        // Only Gson's syntax error is caught here, whereas the save and finish
                        // callbacks catch every Exception.
                        mView.showHintMsg("获取行程变更详情信息失败");
                    }
                }
            });
        }
    }

}
