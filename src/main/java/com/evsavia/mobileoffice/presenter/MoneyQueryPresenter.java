/*
 * Searches the signed-in user's reimbursement bills and gives the results to the view as
 * ReimburseBean objects. getMoneyInfo sends the user code from AppSetting along with the query
 * tag, bill code, date range and memo text. A "0000" reply becomes a list in server order for
 * mView.setMoneyInfo. A failed reply, a parse error or a transport failure reaches the view as
 * false with a null list.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.modle.ReimburseBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.IMoneyQueryView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoneyQueryPresenter {
    private static final String TAG = "MoneyQueryPresenter";
    private IMoneyQueryView mView;

    public MoneyQueryPresenter(IMoneyQueryView view) {
        mView = view;
    }

    /**
     * The event argument is sent as params.memo. The user code and the query tag are both logged
     * at warn level before the request.
     */
    public void getMoneyInfo(String queryTag, String code, String event, String startTime, String endTime) {
        Log.w(TAG, "员工号：" + AppSetting.getInstance().getUserbean().getUsercode());
        Log.w(TAG, "查询标识：" + queryTag);
        OkHttpUtils.get().url("https://office.example/mo/mo/reimburseQueryList.gsp")
                .addParams("params.jbrygh", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.billQueryMark", queryTag)
                .addParams("params.billcode", code)
                .addParams("params.billdateStart", startTime)
                .addParams("params.billdateEnd", endTime)
                .addParams("params.memo", event)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // A reply without errorCode throws JSONException. That is caught, and
                            // the view is then told the query failed.
                            if ("0000".equals(object.getString("errorCode"))) {
                                // Each array element becomes one bean from billcode, bxje,
                                // paystate and memo. If any element lacks one of these keys, the
                                // whole reply counts as failed; the row is not skipped. An empty
                                // data array gives true with an empty list, so the flag alone
                                // separates no results from a failed query.
                                JSONArray dataArray = object.getJSONArray("data");

                                List<ReimburseBean> datas = new ArrayList<>();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject obj = (JSONObject) dataArray.get(i);
                                    ReimburseBean bean = new ReimburseBean();
                                    bean.setNumber(obj.getString("billcode"));
                                    bean.setMoney(obj.getString("bxje"));
                                    bean.setState(obj.getString("paystate"));
                                    bean.setMemo(obj.getString("memo"));
                                    datas.add(bean);
                                }
                                mView.setMoneyInfo(true, datas);
                            } else {
                                // Any errorCode other than "0000" is a failure, and no server
                                // message is passed on.
                                mView.setMoneyInfo(false, null);
                            }
                        } catch (JSONException ignored) {
                            mView.setMoneyInfo(false, null);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.setMoneyInfo(false, null);
                    }
                });
    }
}
