/*
 * Loads one annual-leave application's details for the leave-management screen. A single GET using
 * the bean's instance id is parsed by hand into a NianJiaDetailFormBean. Results go to
 * setDetailFormInfo: true with the bean on success, false with null on a request error, the
 * server's no-data message, a missing key, an empty HolidayInfo or a date too short to cut.
 */
package com.evsavia.mobileoffice.presenter;

import com.evsavia.mobileoffice.modle.LeaveManagerBean;
import com.evsavia.mobileoffice.modle.NianJiaDetailFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.INianJiaDetailView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NianJiaDetailPresenter {
    private INianJiaDetailView mView;

    public NianJiaDetailPresenter(INianJiaDetailView view) {
        this.mView = view;
    }

    /**
     * 在年假管理中查看详情之前需要的相关数据
     */
    public void getDetailFormInfo(final LeaveManagerBean bean){
        // empNo comes from AppSetting; the LeaveManagerBean supplies only the instance id.
        OkHttpUtils
        .get()
        .url("https://moa.office.example/mo/information/qingxiaojiatwo.gsp")
        .addParams("params.index", "10")
        .addParams("params.cmd", "doWait")
        .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
        .addParams("params.HolidayType", "1")
        .addParams("params.HolidayTask", "10")
        .addParams("params.InstanceID",bean.getInstanceID())
        .build()
        .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.setDetailFormInfo(false,null);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    NianJiaDetailFormBean formBean = new NianJiaDetailFormBean();
                    JSONObject jsonObject = new JSONObject(response);
                    // exInfo must be present, or getString throws and the view gets false.
                    // This exact server text means there is no data, so the view gets false and a
                    // null bean.
                    String errorInfo = jsonObject.getString("exInfo");

                    // Only this exact text stops parsing; any other exInfo value, including "",
                    // goes on to read the form.
                    if("对不起，取数发生异常！".equals(errorInfo)){
                        mView.setDetailFormInfo(false,null);
                        return;
                    }
                    formBean.setName(jsonObject.getString("lbUserName"));
                    formBean.setDepartment(jsonObject.getString("lbUserDept"));
                    formBean.setPost(jsonObject.getString("lbPosition"));
                    formBean.setJoinCompanyTime(jsonObject.getString("lbJoinTime"));
                    formBean.setApplyTime(jsonObject.getString("lbApplyTime"));
                    JSONArray array = jsonObject.getJSONArray("HolidayInfo");
                    // Only the first HolidayInfo entry is read. An empty array ends in the catch,
                    // which tells the view false.
                    JSONObject holidayObj = (JSONObject) array.get(0);
                    // A fixed suffix is appended, so AllDays "3" becomes "3天".
                    formBean.setLeaveDays(holidayObj.getString("AllDays")+"天");
                    formBean.setContact(holidayObj.getString("LinkInfo"));
                    // Spaces are removed and the first 10 characters are kept. A shorter value
                    // throws StringIndexOutOfBoundsException and the view gets false.
                    formBean.setStartTime(holidayObj.getString("StartTime").trim().replaceAll(" ", "").substring(0,10));
                    formBean.setEndTime(holidayObj.getString("EndTime").trim().replaceAll(" ", "").substring(0,10));
                    // AddUpDays is read from lbSickDays, not from a key of its own name.
                    formBean.setAddUpDays(jsonObject.getString("lbSickDays"));

                    // getString returns the JSON text of an array, so an empty array gives "[]".
                    // That passes this check, has length 0, and leaves no record list. A literal
                    // "" skips the block, and so does the case where the server sends no records.
                    if(!"".equals(jsonObject.getString("divSuggestion"))) {
                        //领导签批表
                        JSONArray arraySuggestion = jsonObject.getJSONArray("divSuggestion");
                        int length = arraySuggestion.length();
                        if (length != 0) {
                            List<NianJiaDetailFormBean.CheckRecord> recordList = new ArrayList<>();
                            for (int i = 0; i < length; i++) {
                                NianJiaDetailFormBean.CheckRecord record = new NianJiaDetailFormBean.CheckRecord();
                                JSONObject jsonObjectSuggestion = (JSONObject) arraySuggestion.get(i);
                                record.setApproverName(jsonObjectSuggestion.getString("ApproveEmpName"));
                                record.setCheckData(jsonObjectSuggestion.getString("CreateTime").trim().replaceAll(" ", "").substring(0, 10));
                                record.setResult(jsonObjectSuggestion.getString("Suggestion"));
                                recordList.add(record);
                            }
                            formBean.setCheckRecordList(recordList);
                        }
                    }
                    // Reached only after every read succeeded, so true always comes with a filled
                    // bean.
                    mView.setDetailFormInfo(true,formBean);
                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    mView.setDetailFormInfo(false,null);
                }
            }
        });
    }
}
