/*
 * Re-submits an annual-leave request through a chain of server calls that share one
 * NianJiaReApplyFormBean. getApplyFormInfo reads the existing instance into a new bean, hands it
 * to the view, then calls commitLeaveTimeInfo at once. That call has the server count the days
 * between the stored dates, writes the route flags, day total and usable days into the same bean,
 * and calls the view's comitApplyTime. commitApplyFormInfo then posts workflow and form JSON built
 * from the bean and stores the returned task IDs, which commitNextInfo sends along with the
 * approver code. Neither load call stores the instance ID or the approver in the bean, yet the
 * later calls read both from it. Transport errors and parse failures end in the view's dismiss.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsavia.mobileoffice.modle.NianJiaReApplyFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.INianJiaReApplyView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <log>
 * 年假再次申请流程
 * </log>
 */
public class NianJiaReApplyPresenter {

    /**
     * The view that receives each step's result; every call to it comes from an asynchronous
     * callback.
     */
    private INianJiaReApplyView mApplyView;
    private String TAG = "NianJiaApplyPresenter";

    public NianJiaReApplyPresenter(INianJiaReApplyView iLeaveView) {
        this.mApplyView = iLeaveView;
    }

    /**
     * 查询指定流程实例的申请信息，保存在申请框bean表中，为流程提交作参数
     *
     * @param InstanceID
     */
    public void getApplyFormInfo(String InstanceID) {

        OkHttpUtils.get().url("https://moa.example/mo/information/qingxiaojiatwo.gsp")
                .addParams("params.index", "10")
                .addParams("params.cmd", "doWait")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayType", "1")
                .addParams("params.HolidayTask", "10")
                .addParams("params.InstanceID", InstanceID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mApplyView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "休假审批F10：" + response);
                        try {
                            //api:主信息承载对象
                            NianJiaReApplyFormBean bean = new NianJiaReApplyFormBean();
                            JSONObject object = new JSONObject(response);

                            // Only the first Employee entry is used, for LayLevel. An empty or
                            // missing Employee array throws JSONException and dismisses the view
                            // before the bean is shown.
                            JSONObject employeeObject = (JSONObject) object.getJSONArray("Employee").get(0);

                            //<log>divSuggestion信息提取</log>
                            if (object.has("divSuggestion")) {
                                // The array is read again by Gson into DivSuggestion objects. An
                                // empty array leaves the list unset; a divSuggestion value that is
                                // not an array throws JSONException and ends in dismiss.
                                if ((object.getJSONArray("divSuggestion")).length() > 0) {
                                    Gson gson = new Gson();
                                    List<NianJiaReApplyFormBean.DivSuggestion> listDivSuggestion = gson.
                                            fromJson(object.getJSONArray("divSuggestion").
                                                    toString(), new TypeToken<ArrayList<NianJiaReApplyFormBean.DivSuggestion>>() {
                                            }.getType());
                                    bean.setDivSuggestionList(listDivSuggestion);
                                }
                            }

                            //<log>获取HolidayInfo信息</log>
                            JSONObject HolidayInfoObject = (JSONObject)
                                    (object.getJSONArray("HolidayInfo").get(0));

                            //<log>数据赋值</log>
                            bean.setUserCode(object.getString("Ct_UserID").trim());
                            // These applicant fields, like Ct_UserID just above, are trimmed. Any
                            // missing key throws JSONException, so the view is dismissed and never
                            // receives the bean.
                            bean.setName(object.getString("lbUserName").trim());
                            bean.setDepartment(object.getString("lbUserDept").trim());
                            bean.setPost(object.getString("lbPosition").trim());
                            bean.setWorkAge(object.getString("lbWorkYear").trim());
                            bean.setJoinCompanyTime(object.getString("lbJoinTime").trim());
                            bean.setJoinWorkTime(object.getString("lbWorkTime").trim());
                            bean.setApplyTime(object.getString("lbApplyTime").trim());
                            bean.setAddUpLeaveDays(object.getString("lbFillDays").trim());
                            bean.setLbSickDays(object.getString("lbSickDays").trim());
                            // ProcessID is stored trimmed here, then replaced again below.
                            bean.setProcessID(object.getString("ProcessID").trim());
                            bean.setOrgID(object.getString("OrgNO").trim());
                            bean.setEmployeeLevel(employeeObject.getInt("LayLevel"));
                            bean.setMaternity(object.getString("lbUsedBirthH").trim());

                            bean.setRealApplyDayNum(HolidayInfoObject.getString("AllDays").trim());
                            bean.setLeaveType(HolidayInfoObject.getString("HolidayType").trim());
                            // Keeps only the last character of rbtSuggest, trimmed, so "ab1" gives
                            // "1". An empty rbtSuggest makes substring(-1) throw
                            // StringIndexOutOfBoundsException, which ends in dismiss.
                            bean.setRbtSuggest(object.getString("rbtSuggest").substring(object.getString("rbtSuggest").length() - 1).trim());
                            // This CanUseDays is replaced by the server's value when
                            // commitLeaveTimeInfo succeeds.
                            bean.setCanUseDays(HolidayInfoObject.getString("CanUseDays").trim());
                            bean.setReMark(HolidayInfoObject.getString("OtherInfo").trim());
                            bean.setDestination(HolidayInfoObject.getString("Destination").trim());
                            bean.setContact(HolidayInfoObject.getString("LinkInfo").trim());
                            // These yyyy-MM-dd start and end dates are what commitLeaveTimeInfo
                            // sends as StartDate and EndDate.
                            bean.setLeaveStartTime(HolidayInfoObject.getString("StartTime").trim().replaceAll(" ", "").substring(0, 10));
                            bean.setLeaveEndTime(HolidayInfoObject.getString("EndTime").trim().replaceAll(" ", "").substring(0, 10));
                            // Overwrites the trimmed ProcessID set above with the raw string, so
                            // this untrimmed value is what the later requests send.
                            bean.setProcessID(object.getString("ProcessID"));

                            // The view gets the bean before the day count runs;
                            // commitLeaveTimeInfo then changes this same object.
                            mApplyView.setReApplyFormInfo(bean);
                            //自动计算刷新访问
                            commitLeaveTimeInfo(bean);
                        } catch (JSONException | StringIndexOutOfBoundsException e) {
                            mApplyView.dismiss();
                        }
                    }
                });
    }

    /**
     * 计算请假天数，获取审批流程参数
     */
    public void commitLeaveTimeInfo(NianJiaReApplyFormBean bean) {
        // Counts the days for the bean's dates. Unlike commitApplyFormInfo, the employee number
        // here is the signed-in user from AppSetting, and HolidayType is fixed at "1" rather than
        // read from the bean.
        OkHttpUtils.post().url("https://moa.example/mo/information/qingxiaojia.gsp")
                .addParams("params.index", "4")
                .addParams("params.cmd", "CountDay")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayType", "1")
                .addParams("params.StartDate", bean.getLeaveStartTime())
                .addParams("params.EndDate", bean.getLeaveEndTime())
                .addParams("params.ProcessID", bean.getProcessID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mApplyView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("hh", "信息=" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Every value comes from the nested "value" object. A missing key
                            // throws partway through, so the setters that already ran stay applied
                            // to the bean even though the view is dismissed.
                            JSONObject value = object.getJSONObject("value");

                            bean.setSelectUserMode(value.getString("SelectUserMode"));
                            // This is the server-counted total; createFormJson sends it as both
                            // rbDaysInfo and hdAllDays.
                            bean.setLeaveDays(value.getString("AllDays"));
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
                            // Replaces the CanUseDays read from HolidayInfo in getApplyFormInfo.
                            bean.setCanUseDays(value.getString("CanUseDays"));

                            mApplyView.comitApplyTime(bean);
                        } catch (JSONException e) {
                            mApplyView.dismiss();
                        }

                    }
                });
    }

    /**
     * 流程提交，提交请假表单，获取提交后的各种流程参数，包括TaskID,LastTaskID等
     */
    public void commitApplyFormInfo(final NianJiaReApplyFormBean bean) {
        // Submits the form. empNo is the bean's user code taken from Ct_UserID, not the signed-in
        // user. The usable-days value goes both as the top-level hdCanUseDays parameter and inside
        // FormJson.
        OkHttpUtils.post().url("https://moa.example/mo/information/qingxiaojia.gsp")
                .addParams("params.index", "5")
                .addParams("params.cmd", "SaveProcess")
                .addParams("params.empNo", bean.getUserCode())
                .addParams("params.HolidayType", bean.getLeaveType())
                .addParams("params.ProcessID", bean.getProcessID())
                .addParams("params.InstanceID", bean.getInstanceID())
                .addParams("params.WfJson", createWfJson(bean))
                .addParams("hdCanUseDays", bean.getCanUseDays())
                .addParams("params.FormJson", createFormJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mApplyView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("hh", "5提交年假返回信息=" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // createNextJson later sends these three task values. A reply missing
                            // any of them dismisses the view, and the values already set stay in
                            // the bean.
                            bean.setTaskID(object.getString("hfTaskID"));
                            bean.setLastTaskID(object.getString("hfLastTaskID"));
                            bean.setTaskMode(object.getString("hfTaskMode"));
                            // The view gets both the updated bean and the raw reply text.
                            mApplyView.getLeaderInfo(bean, response);
                        } catch (JSONException e) {
                            mApplyView.dismiss();
                        }
                    }
                });
    }

    /**
     * 流程提交,提交流程数据
     */
    public void commitNextInfo(final NianJiaReApplyFormBean bean) {
        // The final step reuses the task values stored by commitApplyFormInfo; if that call has
        // not succeeded, it sends whatever task fields the bean already holds.
        OkHttpUtils.post().url("https://moa.example/mo/information/qingxiaojiatwo.gsp")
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
                        mApplyView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w("hehe", "onresponse" + response);
                        // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                        // a reply, or one that is not JSON, fails like a request error.
                        try {
                            // optString gives an empty string when exInfo is absent, so a JSON
                            // reply without exInfo counts as accepted, the same as one whose
                            // exInfo is empty.
                            if (new JSONObject(response).optString("exInfo").isEmpty()) {
                                mApplyView.commitApplyFormLater(true);
                                return;
                            }
                        } catch (JSONException e) {
                        }
                        mApplyView.dismiss();
                    }
                });
    }

    private String createWfJson(NianJiaReApplyFormBean bean) {

        // LinkedHashMap keeps insertion order, so Gson writes the keys in the order listed. Three
        // values go in twice under different keys: the approver code as Ct_ApproveUserID and
        // Ct_SLID1, the approver name as Ct_ApproveUserName and Ct_SLName1, and the select mode as
        // Ct_SelectModel and CT_SLModel1.
        Map<String, String> map = new LinkedHashMap<>();

        map.put("Ct_ApproveUserID", bean.getApproverCode().trim());
        map.put("Ct_ApproveUserName", bean.getApproverName().trim());
        // The route flags are the strings commitLeaveTimeInfo copied from the day-count reply.
        map.put("Ct_IsNeedDeptManage", bean.getNeedDeptManage().trim());
        map.put("Ct_IsNeedDirector", bean.getNeedDirector().trim());
        map.put("Ct_IsNeedHrLeader", bean.getNeedHrLeader().trim());
        map.put("Ct_IsNeedHrManager", bean.getNeedHrManager().trim());
        map.put("Ct_IsNeedMiddleManage", bean.getNeedMiddleManage().trim());
        map.put("Ct_IsNeedPresident", bean.getNeedPresident().trim());
        map.put("Ct_IsNeedResCenter", bean.getNeedResCenter().trim());
        map.put("Ct_IsNeedResDept", bean.getNeedResDept().trim());
        map.put("Ct_IsNeedResDirector", bean.getNeedResDirector().trim());
        map.put("Ct_IsNeedSubPresident", bean.getNeedSubPresident().trim());
        map.put("Ct_SelectModel", bean.getSelectUserMode().trim());
        map.put("Ct_SLID1", bean.getApproverCode().trim());

        map.put("CT_SLModel1", bean.getSelectUserMode().trim());
        map.put("Ct_SLName1", bean.getApproverName().trim());
        map.put("Ct_UserID", bean.getUserCode().trim());
        map.put("Ct_UserName", bean.getName().trim());


        Gson gson = new Gson();

        return gson.toJson(map);
    }

    private String createFormJson(NianJiaReApplyFormBean bean) {
        // Unlike createWfJson, these values are not trimmed. The dates are the yyyy-MM-dd forms
        // cut in getApplyFormInfo, and the day totals come from commitLeaveTimeInfo.
        Map<String, String> map = new LinkedHashMap<>();

        map.put("txtLinkInfo", bean.getContact());
        map.put("txtOtherInfo", bean.getReMark());

        map.put("txtSDate", bean.getLeaveStartTime());
        map.put("txtEDate", bean.getLeaveEndTime());
        map.put("rbDaysInfo", bean.getLeaveDays());
        map.put("hdAllDays", bean.getLeaveDays());
        map.put("hdCanUseDays", bean.getCanUseDays());
        map.put("hdOrgNO", bean.getOrgID());
        map.put("Ct_UserID", bean.getUserCode());
        map.put("Ct_UserName", bean.getName());

        Gson gson = new Gson();

        return gson.toJson(map);
    }

    private String createNextJson(NianJiaReApplyFormBean bean) {
        // lbUid carries the approver code, and the three task fields come from the
        // commitApplyFormInfo reply.
        Map<String, String> map = new LinkedHashMap<>();

        map.put("lbUid", bean.getApproverCode());
        map.put("hfTaskID", bean.getTaskID());
        map.put("hfLastTaskID", bean.getLastTaskID());
        map.put("hfTaskMode", bean.getTaskMode());

        Gson gson = new Gson();

        return gson.toJson(map);
    }
}
