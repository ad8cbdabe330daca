/*
 * Declares the Retrofit endpoints for booking, queue handling and related lookups, each returning
 * an RxJava Observable that ApiReimbursementLoadDatas subscribes to. POST methods marked
 * @FormUrlEncoded send @Field or @FieldMap values as a form body, while the GET methods put their
 * arguments into @Query parameters. Relative paths resolve against the base URL of whichever
 * Retrofit instance builds the proxy. Most results are wrapped in a BaseResponse with a typed
 * bean, while the last three return a raw String. Java parameter names often differ from the wire
 * names in the annotations, and only the annotation names reach the server.
 */
package com.evsavia.mobileoffice.reimbursement.businessapi;

import com.evsavia.mobileoffice.modle.JudgePersonTypeBean;
import com.evsavia.mobileoffice.reimbursement.beans.AccountInfoBean;
import com.evsavia.mobileoffice.reimbursement.beans.BaseResponse;
import com.evsavia.mobileoffice.reimbursement.beans.BookDetailBean;
import com.evsavia.mobileoffice.reimbursement.beans.BookTimeBean;
import com.evsavia.mobileoffice.reimbursement.beans.CommonResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.GtasksBean;
import com.evsavia.mobileoffice.reimbursement.beans.MyFinishedReimbursmentResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.MyWaittingReimbursmentResponseBean;
import com.evsavia.mobileoffice.reimbursement.beans.ReimbursementAndPersonInfo;
import com.evsavia.mobileoffice.reimbursement.beans.SendBookInfoResult;
import com.evsavia.mobileoffice.reimbursement.beans.SublicensepageResponse;
import com.evsavia.mobileoffice.reimbursement.beans.TableResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReimbursementApi {

    //---------------报盘api start-----------
    //一：报盘部分
    //1.查看报盘页面是个什么状态，已预约还是可预约
    @FormUrlEncoded
    @POST("tblappointment.gsp")
    Observable<BaseResponse<JudgePersonTypeBean>> getBookRmbsmtPersonInfo(@Field("appointmentUserCode") String appointmentUserCode);

    //2.查询个人预约信息
    @FormUrlEncoded
    @POST("appointmentuserinfo.gsp")
    Observable<BaseResponse<ReimbursementAndPersonInfo>> getBookInfo(@Field("appointmentUserCode") String appointmentUserCode);

    //3.新增预约，选择单证类型
    @FormUrlEncoded
    @POST("getdealtime.gsp")
    Observable<BaseResponse<Object>> getTicketTimeDatas(@Field("invoiceTypeName")String invoiceTypeName);

    //4.新增预约，选择预约时间
    @FormUrlEncoded
    @POST("getappointmentduration.gsp")
    Observable<BaseResponse<BookTimeBean>> getBookTimeDatas(@Field("clickDate")String clickDate,@Field("accountantCode")String accountantCode, @Field("dealDuration") String dealDuration);

    //5.发送报盘信息
    @FormUrlEncoded
    @POST("appointmentinsert.gsp")
    Observable<BaseResponse<SendBookInfoResult>> getSendBookInfoResult(@FieldMap Map<String, String> sendBookInfoMap);


    //二：报盘我的代办
    //1.我的已预约
    @GET("appointmentlistpending.gsp")
    Observable<BaseResponse<MyWaittingReimbursmentResponseBean>> getWaittingReimbursementData(@Query("appointmentUserCode")String appointmentUserCode);

    //2.我的已结束
    @GET("appointmentlistfinish.gsp")
    Observable<BaseResponse<MyFinishedReimbursmentResponseBean>> getFinishedReimbursementData(@Query("appointmentUserCode")String appointmentUserCode, @Query("page")int page, @Query("rows")int rows);

    //3.取消预约
    @FormUrlEncoded
    @POST("mo/appointmentreimbursement/userCancelButton.gsp")
    Observable<BaseResponse<CommonResponseBean>> cancelMyReimbursement(@Field("appointmentReimbursementCode") String appointmentReimbursementCode, @Field("appointment_user_id") String appointmentUserId);

    //一：报盘部分END
    //二：服务端代办处理部分  public
    //1.查询预约详情
    @FormUrlEncoded
    @POST("appointmentxiangqing.gsp")
    Observable<BaseResponse<BookDetailBean>> getBookDetailDatas(@Field("appointmentReimbursementCode") String appointmentReimbursementCode);

    //2.查询个人信息
    @FormUrlEncoded
    @POST("lookupaccountantperson.gsp")
    Observable<BaseResponse<AccountInfoBean>> getAccountInfoDatas(@Field("accountantPersonCode") String accountantPersonCode);

    //3.下一位事件
    //property:params.type=2----》准备就绪
    //property:params.type=3----》已入座
    //property:params.type=4----》办理中
    @GET("appointmentmanagelist.gsp")
    Observable<BaseResponse<GtasksBean>> getGtasksData(@Query("params.accountantCode") String accountantCode, @Query("params.type")int type, @Query("page") int page, @Query("rows") int rows);

    //4.已结束事件
    //property:params.state=1----》业务办结
    //property:params.state=2----》未到场
    @GET("appointmentmanagelistfinishstate.gsp")
    Observable<BaseResponse<GtasksBean>> getGtasksStatusData(@Query("params.accountantCode")String accountantCode ,@Query("params.state")String state, @Query("page") int page, @Query("rows") int rows);

    //5.首页的呼号
    @FormUrlEncoded
    @POST("jiaohaochuli.gsp")
    Observable<BaseResponse<CommonResponseBean>> gtasksCallNum(@Field("appointmentReimbursementCode") String appointmentReimbursementCode, @Field("appointmentUserId")String appointmentUserId);

    //过号
    @FormUrlEncoded
    @POST("mo/appointmentreimbursement/skipNumber.gsp")
    Observable<BaseResponse<CommonResponseBean>> gtasksSkipNum(@Field("appointmentReimbursementCode") String appointmentReimbursementCode);
    //二：服务端代办处理部分  public END
    //END --------报盘api end-----------


    //-------------业务办理部分 start----------->
    @GET("sublicensepage.gsp")
    Observable<BaseResponse<SublicensepageResponse>> gtasksSublicensepage(@Query("appointmentReimbursementCode") String appointmentReimbursementCode);

    /**
     * Posts the same booking code that gtasksSublicensepage reads by GET, plus an accountantCode
     * form field; Retrofit leaves out a field whose value is null rather than sending it empty, so
     * a missing code simply does not appear in the body.
     */
    @FormUrlEncoded
    @POST("sublicense.gsp")
    Observable<BaseResponse<CommonResponseBean>> gtasksSublicense(@Field("appointmentReimbursementCode") String appointmentReimbursementCode, @Field("accountantCode")String accountantCode);

    /**
     * Shares the mo/appointmentreimbursement path prefix with userCancelButton and skipNumber, but
     * this endpoint takes only the booking code and no user id, and its result type is
     * CommonResponseBean like the other handling actions.
     */
    @FormUrlEncoded
    @POST("mo/appointmentreimbursement/cancelButton.gsp")
    Observable<BaseResponse<CommonResponseBean>> gtasksCancelButton(@Field("appointmentReimbursementCode") String appointmentReimbursementCode);

    /**
     * The form field names newAppointmentTime and plusApprovalResult match the helper's parameters
     * one to one; the values are sent as plain strings, so any date or result format comes
     * entirely from the caller.
     */
    @FormUrlEncoded
    @POST("plusapproval.gsp")
    Observable<BaseResponse<CommonResponseBean>> gtasksAddNum(@Field("appointmentReimbursementCode") String appointmentReimbursementCode,
                                              @Field("newAppointmentTime") String newAppointmentTime,@Field("plusApprovalResult") String plusApprovalResult);

    //过号后重新安排办理时长
    @FormUrlEncoded
    @POST("mo/appointmentreimbursement/updateSkipNumberRearrangement.gsp")
    Observable<BaseResponse<CommonResponseBean>> gtasksResetNum(@Field("appointmentReimbursementCode") String appointmentReimbursementCode,
                                              @Field("appointmentDuration") String appointmentDuration);
    //<-----------业务办理部分 END-------------------

    //我的功能--报盘选择界面
    /**
     * 1,我要用车权限查询
     * 2,业务办理
     * 3,申请人信息填报
     * 4,客户签字
     */
    @FormUrlEncoded
    @POST("mo/functionJump/jumpType.gsp")
    Observable<BaseResponse<TableResultBean>> getTableUrlDatas(@Field("params.userName") String userName, @Field("params.jumpType") String jumpType);

    //上传用户基本信息
    @FormUrlEncoded
    @POST("mo/userdatastatistics.gsp")
    Observable<BaseResponse<Object>> getUploadUserInfoResult(@FieldMap Map<String, String> sendUserInfoMap);

    //差旅报销相关数据start
    @FormUrlEncoded
    @POST("mo/GetUserToDoCount.gsp")
    Observable<String> getTravelToDoNumber(@Field("userCode") String userCode);

    //差旅报销相关数据end

    //合同管理相关数据start

    /**
     * 合同管理跳转地址
     * @param system_falg     系统代码
     * @param userId     用户代码
     */
    @FormUrlEncoded
    @POST("mo/sso/jump.gsp")
    Observable<String> getContractManagementUrl(@Field("systemFlag") String system_falg, @Field("userId") String userId);

    //合同管理相关数据end


    /**
     * 新流程-待办事宜
     * @param userCode  用户id
     * @param systemFlag  系统代码
     */
    @FormUrlEncoded
    @POST("https://office.example/mo/mo/countAgency.gsp")
    Observable<String> getAgencyToDoNumber(@Field("userCode") String userCode, @Field("systemFlag") String systemFlag);



}
