/*
 * Lets the user pick images from a device folder and hands the picked set back to the calling
 * activity. initData reads the selection limit, then either loads folder data through
 * AlbumsPresenter or first asks for storage permission, whose answer AndPermission routes to
 * getStorageYes or getStorageNo. The presenter answers in getImageSuccess, which lists the image
 * files of the given folder into an AlbumsGridAdapter and builds the folder popup. Picking a
 * folder in that popup replaces the list and the adapter. The title bar's 完成 button returns the
 * current adapter's selection under "SelectImg" with result code 1.
 */
package com.evsavia.mobileoffice.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.AlbumsGridAdapter;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.dialog.ListImagePopUpWindow;
import com.evsavia.mobileoffice.modle.FolderBean;
import com.evsavia.mobileoffice.presenter.AlbumsPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IAlbumsView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 相册展示界面
 *
 */

public class AlbumsActivity extends BasicActivity implements IAlbumsView {
    /**
     * Result code sent back with the selection, so callers see 1 rather than Activity.RESULT_OK
     * (-1).
     */
    private static final int RESULT_CODE = 1;
    /**
     * 左侧返回ImageButton控件
     */
    private ImageButton mTitleLeftIbtn;
    /**
     * 完成 TextView控件
     */
    private TextView mTitleRightTxt;
    private GridView mAlbumsGv;
    private RelativeLayout mBottomRl;
    private TextView mPathTxt;
    private TextView mCountTxt;
    /**
     * Folder picked from the popup. It stays null until a folder is chosen there, because the
     * first listing uses the dir passed to getImageSuccess.
     */
    private File mCurrentDir;
    /**
     * Bare file names, not full paths; each adapter is given the folder's absolute path alongside
     * them.
     */
    private List<String> mImgPaths;
    private AlbumsGridAdapter mAdapter;

    private AlbumsPresenter mPresenter;
    /**
     * Created only when the first folder holds at least one image. While it is null, tapping the
     * bottom bar shows a toast instead.
     */
    private ListImagePopUpWindow mPopupWindow;
    /**
     * Saved before the popup is built, because initPopupWindow reads it.
     */
    private List<FolderBean> mFolderBeans;
    private LinearLayout mLlAlbums;
    private int mCanSelectNum; //  有多少张可以点击的数量

    /**
     * Puts no "num" extra, so initData falls back to a selection limit of 3.
     */
    public static void actionStartForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, AlbumsActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * num becomes the selection limit that initData reads back.
     */
    public static void actionStartForResult(Activity context, int mRequestCode, int num) {
        Intent intent = new Intent(context, AlbumsActivity.class);
        intent.putExtra("num", num);
        context.startActivityForResult(intent, mRequestCode);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_albums;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleCenterTxt.setText("相册");
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
        mTitleRightTxt = (TextView) findView(R.id.title_right_tv);
        mTitleRightTxt.setVisibility(View.VISIBLE);
        mTitleRightTxt.setText("完成");
    }

