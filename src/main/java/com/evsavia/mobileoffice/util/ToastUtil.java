/*
 * Shows short or long toasts built from the custom layout_toast view, with white message text
 * centered on screen. Each call creates and shows a new Toast, so rapid calls queue one after
 * another instead of replacing the last.
 */
package com.evsavia.mobileoffice.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavia.mobileoffice.R;

/**
 * Description : Toast工具类
 */
public class ToastUtil {
    public static void showToast(final Context context, final String msg) {
        // A null context shows nothing and raises no error.
        if (null != context) {
            Toast mToast = new Toast(context);
            // 获取自定义布局文件layout_toast.xml的视图
            View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            TextView toastTextView = toastView.findViewById(R.id.tv_toast_content);

            SpannableString toastText = new SpannableString(msg);
            // The white span covers the whole message, from 0 to msg.length().
            toastText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            toastTextView.setText(toastText);

            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(toastView);
            // Gravity.CENTER with zero offsets puts the toast in the middle of the screen instead
            // of the default bottom position.
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }
    }

    public static void showLongToast(final Context context, final String msg) {
        if (null != context) {
            Toast mToast = new Toast(context);
            // 获取自定义布局文件layout_toast.xml的视图
            View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            TextView toastTextView = toastView.findViewById(R.id.tv_toast_content);

            SpannableString toastText = new SpannableString(msg);
            toastText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            toastTextView.setText(toastText);

            // The only difference from showToast is LENGTH_LONG instead of LENGTH_SHORT.
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.setView(toastView);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }
    }
}
