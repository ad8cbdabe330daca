/*
 * Loads one annual-leave process instance for read-only display. getProcessFormInfo sends a GET
 * with the instance ID and the signed-in user's code. The callback copies applicant fields from
 * the top level of the reply into a new NianJiaProcessFormBean, along with leave details from the
 * first HolidayInfo entry and any approval records from divSuggestion. When every read succeeds,
 * the bean goes to the view's setProcessFormInfo. A transport error, a JSONException or a
 * StringIndexOutOfBoundsException goes to dismiss instead. The view is kept for the presenter's
 * lifetime and is called back only after the request completes.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.modle.NianJiaProcessFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.INianJiaProcessView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NianJiaProcessPresenter {

    private static final String TAG = "NianJiaProcessPresenter";
    /**
     * Set once by the constructor and called from the request callbacks, which run after
     * getProcessFormInfo has returned.
     */
    private INianJiaProcessView mView;

    public NianJiaProcessPresenter(INianJiaProcessView mView) {
        this.mView = mView;
    }

    /**
     * Uses the same endpoint and parameters as the re-apply form query; only the handling of the
     * reply differs. A failed request, or a reply that does not read as the form, goes to the
     * view's dismiss.
     */
    public void getProcessFormInfo(String instanceID) {
        OkHttpUtils.get().url("https://moa.example/mo/information/qingxiaojiatwo.gsp")
                .addParams("params.index", "10")
                .addParams("params.cmd", "doWait")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayType", "1")
                .addParams("params.HolidayTask", "10")
                .addParams("params.InstanceID", instanceID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "年假办理跟踪详细：" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            NianJiaProcessFormBean formBean = new NianJiaProcessFormBean();
                            // Name and department are trimmed; the post and the date fields below
                            // are stored exactly as the server sends them.
                            formBean.setName(object.getString("lbUserName").trim());
                            formBean.setDepartment(object.getString("lbUserDept").trim());
                            formBean.setPost(object.getString("lbPosition"));
                            formBean.setJoinWorkTime(object.getString("lbWorkTime"));
                            formBean.setJoinCompanyTime(object.getString("lbJoinTime"));
                            formBean.setApplyTime(object.getString("lbApplyTime"));
                            String strAge = object.getString("lbWorkYear");
                            formBean.setWorkAge(strAge);
                            // Joins two reply fields into one display string, e.g. lbSickDays "3"
                            // and lbFillDays "2" give "3 已冲抵 2 天".
                            formBean.setAddUpDays(object.getString("lbSickDays") + " 已冲抵 " + object.getString("lbFillDays") + " 天");
                            formBean.setMaternity(object.getString("lbUsedBirthH"));

                            // Only the first HolidayInfo entry is read. An empty array throws
                            // JSONException, which goes to the view's dismiss.
                            JSONObject holidayObj = (JSONObject) object.getJSONArray("HolidayInfo").get(0);
                            formBean.setContact(holidayObj.getString("LinkInfo"));
                            int intAge;
                            try {
                                // Strips every 年 and parses the rest, so "12年" gives 12; an empty
                                // value, or one with spaces or other text left over, becomes 0.
                                intAge = Integer.parseInt(strAge.replace("年", ""));
                            } catch (NumberFormatException e) {
                                intAge = 0;
                            }
                            // The parsed work age picks the allowance label: 12 falls in 10–19 and
                            // gets the 10-day label, and 25 gets the 15-day one. An age of 0 or
                            // below, which includes any unparseable value, sets no label at all.
                            if (intAge >= 1 && intAge <= 9) {
                                formBean.setLeaveDays("5天(工龄1-9年)");
                            } else if (intAge >= 10 && intAge <= 19) {
                                formBean.setLeaveDays("10天(工龄10-19年)");
                            } else if (intAge >= 20) {
                                formBean.setLeaveDays("15天(工龄满20年)");
                            }
                            // Trims, removes all spaces and keeps the first 10 characters, so a
                            // "yyyy-MM-dd HH:mm" value becomes "yyyy-MM-dd". If fewer than 10
                            // characters remain, StringIndexOutOfBoundsException is thrown, which
                            // ends in dismiss.
                            formBean.setStartTime(holidayObj.getString("StartTime").trim().replaceAll(" ", "").substring(0, 10));
                            formBean.setEndTime(holidayObj.getString("EndTime").trim().replaceAll(" ", "").substring(0, 10));
                            // AllDays "3" gives "共计 3 天".
                            formBean.setLeaveTime("共计 " + holidayObj.getString("AllDays") + " 天");
                            formBean.setRemark(holidayObj.getString("OtherInfo").trim());
                            // optJSONArray returns null when the key is missing or not an array,
                            // so those cases and an empty array all leave the record list unset on
                            // the bean.
                            JSONArray recordArray = object.optJSONArray("divSuggestion");
                            if (recordArray != null && recordArray.length() != 0) {
                                List<NianJiaProcessFormBean.CheckRecord> recordList = new ArrayList<>();
                                for (int i = 0; i < recordArray.length(); i++) {
                                    JSONObject recordObj = (JSONObject) recordArray.get(i);
                                    NianJiaProcessFormBean.CheckRecord record = new NianJiaProcessFormBean.CheckRecord();
                                    record.setApproverName(recordObj.getString("ApproveEmpName"));
                                    // Same 10-character cut as the leave dates; a CreateTime that
                                    // is too short also ends in dismiss.
                                    record.setCheckData(recordObj.getString("CreateTime").trim().replaceAll(" ", "").substring(0, 10));
                                    record.setResult(recordObj.getString("Suggestion"));
                                    recordList.add(record);
                                }
                                formBean.setCheckRecordList(recordList);
                            }
                            // Reached only after every field above was read, so this path never
                            // hands the view a half-filled bean.
                            mView.setProcessFormInfo(formBean);

                        } catch (JSONException | StringIndexOutOfBoundsException e) {
                            mView.dismiss();
                        }
                    }
                });
    }

}
