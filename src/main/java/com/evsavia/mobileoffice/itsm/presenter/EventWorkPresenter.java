/*
 * Presenter for submitting an event work order and for loading the system list shown with it. It
 * extends WorkBasePresenter and passes the same view up, so the shared type, user and photo calls
 * report to the same object. Each public method runs only when isHasNetWork(mView) is true and
 * shows the loading text where asked. It then calls one ApiDeskManagerLoadDatas method; in both
 * callbacks it dismisses loading before giving the result to the view or the error to
 * showLoadFailHintInfo.
 */
package com.evsavia.mobileoffice.itsm.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.itsm.businessapi.ApiDeskManagerLoadDatas;
import com.evsavia.mobileoffice.itsm.view.iview.IEventWorkView;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.util.AppSetting;

import java.util.List;
import java.util.Map;

public class EventWorkPresenter extends WorkBasePresenter {
    /**
     * Held as IEventWorkView so loadSuccess and getSystemInfoSuccess can be called; the base class
     * stores its own IWorkBaseView reference to this same view object.
     */
    private IEventWorkView mView;
    public EventWorkPresenter(IEventWorkView view) {
        super(view);
        mView = view;
    }

    /**
     * 获取提交事件结果
     * @param mapRequest
     */
    public void getCommitResult(Map<String,String> mapRequest,boolean isShowLoading) {
        if (isHasNetWork(mView)) {
            if (isShowLoading) {
                 mView.showLoading("正在加载...");
            }
            ApiDeskManagerLoadDatas.getCommitEventWorkResult(mapRequest, new ICallBackListener() {
                @Override
                public void onSuccess(Object mCallBackVo) {
                    // dismissLoading runs here even when isShowLoading was false and this method
                    // showed no loading.
                    mView.dismissLoading();
                    mView.loadSuccess(mCallBackVo);
                    // The usage count is sent only on success and only after the view has the
                    // result, with a fixed operation key and the current user's code read from
                    // AppSetting.
                    ApiTravelReimbursementLoadDatas.sendUserOperateCount("zmyw001", AppSetting.getInstance().getUserbean().getUsercode(),"0","");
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
     * 获取系统信息
     */
    public void getSystemInfo(String itemType,String flowCode,String userName) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            ApiDeskManagerLoadDatas.getEventSystemInfo(itemType,flowCode,userName, new ICallBackListener() {
                @Override
                public void onSuccess(Object mCallBackVo) {
                    mView.dismissLoading();
                    // The listener is untyped, so the result is cast to a raw List before it
                    // reaches the view; a result of any other type would throw ClassCastException
                    // here.
                    mView.getSystemInfoSuccess((List) mCallBackVo);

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
