/*
 * Loads the current user's approval forms page by page and sends approve or reject decisions,
 * reporting every result to the IWaitingCheckView. getWaitCheckData shows a loading dialog and
 * sends a GET with the user code, mode, page and page size. It parses the reply into a summary
 * list and a detail list, passes them to setWaitCheckData and then setWaitCheckDataInfo, and hides
 * the dialog in both callbacks. sendCheckData sends one decision for one or more instance ids and
 * passes a map of failed ids to messages to afterCommitBatchCheckData. Both methods tag their
 * requests with the presenter, so cancelHttp can drop any still in flight.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.modle.WaitingCheckFormBean2;
import com.evsavia.mobileoffice.modle.WaitingCheckFormBeanInfo;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.IWaitingCheckView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitingCheckPresenter {
    /**
     * Every result and every dialog change goes to this view, which is set once in the
     * constructor.
     */
    private IWaitingCheckView mView;
    private static final String TAG = "WaitingCheckPresenter";
    /**
     * Rewritten at the start of each getWaitCheckData call, before the request is built, so it
     * only ever holds the value for the request being built.
     */
    private String mRefreshMark = "";
    public WaitingCheckPresenter(IWaitingCheckView view) {
        mView = view;
    }

    /**
     * 获取待审核数据
     * isChecked:是否已审核
     * pageNum:当前页码数
     * pageItemNum:每页显示的项数
     */
    public void getWaitCheckData(boolean isChecked, int pageNum, int pageItemNum) {
        // The dialog is shown before any request work; the success and error callbacks each hide
        // it again.
        mView.showRefreshLoadingDialog();
        // Only page 1 gets the mark. For example, pageNum 1 sends "X", while pageNum 2, or 0 or a
        // negative page, sends an empty value.
        if (pageNum==1){
             mRefreshMark = "X";             //X表示第一页刷新
        } else {
            mRefreshMark = "";
        }

        // Mode is "B" when isChecked is true and "A" otherwise, the days window is fixed at 365,
        // and page and line counts go as decimal text; tagging with this lets cancelHttp cancel
        // the call.
        OkHttpUtils
                .get()
                .url("https://moa.example/mo/mo/getApproveInfo.gsp")
                .tag(this)
                .addParams("params.iv_pernr", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.iv_mode","" + (isChecked ? "B" : "A"))
                .addParams("params.iv_days","365")
                .addParams("params.iv_page", "" + pageNum)
                .addParams("params.iv_lines", "" + pageItemNum)
                .addParams("params.iv_refresh", mRefreshMark) //共两个值，空或者X。
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // totalPages is optional; when it is absent the view's page total is
                            // not updated.
                            if (object.has("totalPages")) {                                  //设置最大页码数
                                mView.setPageTotalNums(object.getInt("totalPages"));
                            }

                            // approveList is required: if it is missing or not an array, a
                            // JSONException goes to setWaitCheckDataFail and no list is delivered.
                            JSONArray ja_approve_list = object.getJSONArray("approveList");
                            // An empty approveList leaves this null, so the view receives null
                            // rather than an empty list.
                            List<WaitingCheckFormBean2> list_datas = null;
                            if (ja_approve_list.length() != 0) {                             //判断是否为0
                                list_datas = new ArrayList<>();
                                for (int i = 0; i < ja_approve_list.length(); i++) {
                                    WaitingCheckFormBean2 waitingCheckFormBean = new WaitingCheckFormBean2();
                                    JSONObject obj = ja_approve_list.getJSONObject(i);
                                    // Every key read here is required; one missing key throws and
                                    // fails the whole page, not just that row. The applicant name
                                    // has all spaces removed, so "A B" becomes "AB".
                                    waitingCheckFormBean.setWf_ins_id(obj.getString("WF_INS_ID"));
                                    waitingCheckFormBean.setWf_num(obj.getString("WF_NUM"));
                                    waitingCheckFormBean.setApplicant_name(obj.getString("APPLICANT_NAME").replace(" ", ""));
                                    waitingCheckFormBean.setDesciption(obj.getString("DESCRIPTION"));
                                    waitingCheckFormBean.setCreate_data(obj.getString("CREATE_DATE"));
                                    waitingCheckFormBean.setCreate_time(obj.getString("CREATE_TIME"));
                                    waitingCheckFormBean.setStatus(obj.getString("STATUS"));
                                    waitingCheckFormBean.setStatus_txt(obj.getString("STATUS_TXT"));
                                    waitingCheckFormBean.setSetp_status(obj.getString("STEP_STATUS"));
                                    waitingCheckFormBean.setSetp_status_txt(obj.getString("STEP_STATUS_TXT"));
                                    waitingCheckFormBean.setComment(obj.getString("COMMENT"));
                                    list_datas.add(waitingCheckFormBean);
                                }
                            }
                            // The summary list is delivered before the detail array is read, so a
                            // failure in the details still calls setWaitCheckDataFail after the
                            // summary has been handed over.
                            mView.setWaitCheckData(list_datas);

                            // Rows here are read by the same index, up to approveList's length, so
                            // detail i pairs with summary i; if this array has fewer entries,
                            // getJSONObject throws and the page reports failure.
                            JSONArray ja_approve_list_info = object.getJSONArray("approveListInfo");
                            // Stays null when approveList is empty, matching the summary list.
                            List<WaitingCheckFormBeanInfo> list_datas_info = null;
                            if (ja_approve_list.length() != 0) {
                                list_datas_info = new ArrayList<>();
                                for (int i = 0; i < ja_approve_list.length(); i++) {
                                    WaitingCheckFormBeanInfo waitingCheckFormBeanInfo = new WaitingCheckFormBeanInfo();
                                    JSONObject obj = ja_approve_list_info.getJSONObject(i);
                                    // These keys are required in the same way as the summary keys:
                                    // one missing key fails the whole page.
                                    waitingCheckFormBeanInfo.setWf_ins_id(obj.getString("WF_INS_ID"));
                                    waitingCheckFormBeanInfo.setWf_num(obj.getString("WF_NUM"));
                                    waitingCheckFormBeanInfo.setPernr(obj.getString("PERNR"));
                                    waitingCheckFormBeanInfo.setEname(obj.getString("ENAME"));
                                    waitingCheckFormBeanInfo.setOrgtx(obj.getString("ORGTX"));
                                    waitingCheckFormBeanInfo.setStext(obj.getString("STEXT"));
                                    waitingCheckFormBeanInfo.setHcont(obj.getString("HCONT"));
                                    waitingCheckFormBeanInfo.setBegda(obj.getString("BEGDA"));
                                    waitingCheckFormBeanInfo.setEndda(obj.getString("ENDDA"));
                                    waitingCheckFormBeanInfo.setBeguz(obj.getString("BEGUZ"));
                                    waitingCheckFormBeanInfo.setEnduz(obj.getString("ENDUZ"));
                                    waitingCheckFormBeanInfo.setHcatb(obj.getString("HCATB"));
                                    waitingCheckFormBeanInfo.setHcate(obj.getString("HCATE"));
                                    waitingCheckFormBeanInfo.setHcatb_txt(obj.getString("HCATB_TXT"));
                                    waitingCheckFormBeanInfo.setHcate_txt(obj.getString("HCATE_TXT"));
                                    waitingCheckFormBeanInfo.setLeave_days(obj.getString("LEAVE_DAYS"));
                                    waitingCheckFormBeanInfo.setCalday(obj.getString("CALDAY"));
                                    waitingCheckFormBeanInfo.setBegda_br(obj.getString("BR_SDATE"));
                                    waitingCheckFormBeanInfo.setEndda_br(obj.getString("BR_EDATE"));
                                    waitingCheckFormBeanInfo.setPr_sub_num(obj.getString("PR_SUB_NUM"));
                                    waitingCheckFormBeanInfo.setBeguz_s(obj.getString("BEGUZ_S"));
                                    waitingCheckFormBeanInfo.setEnduz_s(obj.getString("ENDUZ_S"));
                                    waitingCheckFormBeanInfo.setBeguz_x(obj.getString("BEGUZ_X"));
                                    waitingCheckFormBeanInfo.setEnduz_x(obj.getString("ENDUZ_X"));
                                    waitingCheckFormBeanInfo.setPass_relative_desc(obj.getString("PASS_RELATIVE_DESC"));
                                    waitingCheckFormBeanInfo.setIsabroad(obj.getString("ISABROAD"));


                                    // 以下字段为可选字段
                                    if (obj.has("BEGDA_BROAD"))
                                        waitingCheckFormBeanInfo.setBegda_broad(obj.getString("BEGDA_BROAD"));
                                    if (obj.has("ENDDA_BROAD"))
                                        waitingCheckFormBeanInfo.setEndda_broad(obj.getString("ENDDA_BROAD"));
                                    if (obj.has("DESTINATION"))
                                        waitingCheckFormBeanInfo.setDestination(obj.getString("DESTINATION"));
                                    // JSONObject keys are case-sensitive, so "l_TYPE_TXT" and
                                    // "a_COMMENT" match only with that exact mixed case; when an
                                    // optional key is absent its setter is not called.
                                    if (obj.has("l_TYPE_TXT"))
                                        waitingCheckFormBeanInfo.setL_type_txt(obj.getString("l_TYPE_TXT"));
                                    if (obj.has("REASON"))
                                        waitingCheckFormBeanInfo.setReason(obj.getString("REASON"));
                                    if (obj.has("a_COMMENT"))
                                        waitingCheckFormBeanInfo.setA_comment(obj.getString("a_COMMENT"));
                                    if (obj.has("DISTANCE"))
                                        waitingCheckFormBeanInfo.setDistance(obj.getString("DISTANCE"));
                                    // If RESUME_LEAVE is not an array, the inner catch ignores it
                                    // and the row is still added; an empty array also leaves the
                                    // resume leaves unset.
                                    if (obj.has("RESUME_LEAVE")){
                                        try {
                                            JSONArray ja_resume_leave = obj.getJSONArray("RESUME_LEAVE"); //销假数据
                                            if (ja_resume_leave != null){
                                                if (ja_resume_leave.length() > 0){
                                                    waitingCheckFormBeanInfo.setResumeLeaves(getResumleavesData(ja_resume_leave));
                                                }
                                            }
                                        } catch (JSONException e) {
                                        }
                                    }

                                    list_datas_info.add(waitingCheckFormBeanInfo);
                                }
                            }
                            // The detail list is delivered last, after the summary list.
                            mView.setWaitCheckDataInfo(list_datas_info);
                        } catch (JSONException e) {
                            // Any JSONException from either array ends up here; a summary list
                            // already passed to the view is not withdrawn.
                            mView.setWaitCheckDataFail();                                   //JSON解析异常

                        } finally {
                            // Runs after both success and failure, so the dialog is hidden in
                            // either case.
                            mView.hideDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a request error the dialog is hidden first, then the failure is
                        // reported, and no list is delivered.
                        mView.hideDialog();
                        mView.setWaitCheckDataFail();
                    }
                });
    }

    /**销假时销假日期*/
    private List<WaitingCheckFormBeanInfo.ResumeLeave> getResumleavesData(JSONArray ja_resume_leave) {
        // Builds one ResumeLeave per array entry. The catch swallows any exception and returns the
        // entries built before it, so if the third entry lacks BEGDA the result holds the first
        // two.
        List<WaitingCheckFormBeanInfo.ResumeLeave> resumeLeaves = new ArrayList<>();
        try {
            for (int i = 0; i < ja_resume_leave.length(); i++) {
                WaitingCheckFormBeanInfo.ResumeLeave bean = new WaitingCheckFormBeanInfo.ResumeLeave();
                JSONObject object = ja_resume_leave.getJSONObject(i);
                // The lowercase key wins when both are present; if neither is present, the
                // description is left unset.
                if (object.has("l_TYPE_DESC"))                           //兼容小写与大写两种键名
                    bean.setL_type_desc(object.getString("l_TYPE_DESC"));
                else if (object.has("L_TYPE_DESC"))
                    bean.setL_type_desc(object.getString("L_TYPE_DESC"));
                // These five keys are required; a missing one ends parsing at this entry, as
                // described above.
                bean.setBegda(object.getString("BEGDA"));
                bean.setEndda(object.getString("ENDDA"));
                bean.setBeguz(object.getString("BEGUZ"));
                bean.setEnduz(object.getString("ENDUZ"));
                bean.setCancel(object.getString("CANCEL"));
                resumeLeaves.add(bean);
            }
        }catch (Exception e){}
        return resumeLeaves;
    }

    /**
     * 请求发送待审核数据
     */
    public void sendCheckData(String wf_ins_id, boolean isAgree, String comment) {
        // wf_ins_id may hold several comma-separated ids, as onError splits it, and the whole
        // batch goes in one request; the action is "A" for agree and "R" for reject.
        try{
            OkHttpUtils
                    .get()
                    .url("https://moa.example/mo/mo/approveService.gsp")            //发送待审核数据
                    .tag(this)
                    .addParams("params.iv_pernr", AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("params.wf_ins_id", wf_ins_id)
                    .addParams("params.action", isAgree ? "A" : "R")
                    .addParams("params.comment", comment)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            // The raw response is logged at warning level before it is parsed.
                            Log.w("批量审批返回结果：", response);
                            try {
                                // The response must be a JSON array. Anything else, or an entry
                                // without TYPE, MESSAGE_V4 or MESSAGE, fails like a request error.
                                JSONArray jsonArray = new JSONArray(response);
                                // Stays null only when the array is empty, and then
                                // afterCommitBatchCheckData is not called at all; only the dialog
                                // is hidden.
                                Map<String, String> resultData = null;
                                if (jsonArray.length() > 0) {
                                    if (resultData == null) {
                                        resultData = new HashMap<>();
                                    }
                                    // TYPE "S" entries are skipped, "E" entries map MESSAGE_V4 to
                                    // MESSAGE, and any other TYPE is ignored; a repeated
                                    // MESSAGE_V4 keeps the last message. For example, one S entry
                                    // plus an E entry with MESSAGE_V4 "1001" gives {1001=its
                                    // MESSAGE}.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        if(jsonArray.getJSONObject(i).getString("TYPE").equals("S")){
                                            continue;
                                        }
                                        if(jsonArray.getJSONObject(i).getString("TYPE").equals("E")){
                                            resultData.put(jsonArray.getJSONObject(i).getString("MESSAGE_V4"),jsonArray.getJSONObject(i).getString("MESSAGE"));
                                        }
                                    }
                                    // Called once after the loop; the map is empty when no entry
                                    // has TYPE "E".
                                    mView.afterCommitBatchCheckData(resultData);
                                }
                            } catch (JSONException e) {
                                // JSON errors go through onError, so every id is reported as
                                // failed; any other exception is swallowed without notifying the
                                // view.
                                onError(null, e, id);
                            } catch (Exception e) {
                            } finally {
                                mView.hideDialog();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.hideDialog();
                            // Nothing was decided, so every selected form is reported as failed.
                            Map<String, String> failed = new HashMap<>();
                            // For example, "12,34" gives two entries, each holding the exception's
                            // message, which may be null.
                            for (String insId : wf_ins_id.split(",")) {
                                failed.put(insId, e.getMessage());
                            }
                            mView.afterCommitBatchCheckData(failed);
                        }
                    });
        }catch (Exception e){
            // Exceptions thrown while building or starting the request only hide the dialog, and
            // the view receives no result.
            mView.hideDialog();
        }
    }

    /**
     * Cancels every pending request tagged with this presenter, from either getWaitCheckData or
     * sendCheckData.
     */
    public void cancelHttp() {
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
