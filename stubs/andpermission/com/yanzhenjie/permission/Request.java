// Stand-in for AndPermission: one permission request, built by AndPermission.with(activity).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;

public class Request {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    Request(Activity activity) {
        this.activity = activity;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult. */
    public void send() {
        if (AndPermission.hasPermission(activity, permissions)) {
            AndPermission.call(activity, PermissionYes.class, requestCode, new ArrayList<>(Arrays.asList(permissions)));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
