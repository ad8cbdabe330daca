/*
 * Loads one staff member's assessment detail and submits an approval, both reporting to a view
 * passed in at construction. Each request method checks the network, shows loading and fires an
 * asynchronous call; both callbacks dismiss loading before reporting. The detail call decodes only
 * the data field with Gson. The approval call reads errorCode, data and errorMessage from a
 * fastjson BaseResponse. The approval also reads the signed-in user's code from AppSetting at
 * request time.
 */
package com.evsavia.mobileoffice.performance.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.evsavia.mobileoffice.performance.beans.PerformanceEmployeeInfoBean;
import com.evsavia.mobileoffice.performance.view.iview.PerformanceEmployeeInfoView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.reimbursement.beans.BaseResponse;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class PerformanceEmployeePresenter extends BasePresenter {

    private PerformanceEmployeeInfoView mView;

    public PerformanceEmployeePresenter(PerformanceEmployeeInfoView mView) {
        this.mView = mView;
    }


    /**
     * Sends the four arguments as query parameters. The keys AssessmentId and SubEmpNO differ in
     * case from the other two and are sent exactly so.
     */
    public void getEmployeeDataList(String assessmentId, String subEmpNO,
                                    String reviewerEmpNo, String orgNo) {
        if (!isHasNetWork(mView)) {
            return;
        }
        mView.showLoading("正在加载...");
        OkHttpUtils
                .get()
                .url("https://office.example/mo/mo/getStaffDetail.gsp?")
                .addParams("AssessmentId", assessmentId)
                .addParams("SubEmpNO", subEmpNO)
                .addParams("reviewerEmpNo", reviewerEmpNo)
                .addParams("orgNo", orgNo)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String mCallBackVo, int id) {
                mView.dismissLoading();
                try {
                    JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);

                    // A non-0000 or missing errorCode goes to loadFail, so the view treats it as a
                    // load failure. A 0000 reply with empty data only gets a hint; "0000".equals
                    // keeps a null code from throwing.
                    if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                        String data = JsonUtils.getString(jsonObject, "data");
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            // Gson decodes the data string on its own, so the bean describes the
                            // data object, not the outer envelope.
                            PerformanceEmployeeInfoBean performanceEmployeeInfoBean = gson.fromJson(data, PerformanceEmployeeInfoBean.class);
                            mView.setEmployeeListData(performanceEmployeeInfoBean);
                        } else {
                            mView.showHintMsg("数据处理失败");
                        }


                    } else {
                        mView.loadFail("获取详情信息失败");
                    }

                } catch (Exception e) {
                    // Parse errors here are logged and the view gets a failure hint.
                    Log.i("work_presenter_funciton", String.valueOf(e.getLocalizedMessage()));
                    mView.showHintMsg("数据处理失败");
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissLoading();
                showLoadFailHintInfo(id, e.toString(), mView);
            }
        });
    }

    /**
     * stringMap is already a JSON string and goes into the jsondata form field unchanged;
     * systemType is fixed at 1.
     */
    public void getApprove(String stringMap, String markSingleNumber) {
        if (!isHasNetWork(mView)) {
            return;
        }
        mView.showLoading("正在加载...");

        OkHttpUtils.post().url("https://office.example/mo/mo/approve.gsp?")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("markSingleNumber", markSingleNumber)
                .addParams("systemType","1")
                .addParams("jsondata",stringMap)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String mCallBackVo, int id) {
                mView.dismissLoading();
                try {
                    if (!TextUtils.isEmpty(mCallBackVo)) {
                        BaseResponse<String> response = JSON.parseObject(mCallBackVo, new TypeReference<BaseResponse<String>>() {
                        });
                        // Success needs both code 0000 and non-null data. Even so, the server's
                        // errorMessage text is what the view receives as the success message.
                        if (response.getErrorCode().equals("0000")&&response.getData()!=null) {
                            mView.loadSuccess(response.getErrorMessage());

                        } else {
                            mView.showHintMsg("数据处理失败");
                        }
                    } else {
                        mView.showHintMsg("获取详情信息失败");
                    }
                } catch (Exception e) {
                    // Any parse failure ends here with the generic processing hint, including a
                    // body that is not JSON.
                    mView.showHintMsg("数据处理失败");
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
