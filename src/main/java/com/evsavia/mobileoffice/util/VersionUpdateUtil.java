/*
 * Runs an app update check for either the main tab screen or the about screen, picked by a
 * constructor flag that also decides which activity the context is cast to. checkVersion shows a
 * progress message on the about screen and asks AboutPresenter for update info. The presenter
 * answers through updateListener or updateInfoGetFail, which this class implements as the
 * IAboutView. When an update exists, showUpdateDialog picks a dialog from the isAutoUpdate code.
 * On the main screen it also uses the version number and show flag stored in AppSetting to decide
 * whether to prompt again. Confirming any of these dialogs opens the download URL through
 * ACTION_VIEW.
 */
package com.evsavia.mobileoffice.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.evsavia.mobileoffice.TabMainActivity;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.presenter.AboutPresenter;
import com.evsavia.mobileoffice.view.activity.AboutActivity;
import com.evsavia.mobileoffice.view.i.IAboutView;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

public class VersionUpdateUtil implements IAboutView {

    Context mContext;
    TabMainActivity mTabMainActivity;
    AboutActivity mAboutActivity;
    private AboutPresenter mPresenter;
    boolean isMainCheck;
    /**
     * Server version parsed in updateListener; showUpdateDialog compares it with the stored
     * number, so updateListener must run before it.
     */
    float mVersionNumberAndroid;

    /**
     * The context must be a TabMainActivity when isMainCheck is true and an AboutActivity
     * otherwise, or the cast throws ClassCastException.
     */
    public VersionUpdateUtil(Context context, boolean isMainCheck) {
        this.mContext = context;
        this.isMainCheck = isMainCheck;
        if (isMainCheck) {
            mTabMainActivity = (TabMainActivity) context;
        } else {
            mAboutActivity = (AboutActivity) context;
        }
        // The presenter gets this object as its view, so its results come back to updateListener
        // and updateInfoGetFail.
        this.mPresenter = new AboutPresenter(this, context);
    }

    /**
     * 检查更新
     */
    public void checkVersion() {
        setAboutActivityProgress(true);
        mPresenter.getUpdate();
    }

    @Override
    public void updateListener(boolean shouldUpDate, String results, String downloadUrl, String checkUpdateHint,
            String isAutoUpdate, String versionNumberAndroid) {
        setAboutActivityProgress(false);
        // Float.valueOf throws on null or non-numeric text, so the server must send a number such
        // as "2.1". As floats, "2.1" sorts above "2.05" and "2.10" equals "2.1".
        this.mVersionNumberAndroid = Float.valueOf(versionNumberAndroid);
        if (shouldUpDate) {
            // 可以更新
            showUpdateDialog(results, downloadUrl, checkUpdateHint, isAutoUpdate);
        } else {
            // With no update, the main screen stays silent and only the about screen reports it.
            if (!isMainCheck) {
                ToastUtil.showToast(this.mContext, "已是最新版本");
            }
        }
    }

    /**
     * 在关于界面显示请求更新
     *
     * @param show
     */
    private void setAboutActivityProgress(boolean show) {
        // Only the about screen has a progress message; for the main screen this method does
        // nothing.
        if (!isMainCheck && mAboutActivity != null) {
            if (show) {
                mAboutActivity.showProcess("正在获取中...");
            } else {
                mAboutActivity.dismissProcess();
            }
        }
    }

    /**
     * 更新信息获取失败
     *
     * @param extension
     */
    @Override
    public void updateInfoGetFail(String extension) {
        // Failures are silent on the main screen; the about screen drops its progress message and
        // shows a toast.
        if (!isMainCheck) {
            setAboutActivityProgress(false);
            ToastUtil.showToast(this.mContext, "获取信息失败");
        }
    }

