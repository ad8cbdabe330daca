/*
 * Loads one assessment's detail and sends approval requests to the mobile office server, reporting
 * results to the IAssessmentDetailView passed to the constructor. Each public method first asks
 * isHasNetWork, then shows loading and starts an asynchronous OkHttpUtils request. Loading is
 * dismissed at the top of both the error and the response callback, so the spinner closes before
 * any hint or result reaches the view. The detail call reads the envelope with JsonUtils and Gson,
 * while both approval overloads parse it with fastjson into BaseResponse<String>.
 */
package com.evsavia.mobileoffice.performance.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;
import com.evsavia.mobileoffice.performance.view.iview.IAssessmentDetailView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.reimbursement.beans.BaseResponse;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class AssessmentDetailPresenter extends BasePresenter {

    /**
     * Only assigned in the constructor and read by every callback, so results always go to the
     * view that created this presenter.
     */
    private IAssessmentDetailView mView;

    public AssessmentDetailPresenter(IAssessmentDetailView view) {
        mView = view;
    }


    /**
     * The caller's map becomes the query string as is; nothing is sent when isHasNetWork returns
     * false.
     */
    public void getAssessmentDetail(Map<String,String> params){


        if (isHasNetWork(mView)) {

            mView.showLoading("正在加载...");

            OkHttpUtils.get().url("https://mobile-office.example/mo/mo/getAssessmentDetail.gsp?")
                    .params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                    mView.dismissLoading();
                    showLoadFailHintInfo(id, e.toString(), mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {

                    mView.dismissLoading();

                    try {
                        JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);

                        // Putting the literal first means a null errorCode simply fails the test
                        // and reaches loadFail instead of throwing.
                        if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                            String data = JsonUtils.getString(jsonObject, "data");

                            // TextUtils.isEmpty treats null and "" alike, so a success code with
                            // no data ends in the processing-failed hint rather than loadFail.
                            if (!TextUtils.isEmpty(data)) {

                                Gson gson = new Gson();

                                // data arrives as a JSON string and is parsed a second time here;
                                // a shape that does not fit AssessmentDetailBean throws into the
                                // catch below.
                                AssessmentDetailBean assessmentDetailBean = gson.fromJson(data , AssessmentDetailBean.class);
                                mView.getAssessmentDetail(assessmentDetailBean);
                            } else {
                                mView.showHintMsg("数据处理失败");
                            }
                        } else {
                            mView.loadFail("获取详情信息失败");
                        }
                    }catch (Exception e){

                        // A parse failure is logged and reported to the view through loadFail.
                        // Loading is already dismissed at this point.
                        Log.i("work_presenter_funciton",String.valueOf(e));
                        mView.loadFail("获取详情信息失败");
                    }



                }
            });
        }
    }

    /**
     * issubmint is sent as the text "true" or "false" through String.valueOf; userCode is read
     * from AppSetting on every call, and systemType and opNameCode are the same constants as in
     * the other overload.
     */
    public void getApprove(String jsondatas,String markSingleNubmer,boolean issubmint){

        if (isHasNetWork(mView)){

            mView.showLoading("正在加载...");

            OkHttpUtils.post().url("https://mobile-office.example/mo/mo/approve.gsp?")
                    .addParams("userCode",AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("markSingleNumber",markSingleNubmer)
                    .addParams("systemType","0")
                    .addParams("opNameCode","jxxt003")
                    .addParams("IsSubmit",String.valueOf(issubmint))
                    .addParams("jsondata",jsondatas).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id, e.toString(), mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {

                    mView.dismissLoading();
                    try {
                        if (!TextUtils.isEmpty(mCallBackVo)) {
                            // The anonymous TypeReference keeps the String type argument, so data
                            // is read as a String.
                            BaseResponse<String> baseResponse = JSON.parseObject(mCallBackVo, new TypeReference<BaseResponse<String>>(){});

                            // Success needs errorCode "0000" and non-null data, and then the view
                            // gets the server's errorMessage, not data. A body with no errorCode
                            // makes getErrorCode() null, the equals call throws, and the catch
                            // shows the processing-failed hint.
                            if (baseResponse.getErrorCode().equals("0000") && baseResponse.getData() != null) {
                                mView.loadSuccess(baseResponse.getErrorMessage());
                            } else {
                                mView.showHintMsg("数据处理失败");
                            }
                        } else {
                            // An empty body here shows the detail-failed text, unlike the retry
                            // text of the other overload.
                            mView.showHintMsg("获取详情信息失败");
                        }
                    }catch (Exception e){
                        // Exceptions here are logged, together with the raw body, and shown as a hint.
                        Log.d("提交数据",e.getMessage()+"::::::::::"+mCallBackVo);
                        mView.showHintMsg("数据处理失败");
                    }

                }
            });

        }

    }

    /**
     * Same endpoint and parameters as the overload above, but without IsSubmit. An empty body gets
     * the retry hint, and exceptions are shown as a hint.
     */
    public void getApprove(String jsondatas,String markSingleNubmer){

        if (isHasNetWork(mView)){

            mView.showLoading("正在加载...");

            OkHttpUtils.post().url("https://mobile-office.example/mo/mo/approve.gsp?")
                    .addParams("userCode",AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("markSingleNumber",markSingleNubmer)
                    .addParams("systemType","0")
                    .addParams("opNameCode","jxxt003")
                    .addParams("jsondata",jsondatas).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id, e.toString(), mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {

                    mView.dismissLoading();


                    try {

                        if (!TextUtils.isEmpty(mCallBackVo)){
                            BaseResponse<String> baseResponse = JSON.parseObject(mCallBackVo, new TypeReference<BaseResponse<String>>(){});
                            // Same test as above: a missing errorCode throws, and the catch turns
                            // it into the processing-failed hint.
                            if (baseResponse.getErrorCode().equals("0000") && baseResponse.getData() != null) {
                                mView.loadSuccess(baseResponse.getErrorMessage());
                            }else{
                                mView.showHintMsg("数据处理失败");
                            }
                        }else{
                            mView.showHintMsg("提交审批失败，稍后再试");
                        }

                    }catch (Exception e){
                        // Unlike the other overload, the exception is not logged.
                        mView.showHintMsg("数据处理失败");
                    }

                }
            });

        }

    }
}
