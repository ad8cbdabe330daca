/*
 * Declares the Retrofit HTTP endpoints behind the travel-expense feature. These cover city and
 * organisation lookups, next-approver queries, user validation, creating, saving and submitting
 * travel applications and reimbursement claims, and approval actions such as notify, reject,
 * withdraw, finish and unlock. Retrofit builds the implementation from the annotations, and every
 * method returns an RxJava Observable that sends its request only when subscribed, reporting
 * failures through onError. Many endpoints come as travel, reimbursement ("cost") and 满团 ("Bg")
 * variants that take similar fields but call separate server endpoints. Relative paths resolve
 * against the Retrofit base URL, while methods given an absolute URL ignore it. Replies are either
 * raw Strings the caller parses or BaseResponse wrappers decoded by the installed converter.
 */
package com.evsavia.mobileoffice.travel.businessapi;

import com.evsavia.mobileoffice.reimbursement.beans.BaseResponse;
import com.evsavia.mobileoffice.travel.beans.AddPersonBean;
import com.evsavia.mobileoffice.travel.beans.BudgetPersonBean;
import com.evsavia.mobileoffice.travel.beans.CheckPersonStateBean;
import com.evsavia.mobileoffice.travel.beans.EntrustModuleBean;
import com.evsavia.mobileoffice.travel.beans.OutPersonBean;
import com.evsavia.mobileoffice.travel.beans.PasswordBean;
import com.evsavia.mobileoffice.travel.beans.PendingTravelBean;
import com.evsavia.mobileoffice.travel.beans.PersonCommomInfoBean;
import com.evsavia.mobileoffice.travel.beans.SearchOutPersonBean;
import com.evsavia.mobileoffice.travel.beans.TravelCtripDetailBean;
import com.evsavia.mobileoffice.travel.beans.TravelCtripLoginBean;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelListBean;
import com.evsavia.mobileoffice.travel.beans.TravelRejectResultBean;
import com.evsavia.mobileoffice.travel.beans.TravelUserinfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * @Desc 描述 差旅费报销业务接口
 */
public interface TravelReimbursementApi {
    @FormUrlEncoded
    @POST("mo/queryLikeName.gsp")
    Observable<String> getCitySearchResult(@Field("params.ename") String param, @Field("params.cityname") String searchKey);

    //获取城市名列表
    @GET("mo/queryCityList.gsp")
    Observable<String> getCityDatas();

    /**
     * 获取预算项目 信息
     *
     * @param userCode
     * @param strUnid
     * @return
     */
    @FormUrlEncoded
    @POST("mo/getNextPartPersons.gsp")
    Observable<BaseResponse<BudgetPersonBean>> getBudgetPersonDatasResult(@Field("userCode") String userCode,
                                                                          @Field("strUnid") String strUnid,
                                                                          @Field("nextPartId") String nextPartId);

    /**
     * Reimbursement counterpart of getBudgetPersonDatasResult. It takes the same three fields and
     * the same BudgetPersonBean result type, but calls a separate endpoint, so a field rename on
     * one side usually has to be mirrored in the other. The converter decodes the body into
     * BaseResponse using the declared type. A shape mismatch therefore arrives as an error in the
     * Observable's onError, not as an exception at the call site.
     */
    @FormUrlEncoded
    @POST("mo/getCostNextPartPersons.gsp")
    Observable<BaseResponse<BudgetPersonBean>> getBudgetPersonConfirmDatasResult(@Field("userCode") String userCode,
                                                                                 @Field("strUnid") String strUnid,
                                                                                 @Field("nextPartId") String nextPartId);

    //查询范围内容 返回机构名称列表
    @FormUrlEncoded
    @POST("mo/queryAdressTree.gsp")
    Observable<String> getDptmtDatasResult(@Field("params.travleType") String param, @Field("params.userCode") String userCode,
                                           @Field("params.DepartmentCode") String departmentCode);

    /**
     * Posts to the same organisation-tree endpoint as getDptmtDatasResult, with the same travel
     * type and user code fields. It carries params.searchName where that method carries
     * params.DepartmentCode, so each request sends only one of the two, and that is how the two
     * lookups differ on the wire. For example, a search for a name fragment sends travel type,
     * user code and the fragment, with no department code. The reply is again a raw String left
     * for the caller to parse.
     */
    @FormUrlEncoded
    @POST("mo/queryAdressTree.gsp")
    Observable<String> getSearchPersonDatasResult(@Field("params.travleType") String param, @Field("params.userCode") String userCode,
                                                  @Field("params.searchName") String searchKey);

