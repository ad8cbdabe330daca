/*
 * Runs the user's profile screen. The name comes from the cached user bean, and initData fetches
 * the avatar, signature, background image and three notification switches from the server. Tapping
 * the avatar or the background sets isSelecterHead and opens a confirm dialog. Confirming opens
 * the gallery picker, with a square crop for the avatar, and takeSuccess shows the scaled picture
 * at once and uploads it through saveMyBitmap, which reads the same flag. The signature is sent
 * when its field loses focus or the edit icon is tapped, and touching the outer area moves focus
 * off the field and hides the keyboard.
 */
package com.evsavia.mobileoffice.old.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.BottomPopupOption;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.GlobalEvent;
import com.evsavia.mobileoffice.network.APIClient;
import com.evsavia.mobileoffice.network.CallbackForRequest;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.BitmapUtils;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.util.FileUtil;
import com.evsavia.mobileoffice.util.SaveSlipState;
import com.evsavia.mobileoffice.util.Share2;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.AboutActivity;
import com.evsavia.mobileoffice.view.activity.FeedBackActivity;
import com.evsavia.mobileoffice.view.activity.SettingActivity;
import com.evsavia.mobileoffice.view.activity.basic.TakePhotoActivity;
import com.evsavia.mobileoffice.widget.GlideCircleTransform;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends TakePhotoActivity, which supplies getTakePhoto() and the takeSuccess, takeFail and
 * takeCancel callbacks that this class overrides to receive picked images.
 */
public class MineActivity extends TakePhotoActivity implements View.OnClickListener {
    private static final String Tag = "MineActivity";

    private LinearLayout module_setting, module_feedback, module_about, module_share, module_change, module_changeapi, module_exit;
    private TextView tvMyName;
    private EditText myMottoEt;
    private ImageView myEditIv;
    private FrameLayout fl_out_area;
    private ImageView mMineBackGroundImg, personalRoundIv;
    private String imgPath;
    private static final int HEAD_SELECT_IMG = 100;
    private static final int BACKGROUND_SELECT_IMG = 200;
    private static final int SHARE_SELECT_IMG = 300;
    private static final int CUT_OK = 101;
    /**
     * Chooses avatar or background in the dialog texts, the picker mode, the branch taken in
     * takeSuccess and the pictureType sent on upload. It is set before the dialog opens and must
     * still hold that value when the picker result returns.
     */
    private boolean isSelecterHead;
    private int code = 0;
    /**
     * Destination of the avatar crop; it is obtained once, when the activity instance is created.
     */
    private Uri cropImageUri = FileUtil.getUserHeadCorpImage();
    /**
     * Created only after a successful profile fetch, so it stays null if that request fails.
     */
    private SaveSlipState state;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initTitleBar() {
        TextView titleView = (TextView) findViewById(R.id.title_center_tv);
        titleView.setText("我的资料");
    }

