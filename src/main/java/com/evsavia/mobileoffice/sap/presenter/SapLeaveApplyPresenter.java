/*
 * Talks to the leave-application backend for an ILeaveApplicationNewView: it loads the employee's
 * base data, asks the server to calculate leave days for a date range, and submits a leave request
 * with or without an attached file. Each public method does nothing unless isHasNetWork returns
 * true, then sends one HTTP request and reports its outcome to the view. A response counts as
 * success only when its errorCode is "0000" and its data field is non-empty. The view set at
 * construction is the only state.
 */
package com.evsavia.mobileoffice.sap.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.sap.beans.SapCalcDaysResult;
import com.evsavia.mobileoffice.sap.beans.SapUserBaseData;
import com.evsavia.mobileoffice.sap.view.iview.ILeaveApplicationNewView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SapLeaveApplyPresenter extends BasePresenter {

    /**
     * Target of every loading, result and error callback in this class.
     */
    private ILeaveApplicationNewView mView;

    public SapLeaveApplyPresenter(ILeaveApplicationNewView mView) {
        this.mView = mView;
    }

    /**
     * Sends the workflow number together with the logged-in user's code from AppSetting.
     */
    public void getUserBaseData(String IV_WF_NUM) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载基础数据...");
            // All four requests in this class share the tag "cancelRequest", so cancelling that
            // tag through OkHttpUtils stops whichever of them is in flight.
            OkHttpUtils.get()
                    .url("https://office.example/mo/mo/getStaffInfo.gsp")
                    .addParams("params.IV_WF_NUM", IV_WF_NUM)
                    .addParams("params.IV_PERNR", AppSetting.getInstance().getUserbean().getUsercode())
                    .tag("cancelRequest")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            // Clearing the indicator first means it goes away even when parsing
                            // throws and the catch branch runs.
                            mView.dismissLoading();
                            try {
                                JSONObject responseInfo = JsonUtils.getJsonObject(mCallBackVo);
                                String result = JsonUtils.getString(responseInfo, "data");
                                // Both conditions must hold: errorCode "0000" with an empty data
                                // string still ends in the hint message.
                                if ("0000".equals(JsonUtils.getString(responseInfo, "errorCode")) && !TextUtils.isEmpty(result)) {
                                    // The data field is itself JSON text and is parsed a second
                                    // time into the bean.
                                    SapUserBaseData userBaseData = com.alibaba.fastjson.JSONObject.parseObject(result, SapUserBaseData.class);
                                    mView.setUserBaseData(userBaseData);
                                } else {
                                    mView.showHintMsg("员工基础信息获取失败");
                                }
                            } catch (Exception e) {
                                // Catches failures in parsing and in the view calls above alike,
                                // and reports the exception text.
                                mView.loadFail(e.toString());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure only clears the indicator; the view gets no
                            // message.
                            mView.dismissLoading();
                        }
                    });
        }
    }

    /**
     * Passes all seven arguments through unchanged as query parameters and adds the user's code as
     * PERNR.
     */
    public void sapCalcDays(String WF_NUM, String BEGDA, String HCATB, String ENDDA, String HCATE, String ABROAD_SDATE, String ABROAD_EDATE) {
        if (isHasNetWork(mView)) {
            OkHttpUtils.get()
                    .url("https://office.example/mo/mo/sapCalcDays.gsp")
                    .addParams("params.PERNR", AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("params.WF_NUM", WF_NUM)
                    .addParams("params.BEGDA", BEGDA)
                    .addParams("params.HCATB", HCATB)
                    .addParams("params.ENDDA", ENDDA)
                    .addParams("params.HCATE", HCATE)
                    .addParams("params.ABROAD_SDATE", ABROAD_SDATE)
                    .addParams("params.ABROAD_EDATE", ABROAD_EDATE)
                    .tag("cancelRequest")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            // This call shows no loading indicator. A response that fails the
                            // success check, like a network error below, never reaches the view;
                            // only an exception does, through loadFail.
                            try {
                                JSONObject responseInfo = JsonUtils.getJsonObject(mCallBackVo);
                                String result = JsonUtils.getString(responseInfo, "data");
                                if ("0000".equals(JsonUtils.getString(responseInfo, "errorCode")) && !TextUtils.isEmpty(result)) {
                                    Log.i("SapUserBaseData", result);
                                    SapCalcDaysResult calcDaysResult = com.alibaba.fastjson.JSONObject.parseObject(result, SapCalcDaysResult.class);
                                    mView.setCalculateDate(calcDaysResult);
                                }
                            } catch (Exception e) {
                                mView.loadFail(e.toString());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                    });
        }
    }

    /**
     * Posts a leave request whose request and file descriptions arrive as ready-made strings.
     */
    public void commitLeaveApplyData(String reqInfo, String fileInfo) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            Map<String, String> params = new HashMap<>();
            // IV_MODE "A" and an empty IV_CHECK are sent on every submission, with or without an
            // attachment.
            params.put("params.IV_MODE", "A");
            params.put("params.IV_CHECK", "");
            params.put("params.IS_REQUEST_INFO", reqInfo);
            params.put("params.IS_FILE_INFO", fileInfo);
            OkHttpUtils.post()
                    .url("https://office.example/mo/mo/sapStartRequest.gsp")
                    .params(params)
                    .tag("cancelRequest")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject responseInfo = JsonUtils.getJsonObject(mCallBackVo);
                                String result = JsonUtils.getString(responseInfo, "data");
                                if ("0000".equals(JsonUtils.getString(responseInfo, "errorCode")) && !TextUtils.isEmpty(result)) {
                                    // Success carries no payload to the view; data is only checked
                                    // for being non-empty.
                                    mView.commitSuccsess();
                                } else {
                                    // A rejected submission shows the server's own errorMessage
                                    // field rather than a fixed hint.
                                    mView.setErrorMessage(JsonUtils.getString(responseInfo, "errorMessage"));
                                }
                            } catch (Exception e) {
                                mView.loadFail(e.toString());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            // Within this class, only this failure path also calls
                            // showLoadFailHintInfo.
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }
                    });
        }
    }

    /**
     * Builds the file description itself and uploads the file at filePath together with the form
     * fields.
     */
    public void commitLeaveApplyWithAttachData(String reqInfo, String filePath, String fileName, String mimeType) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            Map<String, String> params = new HashMap<>();
            params.put("params.IV_MODE", "A");
            params.put("params.IV_CHECK", "");
            params.put("params.IS_REQUEST_INFO", reqInfo);
            // CONTENT stays empty because the bytes travel as a separate part. For mimeType
            // "image/png" and fileName "a.png" the value is {"MIME_TYPE": "image/png","FILE_NAME":
            // "a.png","CONTENT": ""}.
            params.put("params.IS_FILE_INFO", "{\"MIME_TYPE\": \"" + mimeType + "\"," +
                    "\"FILE_NAME\": \"" + fileName + "\"," +
                    "\"CONTENT\": \"\"}");
            // Adding a file makes OkHttpUtils send a multipart post that carries the form fields
            // and the file under the part name IS_FILE.
            OkHttpUtils.post()
                    .url("https://office.example/mo/mo/sapStartRequest.gsp")
                    .params(params)
                    .addFile("IS_FILE", fileName, new File(filePath))
                    .tag("cancelRequest")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject responseInfo = JsonUtils.getJsonObject(mCallBackVo);
                                String result = JsonUtils.getString(responseInfo, "data");
                                if ("0000".equals(JsonUtils.getString(responseInfo, "errorCode")) && !TextUtils.isEmpty(result)) {
                                    mView.commitSuccsess();
                                } else {
                                    mView.setErrorMessage(JsonUtils.getString(responseInfo, "errorMessage"));
                                }
                            } catch (Exception e) {
                                mView.loadFail(e.toString());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Unlike commitLeaveApplyData, a failed upload only clears the
                            // indicator.
                            mView.dismissLoading();
                        }
                    });
        }
    }
}
