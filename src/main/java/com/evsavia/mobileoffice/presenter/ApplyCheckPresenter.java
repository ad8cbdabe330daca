/*
 * Drives the approval screen for one leave request through a chain of HTTP calls to the leave
 * system, each call marked by a params.index and params.cmd pair, with each reply parsed by
 * org.json. A single ShiJiaApplyCheckFormBean is passed through every step and filled in by the
 * callbacks, so later requests read what earlier replies stored. getProcessInfo supplies the
 * HolidayTaskID for getCheckFormInfo, getCheckFormInfo supplies the ProcessID for sendBack and
 * commitF8, commitF14 supplies the task IDs that commitF8 sends, and sendBack supplies the
 * selectInstanceID for sendBackConfirm. Results go back to the screen only through the view passed
 * to the constructor.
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

public class ApplyCheckPresenter {

    private static final String TAG = "ShiJiaApplyCheckPresent";
    /**
     * Receives every result and dialog call; it is assigned only in the constructor, so one
     * presenter serves one view.
     */
    private IShiJiaApplyCheckView mView;

    public ApplyCheckPresenter(IShiJiaApplyCheckView view) {
        mView = view;
    }

    /**
     * 获取流程信息
     */
    public void getProcessInfo(final ShiJiaApplyCheckFormBean bean){
        // F12 reads the workflow data of the instance, so bean must already carry its InstanceID.
        // Here empNo is the logged-in user's code from AppSetting.
        OkHttpUtils.get().url("https://moa.example/mo/information/qingxiaojiathree.gsp")
                .addParams("params.index", "12")
                .addParams("params.cmd", "WfImg")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.InstanceID", bean.getInstanceID())
                .build().execute(new StringCallback() {
            // On a failed request the view's dialog is only dismissed, the chain stops, and
            // setCheckFormInfo is never reached.
            @Override
            public void onError(Call call, Exception e, int id) { mView.dismiss(); }
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "休假审批F12："+response);
                try {
                    // Every key is read with getString, so a reply that lacks any key throws
                    // JSONException at that key; setters before it have run, the ones after it
                    // have not, and getCheckFormInfo is skipped.
                    JSONObject object = new JSONObject(response);
                    bean.setHolidayTaskID(object.getString("HolidayTaskID"));
                    /**
                     * ================审批人信息==========================
                     */
                    //审批人
                    bean.setApproveUserCode(object.getString("Ct_ApproveUserID"));
                    bean.setApproveUserName(object.getString("Ct_ApproveUserName"));
                    // The Ct_IsNeed flags are stored as text, just as they were received, because
                    // createWfJson sends them back under the same keys.
                    bean.setNeedDeptManage(object.getString("Ct_IsNeedDeptManage"));
                    bean.setNeedDirector(object.getString("Ct_IsNeedDirector"));
                    bean.setNeedHrLeader(object.getString("Ct_IsNeedHrLeader"));
                    bean.setNeedHrManager(object.getString("Ct_IsNeedHrManager"));
                    //中层
                    bean.setNeedMiddleManage(object.getString("Ct_IsNeedMiddleManage"));
                    //总裁
                    bean.setNeedPresident(object.getString("Ct_IsNeedPresident"));
                    bean.setNeedResCenter(object.getString("Ct_IsNeedResCenter"));
                    bean.setNeedResDept(object.getString("Ct_IsNeedResDept"));
                    bean.setNeedResDirector(object.getString("Ct_IsNeedResDirector"));
                    bean.setNeedSubPresident(object.getString("Ct_IsNeedSubPresident"));
                    bean.setSelectModel(object.getString("Ct_SelectModel"));
                    // This key is spelled CT_ while its neighbours use Ct_, and createWfJson
                    // writes it back with the same spelling, so both places must change together.
                    bean.setSlModel(object.getString("CT_SLModel1"));
                    bean.setSlName(object.getString("Ct_SLName1"));
                    bean.setSlID(object.getString("Ct_SLID1"));
                    // The chain continues from here because the form request needs the
                    // HolidayTaskID stored just above; the view is filled only after both replies
                    // have arrived.
                    getCheckFormInfo(bean);
                } catch (JSONException e) {}
            }
        });
    }

    /**
     * 获取请假申请表信息
     */
    public void getCheckFormInfo(final ShiJiaApplyCheckFormBean bean){
        // F10 reads the form details for the task that getProcessInfo stored. HolidayType is fixed
        // at "8" for every call.
        OkHttpUtils.get().url("https://moa.example/mo/information/qingxiaojiatwo.gsp")
                .addParams("params.index", "10")
                .addParams("params.cmd", "doWait")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayType", "8")
                .addParams("params.HolidayTask", bean.getHolidayTaskID())
                .addParams("params.InstanceID", bean.getInstanceID())
                .build().execute(new StringCallback() {
                // A failed request dismisses the dialog without calling setCheckFormInfo, so the
                // view keeps what it showed before.
                @Override
                public void onError(Call call, Exception e, int id) { mView.dismiss(); }
                @Override
                public void onResponse(String response, int id) {
                    Log.w(TAG, "休假审批F10："+response);
                    try {
                        // Only the first HolidayInfo entry is read, and an empty array throws
                        // JSONException. Each date has its spaces removed and is then cut to 10
                        // characters, so "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd". A value shorter
                        // than 10 characters throws StringIndexOutOfBoundsException, which the
                        // catch below also handles.
                        JSONObject object = new JSONObject(response);
                        //职务
                        bean.setPost(object.getString("lbPosition"));
                        //工龄
                        bean.setJoinWorkTime(object.getString("lbWorkTime"));
                        //入司年限
                        bean.setJoinCompanyTime(object.getString("lbJoinTime"));
                        //流程ID
                        bean.setProcessID(object.getString("ProcessID"));
                        // IsSelect is kept as raw text, not turned into a boolean.
                        bean.setIsSelect(object.getString("IsSelect"));
                        //排序第一的请假信息
                        JSONObject holidayObj = (JSONObject) object.getJSONArray("HolidayInfo").get(0);
                        //请假天数
                        bean.setLeaveDays(holidayObj.getString("AllDays")+"天");
                        //联系方式
                        bean.setContact(holidayObj.getString("LinkInfo"));
                        //开始时间
                        bean.setLeaveStartTime(holidayObj.getString("StartTime")
                                .trim().replaceAll(" ","").substring(0,10));
                        //结束时间
                        bean.setLeaveEndTime(holidayObj.getString("EndTime")
                                .trim().replaceAll(" ","").substring(0,10));
                        //请假事由
                        bean.setReason(holidayObj.getString("Destination"));
                        //工作安排
                        bean.setRemark(holidayObj.getString("OtherInfo").trim());
                        //累计请假时间
                        bean.setAddUpDays(object.getString("ApplyDaily")+"天");
                        //可用天数：当年可用和福祉假可用天数
                        bean.setCanuseDaysOne("冲抵天数："+holidayObj.getInt("BirthNum")
                                +"天  "+object.getString("canuseYear")+"天");
                        // The offset is AllDays minus BirthNum minus BirthTotal. For example, "5",
                        // 2 and 1 give "2天". AllDays must be whole-number text, because "2.5"
                        // makes parseInt throw NumberFormatException and the offset is left unset.
                        bean.setCanuseDaysTwo("冲抵天数："+holidayObj.getInt("BirthTotal")
                                +"天  "+object.getString("canuseWelfare")+"天");
                        //冲抵差额
                        bean.setOffsetDays(Integer.parseInt(holidayObj.getString("AllDays"))
                                -holidayObj.getInt("BirthNum")-holidayObj.getInt("BirthTotal")+"天");
                        //审核记录
                        JSONArray recordArray = object.getJSONArray("divSuggestion");
                        // An empty divSuggestion array leaves setCheckRecordList uncalled, so the
                        // bean keeps whatever record list it already had.
                        if (recordArray.length()!=0){
                            List<ShiJiaApplyCheckFormBean.CheckRecord> recordList =new ArrayList<>();
                            // Each CreateTime is cut like the leave dates, so "yyyy-MM-dd
                            // HH:mm:ss" becomes "yyyy-MM-dd". A value shorter than 10 characters
                            // throws, which ends the loop and also skips setCheckRecordList.
                            for (int i=0;i<recordArray.length();i++){
                                JSONObject recordObj = (JSONObject) recordArray.get(i);
                                ShiJiaApplyCheckFormBean.CheckRecord record =
                                        new ShiJiaApplyCheckFormBean.CheckRecord();
                                //审核人姓名
                                record.setApproverName(recordObj.getString("ApproveEmpName"));
                                //审核日期
                                record.setCheckData(recordObj.getString("CreateTime")
                                        .trim().replaceAll(" ","").substring(0,10));
                                //审核结果
                                record.setResult(recordObj.getString("Suggestion"));
                                // The list is set on the bean only once the loop has finished, so
                                // an error partway through leaves no partial list on the bean.
                                recordList.add(record);
                            }
                            bean.setCheckRecordList(recordList);
                        }
                    } catch (JSONException | NumberFormatException | StringIndexOutOfBoundsException e) {}
                    // This sits outside the try, so the view is told after every reply, even one
                    // that failed partway; fields set before the failing key keep their new values
                    // and the rest keep their old ones.
                    mView.setCheckFormInfo(bean);
                }
        });
    }

    /**
     * 回退单据
     */
    public void sendBack(final ShiJiaApplyCheckFormBean bean){
        // F15 asks the server to send the form back. It posts the fixed suggestion values
        // rbtSuggest "1" and txtSuggest "同意" together with the workflow JSON. ProcessID comes from
        // getCheckFormInfo and HolidayTask from getProcessInfo, so both of those must have
        // completed first.
        OkHttpUtils.post().url("https://moa.example/mo/information/qingxiaojiathree.gsp")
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
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) { mView.commitF16After(false); }
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "休假审批F15："+response);
                try {
                    JSONObject object = new JSONObject(response);
                    // selectInstanceID is stored on the bean for sendBackConfirm. People goes to
                    // commitF15After as received. If either key is missing, the view gets no
                    // callback.
                    bean.setSelectInstanceID(object.getString("selectInstanceID"));
                    mView.commitF15After(bean,object.getString("People"));
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 回退单据确认
     */
    public void sendBackConfirm(final ShiJiaApplyCheckFormBean bean){
        // F16 confirms the send-back. queryInstanceID is the selectInstanceID that sendBack
        // stored, so this call needs sendBack's reply first.
        OkHttpUtils.post().url("https://moa.example/mo/information/qingxiaojiathree.gsp")
                .addParams("params.index", "16")
                .addParams("params.cmd", "Back")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.InstanceID", bean.getInstanceID())
                .addParams("params.queryInstanceID", bean.getSelectInstanceID())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) { mView.commitF16After(false); }
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "事假审批F16："+response);
                // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                // a reply, or one that is not JSON, is reported as a failure.
                try {
                    // optString gives "" for a missing key, so {"exInfo":""} and a reply with no
                    // exInfo both count as success, while {"exInfo":"x"} falls through to failure.
                    if (new JSONObject(response).optString("exInfo").isEmpty()) {
                        mView.commitF16After(true);
                        return;
                    }
                } catch (JSONException e) {
                }
                // Reached when exInfo is not empty or when the reply cannot be parsed as JSON.
                mView.commitF16After(false);
            }
        });
    }

    /**
     * 提交审批F14
     */
    public void commitF14(final ShiJiaApplyCheckFormBean bean){
        // The dialog opens before the request and both callbacks dismiss it. On a network error,
        // dismissing it is all that happens, so the view gets no commit result.
        mView.showDialog();
        // F14 approves the task with the fixed suggestion "同意" and the workflow JSON from
        // createWfJson. HolidayTask must already be set by getProcessInfo.
        OkHttpUtils.post().url("https://moa.example/mo/information/qingxiaojiathree.gsp")
                .addParams("params.index", "14")
                .addParams("params.cmd", "approve")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayTask", bean.getHolidayTaskID())
                .addParams("params.InstanceID", bean.getInstanceID())
                .addParams("params.WfJson", createWfJson(bean))
                .addParams("params.rbtSuggest","1")
                .addParams("params.txtSuggest","同意")
                .addParams("params.hdOrgName",bean.getDepartment())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) { mView.dismiss(); }
            @Override
            public void onResponse(String response, int id) {
                mView.dismiss();
                Log.w(TAG, "审批同意F14："+response);
                try {
                    //响应为重定向格式时直接完成
                    if (response.contains("\"Redirect\"")){
                        // Any reply that contains the quoted key "Redirect" is taken as a finished
                        // approval. It is reported through the same callback that commitF8 uses,
                        // and no F8 call follows.
                        mView.commitF8After(true);
                        return;
                    }
                    //其他表现为JSON格式
                    JSONObject object = new JSONObject(response);
                    // These three IDs feed createNextJson. The view gets the bean and the raw
                    // reply, and commitF8 later sends the stored IDs.
                    bean.setTaskID(object.getString("hfTaskID"));
                    bean.setLastTaskID(object.getString("hfLastTaskID"));
                    bean.setTaskMode(object.getString("hfTaskMode"));
                    mView.showConfirmDealMember(bean,response);
                } catch (JSONException e) {
                    // A reply that is neither a redirect nor JSON holding all three keys is
                    // reported as a failed approval.
                    mView.commitF8After(false);
                }
            }
        });
    }

    /**
     * 提交审批F17
     */
    public void commitF17(final ShiJiaApplyCheckFormBean bean){
        // F17 rejects the task with the fixed suggestion "不同意". It posts to a different page than
        // F14 and sends no rbtSuggest.
        OkHttpUtils.post().url("https://moa.example/mo/information/qingxiaojiafour.gsp")
                .addParams("params.index", "17")
                .addParams("params.cmd", "DisposeProcess")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.HolidayTask", bean.getHolidayTaskID())
                .addParams("params.txtSuggest", "不同意")
                .addParams("params.hdOrgName", bean.getDepartment())
                .addParams("params.InstanceID", bean.getInstanceID())
                .addParams("params.WfJson", createWfJson(bean))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) { mView.commitF17After(false); }
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "不同意F17："+response);
                // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                // a reply, or one that is not JSON, fails like a request error.
                try {
                    // This uses the same success rule as F16: an empty or missing exInfo means
                    // success, and anything else, including a reply that is not JSON, means
                    // failure.
                    if (new JSONObject(response).optString("exInfo").isEmpty()) {
                        mView.commitF17After(true);
                        return;
                    }
                } catch (JSONException e) {
                }
                mView.commitF17After(false);
            }
        });
    }

    /**
     * 提交审批F8
     */
    public void commitF8(final ShiJiaApplyCheckFormBean bean){
        // F8 passes the approval on to the next step. empNo here is the applicant's code from the
        // list entry, trimmed, not the logged-in user's code. It needs ProcessID from F10 and the
        // task IDs from F14.
        OkHttpUtils.post().url("https://moa.example/mo/information/qingxiaojiatwo.gsp")
                .addParams("params.index", "8")
                .addParams("params.cmd", "Next")
                .addParams("params.empNo", bean.getUserCode().trim())
                .addParams("params.ProcessID", bean.getProcessID())
                .addParams("params.InstanceID", bean.getInstanceID())
                .addParams("params.NextJson", createNextJson(bean))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) { mView.commitF8After(false); }
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "审批同意F8："+response);
                // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                // a reply, or one that is not JSON, fails like a request error.
                try {
                    // This uses the same exInfo rule as F16 and F17, reported through
                    // commitF8After.
                    if (new JSONObject(response).optString("exInfo").isEmpty()) {
                        mView.commitF8After(true);
                        return;
                    }
                } catch (JSONException e) {
                }
                mView.commitF8After(false);
            }
        });
    }

    /**
     * 创建WfJson
     */
    private String createWfJson(ShiJiaApplyCheckFormBean bean){
        // LinkedHashMap keeps insertion order, so Gson writes the keys in the order below. Gson's
        // default settings leave out any key whose value is null.
        Map<String,String> map=new LinkedHashMap<>();
        // The approver fields and flags are echoed back exactly as getProcessInfo stored them from
        // F12.
        map.put("Ct_ApproveUserID",bean.getApproveUserCode());
        map.put("Ct_ApproveUserName",bean.getApproveUserName());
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
        map.put("Ct_SelectModel",bean.getSelectModel());
        map.put("Ct_SLID1",bean.getSlID());
        map.put("CT_SLModel1",bean.getSlModel());
        map.put("Ct_SLName1",bean.getSlName());
        // The applicant's code and name come from the waiting-list entry on the bean, not from
        // AppSetting.
        map.put("Ct_UserID",bean.getUserCode());
        map.put("Ct_UserName",bean.getName());
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * 创建F14的WfJson
     */
    private String createF14WfJson(ShiJiaApplyCheckFormBean bean){
        Map<String,String> map=new LinkedHashMap<>();
        map.put("Ct_ApproveUserID",AppSetting.getInstance().getUserbean().getUsercode());
        map.put("Ct_ApproveUserName",
                AppSetting.getInstance().getUserbean().getName().trim());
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
        map.put("Ct_SelectModel",bean.getSelectModel());
        map.put("Ct_SLID1",bean.getSlID());
        map.put("CT_SLModel1",bean.getSlModel());
        map.put("Ct_SLName1",bean.getSlName());
        map.put("Ct_UserID",bean.getUserCode());
        map.put("Ct_UserName",bean.getName());
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * 创建NextJson
     */
    private String createNextJson(ShiJiaApplyCheckFormBean bean){
        // This builds, for example, {"lbUid":…,"hfTaskID":…,"hfLastTaskID":…,"hfTaskMode":…} in
        // that order. lbUid is the approver code from F12, and the other three come from the F14
        // reply.
        Map<String,String> map=new LinkedHashMap<>();
        map.put("lbUid",bean.getApproveUserCode());
        map.put("hfTaskID",bean.getTaskID());
        map.put("hfLastTaskID",bean.getLastTaskID());
        map.put("hfTaskMode",bean.getTaskMode());
        Gson gson = new Gson();
        String nextJson = gson.toJson(map);
        // The same string that is logged is returned and sent as params.NextJson.
        Log.w(TAG, "NextJson: "+nextJson);
        return nextJson;
    }
}
