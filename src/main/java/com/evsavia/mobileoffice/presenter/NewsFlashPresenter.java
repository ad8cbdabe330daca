/*
 * Fetches one page of news-flash items from the same feed as the brief list, with index "1", and
 * passes them to the view. getNewsFlashData sends the request, and on reply parseData builds
 * NewsFlashBean objects. The refresh indicator is closed on every reply and error. The list goes
 * to the view only if parsing succeeded.
 */
package com.evsavia.mobileoffice.presenter;

import com.evsavia.mobileoffice.modle.NewsFlashBean;
import com.evsavia.mobileoffice.view.i.INewsFlashView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFlashPresenter {
    private INewsFlashView mNewsFlashView;
    /**
     * Kept across calls. If parsing fails, it is cleared and the view is given no new data.
     */
    private List<NewsFlashBean> mDatas;

    public NewsFlashPresenter(INewsFlashView view) {
        mNewsFlashView = view;
    }

    public void getNewsFlashData(int page) {
        OkHttpUtils.get().url("https://office.example/mo/information/newsflash.gsp")
                .addParams("params.index", "1")
                .addParams("params.in", "" + page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            mDatas = parseData(response);
                        } catch (Exception e) {
                            mDatas = null;
                        } finally {
                            // This runs in finally so the indicator stops even when parsing
                            // failed. An empty list still reaches the view.
                            mNewsFlashView.closeRefreshing();
                            if (mDatas != null) {
                                mNewsFlashView.setNewsFlashData(mDatas);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mNewsFlashView.closeRefreshing();
                    }
                });
    }

    /**
     * Unlike the brief reply, this one is a bare JSON array at the top level. Each item must carry
     * all six keys: skipHref, id, title, date, images1 and images2. id is stored as the flash id
     * and title as its description.
     */
    private List<NewsFlashBean> parseData(String data) throws JSONException {
        List<NewsFlashBean> objList = new ArrayList<>();
        JSONArray array = new JSONArray(data);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = (JSONObject) array.get(i);
            NewsFlashBean bean = new NewsFlashBean();
            bean.setSkipHref(obj.getString("skipHref"));
            bean.setFlashId(obj.getString("id"));
            bean.setFlashDescription(obj.getString("title"));
            bean.setDate(obj.getString("date"));
            bean.setBigImage(obj.getString("images1"));
            bean.setSmallImage(obj.getString("images2"));
            objList.add(bean);
        }
        return objList;
    }
}
