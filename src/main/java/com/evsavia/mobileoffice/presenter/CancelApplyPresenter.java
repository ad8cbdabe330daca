/*
 * Drives a leave cancellation through three server calls that share one CancelFormBean.
 * getLeaveCancelInfo fetches the cancel form (index 31) and builds the bean from the leave being
 * cancelled plus the response. commitCancelForm sends that bean as cWfJson (index 32) and writes
 * the returned process, instance and task IDs back into the same bean. commitLast then posts those
 * task fields and the chosen leader as NextJson (index 8). commitLast therefore needs a bean that
 * has already been through commitCancelForm's response, and every outcome reaches the caller only
 * through ILeaveCancelView callbacks.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.modle.CancelFormBean;
import com.evsavia.mobileoffice.modle.LeaveManagerBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.ILeaveCancelView;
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

public class CancelApplyPresenter {
    private static final String TAG = "CancelApplyPresenter";
    /**
     * Receives every result of the three requests; each callback fires once per request, when the
     * response or error arrives.
     */
    private ILeaveCancelView mView;

    public CancelApplyPresenter(ILeaveCancelView view) {
        this.mView = view;
    }

    /**
     * 销假单据F31获取销假单详情
     */
    public void getLeaveCancelInfo(final LeaveManagerBean bean) {
        // The employee number comes from the logged-in user in AppSetting, while process, instance
        // and kind come from the leave being cancelled. All four are trimmed before sending.
        OkHttpUtils.get()
                .url("https://moa.example/mo/information/qingxiaojiafive.gsp")
                .addParams("params.index", "31")
                .addParams("params.cmd", "cDoCancel")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode().trim())
                .addParams("params.ProcessID", bean.getProcessID().trim())
                .addParams("params.InstanceID", bean.getInstanceID().trim())
                .addParams("params.HolidayKind", bean.getKind().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request gives the view no bean, only the failure callback.
                        mView.setLeaveCancelFormFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "销假F31：" + response);
                        CancelFormBean cancelBean = new CancelFormBean();
                        try {
                            JSONObject object = new JSONObject(response);
                            cancelBean.setName(object.getString("lbUserName"));
                            cancelBean.setUserCode(object.getString("Ct_UserID").trim());
                            // Kind, leave type, instance and process are copied from the request
                            // bean, not from the response. createWfJson later sends the instance
                            // and process as Ct_HInstanceID and Ct_HPID, so they must still be the
                            // original leave's IDs at that point.
                            cancelBean.setLeaveKind(bean.getKind());
                            cancelBean.setLeaveType(bean.getLeaveType());
                            cancelBean.setInstanceID(bean.getInstanceID());
                            cancelBean.setProcessID(bean.getProcessID());
                            cancelBean.setDepartment(object.getString("lbUserDept"));
                            cancelBean.setPost(object.getString("lbPosition"));
                            cancelBean.setWorkTime(object.getString("lbWorkTime"));
                            cancelBean.setLbWorkYear(object.getString("lbWorkYear"));
                            cancelBean.setJoinCompanyTime(object.getString("lbJoinTime"));
                            cancelBean.setApplyTime(object.getString("lbApplyTime"));
                            // Only leave types "1" and "8" read extra keys, and any other type
                            // leaves these fields unset. For example, with getLeaveType() "8" the
                            // six keys ApplyDaily through YearNum are read and the four lbSickDays
                            // to rbDaysInfo keys are not.
                            if ("1".equals(bean.getLeaveType())) {
                                cancelBean.setLbSickDays(object.getString("lbSickDays"));
                                cancelBean.setLbUsedBirthH(object.getString("lbUsedBirthH"));
                                cancelBean.setLbFillDays(object.getString("lbFillDays"));
                                cancelBean.setRbDaysInfo(object.getString("rbDaysInfo"));
                            } else if ("8".equals(bean.getLeaveType())) {
                                cancelBean.setApplyDaily(object.getString("ApplyDaily"));
                                cancelBean.setCanuseYear(object.getString("canuseYear"));
                                cancelBean.setCanuseWelfare(object.getString("canuseWelfare"));
                                cancelBean.setTxtReason(object.getString("txtReason"));
                                cancelBean.setWelfareNum(object.getString("WelfareNum"));
                                cancelBean.setYearNum(object.getString("YearNum"));
                            }
                            cancelBean.setLbTotalDays(object.getString("lbTotalDays"));
                            cancelBean.setLeaveDays(object.getString("txtAllDays"));
                            cancelBean.setContact(object.getString("lbLinkInfo"));
                            cancelBean.setRemark(object.getString("txtOtherInfo"));
                            cancelBean.setLbSelDate(object.getString("lbSelDate"));
                            // The cancel period read here goes back out under the same two keys in
                            // createWfJson.
                            cancelBean.setStartTime(object.getString("Ct_CancelTime"));
                            cancelBean.setEndTime(object.getString("Ct_CancelTimeE"));

                            // divSuggestion holds the approval history. An empty array leaves the
                            // record list unset rather than setting an empty list.
                            JSONArray jsonArray = object.getJSONArray("divSuggestion");
                            if (jsonArray.length() != 0) {
                                List<CancelFormBean.ApproveRecordBean> datas = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element must be a JSON object with ApproveEmpName,
                                    // CreateTime and Suggestion. CreateTime is kept as sent,
                                    // without the trimming CancelCheckPresenter applies.
                                    JSONObject obj = (JSONObject) jsonArray.get(i);
                                    CancelFormBean.ApproveRecordBean recordBean = new CancelFormBean.ApproveRecordBean();
                                    recordBean.setApplyApproveName(obj.getString("ApproveEmpName"));
                                    recordBean.setApplyApproveTime(obj.getString("CreateTime"));
                                    recordBean.setApplyApproveResult(obj.getString("Suggestion"));
                                    datas.add(recordBean);
                                }
                                cancelBean.setRecordBeanList(datas);
                            }
                        } catch (JSONException e) {
                        }
                        mView.setLeaveCancelForm(cancelBean);
                    }
                });
    }

    /**
     * 提交销假单
     */
    public void commitCancelForm(final CancelFormBean bean) {
        // The employee number here is the bean's user code, which getLeaveCancelInfo filled from
        // Ct_UserID, rather than the AppSetting user.
        OkHttpUtils.post()
                .url("https://moa.example/mo/information/qingxiaojiafive.gsp")
                .addParams("params.index", "32")
                .addParams("params.cmd", "cCreateProcess")
                .addParams("params.empNo", bean.getUserCode())
                .addParams("params.ProcessID", bean.getProcessID())
                .addParams("params.HolidayType", bean.getLeaveType())
                .addParams("params.cWfJson", createWfJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "销假F32 error", e);
                        mView.commitCancelFormAfter(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "销假F32：" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // These setters overwrite the bean's ProcessID and InstanceID, which
                            // createWfJson has just sent as the original leave's IDs, with the new
                            // cancel process's IDs. They also add the task fields that
                            // createNextJson reads in commitLast.
                            bean.setProcessID(object.getString("hfProcessID"));
                            bean.setInstanceID(object.getString("hfInstanceID"));
                            bean.setTaskID(object.getString("hfTaskID"));
                            bean.setLastTaskID(object.getString("hfLastTaskID"));
                            bean.setTaskMode(object.getString("hfTaskMode"));
                            // On success the view gets the tbl array and the updated bean.
                            // commitCancelFormAfter is called here only on failure.
                            mView.commitF32After(object.getJSONArray("tbl"), bean);
                        } catch (JSONException e) {
                            Log.e(TAG, "销假F32 parse error", e);
                            mView.commitCancelFormAfter(false);
                        }
                    }
                });
    }

    /**
     * 最后提交申请
     */
    public void commitLast(final CancelFormBean bean) {
        // commitCancelFormAfter receives true unless the response carries the leave system's
        // refusal or is not JSON.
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
                        Log.e(TAG, "事假申请F8 error", e);
                        mView.commitCancelFormAfter(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "事假申请F8：" + response);
                        // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                        // a reply, or one that is not JSON, fails like a request error.
                        try {
                            // optString returns "" for a missing key, so {} and {"exInfo":""} both
                            // count as success.
                            if (new JSONObject(response).optString("exInfo").isEmpty()) {
                                mView.commitCancelFormAfter(true);
                                return;
                            }
                        } catch (JSONException e) {
                        }
                        mView.commitCancelFormAfter(false);
                    }
                });
    }

    /**
     * A LinkedHashMap keeps insertion order, so Gson writes the keys in exactly this order. The
     * form sends every key, with unused ones as empty strings. Ct_Condition1 is fixed to "Y" on
     * the applicant's side.
     */
    private String createWfJson(CancelFormBean bean) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("Ct_CancelInfo", bean.getRemark());
        map.put("Ct_CancelTime", bean.getStartTime());
        map.put("Ct_CancelTimeE", bean.getEndTime());
        map.put("Ct_Condition1", "Y");
        map.put("Ct_Condition2", "");
        map.put("Ct_CTimeE2", "");
        map.put("Ct_CTimeE3", "");
        map.put("Ct_CTimeE4", "");
        map.put("Ct_CTimeS2", "");
        map.put("Ct_CTimeS3", "");
        map.put("Ct_CTimeS4", "");
        map.put("Ct_EndFlag", "");
        map.put("Ct_HInstanceID", bean.getInstanceID());
        map.put("Ct_HolidayKind", bean.getLeaveKind());
        map.put("Ct_HPID", bean.getProcessID());
        map.put("Ct_LeaderDept", "");
        map.put("Ct_LeaderID", "");
        map.put("Ct_LeaderMSN", "");
        map.put("Ct_LeaderName", "");
        map.put("Ct_LeaderTime", "");
        map.put("Ct_MSN", "");
        // The chosen leader travels in slot 1. The same leader code is sent again as lbUid in
        // createNextJson.
        map.put("Ct_SLID1", bean.getLeaderUserCode());
        map.put("Ct_SLID2", "");
        map.put("Ct_SLID6", "");
        map.put("Ct_SLName1", bean.getLeaderUserName());
        map.put("Ct_SLName2", "");
        map.put("Ct_SLName6", "");
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Builds the four-key NextJson for commitLast. The three task values exist only after
     * commitCancelForm's response has set them on the bean, and the result is logged before it is
     * returned.
     */
    private String createNextJson(CancelFormBean bean) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("lbUid", bean.getLeaderUserCode());
        map.put("hfTaskID", bean.getTaskID());
        map.put("hfLastTaskID", bean.getLastTaskID());
        map.put("hfTaskMode", bean.getTaskMode());
        Gson gson = new Gson();
        String nextJson = gson.toJson(map);
        Log.w(TAG, "NextJson: " + nextJson);
        return nextJson;
    }
}
