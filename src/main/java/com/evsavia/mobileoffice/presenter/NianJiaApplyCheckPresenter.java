/*
 * Drives the approval of one leave application: it loads the workflow and form data, then sends an
 * approve, reject or send-back decision and reports each step to the view. getProcessInfo must run
 * first. Its reply fills the workflow settings on a NianJiaApplyCheckFormBean and starts
 * getCheckFormInfo, which adds the applicant and leave details and shows the form. Later calls
 * share that bean: createWfJson reads fields from both loads, commitF14 stores task ids that
 * commitF8 needs, and sendBack stores the id that sendBackConfirm sends. A failed request or a
 * reply that cannot be parsed leads to mView.dismiss().
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.modle.NianJiaApplyCheckFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.INianJiaApplyCheckView;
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

public class NianJiaApplyCheckPresenter {

    private static final String TAG = "NianJiaCheckPresenter";
    /**
     * Set once in the constructor; it receives every result and every dismiss from this class.
     */
    private INianJiaApplyCheckView mView;

    public NianJiaApplyCheckPresenter(INianJiaApplyCheckView view) {
        this.mView = view;
    }

    /**
     * First load. It requests the workflow data for the application named by instanceID and, on
     * success, chains into getCheckFormInfo.
     */
    public void getProcessInfo(final String instanceID) {
        // AppSetting must already hold a user bean here, because its user code is read while the
        // request is built, before anything is sent.
        OkHttpUtils.get()
                .url("https://office.example/mo/information/qingxiaojiathree.gsp")
                .addParams("params.index", "12")
                .addParams("params.cmd", "WfImg")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.InstanceID", instanceID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "休假审批F12：" + response);
                        try {
                            // A new bean is made on each call, and instanceID is copied onto it
                            // because the later requests send it back.
                            NianJiaApplyCheckFormBean bean = new NianJiaApplyCheckFormBean();
                            bean.setInstanceID(instanceID);
                            JSONObject object = new JSONObject(response);
                            // HolidayTaskID is sent by getCheckFormInfo, sendBack, commitF14 and
                            // commitF17. The Ct_ and CT_ values that follow are sent back by
                            // createWfJson under the same keys.
                            bean.setHolidayTaskID(object.getString("HolidayTaskID"));
                            bean.setApproveUserID(object.getString("Ct_ApproveUserID"));
                            bean.setApproveUserName(object.getString("Ct_ApproveUserName"));
                            bean.setNeedDeptManager(object.getString("Ct_IsNeedDeptManage"));
                            bean.setNeedDirector(object.getString("Ct_IsNeedDirector"));
                            bean.setNeedHrLeader(object.getString("Ct_IsNeedHrLeader"));
                            bean.setNeedHrManager(object.getString("Ct_IsNeedHrManager"));
                            bean.setNeedMiddleManager(object.getString("Ct_IsNeedMiddleManage"));
                            bean.setNeedPresident(object.getString("Ct_IsNeedPresident"));
                            bean.setNeedResCenter(object.getString("Ct_IsNeedResCenter"));
                            bean.setNeedResDept(object.getString("Ct_IsNeedResDept"));
                            bean.setNeedResDirector(object.getString("Ct_IsNeedResDirector"));
                            bean.setNeedSubPresident(object.getString("Ct_IsNeedSubPresident"));
                            bean.setSelectModel(object.getString("Ct_SelectModel"));
                            bean.setSlModel(object.getString("CT_SLModel1"));
                            bean.setSlName(object.getString("Ct_SLName1"));
                            bean.setSlID(object.getString("Ct_SLID1"));
                            // The second request needs HolidayTaskID and InstanceID from this
                            // response. If any key above is missing, it is never made and the view
                            // is dismissed.
                            getCheckFormInfo(bean);

                        } catch (JSONException e) {
                            mView.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }
                });

    }


    /**
     * Second load, started from getProcessInfo's reply. It sends the HolidayTaskID and InstanceID
     * stored by that load, plus params.HolidayType 1, and adds the applicant, leave and
     * approval-history fields to the same bean. The bean is changed in place, so fields set before
     * a parse failure stay on it.
     */
    public void getCheckFormInfo(final NianJiaApplyCheckFormBean bean) {
        OkHttpUtils.get()
                .url("https://office.example/mo/information/qingxiaojiatwo.gsp")
                .addParams("params.index", "10")
                .addParams("params.cmd", "doWait")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayType", "1")
                .addParams("params.HolidayTask", bean.getHolidayTaskID())
                .addParams("params.InstanceID", bean.getInstanceID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "休假审批F10：" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // The code and name read here are what createWfJson sends as Ct_UserID
                            // and Ct_UserName, and commitF8 sends the code as params.empNo.
                            bean.setUserCode(object.getString("Ct_UserID").trim());
                            bean.setName(object.getString("lbUserName").trim());
                            bean.setDepartment(object.getString("lbUserDept").trim());
                            bean.setPost(object.getString("lbPosition"));
                            bean.setJoinWorkTime(object.getString("lbWorkTime"));
                            bean.setJoinCompanyTime(object.getString("lbJoinTime"));
                            bean.setApplyTime(object.getString("lbApplyTime"));
                            bean.setWorkAge(object.getString("lbWorkYear"));
                            JSONArray employeeArray = object.getJSONArray("Employee");
                            JSONObject employeeObj = (JSONObject) employeeArray.get(0);
                            // Two values are joined into one display string. For example,
                            // lbSickDays "3" and lbFillDays "1" give "3 已冲抵1天".
                            bean.setAddUpDays(object.getString("lbSickDays").trim() + " 已冲抵" + object.getString("lbFillDays").trim() + "天");
                            bean.setMaternity(object.getString("lbUsedBirthH").trim());

                            // Only the first element of HolidayInfo and of rbDaysInfo is read. An
                            // empty array makes get(0) throw JSONException, which dismisses the
                            // view.
                            JSONArray holidayArray = object.getJSONArray("HolidayInfo");
                            JSONObject holidayObj = (JSONObject) holidayArray.get(0);
                            bean.setContact(holidayObj.getString("LinkInfo"));
                            JSONArray daysInfoArray = object.getJSONArray("rbDaysInfo");
                            JSONObject daysInfoObj = (JSONObject) daysInfoArray.get(0);
                            // lbWorkYear must be an integer followed by 年. For example, "12年"
                            // becomes 12. Text that is not a number throws NumberFormatException,
                            // which the catch below also handles.
                            int workYears = Integer.valueOf(object.getString("lbWorkYear").replace("年", ""));
                            String key = "";

                            // Picks which rbDaysInfo entry holds the leave allowance. For example,
                            // 9 years gives key "5", 15 gives "10" and 20 gives "15", and
                            // setLeaveDays then gets the value stored under that key.
                            if (workYears <= 9) {
                                key = "5";
                            } else if (10 <= workYears && workYears <= 19) {
                                key = "10";
                            } else if (workYears > 19) {
                                key = "15";
                            }

                            if (!key.isEmpty()) {
                                bean.setLeaveDays(daysInfoObj.getString(key));
                            }

                            // Spaces are removed before the cut, so a value shaped like
                            // "yyyy-MM-dd HH:mm" keeps only its yyyy-MM-dd part. A value shorter
                            // than 10 characters throws StringIndexOutOfBoundsException, which is
                            // caught below.
                            bean.setStartTime(holidayObj.getString("StartTime").trim().replaceAll(" ", "").substring(0, 10));
                            bean.setEndTime(holidayObj.getString("EndTime").trim().replaceAll(" ", "").substring(0, 10));
                            // AllDays is wrapped for display, so 3 becomes "共计 3 天".
                            bean.setLeaveTime("共计 " + holidayObj.getString("AllDays") + " 天");
                            bean.setRemark(holidayObj.getString("OtherInfo").trim());

                            // optJSONArray gives null for a missing key or a value that is not an
                            // array. An application with no approval history therefore skips the
                            // loop, and setCheckRecordList is not called.
                            JSONArray divSuggestion = object.optJSONArray("divSuggestion");
                            if (divSuggestion != null && divSuggestion.length() != 0) {
                                List<NianJiaApplyCheckFormBean.CheckRecord> checkRecordList = new ArrayList<>();
                                for (int i = 0; i < divSuggestion.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) divSuggestion.get(i);
                                    NianJiaApplyCheckFormBean.CheckRecord checkRecord = new NianJiaApplyCheckFormBean.CheckRecord();
                                    checkRecord.setApproverName(jsonObject.getString("ApproveEmpName"));
                                    // CreateTime gets the same space removal and 10-character cut
                                    // as the holiday dates.
                                    checkRecord.setCheckData(jsonObject.getString("CreateTime").trim().replaceAll(" ", "").substring(0, 10));
                                    checkRecord.setResult(jsonObject.getString("Suggestion"));
                                    checkRecordList.add(checkRecord);
                                }

                                bean.setCheckRecordList(checkRecordList);
                            }

                            // ProcessID is sent later by sendBack and commitF8.
                            bean.setProcessID(object.getString("ProcessID"));
                            bean.setIsSelect(object.getString("IsSelect"));

                        } catch (JSONException | NumberFormatException | StringIndexOutOfBoundsException e) {
                            mView.dismiss();
                            return;
                        }
                        // This is called only when parsing finished. If it stopped partway the
                        // view is dismissed instead.
                        mView.setCheckFormInfo(bean);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }
                });
    }

    /**
     * First step of sending the application back. It posts rbtSuggest 1 and txtSuggest "同意", the
     * department read in getCheckFormInfo as hdOrgName, and the workflow JSON. The reply's People
     * value is passed to commitF15After along with the bean.
     */
    public void sendBack(final NianJiaApplyCheckFormBean bean) {
        OkHttpUtils.post()
                .url("https://office.example/mo/information/qingxiaojiathree.gsp")
                .addParams("params.index", "15")
                .addParams("params.cmd", "BackInfo")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.InstanceID", bean.getInstanceID())
                .addParams("params.ProcessID", bean.getProcessID())
                .addParams("params.HolidayTask", bean.getHolidayTaskID())
                .addParams("params.rbtSuggest", "1")
                .addParams("params.txtSuggest", "同意")
                .addParams("params.hdOrgName", bean.getDepartment())
                .addParams("params.WfJson", createWfJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "休假审批F15：" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // sendBackConfirm reads this from the bean as params.queryInstanceID,
                            // so sendBack must get a parsed reply before the confirm step is sent.
                            bean.setSelectInstanceID(object.getString("selectInstanceID"));
                            mView.commitF15After(bean, object.getString("People"));

                        } catch (JSONException e) {
                            mView.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }
                });
    }

    /**
     * Second step of the send-back. It posts the instance id together with the queryInstanceID
     * stored by sendBack's reply, and reports success through commitF16After(true).
     */
    public void sendBackConfirm(final NianJiaApplyCheckFormBean bean) {
        OkHttpUtils.post()
                .url("https://office.example/mo/information/qingxiaojiathree.gsp")
                .addParams("params.index", "16")
                .addParams("params.cmd", "Back")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.InstanceID", bean.getInstanceID())
                .addParams("params.queryInstanceID", bean.getSelectInstanceID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "年假审批F16：" + response);
                        // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                        // a reply, or one that is not JSON, fails like a request error.
                        try {
                            // optString returns an empty string when exInfo is absent, so a JSON
                            // reply without that key counts as success.
                            if (new JSONObject(response).optString("exInfo").isEmpty()) {
                                mView.commitF16After(true);
                                return;
                            }
                        } catch (JSONException e) {
                        }
                        mView.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }
                });
    }

    /**
     * Approves the application. It shows the progress dialog first and sends the logged-in user's
     * institution name as params.hdOrgName, where sendBack and commitF17 send the department from
     * the form. A reply that contains Redirect finishes the approval; any other reply supplies the
     * task ids that commitF8 needs.
     */
    public void commitF14(final NianJiaApplyCheckFormBean bean) {
        mView.showDialog();
        OkHttpUtils.post()
                .url("https://office.example/mo/information/qingxiaojiathree.gsp")
                .addParams("params.index", "14")
                .addParams("params.cmd", "approve")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayTask", bean.getHolidayTaskID())
                .addParams("params.InstanceID", bean.getInstanceID())
                .addParams("params.WfJson", createWfJson(bean))
                .addParams("params.rbtSuggest", "1")
                .addParams("params.txtSuggest", "同意")
                .addParams("params.hdOrgName", AppSetting.getInstance().getUserbean().getInstitutionname())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog opened above is dismissed before the reply is examined. It
                        // therefore closes even when parsing fails, and in that case no other view
                        // method is called.
                        mView.dismiss();
                        Log.w(TAG, "审批同意F14：" + response);
                        // 尝试解析json
                        try {
                            // This is a plain text search on the raw body, done before any JSON
                            // parsing, so a quoted "Redirect" anywhere in the reply matches.
                            if (response.contains("\"Redirect\"")) {
                                // 响应中含有Redirect时，直接按提交完成处理
                                mView.commitF8After(true);
                            } else {
                                JSONObject object = new JSONObject(response);
                                // The three task fields are kept on the bean because
                                // createNextJson reads them when commitF8 runs. The raw reply also
                                // goes to showConfirmDealMember.
                                bean.setTaskID(object.getString("hfTaskID"));
                                bean.setLastTaskID(object.getString("hfLastTaskID"));
                                bean.setTaskMode(object.getString("hfTaskMode"));
                                mView.showConfirmDealMember(bean, response);
                            }


                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }
                });
    }

    /**
     * Rejects the application with the fixed suggestion "不同意", the department read in
     * getCheckFormInfo and the workflow JSON. It posts to qingxiaojiafour.gsp rather than to the
     * pages the other calls use.
     */
    public void commitF17(final NianJiaApplyCheckFormBean bean) {
        OkHttpUtils.post()
                .url("https://office.example/mo/information/qingxiaojiafour.gsp")
                .addParams("params.index", "17")
                .addParams("params.cmd", "DisposeProcess")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayTask", bean.getHolidayTaskID())
                .addParams("params.txtSuggest", "不同意")
                .addParams("params.hdOrgName", bean.getDepartment())
                .addParams("params.InstanceID", bean.getInstanceID())
                .addParams("params.WfJson", createWfJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "不同意F17：" + response);
                        // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                        // a reply, or one that is not JSON, fails like a request error.
                        try {
                            // Same exInfo test as sendBackConfirm; success is reported through
                            // commitF17After(true).
                            if (new JSONObject(response).optString("exInfo").isEmpty()) {
                                mView.commitF17After(true);
                                return;
                            }
                        } catch (JSONException e) {
                        }
                        mView.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }
                });

    }

    /**
     * Sends the Next step that follows a commitF14 reply without Redirect. params.empNo here is
     * the user code read in getCheckFormInfo, not the logged-in user from AppSetting. NextJson
     * carries the task ids stored by commitF14, so a commitF14 reply must have been parsed first.
     */
    public void commitF8(final NianJiaApplyCheckFormBean bean) {
        OkHttpUtils.post()
                .url("https://office.example/mo/information/qingxiaojiatwo.gsp")
                .addParams("params.index", "8")
                .addParams("params.cmd", "Next")
                .addParams("params.empNo", bean.getUserCode())
                .addParams("params.ProcessID", bean.getProcessID())
                .addParams("params.InstanceID", bean.getInstanceID())
                .addParams("params.NextJson", createNextJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "审批同意F8：" + response);
                        // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                        // a reply, or one that is not JSON, fails like a request error.
                        try {
                            // Success goes to commitF8After(true), the same callback commitF14
                            // uses for a Redirect reply.
                            if (new JSONObject(response).optString("exInfo").isEmpty()) {
                                mView.commitF8After(true);
                                return;
                            }
                        } catch (JSONException e) {
                        }
                        mView.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }
                });

    }

    /**
     * Serialises the workflow settings from getProcessInfo, plus the user code and name from
     * getCheckFormInfo, into one JSON object. LinkedHashMap keeps insertion order, so the keys
     * appear in the JSON in the order listed. sendBack, commitF14 and commitF17 call this, so both
     * loads must have filled the bean first.
     */
    private String createWfJson(NianJiaApplyCheckFormBean bean) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("Ct_ApproveUserID", bean.getApproveUserID());
        map.put("Ct_ApproveUserName", bean.getApproveUserName());
        map.put("Ct_IsNeedDeptManage", bean.getNeedDeptManager());
        map.put("Ct_IsNeedDirector", bean.getNeedDirector());
        map.put("Ct_IsNeedHrLeader", bean.getNeedHrLeader());
        map.put("Ct_IsNeedHrManager", bean.getNeedHrManager());
        map.put("Ct_IsNeedMiddleManage", bean.getNeedMiddleManager());
        map.put("Ct_IsNeedPresident", bean.getNeedPresident());
        map.put("Ct_IsNeedResCenter", bean.getNeedResCenter());
        map.put("Ct_IsNeedResDept", bean.getNeedResDept());
        map.put("Ct_IsNeedResDirector", bean.getNeedResDirector());
        map.put("Ct_IsNeedSubPresident", bean.getNeedSubPresident());
        map.put("Ct_SelectModel", bean.getSelectModel());
        map.put("Ct_SLID1", bean.getSlID());
        map.put("CT_SLModel1", bean.getSlModel());
        map.put("Ct_SLName1", bean.getSlName());
        map.put("Ct_UserID", bean.getUserCode());
        map.put("Ct_UserName", bean.getName());
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    private String createF14WfJson(NianJiaApplyCheckFormBean bean) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("Ct_ApproveUserID", AppSetting.getInstance().getUserbean().getUsercode());
        map.put("Ct_ApproveUserName", AppSetting.getInstance().getUserbean().getName().trim());
        map.put("Ct_IsNeedDeptManage", bean.getNeedDeptManager());
        map.put("Ct_IsNeedDirector", bean.getNeedDirector());
        map.put("Ct_IsNeedHrLeader", bean.getNeedHrLeader());
        map.put("Ct_IsNeedHrManager", bean.getNeedHrManager());
        map.put("Ct_IsNeedMiddleManage", bean.getNeedMiddleManager());
        map.put("Ct_IsNeedPresident", bean.getNeedPresident());
        map.put("Ct_IsNeedResCenter", bean.getNeedResCenter());
        map.put("Ct_IsNeedResDept", bean.getNeedResDept());
        map.put("Ct_IsNeedResDirector", bean.getNeedResDirector());
        map.put("Ct_IsNeedSubPresident", bean.getNeedSubPresident());
        map.put("Ct_SelectModel", bean.getSelectModel());
        map.put("Ct_SLID1", bean.getSlID());
        map.put("CT_SLModel1", bean.getSlModel());
        map.put("Ct_SLName1", bean.getSlName());
        map.put("Ct_UserID", bean.getUserCode());
        map.put("Ct_UserName", bean.getName());
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Builds the NextJson for commitF8. lbUid is the approver id from getProcessInfo, and the
     * three task fields come from the commitF14 reply. LinkedHashMap keeps the keys in the order
     * they are put.
     */
    private String createNextJson(NianJiaApplyCheckFormBean bean) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("lbUid", bean.getApproveUserID());
        map.put("hfTaskID", bean.getTaskID());
        map.put("hfLastTaskID", bean.getLastTaskID());
        map.put("hfTaskMode", bean.getTaskMode());
        Gson gson = new Gson();
        String nextJson = gson.toJson(map);
        Log.w(TAG, "NextJson: " + nextJson);
        return nextJson;
    }

}
