/*
 * Drives the four requests that resubmit a HolidayType 8 leave request. F10 loads the earlier
 * form, F4 recounts the days and fetches the approval-route flags, F5 saves the process, and F8
 * moves the task on. The calls share one ShiJiaReApplyFormBean and must run in that order, because
 * each later request reads fields that an earlier response handler wrote into it. F4 fills the
 * IsNeed flags and SelectUserMode that createWfJson sends in F5, and F5 fills the task ids that
 * createNextJson sends in F8. Results reach the view through IShiJiaReApplyView callbacks run from
 * the HTTP callbacks.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.modle.ShiJiaProcessFormBean;
import com.evsavia.mobileoffice.modle.ShiJiaReApplyFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.view.i.IShiJiaReApplyView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// F10、F4、F5、F8
public class ShiJiaReApplyPresenter {
    private static final String Tag = "ShiJiaReApplyPresenter";
    /**
     * Set once in the constructor and called from every response handler below, so the view must
     * stay usable until the requests finish.
     */
    private IShiJiaReApplyView mView;

    public ShiJiaReApplyPresenter(IShiJiaReApplyView view){
        mView = view;
    }

    /**
     * F10 is a GET that identifies the employee by the logged-in user's code from AppSetting.
     * instanceID is final because the callback captures it and stores it in the bean.
     */
    public void getReApplyFormInfo(final String instanceID){
        OkHttpUtils.get()
                .url("https://moa.example/mo/information/qingxiaojiatwo.gsp")
                .addParams("params.index", "10")
                .addParams("params.cmd", "doWait")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayType", "8")
                .addParams("params.HolidayTask", "10")
                .addParams("params.InstanceID", instanceID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure only dismisses; no bean reaches the view.
                        mView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(Tag, "重新发起事假申请F10：" + response);
                        try {
                            ShiJiaReApplyFormBean bean = new ShiJiaReApplyFormBean();
                            JSONObject object = new JSONObject(response);
                            // The user id is trimmed here because F4, F5 and F8 send this stored
                            // value as empNo, and the JSON builders also send it as Ct_UserID.
                            bean.setUserCode(object.getString("Ct_UserID").trim());
                            bean.setName(object.getString("lbUserName"));
                            bean.setDepartment(object.getString("lbUserDept"));
                            bean.setPost(object.getString("lbPosition"));
                            bean.setWorkAge(object.getString("lbWorkYear"));
                            bean.setJoinCompanyTime(object.getString("lbJoinTime"));
                            bean.setCanUseDays(object.getString("canuseYear"));
                            bean.setCanuseWelfare(object.getString("canuseWelfare"));

                            bean.setWorkTime(object.getString("lbWorkTime"));
                            bean.setApplyTime(object.getString("lbApplyTime"));
                            bean.setAddUpLeaveDays(object.getString("ApplyDaily"));
                            // The level comes from the first Employee element. An empty array
                            // throws JSONException, so setReApplyFormInfo is not reached.
                            bean.setLevel(object.getJSONArray("Employee").getJSONObject(0).getInt("LayLevel"));
                            bean.setProcessID(object.getString("ProcessID"));


                            // Only the first HolidayInfo entry is read; the leave details below
                            // all come from it.
                            JSONArray holidayArray = object.getJSONArray("HolidayInfo");
                            JSONObject holidayObj = (JSONObject) holidayArray.get(0);
                            bean.setUseYearDay(holidayObj.getString("BirthNum"));
                            bean.setUseWelfareDay(holidayObj.getString("BirthTotal"));
                            bean.setReason(holidayObj.getString("Destination"));
                            bean.setRemark(holidayObj.getString("OtherInfo"));
                            bean.setContact(holidayObj.getString("LinkInfo"));
                            // Both dates pass through CalendarUtil.formatDateYMD before they are
                            // stored. F4 sends these stored strings as StartDate and EndDate, and
                            // F5 sends them as txtSDate and txtEDate.
                            bean.setStartTime(CalendarUtil.formatDateYMD(holidayObj.getString("StartTime")));
                            bean.setEndTime(CalendarUtil.formatDateYMD(holidayObj.getString("EndTime")));
                            bean.setLeaveDays(holidayObj.getString("AllDays"));
                            // The id comes from the argument, not the response; F5 and F8 send it
                            // back as InstanceID.
                            bean.setInstanceID(instanceID);


                            // getString returns an array's text form, which is never empty, so
                            // this test only skips a divSuggestion sent as the empty string.
                            // getJSONArray on that string would throw.
                            if (!"".equals(object.getString("divSuggestion"))) {
                                JSONArray recordArray = object.getJSONArray("divSuggestion");
                                // An empty array leaves the bean's record list as the bean holds
                                // it, because the setter is never called.
                                if (recordArray.length() != 0) {
                                    // The records reuse the CheckRecord type nested in
                                    // ShiJiaProcessFormBean, not a type of the re-apply bean.
                                    List<ShiJiaProcessFormBean.CheckRecord> recordList = new ArrayList<>();
                                    for (int i = 0; i < recordArray.length(); i++) {
                                        ShiJiaProcessFormBean.CheckRecord record = new ShiJiaProcessFormBean.CheckRecord();
                                        JSONObject recordObj = (JSONObject) recordArray.get(i);
                                        record.setApproverName(recordObj.getString("ApproveEmpName"));
                                        // A CreateTime shaped like yyyy-MM-dd HH:mm:ss loses its
                                        // spaces and keeps its first ten characters, the date
                                        // part. A value shorter than ten characters after that
                                        // throws StringIndexOutOfBoundsException, which the catch
                                        // below takes.
                                        record.setCheckData(recordObj.getString("CreateTime").trim().replaceAll(" ", "").substring(0, 10));
                                        record.setResult(recordObj.getString("Suggestion"));
                                        recordList.add(record);
                                    }
                                    bean.setCheckRecordList(recordList);
                                }
                            }
                            // Reached only when every read above succeeded, so the view never gets
                            // a partly filled bean.
                            mView.setReApplyFormInfo(bean);
                        } catch (JSONException | StringIndexOutOfBoundsException e) {
                        }
                    }
                });
    }

    /**
     * F4 posts the dates and ProcessID that F10 stored, so the bean must come from F10 or carry
     * the same fields. The handler updates this same instance in place.
     */
    public void commitLeaveTimeInfo(final ShiJiaReApplyFormBean bean){
        OkHttpUtils.post()
                .url("https://moa.example/mo/information/qingxiaojia.gsp")
                .addParams("params.index", "4")
                .addParams("params.cmd", "CountDay")
                .addParams("params.empNo", bean.getUserCode())
                .addParams("params.HolidayType", "8")
                .addParams("params.StartDate", bean.getStartTime())
                .addParams("params.EndDate", bean.getEndTime())
                .addParams("params.ProcessID", bean.getProcessID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(Tag, "重新发起事假申请F4：" + response);
                        try {
                            // Every field F4 returns is nested under the value object, unlike F10
                            // and F5, which read the top level.
                            JSONObject value = new JSONObject(response).getJSONObject("value");

                            bean.setSelectUserMode(value.getString("SelectUserMode"));
                            // The server's recount replaces the day count that F10 loaded.
                            // createFormJson later sends this value as both rbDaysInfo and
                            // hdAllDays.
                            bean.setLeaveDays(value.getString("AllDays"));

                            // The flags are copied unchanged as strings. createWfJson sends each
                            // one under its Ct_IsNeed key in F5.
                            bean.setNeedMiddleManage(value.getString("IsNeedMiddleManage"));
                            bean.setNeedDeptManage(value.getString("IsNeedDeptManage"));
                            bean.setNeedDirector(value.getString("IsNeedDirector"));
                            bean.setNeedSubPresident(value.getString("IsNeedSubPresident"));
                            bean.setNeedResCenter(value.getString("IsNeedResCenter"));
                            bean.setNeedResDirector(value.getString("IsNeedResDirector"));
                            bean.setNeedPresident(value.getString("IsNeedPresident"));
                            bean.setNeedHrManager(value.getString("IsNeedHrManager"));
                            bean.setNeedResDept(value.getString("IsNeedResDept"));
                            bean.setNeedHrLeader(value.getString("IsNeedHrLeader"));


                            // The view gets the same bean instance it passed in, now holding the
                            // route flags that F5 needs.
                            mView.commitLeaveTimeAfter(bean);
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     * WfJson and FormJson are built when this method is called, before the request goes out. The
     * bean must therefore already hold the F4 flags and the leader code and name.
     */
    public void commitApplyFormInfo(final ShiJiaReApplyFormBean bean){
        OkHttpUtils.post()
                .url("https://moa.example/mo/information/qingxiaojia.gsp")
                .addParams("params.index", "5")
                .addParams("params.cmd", "SaveProcess")
                .addParams("params.empNo", bean.getUserCode())
                .addParams("params.HolidayType", "8")
                .addParams("params.ProcessID", bean.getProcessID())
                .addParams("params.InstanceID", bean.getInstanceID())
                .addParams("params.WfJson", createWfJson(bean))
                .addParams("params.FormJson", createFormJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(Tag, "重新发起事假申请F5：" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // These three ids are read here only so that createNextJson can send
                            // them in F8.
                            bean.setTaskID(object.getString("hfTaskID"));
                            bean.setLastTaskID(object.getString("hfLastTaskID"));
                            bean.setTaskMode(object.getString("hfTaskMode"));
                            // The view gets both the updated bean and the raw response text.
                            mView.showConfirmDealMember(bean, response);
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     * F8 is the last step. Unlike the other methods, it reports both outcomes through
     * commitReApplyFormAfter and does not call dismiss.
     */
    public void commitNextInfo(final ShiJiaReApplyFormBean bean){
        OkHttpUtils.post()
                .url("https://moa.example/mo/information/qingxiaojiatwo.gsp")
                .addParams("params.index", "8")
                .addParams("params.cmd", "Next")
                .addParams("params.empNo", bean.getUserCode())
                .addParams("params.ProcessID", bean.getProcessID())
                .addParams("params.InstanceID", bean.getInstanceID())
                .addParams("params.NextJson", createNextJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.w(Tag, "重新发起事假申请F8 error", e);
                        mView.commitReApplyFormAfter(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(Tag, "重新发起事假申请F8：" + response);
                        // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                        // a reply, or one that is not JSON, fails like a request error.
                        try {
                            // optString returns "" for a missing key, so a JSON reply with no
                            // exInfo field counts as success. For example, {"exInfo":""} reports
                            // true, while {"exInfo":"x"} falls through to false below.
                            if (new JSONObject(response).optString("exInfo").isEmpty()) {
                                mView.commitReApplyFormAfter(true);
                                return;
                            }
                        } catch (JSONException e) {
                        }
                        mView.commitReApplyFormAfter(false);
                    }
                });
    }




    /**
     * The LinkedHashMap keeps insertion order, so the JSON keys appear exactly as put. The leader
     * code and name are sent twice, under Ct_ApproveUser* and under Ct_SLID1/Ct_SLName1.
     * SelectUserMode is also sent twice, under Ct_SelectModel and CT_SLModel1, whose spelling
     * differs only in case.
     */
    private String createWfJson(ShiJiaReApplyFormBean bean){
        Map<String, String> map = new LinkedHashMap<>();
        map.put("Ct_ApproveUserID", bean.getLeaderUserCode());
        map.put("Ct_ApproveUserName", bean.getLeaderUserName());
        map.put("Ct_IsNeedDeptManage", bean.getNeedDeptManage());
        map.put("Ct_IsNeedDirector", bean.getNeedDirector());
        map.put("Ct_IsNeedHrLeader", bean.getNeedHrLeader());
        map.put("Ct_IsNeedHrManager", bean.getNeedHrManager());
        map.put("Ct_IsNeedMiddleManage", bean.getNeedMiddleManage());
        map.put("Ct_IsNeedPresident", bean.getNeedPresident());
        map.put("Ct_IsNeedResCenter", bean.getNeedResCenter());
        map.put("Ct_IsNeedResDept", bean.getNeedResDept());
        map.put("Ct_IsNeedResDirector", bean.getNeedResDirector());
        map.put("Ct_IsNeedSubPresident", bean.getNeedSubPresident());
        map.put("Ct_SelectModel", bean.getSelectUserMode());
        map.put("Ct_SLID1", bean.getLeaderUserCode());
        map.put("CT_SLModel1", bean.getSelectUserMode());
        map.put("Ct_SLName1", bean.getLeaderUserName());
        map.put("Ct_UserID", bean.getUserCode());
        map.put("Ct_UserName", bean.getName());

        // A new Gson is created on each call; nothing is cached between requests.
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Builds the form half of F5 from fields that F10 and F4 stored. hdOrgNO is read from
     * getOrgID, which no method in this class sets.
     */
    private String createFormJson(ShiJiaReApplyFormBean bean){
        Map<String, String> map = new LinkedHashMap<>();

        map.put("txtLinkInfo", bean.getContact());
        map.put("txtOtherInfo", bean.getRemark());
        map.put("txtSDate", bean.getStartTime());
        map.put("txtEDate", bean.getEndTime());
        map.put("rbDaysInfo", bean.getLeaveDays());

        map.put("hdAllDays", bean.getLeaveDays());
        map.put("hdCanUseDays", bean.getCanUseDays());
        map.put("hdOrgNO", bean.getOrgID());

        map.put("Ct_UserID", bean.getUserCode());
        map.put("Ct_UserName", bean.getName());

        // Both counts are always sent as empty strings, whatever the bean holds.
        map.put("YearNum", "");
        map.put("WelfareNum", "");
        map.put("txtReason", bean.getReason());
        Log.w(Tag, "Reason：" + bean.getReason());

        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Combines the leader code with the three task ids from F5's reply. Calling F8 before F5 sends
     * whatever those bean fields held before.
     */
    private String createNextJson(ShiJiaReApplyFormBean bean){
        Map<String, String> map = new LinkedHashMap<>();
        map.put("lbUid", bean.getLeaderUserCode());
        map.put("hfTaskID", bean.getTaskID());
        map.put("hfLastTaskID", bean.getLastTaskID());
        map.put("hfTaskMode", bean.getTaskMode());

        Gson gson = new Gson();
        String nextJson = gson.toJson(map);
        Log.w(Tag, "NextJson: " + nextJson);
        return nextJson;
    }
}
