/*
 * Drives a contact detail screen: it loads a contact's details, checks whether the signed-in user
 * has saved that contact, and adds or removes the saved mark. Every method returns early when
 * AppSetting holds no user, shows the view's loading indicator with an empty message, and
 * dismisses it in both the success and failure callbacks. Detail and saved-status lookups go
 * straight through OkHttpUtils GET requests, while add and remove go through APIClient with a
 * parameter map plus its value-sorted copy. Add and remove report the new state through
 * getIsCollection, whereas isMailCollection passes the server's raw "data" string to getIsCollect.
 */
package com.evsavia.mobileoffice.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.modle.ContactsDetailBean;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.network.APIClient;
import com.evsavia.mobileoffice.network.CallbackForRequest;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.i.IContactsDetailView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsDetailPresenter extends BasePresenter {

    private IContactsDetailView mContactsDetailView;

    private Context mContext;
    boolean isCollection = true;

    public ContactsDetailPresenter(IContactsDetailView contactsDetailView) {
        mContactsDetailView = contactsDetailView;
    }


    /**
     * Only collectionUserId is sent; the stored user is checked for presence, but its id is not
     * added to this request.
     */
    public void getCollection(String collectionUserId) {
        UserBean userBean = AppSetting.getInstance().getUserbean();
        if (userBean == null) {
            return;
        }
        mContactsDetailView.showLoading("");
        OkHttpUtils
                .get()
                .url("https://moa.insurer.example/mo/mailCollection/queryCollectioninfo.gsp")
                .addParams("params.collectionUserId", collectionUserId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        mContactsDetailView.dismissLoading();
                        try {
                            // Gson maps the whole response body onto ContactsDetailBean; on a
                            // parse error the failure is only logged and getContactsDetail is
                            // never called.
                            Gson gson = new Gson();
                            mContactsDetailView.getContactsDetail(gson.fromJson(response, ContactsDetailBean.class));

                        } catch (Exception e) {
                            Log.e("ContactsDetailPresenter", "contact detail parse failed", e);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure only the indicator is cleared; no error reaches the
                        // view.
                        mContactsDetailView.dismissLoading();
                    }
                });
    }


    public void addMailCollection(String collectionUserId) {
        UserBean userBean = AppSetting.getInstance().getUserbean();
        if (userBean == null) {
            return;
        }
        mContactsDetailView.showLoading("");
        APIClient apiClient = new APIClient(mContext, new CallbackForRequest() {
            @Override
            public void requestFailure(int statusCode, String errCode, String errorMessage) {
                super.requestFailure(statusCode, errCode, errorMessage);
                mContactsDetailView.dismissLoading();
            }

            @Override
            public void requestSuccess(String text) throws JSONException {
                super.requestSuccess(text);
                mContactsDetailView.dismissLoading();

                try {
                    JSONObject obj = new JSONObject(text);
                    // Only errorCode "0000" marks success; any other code, or a body without
                    // errorCode (getString throws, caught below), leaves the view's saved state
                    // unchanged.
                    if ("0000".equals(obj.getString("errorCode"))) {
                        mContactsDetailView.getIsCollection(true);
                    }
                } catch (Exception e) {
                }
            }
        });
        Map<String, String> map = new HashMap<>();
        // Both ids go into the map, the contact being saved and the user saving it; the same map
        // is passed raw and sorted by value.
        map.put("params.collectionUserId", collectionUserId);
        map.put("params.userId", userBean.getUserid());
        apiClient.addMailCollection(map, Util.sortMapByValue(map));
    }

    public void delMailCollection(String collectionUserId) {
        UserBean userBean = AppSetting.getInstance().getUserbean();
        if (userBean == null) {
            return;
        }
        mContactsDetailView.showLoading("");
        APIClient apiClient = new APIClient(mContext, new CallbackForRequest() {
            @Override
            public void requestFailure(int statusCode, String errCode, String errorMessage) {
                super.requestFailure(statusCode, errCode, errorMessage);
                mContactsDetailView.dismissLoading();
            }

            @Override
            public void requestSuccess(String text) throws JSONException {
                super.requestSuccess(text);
                mContactsDetailView.dismissLoading();

                try {
                    JSONObject obj = new JSONObject(text);
                    // Mirrors addMailCollection: a "0000" reply switches the view to not-saved,
                    // and anything else is ignored.
                    if ("0000".equals(obj.getString("errorCode"))) {
                        mContactsDetailView.getIsCollection(false);
                    }
                } catch (Exception e) {
                }
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("params.collectionUserId", collectionUserId);
        map.put("params.userId", userBean.getUserid());
        apiClient.delMailCollection(map, Util.sortMapByValue(map));
    }

    //查询是否已收藏
    public void isMailCollection(String collectionUserId) {
        UserBean userBean = AppSetting.getInstance().getUserbean();
        if (userBean == null) {
            return;
        }
        mContactsDetailView.showLoading("");
        OkHttpUtils
                .get()
                .url("https://moa.insurer.example/mo/mailCollection/queryCount.gsp")
                .addParams("params.collectionUserId", collectionUserId)
                .addParams("params.userId", userBean.getUserid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        mContactsDetailView.dismissLoading();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The "data" field is forwarded as a string and not interpreted here;
                            // if the field is missing, getString throws and the view receives no
                            // call.
                            mContactsDetailView.getIsCollect(obj.getString("data"));
                            Log.i("hhhhhhhh22", "处理后信息=" + obj.getString("data"));
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mContactsDetailView.dismissLoading();
                    }
                });
    }
}
