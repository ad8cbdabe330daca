/*
 * Builds and shows one shared confirm dialog at a time from dialog_layout, set up by flags for
 * title, content, buttons and cancelability. The dialog and its views live in static fields, so a
 * new call first dismisses any dialog still showing. Button clicks record which button was pressed
 * in dismissType. The dismiss listener turns that into a sureDismiss or cancelDismiss call and
 * clears the static view references.
 */
package com.example.admin.myk9mail.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.admin.myk9mail.R;

public class DialogUtils {

    static FrameLayout mContentFrame;
    static TextView mTvTitle;
    static TextView mTvContent;
    static TextView mTvCancel;
    static TextView mTvSure;
    static View mView = null;
    /**
     * Current dialog, or null when none is shown; its own dismiss listener resets it.
     */
    static Dialog mDialog;
    static View mViewLine;
    static View mViewLineBottom;

    // 0 取消 1 确定，-1 未点击按钮
    static int dismissType;

    public static void showCommonDialog(Context mContext, String title, String cancelTxt,
            String sureTxt, boolean isCustomContent, String content, boolean isShowContent,
            View viewContent, boolean isCanCancel, boolean isOnlySure,
            final DialogDismissListener dismissListener) {

        // Only a dialog that is still showing is dismissed; a reference to one already dismissed
        // is simply overwritten below.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        }
        // Reset before each show, so a dismissal that is not a button press, such as back or an
        // outside touch, reports as cancel.
        dismissType = -1;
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout, null);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
        mTvCancel = (TextView) mView.findViewById(R.id.tv_cancel);
        mTvSure = (TextView) mView.findViewById(R.id.tv_sure);
        mContentFrame = (FrameLayout) mView.findViewById(R.id.fl_dialog);
        mViewLine = mView.findViewById(R.id.view_line_belowtitle);
        mViewLineBottom = mView.findViewById(R.id.view_commit);
        mTvContent = (TextView) mView.findViewById(R.id.tv_content);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Records 0 so the dismiss listener, which reads dismissType, calls cancelDismiss.
                dismissType = 0;
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Records 1 so the dismiss listener calls sureDismiss.
                dismissType = 1;
            }
        });

        if (isShowContent) {
            if (!TextUtils.isEmpty(title)) {
                // The divider under the title appears only when both a title and content are
                // shown.
                mViewLine.setVisibility(View.VISIBLE);
            }
            // With custom content the layout's own children are removed; a null viewContent leaves
            // the frame empty.
            if (isCustomContent) {
                mContentFrame.removeAllViews();
                if (viewContent != null) {
                    mContentFrame.addView(viewContent);
                }
            }
        } else {
            mContentFrame.setVisibility(View.GONE);
        }
        mDialog.setContentView(mView);
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelTxt)) {
            mTvCancel.setText(cancelTxt);
        }
        if (!TextUtils.isEmpty(sureTxt)) {
            mTvSure.setText(sureTxt);
        }

        // When cancelable, the Dialog defaults allow back presses and outside touches, which
        // dismiss with dismissType still -1.
        if (!isCanCancel) {
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
        }

        // Sure-only mode hides cancel and its divider and uses a background drawn for a single
        // button.
        if (isOnlySure) {
            mTvCancel.setVisibility(View.GONE);
            mViewLineBottom.setVisibility(View.GONE);
            mTvSure.setBackgroundResource(R.drawable.dialog_only_sure);
        } else {
            mTvCancel.setVisibility(View.VISIBLE);
            mViewLineBottom.setVisibility(View.VISIBLE);
            mTvSure.setBackgroundResource(R.drawable.dialog_sure);
        }
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops a replaced dialog's dismissal from clearing the fields that now belong to
                // a newer dialog created by a later call.
                if (mDialog == dialog) {
                    mDialog = null;
                    mView = null;
                    mContentFrame = null;
                    mTvTitle = null;
                    mTvContent = null;
                    mTvCancel = null;
                    mTvSure = null;
                    mViewLine = null;
                    mViewLineBottom = null;
                }
                // A type of 1 means sure; 0 and -1 both lead to cancelDismiss.
                if (dismissListener != null) {
                    if (dismissType == 0) {
                        dismissListener.cancelDismiss();
                    } else if (1 == dismissType) {
                        dismissListener.sureDismiss();
                    } else {
                        dismissListener.cancelDismiss();
                    }
                }

            }
        });
        // A transparent window background means only the layout's own drawables show.
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
    }


    public interface DialogDismissListener {
        void cancelDismiss();

        void sureDismiss();
    }
}
