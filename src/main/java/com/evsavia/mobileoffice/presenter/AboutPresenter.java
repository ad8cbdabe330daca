/*
 * Checks the server for a newer Android app version and reports the outcome to an about screen.
 * getUpdate first needs a network connection and a readable local version, then sends that version
 * in a GET request. The asynchronous callback parses the JSON reply and calls either
 * updateListener or updateInfoGetFail on the view.
 */
package com.evsavia.mobileoffice.presenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.NetworkUtils;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.i.IAboutView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutPresenter {
    private IAboutView mView;
    private Context mContext;
    /**
     * Both references are kept for the presenter's lifetime; the context is used for the network
     * check and to read the local version.
     */
    public AboutPresenter(IAboutView mView, Context context){
        this.mView = mView;
        this.mContext = context;
    }
    //获取更新信息
    public void getUpdate() {
        // When offline, the view gets the fixed message "error" and no request is made.
        if(!NetworkUtils.isNetworkConnected(mContext)){
            mView.updateInfoGetFail("error");
            return;
        }
        // A null local version skips the request and falls through to the else branch, which
        // reports "error".
        if(Util.getVersion(mContext) != null){
            Map<String , String> params = new HashMap<>();
            params.put("params.versionNumberAndroid",Util.getVersion(mContext));
            OkHttpUtils.get()
                    .url("https://office.example/mo/check/checkVersion.gsp")
                    .addParams("params.versionNumberAndroid",Util.getVersion(mContext))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.KITKAT)
                        public void onResponse(String response, int id) {
                            // An empty or null reply returns silently, so the view receives
                            // neither callback.
                            if (TextUtils.isEmpty(response))
                                return;
                            try {
                                JSONObject obj = new JSONObject(response);
                                String code = obj.getString("errorCode");
                                // Code "0000" passes true plus the download address, change notes,
                                // force-update flag and server version. Code "9001" passes false
                                // with empty strings and the version stored in AppSetting. Any
                                // other code produces no callback.
                                if ("0000".equals(code)) {
                                    JSONObject jsonObject = obj.getJSONObject("data");
                                    String versionNumberAndroid = jsonObject.getString("versionNumberAndroid");
                                    String androidUpdateUrl = jsonObject.getString("androidUpdateUrl"); //下载地址
                                    String updateContent = jsonObject.getString("versionUpdateContentAndroid");//升级内容
                                    String versionUpdateControl = jsonObject.getString("versionUpdateControl");// 是否强制更新
                                    mView.updateListener(true, obj.getString("errorMessage"), androidUpdateUrl, updateContent,versionUpdateControl,versionNumberAndroid);
                                }
                                else if("9001".equals(code))//无需更新
                                    mView.updateListener(false, obj.getString("errorMessage"), "", "","",AppSetting.getInstance().getVersionNumberAndroid());
                            } catch (JSONException e) {
                                // A missing key or a malformed body lands here and reaches the
                                // view as the exception text.
                                mView.updateInfoGetFail(e.toString());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.updateInfoGetFail(e.toString());
                        }
                    });
        }else {
            mView.updateInfoGetFail("error");
        }
    }
}
