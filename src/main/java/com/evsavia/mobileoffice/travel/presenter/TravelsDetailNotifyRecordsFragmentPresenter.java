/*
 * Loads a document's ZhiHuiResultBean record list from three server endpoints and hands the parsed
 * list to the view. Each public method follows the same path. It shows a loading state and sends a
 * GET with the logged-in user's code and a document id. Both callbacks dismiss the loading state
 * before anything else. On a response, the "data" array is parsed with Gson into a list for
 * setTravelDetailNotifyData; otherwise a hint is shown. The three methods share only the view
 * field and differ in endpoint, id parameter name and error handling.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.view.iview.ITravelsDetailNotifyRecordsFragmentView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Description:出差申请-详情-知会记录 Presenter
 */
public class TravelsDetailNotifyRecordsFragmentPresenter extends BasePresenter {
    
    /**
     * View that receives every loading, hint and data call. It is set once in the constructor and
     * dereferenced without checks in each request method and callback, so it must be non-null
     * before any request is started.
     */
    private ITravelsDetailNotifyRecordsFragmentView mView;
    public static final int PAGE_SIZE = 10;

    
    public TravelsDetailNotifyRecordsFragmentPresenter(ITravelsDetailNotifyRecordsFragmentView view) {
        super();
        this.mView = view;
    }

    /**
     * 获取 知会记录的数据
     * @param strUnid
     */
    public void getNotifyRecords(String strUnid) {
        // Loading is shown before the request and dismissed first in both onError and onResponse,
        // so every completed request clears it whatever the outcome.
        mView.showLoading("数据加载中...");
        // The user code is read from the app-wide settings when the request is built, so a user
        // bean must already be set before this method runs.
        OkHttpUtils
                .get()
                .url("https://moa.example/mo/mo/zhiHuiInfo.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport or HTTP failures show a fixed hint and drop the exception. The
                        // other two methods instead pass the exception message to the base
                        // presenter's showLoadFailHintInfo.
                        mView.dismissLoading();
                        mView.showHintMsg("获取知会记录失败");
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();

                        try {
                            // The body is parsed into a JSONObject, and "data" is read as a string
                            // only to decide between parsing and the failure hint. An empty string
                            // passes the null test and goes on to array parsing.
                            JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                            String data = JsonUtils.getString(jsonObject, "data");
                            if (data != null) {
                                Gson gson = new Gson();
                                // "data" is read again as a JSON array and re-serialised. The
                                // TypeToken supplies the generic List element type that erasure
                                // would otherwise lose, so Gson builds ZhiHuiResultBean items
                                // rather than generic maps.
                                List<TravelDetailInfoBean.ZhiHuiResultBean> datas = gson.fromJson(JsonUtils.getResponseJsonAray(jsonObject, "data").toString(),
                                        new TypeToken<List<TravelDetailInfoBean.ZhiHuiResultBean>>() {
                                        }.getType());
                                // The list is passed on as parsed, so an empty JSON array reaches
                                // the view as an empty list, not as a failure.
                                mView.setTravelDetailNotifyData(datas);

                            } else {
                                mView.showHintMsg("获取知会记录失败");
                            }

                        } catch (Exception e) {
                            // Catching Exception here covers JsonUtils errors as well as Gson
                            // parse errors, and uses a hint text different from the missing-data
                            // branch.
                            mView.showHintMsg("知会记录信息失败");

                        }

                    }
                });

    }

    /**
     * 获取 知会记录的数据
     * @param strUnidBg
     */
    public void getBgNotifyRecords(String strUnidBg) {
        // Same flow as getNotifyRecords against a separate endpoint, with the id sent under the
        // parameter name strUnidBg instead of strUnid.
        mView.showLoading("数据加载中...");
        OkHttpUtils
                .get()
                .url("https://moa.example/mo/mo/zhiHuiInfoBg.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnidBg", strUnidBg)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        // Failure text goes to the base presenter's showLoadFailHintInfo together
                        // with the callback id and the exception message.
                        showLoadFailHintInfo(id, e.getMessage(), mView);
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                            String data = JsonUtils.getString(jsonObject, "data");
                            if (data != null) {
                                Gson gson = new Gson();
                                List<TravelDetailInfoBean.ZhiHuiResultBean> datas = gson.fromJson(JsonUtils.getResponseJsonAray(jsonObject, "data").toString(),
                                        new TypeToken<List<TravelDetailInfoBean.ZhiHuiResultBean>>() {
                                        }.getType());
                                mView.setTravelDetailNotifyData(datas);
                            } else {
                                mView.showHintMsg("获取知会记录失败");
                            }
                        } catch (JsonSyntaxException e) {
                            // Only JsonSyntaxException from Gson is handled here, not the broader
                            // Exception caught in getNotifyRecords.
                            mView.showHintMsg("知会记录数据处理失败");
                        }
                    }
                });
    }

    /**
     * 获取 报销单据详情--知会记录的数据
     * @param strUnid 文档ID strUnid
     */
    public void getConfirmNotifyRecords(String strUnid) {
        // Repeats the getBgNotifyRecords flow against its own endpoint, sending the document id as
        // strUnid.
        mView.showLoading("数据加载中...");
        OkHttpUtils
                .get()
                .url("https://moa.example/mo/mo/constZhiHuiInfo.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id, e.getMessage(), mView);
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                            String data = JsonUtils.getString(jsonObject, "data");
                            if (data != null) {
                                Gson gson = new Gson();
                                List<TravelDetailInfoBean.ZhiHuiResultBean> datas = gson.fromJson(JsonUtils.getResponseJsonAray(jsonObject, "data").toString(),
                                        new TypeToken<List<TravelDetailInfoBean.ZhiHuiResultBean>>() {
                                        }.getType());
                                // All three methods deliver to the same setTravelDetailNotifyData,
                                // so the view receives the list without knowing which endpoint
                                // produced it.
                                mView.setTravelDetailNotifyData(datas);
                            } else {
                                mView.showHintMsg("获取知会记录失败");
                            }
                        } catch (JsonSyntaxException e) {
                            mView.showHintMsg("知会记录数据处理失败");
                        }
                    }
                });
    }
    
}
