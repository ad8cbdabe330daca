/*
 * Backs a complaint submission screen with six independent GET requests whose results go to an
 * IComplaintCommitView. Every method has the same shape: it does nothing when BasePresenter
 * reports no network, otherwise it shows a loading indicator and sends its parameters, and both
 * callbacks dismiss the indicator first. A reply is accepted only when its errorCode is "0000" and
 * its data field is non-empty. The lookup calls then parse data into beans or lists, while the
 * save and submit calls also require data to equal "0". The presenter imposes no order on these
 * calls, so the view decides the sequence, and each call reports on its own.
 */
package com.evsavia.mobileoffice.complaint.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evsavia.mobileoffice.complaint.beans.DealTypeBeanList;
import com.evsavia.mobileoffice.complaint.beans.DealUserBeanList;
import com.evsavia.mobileoffice.complaint.beans.HQ_DepartmentBeanList;
import com.evsavia.mobileoffice.complaint.beans.HQ_StationBean;
import com.evsavia.mobileoffice.complaint.view.iview.IComplaintCommitView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

//投诉提交
public class ComplaintCommitPresenter extends BasePresenter {

    /**
     * View shared by all six requests; every callback reports to this one instance, so overlapping
     * requests show and dismiss the same loading indicator.
     */
    private IComplaintCommitView mView;

    public ComplaintCommitPresenter(IComplaintCommitView mView) {
        this.mView = mView;
    }

