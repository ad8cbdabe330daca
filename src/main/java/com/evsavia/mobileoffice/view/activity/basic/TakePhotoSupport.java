package com.evsavia.mobileoffice.view.activity.basic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

/**
 * TakePhotoActivity 与 TakePhotoPhActivity 共用的选图部分。
 */
final class TakePhotoSupport {

    private TakePhotoSupport() {
    }

    /**
     * 没有时创建（经权限检查的代理），每次都设置压缩：最大 100KB、800 像素
     */
    static <A extends Activity & TakePhoto.TakeResultListener & InvokeListener> TakePhoto compressed(TakePhoto takePhoto, A activity) {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(activity).bind(new TakePhotoImpl(activity, activity));
        }
        CompressConfig compressConfig = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(800)
                .create();
        takePhoto.onEnableCompress(compressConfig, true);
        return takePhoto;
    }

    /**
     * 检查权限；已被拒绝时提示去设置页开启
     */
    static PermissionManager.TPermissionType checkPermission(final Activity activity, InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(activity), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.DENIED.equals(type)) {
            CommonDialog.showUpdateDialog(activity, "取消", "去设置", "您已拒绝过读取相册权限，没有读取本地相册权限无法为您获取图片信息，请赐予我读取权限！", "温馨提示", true, new CommonDialog.DialogClickListener() {
                @Override
                public void setConfirm() {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }

                @Override
                public void setCancel() {
                }
            });
        }
        return type;
    }
}
