/*
 * Drives the face-login settings screen: each public method checks connectivity through
 * isHasNetWork, shows a loading message on mView, sends one request to a fixed server endpoint
 * with OkHttpUtils, and on the asynchronous answer dismisses the loading and reports the outcome
 * through an IFaceSettingView callback. The face-related calls upload a captured image as a
 * multipart file and then clear the local capture directory in publicFilePath, so each captured
 * file serves one request. The methods share only mView and that directory path, and none returns
 * a value, so the view must wait for its callback before acting on a result.
 */
package com.evsavia.mobileoffice.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.CustomApplication;
import com.evsavia.mobileoffice.modle.LoginFaceBean;
import com.evsavia.mobileoffice.util.AES_Login;
import com.evsavia.mobileoffice.util.FileUtil;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.evsavia.mobileoffice.view.i.IFaceSettingView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONObject;

public class FaceSettingPresenter extends BasePresenter {
    private IFaceSettingView mView;
    /**
     * Directory files/cloudwalk/live under the app's internal files dir, fixed when the presenter
     * is built; FileUtil.deleteFaceFiles clears it after the face requests below.
     */
    private String publicFilePath = CustomApplication.getApp().getFilesDir().getAbsolutePath() + File.separator + "cloudwalk" + File.separator + "live";

    public FaceSettingPresenter(IFaceSettingView mView) {
        this.mView = mView;
    }

