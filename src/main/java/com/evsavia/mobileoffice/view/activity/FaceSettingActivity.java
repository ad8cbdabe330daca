/*
 * Runs the face-login settings screen: the user can register a face, reset it, try a face check,
 * and turn face login on or off. On start it asks the presenter for face configuration with
 * markFlag 2, and the view callback getFaceInfo(String) copies the parsed values into fields and
 * sets isRegist and isOpen before changeButtonState redraws the rows. Actions that change the
 * account go through a password dialog: faceState records the action (1 register, 2 enable, 3
 * reset) and validPwdResult dispatches on it. Capture uses one of four start methods, chosen by
 * liveCount > 0 and by isServerDet being "true" or "false". Each start method launches
 * LiveActivity through a Builder; the captured frames are saved by getFaceInfo(bytes) and sent to
 * the presenter's check, register or update call, chosen by a state of 1, 2 or 3. markFlag is
 * shared state that tells the getFaceInfo callback which response shape to parse.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.cloudwalk.libproject.Builder;
import cn.cloudwalk.libproject.callback.FrontDetectCallback;
import cn.cloudwalk.libproject.net.HttpManager;
import cn.cloudwalk.libproject.util.Base64Util;
import cn.cloudwalk.libproject.util.FileUtil;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.modle.LoginFaceBean;
import com.evsavia.mobileoffice.modle.LoginFaceStatusBean;
import com.evsavia.mobileoffice.old.activity.LiveActivity;
import com.evsavia.mobileoffice.presenter.FaceSettingPresenter;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.FaceCodeUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IFaceSettingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The presenter reports every network result back through the IFaceSettingView methods implemented
 * here, so all outcomes of the flows launched below arrive as callbacks on this activity.
 */
public class FaceSettingActivity extends BasicActivity implements IFaceSettingView {

    /**
     * 人脸账号登录
     * 0——开启；1——关闭
     */
    private boolean isOpen;

    /**
     * 标识密码验证后要进行的操作
     * 1——注册人脸;2——开启人脸登录;3——重置人脸
     */
    private int faceState;

    /**
     * 判断是否注册人脸
     */
    private boolean isRegist;

    /**
     * 是否是进入到体验的流程，true-- 体验人脸 ; false--不体验
     */
    private boolean isTry;

    /**
     * 活体检测的条件
     */
    int liveCount;

    /**
     * 活体检测的时间
     */
    int liveTime;

    /**
     * UI
     **/

    private ImageButton mTitleLeftIBtn;

    /**
     * Its checked state is set only in changeButtonState and validPwdResult; taps are handled by
     * the listener on ll_switch_face.
     */
    private Switch sw_face_login;
    private TextView tv_reset_face_login;
    private TextView tv_experience_face_login;
    private ImageView iv_reset_face_login;
    private ImageView iv_experience_face_login;

    /**
     * The reset and experience rows are enabled only when registered and open; when the user is
     * not registered, changeButtonState leaves them as the layout defines them.
     */
    private LinearLayout ll_reset_face_login;
    private LinearLayout ll_experience_face_login;
    private LinearLayout ll_switch_face;

    /**
     * Created in initData; every request on this screen goes through it and comes back via the
     * view callbacks.
     */
    private FaceSettingPresenter mPresenter;

    /**
     * 如果为true的话用服务端的人脸检测，反之用前端的人脸检测
     */
    private String isServerDet;
    /**
     * 人脸检测服务器地址
     */
    private String faceserver;
    /**
     * 人脸检测AppID
     */
    private String faceappid;
    /**
     * 人脸检测AppKey
     */
    private String faceappser;
    /**
     * 用工号进行注册人脸
     */
    private String usercode;
    /**
     * 人脸检测使用的用户名
     */
    private String faceUserName;

    /**
     * 活体检测库需要的LicenceStr
     */
    String licence;

    /**
     * Holds the last successful basic-data response; the fields above are copied out of it in
     * getFaceInfo(String).
     */
    private LoginFaceBean mLoginFaceBean;

    /**
     * 活体检测的集合
     */
    private ArrayList<Integer> liveList = new ArrayList<Integer>();

