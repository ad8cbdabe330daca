/*
 * Loads the data behind a function-detail screen for a user: the booking reimbursement person's
 * info, and a table result chosen by a jump type. Both methods check connectivity first and return
 * with a hint when offline, so no loading indicator appears and no request is made. Otherwise they
 * show loading, dismiss it in either callback, and pass the typed result straight to
 * IFunctionDetailActivityView.
 */
package com.evsavia.mobileoffice.reimbursement.presenter;

import com.evsavia.mobileoffice.CustomApplication;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.modle.JudgePersonTypeBean;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.reimbursement.beans.TableResultBean;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.util.NetworkUtils;
import com.evsavia.mobileoffice.view.i.IFunctionDetailActivityView;

public class FunctionDetailPresenter extends BasePresenter {

    private IFunctionDetailActivityView mView;

    private String TAG = this.getClass().getName();

    public FunctionDetailPresenter(IFunctionDetailActivityView view) {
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
        // The listener is typed with JudgePersonTypeBean, so the result arrives without a cast.
        ApiReimbursementLoadDatas.getBookRmbsmtPersonInfo(userCode, new ICallBackListener<JudgePersonTypeBean>() {
            @Override
            public void onSuccess(JudgePersonTypeBean mCallBackVo) {
                mView.dismissLoading();
                mView.setReimbursmentBaseInfo(mCallBackVo);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }

    /**
     * Requests the table result for a user and jump type, forwarding jumpType unchanged to
     * getTableResult.
     */
    public void getTableUrlResult(String userCode, String jumpType) {
        if (!NetworkUtils.isNetworkConnected(CustomApplication.getApp())) {
            mView.showHintMsg("请检查网络设置");
            return;
        }
        mView.showLoading("正在加载...");
        ApiReimbursementLoadDatas.getTableResult(userCode, jumpType, new ICallBackListener<TableResultBean>() {

            @Override
            public void onSuccess(TableResultBean mCallBackVo) {
                mView.dismissLoading();
                // The TableResultBean goes to the view untouched, so any choice based on jumpType
                // happens there.
                mView.getTableResult(mCallBackVo);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });

    }
}
