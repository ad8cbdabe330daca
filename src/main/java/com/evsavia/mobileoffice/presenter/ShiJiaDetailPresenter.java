/*
 * Loads one submitted personal-leave request's details for display and reports them as
 * setDetailFormInfo(success, bean). The reply is read field by field into a ShiJiaDetailFormBean,
 * including the first HolidayInfo entry and any approval records from divSuggestion. Every failure
 * path, whether request error, known error text, missing key, empty array or a too-short date,
 * gives the view false with a null bean.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.modle.ShiJiaDetailFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.IShiJiaDetailView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事假详情方法类
 */
public class ShiJiaDetailPresenter {

    /**
     * Log tag for the raw reply.
     */
    private static final String TAG = "ShiJiaDetailPresenter";
    /**
     * Set once in the constructor; the only receiver of results.
     */
    private IShiJiaDetailView mView;

    public ShiJiaDetailPresenter(IShiJiaDetailView view) {
        mView = view;
    }

    /**
     * The argument is named processID but is sent as params.InstanceID. On a request error the
     * view gets false with a null bean.
     */
    public void getDetailFormInfo(final String processID) {
        String url = "https://office.example/mo/information/qingxiaojiatwo.gsp";
        // GET with the logged-in user's code from AppSetting and fixed HolidayType and HolidayTask
        // values.
        OkHttpUtils.get()
                .url(url)
                .addParams("params.index", "10")
                .addParams("params.cmd", "HolidayForm")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayType", "8")
                .addParams("params.HolidayTask", "10")
                .addParams("params.InstanceID", processID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.setDetailFormInfo(false, null);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "休假管理事假详情：" + response);
                        try {
                            // The bean is built before the error check but only handed on when
                            // parsing completes.
                            ShiJiaDetailFormBean bean = new ShiJiaDetailFormBean();
                            JSONObject object = new JSONObject(response);
                            // The server reports a failed lookup with this exact exInfo text, and
                            // the view then gets false with a null bean. A response without exInfo
                            // throws, and the view also gets false with a null bean.
                            if ("对不起，取数发生异常！".equals(object.getString("exInfo"))) {
                                mView.setDetailFormInfo(false, null);
                                return;
                            }
                            bean.setName(object.getString("lbUserName"));
                            bean.setDepartment(object.getString("lbUserDept"));
                            bean.setPost(object.getString("lbPosition"));
                            bean.setJoinCompanyTime(object.getString("lbJoinTime"));
                            bean.setApplyTime(object.getString("lbApplyTime"));
                            // The accumulated day count is read from lbSickDays.
                            bean.setAddUpDays(object.getString("lbSickDays"));

                            JSONArray holidayArray = object.getJSONArray("HolidayInfo");
                            // Only the first HolidayInfo entry is used; an empty array makes
                            // get(0) throw JSONException, caught below.
                            JSONObject holidayObj = (JSONObject) holidayArray.get(0);
                            // The unit 天 is appended to the raw count, so "3" becomes "3天".
                            bean.setLeaveDays(holidayObj.getString("AllDays") + "天");
                            bean.setContact(holidayObj.getString("LinkInfo"));
                            // All spaces are removed before cutting to 10 characters, so a value
                            // shaped "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd"; a shorter value
                            // throws StringIndexOutOfBoundsException, caught below.
                            bean.setLeaveStartTime(holidayObj.getString("StartTime").trim()
                                    .replaceAll(" ", "").substring(0, 10));
                            bean.setLeaveEndTime(holidayObj.getString("EndTime").trim()
                                    .replaceAll(" ", "").substring(0, 10));

                            // divSuggestion may be an empty string when there are no records; for
                            // an array, getString returns its JSON text, which is never "", so the
                            // array path runs.
                            if (!"".equals(object.getString("divSuggestion"))) {
                                JSONArray recordArray = object.getJSONArray("divSuggestion");
                                // With no records the bean's record list is left unset rather than
                                // set to an empty list.
                                if (recordArray.length() != 0) {
                                    List<ShiJiaDetailFormBean.CheckRecord> datas = new ArrayList<ShiJiaDetailFormBean.CheckRecord>();
                                    for (int i = 0; i < recordArray.length(); i++) {
                                        ShiJiaDetailFormBean.CheckRecord record = new ShiJiaDetailFormBean.CheckRecord();
                                        JSONObject recordObj = (JSONObject) recordArray.get(i);
                                        record.setApproverName(recordObj.getString("ApproveEmpName"));
                                        // Approval dates are cut to the same 10-character form as
                                        // the leave dates.
                                        record.setCheckData(recordObj.getString("CreateTime").trim()
                                                .replaceAll(" ", "").substring(0, 10));
                                        record.setResult(recordObj.getString("Suggestion"));
                                        datas.add(record);
                                    }
                                    bean.setCheckRecordList(datas);
                                }
                            }
                            // Reached only when every read above succeeded.
                            mView.setDetailFormInfo(true, bean);
                        } catch (JSONException | StringIndexOutOfBoundsException e) {
                            mView.setDetailFormInfo(false, null);
                        }
                    }
                });

    }
}