    /**
     * Shared instance used by startLive, so that getCheckLiveness can later report the server
     * liveness result to the same Builder that launched the capture; the other start methods use
     * local Builders that shadow this field.
     */
    private final Builder builder = new Builder();

    /**
     * Set by each getFaceInfo(bytes) call and passed to setPublicFilePath at launch, so a launch
     * uses the directory from the previous capture, or null before the first one.
     */
    private String publicFilePath;

    /**
     * 标识请求类型：0——开启人脸登录；1——关闭人脸登录；2——获取人脸基础数据
     */
    private int markFlag = 2;

    SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");

    /**
     * Static entry point that opens this screen from any Context.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FaceSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_face_setting;
    }

    /**
     * Assigns mTitleLeftIBtn, which initClickListener dereferences, so this must run before the
     * listeners are set.
     */
    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        TextView titleTV = (TextView) findView(R.id.title_center_tv);
        titleTV.setText("人脸识别设置");
    }

    /**
     * Binds the widgets that changeButtonState and the click handlers read.
     */
    @Override
    protected void initViews() {
        sw_face_login = (Switch) findView(R.id.sw_face_login);
        tv_reset_face_login = (TextView) findView(R.id.tv_reset_face_login);
        tv_experience_face_login = (TextView) findView(R.id.tv_experience_face_login);
        iv_reset_face_login = (ImageView) findView(R.id.iv_reset_face_login);
        iv_experience_face_login = (ImageView) findView(R.id.iv_experience_face_login);
        ll_reset_face_login = (LinearLayout) findView(R.id.ll_reset_face_login);
        ll_experience_face_login = (LinearLayout) findView(R.id.ll_experience_face_login);
        ll_switch_face = (LinearLayout) findView(R.id.ll_switch_face);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaceSettingActivity.this.finish();
            }
        });

        // Switch-row tap: isTry is cleared so that a successful face check goes on to send the
        // close request. Registered and open leads to a face check (state 1), after which
        // getFaceCheck sends markFlag 1. Registered and closed leads to the password dialog with
        // faceState 2. Not registered leads to the registration prompt.
        ll_switch_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTry = false;
                if (isRegist) {
                    if (isOpen) {
                        // liveCount > 0 selects action-based liveness, otherwise a single
                        // best-face capture; isServerDet selects server or on-device checking, and
                        // any value other than "true" or "false" starts nothing.
                        if (liveCount > 0) { // 活体检测
                            if (isServerDet.equals("true")) { // 服务端活体检测
                                startLive(1);
                            } else if (isServerDet.equals("false")) { // 前端活体检测
                                startLiveFront(1);
                            }
                        } else {
                            if (isServerDet.equals("true")) { // 服务端有源照片检测
                                startBestFace(1);
                            } else if (isServerDet.equals("false")) { // 前端有源照片检测
                                startBestFaceFront(1);
                            }
                        }
                    } else {
                        // Enabling face login needs only the password, with no face capture.
                        CommonDialog.editPasswordDialog(FaceSettingActivity.this, "取消",
                                "确定", "如果忘记原密码，请退出登录，点击“忘记密码”，重新设置新密码。", true, new CommonDialog.PasswordDialogClickListener() {
                            @Override
                            public void setConfirm(String password) {
                                // Recorded before validPwd so that validPwdResult knows to send
                                // the enable request.
                                faceState = 2;
                                Display mDisplay = getWindowManager().getDefaultDisplay();
                                Point mPoint = new Point();
                                mDisplay.getSize(mPoint);
                                int width = mPoint.x;
                                int height = mPoint.y;
                                try {
                                    // Validation uses the login username, while the face requests
                                    // use usercode and faceUserName from the server data.
                                    mPresenter.validPwd(AppSetting.getInstance()
                                            .getUserbean().getUsername(), password);
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void setCancel() {

                            }
                        });
                    }
                } else {
                    showUnregistDialog();
                }
            }
        });

        // Reset always asks for the password first; faceState 3 makes validPwdResult start a
        // capture whose result goes to getFaceUpdate.
        ll_reset_face_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.editPasswordDialog(FaceSettingActivity.this, "取消",
                        "确定", "如果忘记原密码，请退出登录，点击“忘记密码”，重新设置新密码。", true, new CommonDialog.PasswordDialogClickListener() {
                    @Override
                    public void setConfirm(String password) {
                        faceState = 3;
                        Display mDisplay = getWindowManager().getDefaultDisplay();
                        Point mPoint = new Point();
                        mDisplay.getSize(mPoint);
                        int width = mPoint.x;
                        int height = mPoint.y;
                        try {
                            mPresenter.validPwd(AppSetting.getInstance().getUserbean().getUsername(),
                                    password);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void setCancel() {

                    }
                });
            }
        });

        // Experience row: isTry is set so that a successful check only shows a toast and then
        // clears the flag, leaving the login switch unchanged. It uses the same state 1 check as
        // disabling.
        ll_experience_face_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTry = true;
                if (liveCount > 0) { // 活体检测
                    // The constant-first equals means a null isServerDet, before the configuration
                    // arrives, simply starts nothing.
                    if ("true".equals(isServerDet)) { // 服务端活体检测
                        startLive(1);
                    } else if ("false".equals(isServerDet)) { // 前端活体检测
                        startLiveFront(1);
                    }
                } else {
                    if ("true".equals(isServerDet)) { // 服务端有源照片检测
                        startBestFace(1);
                    } else if ("false".equals(isServerDet)) { // 前端有源照片检测
                        startBestFaceFront(1);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // markFlag must be 2 before the request, because the callback uses it to parse the reply
        // as basic face data.
        mPresenter = new FaceSettingPresenter(this);
        markFlag = 2;
        mPresenter.getFaceInfo(AppSetting.getInstance().getUserbean().getUsercode(), String.valueOf(markFlag));
    }

    /**
     * 弹出“未注册人脸”对话框
     */
    private void showUnregistDialog() {
        // Confirming opens the password dialog; a correct password with faceState 1 leads to a
        // registration capture (state 2).
        CommonDialog.showConfirmDialog(this, "取消", "确定", "尚未注册人脸识别\n请先进行注册",
                new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        CommonDialog.editPasswordDialog(FaceSettingActivity.this, "取消",
                                "确定", "如果忘记原密码，请退出登录，点击“忘记密码”，重新设置新密码。", true, new CommonDialog.PasswordDialogClickListener() {
                            @Override
                            public void setConfirm(String password) {
                                faceState = 1;
                                Display mDisplay = getWindowManager().getDefaultDisplay();
                                Point mPoint = new Point();
                                mDisplay.getSize(mPoint);
                                int width = mPoint.x;
                                int height = mPoint.y;
                                try {
                                    mPresenter.validPwd(AppSetting.getInstance().getUserbean().getUsername(),
                                            password);
                                } catch (Exception e) {

                                }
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

    /**
     * 启动前端活体检测
     */
    private void startLiveFront(final int state) {
        // Uses a local Builder, captured by the callback, so that setFaceResult reports to the
        // instance that started this capture.
        final Builder builder = new Builder();
        // On-device liveness: front checking on, server checking off, no result page, sound off;
        // the actions, their count and the time limit come from the server configuration loaded in
        // getFaceInfo(String).
        builder.setLicence(licence)
                .setFrontDetectCallback(new FrontDetectCallback() {
                    @Override
                    public void onLivenessSuccess(byte[] bestface, String bestInfo, byte[] nextface, String nextInfo, byte[] clipedBestface) {
                        // Both frames and both info strings must be present. Otherwise the builder
                        // is told 6 and nothing is sent; on the accepted path it is told 5 before
                        // the upload.
                        if (bestface != null && !TextUtils.isEmpty(bestInfo) && bestInfo != null && nextface != null && nextInfo != null && !TextUtils.isEmpty(nextInfo)) {
                            builder.setFaceResult(FaceSettingActivity.this, 5, 0, "", "");
                            // The returned file holds the clipped best face. A null return means
                            // the write failed, and the flow ends with no request.
                            File file = getFaceInfo(bestface, bestInfo, nextface, nextInfo, clipedBestface);
                            if (file == null) {
                                return;
                            }
                            // state selects the request: 1 verify, 2 register, 3 update; each
                            // passes "0" as the final argument.
                            if (state == 1) {   // 人脸验证
                                mPresenter.getFaceCheck(faceUserName, usercode, file, "0");
                            } else if (state == 2) { // 人脸注册
                                mPresenter.getFaceRegister(faceUserName, usercode, file, "0");
                            } else if (state == 3) { // 人脸重置
                                mPresenter.getFaceUpdate(faceUserName, usercode, file, "0");
                            }
                        } else {
                            builder.setFaceResult(FaceSettingActivity.this, 6, 0, "", "");
                        }
                    }

                    @Override
                    public void onLivenessFail(int i) {
                        // A library failure code is turned into user text by FaceCodeUtil and
                        // shown as a toast.
                        ToastUtil.showToast(FaceSettingActivity.this, FaceCodeUtil.getCodeMessage(i));
                    }

                    @Override
                    public void onLivenessCancel() {

                    }

                }).isFrontHack(true) /* 是否开启前端活体检测 */
                .isServerLive(false) /* 是否开启服务端活体检测 */
                .isResultPage(false)
                .setPublicFilePath(publicFilePath)
                .setPlaySound(false)
                .setLives(liveList, liveCount, true, false, Builder.liveLevel)
                .setLiveTime(liveTime)
                .startActivity(FaceSettingActivity.this, LiveActivity.class);

    }

    /**
     * 保存图片信息并且刷新相册
     */
    private File getFaceInfo(byte[] bestface, String bestInfo, byte[] nextface, String nextInfo, byte[] clipedBestface) {
        // Builds a path of two fixed folders under the app's private files directory and creates
        // it; the same directory is used for every capture.
        StringBuilder stringBuilder = new StringBuilder(getFilesDir().getAbsolutePath());
        stringBuilder.append(File.separator);
        stringBuilder.append("cloudwalk");
        stringBuilder.append(File.separator);
        stringBuilder.append("live");
        publicFilePath = stringBuilder.toString();
        FileUtil.mkDir(publicFilePath);
        // Also stored in the static Builder field, so code that reads it statically sees the same
        // directory.
        Builder.publicFilePath = publicFilePath;

        // 收集需要插入到系统图库的文件
        ArrayList<String> imgToScanList = new ArrayList<>();
        // A frame is queued for media scanning only if its byte array is non-empty and a file with
        // the fixed name already exists on disk; for example, a non-empty bestface with
        // bestface.jpeg present adds that one path.
        if (bestface != null && bestface.length > 0) {

            String bestFaceImgName = "bestface.jpeg";
            if (new File(publicFilePath + File.separator + bestFaceImgName).exists()) {
                imgToScanList.add(publicFilePath + File.separator + bestFaceImgName);
            }

            if (!TextUtils.isEmpty(bestInfo)) {
            }
        }

        if (nextface != null && nextface.length > 0) {
            String nextFaceImgName = "nextface.jpeg";
            if (new File(publicFilePath + File.separator + nextFaceImgName).exists()) {
                imgToScanList.add(publicFilePath + File.separator + nextFaceImgName);
            }
        }

        if (clipedBestface != null && clipedBestface.length > 0) {
            String clipedBestFaceImgName = "clipedbestface.jpeg";
            if (new File(publicFilePath + File.separator + clipedBestFaceImgName).exists()) {
                imgToScanList.add(publicFilePath + File.separator + clipedBestFaceImgName);
            }
        }

        // 插入到系统图库
        if (!imgToScanList.isEmpty()) {
            String[] imgToScanFiles = new String[imgToScanList.size()];
            for (int i = 0; i < imgToScanList.size(); i++) {
                File img = new File(imgToScanList.get(i));
                String imgPath = img.getAbsolutePath();
                imgToScanFiles[i] = imgPath;
            }
            MediaScannerConnection.scanFile(FaceSettingActivity.this,
                    imgToScanFiles,
                    null,
                    null);
        }

        // Writes the clipped best face to a fixed name, replacing the previous capture. If
        // clipedBestface is null, the file is opened, left empty and still returned.
        File file = new File(publicFilePath + File.separator + "clipedbestface.jpeg");
        FileOutputStream fileW = null;
        try {//保存最优帧抠图到本地
            fileW = new FileOutputStream(file.getCanonicalPath());
            if (clipedBestface != null) {
                fileW.write(clipedBestface);
            }
        } catch (IOException e) {
            // Callers treat null as a failed capture and stop.
            return null;
        } finally {
            // Closes the stream on every path; a failure while closing is ignored and the file is
            // still returned.
            if (fileW != null) {
                try {
                    fileW.close();
                } catch (IOException e) {
                }
            }
        }
        return file;
    }

    /**
     * Messages from the presenter and local results are both shown as toasts.
     */
    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        // Loading display is delegated to BasicActivity's progress helpers.
        showProcess(message);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    /**
     * 切换UI显示
     */
    private void changeButtonState() {
        // Three states: registered and open gives the switch on, dark text and enabled rows;
        // registered and closed gives the switch off, grey text and disabled rows; unregistered
        // only sets the switch off.
        if (isRegist) {
            if (isOpen) {
                sw_face_login.setChecked(true);
                tv_reset_face_login.setTextColor(FaceSettingActivity.this.getResources().getColor(R.color.black_373737));
                tv_experience_face_login.setTextColor(FaceSettingActivity.this.getResources().getColor(R.color.black_373737));
                ll_reset_face_login.setFocusable(true);
                ll_reset_face_login.setEnabled(true);
                ll_experience_face_login.setFocusable(true);
                ll_experience_face_login.setEnabled(true);
            } else {
                sw_face_login.setChecked(false);
                tv_reset_face_login.setTextColor(FaceSettingActivity.this.getResources().getColor(R.color.e2e2e2));
                tv_experience_face_login.setTextColor(FaceSettingActivity.this.getResources().getColor(R.color.e2e2e2));
                ll_reset_face_login.setFocusable(false);
                ll_reset_face_login.setEnabled(false);
                ll_experience_face_login.setFocusable(false);
                ll_experience_face_login.setEnabled(false);
            }
        } else {
            sw_face_login.setChecked(false);
        }
    }

    /**
     * A markFlag other than 2 means this reply answers an open (0) or close (1) request and is
     * parsed as a status bean; 2 means it carries the basic face configuration.
     */
    @Override
    public void getFaceInfo(String loginFaceBean) {
        if (markFlag != 2) {
            LoginFaceStatusBean loginFaceStatusBean = JSON.parseObject(loginFaceBean, LoginFaceStatusBean.class);
            // "0000" is the success code for every response handled on this screen.
            if (loginFaceStatusBean.getErrorCode().equals("0000")) {
                // Uses the flag returned by the server rather than the one sent: "0" means open,
                // anything else closed.
                isOpen = loginFaceStatusBean.getData().getMarkFlag().equals("0");
                showHintMsg("人脸开关设置成功！");
            } else {
                showHintMsg("人脸开关设置失败！");
            }
        } else {
            mLoginFaceBean = JSON.parseObject(loginFaceBean, LoginFaceBean.class);
            if (mLoginFaceBean.getErrorCode().equals("0000")) {
                // Replaces the action list that the live-capture methods pass to setLives.
                liveList = mLoginFaceBean.getData().getLiveList();
                isServerDet = mLoginFaceBean.getData().getIsServerDet();
                faceserver = mLoginFaceBean.getData().getFaceserver();
                faceappid = mLoginFaceBean.getData().getFaceappid();
                faceappser = mLoginFaceBean.getData().getFaceappser();
                usercode = mLoginFaceBean.getData().getUserCode();
                faceUserName = mLoginFaceBean.getData().getUserName();

                licence = mLoginFaceBean.getData().getLicence();
                // Integer.parseInt throws NumberFormatException if liveCount or liveTime is not a
                // decimal integer string.
                liveCount = Integer.parseInt(mLoginFaceBean.getData().getLiveCount());
                liveTime = Integer.parseInt(mLoginFaceBean.getData().getLiveTime());

                // 获取上一次人脸注册的状态是否为空 ， 筛选isRegist
                if (TextUtils.isEmpty(mLoginFaceBean.getData().getFaceState())) {
                    isRegist = false;
                } else {
                    isRegist = true;
                    isOpen = mLoginFaceBean.getData().getFaceState().equals("0");
                }
            } else {
                showHintMsg("人脸基础数据获取失败！");
            }
        }
        // Runs after every branch, including failures, so the UI matches the current flags.
        changeButtonState();
    }

    @Override
    public void getFaceUpdate(String errorCode, String errorMessage) {
        // Only a toast is shown; a reset does not change isRegist or isOpen, so no refresh
        // follows.
        if (errorCode.equals("0000")) {
            ToastUtil.showToast(this, "人脸识别重置成功");
        } else {
            ToastUtil.showToast(this, "当前操作失败，请稍后重试");
        }
    }

    @Override
    public void getFaceCheck(String errorCode, String errorMessage) {
        // On success usercode is refreshed from AppSetting. In the normal flow a check is reached
        // only when face login is open, so markFlag 1 turns it off; in the experience flow isTry
        // is just reset to false.
        if (errorCode.equals("0000")) {
            usercode = AppSetting.getInstance().getUserbean().getUsercode();
            if (!isTry) {   // 不是体验人脸，走正常流程
                markFlag = 1;
                mPresenter.getFaceInfo(usercode, String.valueOf(markFlag));
            } else {
                isTry = !isTry;
            }
            ToastUtil.showToast(this, "人脸识别成功。");
        } else {
            ToastUtil.showToast(this, "人脸识别失败。");
        }
    }

    @Override
    public void getFaceRegister(String errorCode, String errorMessage) {
        // Fetches the basic data again so that isRegist becomes true from the server's faceState,
        // then shows the server's message.
        if (errorCode.equals("0000")) {
            markFlag = 2;
            mPresenter.getFaceInfo(AppSetting.getInstance().getUserbean()
                    .getUsercode(), "2");
            ToastUtil.showToast(FaceSettingActivity.this, errorMessage);
        } else {
            ToastUtil.showToast(this, "人脸注册信息有误，请重新注册");
        }
    }

    @Override
    public void validPwdResult(boolean isSuccess) {
        if (isSuccess) {
            // faceState was set by whichever password dialog was confirmed; a value of 0 (never
            // set) matches no case.
            switch (faceState) {
                case 1: // 注册人脸
                    if (liveCount > 0) { // 活体检测
                        if ("true".equals(isServerDet)) { // 服务端活体检测
                            startLive(2);
                        } else if ("false".equals(isServerDet)) { // 前端活体检测
                            startLiveFront(2);
                        }
                    } else {
                        if ("true".equals(isServerDet)) { // 服务端有源照片检测
                            startBestFace(2);
                        } else if ("false".equals(isServerDet)) { // 前端有源照片检测
                            startBestFaceFront(2);
                        }
                    }
                    break;
                case 2:
                    // The switch is checked at once. The reply to the markFlag 0 request sets
                    // isOpen, and changeButtonState brings the rows in line with the server.
                    sw_face_login.setChecked(true);
                    ToastUtil.showToast(FaceSettingActivity.this, "密码登录成功");
                    markFlag = 0;
                    usercode = AppSetting.getInstance().getUserbean().getUsercode();
                    mPresenter.getFaceInfo(usercode, String.valueOf(markFlag));
                    break;
                case 3:
                    if (liveCount > 0) { // 活体检测
                        if ("true".equals(isServerDet)) { // 服务端活体检测
                            startLive(3);
                        } else if ("false".equals(isServerDet)) { // 前端活体检测
                            startLiveFront(3);
                        }
                    } else {
                        if ("true".equals(isServerDet)) { // 服务端有源照片检测
                            startBestFace(3);
                        } else if ("false".equals(isServerDet)) { // 前端有源照片检测
                            startBestFaceFront(3);
                        }
                    }
                    break;
            }
        } else {
            // After a wrong password, the basic data is requested again so that changeButtonState
            // restores the switch to the server's state.
            markFlag = 2;
            mPresenter.getFaceInfo(usercode, "2");
            ToastUtil.showToast(FaceSettingActivity.this, "密码登录失败，请重新尝试");
        }
    }

    @Override
    public void getCheckLiveness(File livenessData, int state, String errorCode) {
        // Result of the server liveness request from startLive. "0000" tells the shared builder 10
        // with 1 and continues with the saved file according to state; anything else tells it 10
        // with 0 and stops.
        if (errorCode.equals("0000")) {
            builder.setFaceLiveResult(this, 10, 1);
            if (state == 1) {   // 人脸验证
                mPresenter.getFaceCheck(faceUserName, usercode, livenessData, "0");
            } else if (state == 2) { // 人脸注册
                mPresenter.getFaceRegister(faceUserName, usercode, livenessData, "0");
            } else if (state == 3) { // 人脸重置
                mPresenter.getFaceUpdate(faceUserName, usercode, livenessData, "0");
            }
        } else {
            builder.setFaceLiveResult(this, 10, 0);
        }
    }

    /**
     * 启动服务端识别无源图片
     */
    private void startBestFace(final int state) {
        // Server-side check of a single best face: the frames are posted directly through
        // HttpManager with the server address and app credentials from the configuration, and the
        // presenter is used only after the server accepts them.
        final Builder builder = new Builder();
        builder.setLicence(licence)
                .setFrontDetectCallback(new FrontDetectCallback() {
                    @Override
                    public void onLivenessSuccess(final byte[] bestface, String bestInfo, final byte[] nextface, String nextInfo, final byte[] clipedBestface) {
                        if (bestface != null && !TextUtils.isEmpty(bestInfo) && bestInfo != null && nextface != null && nextInfo != null && !TextUtils.isEmpty(nextInfo)) {
                            String imgBestBase64 = Base64Util.encode(bestface);
                            String imgNextBase64 = Base64Util.encode(nextface);
                            // Payload layout: bestBase64 + "," + bestInfo + "_" + nextBase64 + ","
                            // + nextInfo; for example "AAA,i1_BBB,i2".
                            String strFaceInfo = imgBestBase64 + "," + bestInfo + "_" + imgNextBase64 + "," + nextInfo;
                            HttpManager.cwFaceSerLivess(faceserver, faceappid, faceappser, strFaceInfo, new HttpManager.DataCallBack() {
                                @Override
                                public void requestFailure(String msg) {
                                    // A transport failure reports 9 and 9 to the builder, the same
                                    // as an incomplete capture.
                                    builder.setFaceLiveResult(FaceSettingActivity.this, 9, 9);
                                }

                                @Override
                                public void requestSucess(JSONObject jb) {
                                    // optInt gives 0 if extInfo is missing. The value is passed to
                                    // the builder, and only 1 lets the flow save the file and send
                                    // it on.
                                    int extInfo = jb.optInt("extInfo");
                                    builder.setFaceLiveResult(FaceSettingActivity.this, 10, extInfo);
                                    if (extInfo != 1) {
                                        return;
                                    }
                                    File file = getFaceInfo(bestface, bestInfo, nextface, nextInfo, clipedBestface);
                                    if (file == null) {
                                        return;
                                    }
                                    if (state == 1) {   // 人脸验证
                                        mPresenter.getFaceCheck(faceUserName, usercode, file, "0");
                                    } else if (state == 2) { // 人脸注册
                                        mPresenter.getFaceRegister(faceUserName, usercode, file, "0");
                                    } else if (state == 3) { // 人脸重置
                                        mPresenter.getFaceUpdate(faceUserName, usercode, file, "0");
                                    }
                                }
                            });
                        } else {
                            builder.setFaceLiveResult(FaceSettingActivity.this, 9, 9);
                        }
                    }

                    @Override
                    public void onLivenessFail(int i) {
                        ToastUtil.showToast(FaceSettingActivity.this, FaceCodeUtil.getCodeMessage(i));
                    }

                    @Override
                    public void onLivenessCancel() {
                    }

                })
                .setBestFaceDelay(3000)
                .isResultPage(false)
                .isServerLive(true) /* 是否开启服务端活体检测 */
                .isFrontHack(false) /* 是否开启前端活体检测 */
                .startActivity(FaceSettingActivity.this, LiveActivity.class);
    }

    /**
     * 启动前端识别无源图片
     */
    private void startBestFaceFront(final int state) {
        // On-device counterpart of startBestFace. The same capture settings are used with front
        // checking on and server checking off; no action list is set, so no action sequence is
        // configured, and a valid capture goes straight to the presenter.
        final Builder builder = new Builder();
        builder.setLicence(licence)
                .setFrontDetectCallback(new FrontDetectCallback() {
                    @Override
                    public void onLivenessSuccess(byte[] bestface, String bestInfo, byte[] nextface, String nextInfo, byte[] clipedBestface) {
                        if (bestface != null && !TextUtils.isEmpty(bestInfo) && bestInfo != null && nextface != null && nextInfo != null && !TextUtils.isEmpty(nextInfo)) {
                            builder.setFaceResult(FaceSettingActivity.this, 5, 0, "", "");
                            File file = getFaceInfo(bestface, bestInfo, nextface, nextInfo, clipedBestface);
                            if (file == null) {
                                return;
                            }
                            if (state == 1) {   // 人脸验证
                                mPresenter.getFaceCheck(faceUserName, usercode, file, "0");
                            } else if (state == 2) { // 人脸注册
                                mPresenter.getFaceRegister(faceUserName, usercode, file, "0");
                            } else if (state == 3) { // 人脸重置
                                mPresenter.getFaceUpdate(faceUserName, usercode, file, "0");
                            }
                        } else {
                            builder.setFaceResult(FaceSettingActivity.this, 6, 0, "", "");
                        }
                    }

                    @Override
                    public void onLivenessFail(int i) {
                        ToastUtil.showToast(FaceSettingActivity.this, FaceCodeUtil.getCodeMessage(i));
                    }

                    @Override
                    public void onLivenessCancel() {

                    }

                })
                .setBestFaceDelay(3000)
                .isResultPage(false)
                .isServerLive(false) /* 是否开启服务端活体检测 */
                .isFrontHack(true) /* 是否开启前端活体检测 */
                .startActivity(FaceSettingActivity.this, LiveActivity.class);

    }

    /**
     * 启动服务端活体检测
     */
    private void startLive(final int state) {
        // Uses the shared builder field, not a local one, because getCheckLiveness reports the
        // server verdict through that field after the presenter replies.
        builder.setLicence(licence)
                .setFrontDetectCallback(new FrontDetectCallback() {
                    @Override
                    public void onLivenessSuccess(byte[] bestface, String bestInfo, byte[] nextface, String nextInfo, byte[] clipedBestface) {
                        if (bestface != null && !TextUtils.isEmpty(bestInfo) && bestInfo != null && nextface != null && nextInfo != null && !TextUtils.isEmpty(nextInfo)) {
                            String imgBestBase64 = Base64Util.encode(bestface);
                            String imgNextBase64 = Base64Util.encode(nextface);
                            String strFaceInfo = imgBestBase64 + "," + bestInfo + "_" + imgNextBase64 + "," + nextInfo;
                            // The frames must be saved first, because the server liveness request
                            // uploads this file rather than the raw bytes.
                            File file = getFaceInfo(bestface, bestInfo, nextface, nextInfo, clipedBestface);
                            if (file == null) {
                                return;
                            }
                            // state is passed through the presenter and comes back in
                            // getCheckLiveness, which uses it to choose verify, register or
                            // update.
                            mPresenter.getCheckLiveness(usercode, file, "0", state);
                        } else {
                            builder.setFaceLiveResult(FaceSettingActivity.this, 9, 9);
                        }
                    }

                    @Override
                    public void onLivenessFail(int i) {
                        ToastUtil.showToast(FaceSettingActivity.this, FaceCodeUtil.getCodeMessage(i));
                    }

                    @Override
                    public void onLivenessCancel() {
                    }

                }).isServerLive(true) /* 是否开启服务端活体检测 */
                .isFrontHack(false) /* 是否开启前端活体检测 */
                .isResultPage(false)
                .setPublicFilePath(publicFilePath)
                .setPlaySound(false)
                .setLives(liveList, liveCount, true, false, Builder.liveLevel)
                .setLiveTime(liveTime)
                .startActivity(FaceSettingActivity.this, LiveActivity.class);

    }

}
