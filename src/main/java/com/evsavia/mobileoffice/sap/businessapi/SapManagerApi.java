package com.evsavia.mobileoffice.sap.businessapi;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.reimbursement.beans.BaseResponse;
import com.evsavia.mobileoffice.sap.beans.SAPGroupData;
import com.evsavia.mobileoffice.sap.beans.SapCommonBean;
import com.evsavia.mobileoffice.sap.beans.SapListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 待办任务模块-接口文件管理
 */
public interface SapManagerApi {
    /**
     * 获取待办列表的任务信息
     */
    @GET("https://moa.example/mo/mo/getToDoList.gsp")
    Observable<BaseResponse<SapListBean>> getToDoList(@Query("params.IV_DAYS") String day,
                                                      @Query("params.IV_MODE") String types, @Query("params.IV_PERNR") String userid);

    /**
     * 提交SAP审批
     */
    @FormUrlEncoded
    @POST("https://moa.example/mo/mo/sapApprove.gsp")
    Observable<BaseResponse<Object>> sendSapApprove(@FieldMap JSONObject partMap);

    /**
     * 获取待办任务的详情信息
     */
    @GET("https://moa.example/mo/mo/getDetail.gsp")
    Observable<BaseResponse<SapCommonBean>> getSapDetail(@Query("params.flag") String flag,
                                                         @Query("params.IV_WF_INS_ID") String workFlowId,
                                                       @Query("params.IV_PERNR") String userId);
    /**
     * 提交SAP审批指令
     */
    @FormUrlEncoded
    @POST("https://moa.example/mo/mo/sapApprove.gsp")
    Observable<String> toSapApproval(@FieldMap Map<String, String> map);

    /**
     * 获取附件接口信息
     */
    @GET("https://moa.example/mo/mo/getAttchment.do")
    Observable<BaseResponse<Object>> getAttchment(@Query("IV_WF_INS_ID") String workFlowId,
                                                  @Query("fileName") String fileName);

    /**
     * 获取下拉数据信息
     */
    @GET("https://moa.example/mo/mo/getSearchHelp.gsp")
    Observable<BaseResponse<SAPGroupData>> getSapGroupData();


}
