/*
 * Handles a reviewer's decision on an annual-leave cancellation. getCancelForm loads the
 * cancellation by instance id into a NianJiaCancelCheckFormBean and passes it to the view.
 * postFormInfo approves and postDisAgreeeFormInfo rejects, and both post a workflow JSON that
 * creatWfJson builds from that bean, so the bean must come from getCancelForm first. The
 * reviewer's id and name come from AppSetting's logged-in user, not from the bean. Outcomes reach
 * INianJiaCancelCheckView as setCancelForm or setCancelFormFail, consent, closeView, or dismiss.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.modle.NianJiaCancelCheckFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.view.i.INianJiaCancelCheckView;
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

public class NianJiaCancelCheckPresenter {

    /**
     * Tag for the response logs of all three requests.
     */
    private static final String TAG = "NianJiaCancelCheckPrese";

    private INianJiaCancelCheckView mView;

    public NianJiaCancelCheckPresenter(INianJiaCancelCheckView view) {
        this.mView = view;
    }

    /**
     * 通知公告中点通知，跳到年假销假审批界面需要的相关数据
     */
    public void getCancelForm(String instanceID){
        // A failed request, or a reply that does not parse, is reported with setCancelFormFail.
        OkHttpUtils
        .get()
        .url("https://moa.office.example/mo/information/qingxiaojiafive.gsp")
        .addParams("params.index","33")
        .addParams("params.cmd","cDetail")
        .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())//当前登录用户的用户信息
        .addParams("params.HolidayType","1")
        .addParams("params.CancelInstanceid",instanceID)
        .build()
        .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.setCancelFormFail();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "销假审批年假：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    NianJiaCancelCheckFormBean cancelFormBean = new NianJiaCancelCheckFormBean();


                    // Every key is read with getString, so any missing key throws JSONException
                    // and the view gets setCancelFormFail instead of a partial bean.
                    cancelFormBean.setName(jsonObject.getString("lbUserName"));
                    cancelFormBean.setDepartment(jsonObject.getString("lbUserDept"));
                    cancelFormBean.setPost(jsonObject.getString("lbPosition"));
                    cancelFormBean.setJoinWorkTime(jsonObject.getString("lbWorkTime"));//参加工作时间
                    cancelFormBean.setJoinCompanyTime(jsonObject.getString("lbJoinTime"));

                    cancelFormBean.setApplyTime(jsonObject.getString("lbApplyTime"));
                    cancelFormBean.setWorkAge(jsonObject.getString("lbWorkYear"));
                    // The setter names differ from the keys: AddUpDays is filled from lbSickDays,
                    // and HaveFillDay from lbFillDays.
                    cancelFormBean.setAddUpDays(jsonObject.getString("lbSickDays"));
                    cancelFormBean.setHaveFillDay(jsonObject.getString("lbFillDays"));
                    cancelFormBean.setMaternity(jsonObject.getString("lbUsedBirthH"));

                    cancelFormBean.setContact(jsonObject.getString("txtLinkInfo"));
                    cancelFormBean.setLeaveDays(jsonObject.getString("txtAllDays"));
                    cancelFormBean.setStartTime(jsonObject.getString("txtSDate"));
                    cancelFormBean.setEndTime(jsonObject.getString("txtEDate"));

                    // A display string joining the start and end with a fixed separator; a start A
                    // and an end B give "A 至 B".
                    cancelFormBean.setLeaveDate(jsonObject.getString("txtSDate")+" 至 "+jsonObject.getString("txtEDate"));
                    // The day count is wrapped for display, so txtAllDays "3" becomes "共计 3 天".
                    cancelFormBean.setLeaveTime("共计 "+ cancelFormBean.getLeaveDays() +" 天");//提交的都是‘天’为单位
                    cancelFormBean.setRemark(jsonObject.getString("txtOtherInfo"));
                    // Only the first CancelForm entry is read. An empty array throws
                    // JSONException, so the view is told the form failed to load.
                    JSONArray array = jsonObject.getJSONArray("CancelForm");
                    JSONObject cancelObject = (JSONObject) array.get(0);
                    // These columns become the bean's kind, HPID, YN and leader department.
                    // creatWfJson sends all of them, and postFormInfo also picks its HolidayTask
                    // from YN.
                    cancelFormBean.setKind(cancelObject.getString("Column07"));
                    cancelFormBean.setInstanceID(cancelObject.getString("instanceid"));
                    cancelFormBean.setHPID(cancelObject.getString("Column05"));
                    cancelFormBean.setYN(cancelObject.getString("Column15"));
                    cancelFormBean.setLeaderDepartment(cancelObject.getString("Column22"));

                    //领导批示记录
                    JSONArray arraySuggestion =jsonObject.getJSONArray("divSuggestion");
                    // divSuggestion must be a JSON array, because any other value makes
                    // getJSONArray throw and the form fail. An empty array skips
                    // setCheckRecordList entirely.
                    if(arraySuggestion.length() != 0 ){
                        List<NianJiaCancelCheckFormBean.CheckRecord> recordList = new ArrayList<>();
                        for(int i=0; i< arraySuggestion.length(); i++){
                            JSONObject jsonObjectSuggestion = (JSONObject) arraySuggestion.get(i);
                            NianJiaCancelCheckFormBean.CheckRecord record = new NianJiaCancelCheckFormBean.CheckRecord();
                            record.setApproverName(jsonObjectSuggestion.getString("ApproveEmpName"));
                            // Spaces are removed and the first 10 characters are kept, so
                            // "yyyy-MM-dd HH:mm" gives "yyyy-MM-dd". A value shorter than 10
                            // characters after removal throws StringIndexOutOfBoundsException,
                            // which the catch below reports as a failure.
                            record.setCheckData(jsonObjectSuggestion.getString("CreateTime").trim().replaceAll(" ", "").substring(0, 10));
                            record.setResult(jsonObjectSuggestion.getString("Suggestion"));
                            recordList.add(record);
                        }
                        cancelFormBean.setCheckRecordList(recordList);
                    }

                    // Reached only when every read above succeeded.
                    mView.setCancelForm(cancelFormBean);
                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    mView.setCancelFormFail();
                }
            }
        });
    }


    /**
     * Approves the cancellation. Only YN decides the HolidayTask value. The view is told the
     * cancellation was approved unless the response carries the leave system's refusal or is not
     * JSON.
     */
    public void postFormInfo(final NianJiaCancelCheckFormBean bean){
        // The literal comes first in "Y".equals(...), so a null YN selects "5" instead of
        // throwing. YN "Y" gives "4", while "N", null or any other value gives "5".
        OkHttpUtils
        .post()
        .url("https://moa.office.example/mo/information/qingxiaojiafive.gsp")
        .addParams("params.index","34")
        .addParams("params.cmd","cApprove")
        .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
        .addParams("params.HolidayTask", "Y".equals(bean.getYN()) ? "4" : "5")
        .addParams("params.cWfJson",creatWfJson(bean))
        .build()
        .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG,"同意销假: "+response);
                // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                // a reply, or one that is not JSON, fails like a request error.
                try {
                    // Same exInfo rule as below: a reply with no exInfo or an empty one counts as
                    // approved and reaches consent.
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
     * Rejects the cancellation with the same workflow JSON plus the instance id, and closes the
     * view unless the response carries the leave system's refusal or is not JSON.
     */
    public void postDisAgreeeFormInfo(final NianJiaCancelCheckFormBean bean){
        // CancelInstanceid is the bean's instanceid, read from the first CancelForm entry. That
        // may differ from the id first passed to getCancelForm. On success the view is closed
        // rather than told consent.
        OkHttpUtils
        .post()
        .url("https://moa.office.example/mo/information/qingxiaojiafive.gsp")
        .addParams("params.index","35")
        .addParams("params.cmd","cDisposeProcess")
        .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
        .addParams("params.CancelInstanceid", bean.getInstanceID())
        .addParams("params.cWfJson",creatWfJson(bean))
        .build()
        .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG,"不同意审批F35: "+response);
                // The leave system puts a refusal in exInfo (e.g. "对不起，取数发生异常！"). Such
                // a reply, or one that is not JSON, fails like a request error.
                try {
                    // The return inside the try keeps a successful reply from also reaching the
                    // dismiss below.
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
     * Built fresh on each approve or reject, so Ct_LeaderTime is the moment of that call. It fills
     * a fixed key set: form values from the bean, the reviewer's id and name from AppSetting, and
     * empty strings for the rest. LinkedHashMap keeps the keys in insertion order in the output.
     */
    private String creatWfJson(NianJiaCancelCheckFormBean bean){
        Map<String,String> map = new LinkedHashMap();

        map.put("Ct_CancelInfo","");
        map.put("Ct_CancelTime",bean.getStartTime());
        map.put("Ct_CancelTimeE",bean.getEndTime());
        map.put("Ct_Condition1",bean.getYN());
        map.put("Ct_Condition2","");

        map.put("Ct_CTimeE2","");
        map.put("Ct_CTimeE3","");
        map.put("Ct_CTimeE4","");
        map.put("Ct_CTimeS2","");

        map.put("Ct_CTimeS3","");
        map.put("Ct_CTimeS4","");
        map.put("Ct_EndFlag","");
        map.put("Ct_HInstanceID",bean.getInstanceID());

        map.put("Ct_HolidayKind",bean.getKind());
        map.put("Ct_HPID",bean.getHPID());
        map.put("Ct_LeaderDept",bean.getLeaderDepartment());
        map.put("Ct_LeaderID", AppSetting.getInstance().getUserbean().getUsercode());

        map.put("Ct_LeaderMSN","");
        map.put("Ct_LeaderName", AppSetting.getInstance().getUserbean().getName());
        // The current time, formatted by CalendarUtil.formatDateOne when the JSON is built.
        map.put("Ct_LeaderTime", CalendarUtil.formatDateOne(new Date()));//需要获取当前日期
        map.put("Ct_MSN","");

        map.put("Ct_SLID1","");
        map.put("Ct_SLID2","");
        map.put("Ct_SLID6","");
        map.put("Ct_SLName1","");
        map.put("Ct_SLName2","");
        map.put("Ct_SLName6","");

        Gson gson = new Gson();
        return gson.toJson(map);
    }
}
