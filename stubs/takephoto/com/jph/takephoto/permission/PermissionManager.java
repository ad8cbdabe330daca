// Stand-in for TakePhoto (com.jph.takephoto): the storage permission behind the picker calls.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Flow: checkPermission (GRANTED, or asks Android and returns WAIT, or DENIED when the user
 * refused for good); the activity passes its onRequestPermissionsResult through
 * onRequestPermissionsResult here and the outcome to handlePermissionsResult, which runs the
 * held-back call once granted.
 */
public class PermissionManager {
    private static final int REQUEST_CODE = 0x7c01;
    private static final String[] PICK_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    /** Permissions refused in an answer to this class's request, in this process. */
    private static final Set<String> refused = new HashSet<>();

    public enum TPermissionType {
        GRANTED, DENIED, WAIT
    }

    static boolean needsPermission(Method method) {
        return method.getName().startsWith("onPick");
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!needsPermission(method)) {
            return TPermissionType.GRANTED;
        }
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : PICK_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        for (String permission : missing) {
            if (refused.contains(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return TPermissionType.DENIED;
            }
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /** GRANTED or DENIED for the answer to checkPermission's request; WAIT for any other answer. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissions.length == 0) {
            return TPermissionType.WAIT;
        }
        TPermissionType type = TPermissionType.GRANTED;
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                refused.remove(permissions[i]);
            } else {
                refused.add(permissions[i]);
                type = TPermissionType.DENIED;
            }
        }
        return type;
    }

    /** GRANTED runs the held-back call; DENIED tells the listener through takeFail. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED) {
            if (invokeParam != null) {
                try {
                    invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        } else if (type == TPermissionType.DENIED) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "没有读取相册的权限");
        }
    }
}