    @Override
    protected void initViews() {
        mAlbumsGv = (GridView) findView(R.id.gv_albums);
        mBottomRl = (RelativeLayout) findView(R.id.rl_bottom);
        mPathTxt = (TextView) findView(R.id.tv_path);
        mCountTxt = (TextView) findView(R.id.tv_count);
        mLlAlbums = (LinearLayout) findView(R.id.ll_albums);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAdapter is null when the first folder had no images, so the button then does
                // nothing and the screen stays open.
                if (mAdapter != null) {
                    Set<String> selectImg = mAdapter.getSelectImg();
                    Intent intent = new Intent();
                    // The cast needs the set's runtime type to be Serializable; otherwise it
                    // throws ClassCastException.
                    intent.putExtra("SelectImg", (Serializable) selectImg);
                    setResult(RESULT_CODE, intent);
                    finish();
                }
            }
        });

        mBottomRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the content to 0.7 while the popup shows; the dismiss listener set in
                // initPopupWindow restores 1.0.
                if (mPopupWindow != null){
                    mPopupWindow.showAsDropDown(mBottomRl, 0, 0);
                    mLlAlbums.setAlpha(0.7f);
                }else{
                    ToastUtil.showToast(AlbumsActivity.this,"暂无图片信息");
                }
            }
        });
    }

    @Override
    protected void initData() {
        mCanSelectNum = getIntent().getIntExtra("num", 3);
        mPresenter = new AlbumsPresenter(this);
        // Only READ is checked, but both storage permissions are requested under code 100, which
        // ties the answer to the @PermissionYes(100) and @PermissionNo(100) methods below.
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .send();
        } else {
            mPresenter.getImageDatas(this);
        }
    }

    /**
     * count is shown as given for the first folder; after a popup pick the shown count is the
     * number of listed files instead.
     */
    @Override
    public void getImageSuccess(final File dir, List<FolderBean> folderBeans, final int count) {
        // A null dir means there is nothing to show, so the screen toasts and closes.
        if (dir != null) {
            this.mFolderBeans = folderBeans;
            // The suffix match ignores case, so a name ending in ".JPG" is listed too.
            // Arrays.asList gives a fixed-size list backed by the listed names.
            String[] names = dir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    // Locale.ROOT keeps lowercasing independent of the device language; for
                    // example "IMG.PNG" becomes "img.png" and passes, while "a.gif" fails.
                    String lower = filename.toLowerCase(Locale.ROOT);
                    return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
                }
            });
            // File.list returns null when the folder cannot be read or is not a directory. The
            // empty array then yields an empty list, so no adapter or popup is built.
            mImgPaths = Arrays.asList(names != null ? names : new String[0]);
            if (mImgPaths != null && !mImgPaths.isEmpty()) {
                // 该适配器控制选中图片的方式
                mAdapter = new AlbumsGridAdapter(AlbumsActivity.this, mImgPaths, dir.getAbsolutePath(), new boolean[mImgPaths.size()]);
                mAdapter.setCanSelectNum(mCanSelectNum); // 设置可选中的数量
                mAlbumsGv.setAdapter(mAdapter);
                mPathTxt.setText(dir.getName());
                mCountTxt.setText("" + count);

                // The popup and its folder listener exist only on this path, when the first folder
                // has images.
                mPopupWindow = initPopupWindow();
                mPopupWindow.setOnDirSelectedListener(new ListImagePopUpWindow.onDirSelectListener() {
                    @Override
                    public void onSelected(FolderBean folderBean) {
                        // Each pick builds a fresh adapter with a new all-false flag array, so the
                        // done button then reads only the new adapter's selection.
                        mCurrentDir = new File(folderBean.getDir());
                        String[] dirNames = mCurrentDir.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                String lower = filename.toLowerCase(Locale.ROOT);
                                return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
                            }
                        });
                        mImgPaths = Arrays.asList(dirNames != null ? dirNames : new String[0]);

                        mAdapter = new AlbumsGridAdapter(AlbumsActivity.this, mImgPaths, mCurrentDir.getAbsolutePath(), new boolean[mImgPaths.size()]);
                        mAlbumsGv.setAdapter(mAdapter);
                        mAdapter.setCanSelectNum(mCanSelectNum);

                        mPathTxt.setText(mCurrentDir.getName());
                        mCountTxt.setText("" + mImgPaths.size());
                        mPopupWindow.dismiss();
                    }
                });
            }
        } else {
            ToastUtil.showToast(this, "暂无图片信息！");
            finish();
        }
    }

    /**
     * Assigns the field as well as returning it; the dismiss listener resets the alpha that was
     * dimmed when the popup opened.
     */
    private ListImagePopUpWindow initPopupWindow() {
        mPopupWindow = new ListImagePopUpWindow(this, mFolderBeans);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mLlAlbums.setAlpha(1.0f);
            }
        });
        return mPopupWindow;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the raw result to AndPermission, which calls the annotated method matching request
        // code 100.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getStorageYes(List<String> grantPermissions) {
        mPresenter.getImageDatas(this);
    }

    @PermissionNo(100)
    private void getStorageNo(List<String> deniedPermissions) {
        // When the user chose never to be asked again, a dialog offers the app's settings page; a
        // plain denial closes the screen instead.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            CommonDialog.showUpdateDialog(this, "取消", "去设置", "您已拒绝过读取相册权限，没有读取本地相册权限无法为您获取图片信息，请赐予我读取权限！", "温馨提示", true, new CommonDialog.DialogClickListener() {
                @Override
                public void setConfirm() {
                    // Opens this app's details page in system settings through a package: URI
                    // built from the package name.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }

                // Cancel leaves the screen open with nothing loaded.
                @Override
                public void setCancel() {

                }
            });
        } else {
            finish();
        }
    }
}
