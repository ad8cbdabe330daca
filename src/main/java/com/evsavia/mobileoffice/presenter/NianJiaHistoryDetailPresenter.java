/*
 * Fetches one annual-leave history record by process id. Gson maps the body onto
 * NianJiaHistoryDetailBean instead of reading keys one by one. showHistoryDetail receives true
 * with the bean on success, or false with null on a request error or malformed JSON.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.modle.NianJiaHistoryDetailBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.INianJiaHistoryDetailView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class NianJiaHistoryDetailPresenter {

    private final static String Tag = "NianJiaHistoryDetailPre";

    private INianJiaHistoryDetailView mView;

    public NianJiaHistoryDetailPresenter(INianJiaHistoryDetailView view){
        this.mView = view;
    }

    /**
     *获取年假历史详情数据
     */
    public void getHistoryDetail(int processID){
        // processID is turned into text by string concatenation, so 42 is sent as "42".
        OkHttpUtils
        .get()
        .url("https://moa.office.example/mo/information/qingxiaojiafour.gsp")
        .addParams("params.index","18")
        .addParams("params.cmd","HolidayForm")
        .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
        .addParams("params.HolidayTask","10")
        .addParams("params.HolidayType","1")
        .addParams("params.ProcessID",""+processID)
        .build()
        .execute(new StringCallback() {
            // Failures are reported to the view with false.
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showHistoryDetail(false, null);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.w(Tag, "休假管理年假详情: " + response);
                Gson gson = new Gson();

                // Gson maps the response by field name. An empty body yields null, which is passed
                // on with false.
                NianJiaHistoryDetailBean mBean;
                try {
                    // Gson ignores keys that have no matching field and leaves absent fields at
                    // their defaults, so a reply of a different shape still counts as success.
                    mBean = gson.fromJson(response, NianJiaHistoryDetailBean.class);
                } catch (JsonSyntaxException e) {
                    mView.showHistoryDetail(false, null);
                    return;
                }
                mView.showHistoryDetail(mBean != null,mBean);
            }
        });
    }
}