    /**
     * 密码验证
     */
    public void validPwd(String account, String psw) {
        final String userName = account;
        // When isHasNetWork reports no network, nothing further happens here, so neither a loading
        // message nor a result callback reaches the view from this method.
        if (isHasNetWork(mView)) {
            mView.showLoading("验证中...");
            // The password goes out only as the string AES_Login.aesEncryptToString returns for
            // the user name, the raw password and the fixed tag "loginInfo", while the user name
            // itself is sent as plain form text.
            String encrypt_psw = AES_Login.aesEncryptToString(userName, psw, "loginInfo");
            OkHttpUtils.post()
                    .url("https://office.example/mo/mo/simpleLoginpromotion.gsp")
                    .addParams("params.userName", userName)
                    .addParams("params.userPassword", encrypt_psw)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                    mView.dismissLoading();
                    mView.loadFail("服务器连接异常");

                }

                @Override
                public void onResponse(String response, int id) {

                    mView.dismissLoading();
                    try {
                        // An empty body only dismisses the loading, so the view gets neither a
                        // result nor a message.
                        if (!TextUtils.isEmpty(response)) {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                            // Any exception here, such as a body that is not JSON or has no
                            // errorCode (fastjson getString then yields null and equals throws),
                            // lands in the catch and is shown as an account or password error
                            // rather than a server error.
                            if (jsonObject.getString("errorCode").equals("0000")) {
                                //密码验证通过
                                mView.validPwdResult(true);

                            } else {
                                //密码验证失败
                                mView.showHintMsg("密码验证失败，请重新输入");
                            }
                        }
                    } catch (Exception e) {
                        mView.loadFail("账号或密码错误");
                    }


                }
            });
        }

    }


    /**
     * 检索人脸
     */
    public void getFaceInfo(String userCode, String markFlag) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.get().url("https://office.example/mo/page/login/queryFaceState.gsp")
                    .addParams("userCode", userCode)
                    .addParams("markFlag", markFlag)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    // A transport failure is reported through showLoadFailHintInfo with the
                    // request id and exception text, and the capture directory is still cleared.
                    showLoadFailHintInfo(id, e.toString(), mView);

                    FileUtil.deleteFaceFiles(publicFilePath);

                }

                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();

                    try {
                        if (!TextUtils.isEmpty(response)) {

                            Log.v("faceinfo", response);

                            JSONObject jsonResponse = JsonUtils.getJsonObject(response.toString());
                            String errorCode = JsonUtils.getString(jsonResponse, "errorCode");
                            String errorMessage = JsonUtils.getString(jsonResponse, "errorMessage");

                            // Only "0000" forwards the raw response text to the view; "9001" shows
                            // the server's own errorMessage, and any other code shows nothing
                            // beyond the dismissed loading.
                            if (errorCode.equals("0000")) {
                                LoginFaceBean faceBean = com.alibaba.fastjson.JSONObject.parseObject(response, LoginFaceBean.class);
                                mView.getFaceInfo(response);

                            } else if (errorCode.equals("9001")) {
                                mView.showHintMsg(errorMessage);
                            }
                        } else {
                            mView.showHintMsg("获取详情信息失败");
                        }
                        // Reached after every answer that is handled without an exception,
                        // whatever its errorCode, so the capture is cleared before the next
                        // attempt.
                        FileUtil.deleteFaceFiles(publicFilePath);
                    } catch (Exception e) {
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }
                }
            });
        }
    }




    /**
     * 人脸识别修改
     */
    public void getFaceUpdate(String userName, String userCode, File regfileData, String systemType) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            // Uploads regfileData as the multipart part "regfileData" with file name 1.jpg, next
            // to the user name, user code and system type fields.
            OkHttpUtils.post().url("https://office.example/mo/mo/faceUpdate.do")
                    .addParams("ctfname", userName)
                    .addParams("userCode", userCode)
                    .addFile("regfileData", "1.jpg", regfileData)
                    .addParams("systemType", systemType)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    // Transport failure gets a fixed retry message here instead of
                    // showLoadFailHintInfo, and then the capture directory is cleared.
                    mView.showHintMsg("服务器检测异常，请重试");
                    FileUtil.deleteFaceFiles(publicFilePath);
                }

                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();

                    try {
                        if (!TextUtils.isEmpty(response)) {

                            Log.v("faceinfo3333333", response);

                            JSONObject jsonResponse = JsonUtils.getJsonObject(response.toString());
                            String errorCode = JsonUtils.getString(jsonResponse, "errorCode");
                            String errorMessage = JsonUtils.getString(jsonResponse, "errorMessage");
                            // errorCode and errorMessage are passed to the view as the server
                            // returned them, with no check here, so the view decides what counts
                            // as success.
                            mView.getFaceUpdate(errorCode, errorMessage);


                        } else {
                            mView.showHintMsg("获取详情信息失败");
                        }
                        FileUtil.deleteFaceFiles(publicFilePath);
                    } catch (Exception e) {
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }
                }
            });
        }
    }

    /**
     * 人脸识别检测
     */
    public void getFaceCheck(String userName, String userCode, File fileDataone, String systemType) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            // Same flow as getFaceUpdate, but the image goes in the part "fileDataone" to the
            // face-login endpoint, and the view again receives errorCode and errorMessage
            // unchecked.
            OkHttpUtils.post().url("https://office.example/mo/mo/facelogin.do")
                    .addParams("ctfname", userName)
                    .addParams("userCode", userCode)
                    .addFile("fileDataone", "1.jpg", fileDataone)
                    .addParams("systemType", systemType)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    // The failure text here also points the user to account login as the fallback.
                    mView.showHintMsg("服务器检测异常，请重试或使用账号登录");
                    FileUtil.deleteFaceFiles(publicFilePath);
                }

                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();

                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject jsonResponse = JsonUtils.getJsonObject(response.toString());
                            String errorCode = JsonUtils.getString(jsonResponse, "errorCode");
                            String errorMessage = JsonUtils.getString(jsonResponse, "errorMessage");

                            mView.getFaceCheck(errorCode, errorMessage);
                        } else {
                            mView.showHintMsg("获取详情信息失败");
                        }
                        FileUtil.deleteFaceFiles(publicFilePath);
                    } catch (Exception e) {
                        showLoadFailHintInfo(id, e.toString(), mView);

                    }
                }
            });
        }
    }

    /**
     * 人脸识别注册
     */
    public void getFaceRegister(String ctfname, String userCode, File regfileData, String systemType) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            OkHttpUtils.post().url("https://office.example/mo/mo/faceregister.do")
                    .addParams("ctfname", ctfname)
                    .addParams("userCode", userCode)
                    .addFile("regfileData", "1.jpg", regfileData)
                    .addParams("systemType", systemType)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id, e.toString(), mView);

                    FileUtil.deleteFaceFiles(publicFilePath);

                }

                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();

                    try {
                        if (!TextUtils.isEmpty(response)) {

                            Log.v("faceinfo111111111", response);

                            JSONObject jsonResponse = JsonUtils.getJsonObject(response.toString());
                            String data = JsonUtils.getString(jsonResponse, "data");
                            String errorCode = JsonUtils.getString(jsonResponse, "errorCode");
                            // Registration counts as done only when errorCode is "0000" and the
                            // data field is non-null; errorMessage is read only then, and every
                            // other answer, including an empty body, shows the same fixed failure
                            // message.
                            if (errorCode.equals("0000") && data != null) {
                                String errorMessage = JsonUtils.getString(jsonResponse, "errorMessage");
                                mView.getFaceRegister(errorCode, errorMessage);


                            } else {
                                mView.showHintMsg("人脸识别注册失败");
                            }
                        } else {
                            mView.showHintMsg("人脸识别注册失败");
                        }
                        FileUtil.deleteFaceFiles(publicFilePath);
                    } catch (Exception e) {
                        showLoadFailHintInfo(id, e.toString(), mView);

                    }
                }
            });
        }
    }


    /**
     * 记录登录方式
     */
    public void getRecordLoginWay(String userCode, String recordLoginWay) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            // The body of this answer is never parsed: the view hears only of transport failures
            // or an empty body and gets no callback on success, and no capture files are involved.
            OkHttpUtils.post().url("https://office.example/mo/page/login/recordLoginWay.gsp")
                    .addParams("userCode", userCode)
                    .addParams("recordLoginWay", recordLoginWay)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    showLoadFailHintInfo(id, e.toString(), mView);
                }

                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();


                    try {
                        if (TextUtils.isEmpty(response)) {
                            mView.showHintMsg("获取详情信息失败");
                        }
                    } catch (Exception e) {
                        showLoadFailHintInfo(id, e.toString(), mView);

                    }
                }
            });
        }
    }

    /**
     * 活体检测
     */
    public void getCheckLiveness(String userCode, File livenessData, String systemType, final int currIndex) {
        if (isHasNetWork(mView)) {
            mView.showLoading("正在加载...");
            // currIndex and livenessData are handed back unchanged in every getCheckLiveness
            // callback, so the view can match each answer to the capture it sent.
            OkHttpUtils.post().url("https://office.example/mo/mo/checkLiveness.do")
                    .addParams("userCode", userCode)
                    .addFile("regfileData", "1.jpg", livenessData)
                    .addParams("systemType", systemType)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mView.dismissLoading();
                    // On a transport failure the view first gets the failure text for this index,
                    // then the generic hint, and then the directory is cleared.
                    mView.getCheckLiveness(livenessData, currIndex, "活体检测失败");
                    showLoadFailHintInfo(id, e.toString(), mView);
                    FileUtil.deleteFaceFiles(publicFilePath);
                }

                @Override
                public void onResponse(String response, int id) {
                    mView.dismissLoading();


                    try {
                        Log.v("活体检测", response);
                        if (!TextUtils.isEmpty(response)) {

                            JSONObject jsonResponse = JsonUtils.getJsonObject(response.toString());
                            String data = JsonUtils.getString(jsonResponse, "data");
                            String errorCode = JsonUtils.getString(jsonResponse, "errorCode");
                            if (errorCode.equals("0000")) {
                                // On success the third argument is "0000". On every failure it is
                                // the literal failure text, so the view tells them apart by this
                                // value. The view then uploads the file, whose answer deletes it.
                                mView.getCheckLiveness(livenessData, currIndex, errorCode);
                                // Returning here skips the deleteFaceFiles call below, so
                                // livenessData is still on disk when the view receives it.
                                return;

                            } else {
                                mView.getCheckLiveness(livenessData, currIndex, "活体检测失败");
                            }
                        } else {
                            mView.getCheckLiveness(livenessData, currIndex, "活体检测失败");
                        }
                        // Reached only for a failed check or an empty body, since the success
                        // branch returns above.
                        FileUtil.deleteFaceFiles(publicFilePath);
                    } catch (Exception e) {
                        // An exception while handling the answer still reports a failed check for
                        // the same index, so the view is not left waiting on this capture.
                        mView.getCheckLiveness(livenessData, currIndex, "活体检测失败");
                        showLoadFailHintInfo(id, e.toString(), mView);
                    }
                }
            });

        }
    }
}
