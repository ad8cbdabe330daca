/*
 * Fetches a paged list of travel documents, searches that list by document number, and loads one
 * document's detail. Each result goes to an ITravelsListFragmentView. Every method sends a GET
 * carrying the user's code, dismisses loading in both callbacks, and parses the body's "data"
 * field with Gson into TravelListBean or TravelDetailInfoBean. It then either passes the result to
 * the view or shows a hint. Only the list request turns a page number into a start/end range using
 * PAGE_SIZE and sends the user code through AES.encrypt2. Only the search response is gated on an
 * errorCode field.
 */
package com.evsavia.mobileoffice.travel.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.TravelDetailInfoBean;
import com.evsavia.mobileoffice.travel.beans.TravelListBean;
import com.evsavia.mobileoffice.travel.view.iview.ITravelsListFragmentView;
import com.evsavia.mobileoffice.util.AES;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class TravelsFragmentPresenter extends BasePresenter {
    
    private ITravelsListFragmentView mView;
    /**
     * Rows per page. getTravelListData derives both range bounds from this value, so changing it
     * shifts which rows every page after the first requests.
     */
    public static final int PAGE_SIZE = 10;

    public TravelsFragmentPresenter(ITravelsListFragmentView view) {
        this.mView = view;
    }

    /**
     * 获取 出差申请单据详情
     * @param strUnid
     */
    public void getTravleDetailInfo(String strUnid) {
        mView.showProgress();

        OkHttpUtils
                .get()
                .url("https://moa.example/mo/mo/getTravelDetails.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("strUnid", strUnid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        // e.toString() is passed, which carries the exception class name as well
                        // as its message.
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();

                        try {
                            // A non-null body whose "data" is missing still reaches fromJson. Gson
                            // returns null for a null string, so the bean is checked before toTravelsDetail.
                            if (mCallBackVo != null) {
                                JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                                String json = JsonUtils.getString(jsonObject, "data");
                                Gson gson = new Gson();
                                TravelDetailInfoBean travelDetailInfoBean = gson.fromJson(json, TravelDetailInfoBean.class);
                                if (travelDetailInfoBean != null) {
                                    // Only a successfully parsed bean opens the detail screen;
                                    // every other path, including a JsonSyntaxException, ends in
                                    // the same hint.
                                    mView.toTravelsDetail(travelDetailInfoBean);
                                } else {
                                    mView.showHintMsg("获取详情信息失败");
                                }

                            } else {
                                mView.showHintMsg("获取详情信息失败");
                            }
                        } catch (JsonSyntaxException e) {
                            mView.showHintMsg("获取详情信息失败");
                        }

                    }
                });
    }

    /**
     * 出差申请单据列表 (分页)
     * @param currentType : 类型
     * @param strWorkFlowNodeId : 状态
     * @param currentPage : 第几页
     */
    public void getTravelListData(String currentType, String strWorkFlowNodeId,final int currentPage) {

        mView.showLoading("");
        
        // Page 1 is special-cased to start at 0, and later pages start one past the previous
        // page's end. With PAGE_SIZE 10, page 1 sends 0 to 10, page 2 sends 11 to 20, and page 3
        // sends 21 to 30.
        int start = currentPage == 1 ? 0 : 1 + (currentPage - 1) * PAGE_SIZE;
        int end = currentPage * PAGE_SIZE;

        // This list request alone runs the user code through AES.encrypt2. The detail and search
        // requests in this class send the code as read from AppSetting.
        OkHttpUtils
                .get()
                .url("https://moa.example/mo/mo/getTravelList.gsp")
                .addParams("userCode", AES.encrypt2(AppSetting.getInstance().getUserbean().getUsercode()))
                .addParams("type", currentType)
                .addParams("staus", strWorkFlowNodeId)
                .addParams("start", String.valueOf(start))
                .addParams("end", String.valueOf(end))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        // The page number captured as final is not used in the callback, so the
                        // view receives a page's rows without being told which page they are.
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                            String dataJson = JsonUtils.getString(jsonObject, "data");
                            // TextUtils.isEmpty rejects both a null and an empty "data" before
                            // Gson runs.
                            if (!TextUtils.isEmpty(dataJson)) {
                                Gson gson = new Gson();
                                TravelListBean travelListBean = gson.fromJson(dataJson, TravelListBean.class);
                                // A parsed page with no doclist shows a hint. An empty doclist
                                // still reaches setTravelsListData, so the view gets an empty page
                                // rather than an error.
                                if ( travelListBean.getDoclist() != null) {
                                    mView.setTravelsListData(travelListBean.getDoclist());
                                } else {
                                    mView.showHintMsg("获取数据失败");
                                }
                            } else {
                                mView.showHintMsg("获取数据失败");
                            }
                        } catch (JsonSyntaxException e) {
                            mView.showHintMsg("获取数据失败");

                        }

                    }
                });

    }

    /**
     * param ssdh : 输入单号
     */
    public void getTravlesListByNum(String ssdh, String type, String staus) {
        // Search sends the typed document number as documentCode, with the same type and staus
        // filters as the list. It has no start/end range.
        mView.showLoading("");
        OkHttpUtils
                .get()
                .url("https://moa.example/mo/mo/getTravelListSearch.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("documentCode", ssdh)
                .addParams("type", type)
                .addParams("staus", staus)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }

                    @Override
                    public void onResponse(String mCallBackVo, int id) {
                        mView.dismissLoading();
                        try {
                            JSONObject jsonObject = JsonUtils.getJsonObject(mCallBackVo.toString());
                            String dataJson = JsonUtils.getString(jsonObject, "data");
                            // errorCode picks the branch. "0000" means "data" holds the list,
                            // while any other value, including a missing code, makes "data" the
                            // message to show.
                            String errorCode = JsonUtils.getString(jsonObject, "errorCode");

                            Gson gson = new Gson();
                            if ("0000".equals(errorCode)) {
                                TravelListBean travelListBean = gson.fromJson(dataJson, TravelListBean.class);
                                // Results are shown only when the bean exists, its doclist exists
                                // and has at least one item, and the first item's toString is
                                // non-empty. Otherwise the not-found hint appears.
                                if (travelListBean != null && travelListBean.getDoclist() != null
                                        && travelListBean.getDoclist().size() > 0
                                        && !TextUtils.isEmpty(((TravelListBean.TravelItemBean) travelListBean.getDoclist().get(0)).toString())
                                        ) {
                                    mView.setTravelsListData(travelListBean.getDoclist());
                                } else {
                                    mView.showHintMsg("查不到指定数据");
                                }
                            } else {
                                // On a non-"0000" code, the server's "data" text is shown to the
                                // user directly as the hint.
                                mView.showHintMsg(dataJson);
                            }
                        } catch (JsonSyntaxException e) {
                            mView.showHintMsg("获取数据失败");
                        }

                    }
                });

    }
}
