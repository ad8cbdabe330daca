/*
 * Fetches booking details for a booking code and passes the outcome to an IBookDetailView. The
 * loading indicator is shown first and dismissed in both callbacks. Success hands the raw result
 * to loadSuccess, and failure goes through the base class's showLoadFailHintInfo.
 */
package com.evsavia.mobileoffice.reimbursement.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.view.iview.IBookDetailView;

/** 
 * 预约详情
 */
public class BookDetailPresenter extends BasePresenter{

	private IBookDetailView mView;

	public BookDetailPresenter(IBookDetailView view) {
		super();
		mView = view;
		
	}

	public void getBokDetailDatas(String bookCode){
		mView.showLoading("正在加载...");
		ApiReimbursementLoadDatas.getBookDetailDatas(bookCode,new ICallBackListener() {
			
			@Override
			public void onSuccess(Object mCallBackVo) {
				mView.dismissLoading();
				// The result is not cast here, so the view must know the type the API layer
				// delivers.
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
