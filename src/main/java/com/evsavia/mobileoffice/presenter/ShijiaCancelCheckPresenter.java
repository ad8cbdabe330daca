/*
 * Handles an approver's decision on a request to cancel leave. F33 loads the cancel form for a
 * caller-given holiday type and cancel instance. F34 approves it and F35 disagrees. The F33
 * handler builds a ShijiaCancelCheckFormBean. Both F34 and F35 send creatWfJson built from that
 * bean, so they need a bean that F33 produced. The approver's own identity comes from AppSetting's
 * current user, both as empNo and as the leader fields in the workflow JSON.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.modle.ShijiaCancelCheckFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.view.i.IShiJiaCancelCheckView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// F33、F34、F35
public class ShijiaCancelCheckPresenter {
    private static final String TAG = "ShijiaCheckPresenter";
    /**
     * Set once in the constructor; every response and error path below calls back into it.
     */
    private IShiJiaCancelCheckView mView;

    public ShijiaCancelCheckPresenter(IShiJiaCancelCheckView view){
        mView = view;
    }

    /**
     * Unlike F10, which fixes the type at "8", the holiday type here comes from the caller. A
     * failed request, or a reply that does not parse, calls setFormInfoFail.
     */
    public void getFormInfo(String type, String instanceID){
        OkHttpUtils.get()
                .url("https://moa.example/mo/information/qingxiaojiafive.gsp")
                .addParams("params.index", "33")
                .addParams("params.cmd", "cDetail")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayType", type)
                .addParams("params.CancelInstanceid", instanceID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The failure path matches the parse-failure paths below, so the view sees
                        // one failure callback for both.
                        mView.setFormInfoFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "销假审批表单: " + response);

                        try {
                            JSONObject object = new JSONObject(response);
                            ShijiaCancelCheckFormBean bean = new ShijiaCancelCheckFormBean();

                            bean.setName(object.getString("lbUserName"));
                            bean.setDepartment(object.getString("lbUserDept"));
                            bean.setPost(object.getString("lbPosition"));
                            bean.setJoinWorkTime(object.getString("lbWorkTime"));
                            bean.setJoinCompanyTime(object.getString("lbJoinTime"));
                            bean.setApplyTime(object.getString("lbApplyTime"));

                            // The total days come from lbTotalDays, a different key from the
                            // AllDays that the re-apply flow reads.
                            bean.setLeaveDays(object.getString("lbTotalDays"));

                            // 计算离岗天数
                            int applyDay = Integer.valueOf(object.getString("rbDaysInfo"));
                            // Integer.valueOf throws NumberFormatException for "", decimals or
                            // other text, which the catch below handles. Worked
                            // example: rbDaysInfo 5, YearNum 2 and WelfareNum 1 give an offset of
                            // 2. The result goes negative when the two deductions exceed the
                            // applied days.
                            int yearNum = Integer.valueOf(object.getString("YearNum"));
                            int welfareNum = Integer.valueOf(object.getString("WelfareNum"));
                            int offday = applyDay - yearNum - welfareNum;
                            // String concatenation stores the signed decimal, so an offset of -1
                            // is stored as "-1".
                            bean.setOffsetDays(offday + "");

                            bean.setAddUpDays(object.getString("ApplyDaily"));
                            bean.setContact(object.getString("txtLinkInfo"));
                            bean.setStartTime(object.getString("txtSDate"));
                            bean.setEndTime(object.getString("txtEDate"));
                            bean.setReason(object.getString("txtReason"));
                            bean.setRemark(object.getString("txtOtherInfo"));

                            bean.setCanuseDaysOne(object.getString("canuseYear"));
                            bean.setCanuseDaysTwo(object.getString("canuseWelfare"));
                            // The two raw strings are stored as well, even though they were parsed
                            // above only to compute the offset.
                            bean.setYearNum(object.getString("YearNum"));
                            bean.setWelfareNum(object.getString("WelfareNum"));

                            // Only the first CancelForm entry is read. Its instanceid becomes the
                            // bean's InstanceID, replacing the argument; F35 sends it as
                            // CancelInstanceid and creatWfJson sends it as Ct_HInstanceID.
                            JSONObject cancelObject = (JSONObject) object.getJSONArray("CancelForm").get(0);
                            bean.setKind(cancelObject.getString("Column07"));
                            bean.setInstanceID(cancelObject.getString("instanceid"));
                            bean.setHPID(cancelObject.getString("Column05"));
                            bean.setYN(cancelObject.getString("Column15"));
                            bean.setLeaderDept(cancelObject.getString("Column22"));


                            // Unlike the re-apply flow, there is no empty-string test here. A
                            // divSuggestion that is not an array throws JSONException and ends in
                            // setFormInfoFail.
                            JSONArray recordArray = object.getJSONArray("divSuggestion");
                            if (recordArray.length() != 0){
                                List<ShijiaCancelCheckFormBean.CheckRecord> recordList = new ArrayList<>();
                                for (int i = 0; i < recordArray.length(); i++) {
                                    JSONObject recordObj = (JSONObject) recordArray.get(i);
                                    ShijiaCancelCheckFormBean.CheckRecord record = new ShijiaCancelCheckFormBean.CheckRecord();
                                    record.setApproverName(recordObj.getString("ApproveEmpName"));
                                    // A CreateTime shaped like yyyy-MM-dd HH:mm:ss loses its
                                    // spaces and keeps the date part, its first ten characters. A
                                    // shorter value throws StringIndexOutOfBoundsException and
                                    // ends in setFormInfoFail.
                                    record.setCheckData(recordObj.getString("CreateTime").trim().replaceAll(" ", "").substring(0, 10));
                                    record.setResult(recordObj.getString("Suggestion"));
                                    recordList.add(record);
                                }
                                bean.setCheckRecordList(recordList);
                            }

                            // Reached only when every read above succeeded, so the view never gets
                            // a partly filled bean.
                            mView.setFormInfo(bean);
                        } catch (JSONException e) {
                            mView.setFormInfoFail();
                        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                            mView.setFormInfoFail();
                        }
                    }
                });
    }

    /**
     * F34. HolidayTask is "4" only when YN is exactly "Y"; any other value, null included, sends
     * "5". consent runs unless the response carries the leave system's refusal or is not JSON.
     */
    public void postFormInfo(final ShijiaCancelCheckFormBean bean){
        // empNo is the logged-in approver, not the applicant whose form was loaded.
        OkHttpUtils.post()
                .url("https://moa.example/mo/information/qingxiaojiafive.gsp")
                .addParams("params.index", "34")
                .addParams("params.cmd", "cApprove")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayTask", "Y".equals(bean.getYN()) ? "4" : "5")
                .addParams("params.cWfJson", creatWfJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure only dismisses; consent is not called.
                        mView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "同意销假: " + response);
                        // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                        // a reply, or one that is not JSON, fails like a request error.
                        try {
                            // optString returns "" for a missing key, so a JSON reply without
                            // exInfo counts as approval. For example, {"exInfo":"x"} falls through
                            // to dismiss.
                            if (new JSONObject(response).optString("exInfo").isEmpty()) {
                                mView.consent();
                                return;
                            }
                        } catch (JSONException e) {
                        }
                        mView.dismiss();
                    }
                });
    }

    /**
     * F35. It sends the same workflow JSON as approval, plus the cancel instance id. closeView
     * runs unless the response carries the leave system's refusal or is not JSON.
     */
    public void postDisAgreeeFormInfo(final ShijiaCancelCheckFormBean bean){
        // Unlike F34, this request sends no HolidayTask, but it does send the cancel instance id
        // that F33 stored.
        OkHttpUtils.post()
                .url("https://moa.example/mo/information/qingxiaojiafive.gsp")
                .addParams("params.index", "35")
                .addParams("params.cmd", "cDisposeProcess")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.CancelInstanceid", bean.getInstanceID())
                .addParams("params.cWfJson", creatWfJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "不同意审批F35: " + response);
                        // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                        // a reply, or one that is not JSON, fails like a request error.
                        try {
                            // As in F34, a missing or empty exInfo counts as success, and any text
                            // there leads to dismiss.
                            if (new JSONObject(response).optString("exInfo").isEmpty()) {
                                mView.closeView();
                                return;
                            }
                        } catch (JSONException e) {
                        }
                        mView.dismiss();
                    }
                });
    }



    /**
     * Builds the workflow JSON that F34 and F35 share. The LinkedHashMap keeps the keys in the
     * order they are put. Most keys are sent as fixed empty strings. The bean supplies the dates,
     * YN, instance id, kind, HPID and leader department from F33. Ct_Condition1 carries the same
     * YN that picks HolidayTask in F34.
     */
    private String creatWfJson(ShijiaCancelCheckFormBean bean){
        Map<String, String> map = new LinkedHashMap<>();
        map.put("Ct_CancelInfo", "");
        map.put("Ct_CancelTime", bean.getStartTime());
        map.put("Ct_CancelTimeE", bean.getEndTime());
        map.put("Ct_Condition1", bean.getYN());
        map.put("Ct_Condition2", "");
        map.put("Ct_CTimeE2", "");
        map.put("Ct_CTimeE3", "");
        map.put("Ct_CTimeE4", "");
        map.put("Ct_CTimeS2", "");
        map.put("Ct_CTimeS3", "");
        map.put("Ct_CTimeS4", "");
        map.put("Ct_EndFlag", "");
        map.put("Ct_HInstanceID", bean.getInstanceID());
        map.put("Ct_HolidayKind", bean.getKind());
        map.put("Ct_HPID", bean.getHPID());
        map.put("Ct_LeaderDept", bean.getLeaderDept());
        // The leader id and name come from the logged-in user at build time, not from the bean.
        map.put("Ct_LeaderID", AppSetting.getInstance().getUserbean().getUsercode());
        map.put("Ct_LeaderMSN", "");
        map.put("Ct_LeaderName", AppSetting.getInstance().getUserbean().getName());
        // The timestamp is the moment this JSON is built, so each call to F34 or F35 sends its own
        // time, formatted by CalendarUtil.formatDateOne.
        map.put("Ct_LeaderTime", CalendarUtil.formatDateOne(new Date()));
        map.put("Ct_MSN", "");
        map.put("Ct_SLID1", "");
        map.put("Ct_SLID2", "");
        map.put("Ct_SLID6", "");
        map.put("Ct_SLName1", "");
        map.put("Ct_SLName2", "");
        map.put("Ct_SLName6", "");

        // A new Gson is created on each call; nothing is cached between requests.
        Gson gson = new Gson();
        return gson.toJson(map);
    }
}
