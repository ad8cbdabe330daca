/*
 * Drives the booking screen of an ICancelBookView through four separate requests: the estimated
 * handling time for an invoice type, the open time slots for a date and accountant, any earlier
 * booking for a user, and submission of a new booking. Each request dismisses the loading
 * indicator in both callbacks and sends failures to the base class's showLoadFailHintInfo. The
 * success paths differ in how much they check or reshape the result before the view receives it.
 */
package com.evsavia.mobileoffice.reimbursement.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.evsavia.mobileoffice.CustomApplication;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.reimbursement.beans.BookTimeBean;
import com.evsavia.mobileoffice.reimbursement.beans.SendBookInfoResult;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.reimbursement.view.iview.ICancelBookView;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.evsavia.mobileoffice.util.NetworkUtils;

import java.util.Map;

/**
 * 撤销此次预约
 */
public class CancelBookPresenter extends BasePresenter {

    private ICancelBookView mView;

    private String TAG = this.getClass().getName();

    public CancelBookPresenter(ICancelBookView view) {
        super();
        mView = view;

    }
    //获取办票预计需要时间
    public void getTicketTimeDatas(String invoiceTypeName) {
         mView.showLoading("正在加载...");
        ApiReimbursementLoadDatas.getTicketTimeDatas(invoiceTypeName, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                Log.i("hh", String.valueOf(mCallBackVo));
                // The result's string form is parsed as JSON, and only its dealSumTime field is
                // read.
                String needTime = JsonUtils.getString(JsonUtils.getJsonObject(mCallBackVo.toString()), "dealSumTime");
                // A null or empty duration stops here with a parse-error hint, so
                // getTicketTimeDatasFinish is only reached with a non-empty value.
                if (TextUtils.isEmpty(needTime)) {
                    mView.showHintMsg("数据解析异常");
                    return;
                }
                mView.getTicketTimeDatasFinish(needTime);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);

            }
        });
    }

    //获取预约的时间列表
    public void getBookTimeDatas(String clickDate, String accountantCode, String dealDuration) {
        mView.showLoading("正在加载...");
        ApiReimbursementLoadDatas.getBookTimeDatas(clickDate, accountantCode, dealDuration, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                // The result is cast directly, so this callback expects the API layer to deliver a
                // BookTimeBean; any other type throws ClassCastException here.
                BookTimeBean mBookTimeBean = (BookTimeBean) mCallBackVo;
                // canBook is derived from the server's error message: null or empty means booking
                // is allowed, and any text means it is refused. For example, an errorMessage of
                // "full" leads to setCanBook(false).
                if (TextUtils.isEmpty(mBookTimeBean.getErrorMessage())) {//表示可以预约
                    mBookTimeBean.setCanBook(true);
                } else {
                    mBookTimeBean.setCanBook(false);
                }
                mView.getBookTimeDatasFinish(mBookTimeBean);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });

    }

    // 获取之前预约的订单信息
    public void getBookInfo(String usercode) {
        // Without a network connection the request is never sent, and only a settings hint is
        // shown.
        if (!NetworkUtils.isNetworkConnected(CustomApplication.getApp())) {
            mView.showHintMsg("请检查网络设置");
            return;
        }
        ApiReimbursementLoadDatas.getBookInfo(usercode, new ICallBackListener() {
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

    // 提交预约信息
    public void getSendBookInfoResult(Map<String, String> sendBookInfoMap) {
        // The map's entries are forwarded to the API layer as the submitted booking fields.
        mView.showLoading("正在提交...");
        ApiReimbursementLoadDatas.getSendBookInfoResult(sendBookInfoMap, new ICallBackListener() {
            @Override
            public void onSuccess(Object mCallBackVo) {
                mView.dismissLoading();
                // The success result is cast to SendBookInfoResult before the view receives it;
                // any other type throws ClassCastException.
                mView.getBookResultDatas((SendBookInfoResult) mCallBackVo);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                mView.dismissLoading();
                showLoadFailHintInfo(errorCode, errorMsg, mView);
            }
        });
    }
}