    //获取个人基本信息
    @FormUrlEncoded
    @POST("mo/createTravelApply.gsp")
    Observable<BaseResponse<PersonCommomInfoBean>> getPersonBaseDatasResult(@Field("userCode") String userCode, @Field("isBase") String isBase);

    //个人设置获取信息
    @FormUrlEncoded
    @POST("mo/getOAInfo.gsp")
    Observable<BaseResponse<PasswordBean>> getPersonPasswordResult(@Field("userCode") String userCode);

    //添加外部人员
    @FormUrlEncoded
    @POST("mo/queryTravleInfo.gsp")
    Observable<BaseResponse<AddPersonBean>> getPersonInfoDatasResult(@Field("params.travleType") String param, @Field("params.userCode") String userCode);

    /**
     * Another call to the travel-info endpoint also used by getPersonInfoDatasResult and
     * getAddOutPersonResult. This one sends only the travel type, with no user code, and decodes
     * the reply into OutPersonBean instead of AddPersonBean. The server path is identical, so
     * which bean applies depends only on which method the caller invokes. The declared return type
     * alone tells the converter how to read the body.
     */
    @FormUrlEncoded
    @POST("mo/queryTravleInfo.gsp")
    Observable<BaseResponse<OutPersonBean>> getOutPersonDatasResult(@Field("params.travleType") String param);

    /**
     * Form fields come entirely from the map, with each entry becoming one key=value pair. The
     * caller must therefore put every required key, including the travel type, into the map.
     * Retrofit throws for a null map, a null key or a null value, so absent values must be removed
     * or replaced before the call. The data part is typed Object, so its content reaches the
     * caller in whatever generic form the converter produces and must be inspected by hand.
     */
    @FormUrlEncoded
    @POST("mo/queryTravleInfo.gsp")
    Observable<BaseResponse<Object>> getAddOutPersonResult(@FieldMap Map<String, String> paramsMap);

    /**
     * Overloaded with the multipart getCommitTravelInfoResult further down. Java picks the
     * overload by argument types: a Map of Strings sends this form-encoded post, while a part list
     * plus a RequestBody map sends the multipart upload to a different endpoint. This version
     * shares its endpoint with commitDetailDataInfo. That method names each submit field and gets
     * a decoded BaseResponse, whereas here the field names come from the map and the reply stays a
     * raw String. Null keys or values in the map fail as with the other field maps.
     */
    @FormUrlEncoded
    @POST("mo/tijiao.gsp")
    Observable<String> getCommitTravelInfoResult(@FieldMap Map<String, String> paramsMap);

    //验证是否可以进入系统
    @FormUrlEncoded
    @POST("mo/validateUser.gsp")
    Observable<BaseResponse<List<CheckPersonStateBean>>> getCheckPersonStateResult(@FieldMap Map<String, String> paramsMap);

    /**
     * Reimbursement counterpart of getCheckPersonStateResult, and the 满团 variant
     * getMTCheckPersonStateResult follows the same pattern. Each takes a field map and decodes the
     * data part as a list of CheckPersonStateBean, but each calls its own validation endpoint, so
     * every flow has to call its matching method. The map is copied into form fields as given, so
     * the keys it must hold are set by the calling flow, not by this declaration. An empty map
     * produces an empty form body.
     */
    @FormUrlEncoded
    @POST("mo/validateCostUser.gsp")
    Observable<BaseResponse<List<CheckPersonStateBean>>> getCheckPersonStateConfirmResult(@FieldMap Map<String, String> paramsMap);

    //验证是否可以添加外部人员
    @FormUrlEncoded
    @POST("mo/getOutPerson.gsp")
    Observable<BaseResponse<SearchOutPersonBean>> getSearchOutPersonDatasResult(@Field("type") String param, @Field("outUserName")
            String userPropName);

    /**
     * 新增出差申请
     *
     * @param partList
     * @param partNameBodyMap
     * @return
     */
    @Multipart
    @POST("mo/travelUpload.do")
    Observable<String> getCreatTravelResult(@Part() List<MultipartBody.Part> partList,
                                            @PartMap Map<String, RequestBody> partNameBodyMap);

    /**
     * 出差报销重新提交
     * @param partList
     * @param partNameBodyMap
     * @return
     */
    @Multipart
    @POST("mo/travelUpload.do")
    Observable<String> getCommitTravelInfoResult(@Part() List<MultipartBody.Part> partList,
                                            @PartMap Map<String, RequestBody> partNameBodyMap);

