/*
 * Fetches the signed-in user's performance owner relations and confirms one relation by id,
 * reporting through a view set at construction. Both methods skip the request when the network
 * check fails, show loading, and dismiss it first in each callback. The list call decodes only the
 * data field into the relation list bean and shows the server's errorMessage on failure. The
 * confirm call needs only errorCode 0000 and gives the view no payload.
 */
package com.evsavia.mobileoffice.performance.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.evsavia.mobileoffice.performance.beans.PerformancePersonRelationList;
import com.evsavia.mobileoffice.performance.view.iview.IPersonRelationView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.reimbursement.beans.BaseResponse;
import com.evsavia.mobileoffice.util.AppSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 获取绩效负责人关系
 *
 */
public class PersonRelationPresenter extends BasePresenter {

    /**
     * View for loading state, the relation list, the confirm result and hints.
     */
    private IPersonRelationView mView;

    public PersonRelationPresenter(IPersonRelationView mView) {
        this.mView = mView;
    }

    /**
     * 获取绩效负责人关系
     *
     */
    public void getPersonRelationList() {
        if (!isHasNetWork(mView)) {
            return;
        }
        mView.showLoading("正在加载...");
        // Only empNo is sent, taken from the current user's code in AppSetting.
        OkHttpUtils.get().url("https://office.example/mo/mo/getPersonnelRelationList.gsp?")
                .addParams("empNo", AppSetting.getInstance().getUserbean().getUsercode())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        try {
                            // errorCode is read by reparsing the body. The data field is then
                            // parsed a second time, on its own, into the list bean.
                            if (!TextUtils.isEmpty(mCallBackVo) && JSON.parseObject(mCallBackVo).getString("errorCode").equals("0000")) {

                                PerformancePersonRelationList performancePersonRelationList = JSON.parseObject(JSON.parseObject(mCallBackVo).getString("data"),
                                        PerformancePersonRelationList.class);
                                mView.setPeronRelationData(performancePersonRelationList);

                            } else {
                                // Shows the server's errorMessage. An empty body also reaches this
                                // branch, where the call throws and the catch shows the processing
                                // exception hint instead.
                                mView.showHintMsg(JSON.parseObject(mCallBackVo).getString("errorMessage"));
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

    /**
     * 确认绩效负责人关系
     *
     * @param personId
     */
    public void confirmPersonRelation(String personId) {
        if (!isHasNetWork(mView)) {
            return;
        }
        mView.showLoading("正在加载...");
        // Sends personId as given, by GET like the list request.
        OkHttpUtils.get().url("https://office.example/mo/mo/confirmPersonnelRelation.gsp?")
                .addParams("personId", personId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        try {
                            if (!TextUtils.isEmpty(mCallBackVo)) {
                                // The raw BaseResponse type is used because only errorCode is
                                // read. Data is never checked, so a 0000 reply with no data still
                                // counts as confirmed.
                                BaseResponse response = JSON.parseObject(mCallBackVo, new TypeReference<BaseResponse>() {
                                });
                                if (response.getErrorCode().equals("0000")) {
                                    mView.setConfirmResult();
                                } else {
                                    mView.showHintMsg("数据处理失败");
                                }
                            } else {
                                // An empty body goes to loadFail here, while a non-0000 code only
                                // gets a hint.
                                mView.loadFail("获取详情信息失败");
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
}