    //获取会签人员
    public void getHuiqianUser(String orgCode, String userName, String deptCode) {
       // Requests a list of HQ_StationBean for an org code, user name and department code; all
       // three keys are sent with a "params." prefix.
       String url = "https://office.example/mo/mo/getHuiqianUser.gsp";
        // When there is no network the request is skipped entirely: no loading indicator and no
        // callback.
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get()
                    .url(url)
                    .addParams("params.orgCode",orgCode)
                    .addParams("params.userName", userName)
                    .addParams("params.deptCode",deptCode)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Transport failures dismiss the indicator and pass the request id and
                            // exception text to BasePresenter's showLoadFailHintInfo.
                            mView.dismissLoading();
                            showLoadFailHintInfo(id,e.toString(),mView);
                        }

                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject mJsonObjectResult = JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(mJsonObjectResult, "data");
                                if("0000".equals(JsonUtils.getString(mJsonObjectResult, "errorCode")) && !TextUtils.isEmpty(data)){
                                    // data is read again from the JSONObject and parsed as a JSON
                                    // array of HQ_StationBean; a data value that is not an array
                                    // throws and reaches the catch below.
                                    List<HQ_StationBean> stations = JSONArray.parseArray(mJsonObjectResult.getString("data"), HQ_StationBean.class);
                                    mView.getHuiqianUser(stations);
                                }else{
                                    mView.showHintMsg("获取详情信息失败");
                                }
                            }catch (Exception e){
                                mView.loadFail(e.toString());
                            }
                        }
                    });
        }
    }

    //信息保存
    public void getInsertSave(String orgCode, String userName, String complId, String content,
                              String status, String opNameCode, String markSingleNumber, String systemType,String userCode) {
        // Saves content and status for one complaint. The first five values go under "params."
        // keys and the last four under bare keys, so renaming a key in either group changes what
        // the server receives.
        String url = "https://office.example/mo/mo/insertSave.gsp";
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get()
                    .url(url)
                    .addParams("params.orgCode",orgCode)
                    .addParams("params.userName", userName)
                    .addParams("params.complId", complId)
                    .addParams("params.content", content)
                    .addParams("params.status", status)
                    .addParams("opNameCode", opNameCode)
                    .addParams("markSingleNumber", markSingleNumber)
                    .addParams("systemType", systemType)
                    .addParams("userCode", userCode)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id,e.toString(),mView);
                        }

                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            // The indicator is dismissed before any parsing, so it disappears even
                            // if the branch below throws.
                            mView.dismissLoading();
                            try {
                                JSONObject mJsonObjectResult = JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(mJsonObjectResult, "data");
                                if("0000".equals(JsonUtils.getString(mJsonObjectResult, "errorCode")) && !TextUtils.isEmpty(data)){
                                    // Within an accepted reply, data "0" counts as saved and the
                                    // view gets the success text. Any other value, for example
                                    // "1", goes to loadFail, so this failure reaches a different
                                    // view method than the rejected reply below.
                                    if (data.equals("0")){
                                        mView.getInsertSave("信息保存成功");
                                    }else {
                                        mView.loadFail("信息保存失败");
                                    }
                                }else{
                                    // Reached when errorCode is not "0000" or data is empty; this
                                    // outcome uses showHintMsg rather than loadFail.
                                    mView.showHintMsg("信息保存失败");
                                }
                            }catch (Exception e){
                                mView.loadFail(e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Submits a complaint using the caller's map as the whole query, so every key must be present
     * and correctly named before the call; this method adds no parameters of its own.
     */
    public void getComplSubmit(Map<String, String> stringMap) {
        String url="https://office.example/mo/mo/getComplSubmit.gsp";
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载...");
            OkHttpUtils.get()
                    .url(url)
                    .params(stringMap)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id,e.toString(),mView);
                        }

                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            // Dismissal comes first, as in the other callbacks, so that every path
                            // below leaves the loading indicator closed.
                            mView.dismissLoading();
                            try {
                                JSONObject mJsonObjectResult =  JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(mJsonObjectResult, "data");
                                if("0000".equals(JsonUtils.getString(mJsonObjectResult, "errorCode")) && !TextUtils.isEmpty(data)){
                                    // The same rule as the save call: only data "0" reports
                                    // success. Other values go to loadFail, while a rejected reply
                                    // uses showHintMsg.
                                    if (data.equals("0")){
                                        mView.getComplSubmit("信息提交成功");
                                    }else {
                                        mView.loadFail("信息提交失败");
                                    }
                                }else{
                                    mView.showHintMsg("信息提交失败");
                                }
                            }catch (Exception e){
                                mView.loadFail(e.toString());
                            }
                        }
                    });
        }
    }

    public void getComplApproveImpl(String orgcode, String userid, String complid, String sheetstatus) {
        // Fetches approval deal types for an org code, user id, complaint id and sheet status.
        // These keys are lower case and have no "params." prefix.
        String url="https://office.example/mo/mo/getComplApproveImpl.gsp";
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get()
                    .url(url)
                    .addParams("orgcode",orgcode)
                    .addParams("userid", userid)
                    .addParams("complid",complid)
                    .addParams("sheetstatus", sheetstatus)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id,e.toString(),mView);
                        }

                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject mJsonObjectResult = JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(mJsonObjectResult, "data");
                                if("0000".equals(JsonUtils.getString(mJsonObjectResult, "errorCode")) && !TextUtils.isEmpty(data)){
                                    // JSONArray.parseObject is fastjson's static JSON.parseObject
                                    // reached through the subclass, so data is read as an object
                                    // wrapping the list. If the wrapper parses to null,
                                    // getDealTypeList throws and the catch reports it.
                                    DealTypeBeanList dealTypes = JSONArray.parseObject(mJsonObjectResult.getString("data"), DealTypeBeanList.class);
                                    mView.getComplApproveImpl(dealTypes.getDealTypeList());
                                }else{
                                    mView.showHintMsg("获取详情信息失败");
                                }
                            }catch (Exception e){
                                // Covers malformed data, a null wrapper and failures in the view
                                // callback alike.
                                mView.loadFail(e.toString());
                            }
                        }
                    });
        }
    }

    public void getYuangongxinxi(String orgcode, String user_id, String complid, String dealname
            , String dealvalue, String depcode, String status) {
        // Fetches the users for a chosen deal name and value within a department. The user_id
        // argument is sent under the key "userid", and status goes out unchanged.
        String url="https://office.example/mo/mo/yuangongxinxi.gsp";
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get()
                    .url(url)
                    .addParams("orgcode", orgcode)
                    .addParams("userid",user_id)
                    .addParams("complid", complid)
                    .addParams("dealname",dealname)
                    .addParams("dealvalue", dealvalue)
                    .addParams("depcode", depcode)
                    .addParams("status", status)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id,e.toString(),mView);
                        }

                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject mJsonObjectResult = JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(mJsonObjectResult, "data");
                                if("0000".equals(JsonUtils.getString(mJsonObjectResult, "errorCode")) && !TextUtils.isEmpty(data)){
                                    // data is mapped onto DealUserBeanList, and only its
                                    // getUserlist result is passed to the view. A null wrapper
                                    // throws into the catch below.
                                    DealUserBeanList mDealUserBeanList = JSON.parseObject(mJsonObjectResult.getString("data"), DealUserBeanList.class);
                                    mView.getYuangongxinxi(mDealUserBeanList.getUserlist());
                                }else{
                                    mView.showHintMsg("获取详情信息失败");
                                }
                            }catch (Exception e){
                                mView.loadFail(e.toString());
                            }
                        }
                    });
        }
    }

    public void getHuiqianbumen(String orgcode, String userid, String depcode) {
        // Fetches department entries for an org code and user. The depcode argument is sent under
        // the key "deptcode", while getYuangongxinxi sends the same kind of value under "depcode".
        String url="https://office.example/mo/mo/huiqianbumen.gsp";
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get()
                    .url(url)
                    .addParams("orgcode", orgcode)
                    .addParams("userid",userid)
                    .addParams("deptcode",depcode)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id,e.toString(),mView);
                        }

                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();
                            try {
                                JSONObject mJsonObjectResult = JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(mJsonObjectResult, "data");
                                if("0000".equals(JsonUtils.getString(mJsonObjectResult, "errorCode")) && !TextUtils.isEmpty(data)){
                                    // data is mapped as an object onto HQ_DepartmentBeanList, and
                                    // getHuiqianinfolist is what the view receives. A null parse
                                    // result throws and is reported below.
                                    HQ_DepartmentBeanList departments = JSONArray.parseObject(mJsonObjectResult.getString("data"), HQ_DepartmentBeanList.class);
                                    mView.getHuiqianbumen(departments.getHuiqianinfolist());
                                }else{
                                    mView.showHintMsg("获取详情信息失败");
                                }
                            }catch (Exception e){
                                // Any exception from parsing or from the view's getHuiqianbumen
                                // ends here as loadFail with the exception text.
                                mView.loadFail(e.toString());
                            }
                        }
                    });
        }
    }
}
