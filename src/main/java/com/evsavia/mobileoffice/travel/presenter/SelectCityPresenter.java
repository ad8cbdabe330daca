/*
 * Loads the city list for choosing a destination and runs a fuzzy city search, both reporting to
 * ISelectCityView. Both methods follow the same path: a network check through isHasNetWork, a
 * loading indicator and a GET request. The callback then checks for errorCode "0000", parses the
 * data array into CityBean objects with Gson and uses only the first bean. A reply with any other
 * errorCode shows the server's errorMessage text as the hint.
 */
package com.evsavia.mobileoffice.travel.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.CityBean;
import com.evsavia.mobileoffice.travel.beans.CityEntity;
import com.evsavia.mobileoffice.travel.view.ISelectCityView;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * description：到达地选择城市
 * <br/>
 */

public class SelectCityPresenter extends BasePresenter {
    /*P层和V层之间的关联*/
    private ISelectCityView mView;
    /**
     * Keeps the view that both request callbacks report to.
     */
    public SelectCityPresenter(ISelectCityView view){mView=view;}

    public void getCityDatas(){
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载中...");
            OkHttpUtils
                    .get().url("https://moa.office.example/mo/mo/queryCityList.gsp")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id,e.toString(),mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                        String result=mCallBackVo;
                    try {
                        // The whole raw reply is written to the Android log under tag hh before
                        // parsing.
                        Log.i("hh","城市结果="+result);
                        JSONObject jsonObject= JsonUtils.getJsonObject(result);
                        if ("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                            Gson gson=new Gson();
                            // The data array is re-serialised to a string so that Gson can parse
                            // it with a TypeToken for List<CityBean>.
                            List<CityBean> listCity=gson.fromJson(JsonUtils.getResponseJsonAray(jsonObject,"data").toString(),new TypeToken<List<CityBean>>(){}.getType());
                            if ((listCity!=null)&&(listCity.size()>0)){
                                List<CityEntity> listCityHot=new ArrayList<>();
                                // Only the first bean is used, and its hot-city field is one
                                // comma-separated string. For "A,B,C", split yields three
                                // CityEntity items in the same order, each with only its name set.
                                CityBean cityBean=listCity.get(0);
                                String[] splitCity=cityBean.getHotCity().split(",");
                                for (String str:splitCity){
                                    CityEntity cityEntity=new CityEntity();
                                    cityEntity.setCityname(str);
                                    listCityHot.add(cityEntity);
                                }
                                // The view receives the hot list built here and the full city list
                                // taken unchanged from the same first bean.
                                mView.getCityDatas(listCityHot,cityBean.getCityList());
                            }else {
                                mView.showHintMsg("未获取到城市列表");
                            }
                        }else {
                            // A non-"0000" reply shows the server's own errorMessage rather than a
                            // fixed text.
                            mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                        }
                    } catch (JsonSyntaxException e) {
                        mView.showHintMsg("城市列表信息处理失败");
                    }
                }
            });
        }
    }

    /**
     * 模糊查询城市
     * @param enname 拼音
     * @param cityName 名称
     */
    public void getSearchCityDatas(String enname,String cityName){
        if (isHasNetWork(mView)){
            mView.showLoading("正在加载中...");
            // Both search terms are sent on every call, as params.ename and params.cityname.
            OkHttpUtils.get().url("https://moa.office.example/mo/mo/queryLikeName.gsp")
                    .addParams("params.ename",enname)
                    .addParams("params.cityname",cityName)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id,e.toString(),mView);
                }

                @Override
                public void onResponse(String mCallBackVo, int id) {
                    mView.dismissLoading();
                    String result=mCallBackVo;
                    // Like getCityDatas, this callback catches a Gson parse error and shows a
                    // hint.
                    try {
                    JSONObject jsonObject= JsonUtils.getJsonObject(result);
                    if ("0000".equals(JsonUtils.getString(jsonObject,"errorCode"))){
                        Gson gson=new Gson();
                        List<CityBean> listCity=gson.fromJson(JsonUtils.getResponseJsonAray(jsonObject,"data").toString(),new TypeToken<List<CityBean>>(){}.getType());
                        if ((listCity!=null)&&(listCity.size()>0)){
                            List<String> listCityStrings=new ArrayList<>();
                            CityBean cityBean=listCity.get(0);
                            // As with the full list, only the first bean's city list is passed on;
                            // its hot-city field is not read for search results.
                            mView.getSearchDatas(cityBean.getCityList());
                        }else {
                            mView.showHintMsg("未搜索到城市列表");
                        }
                    }else {
                        mView.showHintMsg(JsonUtils.getString(jsonObject,"errorMessage"));
                    }
                    } catch (JsonSyntaxException e) {
                        mView.showHintMsg("城市列表信息处理失败");
                    }
                }
            });
        }
    }

}
