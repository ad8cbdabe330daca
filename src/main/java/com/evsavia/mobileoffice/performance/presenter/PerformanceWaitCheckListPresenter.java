/*
 * Backs the performance to-do and review screens with four independent GET requests: the pending
 * and reviewed list, the assessment types, the assessment names for a year and type, and the
 * signed-in user's progress entries. Each method returns early when the base presenter's network
 * check fails. Otherwise it shows loading, and both callbacks dismiss it before passing a parsed
 * bean or a hint to the view. Two requests add the current user's code from the AppSetting
 * singleton at call time, and the name list also adds the stored performance company code. The
 * view is the only state the calls share, so their responses may arrive in any order.
 */
package com.evsavia.mobileoffice.performance.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.performance.beans.PerformanceNameListBean;
import com.evsavia.mobileoffice.performance.beans.PerformancePeronalDataBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceTypeListBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceWaitAndCheckListBean;
import com.evsavia.mobileoffice.performance.view.iview.IPerformanceWaitCheckListView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 绩效代办，查看列表
 *
 */
public class PerformanceWaitCheckListPresenter extends BasePresenter {

    /**
     * View receiving loading state, results and hints for every request here; fixed at
     * construction.
     */
    private IPerformanceWaitCheckListView mView;

    public PerformanceWaitCheckListPresenter(IPerformanceWaitCheckListView mView) {
        this.mView = mView;
    }

    /**
     * Every entry of stringMap is sent as a query parameter as is, so the caller owns the key
     * names and values.
     */
    public void getWaitAndCheckList(Map<String, String> stringMap) {
        if (!isHasNetWork(mView)) {
            return;
        }
        mView.showLoading("正在加载...");
        OkHttpUtils.get().url("https://office.example/mo/mo/getWaitAndCheckList.gsp?").params(stringMap).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        try {
                            if (!TextUtils.isEmpty(mCallBackVo)) {
                                JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo);
                                String data = JsonUtils.getString(jsonObject, "data");

                                // The whole body is parsed into the list bean before errorCode is
                                // checked. A body fastjson cannot map therefore lands in the catch
                                // even when the server reports an error.
                                PerformanceWaitAndCheckListBean response = JSON.parseObject(mCallBackVo, PerformanceWaitAndCheckListBean.class);
                                // Requires errorCode 0000 and a non-null data value from
                                // JsonUtils. The bean passed on is the full envelope parsed above,
                                // not just its data.
                                if (JsonUtils.getString(jsonObject, "errorCode").equals("0000") && data != null) {
                                    mView.getWaitAndCheckList(response);
                                } else {
                                    mView.showHintMsg("数据处理失败");
                                }
                            } else {
                                mView.showHintMsg("获取详情信息失败");
                            }
                        } catch (Exception e) {
                            // This catch shows a fixed hint, whereas the type and name requests
                            // pass the exception text to the base failure hint.
                            mView.showHintMsg("数据处理失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }
                });
    }

    public void getPerformanceTypeList() {
        if (!isHasNetWork(mView)) {
            return;
        }
        mView.showLoading("正在加载...");
        OkHttpUtils.get().url("https://office.example/mo/mo/getPerformanceTypeList.gsp").build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        try {
                            if (!TextUtils.isEmpty(mCallBackVo)) {
                                // Maps the whole body to the type list bean, then checks the
                                // bean's own errorCode and data. A null errorCode makes the equals
                                // call throw into the catch.
                                PerformanceTypeListBean response = JSON.parseObject(mCallBackVo, PerformanceTypeListBean.class);
                                if (response.getErrorCode().equals("0000") && response.getData() != null) {
                                    mView.getPerformanceTypeList(response);
                                } else {
                                    mView.showHintMsg("数据处理失败");
                                }
                            } else {
                                mView.showHintMsg("获取详情信息失败");
                            }
                        } catch (Exception e) {
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }
                });
    }

    public void getPerformanceNameList(String assessmentYear, String assessmentType, String pageType) {
        if (!isHasNetWork(mView)) {
            return;
        }
        mView.showLoading("正在加载...");
        // Query keys carry the params. prefix. empNo and orgNo come from AppSetting, orgNo being
        // the stored performance company code rather than an argument.
        OkHttpUtils.get().url("https://office.example/mo/mo/getPerformanceNameList.gsp?")
                .addParams("params.assessmentYear", assessmentYear)
                .addParams("params.assessmentType", assessmentType)
                .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.orgNo", AppSetting.getInstance().getPerformanceCompanyCode())
                .addParams("params.pageType", pageType)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String mCallBackVo, int id) {
                mView.dismissLoading();
                try {
                    if (!TextUtils.isEmpty(mCallBackVo)) {
                        PerformanceNameListBean response = JSON.parseObject(mCallBackVo, PerformanceNameListBean.class);
                        if (response.getErrorCode().equals("0000") && response.getData() != null) {
                            mView.getPerformanceNameList(response);
                        } else {
                            mView.showHintMsg("数据处理失败");
                        }
                    } else {
                        mView.showHintMsg("获取详情信息失败");
                    }
                } catch (Exception e) {
                    // Parse or null failures reach the base failure hint with the exception text,
                    // the same route as a network error.
                    showLoadFailHintInfo(id, e.toString(), mView);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissLoading();
                showLoadFailHintInfo(id, e.toString(), mView);
            }
        });
    }

    /**
     * 请求个人绩效进度数据信息
     */
    public void getPerformancePsersonalData(String year, String type, String assid) {
        // Sends year, type and assid under params. keys, together with the current user's code.
        if (!isHasNetWork(mView)) {
            return;
        }
        mView.showLoading("正在加载...");
        OkHttpUtils.get().url("https://office.example/mo/mo/getMyProcess.gsp?")
                .addParams("params.userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("params.year", year)
                .addParams("params.type", type)
                .addParams("params.assid", assid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        try {
                            // The first parse reads errorCode. The data field is then parsed as a
                            // JSON array of progress entries, so an empty array gives the view an
                            // empty list.
                            if (!TextUtils.isEmpty(mCallBackVo) && JSON.parseObject(mCallBackVo).getString("errorCode").equals("0000")) {
                                List<PerformancePeronalDataBean> performancePeronalDataBeans = JSON.parseArray(JSON.parseObject(mCallBackVo).getString("data"),
                                        PerformancePeronalDataBean.class);
                                mView.setPerformancePersonalData(performancePeronalDataBeans);

                            } else {
                                // Non-0000 replies report the server's errorMessage through
                                // loadFail. An empty body also reaches this branch; the call there
                                // throws, so the catch shows the processing exception hint
                                // instead.
                                mView.loadFail(JSON.parseObject(mCallBackVo).getString("errorMessage"));
                            }
                        } catch (Exception e) {
                            mView.showHintMsg("数据处理异常");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }
                });
    }

}
