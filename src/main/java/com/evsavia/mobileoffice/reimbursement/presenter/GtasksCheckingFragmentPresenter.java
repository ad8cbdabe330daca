/*
 * Loads one page of the current user's gtasks of a given type for an IGtastsCheckingFragmentView,
 * five entries per page. Only the bean's page list is passed to the view.
 */
package com.evsavia.mobileoffice.reimbursement.presenter;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.reimbursement.beans.GtasksBean;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.view.iview.IGtastsCheckingFragmentView;
import com.evsavia.mobileoffice.util.AppSetting;

/**
 * gtasks checking列表数据加载
 */
public class GtasksCheckingFragmentPresenter extends BasePresenter {

    /**
     * Sent as the page size of every list request, asking for at most five entries per page.
     */
    public static final int PAGE_SIZE = 5;
    private IGtastsCheckingFragmentView mView;

    public GtasksCheckingFragmentPresenter(IGtastsCheckingFragmentView view) {
        super();
        mView = view;
    }

    public void getGtasksListData(int type, int currentPage) {
        mView.showLoading("");
        // The user code is read from AppSetting at call time, so a user bean must already be
        // stored there before this runs.
        ApiReimbursementLoadDatas.getGtasksData(AppSetting.getInstance().getUserbean().getUsercode(), type, currentPage, PAGE_SIZE, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                // The result is cast to GtasksBean, and only its page list reaches the view.
                GtasksBean gtasksBean = (GtasksBean) mCallBackVo;
                mView.setGtasksListData(gtasksBean.getPageList());
            }

            @Override
            public void onFaild(int code, String msg) {
                showLoadFailHintInfo(code, msg, mView);
            }
        });
    }
}
