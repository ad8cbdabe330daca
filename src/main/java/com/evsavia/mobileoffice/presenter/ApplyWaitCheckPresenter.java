/*
 * Loads the leave requests waiting for the current user's approval and hands them to an
 * IApplyCheckView. The one request is tagged with the presenter itself so that cancelHttp can
 * cancel it, and onError stays silent for a cancelled call. Only entries of kind 年假 or 事假 become
 * beans, each holding the InstanceID, applicant and department that the approval calls send later.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.modle.ShiJiaApplyCheckFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.IApplyCheckView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyWaitCheckPresenter {

    private static final String TAG = "LeaveApplyWaitApprovePr";
    private IApplyCheckView mView;

    public ApplyWaitCheckPresenter(IApplyCheckView view) {
        mView = view;
    }

    /**
     * 获取待审批请假信息
     */
    public void getApplyWaitApproveInfo(){
        // F9 requests the waiting list for the logged-in user. tag(this) links the call to this
        // presenter for cancelHttp.
        OkHttpUtils.get().tag(this).url("https://moa.example/mo/information/qingxiaojiatwo.gsp")
                .addParams("params.index", "9")
                .addParams("params.cmd", "wait")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "休假待审批列表请求失败", e);
                // A call cancelled through cancelHttp also reaches onError, and it is kept from
                // updating the view.
                if (!call.isCanceled()) {
                    mView.setApplyWaitCheckInfo(null);
                }
            }
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "休假待审批列表："+response);
                //没有待处理数据
                if (!response.contains("\"ApplyInfo\"")){
                    mView.setApplyWaitCheckInfo(null);
                    return;
                }
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONArray("ApplyInfo");
                    // An empty ApplyInfo array calls no view method at all.
                    if (jsonArray.length()!=0){
                        List<ShiJiaApplyCheckFormBean> datas = new ArrayList<>();
                        for (int i = 0;i<jsonArray.length();i++){
                            JSONObject obj = (JSONObject) jsonArray.get(i);
                            //类型
                            String kind = obj.getString("Kind").trim();
                            // Entries of other kinds are skipped, so datas can be empty but never
                            // null. For example, kinds 年假 and 病假 give a list with one bean.
                            if ("年假".equals(kind) || "事假".equals(kind)){
                                ShiJiaApplyCheckFormBean bean = new ShiJiaApplyCheckFormBean();
                                bean.setName(obj.getString("Name").trim());
                                bean.setUserCode(obj.getString("EmpNo").trim());
                                bean.setDepartment(obj.getString("Dept").trim());
                                bean.setLeaveKind(obj.getString("Kind").trim());
                                bean.setApplyTime(obj.getString("ApplyTime").trim());
                                bean.setLeaveType(obj.getString("Type").trim());
                                bean.setInstanceID(obj.getString("InstanceID").trim());
                                datas.add(bean);
                            }
                        }
                        mView.setApplyWaitCheckInfo(datas);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "休假待审批列表解析失败", e);
                    mView.setApplyWaitCheckInfo(null);
                }
            }
        });
    }

    /**
     * 停止网络请求
     */
    public void cancelHttp(){
        // This cancels every request tagged with this presenter, which here is only the
        // waiting-list request.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
