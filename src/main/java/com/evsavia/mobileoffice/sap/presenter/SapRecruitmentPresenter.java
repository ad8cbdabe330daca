/*
 * Loads the group search-help data for an ISapRecruitmentView and passes the parsed SAPGroupData
 * to it. getGroupData is the only request and runs only when isHasNetWork allows it; success needs
 * errorCode "0000" with a non-empty data field.
 */
package com.evsavia.mobileoffice.sap.presenter;

import android.text.TextUtils;

import com.evsavia.mobileoffice.sap.beans.SAPGroupData;
import com.evsavia.mobileoffice.sap.view.iview.ISapRecruitmentView;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class SapRecruitmentPresenter extends SapBasePresenter {
    private ISapRecruitmentView mView;

    /**
     * The view goes to SapBasePresenter and is also kept here with its specific type, so
     * setGroupDataResult can be called on it.
     */
    public SapRecruitmentPresenter(ISapRecruitmentView mView) {
        super(mView);
        this.mView = mView;
    }

    public void getGroupData() {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            // A plain GET with no parameters and no tag, so cancelling the "cancelRequest" tag
            // used by the leave presenter does not stop it.
            OkHttpUtils.get()
                    .url("https://office.example/mo/mo/getSearchHelp.gsp")
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject responseInfo = JsonUtils.getJsonObject(mCallBackVo);
                                String result = JsonUtils.getString(responseInfo, "data");
                                if ("0000".equals(JsonUtils.getString(responseInfo, "errorCode")) && !TextUtils.isEmpty(result)) {
                                    SAPGroupData groupData = com.alibaba.fastjson.JSONObject.parseObject(result, SAPGroupData.class);
                                    mView.setGroupDataResult(groupData);
                                } else {
                                    // Every non-success response gets the same fixed hint; the
                                    // server's errorMessage is not read.
                                    mView.showHintMsg("获取详情信息失败");
                                }
                            } catch (Exception e) {
                                mView.loadFail(e.toString());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            // Transport failures are reported through the inherited
                            // showLoadFailHintInfo after the indicator is cleared.
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }
                    });
        }
    }
}
