/*
 * Loads the detail of one pending task through ApiSapManagerLoadDatas.getSapDetail and passes
 * either the bean or the failure to the view. A loading prompt is shown for as long as the request
 * runs.
 */
package com.evsavia.mobileoffice.sap.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.sap.businessapi.ApiSapManagerLoadDatas;
import com.evsavia.mobileoffice.sap.view.iview.IFixedSalaryApprovalView;

/**
 * 固定工资及调整审批的  V/P重定向
 */
public class FixedSalaryApprovalPresenter extends BasePresenter {

    private IFixedSalaryApprovalView mView;
    public FixedSalaryApprovalPresenter(IFixedSalaryApprovalView view) {
        this.mView = view;
    }

    /**
     * 获取待办任务的详情信息
     */
    public void getDetailData(String flag, String workFlowId,String userId) {
        // When isHasNetWork reports no network, nothing is shown and no request is made.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            ApiSapManagerLoadDatas.getSapDetail(flag, workFlowId, userId, new ICallBackListener<SapCommonBean>() {
                @Override
                public void onSuccess(SapCommonBean mCallBackVo) {
                    mView.dismissLoading();
                    mView.setDetailData(mCallBackVo);
                }
                @Override
                public void onFaild(int errorCode, String o) {
                    // The loading prompt is dismissed on both paths, so it never stays up after
                    // the request ends. The error code and message go to the shared BasePresenter
                    // handler.
                    mView.dismissLoading();
                    showLoadFailHintInfo(errorCode, o, mView);
                }
            });
        }
    }

}
