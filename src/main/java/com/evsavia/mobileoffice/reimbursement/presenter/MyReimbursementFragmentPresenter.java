package com.evsavia.mobileoffice.reimbursement.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.reimbursement.beans.CommonResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.MyFinishedReimbursmentResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.MyWaittingReimbursmentResponseBean;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.view.iview.IMyreimbursementFragmentView;
import com.evsavia.mobileoffice.util.AppSetting;

/**
 * 我的报销预约：待处理、已完成列表，取消预约
 */
public class MyReimbursementFragmentPresenter extends BasePresenter {

    public static final int PAGE_SIZE = 5;
    private IMyreimbursementFragmentView mView;

    public MyReimbursementFragmentPresenter(IMyreimbursementFragmentView view) {
        super();
        mView = view;
    }

    //待处理的预约（今日、非今日、加号待审批）
    public void getWaittingReimbursementData() {
        mView.showLoading("");
        ApiReimbursementLoadDatas.getWaittingReimbursementData(AppSetting.getInstance().getUserbean().getUsercode(), new ICallBackListener<MyWaittingReimbursmentResponseBean>() {
            @Override
            public void onSuccess(MyWaittingReimbursmentResponseBean mCallBackVo) {
                mView.setWattingListData(mCallBackVo);
            }

            @Override
            public void onFaild(int code, String msg) {
                showLoadFailHintInfo(code, msg, mView);
            }
        });
    }

    //已完成的预约，按页获取
    public void getFinishedReimbursementData(int page) {
        mView.showLoading("");
        ApiReimbursementLoadDatas.getFinishedReimbursementData(AppSetting.getInstance().getUserbean().getUsercode(), page, PAGE_SIZE, new ICallBackListener<MyFinishedReimbursmentResponseBean>() {
            @Override
            public void onSuccess(MyFinishedReimbursmentResponseBean mCallBackVo) {
                mView.setFinishedListData(mCallBackVo.getPageList());
            }

            @Override
            public void onFaild(int code, String msg) {
                showLoadFailHintInfo(code, msg, mView);
            }
        });
    }

    //取消预约
    public void cancelMyReimbursement(String appointmentReimbursementCode, String appointmentUserId) {
        mView.showLoading("");
        ApiReimbursementLoadDatas.cancelMyReimbursement(appointmentReimbursementCode, appointmentUserId, new ICallBackListener<CommonResponseBean>() {
            @Override
            public void onSuccess(CommonResponseBean mCallBackVo) {
                mView.setCancelReimbursementResult(mCallBackVo);
            }

            @Override
            public void onFaild(int code, String msg) {
                showLoadFailHintInfo(code, msg, mView);
            }
        });
    }
}
