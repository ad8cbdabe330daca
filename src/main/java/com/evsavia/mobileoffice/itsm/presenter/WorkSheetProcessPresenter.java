/*
 * Loads the process-information section of an event or service work sheet for an
 * IWorkSheetPrecessView. Each method runs only when isHasNetWork(mView) passes, then shows a
 * loading message. It asks ApiDeskManagerLoadDatas for section "PROCESS_INFO" with the sheet id
 * and the logged-in user's name. On success only the bean's getRoot() value reaches
 * setWorkSheetProcessData.
 */
package com.evsavia.mobileoffice.itsm.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetProcessBean;
import com.evsavia.mobileoffice.itsm.businessapi.ApiDeskManagerLoadDatas;
import com.evsavia.mobileoffice.itsm.view.iview.IWorkSheetPrecessView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.AppSetting;

public class WorkSheetProcessPresenter extends BasePresenter {
	private IWorkSheetPrecessView mView;
	
	public WorkSheetProcessPresenter(IWorkSheetPrecessView mView){
		this.mView =mView;
	}
	
	/**
	 * 
	 * @函数名: getEventWorkSheetProcess
	 * @返回说明 void
	 * @说明: 加载工单流程信息
	 */
	public void getEventWorkSheetProcess(String incidenId){
		if(isHasNetWork(mView)){
			mView.showLoading("正在加载...");
			ApiDeskManagerLoadDatas.getEventWorkSheetProcess(incidenId, AppSetting.getInstance().getUserbean().getUsername(), "PROCESS_INFO", new ICallBackListener<WorkSheetProcessBean>() {
				@Override
				public void onSuccess(WorkSheetProcessBean mCallBackVo) {
					mView.dismissLoading();
					// The view receives the root part of the reply, not the whole bean; the reply
					// must be non-null since getRoot() is called on it.
					mView.setWorkSheetProcessData(mCallBackVo.getRoot());
				}
				// Failure only closes the loading message; no error is shown.
				@Override
				public void onFaild(int errorCode, String errorMsg) {
					mView.dismissLoading();
				}
			});
		}
	}
	
	public void getServiceWorkSheetProcess(String serviceId){
		if(isHasNetWork(mView)){
			mView.showLoading("正在加载...");
			ApiDeskManagerLoadDatas.getServiceWorkSheetProcess(serviceId, AppSetting.getInstance().getUserbean().getUsername(), "PROCESS_INFO", new ICallBackListener<WorkSheetProcessBean>() {
				@Override
				public void onSuccess(WorkSheetProcessBean mCallBackVo) {
					mView.dismissLoading();
					mView.setWorkSheetProcessData(mCallBackVo.getRoot());
				}
				@Override
				public void onFaild(int errorCode, String errorMsg) {
					mView.dismissLoading();
				}
			});
		}
	}
}
