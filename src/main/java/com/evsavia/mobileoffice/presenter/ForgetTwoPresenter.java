/*
 * Runs the second step of password recovery: getCheckCode asks the server to mail a verification
 * code for the user, and changePassword sends that code with the user name and the new password.
 * Each call is one asynchronous POST whose answer becomes a callback on IForgetTwoView. Neither
 * method checks connectivity first, and only getCheckCode shows and dismisses a loading message.
 */
package com.evsavia.mobileoffice.presenter;

import android.util.Log;

import com.evsavia.mobileoffice.view.i.IForgetTwoView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetTwoPresenter{
    private IForgetTwoView mView;


    public ForgetTwoPresenter(IForgetTwoView mView) {
        this.mView = mView;
    }

    /**
     * 获取邮箱验证码
     */
    public void getCheckCode(String username) {
        mView.showLoading("正在发送中");
        OkHttpUtils.post()
                .url("https://office.example/mo/tmomailvalidate/sendMailCode.gsp")
                .addParams("params.userName",username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            try{
                                JSONObject jsonObject = new JSONObject(response);
                                // org.json getString throws JSONException when a key is missing,
                                // so a body without errorCode or errorMessage ends as status 3.
                                String errorCode = jsonObject.getString("errorCode");
                                String msg = jsonObject.getString("errorMessage");
                                // Status for getCheckCodeSuccess: 0 needs "0000" with the exact
                                // success text, 1 needs "9999" with the exact exception text, 2
                                // covers any other pair, 3 a parse failure, 4 a transport failure;
                                // for example "0000" with another message gives 2.
                                if("0000".equals(errorCode) && "邮件发送成功".equals(msg)){
                                    mView.getCheckCodeSuccess(0, msg);
                                }else if("9999".equals(errorCode) && "发送邮箱验证码出现异常".equals(msg)){
                                    mView.getCheckCodeSuccess(1,msg);
                                }else{
                                    mView.getCheckCodeSuccess(2,msg);
                                }
                            }catch (JSONException e){
                                mView.getCheckCodeSuccess(3,"数据解析异常,请重试...");
                            }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            mView.getCheckCodeSuccess(4,"数据获取失败,请重试...");
                    }
                });
    }
    /** 修改密码 */
    public void changePassword(String checkcode, String username, String password) {
        OkHttpUtils.post()
                .url("https://office.example/mo/tmomailvalidate/mailCode.gsp")
                .addParams("params.mailCode",checkcode)
                .addParams("params.userName",username)
                .addParams("params.newPasswd",password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                            Log.w("Forget2",response);
                            try{
                                JSONObject jsonObject = new JSONObject(response);
                                // Only "9999" and "0000" reach the view; any other errorCode
                                // leaves changeListener uncalled, and a missing errorMessage falls
                                // into the catch as a failed check.
                                if("9999".equals(jsonObject.getString("errorCode"))){
                                    mView.changeListener(false,jsonObject.getString("errorMessage"));
                                }else if("0000".equals(jsonObject.getString("errorCode"))){
                                    mView.changeListener(true,jsonObject.getString("errorMessage"));
                                }
                            }catch (JSONException e){
                                mView.changeListener(false,"验证失败");
                            }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                             Log.w("Forget2",e.toString());
                             // Transport failure reports false with an empty message, leaving any
                             // text to the view.
                             mView.changeListener(false,"");
                    }
                });
    }
}
