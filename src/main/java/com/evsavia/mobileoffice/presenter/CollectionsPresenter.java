/*
 * Loads and searches the signed-in user's saved contacts for an ICollectionsView. Both methods
 * first read the user from AppSetting and silently do nothing when none is set, then show the
 * loading indicator before the request goes out. getPersonInfo calls the server directly through
 * OkHttpUtils, while searchShoucangByName goes through APIClient with a parameter map and its
 * value-sorted copy. Each parses the reply as a JSON array with fastjson and hands the typed list
 * to the view.
 */
package com.evsavia.mobileoffice.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.evsavia.mobileoffice.modle.AddressCollectionsBean;
import com.evsavia.mobileoffice.modle.CollectionsSearchBean;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.network.APIClient;
import com.evsavia.mobileoffice.network.CallbackForRequest;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.i.ICollectionsView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

public class CollectionsPresenter extends BasePresenter {
    ICollectionsView mView;
    private Context mContext;

    public CollectionsPresenter(ICollectionsView mView) {
        this.mView = mView;
    }

    /**
     * 获取收藏的联系人列表
     */
    public void getPersonInfo(final String userId) {
        // The query is keyed on the stored user's id taken from this UserBean.
        UserBean userBean = AppSetting.getInstance().getUserbean();
        if (userBean == null) {
            return;
        }
        mView.showLoading("正在加载中");
        OkHttpUtils
                .get()
                .url("https://moa.insurer.example/mo/mailCollection/queryCollection.gsp")
                .addParams("params.userId", userBean.getUserid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Loading is dismissed before parsing, so it clears even when the body
                        // fails to parse and loadFail is reported instead.
                        mView.dismissLoading();
                        try {
                            //fastJson解析
                            mView.getAddressCollectionsData(JSONArray.parseArray(response, AddressCollectionsBean.class));
                        } catch (Exception e) {
                            mView.loadFail("0000");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors pass the same code to loadFail as parse errors do in
                        // onResponse.
                        mView.loadFail("0000");
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * 搜索收藏人
     *
     * @param shoucanger
     */
    public void searchShoucangByName(String shoucanger) {
        UserBean userBean = AppSetting.getInstance().getUserbean();
        if (userBean == null) {
            return;
        }
        mView.showLoading("正在加载中");
        APIClient apiClient = new APIClient(mContext, new CallbackForRequest() {
            @Override
            public void requestFailure(int statusCode, String errCode, String errorMessage) {
                // The base class handles the failure first; here only the loading indicator is
                // dismissed, and loadFail is not called on this path.
                super.requestFailure(statusCode, errCode, errorMessage);
                mView.dismissLoading();
            }

            @Override
            public void requestSuccess(String text) throws JSONException {
                super.requestSuccess(text);
                mView.dismissLoading();
                try {
                    //fastJson解析
                    mView.getCollectionsSearchData(JSONArray.parseArray(text, CollectionsSearchBean.class));
                } catch (Exception e) {
                    mView.loadFail("0000");
                }
            }
        });
        Map<String, String> map = new HashMap<>();
        // Leading and trailing spaces are stripped, so " abc " is sent as "abc"; a null name
        // throws before any request is built.
        map.put("params.name", shoucanger.trim());
        // Results are requested as the fixed window start 0, end 500, not page by page.
        map.put("params.start", "0");
        map.put("params.end", "500");
        // Both the raw map and the copy ordered by Util.sortMapByValue are handed to APIClient.
        apiClient.searchShoucangByName(map, Util.sortMapByValue(map));
    }
}