    public void showUpdateDialog(String results, final String downloadUrl, String checkUpdateHint,
            String isAutoUpdate) {
        boolean haveNextTime;
        // "0" leads to the showUpdateDialog branches below. "1", any other code, or null leads to
        // mustUpdateDialog, with !haveNextTime passed as false.
        if ("0".equals(isAutoUpdate)) {
            // 非强制更新
            haveNextTime = false;
        } else if ("1".equals(isAutoUpdate)) {
            // 强制更新
            haveNextTime = true;
        } else {
            haveNextTime = true;
        }
        // When the server number is higher, it is saved at once and the show flag is reset. For
        // example, stored 1.0 and server 1.2 makes this the first showing of 1.2, and later checks
        // find 1.2 already stored.
        float savedVersionNumber = Float.valueOf(AppSetting.getInstance().getVersionNumberAndroid());
        boolean isFirstShow = false;
        if (savedVersionNumber < mVersionNumberAndroid) {
            isFirstShow = true;
            AppSetting.getInstance().setVersionNumberAndroid(String.valueOf(mVersionNumberAndroid));
            AppSetting.getInstance().setShow(true);
        }

        // This path writes nothing to AppSetting. Confirm opens the URL and cancel does nothing.
        if (haveNextTime) {
            CommonDialog.mustUpdateDialog(mContext, "取消", "确定", checkUpdateHint, results, !haveNextTime,
                    new CommonDialog.DialogClickListener() {

                        @Override
                        public void setConfirm() {
                            jumpToBroswerToOpen(downloadUrl);
                        }

                        @Override
                        public void setCancel() {

                        }
                    });
        } else {
            if (isMainCheck) {
                // The main screen skips the prompt only when this version was already stored and a
                // previous choice cleared the show flag.
                if (!isFirstShow && !AppSetting.getInstance().isShow()) {// 非第一次出现并且再次出来不再提示
                    // 不再显示
                } else {
                    CommonDialog.showUpdateDialog(mContext, "取消", "确定", checkUpdateHint, results, !haveNextTime,
                            isMainCheck, new CommonDialog.DialogUpdateClickListener() {

                                @Override
                                public void setConfirm(boolean isAutoShow) {
                                    // The dialog reports isAutoShow. If true, the show flag is
                                    // cleared so later checks of this version stay silent. If
                                    // false, the flag stays set and the version is saved again.
                                    AppSetting.getInstance().setShow(!isAutoShow);
                                    if (!isAutoShow) {
                                        AppSetting.getInstance().setVersionNumberAndroid(String.valueOf(mVersionNumberAndroid));
                                    }
                                    jumpToBroswerToOpen(downloadUrl);
                                }

                                @Override
                                public void setCancel(boolean isAutoShow) {
                                    if (!isAutoShow) {
                                        AppSetting.getInstance().setVersionNumberAndroid(String.valueOf(mVersionNumberAndroid));
                                    }
                                    AppSetting.getInstance().setShow(!isAutoShow);
                                }
                            });
                }
            } else {
                // The about screen always shows this dialog, whatever the stored flags, and writes
                // nothing back.
                CommonDialog.showUpdateDialog(mContext, "取消", "确定", checkUpdateHint, results, !haveNextTime,
                        isMainCheck, new CommonDialog.DialogUpdateClickListener() {

                            @Override
                            public void setConfirm(boolean isAutoShow) {
                                jumpToBroswerToOpen(downloadUrl);
                            }

                            @Override
                            public void setCancel(boolean isAutoShow) {

                            }
                        });
            }

        }

    }

    /**
     * APP更新
     *
     * @param downloadUrl
     */
    private void toUpdateAPP(String downloadUrl) {
        // Uses DownloadManager only when write-storage permission is held. Without it, or on any
        // exception from the check or the download, it opens the URL externally instead.
        try {
            if (AndPermission.hasPermission(this.mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downloadApk(this.mContext, downloadUrl);
            } else {
                jumpToBroswerToOpen(downloadUrl);
            }
        } catch (Exception e) {
            jumpToBroswerToOpen(downloadUrl);
        }

    }

    private void jumpToBroswerToOpen(String downloadUrl) {
        Uri uri = Uri.parse(downloadUrl);
        System.out.println(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app handles ACTION_VIEW for this URI, startActivity throws
        // ActivityNotFoundException.
        mContext.startActivity(intent);
    }

    /**
     * Deletes any earlier mobileoffice.apk in the public Downloads folder, then queues a request
     * that saves to that same name. The two names must stay equal for the delete to clear the old
     * file.
     */
    @SuppressLint("NewApi")
    public void downloadApk(Context context, String apkUrl) {
        // 创建下载任务
        FileUtil.deleteFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + File.separator + "mobileoffice.apk");
        Uri uri = Uri.parse(apkUrl);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 设置下载的网络类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        // 移动网络情况下是否允许漫游
        request.setAllowedOverRoaming(true);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // 获取下载地址的文件后缀
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(apkUrl));
        // 设置下载文件类型
        request.setMimeType(mimeString);
        // 设置显示通知栏
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 设置通知栏显示标题
        request.setTitle("移动办公门户版本更新中");
        request.setVisibleInDownloadsUi(true);
        // 设置下载文件的保存地址注意已经申请wrote_external_storage权限
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "mobileoffice.apk");
        // 下载app
        downloadManager.enqueue(request);
    }
}
