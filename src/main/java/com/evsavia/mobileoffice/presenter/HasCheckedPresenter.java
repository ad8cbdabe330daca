/*
 * Loads one page of approval records for the logged-in user and hands the parsed result to an
 * IHasCheckedView. getHasCheckedData shows a loading dialog and sends a GET request tagged with
 * this presenter. The callback parses two parallel JSON arrays: summary rows become
 * WaitingCheckFormBean2 objects and detail rows become WaitingCheckFormBeanInfo objects. A detail
 * row may also carry resume-leave entries, which getResumleavesData builds. On success the view
 * receives the page count, then the summary list, then the detail list, then hideDialog.
 * cancelHttp cancels any request still carrying this presenter's tag.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.modle.WaitingCheckFormBean2;
import com.evsavia.mobileoffice.modle.WaitingCheckFormBeanInfo;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.IHasCheckedView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//已审核
public class HasCheckedPresenter {
    private static final String TAG="HasCheckedPresenter";
    private IHasCheckedView mView;
    /**
     * Sent as params.iv_refresh. Each call to getHasCheckedData overwrites it before the request
     * is built, so it never carries a value over from a previous page.
     */
    private String mRefreshMark = "";

    public HasCheckedPresenter(IHasCheckedView view){
        mView = view;
    }

    /**
     * @param isBack 是否为退回表单
     * @param pageNum 获取第几页
     * @param pageItemNum 每页多少条数据
     */
    public void getHasCheckedData(boolean isBack, int pageNum, int pageItemNum){
        // Every outcome of the request ends with hideDialog. onResponse calls it in its finally
        // block, and onError calls it before reporting failure.
        mView.showRefreshLoadingDialog();
        AppSetting.getInstance().getUserbean().getUsercode();

        // A first-page request counts as a refresh. For example, pageNum 1 sends iv_refresh "X",
        // while pageNum 2 sends an empty string.
        if(pageNum == 1){
           mRefreshMark = "X";
        }else{
           mRefreshMark = "";
        }
        Log.i(TAG,"人员编号="+AppSetting.getInstance().getUserbean().getUsercode());
        // iv_mode is "B" when isBack is true and "A" otherwise, and iv_days is fixed at 365. Page
        // values go out as decimal strings: pageNum 3 with pageItemNum 20 sends "3" and "20".
        // tag(this) is what lets cancelHttp find this call.
        OkHttpUtils.get()
                .url("https://moa.office.example/mo/mo/getApproveInfo.gsp")
                .addParams("params.iv_pernr",AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.iv_mode",(isBack)?"B":"A")
                .addParams("params.iv_days","365")
                .addParams("params.iv_page",pageNum+"")
                .addParams("params.iv_lines",pageItemNum+"")
                .addParams("params.iv_refresh",mRefreshMark)
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG,"返回信息="+response);
                try {
                    JSONObject object = new JSONObject(response);
                    // totalPages is optional and its absence does not fail the parse. A missing
                    // approveList or approveListInfo, by contrast, throws JSONException and ends
                    // in setHasCheckedDataFail.
                    if(object.has("totalPages")){//获取总页数
                        mView.setPageTotalNums(object.getInt("totalPages"));
                    }
                    JSONArray ja_approve_list = object.getJSONArray("approveList");
                    // Stays null when approveList is empty, so the view receives null rather than
                    // an empty list for a page with no rows.
                    List<WaitingCheckFormBean2> list_datas = null;
                    if(ja_approve_list.length() != 0){
                        list_datas = new ArrayList<WaitingCheckFormBean2>();
                        for(int index = 0; index<ja_approve_list.length();index++){
                            WaitingCheckFormBean2 hasCheckedFormBean = new WaitingCheckFormBean2();
                            JSONObject obj = ja_approve_list.getJSONObject(index);
                            hasCheckedFormBean.setWf_ins_id(obj.getString("WF_INS_ID"));
                            hasCheckedFormBean.setWf_num(obj.getString("WF_NUM"));
                            // Every key read with getString is required. One missing key throws
                            // JSONException and discards the whole page, even though
                            // setPageTotalNums may already have run. Spaces are stripped from the
                            // applicant name, so "A B" becomes "AB".
                            hasCheckedFormBean.setApplicant_name(obj.getString("APPLICANT_NAME").replace(" ", ""));
                            hasCheckedFormBean.setDesciption(obj.getString("DESCRIPTION"));
                            hasCheckedFormBean.setCreate_data(obj.getString("CREATE_DATE"));
                            hasCheckedFormBean.setCreate_time(obj.getString("CREATE_TIME"));
                            hasCheckedFormBean.setStatus(obj.getString("STATUS"));
                            hasCheckedFormBean.setStatus_txt(obj.getString("STATUS_TXT"));
                            hasCheckedFormBean.setSetp_status(obj.getString("STEP_STATUS"));
                            hasCheckedFormBean.setSetp_status_txt(obj.getString("STEP_STATUS_TXT"));
                            hasCheckedFormBean.setComment(obj.getString("COMMENT"));

                            list_datas.add(hasCheckedFormBean);
                        }
                    }
                    // The summary list is delivered before the detail array is read. If parsing
                    // approveListInfo fails, setHasCheckedDataFail follows a setHasCheckedData
                    // call that already happened.
                    mView.setHasCheckedData(list_datas);

                    //详情
                    JSONArray ja_approve_list_info = object.getJSONArray("approveListInfo");
                    List<WaitingCheckFormBeanInfo> list_datas_info = null;
                    // The loop count comes from approveList, and approveListInfo is read at the
                    // same index, so rows are matched by position. If approveListInfo is shorter,
                    // getJSONObject throws JSONException and the page fails. When approveList is
                    // empty, the view gets null here too.
                    if(ja_approve_list.length() != 0){
                        list_datas_info = new ArrayList<WaitingCheckFormBeanInfo>();
                        for(int index = 0; index<ja_approve_list.length();index++){
                            WaitingCheckFormBeanInfo hasCheckedFormBeanInfo = new WaitingCheckFormBeanInfo();
                            JSONObject obj = ja_approve_list_info.getJSONObject(index);
                            hasCheckedFormBeanInfo.setWf_ins_id(obj.getString("WF_INS_ID"));
                            hasCheckedFormBeanInfo.setWf_num(obj.getString("WF_NUM"));
                            hasCheckedFormBeanInfo.setPernr(obj.getString("PERNR"));
                            hasCheckedFormBeanInfo.setEname(obj.getString("ENAME"));
                            hasCheckedFormBeanInfo.setOrgtx(obj.getString("ORGTX"));
                            hasCheckedFormBeanInfo.setStext(obj.getString("STEXT"));
                            hasCheckedFormBeanInfo.setHcont(obj.getString("HCONT"));
                            hasCheckedFormBeanInfo.setBegda(obj.getString("BEGDA"));
                            hasCheckedFormBeanInfo.setEndda(obj.getString("ENDDA"));
                            hasCheckedFormBeanInfo.setBeguz(obj.getString("BEGUZ"));
                            hasCheckedFormBeanInfo.setEnduz(obj.getString("ENDUZ"));
                            hasCheckedFormBeanInfo.setHcatb(obj.getString("HCATB"));
                            hasCheckedFormBeanInfo.setHcate(obj.getString("HCATE"));
                            hasCheckedFormBeanInfo.setHcatb_txt(obj.getString("HCATB_TXT"));
                            hasCheckedFormBeanInfo.setHcate_txt(obj.getString("HCATE_TXT"));

                            hasCheckedFormBeanInfo.setLeave_days(obj.getString("LEAVE_DAYS"));
                            hasCheckedFormBeanInfo.setCalday(obj.getString("CALDAY"));
                            hasCheckedFormBeanInfo.setBegda_br(obj.getString("BR_SDATE"));
                            hasCheckedFormBeanInfo.setEndda_br(obj.getString("BR_EDATE"));
                            hasCheckedFormBeanInfo.setPr_sub_num(obj.getString("PR_SUB_NUM"));
                            hasCheckedFormBeanInfo.setBeguz_s(obj.getString("BEGUZ_S"));
                            hasCheckedFormBeanInfo.setEnduz_s(obj.getString("ENDUZ_S"));
                            hasCheckedFormBeanInfo.setBeguz_x(obj.getString("BEGUZ_X"));
                            hasCheckedFormBeanInfo.setEnduz_x(obj.getString("ENDUZ_X"));
                            hasCheckedFormBeanInfo.setPass_relative_desc(obj.getString("PASS_RELATIVE_DESC"));
                            hasCheckedFormBeanInfo.setIsabroad(obj.getString("ISABROAD"));//是否为因私出境

                            //----- 因公出差需要提交的 -----
                            if(obj.has("BEGDA_BROAD"))hasCheckedFormBeanInfo.setBegda_broad(obj.getString("BEGDA_BROAD"));
                            // These travel keys are optional and each is guarded by has(), so an
                            // absent key leaves that setter uncalled. Key names must match
                            // exactly, including the lower-case first letter of l_TYPE_TXT and
                            // a_COMMENT.
                            if(obj.has("ENDDA_BROAD"))hasCheckedFormBeanInfo.setEndda_broad(obj.getString("ENDDA_BROAD"));
                            if(obj.has("DESTINATION"))hasCheckedFormBeanInfo.setDestination(obj.getString("DESTINATION"));//目的地
                            if(obj.has("l_TYPE_TXT"))hasCheckedFormBeanInfo.setL_type_txt(obj.getString("l_TYPE_TXT"));//出差类型
                            if(obj.has("REASON"))hasCheckedFormBeanInfo.setReason(obj.getString("REASON"));//因公出差申请事由
                            if(obj.has("a_COMMENT"))hasCheckedFormBeanInfo.setA_comment(obj.getString("a_COMMENT"));

                            if(obj.has("DISTANCE"))hasCheckedFormBeanInfo.setDistance(obj.getString("DISTANCE"));


                            //是否有销假数据
                            if (obj.has("RESUME_LEAVE")) {
                                // A RESUME_LEAVE value that is not an array is swallowed here, so
                                // the rest of the record still reaches the list. An empty array
                                // leaves resumeLeaves unset.
                                try {
                                    JSONArray ja_resume_leave = obj.getJSONArray("RESUME_LEAVE");
                                    if (ja_resume_leave != null && ja_resume_leave.length() > 0) {
                                        hasCheckedFormBeanInfo.setResumeLeaves(getResumleavesData(ja_resume_leave));
                                    }
                                } catch (JSONException jsonE) {
                                }
                            }

                            list_datas_info.add(hasCheckedFormBeanInfo);
                        }
                    }

                    // Receives null when approveList was empty, as the summary list does.
                    mView.setHasCheckedDataInfo(list_datas_info);
                } catch (JSONException e) {
                    mView.setHasCheckedDataFail();
                }finally {
                    mView.hideDialog();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // No partial data reaches the view on a network error. The dialog is hidden, then
                // failure is reported.
                mView.hideDialog();
                mView.setHasCheckedDataFail();
            }
        });
    }


    /**
     * Builds one ResumeLeave per array entry. The type description is read from "l_TYPE_DESC" if
     * present, otherwise from "L_TYPE_DESC", and may be left unset if neither exists. The other
     * five keys are required. The catch-all returns whatever was parsed before a failure: if the
     * third of five entries lacks CANCEL, the list holds the first two. Null or empty input yields
     * an empty list, never null.
     */
    private List<WaitingCheckFormBeanInfo.ResumeLeave> getResumleavesData(JSONArray ja_resume_leave) {

        List<WaitingCheckFormBeanInfo.ResumeLeave> resumeLeaves = new ArrayList<>();
        if (ja_resume_leave != null && ja_resume_leave.length() > 0) {

            try {
                for (int i = 0; i < ja_resume_leave.length(); i++) {

                    WaitingCheckFormBeanInfo.ResumeLeave mResumeLeave = new WaitingCheckFormBeanInfo.ResumeLeave();

                    JSONObject jsonObject = ja_resume_leave.getJSONObject(i);
                    if (jsonObject.has("l_TYPE_DESC")) {
                        mResumeLeave.setL_type_desc(jsonObject.getString("l_TYPE_DESC"));
                    } else if (jsonObject.has("L_TYPE_DESC")) {
                        mResumeLeave.setL_type_desc(jsonObject.getString("L_TYPE_DESC"));
                    }
                    mResumeLeave.setBegda(jsonObject.getString("BEGDA"));
                    mResumeLeave.setEndda(jsonObject.getString("ENDDA"));
                    mResumeLeave.setBeguz(jsonObject.getString("BEGUZ"));
                    mResumeLeave.setEnduz(jsonObject.getString("ENDUZ"));
                    mResumeLeave.setCancel(jsonObject.getString("CANCEL"));

                    resumeLeaves.add(mResumeLeave);
                }
            } catch (Exception e) {
            }
        }
        return resumeLeaves;
    }


    /**
     * Only getHasCheckedData tags its request with this presenter, so this cancels at most that
     * kind of in-flight call.
     */
    public void cancelHttp(){
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
