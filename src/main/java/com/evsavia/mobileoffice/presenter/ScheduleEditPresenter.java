/*
 * Creates and updates schedule entries by posting the fields of a ScheduleBean together with the
 * signed-in user's id, and hands the same bean back to the view with a success flag. Both methods
 * accept a reply only when its errorCode is "0000". The update request differs from the add
 * request in its URL and in also sending the entry's id. A transport error in either method only
 * shows a failure toast and does not call the view.
 */
package com.evsavia.mobileoffice.presenter;

import android.content.Context;

import com.evsavia.mobileoffice.modle.ScheduleBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.i.IScheduleEditView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <log>
 *     日程编辑监听器
 * </log>
 */
public class ScheduleEditPresenter {

    private IScheduleEditView mScheduleEditView;
    /**
     * Used only to show the toasts.
     */
    private Context mContext;

    public ScheduleEditPresenter(IScheduleEditView mScheduleEditView, Context mContext){
        this.mScheduleEditView = mScheduleEditView;
        this.mContext = mContext;
    }

    /**
     * <log>
     *    新增日程
     * </log>
     */
    public void addSchedule(final ScheduleBean scheduleBean){
        // Success means errorCode "0000" only. Any other code, an unparseable reply or a missing
        // errorCode shows the failure toast and reports false to the view.
        OkHttpUtils.post()
                .url("https://moa.example/mo/tmoschedule/add.gsp")
                .addParams("params.userId", AppSetting.getInstance().getUserbean().getUserid())
                .addParams("params.reminderContent", scheduleBean.getReminderContent())
                .addParams("params.place", scheduleBean.getPlace())
                .addParams("params.remarks", scheduleBean.getRemarks())
                .addParams("params.starTime", scheduleBean.getStartTimeString())
                .addParams("params.stopTime", scheduleBean.getStopTimeString())
                .build()
                .execute(new StringCallback() {
                    // Unlike a rejected reply, a transport error never calls onAddScheduleSuccess,
                    // so the view receives no result for this request.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(mContext, "失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            // A JSONException from either parse step, or a code other than "0000",
                            // drops past the catch to the shared failure lines below.
                            JSONObject jsonObject = new JSONObject(response);
                            String errorCode = jsonObject.getString("errorCode");
                            if("0000".equals(errorCode)){
                                // The view is notified before the toast, and the return keeps the
                                // failure lines below from also running.
                                mScheduleEditView.onAddScheduleSuccess(true, scheduleBean);
                                ToastUtil.showToast(mContext, "新建成功");
                                return;
                            }
                        }catch (JSONException e){}
                        ToastUtil.showToast(mContext, "失败");
                        mScheduleEditView.onAddScheduleSuccess(false, scheduleBean);
                    }
                });
    }

    /**
     * <log>
     *    修改日程
     * </log>
     */
    public void updateSchedule(final ScheduleBean scheduleBean){
        // The id is sent as the decimal string of getSid(); the other fields are the same as in
        // addSchedule.
        OkHttpUtils.post()
                .url("https://moa.example/mo/tmoschedule/reverse.gsp")
                .addParams("params.userId", AppSetting.getInstance().getUserbean().getUserid())
                .addParams("params.id", scheduleBean.getSid() + "")
                .addParams("params.reminderContent", scheduleBean.getReminderContent())
                .addParams("params.place", scheduleBean.getPlace())
                .addParams("params.remarks", scheduleBean.getRemarks())
                .addParams("params.starTime", scheduleBean.getStartTimeString())
                .addParams("params.stopTime", scheduleBean.getStopTimeString())
                .build()
                .execute(new StringCallback() {
                    // As in addSchedule, a transport error shows the toast but never calls
                    // onUpdateScheduleSuccess.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(mContext, "失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            String errorCode = jsonObject.getString("errorCode");
                            if("0000".equals(errorCode)){
                                // The return skips the failure lines after the catch.
                                mScheduleEditView.onUpdateScheduleSuccess(true, scheduleBean);
                                ToastUtil.showToast(mContext, "成功");
                                return;
                            }
                        }catch (JSONException e){}
                        // Other codes and unparseable bodies report the failure to the view.
                        ToastUtil.showToast(mContext, "失败");
                        mScheduleEditView.onUpdateScheduleSuccess(false, scheduleBean);
                    }
                });
    }
}
