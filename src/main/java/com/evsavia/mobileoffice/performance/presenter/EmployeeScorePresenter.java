/*
 * Fetches an employee's performance data for viewing: the list of assessment names, the offices
 * for one assessment, the score records of an assessment, and the user's own result. Each method
 * checks isHasNetWork, shows loading and sends an asynchronous GET that adds the current user's
 * code from AppSetting, and in most cases the company code too. Loading is dismissed first in both
 * callbacks. Replies are parsed with fastjson, and a call succeeds only when errorCode is "0000".
 * Otherwise the server's errorMessage is passed on through showHintMsg or loadFail, depending on
 * the method.
 */
package com.evsavia.mobileoffice.performance.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.performance.beans.PerformanceNameListBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceOffice;
import com.evsavia.mobileoffice.performance.beans.PerformanceScoreDataBean;
import com.evsavia.mobileoffice.performance.view.iview.IGetEmployeeScoreView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.AppSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 员工查看评估结果Presenter
 */
public class EmployeeScorePresenter extends BasePresenter {
    /**
     * Set in the constructor; every callback reports only to this view.
     */
    private IGetEmployeeScoreView mView;
    public EmployeeScorePresenter(IGetEmployeeScoreView view) {
        mView = view;
    }

    //获取评估名子列表
    public void getPerformanceNameList(String assessmentYear,String pageType){
        if(isHasNetWork(mView)){
            mView.showLoading("正在加载...");

            // Keys carry the params. prefix here, and assessmentType is always sent as an empty
            // string.
            OkHttpUtils.get().url("https://mobile-office.example/mo/mo/getPerformanceNameList.gsp?")

                    .addParams("params.assessmentYear",assessmentYear)
                    .addParams("params.assessmentType","")
                    .addParams("params.empNo", AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("params.orgNo",AppSetting.getInstance().getPerformanceCompanyCode())
                    .addParams("params.pageType",pageType)


                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id, e.toString(), mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {

                    mView.dismissLoading();

                    try {
                        if (!TextUtils.isEmpty(mCallBackVo)) {
                            PerformanceNameListBean performanceNameListBean = JSON.parseObject(mCallBackVo, PerformanceNameListBean.class);

                            // A reply without errorCode makes getErrorCode() null, so equals
                            // throws and the catch below reports it through showLoadFailHintInfo.
                            if (performanceNameListBean.getErrorCode().equals("0000") && performanceNameListBean.getData() != null) {
                                mView.setPerformanceNameList(performanceNameListBean);
                            } else {
                                // A non-success code shows the server's own errorMessage rather
                                // than fixed text.
                                mView.showHintMsg(performanceNameListBean.getErrorMessage());
                            }

                        } else {
                            mView.showHintMsg("获取详情信息失败");
                        }
                    }catch (Exception e){
                        // Parse failures go through the same helper as network errors, with this
                        // request's id.
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }

                }
            });

        }
    }

    public void getPerformanceOfficetList(String assessmentId ){
        if(isHasNetWork(mView)){
            mView.showLoading("正在加载...");
            // Unlike the name list, these keys have no params. prefix and no company code is sent.
            OkHttpUtils.get().url("https://mobile-office.example/mo/mo/getOfficeList.gsp?")
                    .addParams("assessmentId",assessmentId)
                    .addParams("empNo", AppSetting.getInstance().getUserbean().getUsercode())
                    .build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id, e.toString(), mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    try {

                        // Each JSON.parseObject call parses the whole body again, here and in both
                        // branches. An empty body skips to the else branch, which parses it once
                        // more for errorMessage; whatever that throws is caught below.
                        if(!TextUtils.isEmpty(mCallBackVo)&&JSON.parseObject(mCallBackVo).getString("errorCode").equals("0000")){
                            // data holds a JSON array and becomes a list of PerformanceOffice.
                            List<PerformanceOffice> performanceOffices = JSON.parseArray(JSON.parseObject(mCallBackVo).getString("data"), PerformanceOffice.class);

                            mView.setPerformanceOffices(performanceOffices);
                        }else{
                            mView.showHintMsg(JSON.parseObject(mCallBackVo).getString("errorMessage"));
                        }

                    }catch(Exception e){
                        mView.dismissLoading();
                        // A failure while parsing gets fixed text instead of the server's message.
                        mView.showHintMsg("数据处理异常");
                    }

                }
            });

        }
    }

    //获取评估记录列表
    public void getEmployeeScoreData(String assessmentYear,String assessmentId,String officeNo){
        if(isHasNetWork(mView)){
            mView.showLoading("正在加载...");

            // assessmentId is already a String, so String.valueOf only changes a null into the
            // text "null"; officeNo is sent as given.
            OkHttpUtils.get().url("https://mobile-office.example/mo/mo/getEmployeeAssessmentResult.gsp?")
                    .addParams("assessmentYear",assessmentYear)
                    .addParams("assessmentId",String.valueOf(assessmentId))
                    .addParams("empNo", AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("orgNo",AppSetting.getInstance().getPerformanceCompanyCode())
                    .addParams("officeNo",officeNo)


                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id, e.toString(), mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {

                    mView.dismissLoading();

                    try {
                        // Uses the same repeated parsing as getPerformanceOfficetList, but a
                        // failing code ends in loadFail, not a hint.
                        if (!TextUtils.isEmpty(mCallBackVo)&&JSON.parseObject(mCallBackVo).getString("errorCode").equals("0000")) {
                            List<PerformanceScoreDataBean> performanceScoreDataBeanList = JSON.parseArray(JSON.parseObject(mCallBackVo).getString("data"), PerformanceScoreDataBean.class);

                            mView.setScoreResult(performanceScoreDataBeanList);

                        } else {
                            mView.loadFail(JSON.parseObject(mCallBackVo).getString("errorMessage"));
                        }
                    }catch (Exception e){
                        mView.showHintMsg("数据处理异常");
                    }

                }
            });

        }
    }

    //获取本人评估结果
    public void getMyselfScoreData(String assessmentYear,String assessmentId){
        if(isHasNetWork(mView)){
            mView.showLoading("正在加载...");

            // Keys use the params. prefix, and the user code goes out as params.userCode rather
            // than empNo.
            OkHttpUtils.get().url("https://mobile-office.example/mo/mo/getMyAssessmentResult.gsp?")
                    .addParams("params.assessmentYear",assessmentYear)
                    .addParams("params.assessmentId",String.valueOf(assessmentId))
                    .addParams("params.userCode", AppSetting.getInstance().getUserbean().getUsercode())
                    .addParams("params.orgNo", AppSetting.getInstance().getPerformanceCompanyCode())




                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id, e.toString(), mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {

                    mView.dismissLoading();

                    try {
                        if (!TextUtils.isEmpty(mCallBackVo)&&JSON.parseObject(mCallBackVo).getString("errorCode").equals("0000")) {
                            // Here data is one object, so it is parsed with parseObject into a
                            // single PerformanceScoreDataBean rather than a list.
                            PerformanceScoreDataBean performanceScoreDataBeans = JSON.parseObject(JSON.parseObject(mCallBackVo).getString("data"), PerformanceScoreDataBean.class);

                            mView.setMyScoreResult(performanceScoreDataBeans);

                        } else {
                            mView.loadFail(JSON.parseObject(mCallBackVo).getString("errorMessage"));
                        }
                    }catch (Exception e){
                        // Any exception from parsing or from the view callbacks inside the try
                        // shows the fixed data-error hint.
                        mView.showHintMsg("数据处理异常");
                    }

                }
            });

        }
    }

}
