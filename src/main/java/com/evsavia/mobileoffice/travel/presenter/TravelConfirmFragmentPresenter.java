/*
 * Loads the travel-cost confirmation list for the view, either one page at a time by type and
 * status or by a document-code search. Both methods show a loading indicator and send a GET
 * request carrying the current user's code from AppSetting. When the reply arrives they dismiss
 * the indicator, read the "data" field of the JSON reply, map it with Gson to a TravelListBean and
 * hand its doc list to the view. Transport errors go to showLoadFailHintInfo from BasePresenter
 * together with the callback id and exception text.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.TravelListBean;
import com.evsavia.mobileoffice.travel.view.iview.ITravelConfirmFragmentView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class TravelConfirmFragmentPresenter extends BasePresenter {
    private ITravelConfirmFragmentView mView;
    /**
     * Page length used to turn a page number into the start and end bounds sent to the server.
     */
    public static final int PAGE_SIZE = 10;

    public TravelConfirmFragmentPresenter(ITravelConfirmFragmentView view) {
        mView = view;
    }

    /**
     * currentPage counts from 1. Page 1 sends start 0 and end 10, page 2 sends start 11 and end
     * 20, and page 3 sends start 21 and end 30.
     */
    public void getTravelConfirmListData(String type,String status,int currentPage) {
        mView.showLoading("");
        OkHttpUtils
                .get()
                .url("https://mo.office.example/mo/mo/getCostList.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("type", type)
                .addParams("staus", status)
                .addParams("start",String.valueOf(currentPage==1?0:1+(currentPage-1)*PAGE_SIZE))
                .addParams("end", String.valueOf((currentPage)*PAGE_SIZE))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                mView.dismissLoading();
                try{
                    JSONObject jsonObject= JsonUtils.getJsonObject(response.toString());
                    String data= JsonUtils.getString(jsonObject,"data");
                    // A null data field means there is no list to map, so the view gets the fixed
                    // failure hint instead.
                    if (null!=data){
                        Gson gson=new Gson();
                        TravelListBean listBean=gson.fromJson(data,TravelListBean.class);
                        mView.setTravelConfirmListData(listBean.getDoclist());
                    }else{
                        mView.showHintMsg("获取详情信息失败");
                    }
                }catch (JsonSyntaxException e){
                    // Only a Gson parse error is caught here, and it becomes a hint in place of a
                    // list.
                    mView.showHintMsg("获取差旅费用确认信息失败");
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissLoading();
                showLoadFailHintInfo(id,e.toString(),mView);
            }
        });
    }

    /**
     * Reply handling matches getTravelConfirmListData, but results are filtered by documentCode
     * and no start or end bounds are sent.
     */
    public void  getTravleConfirmDstaListByKeyword(String documentCode,String type,String status){
        mView.showLoading("");
        OkHttpUtils
                .get()
                .url("https://mo.office.example/mo/mo/getCostListSearch.gsp")
                .addParams("userCode", AppSetting.getInstance().getUserbean().getUsercode())
                .addParams("documentCode",documentCode)
                .addParams("type", type)
                .addParams("staus", status)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                mView.dismissLoading();
                    // No try/catch surrounds this parsing, so a Gson parse error is thrown out of
                    // onResponse rather than turned into a hint.
                    JSONObject jsonObject= JsonUtils.getJsonObject(response.toString());
                    String data= JsonUtils.getString(jsonObject,"data");
                    if (null!=data){
                        Gson gson=new Gson();
                        TravelListBean listBean=gson.fromJson(data,TravelListBean.class);
                        mView.setTravelConfirmListData(listBean.getDoclist());
                    }else{
                        mView.showHintMsg("获取详情信息失败");
                    }
               }

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissLoading();
                showLoadFailHintInfo(id,e.toString(),mView);
            }
        });
    }

}
