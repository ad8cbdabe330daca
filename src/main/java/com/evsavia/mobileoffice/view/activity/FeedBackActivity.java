/*
 * Collects a feedback text, a phone number and up to three gallery photos, then submits them as
 * multipart data through FeedBackPresenter, which answers through the IFeedBackView callbacks.
 * Photos come from the TakePhoto library: takeSuccess appends their paths to mPhotoPath, the list
 * the grid adapter also displays. On submit, each path is scaled down and written to a file on
 * background threads, the results are gathered into one list, and commitFeedBackInfo builds the
 * request on the main thread. mPartmap gets its fixed fields in initViews and its text fields at
 * each submit. Gallery permission checks pass through invoke and onRequestPermissionsResult, with
 * invokeParam carrying the pending call between them.
 */
package com.evsavia.mobileoffice.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.admin.myk9mail.util.DialogUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.AddPhotoGridAdapter;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.itsm.beans.UpLoadImageBean;
import com.evsavia.mobileoffice.itsm.presenter.FeedBackPresenter;
import com.evsavia.mobileoffice.itsm.view.iview.IFeedBackView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.BitmapUtils;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.util.MultipartBodyCreat;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackActivity extends BasicActivity implements IFeedBackView, TakePhoto.TakeResultListener, InvokeListener {
    private static final String TAG = "FeedBackActivity";
    private EditText mOpinionEt;
    private GridView mAddPhotoGv;
    private EditText mPhoneEt;
    private Button mCommitBtn;
    private List<String> mPhotoPath;
    /**
     * onActivityResult compares this value against both requestCode and resultCode.
     */
    private static final int REQUEST_CODE = 1;
    private AddPhotoGridAdapter mAddPhotoAdapter;
    private FeedBackPresenter mPresenter;
    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private Uri imageUri;
    private InvokeParam invokeParam;
    /**
     * Text parts keyed by form field name. Because put replaces an existing key, a repeated submit
     * overwrites the feedback and phone values rather than adding more.
     */
    protected Map<String, RequestBody> mPartmap;

    private ProgressDialog mDialog;
    private TextView tvcontro;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the saved state to TakePhoto. getTakePhoto creates the instance here if it does
        // not exist yet.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initTitleBar() {
        TextView title_name = (TextView) findViewById(R.id.title_center_tv);
        title_name.setText("意见反馈");

        ImageButton titleLeftIbtn = (ImageButton) findViewById(R.id.title_left_ib);
        titleLeftIbtn.setVisibility(View.VISIBLE);
        titleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        mPhotoPath = new ArrayList<>();
        mAddPhotoAdapter = new AddPhotoGridAdapter(this, mPhotoPath);
        mOpinionEt = (EditText) findViewById(R.id.et_opinion);
        mAddPhotoGv = (GridView) findViewById(R.id.gv_feed_add_photo);
        mPhoneEt = (EditText) findViewById(R.id.et_feed_phone);
        mCommitBtn = (Button) findViewById(R.id.btn_feed_commit);
        tvcontro= (TextView) findViewById(R.id.tv_contro);
        mAddPhotoGv.setAdapter(mAddPhotoAdapter);
        mPartmap = new HashMap<String, RequestBody>();
        // These two fixed parts go out with every submission. The user id is read from
        // AppSetting's user bean, which must already be set when this screen opens.
        mPartmap.put("params.userId", MultipartBodyCreat.convertToRequestBody(AppSetting.getInstance().getUserbean().getUserid()));
        mPartmap.put("flag", MultipartBodyCreat.convertToRequestBody("1"));
        mPresenter = new FeedBackPresenter(this);
        // The counter under the opinion field shows the current length over 388, for example
        // "12/388".
        setLimitSize(mOpinionEt,tvcontro,388);

        mDialog = new ProgressDialog(this);
        // The dialog is not cancelable, so the user cannot close it by pressing back while a
        // request is loading.
        mDialog.setCancelable(false);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its own state in the bundle before the superclass saves the
        // activity state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the raw grant result into a TakePhoto permission type. handlePermissionsResult
        // then resumes or drops the call that invoke stored in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void initClickListener() {
        mAddPhotoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last grid cell acts, and only while fewer than three paths are
                // held. It relies on takePhoto having been assigned in initData.
                if (position == parent.getCount() - 1) {
                    if (mPhotoPath.size()==3) {
                        ToastUtil.showToast(FeedBackActivity.this,"上传三张就够了。");
                        return;
                    }
                    takePhoto.onPickFromGallery();
                }
            }
        });
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone check runs first, then the check for a non-empty trimmed opinion. The
                // first check that fails shows its toast and stops the submit.
                if (!Util.checkCellphone(mPhoneEt.getText().toString())) {
                    ToastUtil.showToast(FeedBackActivity.this, "请输入正确的电话号码");
                    return;
                }
                String opinion = mOpinionEt.getText().toString().trim();
                if (TextUtils.isEmpty(opinion)) {
                    ToastUtil.showToast(FeedBackActivity.this, "请留下您所遇到的问题。");
                    return;
                }
                if (mPhotoPath != null && mPhotoPath.size() != 0) {
                    // Emits each path on a new thread, and flatMap scales each one on its own
                    // thread, so items can finish out of order. toList waits for every inner
                    // source to complete, then delivers one list on the main thread. An unreadable
                    // image completes without emitting, so with 3 paths and one unreadable the
                    // list holds 2 beans.
                    Observable
                            .create(new ObservableOnSubscribe<String>() {//获取意见反馈图片地址。
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                    for (String imgPath : mPhotoPath) {
                                        emitter.onNext(imgPath);
                                    }
                                    emitter.onComplete();

                                }
                            })
                            .subscribeOn(Schedulers.newThread())
                            .flatMap(new Function<String, ObservableSource<UpLoadImageBean>>() {

                                @Override
                                public ObservableSource<UpLoadImageBean> apply(final String imgPath) throws Exception {

                                    return Observable
                                            .create(new ObservableOnSubscribe<UpLoadImageBean>() {
                                                @Override
                                                public void subscribe(ObservableEmitter<UpLoadImageBean> emitter) throws Exception {
                                                    UpLoadImageBean imageBean = new UpLoadImageBean();
                                                    String picName = BitmapUtils.getPicNameFromPath(imgPath);

                                                    imageBean.setName(picName);
                                                    // Both dimensions are 120dp, which dp2px converts to
                                                    // pixels for this screen. getSmallBitmap uses them
                                                    // as the target size.
                                                    int viewWidth = DensityUtil.dp2px(FeedBackActivity.this, 120);
                                                    int viewHeight = DensityUtil.dp2px(FeedBackActivity.this, 120);
                                                    Bitmap smallBitmap = BitmapUtils.getSmallBitmap(imgPath, viewWidth, viewHeight);//对图片进行压缩。
                                                    if (smallBitmap==null) {
                                                        Log.i("hh", "崩溃图片路径="+imgPath);
                                                        // skip the unreadable image so the list can still complete
                                                        emitter.onComplete();
                                                        return;
                                                    }
                                                    // The saved file, not the original image, is what
                                                    // becomes the upload part in commitFeedBackInfo.
                                                    File file = BitmapUtils.saveBitmap2(smallBitmap);//临时文件的保存。
                                                    imageBean.setFile(file);
                                                    emitter.onNext(imageBean);
                                                    emitter.onComplete();

                                                }
                                            }).subscribeOn(Schedulers.newThread());
                                }
                            })
                            .toList()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<UpLoadImageBean>>() {
                                @Override
                                public void accept(List<UpLoadImageBean> result) throws Exception {
                                    commitFeedBackInfo(result);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // An exception in any step ends the whole chain at this point.
                                    // It is only logged, and commitFeedBackInfo is not called.
                                    Log.e(TAG, "image prepare failed", throwable);
                                }
                            });

                } else {
                    // With no photos, only the text parts are sent, and the file part list is
                    // null.
                    commitFeedBackInfo(null);
                }


            }
        });

    }

    /**
     * Writes the trimmed feedback and phone into the shared part map, then calls the presenter. A
     * null result passes a null part list; otherwise each prepared file becomes one part. An empty
     * list, for example when every image was unreadable, takes the else branch and sends an empty
     * part list.
     */
    private void commitFeedBackInfo(List<UpLoadImageBean> result) {
            mPartmap.put("params.feedback", MultipartBodyCreat.convertToRequestBody(mOpinionEt.getText().toString().trim()));
            mPartmap.put("params.phone", MultipartBodyCreat.convertToRequestBody(mPhoneEt.getText().toString().trim()));
            if (result==null) {
                mPresenter.getFeedBackResult(null, mPartmap);

            }else {
                List<MultipartBody.Part> list = new ArrayList<>();
                int size = result.size();
                for (int i = 0 ; i < size ; i++) {
                    UpLoadImageBean upLoadImageBean = result.get(i);


                    list.add(MultipartBodyCreat.fileToMultipartBodyPart(upLoadImageBean.getFile()));
                }
                mPresenter.getFeedBackResult(list, mPartmap);
        }
    }

    @Override
    protected void initData() {
        // getTakePhoto already created the instance during onCreate, so this assigns the same
        // object that the grid click handler uses.
        takePhoto = getTakePhoto();
    }

    /**
     * Lazily builds TakePhoto behind a TakePhotoInvocationHandler proxy bound to this activity, so
     * its calls pass through invoke for permission checks. Every call reapplies compression with a
     * 100 * 1024 = 102400 byte limit and an 800 pixel limit.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        CompressConfig compressConfig = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(800)
                .create();
        takePhoto.onEnableCompress(compressConfig, true);
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to TakePhoto first, since its gallery picks come back through this
        // method too.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // A separate result, with code 1 as both request and result code, carries a set of paths
        // under "SelectImg". Those paths are appended to the shared list.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            Set<String> selectImg = (Set<String>) data.getSerializableExtra("SelectImg");
            for (String path : selectImg) {
                mPhotoPath.add(path);
            }
            // The grid is refreshed only when the list holds at least one path.
            if (mPhotoPath == null || mPhotoPath.size() == 0) {
                return;
            }
            mAddPhotoAdapter.notifyDataSetChanged();
        }

    }

    private void setLimitSize(EditText editText, final TextView textView, final int num) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the character length of the text, so 12 characters show as
                // "12/388".
                int number = s.length();
                textView.setText(number +"/"+ num );

            }
        });
    }


    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        // Returns early if the dialog is already showing, so a second call does not replace the
        // visible message.
        if (null == mDialog || mDialog.isShowing()) return;
        mDialog.setMessage(message);
        mDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Returns early when nothing is showing, so calling dismissLoading twice is harmless.
        if (null == mDialog || !mDialog.isShowing()) return;
        mDialog.dismiss();
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);

    }

    @Override
    public void loadSuccess(Object data) {
        // After a successful submit, this dialog's confirm action finishes the screen; its cancel
        // callback does nothing.
        DialogUtils.showCommonDialog(this,
                "信息提交成功",
                "", "确定", false, "",
                false, null,
                false, true, new DialogUtils.DialogDismissListener() {
                    @Override
                    public void cancelDismiss() {

                    }

                    @Override
                    public void sureDismiss() {

                        finish();
                    }
                });
    }

    @Override
    public void takeSuccess(TResult result) {
        // Appends the original path of each picked image. Scaling for upload happens later, at
        // submit time.
        List<TImage> images = result.getImages();
        for (TImage image : images) {
            mPhotoPath.add(image.getOriginalPath());

        }
        if (mPhotoPath == null || mPhotoPath.size() == 0) {
            return;
        }
        mAddPhotoAdapter.notifyDataSetChanged();

    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.showToast(this, msg);

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Asks PermissionManager about the TakePhoto method being invoked. WAIT stores the call so
     * onRequestPermissionsResult can resume it, and DENIED shows a dialog whose confirm button
     * opens this app's settings page. The returned type tells the proxy whether to go on.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        } else if (PermissionManager.TPermissionType.DENIED.equals(type)) {


            CommonDialog.showUpdateDialog(this, "取消", "去设置", "您已拒绝过读取相册权限，没有读取本地相册权限无法为您获取图片信息，请赐予我读取权限！", "温馨提示", true, new CommonDialog.DialogClickListener() {
                @Override
                public void setConfirm() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Builds a "package:" URI from this app's package name, so the settings screen
                    // opens this app's details page.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }

                @Override
                public void setCancel() {
                }
            });
        }
        return type;
    }

}
