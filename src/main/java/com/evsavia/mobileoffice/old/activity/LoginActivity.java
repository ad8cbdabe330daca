/*
 * Login screen with two routes: password login and face login. Password login checks the fields,
 * stores the username and a Base64 form of the password through SPUtil, and passes the request to
 * LoginPresenter; results come back through the ILoginView callbacks such as login. Face login
 * first asks the presenter for the user's face settings, and setFaceInfo then picks one of four
 * face-detection flows from liveCount and isServerDet. Each flow writes the captured face to a
 * file and sends it either for checking (state 0) or for registration (state 2). The faceState
 * field remembers which face dialog the user confirmed while the password check runs, and both
 * successful login paths fill AppSetting and K9AppSetting before opening TabMainActivity.
 */
package com.evsavia.mobileoffice.old.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cloudwalk.libproject.Builder;
import cn.cloudwalk.libproject.callback.FrontDetectCallback;
import cn.cloudwalk.libproject.net.HttpManager;
import cn.cloudwalk.libproject.util.FileUtil;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.example.admin.myk9mail.util.K9AppSetting;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.TabMainActivity;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.modle.CALoginInfo;
import com.evsavia.mobileoffice.modle.LoginFaceBean;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.presenter.LoginPresenter;
import com.evsavia.mobileoffice.util.AES_Login;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.Base64Util;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.FaceCodeUtil;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.evsavia.mobileoffice.util.SPUtil;
import com.evsavia.mobileoffice.util.SystemUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.ForgetTwoActivity;
import com.evsavia.mobileoffice.view.i.ILoginView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the login button, the face icon and the forgot-password link,
 * and as the ILoginView that LoginPresenter reports results to.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ILoginView {

    private static final String tag ="LoginActivity";
    private Button btn_login;
    private EditText et_login_username,et_login_password;
    private ImageView iv_face_login;
    private TextView title_center_tv;
    /**
     * Both are captured when the user clicks or confirms a dialog, and login and getFaceCheck read
     * them later, so they must be set before those callbacks arrive.
     */
    private String username,mPassword;
    private LoginPresenter mPresenter;
    private CheckBox cb_show_hide_pd;
    private ProgressDialog mProgress;
    /**
     * Holds the last parsed face-settings reply; setFaceInfo copies its data into the fields
     * below.
     */
    private LoginFaceBean mLoginFaceBean;

    //face
    private Builder builder;
    /**
     * Starts empty and is replaced by the list in each face-settings reply; it goes to setLives
     * together with liveCount.
     */
    private ArrayList<Integer> liveList = new ArrayList<>();
    /**
     * Except publicFilePath, these are copied from the server reply in setFaceInfo, and the start
     * methods and face callbacks read whatever the latest reply stored. publicFilePath is set by
     * the file-writing getFaceInfo instead, so it is null until a capture has been saved once.
     */
    private String licence,isServerDet,faceserver,faceappid,faceappser,usercode,faceUserName,publicFilePath;
    /**
     * It is 0 by default. The setFaceInfo dialogs set it to 1 (register offer) or 2 (enable offer)
     * before the password check, and validPwdResult and getFaceInfo(String) branch on it. Only
     * getFaceInfo(String) case 2 sets it back to 0.
     */
    private int faceState=0;
    /**
     * A liveCount above 0 selects an action-liveness flow, and 0 or less selects a best-face-only
     * flow; liveTime goes to setLiveTime.
     */
    int liveCount,liveTime;

    SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");


    /**
     * Starts this screen from any context with a plain intent that carries no extras.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.blue_default_0D6DFF));
        }
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays, covering the
        // password field.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Asks for location, storage and camera permissions in one batch with request code 100;
        // initView runs straight after send() without waiting for the user's answer.
        AndPermission.with(this)
                .requestCode(100)
                .permission(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .send();

        initView();
    }

    /**
     * Must run before any click or presenter callback, because btn_login, the edit texts and
     * mPresenter are all assigned here.
     */
    protected void initView() {
        setContentView(R.layout.activity_login);

        title_center_tv = (TextView) findViewById(R.id.title_center_tv);
        title_center_tv.setText("登录");

        et_login_username = (EditText) findViewById(R.id.et_login_username);
        et_login_username.setSingleLine(true);

        et_login_password = (EditText) findViewById(R.id.et_login_password);
        // Restyles the login button according to whether the password field holds any text.
        et_login_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing the first character switches to the filled blue background with white
                // text, and clearing the field brings back the outlined white style with blue
                // text.
                if(s.length()>0){
                    btn_login.setBackground(getResources().getDrawable(R.drawable.selector_blue_btn_bg));
                    btn_login.setTextColor(getResources().getColor(R.color.white));
                }else {
                    btn_login.setBackground(getResources().getDrawable(R.drawable.selector_blue_corner_white_bg));
                    btn_login.setTextColor(getResources().getColor(R.color.blue_default_0D6DFF));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cb_show_hide_pd = (CheckBox) findViewById(R.id.cb_show_hide_pd);
        cb_show_hide_pd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the caret after the last character once the transformation changes, so the
                // user can keep typing at the end.
                et_login_password.setSelection(et_login_password.getText().length());
            }
        });

        ImageView mLoginClossImg = (ImageView) findViewById(R.id.iv_login_closs);
        // Clears only the two fields on screen; the username and password saved in SPUtil stay as
        // they are.
        mLoginClossImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_login_username.setText("");
                et_login_password.setText("");
            }
        });

        // The saved password is read back through Base64Util.getUidFromBase64, which is paired
        // with makeUidToBase64 used when saving.
        String spUserName =  SPUtil.getString(LoginActivity.this, "UserName", "");
        String spPassWord =  Base64Util.getUidFromBase64(SPUtil.getString(LoginActivity.this, "password", ""));

        // The package version must parse as a float, for example "2.1" becomes 2.1f; a string
        // Float.valueOf cannot parse throws NumberFormatException here.
        float versionName = Float.valueOf(SystemUtil.getPackageVersion(LoginActivity.this));
        SPUtil.putFloat(getApplicationContext(), "versionName", versionName);


        // Fills in the username only when both a username and a password are saved; the password
        // field is never prefilled.
        if(!TextUtils.isEmpty(spUserName)&&!TextUtils.isEmpty(spPassWord)) {
            et_login_username.setText(spUserName);
        }

        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);


        iv_face_login = (ImageView) findViewById(R.id.iv_face_login);
        iv_face_login.setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);

        // Created last, after all views exist, since the presenter calls back into this view.
        mPresenter = new LoginPresenter(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog before super.onDestroy so it does not stay attached to the
        // destroyed window.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login://登录
                // Both values are trimmed, so input made only of spaces counts as empty and
                // surrounding spaces never become part of the password.
                username = et_login_username.getText().toString().trim();
                mPassword = et_login_password.getText().toString().trim();
                if(TextUtils.isEmpty(username)){
                    ToastUtil.showToast(LoginActivity.this,"用户名不能为空");
                    return;
                }

                if(TextUtils.isEmpty(mPassword)){
                    ToastUtil.showToast(LoginActivity.this,"密码不能为空");
                    return;
                }else if(mPassword.length()<6||mPassword.length()>20){
                    ToastUtil.showToast(LoginActivity.this,"密码为6-20为字符");
                    return;
                }

                // The credentials are saved before the request is sent, so they stay saved even if
                // the server rejects them; login saves them again on success.
                SPUtil.putString(LoginActivity.this, "UserName", username);
                SPUtil.putString(LoginActivity.this, "password", Base64Util.makeUidToBase64(mPassword));
                //获取到手机的宽高

                Display mDisplay = getWindowManager().getDefaultDisplay();
                Point mPoint = new Point();
                mDisplay.getSize(mPoint);
                int width = mPoint.x;//屏幕宽度
                int height = mPoint.y;
                InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden using the clicked button's window token.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);//隐藏软键盘
                // The alias argument is the username followed by the push registration ID, for
                // example "u01" + "R1" gives "u01R1". This is the same form login registers after
                // success.
                mPresenter.Login(username,mPassword,width,height,username+ JPushInterface.getRegistrationID(this), SystemUtil.getPackageVersion(LoginActivity.this));
                break;
            case R.id.iv_face_login:
                toValidateFace();

                break;
            case R.id.tv_forget_password://忘记密码
                // Passes the current trimmed username, which may be empty, to the forgot-password
                // screen.
                ForgetTwoActivity.actionStart(this, et_login_username.getText().toString().trim());
                break;
            default:break;
        }
    }

    private void checkPwd(String password) {
        if(TextUtils.isEmpty(password)){
            ToastUtil.showToast(LoginActivity.this,"密码不能为空");
            return;
        }else if(password.length()<6||password.length()>20){
            ToastUtil.showToast(LoginActivity.this,"密码为6-20为字符");
            return;
        }
    }

    /**
     * 人脸识别
     */
    private void toValidateFace(){
        // Without a username the user is asked for one in a dialog first; otherwise the field text
        // is sent as it is.
        if(TextUtils.isEmpty(et_login_username.getText().toString())){
            CommonDialog.editConfirmDialog(LoginActivity.this, "取消", "确定", "请输入用户名", false, new CommonDialog.PasswordDialogClickListener() {
                @Override
                public void setConfirm(String password) {
                    // The dialog's callback parameter, named password, carries the username the
                    // user typed. It is written back into the field because the setFaceInfo
                    // dialogs later read the username from there.
                    et_login_username.setText(password);
                    mPresenter.getFaceInfo(password,"2");
                    username = password;
                }

                @Override
                public void setCancel() {

                }
            });

        }else{
            // The untrimmed field text goes to the presenter, while the username field keeps a
            // trimmed copy.
            mPresenter.getFaceInfo(et_login_username.getText().toString(),"2");
            username = et_login_username.getText().toString().trim();
        }
    }


    /**
     * On-device action-liveness flow. On success it writes the best face to a file and calls
     * getFaceCheck for state 0 or getFaceRegister for state 2; any other state sends nothing. The
     * new Builder is stored in the field, replacing the one from any earlier flow.
     */
    private void startLiveFront(int state){

        builder = new Builder();
        builder.setLicence(licence)
                // 设置FrontDetectCallback监听
                .setFrontDetectCallback(new FrontDetectCallback() {

                    @Override
                    public void onLivenessSuccess(byte[] bestface,
                                                  String bestInfo, byte[] nextface, String nextInfo, byte[] clipedBestface) {
                        // All four best and next parts must be present and the info strings
                        // non-empty; the clipped face is optional.
                        if (bestface != null && bestInfo != null
                                && !TextUtils.isEmpty(bestInfo)
                                && nextface != null && nextInfo != null
                                && !TextUtils.isEmpty(nextInfo)) {
                            // 动画显示成功
                            builder.setFaceResult(LoginActivity.this, 5, 0.0, "",
                                    "");
                            // 获取活检临时存储文件
                            File file=  getFaceInfo(bestface, bestInfo, nextface, nextInfo, clipedBestface);
                            // A null file means writing failed, so nothing is sent and the flow
                            // ends.
                            if(file==null){
                                return;
                            }
                            if(state==0){
                                mPresenter.getFaceCheck(faceUserName,usercode,file,"0");
                            }else if(state == 2){
                                mPresenter.getFaceRegister(faceUserName,usercode,file,"0");
                            }


                        } else {
                            // 动画显示失败
                            builder.setFaceResult(LoginActivity.this, 6, 0.0, "",
                                    "");
                        }

                    }

                    @Override
                    public void onLivenessFail(int code) {
                        // 活检失败
                        ToastUtil.showToast(LoginActivity.this, FaceCodeUtil.getCodeMessage(code));
                    }

                    @Override
                    public void onLivenessCancel() {
                        // 活检取消

                    }

                })
                // 设置成前端活体检测,false为后台活体检测，true为前端活体检测
                .isFrontHack(true)
                .isServerLive(false)
                .isResultPage(false)
                .setPublicFilePath(publicFilePath)
                .setPlaySound(false)
                // 设置动作列表
                .setLives(liveList,liveCount,true,false,Builder.liveLevel)
                .setLiveTime(liveTime)
                // 启动活体检测
                .startActivity(LoginActivity.this, LiveActivity.class);
    }

    /**
     * Server-liveness flow with actions. The Builder must be stored in the field because the
     * presenter's result arrives later in getCheckLiveness, which reports it through
     * builder.setFaceLiveResult.
     */
    private void startLive(int state){

        builder = new Builder();
        builder.setLicence(licence)
                // 设置FrontDetectCallback监听
                .setFrontDetectCallback(new FrontDetectCallback() {

                    @Override
                    public void onLivenessSuccess(byte[] bestface,
                                                  String bestInfo, byte[] nextface, String nextInfo, byte[] clipedBestface) {
                        if (bestface != null && bestInfo != null
                                && !TextUtils.isEmpty(bestInfo)
                                && nextface != null && nextInfo != null
                                && !TextUtils.isEmpty(nextInfo)) {

                            // 获取faceInfo
                            String imgBestBase64 = cn.cloudwalk.libproject.util.Base64Util.encode(bestface);
                            String imgNextBase64 = cn.cloudwalk.libproject.util.Base64Util.encode(nextface);
                            String faceInfo = imgBestBase64 + "," + bestInfo + "_"
                                    + imgNextBase64 + "," + nextInfo;

                            // The capture is written to disk first; a null file ends the flow
                            // before any request is made.
                            File file=  getFaceInfo(bestface, bestInfo, nextface, nextInfo, clipedBestface);
                            if(file==null){
                                return;
                            }

                            //调用后台接口
                            mPresenter.getCheckLiveness(usercode,file,"0",state);

                        } else {
                            // 动画显示失败
                            builder.setFaceLiveResult(LoginActivity.this, 9,9);
                        }

                    }

                    @Override
                    public void onLivenessFail(int code) {
                        // 活检失败
                        ToastUtil.showToast(LoginActivity.this, FaceCodeUtil.getCodeMessage(code));
                    }

                    @Override
                    public void onLivenessCancel() {
                        // 活检取消

                    }

                })

                .isServerLive(true)
                //是否是前端设备
                .isFrontHack(false)
                .isResultPage(false)
                .setPublicFilePath(publicFilePath)
                // 是否播放声音
                .setPlaySound(false)
                // 设置动作列表
                .setLives(liveList,liveCount,true,false,Builder.liveLevel)
                .setLiveTime(liveTime)
                // 启动活体检测
                .startActivity(LoginActivity.this, LiveActivity.class);
    }


    /**
     * 获取到活体信息后的逻辑处理
     */
    private File getFaceInfo(byte[] bestface,String bestInfo,byte[] nextface,String nextInfo,byte[] clipedBestface){

        // Sets the directory to <app files>/cloudwalk/live in app-private storage, creates it, and
        // copies the path into the static Builder.publicFilePath as well as this field.
        publicFilePath=new StringBuilder(getFilesDir().getAbsolutePath())
                .append(File.separator).append("cloudwalk")
                .append(File.separator).append("live").toString();
        FileUtil.mkDir(publicFilePath);
        Builder.publicFilePath = publicFilePath;
        List<String> imgToScanList = new ArrayList<String>();
        // Each image is written only when it is non-empty, under a fixed name, so every capture
        // overwrites the previous run's files.
        if (bestface != null && bestface.length > 0) {
            //  设置存储最佳人脸的名称
            String bestFaceImgName = "bestface.jpg";
            FileUtil.writeByteArrayToFile(bestface, publicFilePath + File.separator
                    + bestFaceImgName);
            if (new File(publicFilePath + File.separator + bestFaceImgName).exists()) {
                imgToScanList.add(publicFilePath + File.separator + bestFaceImgName);

            }
            if (!TextUtils.isEmpty(bestInfo)) {
            }

        }
        if (nextface != null && nextface.length > 0) {
            //  设置存储次最佳人脸的名称
            String nextFaceImgName = "nextface.jpg";
            FileUtil.writeByteArrayToFile(nextface, publicFilePath + File.separator
                    + nextFaceImgName);
            if (new File(publicFilePath + File.separator + nextFaceImgName).exists()) {
                imgToScanList.add(publicFilePath + File.separator + nextFaceImgName);

            }
            if (!TextUtils.isEmpty(nextInfo)) {
            }
        }
        if (clipedBestface != null && clipedBestface.length > 0) {
            //  设置存储裁剪后最佳人脸的名称
            String bestFaceImgName = "clipedbestface.jpg";
            FileUtil.writeByteArrayToFile(clipedBestface, publicFilePath + File.separator
                    + bestFaceImgName);
            if (new File(publicFilePath + File.separator + bestFaceImgName).exists()) {
                imgToScanList.add(publicFilePath + File.separator + bestFaceImgName);

            }

        }
        // Only paths whose files really exist are passed to MediaScannerConnection.scanFile, with
        // no MIME types and no completion callback.
        if (!imgToScanList.isEmpty()) {
            String[] imgToScanFiles = new String[imgToScanList.size()];
            File img;
            String imgPath;
            for (int i = 0; i < imgToScanList.size(); i++) {
                img = new File(imgToScanList.get(i));
                imgPath = img.getAbsolutePath();
                imgToScanFiles[i] = imgPath;
            }
            //调用配套工具类  将检测文件导入图库
            MediaScannerConnection.scanFile(this, imgToScanFiles, null, null);
        }


        // bestface.jpg is written again through a stream, and that file is the result. On an
        // IOException it is logged and null is returned, which every caller treats as the end of
        // the flow; an error while closing is ignored.
        File file = new File(publicFilePath + File.separator +"bestface.jpg");
        FileOutputStream fileW = null;
        try {
            fileW = new FileOutputStream(file.getCanonicalPath());
            fileW.write(bestface);
        } catch (IOException e) {
            Log.e(tag, "write face image failed", e);
            return null;
        } finally {
            if (fileW != null) {
                try {
                    fileW.close();
                } catch (IOException e) {

                }
            }
        }
        return file;
    }


    @Override
    public void showHintMsg(String msg) {
        // Presenter messages are shown as long toasts.
        ToastUtil.showLongToast(LoginActivity.this,msg);
    }

    @Override
    public void showDialogTiP(String tipContent) {
        // Confirming starts face login again through toValidateFace; cancelling only closes the
        // dialog.
        CommonDialog.showConfirmDialog(LoginActivity.this, "取消", "确定", tipContent, new CommonDialog.DialogClickListener() {
            @Override
            public void setConfirm() {
                toValidateFace();
            }

            @Override
            public void setCancel() {

            }
        });
    }

    @Override
    public void getCheckLiveness(File livenessData,int state, String errorCode) {
        //判断是否活检成功
        if(errorCode.equals("0000")){
            builder.setFaceLiveResult(LoginActivity.this, 10, 1);
            if(state==0){
                mPresenter.getFaceCheck(faceUserName,usercode,livenessData,"0");
            }else if(state == 2){
                mPresenter.getFaceRegister(faceUserName,usercode,livenessData,"0");
            }
        }else{
            builder.setFaceLiveResult(LoginActivity.this, 10, 0);
        }

    }

    @Override
    public void showLoading(String message) {
        // One dialog is reused while it exists; dismissLoading sets it to null, so the next call
        // creates a new one.
        if(mProgress == null) {
            mProgress = new ProgressDialog(this);
        }
        mProgress.setMessage(message);
        // The back key can cancel the dialog, but a touch outside it cannot.
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
        mProgress.show();
    }

    @Override
    public void dismissLoading() {
        // Exceptions thrown while dismissing are swallowed, and the finally block always clears
        // mProgress so that a stale dialog is never reused.
        try {
            if(mProgress != null && mProgress.isShowing())
                mProgress.dismiss();
        } catch (IllegalArgumentException ie) {
            /*
             * Handle or log or ignore
             */
        } catch (final Exception e) {
            /*
             * Handle or log or ignore
             */
        } finally {
            mProgress = null;
        }
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void getFaceInfo(String loginFaceBean) {
        switch (faceState){
            case 0:
                setFaceInfo(loginFaceBean);
                break;
            case 1:
                setFaceInfo(loginFaceBean);
                break;
            case 2:
                JSONObject jsonObject = JsonUtils.getJsonObject(loginFaceBean);
                String errorCode = JsonUtils.getString(jsonObject,"errorCode");
                String errorMessage = JsonUtils.getString(jsonObject,"errorMessage");
                ToastUtil.showToast(LoginActivity.this,errorMessage);
                faceState=0;
                break;
            default:break;
        }

    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showLongToast(LoginActivity.this,errmsg);
    }

    @Override
    public void login(String json) {
        try{
            JSONObject jsonObject = new JSONObject(json);
            // The analytics sign-in runs for every reply that parses, before errorCode is checked.
            MobclickAgent.onProfileSignIn(username);
            // getString throws JSONException when errorCode is missing, which leads to the generic
            // failure toast below.
            String errorCode = jsonObject.getString("errorCode");
            if (errorCode.equals("0000")) {
                SPUtil.putString(LoginActivity.this, "UserName", username);
                SPUtil.putString(LoginActivity.this, "password", Base64Util.makeUidToBase64(mPassword));
                AppSetting.getInstance().setAutoLogin(true,null);
                //登陆成功后跳转
                SPUtil.putString(LoginActivity.this,"loginFlag","0");
                String userAlias = username+ JPushInterface.getRegistrationID(LoginActivity.this);
                AppSetting.getInstance().setUserAlias(userAlias);
                // The alias registered with JPush is username plus registration ID, as in onClick;
                // the callback only logs the result.
                JPushInterface.setAlias(LoginActivity.this, userAlias, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        Log.w("registId", "手机IMEI:" + s + "I:" + i + "set:");
                    }
                });
                // The same reply is parsed again with fastjson into a UserBean, which supplies the
                // user name, token and user code stored next.
                UserBean bean = com.alibaba.fastjson.JSONObject.parseObject(json, UserBean.class);
                AppSetting.getInstance().setUsername(bean.getUsername());
                AppSetting.getInstance().setLogin(true,bean);
                AppSetting.getInstance().setUserLoginTime(CalendarUtil.formatDate3());
                AppSetting.getInstance().setToken(bean.getToken());
                K9AppSetting.getInstance().setUsername(bean.getUsername());
                // The mail settings receive the same Base64 form of the password that SPUtil
                // holds.
                K9AppSetting.getInstance().setEmailPassword(Base64Util.makeUidToBase64(mPassword));
                // Records the login way as "0" for this user code, matching loginFlag.
                mPresenter.getRecordLoginWay(bean.getUsercode(),"0");
                Intent intent = new Intent(this, TabMainActivity.class);
                startActivity(intent);
                // finish() removes this screen, so pressing back on the main tabs does not return
                // here.
                finish();
            } else if (errorCode.equals("9001")) {
                ToastUtil.showToast(LoginActivity.this,jsonObject.getString("errorMessage"));
            } else {
                ToastUtil.showToast(LoginActivity.this,"账号或密码错误!");
            }

        } catch (JSONException e) {
            ToastUtil.showToast(LoginActivity.this,"登录失败，请稍后重试");
        }

    }

    @Override
    public void validPwdResult(boolean isSuccess) {
        if(isSuccess){
            switch (faceState){
                case 1:
                    // After the register offer (faceState 1), a flow is chosen the same way as in
                    // setFaceInfo but with state 2, so the capture goes to getFaceRegister. For
                    // example, liveCount 0 with isServerDet "true" runs startBestFace(2).
                    if(liveCount>0){
                        if(isServerDet.equals("true")){
                            startLive(2);
                        } else if(isServerDet.equals("false")){
                            startLiveFront(2);
                        }
                    }else{
                        if(isServerDet.equals("true")){
                            startBestFace(2);
                        } else if(isServerDet.equals("false")){
                            startBestFaceFront(2);
                        }
                    }
                    break;
                case 2:
                    // After the enable offer (faceState 2), face info is requested again by
                    // usercode with "0"; its reply goes through getFaceInfo(String) case 2.
                    mPresenter.getFaceInfo(usercode,"0");
                    break;
                default:break;
            }
        }
    }

    @Override
    public void getFaceCheck(String json) {
        try{
            // The username is saved before the reply is parsed, so it is kept even when the reply
            // is an error or not valid JSON.
            SPUtil.putString(LoginActivity.this, "UserName", username);
            JSONObject jsonObject = new JSONObject(json);
            MobclickAgent.onProfileSignIn(username);
            String errorCode = jsonObject.getString("errorCode");
            if (errorCode.equals("0000")) {
                AppSetting.getInstance().setAutoLogin(true,null);
                //登陆成功后跳转
                SPUtil.putString(LoginActivity.this,"loginFlag","1");
                String userAlias = username+ JPushInterface.getRegistrationID(LoginActivity.this);
                AppSetting.getInstance().setUserAlias(userAlias);
                JPushInterface.setAlias(LoginActivity.this, userAlias, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        Log.w("registId", "手机IMEI:" + s);
                    }
                });
                UserBean bean = com.alibaba.fastjson.JSONObject.parseObject(json, UserBean.class);
                mPresenter.getRecordLoginWay(bean.getUsercode(),"1");
                // The remark field is passed through AES_Login.aesDecrypt. When the result is
                // non-empty it is read as CALoginInfo, and its password is stored in Base64 form
                // in SPUtil and in the mail settings. With that saved password, initView can
                // prefill the username on the next start.
                if(!TextUtils.isEmpty(AES_Login.aesDecrypt(bean.getRemark()))){
                    CALoginInfo caLoginInfo = JSON.parseObject(AES_Login.aesDecrypt(bean.getRemark()), CALoginInfo.class);
                    SPUtil.putString(LoginActivity.this, "password", Base64Util.makeUidToBase64(caLoginInfo.getPassword()));
                    K9AppSetting.getInstance().setEmailPassword(Base64Util.makeUidToBase64(caLoginInfo.getPassword()));
                }

                AppSetting.getInstance().setUsername(bean.getUsername());
                AppSetting.getInstance().setLogin(true,bean);
                AppSetting.getInstance().setUserLoginTime(CalendarUtil.formatDate3());
                AppSetting.getInstance().setToken(bean.getToken());
                K9AppSetting.getInstance().setUsername(bean.getUsername());
                Intent intent = new Intent(this, TabMainActivity.class);
                startActivity(intent);
                // Like the password path, this finishes the login screen after opening the main
                // tabs.
                finish();
            } else if (errorCode.equals("9001")) {
                ToastUtil.showToast(LoginActivity.this,jsonObject.getString("errorMessage"));
            } else {
                ToastUtil.showToast(LoginActivity.this,"人脸识别登录错误!");
            }

        } catch (JSONException e) {
            ToastUtil.showToast(LoginActivity.this,"人脸识别登录错误!");
        }
    }

    /**
     * 后台检测+最佳人脸
     * @param state
     */
    private void startBestFace(int state) {
        Builder builder = new Builder();
        builder.setLicence(licence)
                .setFrontDetectCallback(new FrontDetectCallback() {
                    @Override
                    public void onLivenessSuccess(byte[] bestface, String bestInfo, byte[] nextface, String nextInfo, byte[] clipedBestface) {
                        if (bestface != null && bestInfo != null
                                && !TextUtils.isEmpty(bestInfo)
                                && nextface != null && nextInfo != null
                                && !TextUtils.isEmpty(nextInfo)) {
                            String imgBestBase64 = cn.cloudwalk.libproject.util.Base64Util.encode(bestface);
                            String imgNextBase64 = cn.cloudwalk.libproject.util.Base64Util.encode(nextface);
                            // Builds "<best base64>,<bestInfo>_<next base64>,<nextInfo>"; for
                            // example, parts A, i1, B and i2 give "A,i1_B,i2".
                            String faceInfo = imgBestBase64 + "," + bestInfo + "_" + imgNextBase64 + "," + nextInfo;
                            //调用接口
                            HttpManager.cwFaceSerLivess(faceserver, faceappid, faceappser, faceInfo,
                                    new HttpManager.DataCallBack() {
                                        @Override
                                        public void requestSucess(JSONObject jb) {
                                            // optInt returns 0 when extInfo is missing. The value
                                            // is shown through setFaceLiveResult, and the file is
                                            // then written and sent according to state, whatever
                                            // extInfo holds.
                                            int extInfo = jb.optInt("extInfo");
                                            builder.setFaceLiveResult(LoginActivity.this, 10, extInfo);
                                            File file=  getFaceInfo(bestface, bestInfo, nextface, nextInfo, clipedBestface);
                                            if(file==null){
                                                return;
                                            }
                                            if(state==0){
                                                mPresenter.getFaceCheck(faceUserName,usercode,file,"0");
                                            }else if(state == 2){
                                                mPresenter.getFaceRegister(faceUserName,usercode,file,"0");
                                            }
                                        }

                                        @Override
                                        public void requestFailure(String errorMsg) {
                                            // A failed request shows setFaceLiveResult(9, 9), and
                                            // nothing is saved or sent.
                                            builder.setFaceLiveResult(LoginActivity.this, 9, 9);
                                        }
                                    });
                        } else {
                            // 动画显示失败
                            builder.setFaceLiveResult(LoginActivity.this, 9, 9);
                        }
                    }

                    @Override
                    public void onLivenessFail(int code) {
                        ToastUtil.showToast(LoginActivity.this, FaceCodeUtil.getCodeMessage(code));

                    }

                    @Override
                    public void onLivenessCancel() {
                        // 活检取消

                    }
                })
                .setBestFaceDelay(3000)
                .isResultPage(false)
                //是否服务器活体检测
                .isServerLive(true)
                //是否是前端设备
                .isFrontHack(false)
                .setPlaySound(false)
                .startActivity(LoginActivity.this, LiveActivity.class);

    }

    /**
     * 前端检测+最佳人脸
     * @param state
     */
    private void startBestFaceFront(final int state) {
        // On-device best-face flow with no server call; on success it follows the same path as
        // startLiveFront, checking for state 0 and registering for state 2.
        Builder builder = new Builder();
        builder.setLicence(licence)
                //设置FrontDetectCallback监听
                .setFrontDetectCallback(new FrontDetectCallback() {
                    @Override
                    public void onLivenessSuccess(byte[] bestface, String bestInfo, byte[] nextface, String nextInfo, byte[] clipedBestface) {

                        if (bestface != null && bestInfo != null
                                && !TextUtils.isEmpty(bestInfo)
                                && nextface != null && nextInfo != null
                                && !TextUtils.isEmpty(nextInfo)) {
                            // 动画显示成功
                            builder.setFaceResult(LoginActivity.this, 5, 0.0, "", "");
                            //获取活检临时存储文件
                           File file=  getFaceInfo(bestface, bestInfo, nextface, nextInfo, clipedBestface);
                            if(file==null){
                                return;
                            }
                            if(state==0){
                                mPresenter.getFaceCheck(faceUserName,usercode,file,"0");
                            }else if(state == 2){
                                mPresenter.getFaceRegister(faceUserName,usercode,file,"0");
                            }

                        } else {
                            // 动画显示失败
                            builder.setFaceResult(LoginActivity.this, 6, 0.0, "", "");
                        }

                    }

                    @Override
                    public void onLivenessFail(int code) {
                        // 活检失败
                        ToastUtil.showToast(LoginActivity.this, FaceCodeUtil.getCodeMessage(code));

                    }

                    @Override
                    public void onLivenessCancel() {
                        // 活检取消

                    }
                })
                .setBestFaceDelay(3000)
                .isResultPage(false)
                //是否服务器活体检测
                .isServerLive(false)
                //是否是前端设备
                .isFrontHack(true)
                .setPlaySound(false)
                .startActivity(LoginActivity.this, LiveActivity.class);

    }



    /**
     * Parses the settings reply, fills the face fields, and then acts on its face state.
     */
    private void setFaceInfo(String loginFaceBean){
        mLoginFaceBean = com.alibaba.fastjson.JSONObject.parseObject(loginFaceBean,LoginFaceBean.class);
        //执行活体检测
        liveList = mLoginFaceBean.getData().getLiveList();
        isServerDet = mLoginFaceBean.getData().getIsServerDet();
        faceserver = mLoginFaceBean.getData().getFaceserver();
        faceappid = mLoginFaceBean.getData().getFaceappid();
        faceappser = mLoginFaceBean.getData().getFaceappser();
        usercode = mLoginFaceBean.getData().getUserCode();
        faceUserName = mLoginFaceBean.getData().getUserName();
        licence = mLoginFaceBean.getData().getLicence();
        // Integer.parseInt throws NumberFormatException for non-numeric text, so "3" becomes 3 but
        // an empty liveCount or liveTime stops the method here.
        liveCount = Integer.parseInt(mLoginFaceBean.getData().getLiveCount());
        liveTime = Integer.parseInt(mLoginFaceBean.getData().getLiveTime());
        // Face state "0" means face login is set up, so a detection flow starts with state 0 to
        // log in.
        if(mLoginFaceBean.getData().getFaceState().equals("0")){
            //人脸识别登录
            if(liveCount>0){
                // "true" selects the server-checked flows and "false" the on-device ones; any
                // other value starts no flow.
                if(isServerDet.equals("true")){
                    startLive(0);
                }else if(isServerDet.equals("false")){
                    startLiveFront(0);
                }
            }else{
                if(isServerDet.equals("true")){
                    startBestFace(0);
                }else if(isServerDet.equals("false")){
                    startBestFaceFront(0);
                }
            }

        }else if(mLoginFaceBean.getData().getFaceState().equals("1")){
            //是否启用提示框
            CommonDialog.showConfirmDialog(LoginActivity.this, "取消", "确定", "您尚未启用人脸识别功能，是否开启此功能？", new CommonDialog.DialogClickListener() {
                @Override
                public void setConfirm() {
                    CommonDialog.editPasswordDialog(LoginActivity.this, "取消", "确定", "", false, new CommonDialog.PasswordDialogClickListener() {
                        @Override
                        public void setConfirm(String password) {
                            faceState=2;
                            mPresenter.validatePwd(et_login_username.getText().toString(),password);

                        }

                        @Override
                        public void setCancel() {

                        }
                    });

                }

                @Override
                public void setCancel() {

                }
            });


        }else {
            //提示注册人脸
            CommonDialog.showConfirmDialog(LoginActivity.this, "取消", "确定", "尚未注册人脸识别\n是否进行注册", new CommonDialog.DialogClickListener() {
                @Override
                public void setConfirm() {
                    CommonDialog.editPasswordDialog(LoginActivity.this, "取消", "确定", "", false, new CommonDialog.PasswordDialogClickListener() {
                        @Override
                        public void setConfirm(String password) {
                            faceState=1;
                            mPresenter.validatePwd(et_login_username.getText().toString(),password);

                        }

                        @Override
                        public void setCancel() {

                        }
                    });
                }

                @Override
                public void setCancel() {

                }
            });
        }
    }

}
