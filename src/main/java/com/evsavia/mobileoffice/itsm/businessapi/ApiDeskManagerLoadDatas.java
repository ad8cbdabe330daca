/*
 * Sends each help-desk request to the server as a one-shot reactive call and reports the outcome
 * only through the ICallBackListener it is given. Every static method builds the same chain. It
 * gets a DeskManagerApi service from a singleton manager and calls one endpoint method. It passes
 * the emitted response through the manager's mapping function, subscribes on RxJava's I/O
 * scheduler, observes on the Android main thread, and ends with a subscriber that the manager
 * wraps around the listener. Form and query calls use ApiManager's fixed service. Multipart
 * uploads, the image delete and the feedback commit use ApiOutManager with a base address written
 * into each call. The class declares no fields, so calls share no state here.
 */
package com.evsavia.mobileoffice.itsm.businessapi;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.global.network.serviceapi.ApiManager;
import com.evsavia.mobileoffice.global.network.serviceapi.ApiOutManager;
import com.evsavia.mobileoffice.global.network.serviceapi.BaseApiLoadDatas;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Only static helpers live here, and all of them return void. A caller therefore cannot hold,
 * cancel or wait on a request through this class. The listener is the sole way to learn of success
 * or failure, and it is always invoked on the main thread because of observeOn.
 */
public class ApiDeskManagerLoadDatas extends BaseApiLoadDatas {

    /**
     * This is the multipart overload. File parts and text parts go out together in one request,
     * and the text parts are keyed by part name. It runs on ApiOutManager's second pipeline
     * (creatFunction2 and createSubscriber2) rather than ApiManager's. The map overload below
     * reaches an endpoint method of the same name but sends plain string fields.
     */
    public static <T> void getServiceWorkInfo(List<MultipartBody.Part> parts, Map<String, RequestBody> partMap, ICallBackListener iCallBackListener) {
        // The service is built against an explicit base address on every call. The list overload
        // of getUploadPhotoInfo uses this same address and the same endpoint method, so for equal
        // arguments both methods send identical requests.
        ApiOutManager.getInstence().getNetWorkRequestService2(DeskManagerApi.class,"https://office.insurer.example/itsm/mobile/")
                .getCommitServiceWorkResult(parts,partMap)
                .map(ApiOutManager.getInstence().creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiOutManager.getInstence().createSubscriber2(iCallBackListener));
    }

