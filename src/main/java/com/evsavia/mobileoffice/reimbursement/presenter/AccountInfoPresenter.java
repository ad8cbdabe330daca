/*
 * Fetches account details for an account code and passes the outcome to an IAccountInfoView. A
 * loading indicator is shown before the request and dismissed in both callbacks. On success the
 * raw result is passed on, and on failure the error goes through the base class's
 * showLoadFailHintInfo.
 */
package com.evsavia.mobileoffice.reimbursement.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.view.iview.IAccountInfoView;

/** 
 * 账户信息
 */
public class AccountInfoPresenter extends BasePresenter{

	private IAccountInfoView mView;

	public AccountInfoPresenter(IAccountInfoView view) {
		super();
		mView = view;
		
	}

	public void getAccountInfo(String accountCode){
		mView.showLoading("正在加载...");
		ApiReimbursementLoadDatas.getAccountInfoDatas(accountCode,new ICallBackListener() { 
			
			@Override
			public void onSuccess(Object mCallBackVo) {
				mView.dismissLoading();
				// The result object is passed on without a cast, so the view decides which type to
				// read it as.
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
