/*
 * Serves an IEndProgressTravelView, listing finished trips page by page and preparing an itinerary
 * change for one of them. getTravelListData turns a 1-based page number into a start and end row
 * pair and hands the parsed document list to the view. getModifyTravelInfo fetches the change form
 * for one strUnid and passes the parsed detail to the view to open the change screen. It then
 * records a cl031 usage count for that strUnid. Both methods run the inherited network check first
 * and dismiss loading before reading a reply.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelListBean;
import com.evsavia.mobileoffice.travel.businessapi.ApiTravelReimbursementLoadDatas;
import com.evsavia.mobileoffice.travel.view.iview.IEndProgressTravelView;
import com.evsavia.mobileoffice.util.AES;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class EndProgressTravelPresenter extends BasePresenter {

    private IEndProgressTravelView mView;

    /**
     * Rows per page, used to compute both bounds of the range sent to the server.
     */
    public static final int PAGE_SIZE = 10;

    public EndProgressTravelPresenter(IEndProgressTravelView mView) {
        this.mView = mView;
    }

    /**
     * 已结束差旅，普通差旅和增补申请列表数据
     *
     * @param type
     * @param currentPage
     */
    public void getTravelListData(String type, int currentPage) {

        if (isHasNetWork(mView)) {

            mView.showLoading("正在加载...");

            // Paging example with PAGE_SIZE 10: page 1 sends start 0 and end 10, page 2 sends 11
            // and 20, page 3 sends 21 and 30. The user code is encrypted with AES.encrypt2 here
            // but sent as is by getModifyTravelInfo, and staus is always over.
            OkHttpUtils
                    .get()
                    .url("https://moa.example/mo/mo/getTravelList.gsp")
                    .addParams("userCode", AES.encrypt2(AppSetting.getInstance().getUserbean().getUsercode()))
                    .addParams("type", type)
                    .addParams("staus", "over")
                    .addParams("start", String.valueOf(currentPage == 1 ? 0 : PAGE_SIZE * (currentPage - 1) + 1))
                    .addParams("end", String.valueOf(PAGE_SIZE * currentPage))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            mView.dismissLoading();

                            try {
                                JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data = JsonUtils.getString(jsonObject, "data");
                                // errorCode is not read; any present data field is parsed and its
                                // doclist is passed to the view.
                                if (data != null) {

                                    Gson gson = new Gson();
                                    TravelListBean bean = gson.fromJson(data, TravelListBean.class);
                                    mView.setTravelsListData(bean.getDoclist());
                                } else {
                                    mView.showHintMsg("获取列表数据异常");
                                }
                            } catch (JsonSyntaxException e) {
                                // Data that Gson cannot parse into TravelListBean shows the same
                                // hint as a missing data field.
                                mView.showHintMsg("获取列表数据异常");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            showLoadFailHintInfo(id, e.toString(), mView);
                        }
                    });
        }
    }

    /**
     * 差旅修改请求信息
     */
    public void getModifyTravelInfo(String strUnid) {

        if (isHasNetWork(mView)) {

            mView.showLoading("正在获取数据...");

            // An exception thrown while the request is built or dispatched is caught and ignored
            // here; the callbacks run later, outside this block.
            try {
                OkHttpUtils
                        .get()
                        .url("https://moa.example/mo/mo/getTravelBGForm.gsp")
                        .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                        .addParams("strUnid", strUnid)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String mCallBackVo, int id) {
                                mView.dismissLoading();

                                try {
                                    JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                                    String data = JsonUtils.getString(jsonObject, "data");
                                    // A missing data field gives a fixed hint; present data with
                                    // an errorCode other than "0000" shows the server's
                                    // errorMessage instead.
                                    if (data != null) {
                                        if ("0000".equals(JsonUtils.getString(jsonObject, "errorCode"))) {
                                            Gson gson = new Gson();
                                            TravelDetailInfoBean bean = gson.fromJson(data, TravelDetailInfoBean.class);
                                            // The usage count is sent only after the view has
                                            // received the parsed bean, and it carries the same
                                            // strUnid.
                                            mView.toModifyTravelActivity(bean);

                                            //发送统计接口
                                            ApiTravelReimbursementLoadDatas.sendUserOperateCount("cl031",
                                                    AppSetting.getInstance().getUserbean().getUsercode(),
                                                    "0", strUnid);
                                        } else {
                                            mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                                        }
                                    } else {
                                        mView.showHintMsg("获取行程变更信息失败");
                                    }
                                } catch (JsonSyntaxException e) {
                                    mView.showHintMsg("获取行程变更信息失败");
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                mView.dismissLoading();
                                showLoadFailHintInfo(id, e.toString(), mView);
                            }
                        });

            } catch (Exception e) {

            }
        }
    }
}