    //报销时的提交
    @Multipart
    @POST("mo/costForSubmit.do")
    Observable<String> getCommitTravelConfirmResult(@Part() List<MultipartBody.Part> partList,
                                                    @PartMap Map<String, RequestBody> partNameBodyMap);

    /**
     * 暂存
     *
     * @param partList
     * @param partNameBodyMap
     * @return
     */
    @Multipart
    @POST("mo/wsSave.do")
    Observable<String> getTemporarySaveResult(@Part() List<MultipartBody.Part> partList,
                                              @PartMap Map<String, RequestBody> partNameBodyMap);

    //报销时的暂存
    @Multipart
    @POST("mo/costForSave.do")
    Observable<String> getTemporarySaveConfirmResult(@Part() List<MultipartBody.Part> partList,
                                              @PartMap Map<String, RequestBody> partNameBodyMap);

    //重新发起申请
    @FormUrlEncoded
    @POST("mo/wsBgSumbit.gsp")
    Observable<String> getCommitModifyTravelResult(@FieldMap Map<String, String> paramsMap);

    //获取重新申请的界面的数据
    @FormUrlEncoded
    @POST("mo/getTravelBGForm.gsp")
    Observable<BaseResponse<TravelDetailInfoBean>> getModifyTravelDatas(@Field("userCode") String userCode, @Field("strUnid") String strUnid);

    //获取满团待办
    @FormUrlEncoded
    @POST("mo/validateBgUser.gsp")
    Observable<BaseResponse<List<CheckPersonStateBean>>> getMTCheckPersonStateResult(@FieldMap Map<String, String> paramsMap);

    //暂存
    @FormUrlEncoded
    @POST("mo/wsBgSave.gsp")
    Observable<String> getMTTemporarySaveResult(@FieldMap Map<String, String> paramsMap);

    //获取满团下一节点信息
    @FormUrlEncoded
    @POST("mo/getBgNextPartPersons.gsp")
    Observable<BaseResponse<BudgetPersonBean>> getMTPersonDatasResult(@Field("userCode") String userCode,
                                                                      @Field("strBgUnid") String strUnid,
                                                                      @Field("nextPartId") String nextPartId);

    //重新申请完成  在完成按钮中调用
    @FormUrlEncoded
    @POST("mo/wsBgForEnd.gsp")
    Observable<String> getFinishResult(@Field("userCode") String userCode,
                                       @Field("stBgrUnid") String strBgUnid, @Field("strAttitude") String attitude);

    /**
     * Notify request for the 満团 re-application flow. It sends the user code plus the form id and
     * notified users under the Bg-specific names strUnidBg and strUserBg. btnToNotify and
     * btnToConfirmNotify use strUnid and strUser for the other two flows, so field names cannot be
     * shared between the variants. Result handling differs as well: the reply stays a raw String
     * here, while those two decode a BaseResponse of String, so their callers must parse the
     * results differently.
     */
    @FormUrlEncoded
    @POST("mo/zhiHuiBg.gsp")
    Observable<String> getMTInformResult(
            @Field("userCode") String userCode,
            @Field("strUnidBg") String strBgUnid, @Field("strUserBg") String userBg);

    //差旅费报销的待办
    @FormUrlEncoded
    @POST("mo/GetUserToDoDocumentList.gsp")
    Observable<BaseResponse<List<PendingTravelBean>>> getPendingDatasResult(@Field("userCode") String userCode,
                                                                            @Field("type") String travelType,
                                                                            @Field("start") int start,
                                                                            @Field("end") int end);

    //查询差旅单列表（满团-重新申请）
    @GET("https://office.example/mo/mo/getTravelList.gsp")
    Observable<BaseResponse<TravelListBean>> getTravlesListData(@Query("userCode") String userCode,
                                                                @Query("type") String travelType,
                                                                @Query("staus") String status,
                                                                @Query("start") int start,
                                                                @Query("end") int end);

    //查询差旅单详情信息（满团）
    @GET("https://office.example/mo/mo/getTravelDetails.gsp")
    Observable<BaseResponse<TravelDetailInfoBean>> getTravleDetailInfo(@Query("userCode") String userCode,
                                                                        @Query("strUnid") String orderNum);

    //获取携程个人差旅信息
    @GET("https://office.example/mo/mo/queryTravleInfo.gsp")
    Observable<BaseResponse<TravelUserinfo>> getTravelUserinfo(@Query("params.travleType") String travleType,
                                                               @Query("params.userCode") String userCode);

