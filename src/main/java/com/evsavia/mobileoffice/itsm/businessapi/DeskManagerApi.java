package com.evsavia.mobileoffice.itsm.businessapi;

import com.evsavia.mobileoffice.itsm.beans.EventSystemInfoBean;
import com.evsavia.mobileoffice.itsm.beans.ItsmRejectTypeBean;
import com.evsavia.mobileoffice.itsm.beans.ItsmSelectGroupEngineerBean;
import com.evsavia.mobileoffice.itsm.beans.ItsmSelectGroupImplBean;
import com.evsavia.mobileoffice.itsm.beans.ItsmSelectNowStepBean;
import com.evsavia.mobileoffice.itsm.beans.PendingItemBean;
import com.evsavia.mobileoffice.itsm.beans.RootCauseBean;
import com.evsavia.mobileoffice.itsm.beans.ServiceSystemInfoBean;
import com.evsavia.mobileoffice.itsm.beans.ServiceWorkResultBean;
import com.evsavia.mobileoffice.itsm.beans.TypeBean;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetAttachmentBean;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetBaseinfoBean;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetListBean;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetProcessBean;
import com.evsavia.mobileoffice.itsm.beans.WorkUserInfoBean;
import com.evsavia.mobileoffice.itsm.beans.YeguanHelpDeskBean;
import com.evsavia.mobileoffice.reimbursement.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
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
 * 类描述： ITSM 数据请求
 */
public interface DeskManagerApi {

    /**
     * 获取系统是否存在列表
     */
    @FormUrlEncoded
    @POST("itsmService/querySystemList.gsp")
    Observable<BaseResponse<List<ServiceSystemInfoBean>>> getServiceSystemInfoResult(@Field("params.itsmType") String itsmTyp,
                                                                                     @Field("params.flowCode") String flowCode,
                                                                                     @Field("params.userName") String userName);


    /**
     * 获取可供选择的事件类型列表
     */
    @FormUrlEncoded
    @POST("itsmService/querySystemList.gsp")
    Observable<BaseResponse<List<TypeBean>>> getEventTypeInfoResult(@Field("params.itsmType") String itsmTyp,
                                                                    @Field("params.flowCode") String flowCode,
                                                                    @Field("params.userName") String userName,
                                                                    @Field("params.incClass") String incClass);

    /*
     *获取用户信息列表
     *
     * */
    @FormUrlEncoded
    @POST("itsmService/queryUserInfo.gsp")
    Observable<BaseResponse<WorkUserInfoBean>> getWorkUserInfoResult(@Field("params.userName") String userName);

    /**
     * 获取事件提交结果
     */
    @FormUrlEncoded
    @POST("itsmService/ItsmAddEventOrder.gsp")
    Observable<BaseResponse<Object>> getCommitEventWorkResult(@FieldMap Map<String, String> params);

    /**
     * 获取事件提交结果
     */
    @POST("itsmService/ItsmAddEventOrder.gsp")
    Observable<BaseResponse<ServiceWorkResultBean>> getCommitEventWorkResult(@Body MultipartBody file);

    /**
     * 获取服务提交结果
     */
    @FormUrlEncoded
    @POST("itsmService/ItsmAddServiceOrder.gsp")
    Observable<BaseResponse<Object>> getCommitServiceWorkResult(@FieldMap Map<String, String> params);

    /**
     * 提交服务的附件
     */
    @Multipart
    @POST("xhrsMobileFileConfigAction!uploadFile.action")
    Observable<String> getCommitServiceWorkResult(@Part List<MultipartBody.Part> file, @PartMap Map<String, RequestBody> params);

