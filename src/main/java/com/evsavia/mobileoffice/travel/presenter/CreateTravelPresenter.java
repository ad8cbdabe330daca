/*
 * Drives the create-travel-application screen through an ICreateTravelView. It loads the user's
 * base data, temporarily saves a multipart application, and loads the details of one application.
 * Each public method first checks isHasNetWork and does nothing without network; otherwise it
 * shows loading and dismisses it in whichever callback ends the flow. The overload of
 * getPersonBaseDatas chains two calls through ApiTravelReimbursementLoadDatas: it obtains a
 * strUnid, writes it into the caller's filemap and tells the view, then sends the temporary save.
 * Temporary-save replies are read the same way in both places, with errorCode and data together
 * choosing between success, a server message and a generic failure hint.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.PersonCommomInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.view.iview.ICreateTravelView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.evsavia.mobileoffice.util.MultipartBodyCreat;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Part;
import retrofit2.http.PartMap;

public class CreateTravelPresenter extends BasePresenter {

    /**
     * Set once in the constructor; every callback reports to it.
     */
    private ICreateTravelView mView;

    public CreateTravelPresenter(ICreateTravelView mView) {
        this.mView = mView;
    }

    /**
     * Success is judged only by a present data field. errorCode is never read, so a reply that
     * carries data alongside an error code still goes to loadSuccess.
     */
    public void getPersonBaseDatas(String userCode, String isBase) {

        if (isHasNetWork(mView)) {

            mView.showLoading("正在加载...", true);

            OkHttpUtils
                    .get()
                    .url("https://moa.example/mo/mo/createTravelApply.gsp")
                    .addParams("userCode", userCode)
                    .addParams("isBase", isBase)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {

                            mView.dismissLoading();

                            try {
                                JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(jsonObject, "data");

                                // A missing data field and a JSON parse failure both end in the
                                // same hint.
                                if (data != null) {

                                    Gson gson = new Gson();
                                    PersonCommomInfoBean bean = gson.fromJson(data, PersonCommomInfoBean.class);
                                    mView.loadSuccess(bean);
                                } else {
                                    mView.showHintMsg("获取用户基本信息失败");
                                }
                            } catch (JsonSyntaxException e) {
                                mView.showHintMsg("获取用户基本信息失败");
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

    /**
     * 一般出差申请获取strunid,暂存申请数据
     *
     * @param userCode
     * @param isBase
     * @param parts
     * @param filemap
     */
    public void getPersonBaseDatas(String userCode, String isBase, @Part List<MultipartBody.Part> parts,
                                   @PartMap Map<String, RequestBody> filemap) {

        // The loading shown here stays up across both chained requests. It is dismissed only in
        // the inner callbacks or in the outer failure callback.
        if (isHasNetWork(mView)) {

            mView.showLoading("正在加载...", true);

            ApiTravelReimbursementLoadDatas.getPersonBaseDatas(userCode, isBase,
                    new ICallBackListener() {
                        @Override
                        public void onSuccess(Object mCallBackVo) {
                            // The cast relies on the API layer delivering a PersonCommomInfoBean
                            // on success; any other type throws ClassCastException here.
                            PersonCommomInfoBean personCommomInfoBean = (PersonCommomInfoBean) mCallBackVo;
                            // Writes into the caller's own map, replacing any earlier strUnid
                            // entry, so the save request below carries the freshly obtained id.
                            filemap.put("strUnid", MultipartBodyCreat.convertToRequestBody(personCommomInfoBean.getStrUnid()));
                            //暂存数据
                            mView.getStrUnid(personCommomInfoBean.getStrUnid());

                            // The view already holds the strUnid at this point, so it keeps that
                            // id even if this save fails.
                            ApiTravelReimbursementLoadDatas.getTemporarySaveResult(parts,
                                    filemap, new ICallBackListener() {
                                        @Override
                                        public void onSuccess(Object mCallBackVo) {
                                            //关闭对话框
                                            mView.dismissLoading();

                                            try {
                                                JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                                                // Example: errorCode "0000" with data "0" calls
                                                // getTemporarySaveResultSuccess with errorMessage;
                                                // "0000" with data "1" shows errorMessage as a hint;
                                                // any other errorCode shows the generic save-failure
                                                // hint.
                                                if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                                                    if ("0".equals(JsonUtils.getString(jsonObject, "data"))) {
                                                        mView.getTemporarySaveResultSuccess(JsonUtils.getString(jsonObject, "errorMessage"));
                                                    } else {
                                                        mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                                                    }

                                                } else {
                                                    mView.showHintMsg("暂存失败");
                                                }
                                            } catch (Exception e) {
                                                mView.showHintMsg("暂存失败");
                                            }
                                        }

                                        // A failed save step reports the API layer's error code
                                        // and message through the shared helper.
                                        @Override
                                        public void onFaild(int errorCode, String mCallBackVo) {
                                            mView.dismissLoading();
                                            showLoadFailHintInfo(errorCode, mCallBackVo, mView);
                                        }
                                    });

                        }

                        // If obtaining the strUnid fails, filemap is left unchanged and no save is
                        // sent.
                        @Override
                        public void onFaild(int errorCode, String mCallBackVo) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(errorCode, mCallBackVo, mView);
                        }
                    });
        }
    }

    /**
     * 暂存申请
     *
     * @param parts
     * @param filemap
     */
    public void getTemporarySaveResult(@Part List<MultipartBody.Part> parts, @PartMap Map<String, RequestBody> filemap) {
        // Same flow as the save nested in getPersonBaseDatas, but without fetching a strUnid
        // first, so filemap is sent exactly as the caller built it.
        if (isHasNetWork(mView)) {

            mView.showLoading("正在加载...", true);

            ApiTravelReimbursementLoadDatas.getTemporarySaveResult(parts, filemap,
                    new ICallBackListener() {
                        @Override
                        public void onSuccess(Object mCallBackVo) {
                            //关闭对话框
                            mView.dismissLoading();

                            try {
                                JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                                // Reads the reply the same three ways as the nested save: success
                                // with errorMessage, the server's errorMessage as a hint, or the
                                // generic failure hint.
                                if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                                    if ("0".equals(JsonUtils.getString(jsonObject, "data"))) {
                                        mView.getTemporarySaveResultSuccess(JsonUtils.getString(jsonObject, "errorMessage"));
                                    } else {
                                        mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                                    }

                                } else {
                                    mView.showHintMsg("暂存失败");
                                }
                            } catch (Exception e) {
                                mView.showHintMsg("暂存失败");
                            }
                        }

                        @Override
                        public void onFaild(int errorCode, String mCallBackVo) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(errorCode, mCallBackVo, mView);
                        }
                    });
        }
    }

    /**
     * 获取出差详情信息
     */
    public void getTravleDetailInfo(String strUnid) {

        if (isHasNetWork(mView)) {

            mView.showLoading("数据加载中...");

            OkHttpUtils
                    .get()
                    .url("https://moa.example/mo/mo/getTravelDetails.gsp")
                    .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("strUnid", strUnid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();

                            try {
                                JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(jsonObject, "data");

                                // errorCode is not checked. When data is missing, Gson returns
                                // null for a null string, so the bean check below catches that
                                // case.
                                Gson gson = new Gson();
                                TravelDetailInfoBean bean = gson.fromJson(data, TravelDetailInfoBean.class);

                                if (bean != null) {

                                    mView.setTravelDetailInfoData(bean);
                                } else {
                                    mView.showHintMsg("获取详情信息失败");
                                }
                            } catch (JsonSyntaxException e) {
                                mView.showHintMsg("获取详情信息失败");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Loading is dismissed before the transport failure is reported,
                            // matching the success path.
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }
                    });
        }
    }
}
