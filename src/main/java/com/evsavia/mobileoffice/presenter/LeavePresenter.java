/*
 * Asks the server which leave types the user may apply for and passes the two kinds allowed by the
 * name filter to ILeaveView.setAvailable. A parse or network failure closes the progress indicator
 * instead. The request is tagged with this presenter.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.modle.LeaveBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.ILeaveView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//请销假
public class LeavePresenter {
    private static final String TAG = "LeavePresenter";
    private ILeaveView mView;

    public LeavePresenter(ILeaveView view) {
        mView = view;
    }

    /**
     * Unlike the other leave queries, this response is parsed as a top-level JSON array. The name
     * is compared without trimming, so a value padded with spaces is filtered out.
     */
    public void getAvailable() {
        OkHttpUtils.get().tag(this).url("https://moa.office.example/mo/information/qingxiaojia.gsp")
                .addParams("params.index", "1")
                .addParams("params.cmd", "index")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONArray array = new JSONArray(response);
                    List<LeaveBean> datas = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        //只保留年假和事假
                        if ("年假".equals(object.getString("name")) || "事假".equals(object.getString("name"))) {
                            LeaveBean bean = new LeaveBean();
                            bean.setName(object.getString("name"));
                            bean.setType(object.getString("type"));
                            datas.add(bean);
                        }
                    }
                    // setAvailable is reached only when parsing succeeds. A JSONException closes
                    // the progress indicator.
                    mView.setAvailable(true, datas);
                } catch (JSONException e) {
                    Log.e(TAG, "onResponse: parse failed", e);
                    mView.closeProgres();
                }
                // The raw response is logged after parsing, on both the success and the failure
                // path.
                Log.w(TAG, "onResponse: " + response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // No result is delivered on a network error; only the progress indicator is
                // closed.
                mView.closeProgres();
            }
        });
    }

}
