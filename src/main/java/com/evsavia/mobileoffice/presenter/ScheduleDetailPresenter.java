/*
 * Deletes one schedule entry on the server for the signed-in user, then shows a toast and tells
 * the view whether the delete went through.
 */
package com.evsavia.mobileoffice.presenter;

import android.content.Context;

import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.i.IScheduleDetailView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <log>
 *    日程详情监听器
 * </log>
 */
public class ScheduleDetailPresenter {

    private IScheduleDetailView mScheduleDetailView;
    /**
     * Used only to show the toasts.
     */
    private Context mContext;

    public ScheduleDetailPresenter(IScheduleDetailView mScheduleDetailView, Context mContext){
        this.mScheduleDetailView = mScheduleDetailView;
        this.mContext = mContext;
    }

    /**
     * <log>
     *     删除日程
     * </log>
     * @param sid
     */
    public void removeSchedule(int sid){
        // Only errorCode "0000" counts as a successful delete. Any other reply and transport
        // failures show the failure toast and report false to the view. The sid is sent as its
        // decimal string.
        OkHttpUtils.get()
                .url("https://moa.example/mo/tmoschedule/removeSchedule.gsp")
                .addParams("params.userId", AppSetting.getInstance().getUserbean().getUserid())
                .addParams("params.id", sid + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure reports false exactly as a rejected reply does, so
                        // the view handles a single failure case.
                        ToastUtil.showToast(mContext, "删除失败");
                        mScheduleDetailView.onRemoveScheduleSuccess(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Starting empty means an unparseable body or a missing errorCode leaves
                        // "" here, which falls into the failure branch because only "0000"
                        // matches.
                        String errorCode = "";
                        try{
                            errorCode = new JSONObject(response).getString("errorCode");
                        }catch (JSONException e){}
                        if("0000".equals(errorCode)){
                            // On success the view is told before the toast; on failure the toast
                            // comes first.
                            mScheduleDetailView.onRemoveScheduleSuccess(true);
                            ToastUtil.showToast(mContext, "删除成功");
                        }else{
                            ToastUtil.showToast(mContext, "删除失败");
                            mScheduleDetailView.onRemoveScheduleSuccess(false);
                        }
                    }
                });
    }
}
