/*
 * Fetches the current user's travel account information from the getOAInfo endpoint and passes it
 * to IPasswordView as a PasswordBean. getPersonPasswordResult sends nothing unless isHasNetWork
 * accepts the view, and it shows no loading indicator of its own. The reply is parsed in the
 * callback and reported through loadSuccess or loadFail.
 */
package com.evsavia.mobileoffice.travel.presenter;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.presenter.BasePresenter;
import com.evsavia.mobileoffice.travel.beans.PasswordBean;
import com.evsavia.mobileoffice.travel.view.iview.IPasswordView;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * description：差旅密码
 * <br/>
 */

public class PasswordPresenter extends BasePresenter {

    /*P层和V层之间的关联*/
    private IPasswordView mView;

    public PasswordPresenter(IPasswordView view){
        mView=view;
    }


    public void getPersonPasswordResult(String userCode){
        if (isHasNetWork(mView)) {
             OkHttpUtils
                    .get().url("https://moa.office.example/mo/mo/getOAInfo.gsp")
                    .addParams("userCode",userCode)
                    .build().execute(new StringCallback() {

                        @Override
                        public void onResponse(String mCallBackVo, int id) {
                            try {
                                    JSONObject jsonObject= JsonUtils.getJsonObject(mCallBackVo.toString());
                                String data=JsonUtils.getString(jsonObject,"data");
                                String errorCode=JsonUtils.getString(jsonObject,"errorCode");
                                // Success needs both a non-null data string and errorCode "0000".
                                // For example, "0000" with data missing still goes to loadFail
                                // with the server-error text.
                                if ((data!=null)&&("0000".equals(errorCode))){
                                    Gson gson=new Gson();
                                    PasswordBean passwordBean=gson.fromJson(data,PasswordBean.class);
                                    mView.loadSuccess(passwordBean);
                                }else {
                                    mView.loadFail("差旅服务器异常！");
                                }
                            } catch (Exception e) {
                                // Any exception during parsing, including a Gson syntax error,
                                // becomes loadFail with the parse-error text, so the view always
                                // hears back once a response arrives.
                                mView.loadFail("用户基础情息解析异常");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            mView.loadFail("获用户基础情息失败，请检查网络！");
                        }
                    });
        }
    }
}
