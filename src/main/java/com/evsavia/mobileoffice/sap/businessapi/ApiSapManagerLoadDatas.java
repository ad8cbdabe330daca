/*
 * Wraps the Retrofit calls declared in SapManagerApi so that callers pass plain arguments and an
 * ICallBackListener instead of handling Observables. Each method gets the service proxy from the
 * ApiManager singleton and maps the response through an ApiManager function. It subscribes on the
 * RxJava io scheduler, observes on the Android main thread, and hands the result to a subscriber
 * built around the listener. The methods share no state and can be called in any order. Each call
 * starts its own request as soon as it subscribes.
 */
package com.evsavia.mobileoffice.sap.businessapi;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.global.network.serviceapi.ApiManager;
import com.evsavia.mobileoffice.global.network.serviceapi.BaseApiLoadDatas;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * SAP-接口数据管理类
 */
public class ApiSapManagerLoadDatas extends BaseApiLoadDatas {

    /**
     * 获取待办任务列表信息
     */
    public static <T> void getToDoList(String days, String types, String userId, final ICallBackListener iCallBackListener) {
        // Days, mode and user code go straight through as query parameters. Because of
        // observeOn(mainThread), the listener can touch views directly.
        ApiManager.getInstence()
                .getReimbursementService(SapManagerApi.class).getToDoList(days, types, userId)
                .map(ApiManager.getInstence().creatFunction()).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * 提交SAP审批
     */
    public static <T> void sendSapApprove(JSONObject partMap, final ICallBackListener iCallBackListener) {
        // The JSONObject is sent as form fields, so each of its entries becomes one field of the
        // POST.
        ApiManager.getInstence()
                .getReimbursementService(SapManagerApi.class).sendSapApprove(partMap)
                .map(ApiManager.getInstence().creatFunction()).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * 获取详情页面的数据信息
     */
    public static <T> void getSapDetail(String flag, String workFlowId, String userId, final ICallBackListener iCallBackListener) {
        // Uses the same pipeline as getToDoList, with flag, workflow instance id and user code
        // forming the detail query.
        ApiManager.getInstence()
                .getReimbursementService(SapManagerApi.class).getSapDetail(flag, workFlowId, userId)
                .map(ApiManager.getInstence().creatFunction()).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * 提交SAP审批指令
     */
    public static <T> void toSapApproval(Map commitData, final ICallBackListener iCallBackListener) {
        // Unlike the other methods, this one uses the second service, mapping function and
        // subscriber variants from ApiManager, matching an endpoint whose Observable emits a raw
        // String rather than a BaseResponse.
        ApiManager.getInstence()
                .getReimbursementService2(SapManagerApi.class).toSapApproval(commitData)
                .map(ApiManager.getInstence().creatFunction2()).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber2(iCallBackListener));
    }

    /**
     * 获取附件内容
     */
    public static <T> void getAttchment(String workFlowId, String fileName, final ICallBackListener iCallBackListener) {
        ApiManager.getInstence()
                .getReimbursementService(SapManagerApi.class).getAttchment(workFlowId, fileName)
                .map(ApiManager.getInstence().creatFunction()).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * 获取下拉数据信息
     */
    public static <T> void getSapGroupData(final ICallBackListener iCallBackListener) {
        // Takes no request parameters, so only the listener is needed.
        ApiManager.getInstence()
                .getReimbursementService(SapManagerApi.class).getSapGroupData()
                .map(ApiManager.getInstence().creatFunction()).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }
}
