/*
 * Wraps each reimbursement endpoint declared in ReimbursementApi in a static helper that starts
 * the request and reports the outcome to an ICallBackListener. Every helper takes the same path.
 * ApiManager's singleton builds the service proxy, the endpoint's Observable is mapped through an
 * ApiManager function, the work is subscribed on the RxJava io scheduler, and results are observed
 * on the Android main thread. An ApiManager-made subscriber then hands them to the listener. The
 * last three helpers use the second proxy, mapper and subscriber set, matching endpoints that
 * return a plain String instead of a BaseResponse.
 */
package com.evsavia.mobileoffice.reimbursement.businessapi;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.global.network.serviceapi.ApiManager;
import com.evsavia.mobileoffice.global.network.serviceapi.BaseApiLoadDatas;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Declares only static helpers and no fields; each helper returns void, so the caller learns the
 * result only through the listener it passes in.
 */
public class ApiReimbursementLoadDatas extends BaseApiLoadDatas {

    /**
     * Requests one page of the accountant's queue; type_num goes out as the params.type query
     * value, and page and rows go out unchanged as the page and rows queries.
     */
    public static <T> void getGtasksData(String accountantCode,int type_num,int page,int rows,ICallBackListener iCallBackListener){
        // getReimbursementService receives the interface class so the proxy is built for
        // ReimbursementApi; the map step runs before the observeOn switch, so the ApiManager
        // function does its work off the main thread.
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).getGtasksData(accountantCode,type_num,page,rows)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Loads the user's pending bookings from one GET query value with no paging, unlike the
     * finished list further down.
     */
    public static <T> void getWaittingReimbursementData(String appointmentUserCode,ICallBackListener iCallBackListener){
        // subscribeOn(Schedulers.io()) moves the subscription, and with it the network call, onto
        // an io thread, so these helpers can be called from UI code.
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).getWaittingReimbursementData(appointmentUserCode)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Cancels a booking from the user side; appointmentUserId travels as the form field
     * appointment_user_id, so the Java name and the wire name differ.
     */
    public static <T> void cancelMyReimbursement(String appointmentReimbursementCode,String appointmentUserId,ICallBackListener iCallBackListener){
        // observeOn(AndroidSchedulers.mainThread()) is what lets the listener touch views
        // directly; without it callbacks would arrive on a background thread.
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).cancelMyReimbursement(appointmentReimbursementCode,appointmentUserId)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Fetches finished bookings page by page; for example page 2 with rows 10 sends page=2 and
     * rows=10 as query values, and how pages are counted is left to the server.
     */
    public static <T> void getFinishedReimbursementData(String appointmentUserCode,int page,int rows,ICallBackListener iCallBackListener){
        // A null appointmentUserCode is left out of the query by Retrofit rather than sent as an
        // empty value.
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).getFinishedReimbursementData(appointmentUserCode,page,rows)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Asks the server which booking state applies to this user; the endpoint's data type is
     * JudgePersonTypeBean.
     */
    public static <T> void getBookRmbsmtPersonInfo(String appointmentUserCode,ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).getBookRmbsmtPersonInfo(appointmentUserCode)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Same shape as getGtasksData but for closed entries: state is a String here, sent as
     * params.state, where the queue listing takes an int type.
     */
    public static <T> void getGtasksStatusData(String accountantCode,String state,int page,int rows,ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).getGtasksStatusData(accountantCode,state,page,rows)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Calls the next number; nextAppointmentUserId is sent under the form field name
     * appointmentUserId.
     */
    public static <T> void gtasksCallNum(String appointmentReimbursementCode,String nextAppointmentUserId,ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).gtasksCallNum(appointmentReimbursementCode,nextAppointmentUserId)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Marks a booking as skipped using only its code; gtasksResetNum is the separate call that
     * sets a new handling duration for such a booking.
     */
    public static <T> void gtasksSkipNum(String appointmentReimbursementCode,ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).gtasksSkipNum(appointmentReimbursementCode)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Reads the sublicense page data for one booking through a GET query; gtasksSublicense is the
     * matching POST that also carries an accountantCode.
     */
    public static <T> void gtasksSublicensepage(String appointmentReimbursementCode,ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).gtasksSublicensepage(appointmentReimbursementCode)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    public static <T> void gtasksSublicense(String appointmentReimbursementCode,String accountantCode,ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).gtasksSublicense(appointmentReimbursementCode,accountantCode)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Posts to the cancelButton endpoint, a different path from the userCancelButton one used by
     * cancelMyReimbursement, and sends no user id.
     */
    public static <T> void gtasksCancelButton(String appointmentReimbursementCode,ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).gtasksCancelButton(appointmentReimbursementCode)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Sends three form fields, the booking code, newAppointmentTime and plusApprovalResult,
     * passing the strings through as given with no formatting here.
     */
    public static <T> void gtasksAddNum(String appointmentReimbursementCode,String newAppointmentTime,String plusApprovalResult,ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).gtasksAddNum(appointmentReimbursementCode,newAppointmentTime,plusApprovalResult)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * resetDealTime is posted as the appointmentDuration form field, so the caller's value is sent
     * under that name with no conversion here.
     */
    public static <T> void gtasksResetNum(String appointmentReimbursementCode,String resetDealTime,ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).gtasksResetNum(appointmentReimbursementCode,resetDealTime)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Loads the user's own booking record, typed at the endpoint as ReimbursementAndPersonInfo.
     */
    public static <T> void getBookInfo(String appointmentUserCode, ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).getBookInfo(appointmentUserCode)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Sends the chosen invoice type name; the endpoint's data type is Object, so no bean shape is
     * fixed for this result at the interface.
     */
    public static <T> void getTicketTimeDatas(String invoiceTypeName, ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).getTicketTimeDatas(invoiceTypeName)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Posts the clicked date, accountant code and duration as three form fields, in that order, to
     * fetch bookable times.
     */
    public static <T> void getBookTimeDatas(String clickDate, String accountantCode,String dealDuration, ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).getBookTimeDatas(clickDate,accountantCode,dealDuration)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }
    /**
     * Each map entry becomes one form field of the booking insert request; Retrofit fails the call
     * on a null map, key or value, so every entry needs a value.
     */
    public static <T> void getSendBookInfoResult(Map<String, String> sendBookInfoMap, ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).getSendBookInfoResult(sendBookInfoMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Looks up an accountant's details by the person code.
     */
    public static <T> void getAccountInfoDatas(String accountantPersonCode, ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).getAccountInfoDatas(accountantPersonCode)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Fetches one booking's details by its reimbursement code.
     */
    public static <T> void getBookDetailDatas(String appointmentReimbursementCode, ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).getBookDetailDatas(appointmentReimbursementCode)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Calls getTableUrlDatas, whose name differs from this helper's, posting userName and jumpType
     * as params.userName and params.jumpType.
     */
    public static <T> void getTableResult(String userName, String jumpType, ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).getTableUrlDatas(userName,jumpType)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Forwards the map as form fields to the user data statistics endpoint, under the same null
     * rules as getSendBookInfoResult.
     */
    public static <T> void getUploadUserInfoResult(Map<String, String> sendUserInfoMap, ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService(ReimbursementApi.class).getUploadUserInfoResult(sendUserInfoMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * First of three helpers on the second set: the proxy comes from getReimbursementService2, and
     * these endpoints return Observable<String>.
     */
    public static <T> void getTravelToDoNumber(String userCode, ICallBackListener iCallBackListener){
        // creatFunction2 and createSubscriber2 replace the usual pair, so the raw String stream is
        // mapped and delivered by the matching second set.
        ApiManager.getInstence().getReimbursementService2(ReimbursementApi.class).getTravelToDoNumber(userCode)
                .map(ApiManager.getInstence().creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber2(iCallBackListener));
    }

    /**
     * system_falg is posted as the systemFlag form field alongside userId.
     */
    public static <T> void getContractManagementUrl(String system_falg, String userId, ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService2(ReimbursementApi.class).getContractManagementUrl(system_falg,userId)
                .map(ApiManager.getInstence().creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber2(iCallBackListener));
    }

    /**
     * Calls getAgencyToDoNumber, whose endpoint carries an absolute URL, which Retrofit uses in
     * place of the proxy's base URL.
     */
    public static <T> void getAgencyDoNumber(String userCode,String systemFlag, ICallBackListener iCallBackListener){
        ApiManager.getInstence().getReimbursementService2(ReimbursementApi.class).getAgencyToDoNumber(userCode,systemFlag)
                .map(ApiManager.getInstence().creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber2(iCallBackListener));
    }

}
