/*
 * Drives the approval of one leave request through numbered server steps, each named by
 * params.index and params.cmd. All steps share a single ShiJiaApplyCheckFormBean that each reply
 * fills in for the next request. getProcessInfo (step 12) reads the workflow flags and then calls
 * getCheckFormInfo (step 10), which adds the form details and approval history and hands the bean
 * to the view. Approving starts with commitF14; when its reply lacks "Redirect", it stores task
 * ids that commitF8 (step 8) later sends. Sending back runs sendBack (step 15) and then
 * sendBackConfirm (step 16).
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.modle.ShiJiaApplyCheckFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.IShiJiaApplyCheckView;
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

/**
 * mView is the only field. Request state lives in the bean passed in, which the callbacks modify,
 * so the same bean instance has to be carried through the whole chain.
 */
public class ShiJiaApplyCheckPresenter {
    private static final String TAG = "ShiJiaApplyCheckPresent";
    private IShiJiaApplyCheckView mView;


    public ShiJiaApplyCheckPresenter(IShiJiaApplyCheckView view) {
        mView = view;
    }

    /**
     * Step 12 (cmd WfImg) needs the bean's InstanceID and the logged-in user code from AppSetting.
     * Every workflow flag is copied into the bean as a string, and createWfJson later echoes them
     * back.
     */
    public void getProcessInfo(final ShiJiaApplyCheckFormBean bean) {
        OkHttpUtils.get().url("https://moa.mobileoffice.example/mo/information/qingxiaojiathree.gsp").addParams("params.index", "12").addParams("params.cmd", "WfImg").addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode()).addParams("params.InstanceID", bean.getInstanceID()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "休假审批F12：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    bean.setHolidayTaskID(jsonObject.getString("HolidayTaskID"));
                    bean.setApproveUserCode(jsonObject.getString("Ct_ApproveUserID"));
                    bean.setApproveUserName(jsonObject.getString("Ct_ApproveUserName"));
                    bean.setNeedDeptManage(jsonObject.getString("Ct_IsNeedDeptManage"));
                    bean.setNeedDirector(jsonObject.getString("Ct_IsNeedDirector"));
                    bean.setNeedHrLeader(jsonObject.getString("Ct_IsNeedHrLeader"));
                    bean.setNeedHrManager(jsonObject.getString("Ct_IsNeedHrManager"));
                    bean.setNeedMiddleManage(jsonObject.getString("Ct_IsNeedMiddleManage"));
                    bean.setNeedPresident(jsonObject.getString("Ct_IsNeedPresident"));
                    bean.setNeedResCenter(jsonObject.getString("Ct_IsNeedResCenter"));
                    bean.setNeedResDept(jsonObject.getString("Ct_IsNeedResDept"));
                    bean.setNeedResDirector(jsonObject.getString("Ct_IsNeedResDirector"));
                    bean.setNeedSubPresident(jsonObject.getString("Ct_IsNeedSubPresident"));
                    bean.setSelectModel(jsonObject.getString("Ct_SelectModel"));
                    bean.setSlModel(jsonObject.getString("CT_SLModel1"));
                    bean.setSlName(jsonObject.getString("Ct_SLName1"));
                    bean.setSlID(jsonObject.getString("Ct_SLID1"));
                    // Chaining here guarantees HolidayTaskID is set before step 10 sends it as
                    // params.HolidayTask. If any key above is missing, JSONException skips this
                    // call and the view never receives the form.
                    getCheckFormInfo(bean);
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Step 10 (cmd doWait) sends the leave type, the holiday task id and the instance id. Its
     * reply supplies the position, join time, ProcessID, leave details and the earlier approval
     * suggestions.
     */
    public void getCheckFormInfo(final ShiJiaApplyCheckFormBean bean) {
        OkHttpUtils.get().url("https://moa.mobileoffice.example/mo/information/qingxiaojiatwo.gsp").addParams("params.index", "10").addParams("params.cmd", "doWait").addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode()).addParams("params.HolidayType", bean.getLeaveType()).addParams("params.HolidayTask", bean.getHolidayTaskID()).addParams("params.InstanceID", bean.getInstanceID()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "休假审批F10：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    bean.setPost(jsonObject.getString("lbPosition"));
                    bean.setJoinCompanyTime(jsonObject.getString("lbJoinTime"));
                    bean.setProcessID(jsonObject.getString("ProcessID"));
                    // Only the first HolidayInfo entry is read. An empty array makes get(0) throw
                    // JSONException, which leaves the later leave fields unset.
                    JSONObject holidayObj = (JSONObject) jsonObject.getJSONArray("HolidayInfo").get(0);
                    // The day count is suffixed for display, so an AllDays of "3" is stored as
                    // "3天".
                    bean.setLeaveDays(holidayObj.getString("AllDays") + "天");
                    bean.setContact(holidayObj.getString("LinkInfo"));
                    // Keeps the date part: "yyyy-MM-dd HH:mm" becomes "yyyy-MM-ddHH:mm" once
                    // spaces are removed, then "yyyy-MM-dd". A value shorter than 10 characters
                    // throws StringIndexOutOfBoundsException, which the catch below handles.
                    bean.setLeaveStartTime(holidayObj.getString("StartTime").trim().replaceAll(" ", "").substring(0, 10));
                    bean.setLeaveEndTime(holidayObj.getString("EndTime").trim().replaceAll(" ", "").substring(0, 10));
                    bean.setReason(holidayObj.getString("Destination"));
                    JSONArray jsonArray = jsonObject.getJSONArray("divSuggestion");
                    // The history list is replaced only when divSuggestion has entries. Otherwise
                    // the bean keeps whatever list it already held.
                    if (jsonArray.length() != 0) {
                        List<ShiJiaApplyCheckFormBean.CheckRecord> checkRecordList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject recordObj = (JSONObject) jsonArray.get(i);
                            ShiJiaApplyCheckFormBean.CheckRecord checkRecord = new ShiJiaApplyCheckFormBean.CheckRecord();
                            checkRecord.setApproverName(recordObj.getString("ApproveEmpName"));
                            // The same cut to the first 10 characters applies to each record's
                            // CreateTime, and one short value ends the loop through the catch
                            // below.
                            checkRecord.setCheckData(recordObj.getString("CreateTime").trim().replaceAll(" ", "").substring(0, 10));
                            checkRecord.setResult(recordObj.getString("Suggestion"));
                            checkRecordList.add(checkRecord);
                        }
                        bean.setCheckRecordList(checkRecordList);
                    }
                } catch (JSONException | StringIndexOutOfBoundsException e) {
                }
                // This call comes after the try, so the view receives the bean even when parsing
                // stopped partway, holding only the fields set before the error.
                mView.setCheckFormInfo(bean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Step 15 (cmd BackInfo) is a POST carrying the fixed suggestion "1"/"同意", the department and
     * the WfJson. The WfJson depends on flags that getProcessInfo stored.
     */
    public void sendBack(final ShiJiaApplyCheckFormBean bean) {
        OkHttpUtils.post().url("https://moa.mobileoffice.example/mo/information/qingxiaojiathree.gsp").addParams("params.index", "15").addParams("params.cmd", "BackInfo").addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode()).addParams("params.InstanceID", bean.getInstanceID()).addParams("params.ProcessID", bean.getProcessID()).addParams("params.HolidayTask", bean.getHolidayTaskID()).addParams("params.rbtSuggest", "1").addParams("params.txtSuggest", "同意").addParams("params.hdOrgName", bean.getDepartment()).addParams("params.WfJson", createWfJson(bean)).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "休假审批F15：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The selectInstanceID returned here becomes params.queryInstanceID in step
                    // 16, so the confirm step cannot run before this reply.
                    bean.setSelectInstanceID(jsonObject.getString("selectInstanceID"));
                    //回退确认接口F16
                    sendBackConfirm(bean);
                } catch (JSONException e) {
                    // A step 15 reply that cannot be parsed is reported as a failed send-back
                    // through the same callback that step 16 uses.
                    mView.commitF16After(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Private and reached only from sendBack after step 15 succeeds. It reports true or false to
     * the view through commitF16After.
     */
    private void sendBackConfirm(final ShiJiaApplyCheckFormBean bean) {
        OkHttpUtils.post().url("https://moa.mobileoffice.example/mo/information/qingxiaojiathree.gsp").addParams("params.index", "16").addParams("params.cmd", "Back").addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode()).addParams("params.InstanceID", bean.getInstanceID()).addParams("params.queryInstanceID", bean.getSelectInstanceID()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "事假审批F16：" + response);
                // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                // a reply, or one that is not JSON, fails like a request error.
                try {
                    // optString yields "" when exInfo is absent, so any JSON object without that
                    // key, or with it empty, counts as success.
                    if (new JSONObject(response).optString("exInfo").isEmpty()) {
                        mView.commitF16After(true);
                        return;
                    }
                } catch (JSONException e) {
                }
                mView.commitF16After(false);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.commitF16After(false);
            }
        });
    }

    /**
     * The dialog is shown before the request, and both onResponse and onError dismiss it. Step 14
     * (cmd approve) sends the fixed suggestion "1"/"同意" together with the WfJson.
     */
    public void commitF14(final ShiJiaApplyCheckFormBean bean) {
        mView.showDialog();
        OkHttpUtils.post().url("https://moa.mobileoffice.example/mo/information/qingxiaojiathree.gsp").addParams("params.index", "14").addParams("params.cmd", "approve").addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode()).addParams("params.HolidayTask", bean.getHolidayTaskID()).addParams("params.InstanceID", bean.getInstanceID()).addParams("params.WfJson", createWfJson(bean)).addParams("params.rbtSuggest", "1").addParams("params.txtSuggest", "同意").addParams("params.hdOrgName", bean.getDepartment()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                mView.dismiss();
                Log.w(TAG, "审批同意F14：" + response);
                try {
                    // A plain substring test on the raw text runs before any JSON parse. A reply
                    // containing the quoted key "Redirect" means approval is finished, and the
                    // view is told at once.
                    if (response.contains("\"Redirect\"")) {
                        //审批完成
                        mView.commitF8After(true);
                        return;
                    } else {
                        //审批未完成需要一系列操作后拼接json（组合传入下级处理人）
                        JSONObject jsonObject = new JSONObject(response);
                        // These three ids are what createNextJson sends later in commitF8, so
                        // commitF8 relies on this branch having run.
                        bean.setTaskID(jsonObject.getString("hfTaskID"));
                        bean.setLastTaskID(jsonObject.getString("hfLastTaskID"));
                        bean.setTaskMode(jsonObject.getString("hfTaskMode"));
                    }
                    // The raw response is passed along with the bean so the view can build the
                    // next-handler choice from it.
                    mView.showConfirmDealMember(bean, response);
                } catch (JSONException e) {
                    // Parse failures in step 14 are reported through commitF8After, the same
                    // callback used for step 8 and for a finished approval.
                    mView.commitF8After(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismiss();
            }
        });
    }

    /**
     * Step 17 (cmd DisposeProcess) goes to a different endpoint with the fixed suggestion "不同意".
     * The reply is only logged, and no view method is called.
     */
    public void commitF17(final ShiJiaApplyCheckFormBean bean) {
        OkHttpUtils.post().url("https://moa.mobileoffice.example/mo/information/qingxiaojiafour.gsp").addParams("params.index", "17").addParams("params.cmd", "DisposeProcess").addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode()).addParams("params.HolidayTask", bean.getHolidayTaskID()).addParams("params.txtSuggest", "不同意").addParams("params.hdOrgName", bean.getDepartment()).addParams("params.InstanceID", bean.getInstanceID()).addParams("params.WfJson", createWfJson(bean)).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "不同意F17：" + response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Step 8 (cmd Next) takes empNo from the bean's trimmed user code, whereas the other steps use
     * the AppSetting user. It also sends ProcessID from step 10 and the NextJson.
     */
    public void commitF8(final ShiJiaApplyCheckFormBean bean) {
        OkHttpUtils.post().url("https://moa.mobileoffice.example/mo/information/qingxiaojiatwo.gsp").addParams("params.index", "8").addParams("params.cmd", "Next").addParams("params.empNo", bean.getUserCode().trim()).addParams("params.ProcessID", bean.getProcessID()).addParams("params.InstanceID", bean.getInstanceID()).addParams("params.NextJson", createNextJson(bean)).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "审批同意F8：" + response);
                // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                // a reply, or one that is not JSON, fails like a request error.
                try {
                    if (new JSONObject(response).optString("exInfo").isEmpty()) {
                        mView.commitF8After(true);
                        return;
                    }
                } catch (JSONException e) {
                }
                mView.commitF8After(false);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.commitF8After(false);
            }
        });
    }


    /**
     * Builds params.WfJson from the bean. LinkedHashMap keeps the insertion order, so the keys
     * serialize in the order listed, and the step 12 keys, including the capitalized
     * "CT_SLModel1", are reused as received. The last two entries come from the bean's own user
     * fields, not from step 12. A default Gson leaves out entries whose value is null.
     */
    private String createWfJson(ShiJiaApplyCheckFormBean formBean) {
        Map<String, String> json = new LinkedHashMap<>();
        json.put("Ct_ApproveUserID", formBean.getApproveUserCode());
        json.put("Ct_ApproveUserName", formBean.getApproveUserName());
        json.put("Ct_IsNeedDeptManage", formBean.getNeedDeptManage());
        json.put("Ct_IsNeedDirector", formBean.getNeedDirector());
        json.put("Ct_IsNeedHrLeader", formBean.getNeedHrLeader());
        json.put("Ct_IsNeedHrManager", formBean.getNeedHrManager());
        json.put("Ct_IsNeedMiddleManage", formBean.getNeedMiddleManage());
        json.put("Ct_IsNeedPresident", formBean.getNeedPresident());
        json.put("Ct_IsNeedResCenter", formBean.getNeedResCenter());
        json.put("Ct_IsNeedResDept", formBean.getNeedResDept());
        json.put("Ct_IsNeedResDirector", formBean.getNeedResDirector());
        json.put("Ct_IsNeedSubPresident", formBean.getNeedSubPresident());
        json.put("Ct_SelectModel", formBean.getSelectModel());
        json.put("Ct_SLID1", formBean.getSlID());
        json.put("CT_SLModel1", formBean.getSlModel());
        json.put("Ct_SLName1", formBean.getSlName());
        json.put("Ct_UserID", formBean.getUserCode());
        json.put("Ct_UserName", formBean.getName());
        Gson gson = new Gson();
        return gson.toJson(json);
    }

    /**
     * Combines the approver code from step 12 (as lbUid) with the three task ids stored by
     * commitF14 into one JSON object, and logs it before returning.
     */
    private String createNextJson(ShiJiaApplyCheckFormBean formBean) {
        Map<String, String> json = new LinkedHashMap<>();
        json.put("lbUid", formBean.getApproveUserCode());
        json.put("hfTaskID", formBean.getTaskID());
        json.put("hfLastTaskID", formBean.getLastTaskID());
        json.put("hfTaskMode", formBean.getTaskMode());
        Gson gson = new Gson();
        String nextJson = gson.toJson(json);
        Log.w(TAG, "NextJson: " + nextJson);
        return nextJson;
    }

}
