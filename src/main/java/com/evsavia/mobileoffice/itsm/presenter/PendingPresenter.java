/*
 * Presenter for the pending work list: one refresh call picks one of four list requests by two
 * flags and hands the resulting PendingItemBean list to IPendingView. The four branches have
 * identical callbacks, so any change to how a result or a failure is handled has to be made in
 * every branch. Nothing is requested when isHasNetWork(mView) is false, and loading is shown
 * before a branch is chosen.
 */
package com.evsavia.mobileoffice.itsm.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.itsm.beans.PendingItemBean;
import com.evsavia.mobileoffice.itsm.businessapi.ApiDeskManagerLoadDatas;
import com.evsavia.mobileoffice.itsm.view.iview.IPendingView;
import com.evsavia.mobileoffice.presenter.BasePresenter;

import java.util.List;

/**
 * 待办列表presenter
 *
 */

public class PendingPresenter extends BasePresenter {
    private IPendingView mView;
    public PendingPresenter(IPendingView view) {
        mView = view;
    }


    /**
     * isPerson chooses personal or team lists and isEvent chooses event or service lists:
     * (true,true) calls getEventPersonInfo, (true,false) getServicePersonInfo, (false,true)
     * getEventTeamInfo and (false,false) getServiceTeamInfo, each with the same userName.
     */
    public void getRefreshDatas(boolean isEvent, boolean isPerson, String userName){
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            if (isPerson){
                if (isEvent){
                    // The listener is typed to List<PendingItemBean>, so the result goes to the
                    // view without a cast, unlike the raw casts in the work presenters.
                    ApiDeskManagerLoadDatas.getEventPersonInfo( userName,new ICallBackListener<List<PendingItemBean>>() {
                        @Override
                        public void onSuccess(List<PendingItemBean> mCallBackVo) {
                            mView.dismissLoading();
                            mView.getRefreshDatas(mCallBackVo);
                        }

                        @Override
                        public void onFaild(int errorCode, String errorMsg) {
                            mView.dismissLoading();
                            // A failure is reported twice: first loadFail with the raw message,
                            // then showLoadFailHintInfo with both code and message. The event and
                            // service work presenters call only the second.
                            mView.loadFail(errorMsg);
                            showLoadFailHintInfo(errorCode, errorMsg, mView);
                        }
                    });
                }else{
                    ApiDeskManagerLoadDatas.getServicePersonInfo(userName, new ICallBackListener<List<PendingItemBean>>() {
                        @Override
                        public void onSuccess(List<PendingItemBean> mCallBackVo) {
                            mView.dismissLoading();
                            mView.getRefreshDatas(mCallBackVo);
                        }

                        @Override
                        public void onFaild(int errorCode, String errorMsg) {
                            mView.dismissLoading();
                            mView.loadFail(errorMsg);
                            showLoadFailHintInfo(errorCode, errorMsg, mView);
                        }
                    });
                }
            }else{
                if (isEvent){
                    ApiDeskManagerLoadDatas.getEventTeamInfo( userName,new ICallBackListener<List<PendingItemBean>>() {
                        @Override
                        public void onSuccess(List<PendingItemBean> mCallBackVo) {
                            mView.dismissLoading();
                            mView.getRefreshDatas(mCallBackVo);
                        }

                        @Override
                        public void onFaild(int errorCode, String errorMsg) {
                            mView.dismissLoading();
                            mView.loadFail(errorMsg);
                            showLoadFailHintInfo(errorCode, errorMsg, mView);
                        }
                    });
                }else{
                    ApiDeskManagerLoadDatas.getServiceTeamInfo( userName,new ICallBackListener<List<PendingItemBean>>() {
                        @Override
                        public void onSuccess(List<PendingItemBean> mCallBackVo) {
                            mView.dismissLoading();
                            mView.getRefreshDatas(mCallBackVo);
                        }

                        @Override
                        public void onFaild(int errorCode, String errorMsg) {
                            mView.dismissLoading();
                            mView.loadFail(errorMsg);
                            showLoadFailHintInfo(errorCode, errorMsg, mView);
                        }
                    });
                }
            }

        }
    }
}
