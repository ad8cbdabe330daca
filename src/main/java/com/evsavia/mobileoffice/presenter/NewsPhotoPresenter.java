/*
 * Loads one page of photo news and passes it to the view, ending the view's refresh state on each
 * reply and on each failed request. getNewsPhotoData sends the page number as params.in. On a
 * reply, parseData maps the "list" array to NewsPhotoBean objects, and those go to
 * setNewsPhotoData. closeRefreshing follows in both callbacks.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.modle.NewsPhotoBean;
import com.evsavia.mobileoffice.view.i.INewsPhotoView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsPhotoPresenter {

    private INewsPhotoView mNewsPhotoView;
    private static final String Tag = "NewsPhotoPresenter";

    public NewsPhotoPresenter(INewsPhotoView newsPhotoView) {
        this.mNewsPhotoView = newsPhotoView;
    }

    public void getNewsPhotoData(int firstPage) {
        OkHttpUtils.get()
                .url("https://office.example/mo/information/newsflash.gsp")
                .addParams("params.index", "5")
                .addParams("params.in", "" + firstPage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.w(Tag, "图片新闻数据F5：" + response);
                            // If parseData throws JSONException, setNewsPhotoData is skipped but
                            // closeRefreshing below still runs, so the refresh indicator is turned
                            // off for a bad reply as well.
                            mNewsPhotoView.setNewsPhotoData(parseData(response));
                        } catch (JSONException e) {

                        }
                        mNewsPhotoView.closeRefreshing();

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mNewsPhotoView.closeRefreshing();

                    }
                });
    }

    /**
     * Builds a fresh list on each call, and an empty "list" array gives an empty list. A missing
     * key, or a Col_ID or id that cannot be read as an int, throws JSONException, so no partial
     * list is returned.
     */
    private List<NewsPhotoBean> parseData(String response) throws JSONException {
        List<NewsPhotoBean> newsPhotoList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(response);
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = (JSONObject) jsonArray.get(i);
            NewsPhotoBean newsPhotoBean = new NewsPhotoBean();
            newsPhotoBean.setColId(obj.getInt("Col_ID"));
            newsPhotoBean.setNewsId(obj.getInt("id"));
            newsPhotoBean.setNewsTitle(obj.getString("title"));
            newsPhotoBean.setNewsDescription(obj.getString("flg"));
            newsPhotoBean.setNewsDate(obj.getString("dtTime"));
            newsPhotoBean.setNewsImageUrl(obj.getString("imgUrl"));
            newsPhotoList.add(newsPhotoBean);
        }
        return newsPhotoList;
    }



}
