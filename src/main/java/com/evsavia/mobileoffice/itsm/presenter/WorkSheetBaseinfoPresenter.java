/*
 * Loads the base-information section of an event or service work sheet and hands it to an
 * IWorkSheetBaseinfoView. Each method runs only when isHasNetWork(mView) passes, then shows a
 * loading message and calls ApiDeskManagerLoadDatas. The call carries the sheet id, the logged-in
 * user's name from AppSetting and the section key "BASE_INFO". The asynchronous reply goes to the
 * same view method for both sheet kinds.
 */
package com.evsavia.mobileoffice.itsm.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetBaseinfoBean;
import com.evsavia.mobileoffice.itsm.businessapi.ApiDeskManagerLoadDatas;
import com.evsavia.mobileoffice.itsm.view.iview.IWorkSheetBaseinfoView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.AppSetting;

public class WorkSheetBaseinfoPresenter extends BasePresenter {
	private IWorkSheetBaseinfoView mView;

	public WorkSheetBaseinfoPresenter(IWorkSheetBaseinfoView mView) {
		this.mView = mView;
	}
	
	public void getEventWorkSheetBaseinfo(String incidenId){
		if(isHasNetWork(mView)){
			mView.showLoading("正在加载...");
			ApiDeskManagerLoadDatas.getEventWorkSheetBaseinfo(incidenId, AppSetting.getInstance().getUserbean().getUsername(),"BASE_INFO", new ICallBackListener<WorkSheetBaseinfoBean>() {
				@Override
				public void onSuccess(WorkSheetBaseinfoBean mCallBackVo) {
					mView.dismissLoading();
					mView.getWorkSheetBaseinfoSuccess(mCallBackVo);
				}
				// On failure the loading message is closed but nothing is shown to the user, so
				// the view keeps whatever it displayed before.
				@Override
				public void onFaild(int errorCode, String errorMsg) {
					mView.dismissLoading();
				}
			});
		}
	}
	
	public void getServiceWorkSheetBaseinfo(String serviceId){
		if(isHasNetWork(mView)){
			mView.showLoading("正在加载...");
			ApiDeskManagerLoadDatas.getServiceWorkSheetBaseinfo(serviceId, AppSetting.getInstance().getUserbean().getUsername(),"BASE_INFO", new ICallBackListener<WorkSheetBaseinfoBean>() {
				@Override
				public void onSuccess(WorkSheetBaseinfoBean mCallBackVo) {
					mView.dismissLoading();
					mView.getWorkSheetBaseinfoSuccess(mCallBackVo);
				}
				@Override
				public void onFaild(int errorCode, String errorMsg) {
					mView.dismissLoading();
				}
			});
		}
	}
}
