/*
 * Loads event and service work sheet lists page by page and feeds each page to an
 * IWorkSheetListView. Both methods share the startId offset. A refresh resets it to 0 and shows a
 * loading message, while a load-more keeps it. Each non-empty reply advances it by the rows
 * received, and an empty or null reply reaches the view as null.
 */
package com.evsavia.mobileoffice.itsm.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetListBean;
import com.evsavia.mobileoffice.itsm.businessapi.ApiDeskManagerLoadDatas;
import com.evsavia.mobileoffice.itsm.view.iview.IWorkSheetListView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.AppSetting;

import java.util.List;

public class WorkSheetListPresenter extends BasePresenter {
	private IWorkSheetListView mView;
	/**
	 * Offset of the next page, shared by both list types; call with isRefresh true after switching
	 * type so one list's offset is not reused for the other.
	 */
	private int startId;
	public static final int PAGE_SIZE = 5;

	public WorkSheetListPresenter(IWorkSheetListView mView) {
		this.mView = mView;
	}
	
	/**
	 * 
	 * @param isRefresh 是否进行刷新
	 * 
	 * @param incCreateDateBegin
	 *            发生日期始
	 * @param incCreateDateEnd
	 *            发生日期止
	 * @param incNo
	 *            事件编号
	 * @param queryStatus
	 *            列表类型
	 * 
	 * @函数名: getEventWorkSheetListdata
	 * @返回说明 void
	 * @说明: 获取事件工单列表
	 */
	public void getEventWorkSheetListdata(boolean isRefresh,String incCreateDateBegin,String incCreateDateEnd,String incNo,String queryStatus){
		if(isHasNetWork(mView)){
			if(isRefresh) mView.showLoading("正在加载...");
			startId=isRefresh?0:startId;
			ApiDeskManagerLoadDatas.getEventWorkSheetList(incCreateDateBegin, incCreateDateEnd, incNo,PAGE_SIZE,startId,AppSetting.getInstance().getUserbean().getUsername(),queryStatus, new ICallBackListener<List<WorkSheetListBean>>() {
				@Override
				public void onSuccess(List<WorkSheetListBean> mCallBackVo) {
					mView.dismissLoading();
					if(mCallBackVo!=null && mCallBackVo.size()>0){
						// Example: a refresh sends startId 0 and gets 5 rows, so startId becomes
						// 5; the next load-more sends 5 and, on 3 rows, moves it to 8. An empty
						// page leaves it unchanged, so a later load-more asks for the same offset.
						startId+=mCallBackVo.size();
						mView.setWorkSheetListData(mCallBackVo);
					}else{
						mView.setWorkSheetListData(null);
					}
				}
				@Override
				public void onFaild(int errorCode, String errorMsg) {
					// The view gets a fixed failure message; errorCode and errorMsg are not passed
					// on, and startId is unchanged, so a retry asks for the same page.
					mView.loadFail("加载失败");
				}
			});
		}
	}
	/**
	 * 获取服务工单列表
	 * @param isRefresh 是否需要刷新
	 * @param requestDateStart
	 * @param requestDateEnd
	 * @param srmNo 服务编号
	 * @param queryStatus 列表类型
	 */
	public void getServiceWorkSheetListdata(boolean isRefresh,String requestDateStart,String requestDateEnd,String srmNo,String queryStatus) {
		if(isHasNetWork(mView)){
			if(isRefresh) mView.showLoading("正在加载...");
			startId=isRefresh?0:startId;
			ApiDeskManagerLoadDatas.getServiceWorkSheetList(requestDateStart, requestDateEnd, srmNo,PAGE_SIZE,startId,AppSetting.getInstance().getUserbean().getUsername(),queryStatus,new ICallBackListener<List<WorkSheetListBean>>() {
				@Override
				public void onSuccess(List<WorkSheetListBean> mCallBackVo) {
					mView.dismissLoading();
					if(mCallBackVo!=null && mCallBackVo.size()>0){
						startId+=mCallBackVo.size();
						mView.setWorkSheetListData(mCallBackVo);
					}else{
						mView.setWorkSheetListData(null);
					}
				}
				@Override
				public void onFaild(int errorCode, String errorMsg) {
					mView.loadFail("加载失败");
				}
			});
		}	
		
	}
}
