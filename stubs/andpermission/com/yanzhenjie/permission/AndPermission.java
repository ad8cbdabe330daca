// Stand-in for AndPermission: runtime permission requests answered through annotated methods.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * {@code with(activity).requestCode(n).permission(...).send()} asks Android for the permissions;
 * the activity hands the answer to {@link #onRequestPermissionsResult}, which calls the method of
 * the activity annotated {@code @PermissionYes(n)} (all granted, with the granted list) or
 * {@code @PermissionNo(n)} (with the denied list). When all are granted already, the
 * {@code @PermissionYes(n)} method is called at once.
 */
public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when one of the denied permissions was denied for good ("don't ask again"). */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** Calls {@code callback}'s method for {@code requestCode}; an interrupted request counts as denied. */
    public static void onRequestPermissionsResult(Object callback, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length > 0 && denied.isEmpty()) {
            call(callback, PermissionYes.class, requestCode, granted);
        } else {
            call(callback, PermissionNo.class, requestCode, denied);
        }
    }

    static void call(Object callback, Class<? extends Annotation> annotation, int requestCode, List<String> permissions) {
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation a = method.getAnnotation(annotation);
                if (a == null) {
                    continue;
                }
                int code = a instanceof PermissionYes ? ((PermissionYes) a).value() : ((PermissionNo) a).value();
                if (code != requestCode) {
                    continue;
                }
                method.setAccessible(true);
                try {
                    if (method.getParameterTypes().length == 1) {
                        method.invoke(callback, permissions);
                    } else {
                        method.invoke(callback);
                    }
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
