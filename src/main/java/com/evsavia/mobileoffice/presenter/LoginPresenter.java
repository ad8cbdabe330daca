/*
 * Drives the login screen's network calls: password login, password re-check, face-state query,
 * face login, face registration, recording the login method and liveness checking. Each public
 * method first asks the inherited isHasNetWork whether to go on. If it may, it shows a loading
 * message on mView and sends one asynchronous OkHttpUtils request. Each callback dismisses that
 * message before reading the reply and hands the outcome back to the same view. The face methods
 * share publicFilePath, the directory of captured face images, and clear it through FileUtil after
 * handling a reply or error, except after a passed liveness check.
 */
package com.evsavia.mobileoffice.presenter;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.CustomApplication;
import com.evsavia.mobileoffice.util.AES;
import com.evsavia.mobileoffice.util.AES_Login;
import com.evsavia.mobileoffice.util.FileUtil;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.evsavia.mobileoffice.view.i.ILoginView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter {

    /**
     * Receives every loading, hint, dialog and result callback; it is set once in the constructor.
     */
    private ILoginView mView;
    //人脸文件所在目录
    private String publicFilePath = CustomApplication.getApp().getFilesDir().getAbsolutePath()+ File.separator+"cloudwalk"+ File.separator+"live";

    public LoginPresenter(ILoginView mView) {
        this.mView= mView;
    }
    /**
     * The password is not sent as typed: AES_Login.aesEncryptToString combines it with userId and
     * "loginInfo" before it goes into params.userPassword. Screen size is joined as width*height,
     * so 1080 and 1920 give "1080*1920". params.systemSign is always "1", and both systemName and
     * phoneModel carry Build.MODEL.
     */
    public void Login(final String userId, final String code, int screenWidth,
                      int screenHeight, String onlySign, String appVersion)
    {

        try {
            // Without network nothing is sent and no loading message is shown here.
            if (isHasNetWork(mView))
            {

                mView.showLoading("正在登录,请稍候...");
                OkHttpUtils.post().url("https://office.example/mo/login/safeloginpromotion.gsp")
                        .addParams("params.userName", userId)
                        .addParams("params.userPassword", AES_Login.aesEncryptToString(userId, code, "loginInfo"))
                        .addParams("params.autoLogin", "yes")
                        .addParams("params.systemName", Build.MODEL)
                        .addParams("params.systemVersion", Build.VERSION.RELEASE + "")
                        .addParams("params.distinguishRate", screenWidth + "*" + screenHeight)
                        .addParams("params.systemSign", 1 + "")
                        .addParams("params.onlySign", onlySign)
                        .addParams("params.phoneModel", Build.MODEL)
                        .addParams("params.appVersion",appVersion)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String decodeData, int id) {
                        // Dismissing first means the message is gone whichever branch below runs.
                        mView.dismissLoading();
                        try {
                            // The reply body is ciphertext, and AES.decrypt3 turns it into the
                            // plain login data for mView.login. A decryption failure, or an
                            // exception thrown from mView.login itself, lands in the catch and is
                            // reported as a wrong account or password.
                            String data = AES.decrypt3(decodeData);
                            mView.login(data);
                        }catch (Exception e){
                            mView.loadFail("账号或密码错误");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // When the request itself fails, the user sees a server-connection message
                        // instead of the wrong-credentials one used for an unreadable reply.
                        mView.dismissLoading();
                        mView.loadFail("服务器连接异常");
                    }
                });

            }
        }catch (Exception e){

        }
    }

    /**
     * 验证 密码是否正确
     */
    public void validatePwd(final String loginId,String password){
        try {
            if (isHasNetWork(mView))
            {
                mView.showLoading("密码验证中,请稍候...");
                // The password is encrypted with the same AES_Login call and "loginInfo" value as
                // in Login, but it goes to a separate endpoint with only the two parameters.
                OkHttpUtils.post().url("https://office.example/mo/mo/simpleLoginpromotion.gsp")
                        .addParams("params.userName", loginId)
                        .addParams("params.userPassword", AES_Login.aesEncryptToString(loginId, password, "loginInfo"))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String decodeData, int id) {
                        mView.dismissLoading();
                        try {
                            // An empty reply only dismisses the loading message, and the view gets
                            // neither a result nor a hint.
                            if (!TextUtils.isEmpty(decodeData)) {
                                com.alibaba.fastjson.JSONObject json = JSON.parseObject(decodeData);
                                // Only errorCode "0000" counts as a correct password. Any other
                                // code shows a retry hint instead of calling
                                // validPwdResult(false). If errorCode is absent, fastjson's
                                // getString returns null and equals throws. Malformed JSON also
                                // throws. Both end in the wrong-account message.
                                if(json.getString("errorCode").equals("0000")){
                                    mView.validPwdResult(true);
                                }else{
                                    mView.showHintMsg("密码验证失败，请重新输入");
                                }
                            }
                        }catch (Exception e){
                            mView.loadFail("账号或密码错误");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissLoading();
                        mView.loadFail("服务器连接异常");
                    }
                });
            }
        }catch (Exception e){

        }
    }
    /**
     *查看用户是否注册过人脸
     */
    public void getFaceInfo(String gh,String appChannel){
        // Asks whether user gh has a registered face, sending appChannel as markFlag.
        if (isHasNetWork(mView))
        {
            mView.showLoading("正在加载...");
            OkHttpUtils.get().url("https://office.example/mo/page/login/queryFaceState.gsp")
                    .addParams("userCode", gh)
                    .addParams("markFlag",appChannel)
                    .build().execute(new StringCallback() {

                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();
                    try {
                        // Parsing here goes through JsonUtils on org.json objects, not fastjson.
                        // An empty reply and a parsed reply both continue to the face-file
                        // deletion.
                        if (!TextUtils.isEmpty(response)) {
                            Log.v("faceinfo",response);
                            JSONObject jsonObject = JsonUtils.getJsonObject(response.toString());
                            String errorCode  = JsonUtils.getString(jsonObject, "errorCode");
                            String errorMessage = JsonUtils.getString(jsonObject, "errorMessage");
                            // "0000" hands the whole raw reply to the view, which must parse it
                            // itself. "9001" shows the server's own errorMessage. Any other code
                            // shows nothing beyond dismissing the loading message.
                            if(errorCode.equals("0000")){
                                mView.getFaceInfo(response);
                            }else if(errorCode.equals("9001")){
                                mView.showHintMsg(errorMessage);
                            }
                        }else {
                            mView.showHintMsg("获取人脸信息失败");
                        }
                        //删除SD目录下保存的文件
                        FileUtil.deleteFaceFiles(publicFilePath);
                    }catch (Exception e){
                        // Parse errors reach the user through the inherited showLoadFailHintInfo,
                        // with the request id and the exception text.
                        showLoadFailHintInfo(id,e.toString(), mView);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    // A network failure shows a fixed check-your-network hint and still clears the
                    // captured face files.
                    showLoadFailHintInfo(id,"网络异常，请检查网络再试！", mView);
                    //删除SD目录下保存的文件
                    FileUtil.deleteFaceFiles(publicFilePath);
                }
            });
        }
    }
    /**
     * 登录时，人脸检测
     */
    public void getFaceCheck(String userName,String gh,File fileDataone,String appChannel){
        // Face login uploads the image as the multipart part fileDataone, always named 1.jpg.
        // userName goes as ctfname and appChannel as systemType.
        if (isHasNetWork(mView))
        {
            mView.showLoading("正在加载...");
            OkHttpUtils.post().url("https://office.example/mo/mo/facelogin.do")
                    .addParams("ctfname", userName)
                    .addFile("fileDataone", "1.jpg", fileDataone)
                    .addParams("systemType",appChannel)
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject jsonObject = JsonUtils.getJsonObject(response.toString());
                            String errorCode = JsonUtils.getString(jsonObject, "errorCode");
                            // Success needs both errorCode "0000" and a non-null data value, and
                            // that data string goes to mView.getFaceCheck. Otherwise the reply's
                            // errorMessage is shown in a dialog, so a "0000" reply without data
                            // also ends up there.
                            if(errorCode.equals("0000")
                                    && JsonUtils.getString(jsonObject, "data")!=null){
                                mView.getFaceCheck(JsonUtils.getString(jsonObject, "data"));
                            }else{
                                mView.showDialogTiP(JsonUtils.getString(jsonObject, "errorMessage"));
                            }
                        }else {
                            mView.showHintMsg("接口返回数据为空");
                        }
                        //删除SD目录下保存的文件
                        FileUtil.deleteFaceFiles(publicFilePath);
                    }catch (Exception e){
                        showLoadFailHintInfo(id,e.toString(), mView);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    // Here a transport failure shows a dialog suggesting a retry or an account
                    // login, not the generic hint.
                    mView.showDialogTiP("服务器检测异常，请重试或使用账号登录。");
                    //删除SD目录下保存的文件
                    FileUtil.deleteFaceFiles(publicFilePath);
                }
            });
        }
    }
    /**
     * 人脸识别注册
     */
    public void getFaceRegister(String userName,String gh,File regfileData,String appChannel){
        // Uses the same upload pattern as getFaceCheck, but the part is named regfileData and gh
        // is also sent as userCode.
        if (isHasNetWork(mView))
        {
            mView.showLoading("正在加载...");
            OkHttpUtils.post().url("https://office.example/mo/mo/faceregister.do")
                    .addParams("ctfname", userName)
                    .addParams("userCode",gh)
                    .addFile("regfileData", "1.jpg", regfileData)
                    .addParams("systemType",appChannel)
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            Log.v("faceinfo111111111",response);
                            JSONObject jsonObject = JsonUtils.getJsonObject(response.toString());
                            String data = JsonUtils.getString(jsonObject, "data");
                            // On success the user sees the reply's errorMessage field as a hint
                            // instead of a fixed text. Any other code, null data or an empty reply
                            // gives the same registration-failed dialog.
                            if(JsonUtils.getString(jsonObject, "errorCode").equals("0000")
                                    && data!=null){
                                mView.showHintMsg(JsonUtils.getString(jsonObject, "errorMessage"));
                            }else{
                                mView.showDialogTiP("人脸识别注册失败");
                            }
                        }else {
                            mView.showDialogTiP("人脸识别注册失败");
                        }
                        //删除SD目录下保存的文件
                        FileUtil.deleteFaceFiles(publicFilePath);
                    }catch (Exception e){
                        showLoadFailHintInfo(id,e.toString(), mView);
                    }
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    // A transport failure shows the exception text itself, then the face files are
                    // cleared.
                    showLoadFailHintInfo(id,e.toString(), mView);
                    //删除SD目录下保存的文件
                    FileUtil.deleteFaceFiles(publicFilePath);
                }
            });
        }
    }
    /**
     * 记录登录方式
     */
    public void getRecordLoginWay(String userCode, String recordLoginWay){
        // Tells the server which login method userCode used. The reply body is ignored, so only a
        // transport failure reaches the user.
        if (isHasNetWork(mView))
        {
            mView.showLoading("正在加载...");
            OkHttpUtils.post().url("https://office.example/mo/page/login/recordLoginWay.gsp")
                    .addParams("userCode", userCode)
                    .addParams("loginWay",recordLoginWay)
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id,e.toString(), mView);
                }
            });
        }
    }
    /**
     *活体检测
     */
    public void getCheckLiveness(final String gh, final File livenessData, String appChannel, final int inface){
        // Every outcome here reaches mView.getCheckLiveness with the same file and the caller's
        // inface value: success, rejection, empty reply, parse error or transport failure. The
        // parameters are final because the anonymous callback reads them.
        if (isHasNetWork(mView))
        {
            mView.showLoading("正在加载...");
            OkHttpUtils.post().url("https://office.example/mo/mo/checkLiveness.do")
                    .addParams("userCode", gh)
                    .addFile("regfileData", "1.jpg", livenessData)
                    .addParams("systemType",appChannel)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            mView.dismissLoading();
                            try {
                                Log.v("活体检测",response);
                                if (!TextUtils.isEmpty(response)) {
                                    JSONObject jsonObject = JsonUtils.getJsonObject(response.toString());
                                    JsonUtils.getString(jsonObject, "data");
                                    String errorCode = JsonUtils.getString(jsonObject, "errorCode");
                                    // The third argument carries the outcome: the string "0000" on
                                    // success, otherwise the fixed failure text. The view tells
                                    // the two apart by that value.
                                    if(errorCode.equals("0000")){
                                        // the view uploads the file next; that answer deletes it
                                        mView.getCheckLiveness(livenessData,inface,errorCode);
                                        return;
                                    }else{
                                        mView.getCheckLiveness(livenessData,inface,"活体检测失败");
                                    }
                                }else {
                                    mView.getCheckLiveness(livenessData,inface,"活体检测失败");
                                }
                                //删除SD目录下保存的文件
                                FileUtil.deleteFaceFiles(publicFilePath);
                            }catch (Exception e){
                                // A parse error is reported twice, as a failed liveness result and
                                // as a hint with the exception text.
                                mView.getCheckLiveness(livenessData,inface,"活体检测失败");
                                showLoadFailHintInfo(id,e.toString(), mView);
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mView.dismissLoading();
                            // A transport failure also reports a failed result plus a hint, then
                            // clears the face files.
                            mView.getCheckLiveness(livenessData,inface,"活体检测失败");
                            showLoadFailHintInfo(id,e.toString(), mView);
                            //删除SD目录下保存的文件
                            FileUtil.deleteFaceFiles(publicFilePath);
                        }
                    });
        }
    }
}
