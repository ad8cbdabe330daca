/*
 * Fetches a past personal-leave request by its numeric ProcessID from a separate endpoint and
 * hands it to the view. Instead of reading keys one by one, the whole JSON reply is mapped onto
 * ShiJiaHistoryDetailBean with Gson, so the bean's field names decide which reply keys are used.
 * The view learns success through showHistoryDetail's flag, with a null bean on failure.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.evsavia.mobileoffice.modle.ShiJiaHistoryDetailBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.IShiJiaHistoryDetailView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ShiJiaHistoryDetailPresenter {

    private static final String TAG = "ShiJiaHistoryDetailPres";
    /**
     * Set once in the constructor; receives both success and failure.
     */
    private IShiJiaHistoryDetailView mView;

    public ShiJiaHistoryDetailPresenter(IShiJiaHistoryDetailView view) {
        mView = view;
    }

    /**
     * 获取事假详情
     */
    public void getHistoryDetail(int processID){
        // GET with the logged-in user's code and fixed HolidayTask and HolidayType values.
        OkHttpUtils.get()
                .url("https://office.example/mo/information/qingxiaojiafour.gsp")
                .addParams("params.index", "18")
                .addParams("params.cmd", "HolidayForm")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayTask", "10")
                .addParams("params.HolidayType", "8")
                .addParams("params.ProcessID",processID+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.w(TAG, "休假管理事假详情: ", e);
                        // Request errors are logged with their exception before the view is told.
                        mView.showHistoryDetail(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "休假管理事假详情: " + response);

                        // Gson maps the whole response onto ShiJiaHistoryDetailBean, and the view
                        // gets true only when a result was parsed.
                        Gson gson = new Gson();
                        ShiJiaHistoryDetailBean bean = null;
                        try {
                            // Gson returns null for an empty reply, which the view then sees as
                            // failure; reply keys with no matching bean field are ignored, and
                            // absent ones leave the field at its default.
                            bean = gson.fromJson(response, ShiJiaHistoryDetailBean.class);
                        } catch (JsonParseException e) {
                            Log.w(TAG, "休假管理事假详情: ", e);
                        }

                        mView.showHistoryDetail(bean != null,bean);
                    }
                });
    }

}
