/*
 * Loads QA detail lists, tag lists and search results for the tags screen and pushes them into an
 * IQATagsActivityView. getQAData and getQATags send their GET without a connectivity check, parse
 * the reply with fastjson and report failures through showHintMsg. They clear the loading
 * indicator in a finally block, and their transport errors only dismiss the indicator.
 * searchDetail follows the other presenters instead: it checks isHasNetWork, uses JsonUtils, and
 * reports through loadFail and showLoadFailHintInfo.
 */
package com.evsavia.mobileoffice.qamanual.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.qamanual.beans.QADataBean;
import com.evsavia.mobileoffice.qamanual.beans.QATagBean;
import com.evsavia.mobileoffice.qamanual.view.iview.IQATagsActivityView;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class QATagsActivityPresenter extends BasePresenter {
    /**
     * Set once in the constructor and used by every callback.
     */
    private IQATagsActivityView mView;

    /**
     * getQAData and searchDetail take pageSize as an argument and do not read this constant
     * themselves.
     */
    public static final int PAGE_SIZE = 10;

    public QATagsActivityPresenter(IQATagsActivityView view) {
        mView = view;
    }

    /**
     * Fetches one page of details for lid and mid; currentPageIndex 3 with pageSize PAGE_SIZE is
     * sent as pageIndex=3 and pageSize=10.
     */
    public void getQAData(String lid, String mid, int currentPageIndex, int pageSize) {
        mView.showLoading("");
        OkHttpUtils.get().
                url("https://moa.example/mo/mo/qamodule/getDetailListByMid.gsp")
                .addParams("lid", lid)
                .addParams("mid", mid)
                .addParams("pageIndex", String.valueOf(currentPageIndex))
                .addParams("pageSize", String.valueOf(pageSize))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String json, int id) {
                try {
                    // A missing errorCode makes equals throw. That and any parse error are
                    // passed to the view as a hint.
                    if (!TextUtils.isEmpty(json) && JSON.parseObject(json).getString("errorCode").
                            equals("0000")) {
                         // The body is parsed again here, and only its data string is mapped onto
                         // QADataBean.
                         QADataBean mQADataBean = JSON.parseObject(JSON.parseObject(json).getString
                                ("data"), QADataBean.class);
                        mView.setQAData(mQADataBean);

                    } else {
                        // The server's own errorMessage is shown rather than a fixed text, so the
                        // wording of failures comes from the reply.
                        mView.showHintMsg(JSON.parseObject(json).getString("errorMessage"));
                    }
                } catch (Exception e) {
                    mView.showHintMsg(e.toString());
                } finally {
                    // Runs on every path of onResponse, so the loading is cleared even when an
                    // exception is caught.
                    mView.dismissLoading();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures only clear the indicator, and no hint is shown to the view.
                mView.dismissLoading();
            }
        });
    }

    /**
     * Loads the child tags of parentId within categoryType. The data field must be a JSON array,
     * since it is parsed with parseArray into QATagBean items.
     */
    public void getQATags(String parentId, String categoryType) {
        mView.showLoading("");
        OkHttpUtils.get().
                url("https://moa.example/mo/mo/qamodule/getLabListByLid.gsp")
                .addParams("parentId", parentId)
                .addParams("categoryType", categoryType)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String json, int id) {
                try {
                    // Uses the same success test as getQAData: a non-empty body whose errorCode is
                    // "0000".
                    if (!TextUtils.isEmpty(json) && JSON.parseObject(json).getString("errorCode").
                            equals("0000")) {
                        List<QATagBean> qaTagBeans = JSON.parseArray(JSON.parseObject(json).
                                getString("data"), QATagBean.class);
                        mView.setTagsData(qaTagBeans);

                    } else {
                        mView.showHintMsg(JSON.parseObject(json).getString("errorMessage"));
                    }
                } catch (Exception e) {
                    mView.showHintMsg(e.toString());
                } finally {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissLoading();
            }
        });
    }

    /**
     * Runs the same search as QASearchPresenter.searchDetail plus an extra data query parameter,
     * with len fixed at "300".
     */
    public void searchDetail(String keyName, String type, String MID, String lableID, String data, int pageIndex, int pageSize) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get().addParams("keyName", keyName)
                    .addParams("type", type).addParams("MID", MID)
                    .addParams("lableID", lableID)
                    .addParams("pageIndex", String.valueOf(pageIndex))
                    .addParams("data", data)
                    .addParams("pageSize", String.valueOf(pageSize))
                    .addParams("len", "300").
                    url("https://moa.example/mo/mo/qamodule/searchDetail.gsp").build().
                    execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                                // This local data is the response field and shadows the data
                                // parameter of searchDetail, which was already sent with the
                                // request.
                                String data = JsonUtils.getString(jsonObject, "data");
                                String errorCode = JsonUtils.getString(jsonObject, "errorCode");
                                // Success needs errorCode "0000" and a non-empty data field. The
                                // constant-first equals keeps a missing code from throwing, unlike
                                // the check in getQAData.
                                if ("0000".equals(errorCode) && !TextUtils.isEmpty(data)) {
                                    mView.setQASearchDetail(com.alibaba.fastjson.JSONObject.parseObject(data, QADataBean.class));
                                } else {
                                    mView.loadFail("提交数据失败，请重试！");
                                }
                            } catch (Exception e) {
                                mView.loadFail(e.toString());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            // Unlike getQAData and getQATags, transport errors here reach
                            // showLoadFailHintInfo with the request id and exception text.
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }
                    });
        }
    }
}
