package com.evsavia.mobileoffice.reimbursement.presenter;

import com.evsavia.mobileoffice.CustomApplication;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.modle.JudgePersonTypeBean;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.view.iview.IMyReimbursmentView;
import com.evsavia.mobileoffice.util.NetworkUtils;

/**
 * 我的报销列表：新的预约之前，查询可预约的时间
 */
public class MyReimbursementActivityPresenter extends BasePresenter {

    private IMyReimbursmentView mView;

    public MyReimbursementActivityPresenter(IMyReimbursmentView view) {
        super();
        this.mView = view;
    }

    // 获取预约报账人员信息
    public void getBookRmbsmtPersonInfo(String userCode) {
        if (!NetworkUtils.isNetworkConnected(CustomApplication.getApp())) {
            mView.showHintMsg("请检查网络设置");
            return;
        }
        mView.showLoading("正在加载...");
        ApiReimbursementLoadDatas.getBookRmbsmtPersonInfo(userCode, new ICallBackListener<JudgePersonTypeBean>() {
            @Override
            public void onSuccess(JudgePersonTypeBean mCallBackVo) {
                mView.dismissLoading();
                mView.loadSuccess(mCallBackVo);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }
}
