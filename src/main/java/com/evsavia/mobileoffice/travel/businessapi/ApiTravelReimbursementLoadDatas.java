/*
 * Wraps each travel-reimbursement endpoint of TravelReimbursementApi in a static method that
 * starts the request and hands the outcome to a callback instead of returning it. Every method
 * except sendUserOperateCount builds the same chain. ApiManager.getInstence() supplies the
 * service. The endpoint's stream is mapped by a function from ApiManager, subscription moves to
 * the RxJava IO scheduler, emissions are observed on the Android main thread, and a subscriber
 * built around the caller's ICallBackListener consumes them. There are two parallel families:
 * getReimbursementService with creatFunction and createSubscriber, and getReimbursementService2
 * with the suffix-2 versions, and each method takes all three pieces from one family. The class
 * holds no state, so each call builds and subscribes a fresh chain and returns before any response
 * exists.
 */
package com.evsavia.mobileoffice.travel.businessapi;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.global.network.serviceapi.ApiManager;
import com.evsavia.mobileoffice.global.network.serviceapi.BaseApiLoadDatas;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Describe:
 * 差旅报销中所有的网络请求方法
 * 须是静态方法
 */
public class ApiTravelReimbursementLoadDatas extends BaseApiLoadDatas {

    /**
     * function 获取创建差旅申请单的生成记录:
     */
    public static <T> void getCreatTravelResult(List<MultipartBody.Part> imgPartList, Map<String, RequestBody> fileRequestBodyMap,
                                                ICallBackListener iCallBackListener){
        // The service comes from getReimbursementService2, so the map step and the subscriber also
        // come from the suffix-2 family, a pairing every method here keeps. The file parts and
        // named bodies go to the endpoint unchanged as one multipart request. Because observeOn
        // comes after map, the mapping runs off the main thread together with the request, and
        // only the listener's callbacks are moved to the main thread. Moving observeOn above map
        // would shift that work onto the UI thread.
        ApiManager.getInstence().getReimbursementService2(TravelReimbursementApi.class)
                .getCreatTravelResult(imgPartList,fileRequestBodyMap)
                .map(ApiManager.getInstence().<T>creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber2(iCallBackListener));
    }

    /**
     * function 获取部门层级简单信息：
     */
    public static <T> void getDptmtDatas(String strZd, String queryType, String strKey,
                                         ICallBackListener iCallBackListener){
        // The three strings reach getDptmtDatasResult in the order received, so swapping strZd and
        // queryType at a call site still compiles but sends each value as the other. The listener
        // is raw, so nothing binds T. It is inferred as Object unless the caller writes a witness,
        // for example ApiTravelReimbursementLoadDatas.<List<String>>getDptmtDatas(...).
        ApiManager.getInstence().getReimbursementService2(TravelReimbursementApi.class)
                .getDptmtDatasResult(strZd,queryType,strKey)
                .map(ApiManager.getInstence().<T>creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber2(iCallBackListener));
    }

