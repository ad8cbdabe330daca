/*
 * Submits an add-number request for one appointment reimbursement code, with a new appointment
 * time and a plus-approval result. The server's data code is then reported to an
 * IAddNumChecktView, and failures go to the base class's showLoadFailHintInfo.
 */
package com.evsavia.mobileoffice.reimbursement.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.reimbursement.beans.CommonResponseBean;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.view.iview.IAddNumChecktView;

/**
 * gtasks 加号
 */
public class GtasksAddNumPresenter extends BasePresenter {

    public static final int PAGE_SIZE = 5;
    private IAddNumChecktView mView;

    public GtasksAddNumPresenter(IAddNumChecktView view) {
        super();
        mView = view;
    }

    public void gtasksAddNum(String appointmentReimbursementCode, String newAppointmentTime, String plusApprovalResult) {
        mView.showLoading("");
        ApiReimbursementLoadDatas.gtasksAddNum(appointmentReimbursementCode, newAppointmentTime, plusApprovalResult,new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                // The untyped listener delivers an Object, so the result must be a
                // CommonResponseBean or the cast throws.
                CommonResponseBean resultBean = (CommonResponseBean) mCallBackVo;
                // The raw data code is handed on without interpretation, so the view decides what
                // success means; compare gtasksResetNum, which treats "0" as success.
                mView.showAddResult(resultBean.getDataCode());
            }

            @Override
            public void onFaild(int code, String msg) {
                showLoadFailHintInfo(code, msg, mView);
            }
        });
    }
}