    /**
     * 提交事件的附件
     */
    @Multipart
    @POST("xhrsMobileFileConfigAction!uploadFile.action")
    Observable<String> getCommitOneServiceWorkResult(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    /**
     * 提交反馈的附件
     */
    @Multipart
    @POST("imageUpload.do")
    Observable<String> getCommitFeedBackResult(@Part List<MultipartBody.Part> file, @PartMap Map<String, RequestBody> params);

    /**
     * 获取团队待办事件列表
     */
    @GET("itsmService/selectEventTeamList.gsp")
    Observable<BaseResponse<List<PendingItemBean>>> getEventTeamInfo(@Query("params.userName") String userName);

    /**
     * 获取个人待办事件列表
     */
    @GET("itsmService/selectIndividualEvent.gsp")
    Observable<BaseResponse<List<PendingItemBean>>> getEventPersonInfo(@Query("params.userName") String userName);

    /**
     * 获取事件系统是否存在列表
     */
    @FormUrlEncoded
    @POST("itsmService/querySystemList.gsp")
    Observable<BaseResponse<List<EventSystemInfoBean>>> getEventSystemInfoResult(@Field("params.itsmType") String itsmTyp,
                                                                                 @Field("params.flowCode") String flowCode,
                                                                                 @Field("params.userName") String userName);

    /**
     * 获取服务团队待办事件列表
     */
    @GET("itsmService/teamToBeDone.gsp")
    Observable<BaseResponse<List<PendingItemBean>>> getServiceTeamInfo(@Query("params.userName") String userName);

    /**
     * 获取服务模块的个人待办事件列表
     */
    @GET("itsmService/individualToBeDone.gsp")
    Observable<BaseResponse<List<PendingItemBean>>> getServicePersonInfo(@Query("params.userName") String userName);

    /**
     * 获取服务章节基本信息列表
     */

    @GET("https://moa.office.example/mo/itsmService/ItsmServerOrderDetails.gsp")
    Observable<BaseResponse<WorkSheetBaseinfoBean>> getServiceWorkSheetBaseinfo(@Query("params.serviceId") String serviceId,
                                                                                @Query("params.userName") String userName,
                                                                                @Query("params.serviceDetailType") String serviceDetailType);

    /**
     * 获取事件章节基本信息列表
     */

    @GET("https://moa.office.example/mo/itsmService/ItsmEventOrderDetails.gsp")
    Observable<BaseResponse<WorkSheetBaseinfoBean>> getEventWorkSheetBaseinfo(@Query("params.incidentId") String incidentId,
                                                                              @Query("params.userName") String userName,
                                                                              @Query("params.eventDetailType") String eventDetailType);

    /**
     * 获取事件章节列表
     */

    @GET("https://moa.office.example/mo/itsmService/ItsmQueryEventOrderList.gsp")
    Observable<BaseResponse<List<WorkSheetListBean>>> getEventWorkSheetList(@Query("params.userName") String userName,
                                                                            @Query("params.incCreateDateBegin") String incCreateDateBegin,
                                                                            @Query("params.incCreateDateEnd") String incCreateDateEnd,
                                                                            @Query("params.queryStatus") String queryStatus,
                                                                            @Query("params.incNo") String srmNo,
                                                                            @Query("params.limit") int limit,
                                                                            @Query("params.start") int start);


    /**
     * 获取服务章节过程列表
     */

    @GET("https://moa.office.example/mo/itsmService/ItsmServerOrderDetails.gsp")
    Observable<BaseResponse<WorkSheetProcessBean>> getServiceWorkSheetProcess(@Query("params.serviceId") String serviceId,
                                                                              @Query("params.userName") String userName,
                                                                              @Query("params.serviceDetailType") String serviceDetailType);


    /**
     * 获取事件章节过程列表
     */

    @GET("https://moa.office.example/mo/itsmService/ItsmEventOrderDetails.gsp")
    Observable<BaseResponse<WorkSheetProcessBean>> getEventWorkSheetProcess(@Query("params.incidentId") String incidentId,
                                                                            @Query("params.userName") String userName,
                                                                            @Query("params.eventDetailType") String eventDetailType);

    /**
     * 获取工单附件列表
     */

    @GET("https://moa.office.example/mo/itsmService/queryImageDetail.gsp")
    Observable<BaseResponse<List<WorkSheetAttachmentBean>>> getWorkSheetAttachment(@Query("params.objId") String objId,
                                                                                   @Query("params.imageDetailType") String imageDetailType,
                                                                                   @Query("params.id") String id);


    /**
     * 获取服务工单列表
     */

    @GET("https://moa.office.example/mo/itsmService/ItsmQueryServerOrderList.gsp")
    Observable<BaseResponse<List<WorkSheetListBean>>> getServiceWorkSheetList(@Query("params.userName") String userName,
                                                                              @Query("params.requestDateStart") String requestDateStart,
                                                                              @Query("params.requestDateEnd") String requestDateEnd,
                                                                              @Query("params.queryStatus") String queryStatus,
                                                                              @Query("params.srmNo") String srmNo,
                                                                              @Query("params.limit") int limit,
                                                                              @Query("params.start") int start);


    /**
     * 获取服务索引列表
     */

    @GET("https://moa.office.example/mo/itsmService/getYeguanHelpDesk.gsp")
    Observable<BaseResponse<List<YeguanHelpDeskBean>>> getYeguanHelpDesk(@Query("params.authorities") String authorities,
                                                                         @Query("params.userId") String userId,
                                                                         @Query("params.userName") String userName);

    /**
     * 获取服务工单接单接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/oprationsAcceptance.gsp")
    Observable<BaseResponse<Object>> getItemOprationsAcceptance(@FieldMap Map<String, String> params);

    /**
     * 获取工单指派接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/Assignment.gsp")
    Observable<BaseResponse<Object>> getItemServiceAssignment(@FieldMap Map<String, String> params);

    /**
     * 获取服务工单指派接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/oprationsAssignment.gsp")
    Observable<BaseResponse<Object>> getItemOprationsAssignment(@FieldMap Map<String, String> params);

    /**
     * 获取工单退回接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/ServiceBack.gsp")
    Observable<BaseResponse<Object>> getItemServiceBack(@FieldMap Map<String, String> params);

    /**
     * 获取服务工单退回接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/oprationsBack.gsp")
    Observable<BaseResponse<Object>> getItemOprationsBack(@FieldMap Map<String, String> params);

    /**
     * 获取工单退回总行接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/ServiceToBm.gsp")
    Observable<BaseResponse<Object>> getItemServiceToBm(@FieldMap Map<String, String> params);

    /**
     * 获取服务工单退回总行接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/oprationsToBm.gsp")
    Observable<BaseResponse<Object>> getItemOprationsToBm(@FieldMap Map<String, String> params);

    /**
     * 获取服务工单转二线咨询接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/oprationsToSecondLineInquiry.gsp")
    Observable<BaseResponse<Object>> getItemoprationsToSecondLineInquiry(@FieldMap Map<String, String> params);

    /**
     * 获取服务工单反馈接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/serviceOrderFeedBackButton.gsp")
    Observable<BaseResponse<Object>> getItemServiceOrderFeedBackButton(@FieldMap Map<String, String> params);


    /**
     * 获取服务工单转派接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/oprationsTransfer.gsp")
    Observable<BaseResponse<Object>> getItemOprationsTransfer(@FieldMap Map<String, String> params);

    /**
     * 获取服务工单加入自身队列接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/oprationsToOwnQueue.gsp")
    Observable<BaseResponse<Object>> getItemOprationsToOwnQueue(@FieldMap Map<String, String> params);

    /**
     * 获取服务工单处理接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/oprationsHandle.gsp")
    Observable<BaseResponse<Object>> getItemOprationsHandle(@FieldMap Map<String, String> params);

    /**
     * 获取服务工单一线接单接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/serviceOrderOneThreadAcceptButton.gsp")
    Observable<BaseResponse<Object>> getItemServiceOrderOneThreadAcceptButton(@FieldMap Map<String, String> params);


    /**
     * 获取服务工单一线处理接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/serviceOrderOneThreadButton.gsp")
    Observable<BaseResponse<Object>> getItemServiceOrderOneThreadButton(@FieldMap Map<String, String> params);


    /**
     * 获取事件工单变更受理接口
     */

    @FormUrlEncoded
    @POST("https://moa.office.example/mo/itsmService/itsmEventOperationImpl.gsp")
    Observable<BaseResponse<Object>> getItemEventOperationImpl(@FieldMap Map<String, String> params);

    /**
     * 删除工单附件
     */
    @FormUrlEncoded
    @POST("itsm/mobile/xhrsMobileFileConfigAction!remove.action")
    Observable<String> getDeleteWorkImgResult(@Field("id") String id, @Field("isRecord") String isRecord, @Field("objCode") String objCode);


    /**
     * 整体获取工单原因选项
     */
    @GET("https://moa.office.example/mo/itsmService/itsmRejectType.gsp")
    Observable<BaseResponse<List<ItsmRejectTypeBean>>> getItsmRejectType();

    /**
     * 获取提出方接口
     *
     * @param groupId 工组名称
     */
    @GET("https://moa.office.example/mo/itsmService/itsmSelectGroupEngineer.gsp")
    Observable<BaseResponse<List<ItsmSelectGroupEngineerBean>>> getItsmSelectGroupEngineer(@Query("params.groupId") String groupId);

    /**
     * 获取处理方接口
     */
    @GET("https://moa.office.example/mo/itsmService/itsmSelectGroupImpl.gsp")
    Observable<BaseResponse<List<ItsmSelectGroupImplBean>>> getItsmSelectGroupImpl(@Query("params.authorities") String authorities,
                                                                                   @Query("params.userId") String userId,
                                                                                   @Query("params.userName") String userName);

    /**
     * 获取提交工单数据接口
     * @param flowcode 处理步骤 , userName 用户名 , userId 用户ID , objId（workNo）工单编号
     */
    @GET("https://moa.office.example/mo/itsmService/ItsmSelectNowStep.gsp")
    Observable<BaseResponse<ItsmSelectNowStepBean>> getItsmSelectNowStep(@Query("params.userId") String userId,
                                                                         @Query("params.objId") String objId,
                                                                         @Query("params.flowcode") String flowcode,
                                                                         @Query("params.userName") String userName);

    /**
     * 整体获取原因归档规则
     */
    @GET("https://moa.office.example/mo/itsmService/getRootCause.gsp")
    Observable<BaseResponse<List<RootCauseBean>>> getItsmRootCause();


    //面容登录注册
    @Multipart
    @POST("https://moa.office.example/mo/mo/faceregister.do")
    public Observable<String> getFaceRegister(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    //面容登录数据更新
    @Multipart
    @POST("https://moa.office.example/mo/mo/faceUpdate.do")
    public Observable<String> getFaceUpdate(@Part List<MultipartBody.Part> file, @PartMap Map<String, RequestBody> params);


    //脸部登录
    @Multipart
    @POST("https://moa.office.example/mo/mo/facelogin.do")
    public Observable<String> getFaceCheck(@Part List<MultipartBody.Part> img,
                                           @PartMap Map<String,RequestBody> map);
}
