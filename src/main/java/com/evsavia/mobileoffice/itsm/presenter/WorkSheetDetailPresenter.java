/*
 * Runs the network calls behind a work sheet detail screen: loading attachments and the current
 * flow step, performing sheet operations (taking into own queue, acceptance, assignment, button
 * actions) and looking up a user's details. Every method does nothing unless isHasNetWork(mView)
 * passes, then calls ApiDeskManagerLoadDatas with a listener that first calls dismissLoading and
 * then reports data or failure to the view. The operation methods take an isShowLoading flag. Four
 * of them report a usage count through ApiTravelReimbursementLoadDatas.sendUserOperateCount after
 * success, keyed by an operation code, the user's code and the request's params.sheet value.
 */
package com.evsavia.mobileoffice.itsm.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.itsm.beans.ItsmSelectNowStepBean;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetAttachmentBean;
import com.evsavia.mobileoffice.itsm.beans.WorkUserInfoBean;
import com.evsavia.mobileoffice.itsm.businessapi.ApiDeskManagerLoadDatas;
import com.evsavia.mobileoffice.itsm.view.iview.IWorkSheetDetailView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.util.AppSetting;

import java.util.List;
import java.util.Map;

public class WorkSheetDetailPresenter extends BasePresenter {
	private IWorkSheetDetailView mView;

	public WorkSheetDetailPresenter(IWorkSheetDetailView mView) {
		this.mView = mView;
	}
	
	/**
	 * 
	 * @函数名: getEventWorkSheetAttachment
	 * @返回说明 void
	 * @说明: 加载工单附件信息
	 */
	public void getEventWorkSheetAttachment(String objId,String id){
		if(isHasNetWork(mView)){
			// The section key "IMAGE_LIST" selects the attachment list; objId and id are passed
			// through unchanged.
			ApiDeskManagerLoadDatas.getWorkSheetAttachment(objId, "IMAGE_LIST",id,new ICallBackListener<List<WorkSheetAttachmentBean>>() {
				@Override
				public void onSuccess(List<WorkSheetAttachmentBean> mCallBackVo) {
					mView.dismissLoading();
					mView.setWorkSheetAttachmentData(mCallBackVo);
				}
				@Override
				public void onFaild(int errorCode, String errorMsg) {
					mView.dismissLoading();
				}
			});
		}
	}

	public void getItsmSelectNowStep(String userId,String objId,String flowcode,String userName) {
		if(isHasNetWork(mView)){
			// Sends the four identifiers as given; the reply goes to the view and is logged at
			// verbose level, while a failure is only logged and never shown to the user.
			ApiDeskManagerLoadDatas.getItsmSelectNowStep(userId,objId,flowcode,userName, new ICallBackListener<ItsmSelectNowStepBean>() {
				@Override
				public void onSuccess(ItsmSelectNowStepBean mCallBackVo) {
					mView.dismissLoading();
					mView.setItsmSelectNowStepData(mCallBackVo);
					Log.v("getItsmSelectNowStep1",mCallBackVo.toString());
				}
				@Override
				public void onFaild(int errorCode, String errorMsg) {
					mView.dismissLoading();
					Log.v("getItsmSelectNowStep2",errorCode+errorMsg);
				}
			});
		}
	}
	
