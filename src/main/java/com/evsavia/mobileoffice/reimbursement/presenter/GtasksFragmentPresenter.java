/*
 * Backs the main gtasks list of an IGtastsFragmentView. It loads paged lists by type or by status
 * for the user stored in AppSetting, at five entries per page, and sends per-appointment actions
 * to call, skip, cancel or reset a number. List results reach the view as the bean's page list.
 * The call result is passed on whole, while skip, cancel and reset reduce the data code to a
 * boolean. Every failure callback goes to the base class's showLoadFailHintInfo with this view.
 */
package com.evsavia.mobileoffice.reimbursement.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.reimbursement.beans.CommonResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.GtasksBean;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.view.iview.IGtastsFragmentView;
import com.evsavia.mobileoffice.util.AppSetting;

/**
 * gtasks 列表数据加载
 */
public class GtasksFragmentPresenter extends BasePresenter {

    public static final int PAGE_SIZE = 5;
    private IGtastsFragmentView mView;

    public GtasksFragmentPresenter(IGtastsFragmentView view) {
        super();
        mView = view;
    }

    public void getGtasksListData(int type, int currentPage) {
        mView.showLoading("");
        // The user code is read from AppSetting on each call, so changing the stored user changes
        // whose list the next page loads.
        ApiReimbursementLoadDatas.getGtasksData(AppSetting.getInstance().getUserbean().getUsercode(), type, currentPage, PAGE_SIZE, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                GtasksBean gtasksBean = (GtasksBean) mCallBackVo;
                // Paging details of GtasksBean beyond the list itself are not passed on.
                mView.setGtasksListData(gtasksBean.getPageList());
            }

            @Override
            public void onFaild(int code, String msg) {
                showLoadFailHintInfo(code, msg, mView);
            }
        });
    }

    /**
     * Status filtering uses getGtasksStatusData with the same page size as the type-based list.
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
     * Calls the given appointment and names the user to come next through nextAppointmentUserId.
     */
    public void gtasksCallNum(String appointmentReimbursementCode, String nextAppointmentUserId) {
        mView.showLoading("");
        ApiReimbursementLoadDatas.gtasksCallNum(appointmentReimbursementCode, nextAppointmentUserId, new ICallBackListener<CommonResponseBean>() {
            @Override
            public void onSuccess(CommonResponseBean mCallBackVo) {
                // The whole CommonResponseBean is handed on, so the view reads the data code
                // itself, unlike the three boolean results below.
                mView.showCallResult(mCallBackVo);
            }

            @Override
            public void onFaild(int code, String msg) {
                showLoadFailHintInfo(code, msg, mView);
            }
        });
    }

    /**
     * Skips the given appointment's number.
     */
    public void gtasksSkipNum(String appointmentReimbursementCode) {
        mView.showLoading("");
        ApiReimbursementLoadDatas.gtasksSkipNum(appointmentReimbursementCode, new ICallBackListener<CommonResponseBean>() {
            @Override
            public void onSuccess(CommonResponseBean mCallBackVo) {
                // Success means a data code equal to "0"; for example, a code of "1" or null calls
                // skipNumResult(false).
                if ("0".equals(mCallBackVo.getDataCode())) {
                    mView.skipNumResult(true);
                } else {
                    mView.skipNumResult(false);
                }
            }

            @Override
            public void onFaild(int code, String msg) {
                showLoadFailHintInfo(code, msg, mView);
            }
        });
    }

    /**
     * Cancels the number of the given appointment.
     */
    public void gtasksCancelButton(String appointmentReimbursementCode) {
        mView.showLoading("");
        ApiReimbursementLoadDatas.gtasksCancelButton(appointmentReimbursementCode, new ICallBackListener<CommonResponseBean>()

        {
            @Override
            public void onSuccess(CommonResponseBean mCallBackVo) {
                // Uses the same "0"-means-success rule as skip and reset.
                if ("0".equals(mCallBackVo.getDataCode())) {
                    mView.showCancelNumberResult(true);
                } else {
                    mView.showCancelNumberResult(false);
                }
            }

            @Override
            public void onFaild(int code, String msg) {
                showLoadFailHintInfo(code, msg, mView);
            }
        });
    }

    /**
     * Resets the given appointment's handling time to resetDealTime; the result rule matches the
     * one in GtasksFinishedFragmentPresenter.
     */
    public void gtasksResetNum(String appointmentReimbursementCode, String resetDealTime) {
        mView.showLoading("");
        ApiReimbursementLoadDatas.gtasksResetNum(appointmentReimbursementCode, resetDealTime, new ICallBackListener<CommonResponseBean>() {
            @Override
            public void onSuccess(CommonResponseBean mCallBackVo) {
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