    //登录携程系统
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/XCLogin.gsp")
    Observable<BaseResponse<TravelCtripLoginBean>> loginCtrip(@Field("EmployeeId") String userCode,
                                                              @Field("EndorsementID") String bookingStatus,
                                                              @Field("InitPage") String orderNum,
                                                              @Field("CorpPayType") String bizId);

    //获取携程申请单详情
    @GET("https://office.example/mo/mo/XieChengGetLocalData.gsp")
    Observable<BaseResponse<TravelCtripDetailBean>> getTravelCtripDetail(@Query("xcUnid") String xcUnid);

    //查询差旅报销单列表
    @GET("https://office.example/mo/mo/getCostList.gsp")
    Observable<BaseResponse<TravelListBean>> getTravlesConfirmListData(@Query("userCode") String userCode,
                                                                       @Query("type") String travelType,
                                                                       @Query("staus") String status,
                                                                       @Query("start") int start,
                                                                       @Query("end") int end);

    //查询差旅单详情信息（报销单）
    @GET("mo/getCostlDetails.gsp")
    Observable<BaseResponse<TravelDetailInfoBean>> getTravleConfirmDetailInfo(@Query("userCode") String userCode,
                                                                               @Query("strUnid") String orderNum);

    /**
     * 通过单号的差旅费报销单
     *
     * @param userCode
     * @param orderNum
     * @return
     */
    @GET("https://office.example/mo/mo/getTravelListSearch.gsp")
    Observable<BaseResponse<TravelListBean>> getTravlesListByNum(@Query("userCode") String userCode,
                                                                 @Query("documentCode") String orderNum,
                                                                 @Query("type") String travelType,
                                                                 @Query("staus") String status);

    /**
     * 通过关键词查询满团信息
     *
     * @param userCode
     * @param keyWord
     * @return
     */
    @GET("https://office.example/mo/mo/getCostListSearch.gsp")
    Observable<BaseResponse<TravelListBean>> getTravleConfirmListByKeyword(@Query("userCode") String userCode,
                                                                           @Query("documentCode") String keyWord,
                                                                           @Query("type") String travelType,
                                                                           @Query("staus") String status);

    /**
     * 查询信息
     *
     * @param userCode
     * @param orderNum
     * @return
     */
    @GET("https://office.example/mo/mo/bgListDetails.gsp")
    Observable<BaseResponse<TravelDetailInfoBean>> getTravleBgDetailInfo(@Query("userCode") String userCode,
                                                                         @Query("strBgUnid") String orderNum);

    //发送邮件或者短信
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/DetermineSendMail.gsp")
    Observable<BaseResponse<String>> toEmailHelper(@Field("userCode") String userCode,
                                                   @Field("strUnid") String strUnidBg);

