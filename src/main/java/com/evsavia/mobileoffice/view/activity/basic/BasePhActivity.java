/*
 * Wraps each subclass screen in a shared shell with a title bar and a frame that holds one of
 * three child views: the subclass content, a no-network view or an error view. onCreate runs a
 * fixed order: read the user code, call the getBaseDatas hook, register with EventBus, style the
 * status bar, build the shell and title bar, inflate the three views, then call initViews,
 * initData and initClickListener. setLayoutState swaps the frame's child and records the shown
 * state in mNowPageState. One ProgressDialog is reused across calls, and a back-key dismissal
 * reaches dealProgressDissResult through the key and dismiss listeners. Two helpers turn image
 * beans and string maps into OkHttp multipart parts.
 */
package com.evsavia.mobileoffice.view.activity.basic;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.CustomApplication;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.itsm.beans.UpLoadImageBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.BitmapUtils;
import com.evsavia.mobileoffice.util.MultipartBodyCreat;
import com.evsavia.mobileoffice.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BasePhActivity extends AppCompatActivity {

    //三个页面状态：没网；错误；正常
    public static final int PAGE_STATE_NONETWORK = 0;
    public static final int PAGE_STATE_ERROR = 1;
    public static final int PAGE_STATE_NORMAL = 2;
    //当前的页面状态
    private int mNowPageState = -1;
    private LayoutInflater mLayoutInflater;
    private FrameLayout mFrameLayout;
    private ProgressDialog mProgress;
    private SparseArray<View> mViews;

    //顶部布局状态栏
    private RelativeLayout mRlStatus;
    /*通用顶部标题标题1、2、3、4、5、6*/
    //1.0通用顶部栏标题
    protected TextView mTvTitle;
    //1.1顶部栏标题左标题
    protected TextView mTitleLeft;
    //1.1.1顶部栏标题右标题
    protected TextView mTitleRight;
    //2.0顶部通用返回键
    protected ImageButton mLeftBack;

    //三个页面内容布局
    protected View mContentView;
    protected View mNoNetWorkView;
    protected View mErrorView;

    //用户编码
    protected String mUserCode;

    //控制点击取消是否 生效
    private boolean mIsCanCancel;

    /**
     * Set only by the back-key listener and cleared by dismissProcess, so a dismissal made from
     * code never counts as a user cancel; mIsCanCancel is overwritten by every showProcess call.
     */
    private boolean isBackCancel;

    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取用户bean
        mUserCode = AppSetting.getInstance().getUserbean().getUsercode();
        // Runs before setContentView, so no views exist yet; only work that needs no views belongs
        // in this hook.
        getBaseDatas();
        //初始化Eventbus--->注册Event，Ev默认的ThreadMode = ThreadMode.POST 表示发送方法和接受方法的线程一致，避免了切换线程
        EventBus.getDefault().register(this);
        //判断是否展示状态为背景色块,获取当前的window，设置状态栏的颜色
        if(getShowNormalStatus()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.blue_default_00AEFE));
            }
        }else{
            setStatusBar();
        }
        // Must exist before initTitleBar, which looks views up through findView.
        mViews = new SparseArray<>();
        //base的布局，通过加载R.layout.activity_base布局 完成顶部标题栏的展示
        setContentView(R.layout.activity_base);
        //初始化标题栏
        initTitleBar();
        //判断是否显示顶部栏
        if(!getShowTitleBar()){
            mRlStatus.setVisibility(View.GONE);
        }
        //判断顶部栏是否显示右标题
        if(isShowRightTitle()){
            mTitleRight.setVisibility(View.VISIBLE);
        }
        mLayoutInflater = LayoutInflater.from(this);
        //根据正常的页面状态--->getContentLayout正常--->正常的内容layout
        if (getContentLayout() != 0) {
            // Inflated with the frame as parent so its layout params apply, but not attached,
            // because it is added explicitly on the next line.
            mContentView = mLayoutInflater.inflate(getContentLayout(), mFrameLayout, false);
            //加载正常的页面
            mFrameLayout.addView(mContentView);
            mNowPageState = PAGE_STATE_NORMAL;
        }
        //根据有无网络 + 服务器错误 --->切换内容有两个layout(无网络布局和报错布局)
        //无网络布局
        mNoNetWorkView = mLayoutInflater.inflate(R.layout.layout_nonetwork, mFrameLayout, false);
        //服务器错误布局
        mErrorView = mLayoutInflater.inflate(R.layout.layout_error, mFrameLayout, false);

        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoNetWorkClickInfo();
            }
        });
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setErrorClickInfo();
            }
        });
        // Runs last, so the subclass hooks see the title bar, frame and state views already set.
        initViews();
        initData();
        initClickListener();
    }


    protected boolean isShowRightTitle(){
        return false;
    }

    /**
     * 获取数据之间的方法
     */
    protected void getBaseDatas() {

    }

    /**
     * 供子类更新布局
     *
     * @param contentView 显示正常time的View
     */
    public void updateContentView(View contentView) {
        // Only the reference changes; if the normal state is already on screen, the frame keeps
        // the old view until the page switches to another state and back, because setLayoutState
        // skips a switch to the state already shown.
        mContentView = contentView;
    }

    /**
     * 更新出错时的View
     *
     * @param errorView 显示服务
     */
    public void updateErrorView(View errorView) {
        // Same rule as updateContentView: the replacement appears only on the next switch into
        // PAGE_STATE_ERROR.
        mErrorView = errorView;
    }

    /**
     * 供子类更新布局
     *
     * @param noNetWorkView view
     */
    public void updateNoNetWorkView(View noNetWorkView) {
        // The replacement appears only on the next switch into PAGE_STATE_NONETWORK.
        mNoNetWorkView = noNetWorkView;
    }

    /**
     * 书写点击事件的信息
     */
    protected void setErrorClickInfo() {

    }

    /**
     * 书写点击事件的信息
     */
    protected void setNoNetWorkClickInfo() {

    }

    /**
     * 设置正常显示的页面的layout的id
     * @return 当返回为0时，表示显示错误或者无网络的layout
     */
    public int getContentLayout() {
        // Read twice in onCreate, once to test for 0 and once to inflate, so an override should
        // return the same id both times.
        return 0;
    }

    /**
     * 获取标题栏显示文本
     */
    public String getTitleText() {
        // Read once in initTitleBar; changing the title later means setting mTvTitle directly.
        return "";
    }

    /**
     * 设置Android版本为booming状态栏背景颜色
     */
    protected void setStatusBar() {

    }
    /**
     * 供子类判断是否显示标题栏
     * 默认显示
     */
    protected boolean getShowTitleBar() {
        return true;
    }

    /**
     * 供子类判断是否更改状态栏字体颜色
     * 默认显示
     */
    protected boolean getShowNormalStatus() {
        return true;
    }

    /**
     * 初始化组件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听
     */
    protected abstract void initClickListener();

    /**
     * 返回当前显示的layout
     */
    public int getmNowPageState() {
        return mNowPageState;
    }

    /**
     * 初始化顶部栏
     */
    private void initTitleBar() {
        mFrameLayout = (FrameLayout) findViewById(R.id.fl_base_ph);
        mLeftBack = (ImageButton) findViewById(R.id.title_left_ib);
        mRlStatus = (RelativeLayout) findViewById(R.id.rl_status);
        mLeftBack.setVisibility(View.VISIBLE);
        mTvTitle = findView(R.id.title_center_tv);
        mTvTitle.setText(getTitleText());
        mTitleLeft = findView(R.id.title_left_tv);
        mTitleRight = (TextView) findViewById(R.id.title_right_tv);
        // The back arrow routes to onBackPressed, so a subclass override of that method also
        // governs the title bar arrow.
        mLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 判断是否有网络
     */
    public boolean isHasNetWork() {
        return NetworkUtils.isNetworkConnected(this);
    }

    /**
     * 实现网络判断 供子类设置此方法，来改变请求数据后的page的状态
     */
    public void setLayoutState(int state) {
        // Example: in PAGE_STATE_NORMAL, calling setLayoutState(PAGE_STATE_ERROR) clears the
        // frame, adds mErrorView and records ERROR; a second ERROR call does nothing. Values other
        // than 0, 1 and 2 fall through with no effect.
        switch (state) {
            case PAGE_STATE_NONETWORK:
                if (mNowPageState != PAGE_STATE_NONETWORK) {
                    mFrameLayout.removeAllViews();
                    mFrameLayout.addView(mNoNetWorkView);
                    mNowPageState = PAGE_STATE_NONETWORK;
                }
                break;
            case PAGE_STATE_NORMAL:
                if (mNowPageState != PAGE_STATE_NORMAL) {
                    mFrameLayout.removeAllViews();
                    mFrameLayout.addView(mContentView);
                    mNowPageState = PAGE_STATE_NORMAL;
                }
                break;
            case PAGE_STATE_ERROR:
                if (mNowPageState != PAGE_STATE_ERROR) {
                    mFrameLayout.removeAllViews();
                    mFrameLayout.addView(mErrorView);
                    mNowPageState = PAGE_STATE_ERROR;
                }
                break;
        }
    }

    /**
     * 利用Sparse，因为系统提供的findviewbyid效率太低
     */

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // The cache is keyed by view id; on a miss it falls back to findViewById and stores the
        // result, and a null result is looked up again on the next call.
        T view = (T) mViews.get(viewId);
        if (view == null) {
            view = (T) findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * 显示加载对话框
     *
     * @param msg 显示的文字
     */
    public void showProcess(String msg, boolean isCanCancel) {
        mIsCanCancel = isCanCancel;
        // The message and listeners are set only when the dialog is first built, so later calls
        // show the first message again. Because the dialog is not cancelable, back presses reach
        // onKeyListener instead of closing it.
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
            mProgress.setMessage(msg);
            mProgress.setCancelable(false);
            mProgress.setCanceledOnTouchOutside(false);
            mProgress.show();
            mProgress.setOnKeyListener(onKeyListener);
            mProgress.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only a dismissal caused by the back key, while cancelling is allowed,
                    // reaches the subclass hook.
                    if (mIsCanCancel && isBackCancel) {
                        dealProgressDissResult();
                    }
                }
            });
        } else {
            // A call while the dialog is already visible does nothing beyond updating
            // mIsCanCancel.
            if(mProgress.isShowing()){
                return;
            }
            mProgress.show();
        }

    }

    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Acts on key down only and marks the dismissal as a back cancel before dismissing.
            // Returning false leaves the event unconsumed, but the non-cancelable dialog does not
            // close itself.
            if (mIsCanCancel && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mProgress != null && mProgress.isShowing()) {
                    isBackCancel = true;
                    mProgress.dismiss();
                }
            }
            return false;
        }
    };

    protected void dealProgressDissResult() {

    }


    public void dismissProcess() {
        // Clearing the flag first keeps this dismissal from triggering dealProgressDissResult.
        isBackCancel = false;
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    public List<MultipartBody.Part> dealCommitImgDatas(List<UpLoadImageBean> mListImage) {
        List<MultipartBody.Part> mListImgCommit = new ArrayList<>();
        // Only beans with a non-null file and isCanDelete true are sent, in list order; for three
        // beans, one with no file and one not deletable, the result holds one part.
        for (int i = 0; i < mListImage.size(); i++) {
            UpLoadImageBean upLoadImageBean = mListImage.get(i);
            if (upLoadImageBean.getFile() != null) {
                if( upLoadImageBean.isCanDelete()){
                    mListImgCommit.add(MultipartBodyCreat.fileToMultipartBodyPart(upLoadImageBean.getFile()));
                }
            }
        }
        return mListImgCommit;
    }

    public Map<String, RequestBody> dealCommitMapDatas(Map<String,String> mTemporarySaveDatas) {
        Map<String, RequestBody> mMapCommitImg  = new HashMap<>();
        // Each string value is wrapped as a RequestBody under the same key; an empty map gives an
        // empty map.
        for(Map.Entry<String,String> entry : mTemporarySaveDatas.entrySet()){
            mMapCommitImg.put(entry.getKey(), MultipartBodyCreat.convertToRequestBody(entry.getValue()));
        }
      return mMapCommitImg;
    }

    /**
     * 清除全部已经拍过的照片
     */
    public void clearCachePhoto() {
        // Photos are cleared only when write-storage permission is granted; otherwise the call
        // does nothing.
        if (ContextCompat.checkSelfPermission(CustomApplication.getApp(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            BitmapUtils.clearCachePhoto();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the window goes away, and EventBus is unregistered after
        // super.onDestroy.
        dismissProcess();
        super.onDestroy();
        //解绑定EventBus
        EventBus.getDefault().unregister(this);
    }
}
