/*
 * Loads the tracking view of a personal-leave request: the applicant's details, leave period,
 * offset-day figures and approval history. The reply is read key by key into a
 * ShiJiaProcessFormBean, which goes to setProcessFormInfo only when every read succeeds. Day
 * counts are turned into display strings with the unit 天, and the offset count is computed from
 * three numbers in the first HolidayInfo entry. Any request error or parse failure calls the
 * view's dismiss.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.modle.ShiJiaProcessFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.IShiJiaProcessView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事假办理跟踪获取数据方法类
 */
public class ShiJiaProcessPresenter {

    private static final String TAG = "ShiJiaProcessPresenter";
    /**
     * Set once in the constructor; every callback reports to it.
     */
    private IShiJiaProcessView mProcessView;

    public ShiJiaProcessPresenter(IShiJiaProcessView processView) {
        mProcessView = processView;
    }

    /**
     * 事假办理跟踪获取数据方法
     */
    public void getLeaveFormInfo(String instanceID) {
        // Same endpoint and index as the detail screen, but with cmd doWait. The argument goes out
        // as InstanceID. A request error, or a reply that does not read as the form (such as the
        // leave system's exInfo error), goes to the view's dismiss.
        OkHttpUtils.get()
                .url("https://office.example/mo/information/qingxiaojiatwo.gsp")
                .addParams("params.index", "10")
                .addParams("params.cmd", "doWait")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayType", "8")
                .addParams("params.HolidayTask", "10")
                .addParams("params.InstanceID", instanceID)
                .build()
                .execute(new StringCallback() {
                    // Request errors give the view no bean.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProcessView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "事假办理跟踪：" + response);

                        try {
                            // A new bean per reply, handed to the view only at the end.
                            ShiJiaProcessFormBean bean = new ShiJiaProcessFormBean();
                            JSONObject object = new JSONObject(response);

                            bean.setName(object.getString("lbUserName"));
                            bean.setDepartment(object.getString("lbUserDept"));
                            bean.setPost(object.getString("lbPosition"));
                            bean.setJoinWorkTime(object.getString("lbWorkTime"));
                            bean.setJoinCompanyTime(object.getString("lbJoinTime"));
                            bean.setApplyTime(object.getString("lbApplyTime"));

                            // Only the first HolidayInfo entry is read; an empty array throws
                            // JSONException and dismisses the view.
                            JSONObject holidayObj = (JSONObject) object.getJSONArray("HolidayInfo").get(0);
                            // ApplyDaily comes from the top-level object, unlike the other day
                            // fields, which come from holidayObj.
                            bean.setAddUpDays(object.getString("ApplyDaily") + "天");
                            bean.setLeaveDays(holidayObj.getString("AllDays") + "天");
                            bean.setContact(holidayObj.getString("LinkInfo"));
                            // Each label joins the offset count from holidayObj with the matching
                            // top-level balance, e.g. BirthNum 2 and canuseYear "4" give "冲抵天数：2天
                            // 4天".
                            bean.setCanuseDaysOne("冲抵天数：" + holidayObj.getInt("BirthNum") + "天  " + object.getString("canuseYear") + "天");
                            bean.setCanuseDaysTwo("冲抵天数：" + holidayObj.getInt("BirthTotal") + "天  " + object.getString("canuseWelfare") + "天");
                            // The subtraction runs before the string join, so AllDays "5",
                            // BirthNum 2, BirthTotal 1 give "2天"; a non-integer AllDays such as
                            // "1.5" throws NumberFormatException, caught below.
                            bean.setOffsetDays(Integer.parseInt(holidayObj.getString("AllDays")) - holidayObj.getInt("BirthNum") - holidayObj.getInt("BirthTotal") + "天");
                            // Spaces are removed and the first 10 characters kept, so "yyyy-MM-dd
                            // HH:mm" becomes "yyyy-MM-dd"; a shorter value throws
                            // StringIndexOutOfBoundsException, caught below.
                            bean.setLeaveStartTime(holidayObj.getString("StartTime").trim().replaceAll(" ", "").substring(0, 10));
                            bean.setLeaveEndTime(holidayObj.getString("EndTime").trim().replaceAll(" ", "").substring(0, 10));

                            // Reason is read from the Destination key and remark from OtherInfo.
                            bean.setReason(holidayObj.getString("Destination"));
                            bean.setRemark(holidayObj.getString("OtherInfo"));

                            // An empty-string divSuggestion means no records; an array's getString
                            // text is never "", so records are parsed.
                            if (!"".equals(object.getString("divSuggestion"))) {
                                JSONArray recordArray = object.getJSONArray("divSuggestion");
                                // With no records the list on the bean stays unset.
                                if (recordArray.length() != 0) {
                                    List<ShiJiaProcessFormBean.CheckRecord> recordList = new ArrayList<>();
                                    for (int i = 0; i < recordArray.length(); i++) {
                                        ShiJiaProcessFormBean.CheckRecord record = new ShiJiaProcessFormBean.CheckRecord();
                                        JSONObject recordObj = (JSONObject) recordArray.get(i);
                                        record.setApproverName(recordObj.getString("ApproveEmpName"));
                                        // Approval dates go through the same cut to 10 characters
                                        // as the leave dates.
                                        record.setCheckData(recordObj.getString("CreateTime").trim().replaceAll(" ", "").substring(0, 10));
                                        record.setResult(recordObj.getString("Suggestion"));
                                        recordList.add(record);
                                    }
                                    bean.setCheckRecordList(recordList);
                                }
                            }
                            mProcessView.setProcessFormInfo(bean);
                        } catch (JSONException | NumberFormatException | StringIndexOutOfBoundsException e) {
                            // Missing keys, bad numbers and short dates all end here.
                            mProcessView.dismiss();
                        }

                    }
                });
    }

}
