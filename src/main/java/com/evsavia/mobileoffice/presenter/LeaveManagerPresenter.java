/*
 * Fetches the user's pending leave items and reports them through
 * ILeaveManagerView.setLeaveManagerInfo. Rows are filtered to two leave kinds. Each row's "Times"
 * value is cut into a start and an end string at fixed character positions. The view gets true
 * with a list on success, and false with null for an empty WaitList, a parse failure or a network
 * error.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.modle.LeaveManagerBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.ILeaveManagerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//请销假-信息管理-数据
public class LeaveManagerPresenter {
    private static final String TAG = "LeaveManagerPresenter";
    private ILeaveManagerView mView;

    public LeaveManagerPresenter(ILeaveManagerView view){
        mView = view;
    }

    /**
     * The query uses index "30" and cmd "cWait" along with the user's code.
     */
    public void getLeaveManagerInfo(){
        OkHttpUtils.get().url("https://moa.office.example/mo/information/qingxiaojiafour.gsp")
                .addParams("params.index","30")
                .addParams("params.cmd","cWait")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "休假管理F30：" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("WaitList");
                    // Only an empty WaitList reports false. A non-empty array in which no row
                    // passes the kind filter still reports true with an empty list.
                    if(array.length() == 0){
                        //暂无数据
                        mView.setLeaveManagerInfo(false,null);
                    }else{
                        List<LeaveManagerBean> datas = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            LeaveManagerBean bean = new LeaveManagerBean();
                            JSONObject result = array.getJSONObject(i);
                            //只保留年假和事假
                            if ("年假".equals(result.getString("Kind").trim()) || "事假".equals(result.getString("Kind").trim())) {
                                bean.setKind(result.getString("Kind").trim());
                                bean.setLeaveType(result.getString("Type"));
                                // Once every space is removed, characters 1 to 10 become the start
                                // time and everything from index 12 on becomes the end time. The
                                // characters at index 0 and 11 are dropped. A compacted string
                                // shorter than 12 characters throws
                                // StringIndexOutOfBoundsException.
                                String time = result.getString("Times").replaceAll(" ", "");
                                bean.setStartTime(time.substring(1, 11));
                                bean.setEndTime(time.substring(12, time.length()));
                                bean.setState(result.getString("State").trim());
                                bean.setOperation(result.getString("DoKind"));//操作
                                bean.setProcessID(result.getString("ProcessID").trim());
                                bean.setInstanceID(result.getString("InstanceID").trim());
                                datas.add(bean);
                            }
                        }
                        mView.setLeaveManagerInfo(true,datas);
                    }
                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    Log.e(TAG, "休假管理F30解析失败", e);
                    mView.setLeaveManagerInfo(false,null);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "休假管理F30请求失败", e);
                mView.setLeaveManagerInfo(false,null);
            }
        });
    }

}