	/**
	 * @param mapRequest
	 * @param isShowLoading
	 */
	public void getItemOprationsToOwnQueue(final Map<String, String> mapRequest,boolean isShowLoading) {
		if(isHasNetWork(mView)){
			// Passing isShowLoading false lets a caller run the operation without a loading
			// message; dismissLoading still runs in both callbacks.
			if(isShowLoading){
				mView.showLoading("正在加载...");
			}
			ApiDeskManagerLoadDatas.getItemOprationsToOwnQueue(mapRequest, new ICallBackListener() {
				@Override
				public void onSuccess(Object mCallBackVo) {
					mView.dismissLoading();
					mView.loadSuccess(mCallBackVo);
					mView.showHintMsg("操作成功");
					// Counts the operation under code zmyw003 for the current user; mapRequest
					// must hold params.sheet, because its value is read with toString() after the
					// view has already been told of success.
					ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw003", AppSetting.getInstance().getUserbean()
							.getUsercode(), "0", mapRequest.get("params.sheet").toString());
				}
				@Override
				public void onFaild(int errorCode, String errorMsg) {
					mView.dismissLoading();
					// Failure display is delegated to BasePresenter.showLoadFailHintInfo with the
					// raw error code and message.
					showLoadFailHintInfo(errorCode, errorMsg, mView);
				}
			});
		}
	}
	
	public void getItemServiceOrderOneThreadButton(final Map<String, String> mapRequest,boolean isShowLoading){
		if(isHasNetWork(mView)){
			if(isShowLoading){
				mView.showLoading("正在加载...");
			}
			ApiDeskManagerLoadDatas.getItemServiceOrderOneThreadButton(mapRequest, new ICallBackListener() {
				@Override
				public void onSuccess(Object mCallBackVo) {
					mView.dismissLoading();
					mView.loadSuccess(mCallBackVo);
					mView.showHintMsg("操作成功");
					// The count code depends on params.buttonType: "1" sends zmyw025, "2" sends
					// zmyw026, and any other value sends no count. Because equals is called on the
					// literal, a missing buttonType simply falls through.
					if("1".equals(mapRequest.get("params.buttonType"))){
						ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw025", AppSetting.getInstance().getUserbean()
								.getUsercode(), "0", mapRequest.get("params.sheet").toString());
					}else if("2".equals(mapRequest.get("params.buttonType"))){
						ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw026", AppSetting.getInstance().getUserbean()
								.getUsercode(), "0", mapRequest.get("params.sheet").toString());
					}
				}
				@Override
				public void onFaild(int errorCode, String errorMsg) {
					mView.dismissLoading();
					showLoadFailHintInfo(errorCode, errorMsg, mView);
				}
			});
		}
	}
	
	/**
	 * 提交验收
	 * @param mapRequest
	 * @param isShowLoading
	 */
	public void getItemOprationsAcceptance(final Map<String, String> mapRequest,boolean isShowLoading) {
		if(isHasNetWork(mView)){
			if(isShowLoading){
				mView.showLoading("正在加载...");
			}
			ApiDeskManagerLoadDatas.getItemOprationsAcceptance(mapRequest, new ICallBackListener() {
				@Override
				public void onSuccess(Object mCallBackVo) {
					mView.dismissLoading();
					mView.loadSuccess(mCallBackVo);
					mView.showHintMsg("操作成功");
					// Acceptance is counted as zmyw004, after the view has shown the success hint.
					ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw004", AppSetting.getInstance().getUserbean()
							.getUsercode(), "0", mapRequest.get("params.sheet").toString());
				}
				@Override
				public void onFaild(int errorCode, String errorMsg) {
					mView.dismissLoading();
					showLoadFailHintInfo(errorCode, errorMsg, mView);
				}
			});
		}
	}

		public void getItemServiceOrderOneThreadAcceptButton(final Map<String, String> mapRequest,boolean isShowLoading){
			if(isHasNetWork(mView)){
				if(isShowLoading){
					mView.showLoading("正在加载...");
				}
				ApiDeskManagerLoadDatas.getItemServiceOrderOneThreadAcceptButton(mapRequest, new ICallBackListener() {
					@Override
					public void onSuccess(Object mCallBackVo) {
						mView.dismissLoading();
						mView.loadSuccess(mCallBackVo);
						mView.showHintMsg("操作成功");
						// Counted as zmyw027; like the other counted operations it needs
						// params.sheet in mapRequest.
						ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw027", AppSetting.getInstance().getUserbean()
								.getUsercode(), "0", mapRequest.get("params.sheet").toString());
					}
					@Override
					public void onFaild(int errorCode, String errorMsg) {
						mView.dismissLoading();
						showLoadFailHintInfo(errorCode, errorMsg, mView);
					}
				});
			}
		}
	
	
	/**
	 * 分配处理人
	 */
	public void getItemOprationsAssignment(Map<String,String> mapRequest,boolean isShowLoading){
		if(isHasNetWork(mView)){
			if(isShowLoading){
				mView.showLoading("正在加载...");
			}
			// Unlike the other operations, success here only passes the reply to loadSuccess, with
			// no hint and no usage count, so mapRequest is not read inside the callback and need
			// not be final.
			ApiDeskManagerLoadDatas.getItemOprationsAssignment(mapRequest, new ICallBackListener() {
				@Override
				public void onSuccess(Object mCallBackVo) {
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
	/**
	 * 根据用户名获得用户具体信息
	 * @param userName
	 */
	public void getWorkUserInfo(String userName){
		if(isHasNetWork(mView)){
			mView.showLoading("正在加载...");
			ApiDeskManagerLoadDatas.getWorkUserInfo(userName, new ICallBackListener() {
				@Override
				public void onSuccess(Object mCallBackVo) {
					mView.dismissLoading();
					// The listener is raw, so the reply arrives as Object and is cast; a reply of
					// any type other than WorkUserInfoBean throws ClassCastException here.
					mView.getUserInfoSuccess((WorkUserInfoBean)mCallBackVo);
				}
				@Override
				public void onFaild(int errorCode, String errorMsg) {
					mView.dismissLoading();
					showLoadFailHintInfo(errorCode, errorMsg, mView);
				}
			});
		}
	}
}
