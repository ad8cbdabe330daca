/*
 * Loads the logged-in user's leave history and passes it to an ILeaveHistoryView. getHistory and
 * searchHistory send the same query for page 1 with a page size of 1000. searchHistory also adds a
 * title filter. Both parse the "tbl" array the same way and keep only rows whose trimmed
 * HolidayKind equals one of two literals. Success reports querySuccess(true, list), and any parse
 * or network failure only calls dismiss. Neither request is tagged, so neither can be cancelled by
 * tag.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.modle.HistoryRecordNewBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.i.ILeaveHistoryView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//请销假-历史记录
public class LeaveHistoryPresenter {

    private static final String TAG = "LeaveHistoryPresenter";
    private ILeaveHistoryView mView;

    public LeaveHistoryPresenter(ILeaveHistoryView view) {
        mView = view;
    }

    /**
     * Fixed parameters are cmd "history", index "19" and DDLDocType "5". Only page 1 with PageSize
     * "1000" is requested, and no later page is ever fetched.
     */
    public void getHistory() {

        OkHttpUtils.get().url("https://moa.office.example/mo/information/qingxiaojiafour.gsp")
                .addParams("params.cmd", "history")
                .addParams("params.index", "19")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.DDLDocType", "5")
                .addParams("params.Page", "1")
                .addParams("params.PageSize", "1000")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "历史记录: " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("tbl");
                    List<HistoryRecordNewBean.TblBean> datas = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // HolidayKind is trimmed before the comparison and stored trimmed, so a
                        // value padded with spaces still matches and is saved without the padding.
                        JSONObject result = (JSONObject) array.get(i);
                        //只保留年假和事假
                        if ("年假".equals(result.getString("HolidayKind").trim()) || "事假".equals(result.getString("HolidayKind").trim())) {
                            HistoryRecordNewBean.TblBean bean = new HistoryRecordNewBean.TblBean();
                            bean.setUserName(result.getString("UserName"));
                            bean.setDepartment(result.getString("Department"));
                            bean.setCurrState(result.getString("CurrState"));
                            bean.setApplyTime(result.getString("ApplyTime"));
                            bean.setStartTime(result.getString("StartTime"));
                            bean.setEndTime(result.getString("EndTime"));
                            bean.setHolidayKind(result.getString("HolidayKind").trim());
                            // Both IDs are read with getInt. Android's JSONObject accepts numeric
                            // strings here, but a non-numeric value throws JSONException and the
                            // whole response ends in dismiss.
                            bean.setProcessID(result.getInt("ProcessID"));
                            bean.setHolidayType(result.getInt("HolidayType"));
                            datas.add(bean);
                        }
                    }
                    // Success is reported even when no row passes the filter. In that case the
                    // view gets an empty list, not null.
                    mView.querySuccess(true, datas);
                } catch (JSONException e) {
                    // A parse error drops every row parsed so far. The view only gets dismiss,
                    // with no separate failure callback.
                    mView.dismiss();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismiss();
            }
        });
    }

    /**
     * Sends the same query as getHistory plus Txt_Title set to name. The row mapping below
     * duplicates getHistory's, so a change to one callback must be copied to the other.
     */
    public void searchHistory(String name) {
        OkHttpUtils.get().url("https://moa.office.example/mo/information/qingxiaojiafour.gsp")
                .addParams("params.cmd", "history")
                .addParams("params.index", "19")
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.DDLDocType", "5")
                .addParams("params.Page", "1")
                .addParams("params.Txt_Title", name)
                .addParams("params.PageSize", "1000")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.w(TAG, "搜索历史: " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("tbl");
                    List<HistoryRecordNewBean.TblBean> datas = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject result = (JSONObject) array.get(i);
                        //只保留年假和事假
                        if ("年假".equals(result.getString("HolidayKind").trim()) || "事假".equals(result.getString("HolidayKind").trim())) {
                            HistoryRecordNewBean.TblBean bean = new HistoryRecordNewBean.TblBean();
                            bean.setUserName(result.getString("UserName"));
                            bean.setDepartment(result.getString("Department"));
                            bean.setCurrState(result.getString("CurrState"));
                            bean.setApplyTime(result.getString("ApplyTime"));
                            bean.setStartTime(result.getString("StartTime"));
                            bean.setEndTime(result.getString("EndTime"));
                            bean.setHolidayKind(result.getString("HolidayKind").trim());
                            bean.setProcessID(result.getInt("ProcessID"));
                            bean.setHolidayType(result.getInt("HolidayType"));
                            datas.add(bean);
                        }
                    }
                    // As in getHistory, an empty filtered result is still reported with true.
                    mView.querySuccess(true, datas);
                } catch (JSONException e) {
                    mView.dismiss();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failure only dismisses the view and sends no result.
                mView.dismiss();
            }
        });
    }


}
