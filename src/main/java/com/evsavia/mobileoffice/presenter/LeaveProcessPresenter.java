/*
 * Fetches the tracking list of leave applications and reports it through
 * ILeaveProcessView.setProcessListInfo. A Wait_info marker means there is nothing to show.
 * Otherwise the ApplyInfo rows for two leave kinds are mapped to LeaveProcessBean objects, with
 * the start and end split out of each row's "Times" text. The view gets true with a list on
 * success, and false with null for no data, a parse failure or a network error.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.modle.LeaveProcessBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.ILeaveProcessView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//请销假- 办理流程跟踪
public class LeaveProcessPresenter {

    private static final String TAG = "LeaveProcessPresenter";
    private ILeaveProcessView mProcessView;

    public LeaveProcessPresenter(ILeaveProcessView processView) {
        mProcessView = processView;
    }

    public void getProcessListInfo(){
        OkHttpUtils.get().url("https://moa.office.example/mo/information/qingxiaojiathree.gsp")
                .addParams("params.index","11")
                .addParams("params.cmd","WatchWait")
                .addParams("params.empNo",AppSetting.getInstance().getUserbean().getUsercode())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "办理跟踪：" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // The contains check keeps getString from throwing when the key text is absent
                    // from the response. When the literal matches, the view gets false/null.
                    // Otherwise ApplyInfo is required.
                    if (response.contains("Wait_info") && "返回0条".equals(object.getString("Wait_info"))) {//没有流程跟踪
                        //暂无数据
                        mProcessView.setProcessListInfo(false,null);
                    } else {
                        JSONArray processArray = object.getJSONArray("ApplyInfo");
                        List<LeaveProcessBean> datas = new ArrayList<>();
                        for (int i = 0; i < processArray.length(); i++) {
                            JSONObject obj = (JSONObject) processArray.get(i);
                            if ("年假".equals(obj.getString("Kind").trim()) || "事假".equals(obj.getString("Kind").trim())) {
                                LeaveProcessBean bean = new LeaveProcessBean();
                                bean.setUserCode(obj.getString("EmpNo").trim());
                                bean.setName(obj.getString("Name"));
                                bean.setDepartment(obj.getString("Dept"));
                                bean.setLeaveKind(obj.getString("Kind").trim());
                                bean.setLeaveType(obj.getString("Type"));
                                bean.setApplyTime(obj.getString("ApplyTime"));
                                String time = obj.getString("Times");
                                // The start is the text between the first "从" and the last "到",
                                // and the end is the text after the first "到". For example, "从A到B"
                                // gives start "A" and end "B". Without "从" the start begins at
                                // index 0. Without "到" the substring call throws
                                // StringIndexOutOfBoundsException, which the catch below handles.
                                bean.setStartTime(time.substring(time.indexOf("从") + 1, time.lastIndexOf("到")));
                                bean.setEndTime(time.substring(time.indexOf("到") + 1, time.length()));
                                bean.setInstanceID(obj.getString("InstanceID"));
                                datas.add(bean);
                            }
                        }
                        // Reports true even when no row passes the kind filter, with an empty
                        // list.
                        mProcessView.setProcessListInfo(true,datas);
                    }
                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    Log.e(TAG, "办理跟踪解析失败", e);
                    mProcessView.setProcessListInfo(false,null);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "办理跟踪请求失败", e);
                mProcessView.setProcessListInfo(false,null);
            }
        });
    }

}