    /**
     * 通知或阅知
     *
     * @param userCode 登录人，可以为
     *                 可以是知会人
     * @param strUnid  为满团单unid
     * @param strUser  为知会人的邮箱
     * @return
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/zhiHui.gsp")
    Observable<BaseResponse<String>> btnToNotify(@Field("userCode") String userCode,
                                                 @Field("strUnid") String strUnid,
                                                 @Field("strUser") String strUser);

    /**
     * 通知或阅知
     *
     * @param userCode 登录人，可以为
     *                 可以是知会人
     * @param strUnid  为报销单的unid
     * @param strUser  为知会人的邮箱
     * @return
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/costZhiHui.gsp")
    Observable<BaseResponse<String>> btnToConfirmNotify(@Field("userCode") String userCode,
                                                        @Field("strUnid") String strUnid,
                                                        @Field("strUser") String strUser);

    /**
     * @param userCode 登录人，可以为
     *                 可以是知会人
     * @param strUnid  为单据的唯一unid
     * @return 返回剩余拒绝次数
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/reJectConfirm.gsp")
    Observable<BaseResponse<String>> commitRejectData(@Field("userCode") String userCode,
                                                      @Field("strUnid") String strUnid,
                                                      @Field("strNodeID") String strNodeID,
                                                      @Field("strAttitude") String strAttitude,
                                                      @Field("strSpgz") String strSpgz,
                                                      @Field("strDenySubmitOpt") String strDenySubmitOpt,
                                                      @Field("strBj") String strBj, @Field("strNexIdx") String strNexIdx,
                                                      @Field("strBjIdx") String strBjIdx,
                                                      @Field("strNotifyWay") String strNotifyWay,
                                                      @Field("clientType") String clientType,
                                                      @Field("yiJianFuJian") String followers,
                                                      @Field("yiJianFuJianName") String fileNames);


    /**
     * @param userCode 登录人，可以为
     *                 可以是知会人
     * @param strUnid  为单据的唯一unid
     * @return
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/costRejectConfirm.gsp")
    Observable<BaseResponse<String>> commitConfirmRejectData(@Field("userCode") String userCode,
                                                             @Field("strUnid") String strUnid,
                                                             @Field("strNodeID") String strNodeID,
                                                             @Field("strAttitude") String strAttitude,
                                                             @Field("strSpgz") String strSpgz,
                                                             @Field("strDenySubmitOpt") String strDenySubmitOpt,
                                                             @Field("strBj") String strBj, @Field("strNexIdx") String strNexIdx,
                                                             @Field("strBjIdx") String strBjIdx,
                                                             @Field("strNotifyWay") String strNotifyWay,
                                                             @Field("clientType") String clientType,
                                                             @Field("yiJianFuJian") String followers,
                                                             @Field("yiJianFuJianName") String fileNames);

    /**
     * @param userCode 登录人，可以为
     *                 可以是知会人
     * @param strUnid  为单据的唯一unid
     * @return
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/wsForEnd.gsp")
    Observable<BaseResponse<String>> btnToEnd(@Field("userCode") String userCode,
                                              @Field("strUnid") String strUnid,
                                              @Field("strAttitude") String strAttitude);

    /**
     * @param userCode 登录人，可以为
     *                 可以是知会人
     * @param strUnid  为报销单的unid
     * @return 审批完成
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/costWsForEnd.gsp")
    Observable<BaseResponse<String>> btnConfirmToEnd(@Field("userCode") String userCode,
                                                     @Field("strUnid") String strUnid,
                                                     @Field("strAttitude") String strAttitude);

    //提交
    @FormUrlEncoded
    @POST("mo/tijiao.gsp")
    Observable<BaseResponse<String>> commitDetailDataInfo(@Field("userCode") String userCode, @Field("strUnid") String strUnid,
                                                          @Field("nextPartId") String nextPartId, @Field("nextApprovers") String nextApprovers,
                                                          @Field("tmpRule") String tmpRule, @Field("strBj") String strBj,
                                                          @Field("strNotifyWay") String strNotifyWay, @Field("strNexIdx") String strNexIdx,
                                                          @Field("strBjIdx") String strBjIdx, @Field("strZhiHui") String strZhiHui,
                                                          @Field("isCreat") String isCreat, @Field("clientType") String clientType,
                                                          @Field("strAttitude") String strAttitude);

    /**
     * 差旅费报销查询拒绝按钮中的参数
     *
     * @param userCode
     * @param strUnid
     * @return
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/costReject.gsp")
    Observable<BaseResponse<TravelRejectResultBean>> btnToConfirmReject(@Field("userCode") String userCode,
                                                                        @Field("strUnid") String strUnid);

    //差旅时的拒绝提交
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/reJect.gsp")
    Observable<BaseResponse<TravelRejectResultBean>> btnToReject(@Field("userCode") String userCode,
                                                                 @Field("strUnid") String strUnid);

    /**
     * @param userCode 登录人，可以为
     *                 可以是知会人
     * @param strUnid  为单据的唯一unid
     * @return 是否存在有效申请单据
     * Boolean HasApplyForm = false;      //
     * Date strOrderDateTime = null;      //申请时间
     * Boolean HasCancelForm = false;     //是否存在撤回申请单据
     * Date strLastCancelDateTime = null; //撤回时间
     * String strLastDocUnid = "";        //撤回单据UNID
     * String strLastApprover = "";       //撤回审批人
     * String strLastPartName = "";       //撤回环节
     * String strLastStatus = "";         //撤回状态
     * String strErrDesc = "";            //错误信息
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/cancelOrder.gsp")
    Observable<BaseResponse<String>> btnToCancelTravel(@Field("userCode") String userCode,
                                                       @Field("strUnid") String strUnid,
                                                       @Field("fldXcYuDing_ld") String fldXcYuDing_ld,
                                                       @Field("fldXcYuDing_bmz") String fldXcYuDing_bmz,
                                                       @Field("fldXcYuDing_bmfz") String fldXcYuDing_bmfz,
                                                       @Field("fldXcYuDing_yg") String fldXcYuDing_yg,
                                                       @Field("fldXcYuDing_wq") String fldXcYuDing_wq);

    /**
     * @param userCode 登录人，可以为
     *                 可以是知会人
     * @param strUnid  为单据的唯一unid
     * @return
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/cheHui.gsp")
    Observable<BaseResponse<String>> btnToCancel(@Field("userCode") String userCode,
                                                 @Field("strUnid") String strUnid);

    /**
     * @param userCode 登录人，可以为
     *                 可以是知会人
     * @param strUnid  为单据的唯一unid
     * @return
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/costCheHui.gsp")
    Observable<BaseResponse<String>> btnToConfirmCancel(@Field("userCode") String userCode,
                                                        @Field("strUnid") String strUnid);

    /**
     * @param userCode    登录人，可以为
     *                    可以是知会人
     * @param closeMember 要关闭的用户
     * @return
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/clearLock.gsp")
    Observable<BaseResponse<String>> closeDocument(@Field("userCode") String userCode,
                                                   @Field("strUnid") String closeMember);

    /**
     * @param userCode    登录人，可以为
     *                    可以是知会人
     * @param closeMember 要关闭的用户
     * @return
     */
    @FormUrlEncoded
    @POST("mo/costClearLock.gsp")
    Observable<BaseResponse<String>> closeDocumentConfirm(@Field("userCode") String userCode,
                                                   @Field("strUnid") String closeMember);


