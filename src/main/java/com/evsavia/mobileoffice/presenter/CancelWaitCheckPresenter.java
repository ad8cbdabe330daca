/*
 * Loads the leave cancellations waiting for the current user's approval (index 9) and hands the
 * view a filtered list of ShiJiaApplyCheckFormBean rows, or null on a failed request or unusable
 * reply. The request is tagged with the presenter itself, so cancelHttp can cancel it. onError
 * skips the view when the failure came from that cancellation.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.modle.ShiJiaApplyCheckFormBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.ILeaveCancelCheckView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CancelWaitCheckPresenter {
    private static final String TAG = "LeaveCancelWaitApproveP";
    private ILeaveCancelCheckView mView;

    public CancelWaitCheckPresenter(ILeaveCancelCheckView view) {
        this.mView = view;
    }

    /**
     * 获取待审批列表
     */
    public void getListInfo() {
        OkHttpUtils.get()
                .tag(this)
                .url("https://moa.example/mo/information/qingxiaojiatwo.gsp")
                .addParams("params.index", "9")
                .addParams("params.cmd", "wait")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.w(TAG, "销假待审批列表请求失败", e);
                        // A cancelled call is also reported through onError. Checking isCanceled
                        // keeps a view that asked for cancellation from receiving a null list.
                        if (!call.isCanceled()) {
                            mView.setCancelWaitCheckListInfo(null);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w(TAG, "销假待审批列表：" + response);
                        // A plain text check: a reply that lacks the quoted "CancelInfo" key gives
                        // null before any JSON parsing.
                        if (!response.contains("\"CancelInfo\"")) {
                            mView.setCancelWaitCheckListInfo(null);
                            return;
                        }
                        JSONArray array = null;
                        try {
                            JSONObject object = new JSONObject(response);
                            array = object.getJSONArray("CancelInfo");
                            if (array.length() != 0) {
                                List<ShiJiaApplyCheckFormBean> datas = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = (JSONObject) array.get(i);

                                    String kind = obj.getString("Kind").trim();
                                    // Keeps only rows whose trimmed Kind is "年假" or "事假" and whose
                                    // trimmed Name differs from the logged-in user's name. For
                                    // example, three rows where one has another kind and one
                                    // carries the user's own name yield a list of one. If every
                                    // row is filtered out, the view gets an empty list, not null.
                                    if ("年假".equals(kind) || "事假".equals(kind)) {
                                        String name = obj.getString("Name").trim();
                                        if (AppSetting.getInstance().getUserbean().getName().equals(name)) {
                                            continue;
                                        }
                                        ShiJiaApplyCheckFormBean bean = new ShiJiaApplyCheckFormBean();
                                        bean.setName(name);
                                        bean.setDepartment(obj.getString("Dept").trim());
                                        bean.setLeaveKind(kind);
                                        bean.setApplyTime(obj.getString("CancelTime").trim());
                                        bean.setLeaveType(obj.getString("Type").trim());
                                        bean.setInstanceID(obj.getString("InstanceID").trim());
                                        datas.add(bean);
                                    }
                                }
                                mView.setCancelWaitCheckListInfo(datas);
                            }
                        } catch (JSONException e) {
                            Log.w(TAG, "销假待审批列表解析失败", e);
                            mView.setCancelWaitCheckListInfo(null);
                        }
                    }
                });
    }

    public void cancelHttp() {
        // Cancels by the same tag set in getListInfo, so any request of this presenter still in
        // flight is dropped.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
