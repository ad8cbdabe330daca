/*
 * Runs a leave application as four server steps on the same URL family: getFormInfo opens a new
 * process and fills a ShiJiaApplyFormBean, commitLeaveTimeInfo sends the chosen dates and gets
 * back the day count and approval flags, commitFormInfo saves the form, and commitNextInfo sends
 * it to the chosen approver. One bean instance carries the state between the steps. Each later
 * step sends IDs, flags or task values that an earlier step's success path wrote into the bean, so
 * the calls must run in this order. Every request error or unreadable reply ends in
 * mView.dismiss().
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.modle.ShiJiaApplyFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.IShiJiaApplyView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事假申请方法类
 */
public class ShiJiaApplyPresenter {

    /**
     * Log tag under which each step logs its raw server reply at warn level.
     */
    private static final String TAG = "ShiJiaApplyPresenter";
    /**
     * Set once in the constructor; every callback in this class reports its result or failure to
     * this view.
     */
    private IShiJiaApplyView mView;

    public ShiJiaApplyPresenter(IShiJiaApplyView view) {
        mView = view;
    }

    /**
     * 获取请假申请表单信息
     */
    public void getFormInfo(){
        // GET with the logged-in user's code, so AppSetting must already hold a user bean when
        // this is called; HolidayType and HolidayTask are sent as fixed values.
        OkHttpUtils.get()
                .url("https://office.example/mo/information/qingxiaojia.gsp")
                .addParams("params.index","2")
                .addParams("params.cmd","CreateProcess")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayType","8")
                .addParams("params.HolidayTask","10")
                .build()
                .execute(new StringCallback() {
                    // A network or HTTP failure gives the view no bean, only dismiss.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "事假申请F2：" + response);
                        try {
                            // A fresh bean is built here and handed to the view, which passes it
                            // back into the later steps.
                            ShiJiaApplyFormBean bean = new ShiJiaApplyFormBean();
                            JSONObject object = new JSONObject(response);
                            bean.setUserCode(object.getString("Ct_UserID"));
                            // hdType from the reply becomes leaveType, which the later steps send
                            // as HolidayType in place of the fixed value used here.
                            bean.setLeaveType(object.getString("hdType"));

                            bean.setName(object.getString("Ct_UserName"));
                            bean.setDepartment(object.getString("lbUserDept"));
                            bean.setPost(object.getString("lbPosition"));
                            bean.setWorkAge(object.getString("lbWorkYear"));
                            bean.setWorkTime(object.getString("lbWorkTime"));
                            bean.setJoinCompanyTime(object.getString("lbJoinTime"));
                            bean.setCanUseDays(object.getString("canuseYear"));
                            bean.setCanuseWelfare(object.getString("canuseWelfare"));
                            bean.setApplyTime(object.getString("lbApplyTime"));
                            bean.setAddUpLeaveDays(object.getString("ApplyDaily"));
                            // Level comes from the first element of the Employee array; an empty
                            // array makes get(0) throw JSONException and the view is dismissed.
                            bean.setLevel(((JSONObject)object.getJSONArray("Employee").get(0)).getInt("LayLevel"));

                            // OrgID later goes out in FormJson as hdOrgNO, while ProcessID and
                            // InstanceID are sent by every later step.
                            bean.setOrgID(object.getString("OrgNO"));
                            bean.setProcessID(object.getString("ProcessID"));
                            bean.setInstanceID(object.getString("InstanceID"));

                            // Reached only when every key above is present, since getString throws
                            // on a missing key.
                            mView.setFormInfo(bean);
                        } catch (JSONException e) {
                            mView.dismiss();
                        }
                    }
                });
    }

    /**
     * 提交表单时间数据，获取流程信息及审批人
     */
    public void commitLeaveTimeInfo(final ShiJiaApplyFormBean bean){
        // Needs userCode, leaveType and processID from getFormInfo plus start and end times set by
        // the view; results are written into the same bean that was passed in.
        OkHttpUtils.post()
                .url("https://office.example/mo/information/qingxiaojia.gsp")
                .addParams("params.index","4")
                .addParams("params.cmd","CountDay")
                .addParams("params.empNo",bean.getUserCode())
                .addParams("params.HolidayType",bean.getLeaveType())
                .addParams("params.StartDate",bean.getLeaveStartTime())
                .addParams("params.EndDate",bean.getLeaveEndTime())
                .addParams("params.ProcessID",bean.getProcessID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "事假申请F4：" + response);
                        try {
                            // All fields of this step are read from the nested "value" object, not
                            // the top level.
                            JSONObject value = new JSONObject(response).getJSONObject("value");
                            bean.setSelectUserMode(value.getString("SelectUserMode"));
                            // AllDays is stored as leaveDays, which createFormJson later sends
                            // twice, as rbDaysInfo and hdAllDays.
                            bean.setLeaveDays(value.getString("AllDays"));
                            // The IsNeed* flags are kept as the server's strings and echoed
                            // unchanged into WfJson as Ct_IsNeed* keys.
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

                            // The view gets back the same bean instance it passed in, now carrying
                            // the day count and flags.
                            mView.commitLeaveTimeAfter(bean);
                        } catch (JSONException e) {
                            mView.dismiss();
                        }
                    }
                });
    }

    /**
     * 提交事假表单，获取下一级审批人
     */
    public void commitFormInfo(final ShiJiaApplyFormBean bean){
        // createWfJson and createFormJson run before the request is built, so the view must
        // already have set the leader code and name, contact, remark, reason and use-day values on
        // the bean.
        OkHttpUtils.post()
                .url("https://office.example/mo/information/qingxiaojia.gsp")
                .addParams("params.index","5")
                .addParams("params.cmd","SaveProcess")
                .addParams("params.empNo",bean.getUserCode())
                .addParams("params.HolidayType",bean.getLeaveType())
                .addParams("params.ProcessID",bean.getProcessID())
                .addParams("params.InstanceID",bean.getInstanceID())
                .addParams("params.WfJson",createWfJson(bean))
                .addParams("params.FormJson",createFormJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        Log.w(TAG, "事假申请F5：" + response);
                        try {
                            JSONObject object = new JSONObject(response);

                            // These three task values are only filled here, and createNextJson
                            // needs them for commitNextInfo.
                            bean.setTaskID(object.getString("hfTaskID"));
                            bean.setLastTaskID(object.getString("hfLastTaskID"));
                            bean.setTaskMode(object.getString("hfTaskMode"));

                            // The raw reply is passed along with the bean so the view can read
                            // fields not copied into it.
                            mView.showConfirmDealMember(bean,response);
                        } catch (JSONException e) {
                            mView.dismiss();
                        }
                    }
                });
    }

    /**
     * 确认提交，执行下一级审批
     */
    public void commitNextInfo(ShiJiaApplyFormBean bean){
        // Final step, on a different endpoint. A response is reported as success unless it carries
        // the leave system's refusal or is not JSON.
        OkHttpUtils.post()
                .url("https://office.example/mo/information/qingxiaojiatwo.gsp")
                .addParams("params.index","8")
                .addParams("params.cmd","Next")
                .addParams("params.empNo",bean.getUserCode())
                .addParams("params.ProcessID",bean.getProcessID())
                .addParams("params.InstanceID",bean.getInstanceID())
                .addParams("params.NextJson",createNextJson(bean))
                .build()
                .execute(new StringCallback() {
                    // A request error is handled like a refused reply: the view is dismissed.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "事假申请F8：" + response);
                        // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                        // a reply, or one that is not JSON, fails like a request error.
                        try {
                            // optString yields "" when exInfo is absent, so both {"exInfo":""} and
                            // a JSON object without the key count as success.
                            if (new JSONObject(response).optString("exInfo").isEmpty()) {
                                mView.commitFormAfter(true);
                                return;
                            }
                        } catch (JSONException e) {
                        }
                        // Reached when exInfo is non-empty or the reply could not be parsed.
                        mView.dismiss();
                    }
                });
    }

    /**
     * 创建WfJson
     */
    private String createWfJson(ShiJiaApplyFormBean bean){
        // LinkedHashMap keeps insertion order, so Gson writes the keys in the order they are put
        // below.
        Map<String,String> map = new LinkedHashMap<>();
        map.put("Ct_ApproveUserID",bean.getLeaderUserCode());
        map.put("Ct_ApproveUserName",bean.getLeaderUserName());
        map.put("Ct_IsNeedDeptManage",bean.getNeedDeptManage());
        map.put("Ct_IsNeedDirector",bean.getNeedDirector());
        map.put("Ct_IsNeedHrLeader",bean.getNeedHrLeader());
        map.put("Ct_IsNeedHrManager",bean.getNeedHrManager());
        map.put("Ct_IsNeedMiddleManage",bean.getNeedMiddleManage());
        map.put("Ct_IsNeedPresident",bean.getNeedPresident());
        map.put("Ct_IsNeedResCenter",bean.getNeedResCenter());
        map.put("Ct_IsNeedResDept",bean.getNeedResDept());
        map.put("Ct_IsNeedResDirector",bean.getNeedResDirector());
        map.put("Ct_IsNeedSubPresident",bean.getNeedSubPresident());
        map.put("Ct_SelectModel",bean.getSelectUserMode());
        // The chosen leader's code, name and the selection mode are each sent twice, under the
        // Ct_Approve/Ct_SelectModel keys and the numbered Ct_SL*1 keys.
        map.put("Ct_SLID1",bean.getLeaderUserCode());
        map.put("CT_SLModel1",bean.getSelectUserMode());
        map.put("Ct_SLName1",bean.getLeaderUserName());
        // The applicant's own code and name close the workflow object, taken from the values
        // getFormInfo stored.
        map.put("Ct_UserID",bean.getUserCode());
        map.put("Ct_UserName",bean.getName());

        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * 创建FormJson
     */
    private String createFormJson(ShiJiaApplyFormBean bean){
        // Form fields are named after the server's form controls; dates and reason come from what
        // the view set on the bean.
        Map<String,String> map = new LinkedHashMap<>();
        map.put("txtLinkInfo",bean.getContact());
        map.put("txtOtherInfo",bean.getRemark());
        map.put("txtSDate",bean.getLeaveStartTime());
        map.put("txtEDate",bean.getLeaveEndTime());
        // The same day count from commitLeaveTimeInfo fills both rbDaysInfo and hdAllDays.
        map.put("rbDaysInfo",bean.getLeaveDays());
        map.put("hdAllDays",bean.getLeaveDays());
        map.put("hdCanUseDays",bean.getCanUseDays());
        map.put("hdOrgNO",bean.getOrgID());
        map.put("Ct_UserID",bean.getUserCode());
        map.put("Ct_UserName",bean.getName());
        // YearNum and WelfareNum come from use-day values that no method in this class sets, so
        // the view must fill them.
        map.put("YearNum",bean.getUseYearDay());
        map.put("WelfareNum",bean.getUseWelfareDay());
        map.put("txtReason",bean.getReason());

        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Builds NextJson from the leader code chosen in the view and the three task values written in
     * commitFormInfo's success path.
     */
    private String createNextJson(ShiJiaApplyFormBean bean){
        Map<String,String> map = new LinkedHashMap<>();
        map.put("lbUid",bean.getLeaderUserCode());
        map.put("hfTaskID",bean.getTaskID());
        map.put("hfLastTaskID",bean.getLastTaskID());
        map.put("hfTaskMode",bean.getTaskMode());

        Gson gson = new Gson();
        return gson.toJson(map);
    }
}