    /**
     * @param userCode        登录人，可以为
     *                        可以是知会人
     * @param closeExchangeId 要关闭的用户
     * @return
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/clearBgLock.gsp")
    Observable<BaseResponse<String>> closeExchageDocument(@Field("userCode") String userCode,
                                                          @Field("strBgUnid") String closeExchangeId);

    /**
     * Saves an entrustment record from seven params.-prefixed form fields: wtr, status, startDate,
     * endDate, type, bwtr and appList. Dates and the app list are plain strings, so their format
     * is settled between caller and server and is not checked here. A null argument is omitted
     * from the body instead of being sent empty. The absolute URL sits under a different module
     * path from the other endpoints and bypasses the Retrofit base URL. The data part comes back
     * untyped as Object.
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/moduleManage/saveInfo.gsp")
    Observable<BaseResponse<Object>> commitEntrustModule(@Field("params.wtr") String wtr,
                                                         @Field("params.status") String status,
                                                         @Field("params.startDate") String startDate,
                                                         @Field("params.endDate") String endDate,
                                                         @Field("params.type") String type,
                                                         @Field("params.bwtr") String bwtr,
                                                         @Field("params.appList") String appList);

    @FormUrlEncoded
    @POST("https://office.example/mo/moduleManage/queryListInfo.gsp")
    Observable<BaseResponse<EntrustModuleBean>> getEntrustModule(@Field("params.userCode") String userCode);

    //查询知会的阅知信息（通过的时候显示）
    @GET("https://office.example/mo/mo/zhiHuiInfo.gsp")
    Observable<BaseResponse<List<TravelDetailInfoBean.ZhiHuiResultBean>>> getNotifyRecords(@Query("userCode") String userCode,
                                                                                           @Query("strUnid") String strUnid);

    //查询知会的阅知信息（通过的时候显示）满团
    @GET("https://office.example/mo/mo/zhiHuiInfoBg.gsp")
    Observable<BaseResponse<List<TravelDetailInfoBean.ZhiHuiResultBean>>> getBgNotifyRecords(@Query("userCode") String userCode,
                                                                                             @Query("strUnidBg") String strUnid);

    //查询知会的阅知信息（通过的时候显示）满团报销
    @GET("https://office.example/mo/mo/constZhiHuiInfo.gsp")
    Observable<BaseResponse<List<TravelDetailInfoBean.ZhiHuiResultBean>>> getConfirmNotifyRecords(@Query("userCode") String userCode,
                                                                                                  @Query("strUnid") String strUnid);

    /**
     * Posts one usage-log entry made of the operation name code, user code, system type and a
     * number sent as markSingleNumber. The data part is untyped Object. The returned Observable is
     * cold, so nothing is logged until someone subscribes, and a caller that ignores the result
     * must still subscribe for the request to go out. A null argument is dropped from the form
     * rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/addLog.gsp")
    Observable<BaseResponse<Object>> sendUserOperateCount(@Field("opNameCode") String operateName,
                                                          @Field("userCode") String userCode,
                                                          @Field("systemType") String systemType,
                                                          @Field("markSingleNumber") String singleNumber);

}