    /**
     * This is the string-map overload. Every entry in mapRequest goes to
     * getCommitServiceWorkResult unchanged, and the reply is handled through ApiManager's own
     * mapping function and subscriber instead of the ApiOutManager ones.
     */
    public static <T> void getServiceWorkInfo(Map<String, String> mapRequest, ICallBackListener iCallBackListener) {
        // map sits before observeOn, so the manager's transform runs on the I/O thread together
        // with the request. Only the mapped result crosses to the main thread. Moving observeOn
        // above map would move that transform onto the UI thread, and the same holds for every
        // chain in this class.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getCommitServiceWorkResult(mapRequest)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * This commits an event work order from a flat string map. It works the same way as the map
     * overload of getServiceWorkInfo but calls getCommitEventWorkResult instead.
     */
    public static <T> void getCommitEventWorkResult(Map<String, String> mapRequest, ICallBackListener iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getCommitEventWorkResult(mapRequest)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }


    /**
     * itemType, flowCode and userName are forwarded unchanged and in this same order. The caller
     * must therefore pass them in that order, because three adjacent Strings would not be caught
     * by the compiler if swapped.
     */
    public static <T> void getEventSystemInfo(String itemType, String flowCode, String userName, ICallBackListener iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getEventSystemInfoResult(itemType,flowCode,userName)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * This sends only userName to getWorkUserInfoResult. Whatever the mapped reply is, it reaches
     * the listener on the main thread.
     */
    public static <T> void getWorkUserInfo(String userName, ICallBackListener iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getWorkUserInfoResult(userName)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * This takes the same three leading strings as getEventSystemInfo plus incClass, which is
     * forwarded last as the fourth endpoint argument.
     */
    public static <T> void getEventTypeInfo(String itemType, String flowCode, String userName, String incClass,ICallBackListener iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getEventTypeInfoResult(itemType,flowCode,userName,incClass)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getServiceSystemInfo(String itemType, String flowCode, String userName, ICallBackListener iCallBackListener) {
        // getServiceSystemInfo takes exactly the same three strings as getEventSystemInfo, in the
        // same order, but calls getServiceSystemInfoResult. Choosing between the two methods is
        // what picks the event or service variant.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getServiceSystemInfoResult(itemType,flowCode,userName)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getUploadPhotoInfo(MultipartBody.Part part, Map<String, RequestBody> partMap, ICallBackListener iCallBackListener) {
        // The single-part overload of getUploadPhotoInfo uses a different base address from the
        // list overload, and it calls getCommitOneServiceWorkResult rather than
        // getCommitServiceWorkResult. The overload the caller picks therefore changes both the
        // endpoint and the address.
        ApiOutManager.getInstence().getNetWorkRequestService2(DeskManagerApi.class,"https://office.insurer.example/")
                .getCommitOneServiceWorkResult(part,partMap)
                .map(ApiOutManager.getInstence().creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiOutManager.getInstence().createSubscriber2(iCallBackListener));
    }public static <T> void getUploadPhotoInfo(List<MultipartBody.Part> part, Map<String, RequestBody> partMap, ICallBackListener iCallBackListener) {
        // The list overload of getUploadPhotoInfo sends the same request as the multipart
        // getServiceWorkInfo. The base address, endpoint method and pipeline are the same, and
        // only the method name differs.
        ApiOutManager.getInstence().getNetWorkRequestService2(DeskManagerApi.class,"https://office.insurer.example/itsm/mobile/")
                .getCommitServiceWorkResult(part,partMap)
                .map(ApiOutManager.getInstence().creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiOutManager.getInstence().createSubscriber2(iCallBackListener));
    }

    /**
     * This deletes a stored work-order image by id, isRecord and objCode. All three are plain
     * Strings, yet the call still goes through ApiOutManager with an explicit base address.
     */
    public static <T> void getDeletePhotoInfo(String id, String isRecord, String objCode, ICallBackListener iCallBackListener) {
        // The three strings are forwarded in the same order the method receives them. This differs
        // from the list queries below, which reorder their arguments.
        ApiOutManager.getInstence().getNetWorkRequestService2(DeskManagerApi.class,"https://office.insurer.example/itsm/mobile/")
                .getDeleteWorkImgResult(id,isRecord,objCode)
                .map(ApiOutManager.getInstence().creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiOutManager.getInstence().createSubscriber2(iCallBackListener));
    }

    /**
     * Arguments are reordered before they reach the endpoint: userName moves to the front and
     * queryStatus moves ahead of incNo. For example, getEventWorkSheetList("b", "e", "N1", 20, 0,
     * "u", "s", l) calls getEventWorkSheetList("u", "b", "e", "s", "N1", 20, 0). Anyone changing
     * either signature must keep this mapping aligned.
     */
    public static  <T> void getEventWorkSheetList(String incCreateDateBegin, String incCreateDateEnd,
                                                     String incNo, int limit, int start, String userName,
                                                     String queryStatus,  ICallBackListener<T> iCallBackListener) {
        // The listener here is typed ICallBackListener<T>, unlike the raw listeners in most other
        // methods. It is handed straight to createSubscriber, so the T chosen by the caller is not
        // checked against the mapped reply in this code.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getEventWorkSheetList(userName,incCreateDateBegin,incCreateDateEnd,queryStatus,incNo,limit, start)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));

    }
    /**
     * This uses the same reordering as getEventWorkSheetList. getServiceWorkSheetList("b", "e",
     * "S1", 10, 20, "u", "s", l) calls getServiceWorkSheetList("u", "b", "e", "s", "S1", 10, 20).
     * limit and start are passed through untouched, so any range checking is left to the server.
     */
    public static <T> void getServiceWorkSheetList(String requestDateStart,String requestDateEnd,String srmNo,int limit,int start,String userName,String queryStatus,ICallBackListener<T> iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getServiceWorkSheetList(userName,requestDateStart, requestDateEnd,queryStatus,srmNo,limit,start)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));

    }

    /**
     * This fetches the base information of one event work order. incidentId, userName and
     * eventDetailType are forwarded in their declared order.
     */
    public static  <T> void getEventWorkSheetBaseinfo(String incidentId, String userName, String eventDetailType, ICallBackListener<T> iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getEventWorkSheetBaseinfo(incidentId,userName,eventDetailType)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));

    }

