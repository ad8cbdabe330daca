/*
 * Loads paged gtasks lists for an IGtastsFinishedFragmentView, either by numeric type or by status
 * string. Both lists are for the user stored in AppSetting, at five entries per page. The class
 * also sends a reset-number request for one appointment. List results reach the view as the bean's
 * page list only, while the reset result is reduced to a boolean. Failures in all three methods go
 * to the base class's showLoadFailHintInfo.
 */
package com.evsavia.mobileoffice.reimbursement.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.reimbursement.beans.CommonResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.GtasksBean;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.view.iview.IGtastsFinishedFragmentView;
import com.evsavia.mobileoffice.util.AppSetting;

/**
 * gtasks finished列表数据加载
 */
public class GtasksFinishedFragmentPresenter extends BasePresenter {

    public static final int PAGE_SIZE = 5;
    private IGtastsFinishedFragmentView mView;

    public GtasksFinishedFragmentPresenter(IGtastsFinishedFragmentView view) {
        super();
        mView = view;
    }

    public void getGtasksListData(int type, int currentPage) {
        mView.showLoading("");
        ApiReimbursementLoadDatas.getGtasksData(AppSetting.getInstance().getUserbean().getUsercode(), type, currentPage, PAGE_SIZE, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                GtasksBean gtasksBean = (GtasksBean) mCallBackVo;
                // Any other fields of GtasksBean are dropped here; only the page list reaches the
                // view.
                mView.setGtasksListData(gtasksBean.getPageList());
            }

            @Override
            public void onFaild(int code, String msg) {
                showLoadFailHintInfo(code, msg, mView);
            }
        });
    }

    /**
     * Uses the same paging as getGtasksListData, but filters by a status string through
     * getGtasksStatusData.
     */
    public void getGtasksStatusListData(String status, int currentPage) {
        mView.showLoading("");
        ApiReimbursementLoadDatas.getGtasksStatusData(AppSetting.getInstance().getUserbean().getUsercode(), status, currentPage, PAGE_SIZE, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                GtasksBean gtasksBean = (GtasksBean) mCallBackVo;
                mView.setGtasksListData(gtasksBean.getPageList());
            }

            @Override
            public void onFaild(int code, String msg) {
                showLoadFailHintInfo(code, msg, mView);
            }
        });
    }

    /**
     * Asks the server to reset the handling time of one appointment to resetDealTime.
     */
    public void gtasksResetNum(String appointmentReimbursementCode, String resetDealTime) {
        mView.showLoading("");
        ApiReimbursementLoadDatas.gtasksResetNum(appointmentReimbursementCode, resetDealTime, new ICallBackListener<CommonResponseBean>() {
            @Override
            public void onSuccess(CommonResponseBean mCallBackVo) {
                // Only a data code of exactly "0" counts as success; any other code, including
                // null, reports false. Comparing from the literal avoids a NullPointerException
                // when the code is null.
                if ("0".equals(mCallBackVo.getDataCode())) {
                    mView.showResetNumResult(true);
                } else {
                    mView.showResetNumResult(false);
                }
            }

            @Override
            public void onFaild(int code, String msg) {
                showLoadFailHintInfo(code, msg, mView);
            }
        });
    }
}
