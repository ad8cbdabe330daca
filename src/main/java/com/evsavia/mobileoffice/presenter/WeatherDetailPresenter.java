/*
 * Shows the weather for one location: it first shows the last cached response if that response is
 * for the same city, then requests fresh data and shows that. Cached and fresh responses both go
 * through parseJson, which turns each array entry into a WeatherDetailBean. A fresh response that
 * yields at least one entry replaces the cached text stored through SPUtil under "WeatherInfo".
 */
package com.evsavia.mobileoffice.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evsavia.mobileoffice.modle.WeatherDetailBean;
import com.evsavia.mobileoffice.util.SPUtil;
import com.evsavia.mobileoffice.view.i.IWeatherDetailView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherDetailPresenter {
    private Context mContext;
    private IWeatherDetailView mWeatherDetailView;
    /**
     * Sent as the request's city parameter and compared with the city of the cached data.
     */
    private String location;

    public WeatherDetailPresenter(Context context, IWeatherDetailView view, String location) {
        mContext = context;
        mWeatherDetailView = view;
        this.location = location;
    }

    public void getWeatherInfo() {
        // There is a single cache entry for every location, so the latest response for any city
        // overwrites it. It is only shown when its city is the requested location.
        String info = SPUtil.getString(mContext, "WeatherInfo", "");
        // Nothing is shown from the cache when it is empty or parses to no entries.
        if (!TextUtils.isEmpty(info)) {
            List<WeatherDetailBean> datas = parseJson(info);
            if (!datas.isEmpty() && TextUtils.equals(location, datas.get(0).getCity())) {
                mWeatherDetailView.setWeaterInfo(datas);
            }
        }

        // The fresh request is made even when cached data was shown, so the view can get
        // setWeaterInfo twice: first the cached data, then the fresh data.
        OkHttpUtils
                .get()
                .url("https://moa.example/mo/function/getWeatherInfo.gsp")
                .addParams("params.tcurrentcity", location)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The raw response is cached only when it parses into at least one entry.
                        List<WeatherDetailBean> datas = parseJson(response);
                        if (!datas.isEmpty()) {
                            SPUtil.putString(mContext, "WeatherInfo", response);
                        }
                        // The list is passed on even when empty, so an unparseable response gives
                        // the view an empty list.
                        mWeatherDetailView.setWeaterInfo(datas);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 解析天气json
     */
    private List<WeatherDetailBean> parseJson(String json) {
        // A JSONException stops parsing at the failing entry and returns the entries built so far.
        List<WeatherDetailBean> datas = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                WeatherDetailBean bean = new WeatherDetailBean();
                JSONObject object = (JSONObject) array.get(i);
                bean.setCity(object.getString("tcurrentcity"));
                String date = object.getString("tdate");
                // Only the first three characters of tdate are kept as the date label.
                bean.setDate(date.substring(0, 3));
                // Only the first entry gets a current temperature; the others leave it unset.
                if (i == 0) {
                    // This needs more than nine characters and a "℃" after the first "："; the
                    // current temperature is the text between them. For example, text ending in
                    // "：26℃" gives "26", and text without these marks gives "".
                    if (date.length() > 9 && date.lastIndexOf("℃") > date.indexOf("：")) {                //当前温度
                        bean.setCurrentTemp(date.substring(date.indexOf("：") + 1, date.lastIndexOf("℃")));
                    } else {
                        bean.setCurrentTemp("");
                    }
                }
                bean.setWeather(object.getString("tweather"));      //天气类型
                bean.setWind(object.getString("twind"));            //风向
                // Splitting requires both "~" and "℃"; other text is shown as it is. For example,
                // "28 ~ 20℃" becomes "28~20℃", which gives "28°/20°".
                String temp = object.getString("ttempercture").replaceAll(" ", "");  //最高温度与最低温度
                if (temp.indexOf("~") >= 0 && temp.lastIndexOf("℃") > temp.indexOf("~")) {
                    String max = temp.substring(0, temp.indexOf("~")) + "°";
                    String min = temp.substring(temp.indexOf("~") + 1, temp.lastIndexOf("℃")) + "°";
                    bean.setMaxAndMinTemp(max + "/" + min);
                } else {
                    bean.setMaxAndMinTemp(temp);
                }
                bean.setAQI("空气质量 " + object.getString("tpm25"));               //空气质量
                bean.setWeatherImgUrl(object.getString("tdaypicurl"));

                datas.add(bean);
            }
        } catch (JSONException e) {
        }
        return datas;
    }
}
