package com.evsavia.mobileoffice.reimbursement.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.reimbursement.beans.CommonResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.SublicensepageResponse;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.view.iview.IToAuthorizeView;

/**
 * gtasks 转授权：可转授权的会计列表，转授给选中的会计
 */
public class GtasksToAuthorizePresenter extends BasePresenter {

    private IToAuthorizeView mView;

    public GtasksToAuthorizePresenter(IToAuthorizeView view) {
        super();
        mView = view;
    }

    public void gtasksSublicensepage(String appointmentReimbursementCode) {
        mView.showLoading("");
        ApiReimbursementLoadDatas.gtasksSublicensepage(appointmentReimbursementCode, new ICallBackListener<SublicensepageResponse>() {
            @Override
            public void onSuccess(SublicensepageResponse mCallBackVo) {
                mView.dismissLoading();
                mView.showSublicensepageResult(mCallBackVo);
            }

            @Override
            public void onFaild(int code, String msg) {
                mView.dismissLoading();
                showLoadFailHintInfo(code, msg, mView);
            }
        });
    }

    public void gtasksSublicense(String appointmentReimbursementCode, String accountantCode) {
        mView.showLoading("");
        ApiReimbursementLoadDatas.gtasksSublicense(appointmentReimbursementCode, accountantCode, new ICallBackListener<CommonResponseBean>() {
            @Override
            public void onSuccess(CommonResponseBean mCallBackVo) {
                mView.dismissLoading();
                mView.showSublicenseResult(mCallBackVo);
            }

            @Override
            public void onFaild(int code, String msg) {
                mView.dismissLoading();
                showLoadFailHintInfo(code, msg, mView);
            }
        });
    }
}
