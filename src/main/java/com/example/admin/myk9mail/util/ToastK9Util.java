/*
 * Shows short toasts through one cached Toast built from the application context, so repeated
 * calls replace its text instead of creating new toasts.
 */
package com.example.admin.myk9mail.util;

import android.content.Context;
import android.widget.Toast;

public class ToastK9Util {

    private static Toast mToast;

    private ToastK9Util() {
    }

    public static void showToast(Context context, String text) {

        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }


}
