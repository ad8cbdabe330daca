/*
 * Handles the approver's side of a leave cancellation. getFormInfo loads the cancel form (index
 * 33) into a CancelCheckFormBean, and postFormInfo (index 34) or postDisAgreeeFormInfo (index 35)
 * sends a decision built from that bean by creatWfJson. The times, YN, kind, instance, HPID and
 * leader department that creatWfJson sends are set only by a successful getFormInfo parse, so a
 * decision needs a bean from that load. The approver's identity and the decision time come from
 * AppSetting and the device clock when the JSON is built, not from the form.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.modle.CancelCheckFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.view.i.ICancelCheckView;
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

/**
 * 销假审批
 */
public class CancelCheckPresenter {
    private static final String TAG = "CancelCheckPresenter";
    /**
     * Gets the form or a failure from getFormInfo, and consent, closeView or dismiss from the two
     * decision calls.
     */
    private ICancelCheckView mView;

    public CancelCheckPresenter(ICancelCheckView view) {
        this.mView = view;
    }

    /**
     * Loads the cancel form to approve (index 33). The view gets the form only when the whole
     * response parses. A failed request, a missing key or an empty CancelForm array calls
     * setFormInfoFail instead.
     */
    public void getFormInfo(String type, String instanceID) {
        // The caller supplies the holiday type and the cancel instance ID. The approver's employee
        // number comes from AppSetting and, unlike in CancelApplyPresenter, is not trimmed.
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
                        mView.setFormInfoFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "销假审批表单: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            CancelCheckFormBean bean = new CancelCheckFormBean();
                            bean.setName(object.getString("lbUserName"));
                            bean.setDepartment(object.getString("lbUserDept"));
                            bean.setPost(object.getString("lbPosition"));
                            bean.setJoinCompanyTime(object.getString("lbJoinTime"));
                            bean.setApplyTime(object.getString("lbApplyTime"));
                            bean.setLeaveDays(object.getString("lbTotalDays"));
                            bean.setContact(object.getString("txtLinkInfo"));
                            bean.setStartTime(object.getString("txtSDate"));
                            bean.setEndTime(object.getString("txtEDate"));
                            // Reason and remark are set to empty strings instead of being read
                            // from the response.
                            bean.setReason("");
                            bean.setRemark("");
                            // Only the first CancelForm element is read. Its Column07, instanceid,
                            // Column05, Column15 and Column22 become Ct_HolidayKind,
                            // Ct_HInstanceID, Ct_HPID, Ct_Condition1 and Ct_LeaderDept in
                            // creatWfJson, and Column15 also picks HolidayTask in postFormInfo.
                            JSONObject cancelObject = (JSONObject) object.getJSONArray("CancelForm").get(0);
                            bean.setKind(cancelObject.getString("Column07"));
                            bean.setInstanceID(cancelObject.getString("instanceid"));
                            bean.setHPID(cancelObject.getString("Column05"));
                            bean.setYN(cancelObject.getString("Column15"));
                            bean.setLeaderDept(cancelObject.getString("Column22"));
                            JSONArray recordArray = object.getJSONArray("divSuggestion");
                            // An empty divSuggestion leaves the check record list unset rather
                            // than empty.
                            if (recordArray.length() != 0) {
                                List<CancelCheckFormBean.CheckRecord> recordList = new ArrayList<>();
                                for (int i = 0; i < recordArray.length(); i++) {
                                    JSONObject recordObj = (JSONObject) recordArray.get(i);
                                    CancelCheckFormBean.CheckRecord record = new CancelCheckFormBean.CheckRecord();
                                    record.setApproverName(recordObj.getString("ApproveEmpName"));
                                    // Expects at least ten characters once all spaces are removed.
                                    // For example, "yyyy-MM-dd HH:mm" becomes "yyyy-MM-ddHH:mm"
                                    // and keeps "yyyy-MM-dd". A shorter value throws
                                    // StringIndexOutOfBoundsException, which the catch below
                                    // also handles.
                                    record.setCheckData(recordObj.getString("CreateTime").trim().replaceAll(" ", "").substring(0, 10));
                                    record.setResult(recordObj.getString("Suggestion"));
                                    recordList.add(record);
                                }
                                bean.setCheckRecordList(recordList);
                            }
                            // Reached only after every key above has parsed, so the view never
                            // gets a partly filled bean.
                            mView.setFormInfo(bean);
                        } catch (JSONException | StringIndexOutOfBoundsException e) {
                            mView.setFormInfoFail();
                        }
                    }
                });
    }

    /**
     * Approves the cancel request (index 34). consent runs unless the response carries the leave
     * system's refusal or is not JSON.
     */
    public void postFormInfo(final CancelCheckFormBean bean) {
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
                        // A failed request and a refused reply both end in dismiss. Only a reply
                        // with no exInfo text calls consent.
                        mView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "同意销假: " + response);
                        // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                        // a reply, or one that is not JSON, fails like a request error.
                        try {
                            // A JSON reply without an exInfo key counts as success, because
                            // optString returns "".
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
     * Rejects the request (index 35) with the same cWfJson as approval. closeView runs unless the
     * response carries the leave system's refusal or is not JSON.
     */
    public void postDisAgreeeFormInfo(CancelCheckFormBean bean) {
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
                            if (new JSONObject(response).optString("exInfo").isEmpty()) {
                                // Success closes the view, while failure only dismisses, as in
                                // postFormInfo.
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
     * Uses the same 27 keys, in the same insertion order, as CancelApplyPresenter's createWfJson.
     * Here, though, Ct_CancelInfo and all SLID/SLName fields are blank, and the Leader fields
     * carry the approving user.
     */
    private String creatWfJson(CancelCheckFormBean bean) {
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
        map.put("Ct_LeaderID", AppSetting.getInstance().getUserbean().getUsercode());
        map.put("Ct_LeaderMSN", "");
        map.put("Ct_LeaderName", AppSetting.getInstance().getUserbean().getName());
        // Stamped with the device's current time at the moment the JSON is built, so approval and
        // rejection each record when the call was made.
        map.put("Ct_LeaderTime", CalendarUtil.formatDateOne(new Date()));
        map.put("Ct_MSN", "");
        map.put("Ct_SLID1", "");
        map.put("Ct_SLID2", "");
        map.put("Ct_SLID6", "");
        map.put("Ct_SLName1", "");
        map.put("Ct_SLName2", "");
        map.put("Ct_SLName6", "");
        Gson gson = new Gson();
        return gson.toJson(map);
    }
}
