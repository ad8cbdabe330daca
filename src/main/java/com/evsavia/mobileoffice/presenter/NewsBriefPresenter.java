/*
 * Fetches one page of news briefs and passes them to the view. getNewsBriefData delegates to
 * requestNetworkData, which queries the news feed with index "3" and the page number. parseData
 * turns the reply's "list" array into NewsBriefBean objects. The refresh indicator is closed on
 * every reply and error, and data reaches the view only when parsing succeeded.
 */
package com.evsavia.mobileoffice.presenter;

import com.evsavia.mobileoffice.modle.NewsBriefBean;
import com.evsavia.mobileoffice.view.i.INewsBriefView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsBriefPresenter {
    private INewsBriefView mNewsBriefView;
    /**
     * Kept across calls. If parsing fails, it is cleared and the view is given no new data.
     */
    private List<NewsBriefBean> datas;

    public NewsBriefPresenter(INewsBriefView newsBriefView) {
        mNewsBriefView = newsBriefView;
    }

    public void getNewsBriefData(int page) {
        requestNetworkData(page);
    }

    private void requestNetworkData(int page) {
        OkHttpUtils.get().url("https://office.example/mo/information/newsflash.gsp")
                .addParams("params.index", "3")
                .addParams("params.in", "" + page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            datas = parseData(response);
                        } catch (Exception ignored) {
                            datas = null;
                        } finally {
                            // This runs in finally so the indicator stops even when parsing threw.
                            // An empty list is still non-null and is passed to the view.
                            mNewsBriefView.closeRefreshing();
                            if (datas != null) {
                                mNewsBriefView.setNewsBriefData(datas);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mNewsBriefView.closeRefreshing();
                    }
                });
    }

    /**
     * Expects an object whose "list" is an array of objects, each with Title, dTime and InfoUrl.
     * One missing key fails the whole page.
     */
    private List<NewsBriefBean> parseData(String data) throws JSONException {
        List<NewsBriefBean> objList = new ArrayList<>();
        JSONArray array = new JSONObject(data).getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = (JSONObject) array.get(i);
            NewsBriefBean bean = new NewsBriefBean();
            bean.setBriefTitle(obj.getString("Title"));
            bean.setBriefDate(obj.getString("dTime"));
            bean.setBriefInfoUrl(obj.getString("InfoUrl"));
            objList.add(bean);
        }
        return objList;
    }
}
