/*
 * Drives an annual-leave application through four server calls that report to INianJiaApplyView.
 * getApplyFormInfo builds a NianJiaApplyFormBean from the form-creation reply. commitLeaveTimeInfo
 * sends the chosen dates and adds day counts and approval flags to that same bean.
 * commitApplyFormInfo posts the form and workflow JSON and stores the returned task ids.
 * commitNextInfo sends those task ids with the chosen approver. Because each step reads fields the
 * step before it wrote, the calls must run in this order on one bean, and request errors and
 * JSONExceptions end in dismiss().
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.modle.NianJiaApplyFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.INianJiaApplyView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NianJiaApplyPresenter {

    /**
     * Set once by the constructor and used by each callback to report a result or a failure.
     */
    private INianJiaApplyView mApplyView;

    private String TAG = "NianJiaApplyPresenter";

    public NianJiaApplyPresenter(INianJiaApplyView applyView) {
        mApplyView = applyView;
    }

    /**
     * 获取年假申请界面数据
     */
    public void getApplyFormInfo() {
        // getUserbean() is dereferenced while the request is built, so a logged-in user must be
        // set in AppSetting before this is called; all other parameters are fixed literals.
        OkHttpUtils
                .get()
                .url("https://moa.office.example/mo/information/qingxiaojia.gsp")
                .addParams("params.index","2")
                .addParams("params.cmd","CreateProcess")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayType","1")
                .addParams("params.HolidayTask","10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        Log.i(TAG,"年假申请信息="+s);
                        try {
                            // A new bean is built for each response, so the view receives a fresh
                            // object every time getApplyFormInfo is called.
                            NianJiaApplyFormBean formBean = new NianJiaApplyFormBean();
                            JSONObject jsonObject = new JSONObject(s);
                            // Every key is read with getString, so one missing key throws
                            // JSONException and the view is dismissed instead of receiving a
                            // half-filled bean.
                            formBean.setUserCode(jsonObject.getString("CurUserID"));
                            formBean.setLeaveType(jsonObject.getString("hdType"));
                            formBean.setName(jsonObject.getString("lbUserName"));
                            formBean.setDepartment(jsonObject.getString("lbUserDept"));
                            formBean.setPost(jsonObject.getString("lbPosition"));
                            formBean.setWorkAge(jsonObject.getString("lbWorkYear"));
                            formBean.setJoinCompanyTime(jsonObject.getString("lbJoinTime"));
                            formBean.setJoinWorkTime(jsonObject.getString("lbWorkTime"));
                            formBean.setApplyTime(jsonObject.getString("lbApplyTime"));
                            formBean.setMaternity(jsonObject.getString("lbUsedBirthH"));
                            formBean.setAddUpLeaveDays(jsonObject.getString("lbFillDays"));
                            formBean.setLbSickDays(jsonObject.getString("lbSickDays"));
                            JSONArray employee = jsonObject.getJSONArray("Employee");
                            // Only the first Employee entry's LayLevel is used; an empty array
                            // makes get(0) throw JSONException, and a LayLevel that getInt cannot
                            // convert throws the same way.
                            formBean.setEmployeeLevel(((JSONObject) employee.get(0)).getInt("LayLevel"));
                            // ProcessID is sent back by commitLeaveTimeInfo, commitApplyFormInfo
                            // and commitNextInfo; InstanceID is sent back by the last two.
                            formBean.setProcessID(jsonObject.getString("ProcessID"));
                            formBean.setInstanceID(jsonObject.getString("InstanceID"));
                            // OrgNO returns later as hdOrgNO in createFormJson.
                            formBean.setOrgID(jsonObject.getString("OrgNO"));
                            mApplyView.setApplyFormInfo(formBean);
                        } catch (JSONException e) {
                            // A reply that does not parse closes the view exactly as a request
                            // error does.
                            mApplyView.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mApplyView.dismiss();
                    }
                });
    }

    /**
     * 提交请假时间=》回调变换界面
     */
    public void commitLeaveTimeInfo(final NianJiaApplyFormBean mBean){
        // Precondition: mBean already holds the ProcessID from getApplyFormInfo, and the caller
        // has set its start and end dates. empNo comes from AppSetting here, but the later steps
        // take it from the bean's userCode.
        OkHttpUtils
                .post()
                .url("https://moa.office.example/mo/information/qingxiaojia.gsp")
                .addParams("params.index","4")
                .addParams("params.cmd","CountDay")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayType","1")
                .addParams("params.StartDate", mBean.getLeaveStartTime())
                .addParams("params.EndDate",mBean.getLeaveEndTime())
                .addParams("params.ProcessID",mBean.getProcessID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("hh","信息="+s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // These results sit under a nested "value" object, unlike the flat
                            // reply of getApplyFormInfo.
                            JSONObject value= jsonObject.getJSONObject("value");
                            // The mode and the IsNeed flags are stored as raw strings and copied
                            // unchanged into createWfJson's Ct_ keys; the presenter never
                            // interprets them.
                            mBean.setSelectUserMode(value.getString("SelectUserMode"));
                            // AllDays appears twice in createFormJson, as both rbDaysInfo and
                            // hdAllDays.
                            mBean.setLeaveDays(value.getString("AllDays"));//这个方法的结果是获取请假天数
                            mBean.setNeedMiddleManage(value.getString("IsNeedMiddleManage"));
                            mBean.setNeedDeptManage(value.getString("IsNeedDeptManage"));
                            mBean.setNeedDirector(value.getString("IsNeedDirector"));
                            mBean.setNeedSubPresident(value.getString("IsNeedSubPresident"));
                            mBean.setNeedResCenter(value.getString("IsNeedResCenter"));
                            mBean.setNeedResDirector(value.getString("IsNeedResDirector"));
                            mBean.setNeedPresident(value.getString("IsNeedPresident"));
                            mBean.setNeedHrManager(value.getString("IsNeedHrManager"));
                            mBean.setNeedResDept(value.getString("IsNeedResDept"));
                            mBean.setNeedHrLeader(value.getString("IsNeedHrLeader"));
                            mBean.setCanUseDays(value.getString("CanUseDays"));//后边createFormJson()中需要
                            // The bean passed in is changed in place and handed back to the view,
                            // so the caller's reference already sees the new fields.
                            mApplyView.comitApplyTime(mBean);
                        } catch (JSONException e) {
                            mApplyView.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mApplyView.dismiss();
                    }
                });
    }

    /**
     * 提交年假申请表单
     */
    public void commitApplyFormInfo(final NianJiaApplyFormBean mBean){
        // Both JSON strings are built synchronously before the request is sent. They need the
        // fields from both earlier steps, plus the approver code and name, contact and remark set
        // elsewhere on the bean. CanUseDays is sent twice: as the top-level hdCanUseDays parameter
        // and inside FormJson.
        OkHttpUtils
                .post()
                .url("https://moa.office.example/mo/information/qingxiaojia.gsp")
                .addParams("params.index","5")
                .addParams("params.cmd","SaveProcess")
                .addParams("params.empNo", mBean.getUserCode())
                .addParams("params.HolidayType",mBean.getLeaveType())
                .addParams("params.ProcessID",mBean.getProcessID())
                .addParams("params.InstanceID",mBean.getInstanceID())
                .addParams("params.WfJson", createWfJson(mBean))
                .addParams("hdCanUseDays",mBean.getCanUseDays())
                .addParams("params.FormJson",createFormJson(mBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("hh","5提交年假返回信息="+s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The three task fields are kept on the bean because createNextJson
                            // sends them back. The view also receives the raw reply text s
                            // alongside the bean.
                            mBean.setTaskID(jsonObject.getString("hfTaskID"));
                            mBean.setLastTaskID(jsonObject.getString("hfLastTaskID"));
                            mBean.setTaskMode(jsonObject.getString("hfTaskMode"));
                            mApplyView.getLeaderInfo(mBean,s);
                        } catch (JSONException e) {
                            mApplyView.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mApplyView.dismiss();
                    }
                });
    }

    /**
     * 提交审批人
     */
    public void commitNextInfo(final NianJiaApplyFormBean mBean){
        // Precondition: the bean holds the task ids from commitApplyFormInfo and an approver code.
        // This request goes to a different page than the earlier three.
        OkHttpUtils
                .post()
                .url("https://moa.office.example/mo/information/qingxiaojiatwo.gsp")
                .addParams("params.index","8")
                .addParams("params.cmd","Next")
                .addParams("params.empNo", mBean.getUserCode())
                .addParams("params.ProcessID",mBean.getProcessID())
                .addParams("params.InstanceID",mBean.getInstanceID())
                .addParams("params.NextJson",createNextJson(mBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        Log.w("hehe","onresponse"+s);
                        // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                        // a reply, or one that is not JSON, fails like a request error.
                        try {
                            // optString yields "" when exInfo is absent, so a missing key counts
                            // as success. For example, {} or {"exInfo":""} reach
                            // commitApplyFormLater(true), while any non-empty exInfo falls through
                            // to dismiss.
                            if (new JSONObject(s).optString("exInfo").isEmpty()) {
                                mApplyView.commitApplyFormLater(true);
                                return;
                            }
                        } catch (JSONException e) {
                        }
                        // The return inside the try is what keeps a successful reply from also
                        // reaching this dismiss.
                        mApplyView.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mApplyView.dismiss();
                    }
                });
    }

    /**
     * 提交选择审批人前产生Json
     */
    private String createWfJson(NianJiaApplyFormBean mBean){
        // LinkedHashMap keeps insertion order, so the JSON keys come out in the order they are
        // put. The approval flags are the strings stored by commitLeaveTimeInfo.
        Map<String,String> map = new LinkedHashMap();
        map.put("Ct_ApproveUserID", mBean.getApproverCode());
        map.put("Ct_ApproveUserName", mBean.getApproverName());
        map.put("Ct_IsNeedDeptManage", mBean.getNeedDeptManage());
        map.put("Ct_IsNeedDirector", mBean.getNeedDirector());
        map.put("Ct_IsNeedHrLeader", mBean.getNeedHrLeader());
        map.put("Ct_IsNeedHrManager", mBean.getNeedHrManager());
        map.put("Ct_IsNeedMiddleManage", mBean.getNeedMiddleManage());
        map.put("Ct_IsNeedPresident", mBean.getNeedPresident());
        map.put("Ct_IsNeedResCenter", mBean.getNeedResCenter());
        map.put("Ct_IsNeedResDept", mBean.getNeedResDept());
        map.put("Ct_IsNeedResDirector", mBean.getNeedResDirector());
        map.put("Ct_IsNeedSubPresident", mBean.getNeedSubPresident());

        map.put("Ct_SelectModel", mBean.getSelectUserMode());
        // The approver code, name and select mode are repeated under the numbered SL keys, so each
        // value appears twice in the JSON.
        map.put("Ct_SLID1",mBean.getApproverCode());
        map.put("CT_SLModel1", mBean.getSelectUserMode());
        map.put("Ct_SLName1",mBean.getApproverName());
        // The applicant's id and name come from the bean, as filled from CurUserID and lbUserName
        // in getApplyFormInfo, not from AppSetting.
        map.put("Ct_UserID", mBean.getUserCode());
        map.put("Ct_UserName", mBean.getName());
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * 休假申请表提交前产生Json
     */
    private String createFormJson(NianJiaApplyFormBean mBean){
        // Contact, remark and dates come from the caller. The day counts come from
        // commitLeaveTimeInfo, and the org id comes from getApplyFormInfo, so this JSON is only
        // complete after both of those steps.
        Map<String,String> map = new LinkedHashMap();
        map.put("txtLinkInfo", mBean.getContact());
        map.put("txtOtherInfo", mBean.getReMark());
        map.put("txtSDate", mBean.getLeaveStartTime());//开始时间
        map.put("txtEDate", mBean.getLeaveEndTime());
        map.put("rbDaysInfo", mBean.getLeaveDays());
        map.put("hdAllDays", mBean.getLeaveDays());//实际上就是请假的天数
        map.put("hdCanUseDays", mBean.getCanUseDays());//可用的天数
        map.put("hdOrgNO", mBean.getOrgID());

        map.put("Ct_UserID", mBean.getUserCode());
        map.put("Ct_UserName", mBean.getName());

        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Pairs the chosen approver with the three task fields stored from the SaveProcess reply in
     * commitApplyFormInfo.
     */
    private String createNextJson(NianJiaApplyFormBean mBean){
        Map<String,String> map = new LinkedHashMap();
        map.put("lbUid", mBean.getApproverCode());
        map.put("hfTaskID", mBean.getTaskID());
        map.put("hfLastTaskID", mBean.getLastTaskID());
        map.put("hfTaskMode", mBean.getTaskMode());

        Gson gson = new Gson();
        return gson.toJson(map);
    }
}