    /**
     * This is the service-side counterpart of getEventWorkSheetBaseinfo. serviceId, userName and
     * serviceDetailType are forwarded in their declared order.
     */
    public static  <T> void getServiceWorkSheetBaseinfo(String serviceId,String userName,String serviceDetailType,ICallBackListener<T> iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getServiceWorkSheetBaseinfo(serviceId,userName,serviceDetailType)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));

    }  public static  <T> void getEventWorkSheetProcess(String incidentId,String userName,String eventDetailType,ICallBackListener<T> iCallBackListener) {
        // The parameters match getEventWorkSheetBaseinfo exactly, but this calls
        // getEventWorkSheetProcess. The same incidentId and type can therefore be used to fetch
        // both the record and its process.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getEventWorkSheetProcess(incidentId,userName,eventDetailType)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));

    } public static  <T> void getServiceWorkSheetProcess(String serviceId,String userName,String serviceDetailType,ICallBackListener<T> iCallBackListener) {
        // The parameters match getServiceWorkSheetBaseinfo, and this calls
        // getServiceWorkSheetProcess. Only the endpoint separates the two service queries.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getServiceWorkSheetProcess(serviceId,userName,serviceDetailType)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));

    }

    /**
     * objId, imageDetailType and id are forwarded as given. The reply is mapped on the I/O thread
     * and then delivered to the listener on the main thread.
     */
    public static  <T> void getWorkSheetAttachment(String objId,String imageDetailType,String id,ICallBackListener<T> iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getWorkSheetAttachment(objId,imageDetailType,id)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));

    }

    /**
     * This commits feedback with file parts and named text parts. It goes through ApiOutManager's
     * second pipeline like the other multipart calls.
     */
    public static <T> void getCommitFeedBackInfo(List<MultipartBody.Part> parts, Map<String, RequestBody> partMap, ICallBackListener iCallBackListener) {
        // The base address used here differs from the one the upload and delete calls use.
        // Feedback is therefore sent to a separate path even though it goes through the same
        // DeskManagerApi interface.
        ApiOutManager.getInstence().getNetWorkRequestService2(DeskManagerApi.class,"https://office.insurer.example/mo/")
                .getCommitFeedBackResult(parts,partMap)
                .map(ApiOutManager.getInstence().creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiOutManager.getInstence().createSubscriber2(iCallBackListener));
    }


    /**
     * This sends username alone to getEventPersonInfo. The event and service person queries, and
     * the event and service team queries, each take just this one string.
     */
    public static <T> void getEventPersonInfo(String username, ICallBackListener iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getEventPersonInfo(username)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getServicePersonInfo(String username, ICallBackListener iCallBackListener) {
        // This is the service counterpart of getEventPersonInfo. It has the same single argument
        // but a different endpoint method.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getServicePersonInfo(username)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getEventTeamInfo(String username, ICallBackListener iCallBackListener) {
        // This sends username to getEventTeamInfo. Its service counterpart, getServiceTeamInfo,
        // follows immediately after.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getEventTeamInfo(username)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getServiceTeamInfo(String username, ICallBackListener iCallBackListener) {
        // This is the service counterpart of getEventTeamInfo. username is forwarded unchanged.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getServiceTeamInfo(username)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getItsmSelectNowStep(String userId,String objId,String flowcode,String userName, ICallBackListener iCallBackListener) {
        // userId, objId, flowcode and userName are forwarded in their declared order. All four are
        // Strings, so the compiler would not flag swapped values.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItsmSelectNowStep(userId, objId, flowcode,userName)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * Each operation call from here on posts the caller's string map unchanged to its own endpoint
     * method. The map must already hold every field that endpoint needs, because nothing is added
     * or checked here.
     */
    public static <T> void getItemOprationsToBm(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemOprationsToBm(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }
    /**
     * This sends partMap to getItemOprationsToOwnQueue. The chain and callback delivery are
     * identical to getItemOprationsToBm.
     */
    public static <T> void getItemOprationsToOwnQueue(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemOprationsToOwnQueue(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    } public static <T> void getItemOprationsAcceptance(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        // This sends partMap to getItemOprationsAcceptance. Any failure reaches the listener
        // through the subscriber that createSubscriber builds.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemOprationsAcceptance(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * This sends partMap to getItemOprationsAssignment. The service-side assignment is a separate
     * method, getItemServiceAssignment.
     */
    public static <T> void getItemOprationsAssignment(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemOprationsAssignment(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }
    /**
     * This sends partMap to getItemoprationsToSecondLineInquiry. The lower-case o in the name
     * matches the endpoint method it calls.
     */
    public static <T> void getItemoprationsToSecondLineInquiry(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemoprationsToSecondLineInquiry(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }
    /**
     * This sends partMap to getItemOprationsHandle without adding or changing any entries.
     */
    public static <T> void getItemOprationsHandle(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemOprationsHandle(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getItsmRootCause(ICallBackListener iCallBackListener) {
        // getItsmRootCause takes no request data and calls getItsmRootCause with no arguments.
        // Only the listener is needed.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItsmRootCause()
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getItemOprationsBack(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        // This sends partMap to getItemOprationsBack. The service-side version is
        // getItemServiceBack.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemOprationsBack(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }
    /**
     * This sends partMap to getItemEventOperationImpl unchanged, using the same ApiManager chain
     * as the other operation calls.
     */
    public static <T> void getItemEventOperationImpl(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemEventOperationImpl(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

    /**
     * This sends partMap to getItemServiceAssignment, which is the service counterpart of
     * getItemOprationsAssignment.
     */
    public static <T> void getItemServiceAssignment(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemServiceAssignment(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getItemOprationsTransfer(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        // This sends partMap to getItemOprationsTransfer. The result is mapped on the I/O thread
        // and then delivered on the main thread.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemOprationsTransfer(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getItemServiceBack(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        // This sends partMap to getItemServiceBack, which is the service counterpart of
        // getItemOprationsBack.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemServiceBack(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getItemServiceToBm(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        // This sends partMap to getItemServiceToBm, which is the service counterpart of
        // getItemOprationsToBm.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemServiceToBm(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getItemServiceOrderFeedBackButton(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        // This sends partMap to getItemServiceOrderFeedBackButton. It is a form-map call through
        // ApiManager, not the multipart getCommitFeedBackInfo.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemServiceOrderFeedBackButton(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getItemServiceOrderOneThreadButton(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        // This sends partMap to getItemServiceOrderOneThreadButton unchanged.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemServiceOrderOneThreadButton(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getItemServiceOrderOneThreadAcceptButton(Map<String, String> partMap, ICallBackListener iCallBackListener) {
        // This sends partMap to getItemServiceOrderOneThreadAcceptButton unchanged.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItemServiceOrderOneThreadAcceptButton(partMap)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getItsmSelectGroupImpl(String authorities,String userId,String userName, ICallBackListener iCallBackListener) {
        // authorities, userId and userName are forwarded in their declared order.
        // getYeguanHelpDesk takes the same three strings but calls a different endpoint method.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItsmSelectGroupImpl(authorities,userId,userName)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getYeguanHelpDesk(String authorities,String userId,String userName, ICallBackListener iCallBackListener) {
        // This takes the same three strings, in the same order, as getItsmSelectGroupImpl, and
        // calls getYeguanHelpDesk.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getYeguanHelpDesk(authorities,userId,userName)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getItsmSelectGroupEngineer(String authorities,   ICallBackListener iCallBackListener) {
        // Only authorities is sent. Unlike the group query above, no user id or user name goes
        // with it.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItsmSelectGroupEngineer(authorities)
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }public static <T> void getItsmRejectType(   ICallBackListener iCallBackListener) {
        // getItsmRejectType takes no request data. It calls getItsmRejectType with no arguments
        // and reports the mapped reply to the listener.
        ApiManager.getInstence().getReimbursementService(DeskManagerApi.class)
                .getItsmRejectType()
                .map(ApiManager.getInstence().creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().createSubscriber(iCallBackListener));
    }

}