    @Override
    protected void initViews() {
        fl_out_area = (FrameLayout) findViewById(R.id.fl_out_area);
        personalRoundIv = (ImageView) findViewById(R.id.personal_roundIv);
        personalRoundIv.setOnClickListener(this);
        module_setting = (LinearLayout) findViewById(R.id.module_setting);
        module_setting.setOnClickListener(this);
        module_feedback = (LinearLayout) findViewById(R.id.module_feedback);
        module_feedback.setOnClickListener(this);
        module_about = (LinearLayout) findViewById(R.id.module_about);
        module_about.setOnClickListener(this);
        module_share = (LinearLayout) findViewById(R.id.module_share);
        module_share.setOnClickListener(this);
        module_change = (LinearLayout) findViewById(R.id.module_change);
        module_change.setOnClickListener(this);
        module_exit = (LinearLayout) findViewById(R.id.module_exit);
        module_exit.setOnClickListener(this);

        mMineBackGroundImg = (ImageView) findViewById(R.id.iv_mine_background);
        mMineBackGroundImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = BACKGROUND_SELECT_IMG;
                // False makes the dialog show the background texts, makes the picker skip cropping
                // and gives the upload pictureType "2".
                isSelecterHead = false;
                showDeleteDialog("选择本地相册");
            }
        });

        tvMyName = (TextView) findViewById(R.id.tv_my_name);
        myMottoEt = (EditText) findViewById(R.id.my_mottoEt);
        myMottoEt.addTextChangedListener(textWatcher);
        // The signature is committed whenever the field loses focus with non-empty text, so an
        // emptied field is never sent from this listener.
        myMottoEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(myMottoEt.getText().toString())) {
                        commiTempSign(myMottoEt.getText().toString());
                    }
                }
            }
        });
        myEditIv = (ImageView) findViewById(R.id.my_editIv);
        myEditIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tempSign holds the last non-empty text the watcher saw, so it is empty only if
                // nothing has been typed or loaded yet.
                if (TextUtils.isEmpty(tempSign)) {
                    ToastUtil.showToast(MineActivity.this, "请输入个性签名。");
                } else {
                    // Focus must be read before clearFocus, because clearing it fires the focus
                    // listener above, which already sends non-empty text; this check keeps the
                    // same text from being sent twice.
                    boolean hadFocus = myMottoEt.hasFocus();
                    myMottoEt.clearFocus();
                    // Sends the field's current text, not tempSign, unless losing focus already sent it.
                    if (!hadFocus || TextUtils.isEmpty(myMottoEt.getText().toString())) {
                        commiTempSign(myMottoEt.getText().toString());
                    }
                }
            }
        });
        fl_out_area.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Making the outer frame focusable and giving it focus takes focus from the
                // signature field, which triggers its commit.
                fl_out_area.setFocusable(true);
                fl_out_area.setFocusableInTouchMode(true);
                fl_out_area.requestFocus();
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                imm.hideSoftInputFromWindow(fl_out_area.getWindowToken(), 0); //隐藏键盘
                // Returning false leaves the touch unconsumed, so it still reaches other handlers.
                return false;
            }
        });
    }


    /**
     * Sends the user's id, code and the given signature through savePersonalInfo, together with a
     * copy of the parameters ordered by Util.sortMapByValue. Success shows a toast; failure is
     * left to the base callback.
     */
    private void commiTempSign(String tempSign) {
        APIClient homeClient = new APIClient(this.getApplicationContext(), new CallbackForRequest() {
            @Override
            public void requestSuccess(String jSon) throws JSONException {
                super.requestSuccess(jSon);
                ToastUtil.showToast(MineActivity.this,"修改签名成功！");
            }

            @Override
            public void requestFailure(int statusCode, String errCode, String errorMessage) {
                super.requestFailure(statusCode, errCode, errorMessage);
            }
        });
        Map<String, String> map = new HashMap<>();
        //准备个人信息参数键值对
        map.put("params.userId", AppSetting.getInstance().getUserbean().getUserid());
        map.put("params.userCode", AppSetting.getInstance().getUserbean().getUsercode());
        map.put("params.personalizedSignature", tempSign);
        homeClient.savePersonalInfo(map, Util.sortMapByValue(map));
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {

        // When the bean has no name, the label keeps the text from the layout.
        if (AppSetting.getInstance().getUserbean().getName()!=null)
        tvMyName.setText(AppSetting.getInstance().getUserbean().getName());

        // Fetches the profile. On success, each field is read with getString, so a missing key
        // throws, and the catch resets both images to their defaults. Steps that ran before the
        // missing key stay applied.
        APIClient homeClient = new APIClient(this.getApplicationContext(), new CallbackForRequest() {
            @Override
            public void requestSuccess(String jSon) throws JSONException {
                super.requestSuccess(jSon);
                try {
                    JSONObject jsonObject = new JSONObject(jSon);
                    //头像
                    Glide.with(MineActivity.this.getApplicationContext())
                            .load("https://office.example/" + jsonObject.getString("avatarIcon"))
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.ic_address_default)
                            .transform(new GlideCircleTransform(MineActivity.this.getApplicationContext()))
                            .into(personalRoundIv);
                    //个性签名
                    myMottoEt.setHint("");
                    // Trimmed, so text with only spaces shows as empty, and the watcher then
                    // restores the hint.
                    myMottoEt.setText(jsonObject.getString("personalizedSignature").trim());
                    //背景图片
                    Glide.with(MineActivity.this.getApplicationContext())
                            .load("https://office.example/" + jsonObject.getString("backgroundImage"))
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.my_background)
                            .into(mMineBackGroundImg);
                    //保存开关设置
                    state = new SaveSlipState(MineActivity.this, "MessageActivityslipState");
                    // Each switch is stored as the inverse of the server flag: "1" is saved as
                    // false, and any other value, such as "0", is saved as true.
                    state.save("slipBtn1", !jsonObject.getString("newinfoNotice").equals("1"));
                    state.save("slipBtn2", !jsonObject.getString("infodetailsNotice").equals("1"));
                    state.save("slipBtn3", !jsonObject.getString("infodisturbNotice").equals("1"));

                } catch (JSONException e) {
                    personalRoundIv.setImageResource(R.mipmap.ic_address_default);
                    mMineBackGroundImg.setImageResource(R.mipmap.my_background);
                    e.getMessage();
                }
            }

            @Override
            public void requestFailure(int statusCode, String errCode, String errorMessage) {
                super.requestFailure(statusCode, errCode, errorMessage);
            }
        });
        Map<String, String> map = new HashMap<>();
        //准备个人信息参数键值对
        map.put("params.userId", AppSetting.getInstance().getUserbean().getUserid());
        map.put("params.userCode", AppSetting.getInstance().getUserbean().getUsercode());
        homeClient.getPersonalInfo(map, Util.sortMapByValue(map));
    }

    /**
     * The title argument is not read; the dialog texts depend only on isSelecterHead. Confirming
     * starts an avatar pick with a 300:300 (square) crop written to cropImageUri, or a background
     * pick without cropping, and either result arrives in takeSuccess.
     */
    private void showDeleteDialog(String title) {
        CommonDialog.showConfirmDialog(MineActivity.this, "取消", isSelecterHead ? "更换头像" : "更换背景", isSelecterHead ? "确定要更换头像吗？" : "确定要更换背景吗？", new CommonDialog.DialogClickListener() {
            @Override
            public void setConfirm() {
                if (isSelecterHead) {
                    CropOptions cropOptions = new CropOptions.Builder().
                            setAspectX(300).setAspectY(300).setWithOwnCrop(false).create();
                    getTakePhoto().onPickFromGalleryWithCrop(cropImageUri, cropOptions);
                } else {
                    getTakePhoto().onPickFromGallery();
                }
            }

            @Override
            public void setCancel() {

            }
        });
    }

    /**
     * Empty text restores the hint and leaves tempSign unchanged; any other text is recorded in
     * tempSign, so clearing the field does not clear tempSign.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                myMottoEt.setHint("点击编辑您的个性签名");
            } else {
                tempSign = s;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    CharSequence tempSign;

    /**
     * Writes the bitmap to a file with BitmapUtils and uploads it through getImg with the user id,
     * flag "2" and pictureType "1" for the avatar or "2" for the background. The type is read from
     * isSelecterHead at call time. If no file is produced, only a failure toast is shown and no
     * request is made.
     */
    public void saveMyBitmap(Bitmap mBitmap) {
        File file = BitmapUtils.saveBitmap(mBitmap);
        if (file == null) {
            ToastUtil.showToast(this, "图片上传失败");
            return;
        }

        APIClient homeClient = new APIClient(this.getApplicationContext(), new CallbackForRequest() {
            @Override
            public void requestSuccess(String jSon) throws JSONException {
                super.requestSuccess(jSon);
                ToastUtil.showToast(MineActivity.this, "修改成功");
            }

            @Override
            public void requestFailure(int statusCode, String errCode, String errorMessage) {
                super.requestFailure(statusCode, errCode, errorMessage);
                ToastUtil.showToast(MineActivity.this, "服务器连接异常，请稍后再试。");
                Log.e(Tag, errorMessage);
            }
        });
        Map<String, String> map = new HashMap<>();
        //准备个人信息参数键值对
        if (isSelecterHead) {
            map.put("pictureType", "1");
        } else {
            map.put("pictureType", "2");
        }
        map.put("params.userId", AppSetting.getInstance().getUserbean().getUserid());
        map.put("flag", "2");
        homeClient.getImg(map, Util.sortMapByValue(map), file);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_roundIv:
                // The avatar path sets isSelecterHead to true, so the dialog, the crop and the
                // upload type all follow the avatar branch.
                code = HEAD_SELECT_IMG;
                isSelecterHead = true;
                showDeleteDialog("选择本地相册");
                break;
            case R.id.module_setting:
                startActivity(new Intent(MineActivity.this, SettingActivity.class));
                break;
            case R.id.module_feedback:
                FeedBackActivity.actionStart(this);
                break;
            case R.id.module_about:
                AboutActivity.actionStart(this);
                break;
            case R.id.module_share:
                // The share popup does not involve the image picker, and isSelecterHead is left
                // unchanged.
                code = SHARE_SELECT_IMG;
                showStatePopwindow();
                break;
            case R.id.module_change:
                Intent intent = new Intent(this, ChangeActivity.class);
                startActivity(intent);
                break;
            case R.id.module_exit:
                // Logout is only announced as a global event with code 2000; this activity does
                // not finish itself, and the event's subscribers act on it.
                EventBus.getDefault().post(new GlobalEvent("退出登录", 2000));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking for this screen, paired with onPageEnd and onPause in onPause.
        MobclickAgent.onPageStart("我的");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
        MobclickAgent.onPause(this);
    }

    /**
     * Shows a bottom popup with two items: position 0 shares a bundled image, and position 1
     * shares a download link as plain text. Each item dismisses the popup before handing the
     * content to the system share chooser.
     */
    private void showStatePopwindow() {
        final BottomPopupOption bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.setItemText("分享二维码", "分享链接");
        bottomPopupOption.setTitleText("分享");
        bottomPopupOption.setTitleColors(R.color.weather_bg_color);
        bottomPopupOption.showPopupWindow();

        bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        bottomPopupOption.dismiss();
                        try {
                            Bitmap shareImage = getImageFromAssetsFile("share.png");
                            // Sharing an image needs a content Uri, so the bitmap is inserted into
                            // MediaStore first. If insertImage returns null, Uri.parse throws, the
                            // catch shows a toast, and nothing is shared.
                            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), shareImage, null, null));
                            new Share2.Builder(MineActivity.this)
                                    .setContentType("image/*")
                                    .setShareFileUri(uri)
                                    .setTitle("移动办公门户二维码分享")
                                    .build()
                                    .shareBySystem();
                        } catch (Exception e) {
                            Log.e(Tag, "share image failed", e);
                            ToastUtil.showToast(MineActivity.this, "分享失败");
                        }

                        break;
                    case 1:
                        bottomPopupOption.dismiss();
                        new Share2.Builder(MineActivity.this)
                                .setContentType("text/plain")
                                .setTextContent("移动办公门户链接:http://portal.example/app/ydmh_download.html")
                                .setTitle("移动办公门户链接分享")
                                .build()
                                .shareBySystem();
                        break;
                }
            }
        });
    }

    //从assets读取图片
    private Bitmap getImageFromAssetsFile(String fileName) {
        // Returns null when the asset cannot be opened; the IOException is swallowed.
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {

        }

        return image;

    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The original path of the picked file; for the avatar, the crop result goes to
        // cropImageUri.
        String path = result.getImage().getOriginalPath();

        if (isSelecterHead) {
            // The target size handed to getSmallBitmap is 70 dp on each side, for example 210 x
            // 210 px at density 3.0.
            int width = DensityUtil.dp2px(this, 70);
            int height = DensityUtil.dp2px(this, 70);
            // 压缩尺寸并裁剪为正方形
            Bitmap bitmap = BitmapUtils.getSmallBitmap(path, width, height);
            // The scaled bitmap is trimmed to a square before it is displayed and uploaded.
            Bitmap cropedBitmap = BitmapUtils.getCroppedSquareBitmap(bitmap);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 压缩格式
            cropedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            Glide.with(this).load(baos.toByteArray()).transform(new GlideCircleTransform(this)).into(personalRoundIv);
            // isSelecterHead is still true here, so the upload is sent with pictureType "1".
            saveMyBitmap(cropedBitmap);
        } else {
            // The background is shown from the picked file right away. The uploaded copy is scaled
            // to about 350x100 dp (about 1050x300 px at density 3.0) and uploaded uncropped.
            Glide.with(this).load(path).into(mMineBackGroundImg);

            int width = DensityUtil.dp2px(this, 350);
            int height = DensityUtil.dp2px(this, 100);
            // 压缩尺寸
            Bitmap bitmap = BitmapUtils.getSmallBitmap(path, width, height);
            // The scaled, uncropped bitmap is uploaded with pictureType "2", because
            // isSelecterHead is false on this branch.
            saveMyBitmap(bitmap);
        }
    }

}
