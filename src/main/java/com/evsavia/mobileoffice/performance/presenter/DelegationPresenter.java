/*
 * Lists, grants and cancels delegated authorisations on the mobile office server and reports to an
 * IDelegetionView. Every method checks isHasNetWork, shows loading, issues an asynchronous GET,
 * and dismisses loading first in both callbacks. Responses are read with JsonUtils over org.json.
 * The list call then maps the whole body with fastjson, while the grant and cancel calls share the
 * same success rule and failure text.
 */
package com.evsavia.mobileoffice.performance.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.performance.beans.DelegationBean;
import com.evsavia.mobileoffice.performance.view.iview.IDelegetionView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class DelegationPresenter extends BasePresenter {

    /**
     * Set once in the constructor and used by every callback.
     */
    private IDelegetionView mView;
    public DelegationPresenter(IDelegetionView view) {
        mView = view;
    }

    //获取代授权列表
    public void getAuthorizeList(String userCode) {

        // The user code goes out under the key params.userCode; with no network nothing is sent.
        if (isHasNetWork(mView)) {

            mView.showLoading("正在加载...");

            OkHttpUtils.get().url("https://mobile-office.example/mo/mo/getAuthorizeList.gsp?")
                    .addParams("params.userCode", userCode)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id, e.toString(), mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {

                    mView.dismissLoading();

                    try {
                        // Fully qualified because the fastjson JSONObject is the one imported in
                        // this file.
                        org.json.JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        String dataJson = JsonUtils.getString(jsonObject, "data");
                        // Only the presence of data is checked, not errorCode; any non-empty data
                        // value lets the body be mapped.
                        if (!TextUtils.isEmpty(dataJson)) {
                            // The whole response body, not just data, is mapped onto
                            // DelegationBean, so the bean is read from the top-level object that
                            // contains data.
                            DelegationBean delegationBean = JSONObject.parseObject(mCallBackVo,DelegationBean.class);
                            mView.getAuthorizeList(delegationBean);
                        } else {
                            mView.showHintMsg("获取详情信息失败");
                        }
                    }catch(Exception e){
                        // Parse or mapping failures are logged and shown with the same text as
                        // missing data.
                        Log.v("error",e.toString());
                        mView.showHintMsg("获取详情信息失败");
                    }

                }
            });

        }
    }

    //代授权
    public void setAuthorize(Map<String,String> params){

        // The caller's map is sent as query parameters unchanged; the server's reply decides
        // success.
        if (isHasNetWork(mView)) {

            mView.showLoading("正在加载...");

            OkHttpUtils.get().url("https://mobile-office.example/mo/mo/setAuthorize.gsp?")
                    .params(params)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id, e.toString(), mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {

                    mView.dismissLoading();

                    try {
                        org.json.JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        JsonUtils.getString(jsonObject, "data");
                        // Success is errorCode "0000" only; then the server's errorMessage is
                        // handed to loadSuccess as the text to show.
                        if("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))){
                            mView.loadSuccess(JsonUtils.getString(jsonObject, "errorMessage"));
                        }else{
                            // Any other code gets the fixed operation-failed hint, and the
                            // server's message is dropped.
                            mView.showHintMsg("操作失败");
                        }
                    }catch(Exception e){
                        Log.v("error",e.toString());
                        mView.showHintMsg("操作失败");
                    }

                }
            });

        }
    }

    /**
     * Mirrors setAuthorize step for step, differing only in the endpoint it calls.
     */
    public void cannelAuthorize(Map<String,String> params){

        if (isHasNetWork(mView)) {

            mView.showLoading("正在加载...");

            OkHttpUtils.get().url("https://mobile-office.example/mo/mo/cannelAuthorize.gsp?")
                    .params(params)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id, e.toString(), mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    try {
                        org.json.JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                        JsonUtils.getString(jsonObject, "data");
                        // Same rule as in setAuthorize: only "0000" counts as success.
                        if("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))){
                            mView.loadSuccess(JsonUtils.getString(jsonObject, "errorMessage"));
                        }else{
                            mView.showHintMsg("操作失败");
                        }
                    }catch(Exception e){
                        Log.v("error",e.toString());
                        mView.showHintMsg("操作失败");
                    }
                }
            });

        }
    }
}
