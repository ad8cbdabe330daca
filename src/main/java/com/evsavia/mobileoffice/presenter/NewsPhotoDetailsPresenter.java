/*
 * Fetches the photo items for one news column and hands them to the view. getNewsPhoto sends the
 * column id as params.in in a GET request. When the reply arrives, the callback turns each element
 * of its "list" array into a NewsPhotoDetailsBean and passes the whole list to bindData in one
 * call.
 */
package com.evsavia.mobileoffice.presenter;

import android.text.TextUtils;

import com.evsavia.mobileoffice.modle.NewsPhotoDetailsBean;
import com.evsavia.mobileoffice.view.i.INewsPhotoDetailsView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsPhotoDetailsPresenter {

    /**
     * Set once in the constructor; it is the only receiver of results, through bindData.
     */
    private INewsPhotoDetailsView mNewsPhotoDetailsView;

    public NewsPhotoDetailsPresenter(INewsPhotoDetailsView newsPhotoDetailsView) {
        this.mNewsPhotoDetailsView = newsPhotoDetailsView;
    }

    public void getNewsPhoto(String colId) {
        OkHttpUtils.get()
                .url("https://office.example/mo/information/newsflash.gsp")
                .addParams("params.index", "6")
                .addParams("params.in", colId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null or empty body is skipped, so bindData is not called and the view
                        // keeps whatever it showed before.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                List<NewsPhotoDetailsBean> newsPhotoDetailsBeanList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = (JSONObject) jsonArray.get(i);
                                    NewsPhotoDetailsBean bean = new NewsPhotoDetailsBean();
                                    bean.setId(obj.getString("id"));
                                    // The JSON title becomes the description and colName becomes
                                    // the details. getString throws JSONException when any of the
                                    // four keys is missing, which leaves the loop before bindData
                                    // runs.
                                    bean.setDescription(obj.getString("title"));
                                    bean.setDetails(obj.getString("colName"));
                                    bean.setPhotoUrl(obj.getString("imgUrl"));
                                    newsPhotoDetailsBeanList.add(bean);
                                }
                                mNewsPhotoDetailsView.bindData(newsPhotoDetailsBeanList);

                            } catch (JSONException e) {


                            }

                        }

                    }
                });
    }
}
