/*
 * Pages through two complaint lists, unprocessed and processed, for an IComplaintListView. Each
 * method checks network through BasePresenter, shows a loading indicator and sends page index,
 * page size and user context as a GET; the processed list also sends a complainant name and a time
 * range. Each reply is handled in two steps. The first parses data into a bean, or returns after a
 * hint or failure. The second compares the bean's total count with pageIndex * pageSize to tell
 * the view whether more pages remain.
 */
package com.evsavia.mobileoffice.complaint.presenter;

import android.text.TextUtils;

import com.evsavia.mobileoffice.complaint.beans.ComplaintCheckListBean;
import com.evsavia.mobileoffice.complaint.beans.ComplaintListBean;
import com.evsavia.mobileoffice.complaint.view.iview.IComplaintListView;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

//投诉处理
public class ComplaintListPresenter extends BasePresenter {

    /**
     * View that receives each page together with its more-pages flag; it is shared by both list
     * requests.
     */
    private IComplaintListView mView;

    public ComplaintListPresenter(IComplaintListView mView) {
        this.mView = mView;
    }

    /**
     * 获取投诉处理未处理的列表
     * @param pageSize
     */
    public void getUnProcessList(int pageIndex, int pageSize, String orgCode, String userLoginId) {
       // pageIndex and pageSize are sent as decimal strings. For the more-pages flag below to
       // match the number of items, pageIndex has to count pages from 1.
       String url = "https://office.example/mo/mo/unProcessList.gsp";
        // Without network the method returns silently, so a pull-to-load in the view gets no
        // callback.
        if (isHasNetWork(mView)) {
            mView.showLoading("加载中");
            OkHttpUtils.get()
                    .url(url)
                    .addParams("pageIndex", String.valueOf(pageIndex))
                    .addParams("pageSize", String.valueOf(pageSize))
                    .addParams("orgCode", orgCode)
                    .addParams("userLoginId", userLoginId)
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

                            // bean starts as null, and both failure branches return, so the paging
                            // step below runs only after a parse has been attempted.
                            ComplaintListBean bean = null;
                            try {
                                JSONObject mJsonObjectResult =  JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(mJsonObjectResult, "data");
                                if("0000".equals(JsonUtils.getString(mJsonObjectResult, "errorCode")) && !TextUtils.isEmpty(data)){
                                    bean = com.alibaba.fastjson.JSONObject.parseObject(data, ComplaintListBean.class);
                                }else{
                                    mView.showHintMsg("获取详情信息失败");
                                    // The return stops the paging step from running when there is
                                    // no bean.
                                    return;
                                }
                            }catch (Exception e){
                                mView.loadFail(e.toString());
                                return;
                            }

                            try {
                                // Worked case with totalcount 25 and pageSize 10: pageIndex 2
                                // gives 25 > 20, so true (more to load); pageIndex 3 gives 25 >
                                // 30, so false (last page).
                                if (bean.getTotalcount() > pageIndex * pageSize) {
                                    mView.getUnProcessList(bean, true);
                                } else {
                                    mView.getUnProcessList(bean, false);
                                }
                            }catch (Exception e){
                                mView.loadFail(e.toString());

                            }

                        }
                    });
        }
    }

    /**
     * 获取投诉处理的已处理列表
     * @param pageSize
     */
    public void getProcessList(int pageIndex, int pageSize, String orgCode, String userLoginId,
                               String complainantName, String begintime, String endtime) {
        // Same paging as the unprocessed list, plus complainantName, begintime and endtime, which
        // are sent exactly as the caller passes them.
        String url = "https://office.example/mo/mo/processList.gsp";
        if (isHasNetWork(mView)) {
            mView.showLoading("加载中");
            OkHttpUtils.get()
                    .url(url)
                    .addParams("pageIndex", String.valueOf(pageIndex))
                    .addParams("pageSize", String.valueOf(pageSize))
                    .addParams("orgCode", orgCode)
                    .addParams("userLoginId", userLoginId)
                    .addParams("complainantName", complainantName)
                    .addParams("begintime", begintime)
                    .addParams("endtime", endtime)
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

                            // Same two-step handling as the unprocessed list: parse first, and
                            // return early on a hint or failure.
                            ComplaintCheckListBean bean = null;
                            try {
                                JSONObject mJsonObjectResult =  JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(mJsonObjectResult, "data");
                                if("0000".equals(JsonUtils.getString(mJsonObjectResult, "errorCode")) && !TextUtils.isEmpty(data)){
                                    bean = com.alibaba.fastjson.JSONObject.parseObject(data, ComplaintCheckListBean.class);
                                }else{
                                    mView.showHintMsg("获取详情信息失败");
                                    return;
                                }
                            }catch (Exception e){
                                mView.loadFail(e.toString());
                                return;
                            }

                            try {
                                // The comparison is strict. With totalcount 10, pageIndex 1 and
                                // pageSize 10, 10 > 10 is false, so an exactly full last page
                                // reports that there are no more pages.
                                if (bean.getTotalcount() > pageIndex * pageSize) {
                                    mView.getProcessList(bean, true);
                                } else {
                                    mView.getProcessList(bean, false);
                                }
                            }catch (Exception e){
                                // Exceptions from the total or from the view's getProcessList are
                                // reported here rather than propagated.
                                mView.loadFail(e.toString());

                            }

                        }
                    });
        }
    }
}