    /**
     * function 获取外部人员层级简单信息：
     */
    public static <T> void getOutPersonDatas(String fldCarCity,ICallBackListener iCallBackListener){
        // Unlike the department lookup above, this one takes the unsuffixed family:
        // getReimbursementService, creatFunction and createSubscriber. fldCarCity is the only
        // request argument passed to getOutPersonDatasResult.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getOutPersonDatasResult(fldCarCity)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 获取未注册人员和内部人员
     */
    public static <T> void getPendingDatas(String queryType, String strZd, int start, int end,
                                           ICallBackListener iCallBackListener){
        // start and end go to the endpoint as plain ints with no check or adjustment here, so
        // whatever range the caller picks is sent as given. For example, start 0 and end 20 reach
        // getPendingDatasResult as exactly 0 and 20. The method returns at once, and the result
        // reaches the listener later on the main thread.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getPendingDatasResult(queryType,strZd,start,end)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 征信下级联动获取本人员信息
     */
    public static <T> void getBudgetPersonDatas(String queryType, String strZd, String nextPartId,
                                                ICallBackListener iCallBackListener){
        // queryType, strZd and nextPartId are forwarded in that order to
        // getBudgetPersonDatasResult. The method returns void, so the caller gets no handle to the
        // subscription and cannot stop a started request through this class.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getBudgetPersonDatasResult(queryType,strZd,nextPartId)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 征信下级联动获取本人员信息
     */
    public static <T> void getBudgetPersonConfirmDatas(String queryType, String strZd, String nextPartId,
                                                ICallBackListener iCallBackListener){
        // Same parameters and order as getBudgetPersonDatas but a separate endpoint,
        // getBudgetPersonConfirmDatasResult. The two share identical Javadoc text, so tell them
        // apart by the endpoint each one calls.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getBudgetPersonConfirmDatasResult(queryType,strZd,nextPartId)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 获取选择的城市信息
     */
    public static <T> void getCityDatas(ICallBackListener iCallBackListener){
        // Takes no request arguments, so every call invokes getCityDatas the same way. Nothing is
        // cached in this class, and each call builds and subscribes a new suffix-2 chain.
        ApiManager.getInstence().getReimbursementService2(TravelReimbursementApi.class)
                .getCityDatas()
                .map(ApiManager.getInstence().<T>creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber2(iCallBackListener));
    }

    /**
     * function 获取选择的征信人员的是否可以进行征信的信息
     */
    public static <T> void getCheckPersonStateResult(Map<String, String> mapCheckPersonIds,
                                                     ICallBackListener iCallBackListener){
         // The map of person ids is passed as a single argument to getCheckPersonStateResult. How
         // its entries become request fields is set by that endpoint's declaration, not here.
         ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getCheckPersonStateResult(mapCheckPersonIds)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 获取选择的征信人员的征信信息
     */
    public static <T> void getCheckPersonStateConfirmResult(Map<String, String> mapCheckPersonIds,
                                                     ICallBackListener iCallBackListener){
        // Same map type and same unsuffixed family as getCheckPersonStateResult, but it calls
        // getCheckPersonStateConfirmResult.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getCheckPersonStateConfirmResult(mapCheckPersonIds)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 创建差旅申请（暂存）：
     */
    public static <T> void getCommitTravelInfoResult(List<MultipartBody.Part> imgPartList, Map<String, RequestBody> fileRequestBodyMap,
                                                     ICallBackListener iCallBackListener){
        // One of two overloads named getCommitTravelInfoResult: this one takes multipart parts and
        // bodies plus the listener, the other a Map<String, String> plus the listener. The
        // compiler picks by argument count, so a call with three arguments, even (null, null,
        // listener), can only reach this one.
        ApiManager.getInstence().getReimbursementService2(TravelReimbursementApi.class)
                .getCommitTravelInfoResult(imgPartList,fileRequestBodyMap)
                .map(ApiManager.getInstence().<T>creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber2(iCallBackListener));
    }

    /**
     * function 创建差旅申请（暂存征信申请单）：
     */
    public static <T> void getCommitTravelConfirmResult(List<MultipartBody.Part> imgPartList, Map<String, RequestBody> fileRequestBodyMap,
                                                     ICallBackListener iCallBackListener){
        // Multipart like the overload above, but sent to getCommitTravelConfirmResult. Like every
        // multipart upload in this class, it uses the suffix-2 service, function and subscriber.
        ApiManager.getInstence().getReimbursementService2(TravelReimbursementApi.class)
                .getCommitTravelConfirmResult(imgPartList,fileRequestBodyMap)
                .map(ApiManager.getInstence().<T>creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber2(iCallBackListener));
    }

    /**
     * function 创建差旅申请（提交、提交征信）：
     */
    public static <T> void getCommitTravelInfoResult(Map<String, String> mapCommit,
                                                     ICallBackListener iCallBackListener){
        // The string-map overload sends mapCommit to the endpoint's own Map-taking
        // getCommitTravelInfoResult, which is also chosen by parameter type. A two-argument call
        // lands here. The closing brace on the subscribe line has no effect on behaviour.
        ApiManager.getInstence().getReimbursementService2(TravelReimbursementApi.class)
                .getCommitTravelInfoResult(mapCommit)
                .map(ApiManager.getInstence().<T>creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber2(iCallBackListener));}

    /**
     * function 搜索城市信息
     */
    public static <T> void getSearchCityDatas(String orderby, String key,ICallBackListener iCallBackListener){
        // The endpoint's name differs from the method's: it calls getCitySearchResult and passes
        // orderby before key. Both are Strings, so the compiler cannot catch a reversed pair.
        ApiManager.getInstence().getReimbursementService2(TravelReimbursementApi.class)
                .getCitySearchResult(orderby,key)
                .map(ApiManager.getInstence().<T>creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber2(iCallBackListener));
    }


    /**
     * function 搜索人员信息
     */
    public static <T> void getSearchPersonDatas(String queryType,String zhiDing, String strKey,ICallBackListener iCallBackListener){
        // zhiDing sits between queryType and strKey in both the signature and the call. This
        // person search uses the suffix-2 family, while the outside-person search below uses the
        // unsuffixed one.
        ApiManager.getInstence().getReimbursementService2(TravelReimbursementApi.class)
                .getSearchPersonDatasResult(queryType,zhiDing,strKey)
                .map(ApiManager.getInstence().<T>creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber2(iCallBackListener));
    }


    /**
     * function 搜索外部人员
     */
    public static <T> void getSearchOutPersonDatas(String fldCarCity, String strKey,ICallBackListener iCallBackListener){
        // fldCarCity and then strKey reach getSearchOutPersonDatasResult. Compared with
        // getOutPersonDatas, the only change is the added key string and the endpoint.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getSearchOutPersonDatasResult(fldCarCity,strKey)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 筛选内部人员的基层人员：
     */
    public static <T> void getPersonBaseDatas(String queryType, String strKey,ICallBackListener iCallBackListener){
        // queryType and strKey are forwarded in order to getPersonBaseDatasResult. The reply
        // passes through creatFunction on the IO thread before createSubscriber delivers it to the
        // listener.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getPersonBaseDatasResult(queryType,strKey)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 创建差旅申请，暂存
     */
    public static <T> void getTemporarySaveResult(List<MultipartBody.Part> imgPartList, Map<String, RequestBody> fileRequestBodyMap,
                                                  ICallBackListener iCallBackListener){
        // Same multipart shape as getCreatTravelResult and the multipart
        // getCommitTravelInfoResult, sent to getTemporarySaveResult. The client-side chain of the
        // three is identical, so choosing among them only chooses the endpoint.
        ApiManager.getInstence().getReimbursementService2(TravelReimbursementApi.class)
                .getTemporarySaveResult(imgPartList,fileRequestBodyMap)
                .map(ApiManager.getInstence().<T>creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber2(iCallBackListener));
    }

    /**
     * function 创建差旅申请，暂存,征信申请单
     */
    public static <T> void getTemporarySaveConfirmResult(List<MultipartBody.Part> imgPartList, Map<String, RequestBody> fileRequestBodyMap,
                                                  ICallBackListener iCallBackListener){
        // Confirm counterpart of getTemporarySaveResult: the same parts and bodies go to
        // getTemporarySaveConfirmResult through the same suffix-2 chain.
        ApiManager.getInstence().getReimbursementService2(TravelReimbursementApi.class)
                .getTemporarySaveConfirmResult(imgPartList,fileRequestBodyMap)
                .map(ApiManager.getInstence().<T>creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber2(iCallBackListener));
    }

    /**
     * function 获取人员基本信息：
     */
    public static <T> void getPersonInfoDatas(String queryType, String strKey,ICallBackListener iCallBackListener){
        // Takes the same two strings as getPersonBaseDatas and uses the same unsuffixed family.
        // The two differ only in the endpoint called, here getPersonInfoDatasResult.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getPersonInfoDatasResult(queryType,strKey)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 添加外部人员：
     */
    public static <T> void getAddOutPersonResult(Map<String, String> mapDatas,ICallBackListener iCallBackListener){
        // getAddOutPersonResult is invoked on the calling thread while the chain is assembled, so
        // mapDatas is handed over at that moment. Only the subscription work is moved to the IO
        // scheduler.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getAddOutPersonResult(mapDatas)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 差旅申请修改单据数据：
     */
    public static <T> void getModifyTravelDatas(String queryType, String strUnid,ICallBackListener iCallBackListener){
        // queryType comes first and strUnid second, forwarded unchanged to getModifyTravelDatas.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getModifyTravelDatas(queryType,strUnid)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 我的预算的征信下级联动获取本人员信息
     */
    public static <T> void getMTNextPersonDatas(String queryType, String strZd,String nextPartId,ICallBackListener iCallBackListener){
        // The method name says Next, but the endpoint called is getMTPersonDatasResult. Its
        // arguments match getBudgetPersonDatas in count, type and order.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getMTPersonDatasResult(queryType,strZd,nextPartId)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }



    /**
     * function 我的预算暂存
     */
    public static <T> void getMTTemporarySaveResult( Map<String, String> mapTemporarySaveInfo,
                                                    ICallBackListener iCallBackListener){
        // A single string map goes to getMTTemporarySaveResult through the suffix-2 family. Unlike
        // the travel-application temporary saves above, nothing here is sent as multipart parts.
        ApiManager.getInstence().getReimbursementService2(TravelReimbursementApi.class)
                .getMTTemporarySaveResult(mapTemporarySaveInfo)
                .map(ApiManager.getInstence().<T>creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber2(iCallBackListener));
    }

    /**
     * function 我的预算征信信息
     */
    public static <T> void getMTCheckPersonStateResult( Map<String, String> map,
                                                     ICallBackListener iCallBackListener){
        // As in getCheckPersonStateResult, one map is the only request argument, here forwarded to
        // getMTCheckPersonStateResult on the unsuffixed family.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getMTCheckPersonStateResult(map)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }



    /**
     * function 点击知会按钮
     */
    public static <T> void getMTInformResult(String strAppId, String strAppUnid, String strBgBgUnid,
                                                   ICallBackListener<T> iCallBackListener){
        // Unlike most methods, the listener is typed ICallBackListener<T>, so the compiler infers
        // T from the listener passed in. The same T is then given to creatFunction2 and
        // createSubscriber2, tying the mapped type to the listener's type. The three id strings
        // are forwarded in order.
        ApiManager.getInstence().getReimbursementService2(TravelReimbursementApi.class)
                .getMTInformResult(strAppId,strAppUnid,strBgBgUnid)
                .map(ApiManager.getInstence().<T>creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber2(iCallBackListener));
    }

    /**
     * function 结单
     */
    public static <T> void getFinishResult(String strAppId, String strAppUnid, String strBgBgUnid,
                                                   ICallBackListener<T> iCallBackListener){
        // Same signature as getMTInformResult, typed listener included, but calls getFinishResult.
        // The two differ only in the endpoint.
        ApiManager.getInstence().getReimbursementService2(TravelReimbursementApi.class)
                .getFinishResult(strAppId,strAppUnid,strBgBgUnid)
                .map(ApiManager.getInstence().<T>creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber2(iCallBackListener));
    }

    /**
     * function 我的预算差旅申请修改单据提交：
     */
    public static <T> void getCommitModifyTravelResult( Map<String, String> map,
                                                ICallBackListener iCallBackListener){
        // The map goes whole to getCommitModifyTravelResult through the suffix-2 family, like the
        // other map-based submits such as getMTTemporarySaveResult and the map overload of
        // getCommitTravelInfoResult.
        ApiManager.getInstence().getReimbursementService2(TravelReimbursementApi.class)
                .getCommitModifyTravelResult(map)
                .map(ApiManager.getInstence().<T>creatFunction2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber2(iCallBackListener));
    }

    /**
     * function 获取人员密码信息
     */
    public static <T> void getPersonPasswordResult(String userCode,ICallBackListener<T> iCallBackListener){
        // One of three methods with a typed listener, and the only one of those on the unsuffixed
        // family, so here T is bound through creatFunction and createSubscriber. userCode is the
        // only request argument.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getPersonPasswordResult(userCode)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 获取人员相关信息
     */
    public static <T> void getTravelUserinfo(String travelType, String userCode,
                                             ICallBackListener iCallBackListener){
        // travelType precedes userCode in both the signature and the call to getTravelUserinfo.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getTravelUserinfo(travelType,userCode)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 获取差旅申请页面数据：
     */
    public static <T> void getTravlesListData(String queryType, String strKey, String key,
                                              int pageSize, int pageNum, ICallBackListener iCallBackListener){
        // pageSize precedes pageNum in the signature and in the call alike. Nothing here adjusts
        // either value, so a caller passing page size 20 and page number 1 sends exactly 20 and 1.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getTravlesListData(queryType,strKey,key,pageSize,pageNum)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 根据单据编号获取差旅申请页面数据：
     */
    public static <T> void getTravlesListByNum(String queryType, String ztxm,String strKey, String key,
                                               ICallBackListener iCallBackListener){
        // Four strings, with ztxm second, are forwarded to getTravlesListByNum. Unlike
        // getTravlesListData there are no paging arguments, so the caller controls no page window.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getTravlesListByNum(queryType,ztxm,strKey,key)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }


    /**
     * function 获取差旅申请详情信息：
     */
    public static <T> void getTravleDetailInfo(String queryType, String strKey,
                                               ICallBackListener iCallBackListener){
        // queryType and strKey go to getTravleDetailInfo. The confirm and budget detail methods
        // below take the same pair and differ only in the endpoint.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getTravleDetailInfo(queryType,strKey)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 获取差旅申请征信申请信息：
     */
    public static <T> void getTravleConfirmDetailInfo(String queryType, String strKey,
                                               ICallBackListener iCallBackListener){
        // Counterpart of getTravleDetailInfo with the same two strings, calling
        // getTravleConfirmDetailInfo.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getTravleConfirmDetailInfo(queryType,strKey)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 获取我的预算信息：
     */
    public static <T> void getTravleBgDetailInfo(String queryType,String strKey,
                                               ICallBackListener iCallBackListener){
        // The same two-string form again, here calling getTravleBgDetailInfo on the unsuffixed
        // family.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getTravleBgDetailInfo(queryType,strKey)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 点击移动端知会按钮
     */
    public static <T> void getNotifyRecords(String queryType, String strUnid,
                                                      ICallBackListener iCallBackListener){
        // queryType and strUnid go to getNotifyRecords. The two methods below keep this exact
        // shape for their own endpoints.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getNotifyRecords(queryType,strUnid)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 点击我的预算中的移动端知会按钮
     */
    public static <T> void getBgNotifyRecords(String queryType, String strUnidBg,
                                                    ICallBackListener iCallBackListener){
        // The id parameter is named strUnidBg, but it occupies the same second position that
        // strUnid does in getNotifyRecords.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getBgNotifyRecords(queryType,strUnidBg)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 点击征信中的知会按钮
     */
    public static <T> void getConfirmNotifyRecords(String queryType, String strUnid,
                                                    ICallBackListener iCallBackListener){
        // Calls getConfirmNotifyRecords with queryType and strUnid and nothing else.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getConfirmNotifyRecords(queryType,strUnid)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 点击知会
     */
    public static <T> void btnToNotify(String queryType, String strUnid, String strUser,
                                               ICallBackListener iCallBackListener){
        // Adds strUser as a third argument after strUnid, whereas the record lookups above send
        // only two strings.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .btnToNotify(queryType,strUnid,strUser)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 点击征信知会
     */
    public static <T> void btnToConfirmNotify(String queryType, String strUnid, String strUser,
                                       ICallBackListener iCallBackListener){
        // The same three strings as btnToNotify, in the same order, sent to btnToConfirmNotify.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .btnToConfirmNotify(queryType,strUnid,strUser)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 撤单
     */
    public static <T> void btnToCancel(String queryType,String strUnid,
                                               ICallBackListener iCallBackListener) {
        // Only the type and id go to btnToCancel. The request is merely started here, and its
        // outcome reaches the listener on the main thread after this method has returned.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .btnToCancel(queryType, strUnid)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 征信撤单
     */
    public static <T> void btnToConfirmCancel(String queryType, String strUnid,
                                                     ICallBackListener iCallBackListener){
        // Confirm variant of btnToCancel, sending the same two strings to btnToConfirmCancel.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .btnToConfirmCancel(queryType,strUnid)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 驳回
     */
    public static <T> void btnToReject(String queryType, String strUnid,
                                               ICallBackListener iCallBackListener) {
        // btnToReject carries only the type and id, while commitRejectData below carries the full
        // set of fields for a rejection.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .btnToReject(queryType, strUnid)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 征信驳回
     */
    public static <T> void btnToConfirmReject(String queryType, String strUnid,
                                                     ICallBackListener iCallBackListener){
        // Confirm variant of btnToReject, calling btnToConfirmReject with the same two strings.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .btnToConfirmReject(queryType,strUnid)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 提交驳回数据：
     */
    public static <T> void commitRejectData(String queryType, String strUnid, String strNodeID, String strAttitude,
                                              String strSpgz, String strDenySubmitOpt, String strBj, String strNexIdx,
                                              String strBjIdx, String strNotifyWay,String clientType,
                                            String yiJianFuJian,String yiJianFuJianName,
                                            ICallBackListener iCallBackListener) {
        // All thirteen values are Strings passed by position, so any two adjacent ones can be
        // swapped at a call site without a compile error. This call mirrors the signature exactly,
        // with yiJianFuJian and yiJianFuJianName last after clientType and strNotifyWay just
        // before clientType.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .commitRejectData(queryType, strUnid, strNodeID, strAttitude, strSpgz, strDenySubmitOpt,
                        strBj, strNexIdx, strBjIdx, strNotifyWay, clientType,yiJianFuJian,yiJianFuJianName)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function  征信提交驳回数据：
     */
    public static <T> void commitConfirmRejectData(String queryType, String strUnid, String strNodeID,
                                              String strAttitude, String strSpgz, String strDenySubmitOpt,
                                              String strBj, String strNexIdx, String strBjIdx,
                                              String strNotifyWay,String clientType,
                                            String yiJianFuJian,String yiJianFuJianName,
                                              ICallBackListener iCallBackListener) {
        // The same thirteen strings in the same order as commitRejectData, sent to
        // commitConfirmRejectData. If either endpoint's parameter order changes, the matching call
        // here must change with it.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .commitConfirmRejectData(queryType, strUnid, strNodeID, strAttitude, strSpgz, strDenySubmitOpt,
                        strBj, strNexIdx, strBjIdx, strNotifyWay,clientType,yiJianFuJian,yiJianFuJianName)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 差旅预算取消行程：
     */
    public static <T> void btnToCancelTravel(String queryType, String strUnid, String fldXcYuDing_ld,
                                             String fldXcYuDing_bmz, String fldXcYuDing_bmfz,
                                             String fldXcYuDing_yg,String fldXcYuDing_wq,
                                             ICallBackListener iCallBackListener){
        // The five fldXcYuDing values follow queryType and strUnid in the order ld, bmz, bmfz, yg,
        // wq. All are passed as strings with no conversion.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
            .btnToCancelTravel(queryType,strUnid,fldXcYuDing_ld,fldXcYuDing_bmz,fldXcYuDing_bmfz,
                    fldXcYuDing_yg,fldXcYuDing_wq)
            .map(ApiManager.getInstence().<T>creatFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 财务结单按钮
     */
    public static <T> void btnToEnd(String queryType, String strUnid,String strAttitude,
                                             ICallBackListener iCallBackListener){
        // strAttitude is the third argument after queryType and strUnid. btnConfirmToEnd below
        // takes the same three strings.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .btnToEnd(queryType,strUnid,strAttitude)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }



    /**
     * function 我的预算中的财务结单
     */
    public static <T> void btnConfirmToEnd(String queryType, String strUnid,String strAttitude,
                                             ICallBackListener iCallBackListener){
        // Identical in shape to btnToEnd, forwarding the same three strings to btnConfirmToEnd.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .btnConfirmToEnd(queryType,strUnid,strAttitude)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 点击保存或者提交，上传文件和数据到服务器端：
     */
    public static <T> void commitDetailDataInfo(String queryType, String strUnid, String nextPartId,
                                          String nextApprovers,String tmpRule, String strBj, String strNotifyWay,
                                          String strNexIdx, String strBjIdx, String strZhiHui,
                                          String isCreat,String clientType,String strAttitude,
                                          ICallBackListener iCallBackListener){
        // Another thirteen-string call, but ordered differently from commitRejectData. nextPartId
        // and nextApprovers follow strUnid, strNotifyWay comes before strNexIdx rather than after
        // strBjIdx, and strAttitude is last, after isCreat and clientType. Copying an argument
        // list between the two methods would misplace values.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
            .commitDetailDataInfo(queryType,strUnid,nextPartId,nextApprovers,tmpRule,strBj,strNotifyWay,
                strNexIdx,strBjIdx,strZhiHui,isCreat,clientType,strAttitude)
            .map(ApiManager.getInstence().<T>creatFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 关闭单据
     */
    public static <T> void closeDocument(String queryType, String strUnid,
                                                ICallBackListener iCallBackListener){
        // queryType and strUnid go unchanged to closeDocument on the unsuffixed family.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .closeDocument(queryType,strUnid)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 征信关闭单据
     */
    public static <T> void closeDocumentConfirm(String queryType, String strUnid,
                                         ICallBackListener iCallBackListener){
        // Confirm variant of closeDocument with the same two strings, calling
        // closeDocumentConfirm.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .closeDocumentConfirm(queryType,strUnid)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }


    /**
     * function 关闭外围结算单据
     */
    public static <T> void closeExchageDocument(String queryType, String strUnid,
                                                       ICallBackListener iCallBackListener){
        // The method and endpoint share the spelling closeExchageDocument. Renaming one side means
        // renaming the other in TravelReimbursementApi.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .closeExchageDocument(queryType,strUnid)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }


    /**
     * function 登录携程
     */
    public static <T> void loginCtrip(String queryType, String strUnid, String clientType,String corpPay,
                                               ICallBackListener iCallBackListener){
        // Four strings, with clientType third and corpPay fourth, are forwarded to the endpoint of
        // the same name after queryType and strUnid.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .loginCtrip(queryType,strUnid,clientType,corpPay)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }


    /**
     * function 切换页面时候通知助手：
     */
    public static <T> void toEmailHelper(String queryType, String strUnid,
                                          ICallBackListener iCallBackListener){
        // Unlike sendUserOperateCount, this one still routes the reply through createSubscriber to
        // the caller's listener, on the main thread.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .toEmailHelper(queryType,strUnid)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 获取委托设置相关信息：
     */
    public static <T> void getEntrustModule(String queryType, ICallBackListener iCallBackListener){
        // queryType is the only request argument sent to getEntrustModule.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getEntrustModule(queryType)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 提交委托信息
     */
    public static <T> void commitEntrustModule(String queryType,String status,String strRs_No,
                                               String strRs_BeginDate, String strRs_EndDate, String strRs_State,String strRs_KeyValue,
                                               ICallBackListener iCallBackListener){
        // Seven strings are sent, with status second, then the strRs_ values in the order No,
        // BeginDate, EndDate, State, KeyValue. The dates travel as plain strings, so any
        // formatting must happen before this call.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .commitEntrustModule(queryType,status,strRs_No,strRs_BeginDate,strRs_EndDate,strRs_State,strRs_KeyValue)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }


    /**
     * function 差旅申请征信页面数据：
     */
    public static <T> void getTravlesConfirmListData(String queryType, String strKey, String key,
                                              int pageSize, int pageNum, ICallBackListener iCallBackListener){
        // Paged like getTravlesListData, with the same argument order, including pageSize before
        // pageNum, but calling getTravlesConfirmListData.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getTravlesConfirmListData(queryType,strKey,key,pageSize,pageNum)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 根据申请人或者单据编号获取征信页面数据：
     */
    public static <T> void getTravleConfirmListByKeyword(String queryType, String ztxm,String strKey, String key,
                                              ICallBackListener iCallBackListener){
        // Mirrors getTravlesListByNum, with ztxm second and no paging, calling
        // getTravleConfirmListByKeyword.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getTravleConfirmListByKeyword(queryType,ztxm,strKey,key)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 获取携程的所有信息集合：
     */
    public static <T> void getCtripDataList(String strUnidXc, ICallBackListener iCallBackListener){
        // strUnidXc is the only request argument. The endpoint invoked, getTravelCtripDetail, is
        // named differently from this method, so trace it by that name.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .getTravelCtripDetail(strUnidXc)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiManager.getInstence().<T>createSubscriber(iCallBackListener));
    }

    /**
     * function 系统对详情的统计
     */
    public static <T> void sendUserOperateCount(String opNameCode,String userCode,
                                                        String systemType,String markSingleNumber){
        // No listener is taken and subscribe() gets consumers that ignore the reply and any error,
        // including whatever creatFunction builds from it. The caller learns nothing of success or
        // failure. With no argument to infer it from, T is Object unless the caller writes the
        // type argument.
        ApiManager.getInstence().getReimbursementService(TravelReimbursementApi.class)
                .sendUserOperateCount(opNameCode,userCode,systemType,markSingleNumber)
                .map(ApiManager.getInstence().<T>creatFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    // Declared for Object, so it accepts whatever value creatFunction produces for
                    // any T. Its empty body discards that value on the main thread.
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    // Supplying an error consumer, even an empty one, matters in RxJava 2. A
                    // subscribe with only a value consumer routes errors to RxJavaPlugins as
                    // OnErrorNotImplementedException, whose default handling crashes the app,
                    // whereas here the error is absorbed.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
