/*
 * Builds and shows modal dialogs through static methods. Each method inflates a layout, looks up
 * its views, wires click handlers that call back into a listener interface the caller supplies,
 * then calls setContentView and show(). Dialog state lives in static fields rather than in an
 * instance: view references, the batch agree flag, the review opinion and the institution index. A
 * build overwrites the fields it uses, and the click handlers read them at click time, so each
 * handler sees the values left by the most recent build. Several dialogs resize their window width
 * after show(), taking a fraction of the screen width.
 */
package com.evsavia.mobileoffice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.adapter.ComplaintUserAuthorityAdapter;
import com.evsavia.mobileoffice.complaint.beans.UserAuthorityBean;
import com.evsavia.mobileoffice.performance.beans.PerformanceTotalNumber;
import com.evsavia.mobileoffice.regulatory.beans.RegulatorySubmitBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.SPUtil;
import com.evsavia.mobileoffice.util.SystemInfo;
import com.evsavia.mobileoffice.util.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * Has no constructor or instance members in the shown code; every entry point is static and all
 * dialog state is held in the class-level fields declared next.
 */
public class CommonDialog {

    /**
     * Shared by every batch dialog. It is set from the radios when a batch dialog opens and is
     * then changed only by the radio listener.
     */
    private static boolean isAgree = true;
    /**
     * Set by both showUpdateDialog overloads. Only the overload taking a DialogUpdateClickListener
     * reads it, at click time, to report whether the box is ticked.
     */
    private static CheckBox cb_show;
    /**
     * Assigned when showBatchCheckDialog builds its layout. Its confirm handler reads it on click,
     * so the reason comes from whichever batch dialog last assigned this field.
     */
    private static EditText et_reson;
    /**
     * The review fields from here down to ll_radiogroup are reassigned each time one of the three
     * showRatingTipsDialog overloads builds its layout. ll_coment is set only by the second and
     * third overloads, and ll_radiogroup only by the third.
     */
    private static RadioGroup rg_pass_select;
    private static RadioButton rb_pass;
    private static RadioButton rb_back;
    private static EditText et_comment;
    private static EditText et_suggested_reinforcement;
    private static LinearLayout ll_suggested_reinforcement;
    private static LinearLayout ll_coment;
    private static LinearLayout ll_radiogroup;
    /**
     * Character counters for the comment and suggestion boxes. Each shows 500 minus the current
     * text length; for example, 120 characters shows "380".
     */
    private static TextView tv_contro1;
    private static TextView tv_contro2;
    /**
     * tv_cancel and tv_confirm are overwritten by most builders. The handlers attached to them
     * capture the dialog through a local, so clicks still close the dialog they belong to.
     */
    private static TextView tv_cancel;
    private static TextView tv_confirm;
    private static TextView tv_save;
    /**
     * These package-visible fields are set by the update, travel, title and tip dialogs.
     * showConfirmDialog, showCommonConfirmDialog, editConfirmDialog, showConfirmCallbackDialog and
     * showCheckDialog declare locals with the same names instead, so they leave these fields as
     * they were.
     */
    static TextView tv_dialog_title;
    static TextView tv_confirm_content;
    /**
     * The six content fields are assigned and filled only by showCommentDialog, once per call.
     */
    private static TextView tv_confirm_content1;
    private static TextView tv_confirm_content2;
    private static TextView tv_confirm_content3;
    private static TextView tv_confirm_content4;
    private static TextView tv_confirm_content5;
    private static TextView tv_confirm_content6;
    /**
     * cut_line, tv_todo and view_line are looked up only by the third showRatingTipsDialog
     * overload. That overload shows tv_todo when every section is hidden, and toggles view_line
     * together with the save button.
     */
    static View cut_line;
    static TextView tv_todo;
    static View view_line;
    /**
     * Divider next to the cancel button. The update, travel and tip dialogs hide it whenever they
     * hide cancel.
     */
    static View view_cancel;
    /**
     * Holds "1" or "2". Each review dialog writes it when it opens, its radio listener rewrites
     * it, and the confirm and save handlers pass it to the listener as the result.
     */
    private static String auditOpinion;
    /**
     * Shared by both institution dialogs and reset to 0 when either dialog opens.
     */
    private static int institutionIndex = 0;//机构选择时选中的序号

    /**
     * 批量审核
     * @param mContext
     * @param listener
     */
    public static void showBatchCheckDialog(Context mContext, final BatchConfirmListener listener) {
        // A new Dialog is made on every call. FEATURE_NO_TITLE has to be requested before
        // setContentView, which is why the content is attached only near the end.
        final Dialog dialog = new Dialog(mContext);//创建dialog对象
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.batch_check_dialog,null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        // Stored in the static field rather than a local because the confirm handler below reads
        // it through that field.
        et_reson = view.findViewById(R.id.et_reason);
        RadioGroup rg_agreement = view.findViewById(R.id.rg_agreement);
        // Seeds the flag from the layout's initial check. If no radio is checked,
        // getCheckedRadioButtonId returns -1, which differs from rb_disagree, so the flag starts
        // true; only a pre-checked disagree button makes it start false.
        isAgree = rg_agreement.getCheckedRadioButtonId() != R.id.rb_disagree;
        rg_agreement.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Other IDs fall through without a change, so the flag keeps its last value.
                switch (checkedId) {
                    case R.id.rb_agree:
                        isAgree = true;
                        break;
                    case R.id.rb_disagree:
                        isAgree = false;
                        break;
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the dialog closes, so the callback runs while the
                // dialog is still showing.
                listener.setCancel();
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is trimmed before it is reported; for example, "  late  " arrives as
                // "late" and whitespace-only input arrives as an empty string. The agree flag is
                // read from the shared static at this moment.
                listener.setConfirm(et_reson.getText().toString().trim(), isAgree);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // With cancel disabled, the back key cannot close the dialog. The two buttons are the only
        // way out, so each dialog ends in exactly one of setConfirm or setCancel.
        dialog.setCancelable(false);
        // Replaces the window's default background with a transparent one, so only what the
        // inflated layout draws is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

    }

    /**
     * Dialog点击的监听接口
     */
    public interface BatchConfirmListener {
        /**
         * reason is the trimmed text of the reason box and may be empty; isAgree is true unless
         * the disagree radio was the last one chosen.
         */
        public void setConfirm(String reason, boolean isAgree);
        public void setCancel();
    }



    /**
     * 显示弹出对话框
     * @param mContext
     * @param cancelText 取消按钮的显示内容
     * @param confirmText 确定按钮的显示内容
     * @param confirmContent 显示的内容
     * @param listener 点击的监听
     */
    public static void showConfirmDialog(Context mContext, String cancelText, String confirmText, String confirmContent, final DialogClickListener listener) {
        final Dialog dialog = new Dialog(mContext);//创建dialog对象
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm,null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        // Locals shadow the static fields of the same name, so this dialog leaves the static title
        // and content references untouched while still overwriting tv_cancel and tv_confirm.
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_confirm_content = view.findViewById(R.id.tv_dialog_content);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setCancel();
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setConfirm();
                dialog.dismiss();
            }
        });
        tv_cancel.setText(cancelText);
        tv_confirm.setText(confirmText);
        // The title is fixed here and is not taken from a parameter.
        tv_dialog_title.setText("提醒！");
        tv_confirm_content.setText(confirmContent);
        // With a scrolling movement method, content longer than the view's height can be scrolled
        // inside the TextView instead of being cut off.
        tv_confirm_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * 显示弹出单一功能控件对话框
     * @param mContext
     * @param title
     * @param confirmText
     * @param confirmContent
     */
    public static void showCommonConfirmDialog(Context mContext, String title, String confirmText, String confirmContent) {
        // A single-button notice: the button only closes the dialog, and no listener is involved.
        final Dialog dialog = new Dialog(mContext);//创建dialog对象
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_confirm,null);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_confirm_content = view.findViewById(R.id.tv_dialog_content);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setText(confirmText);
        tv_dialog_title.setText(title);
        tv_confirm_content.setText(confirmContent);
        tv_confirm_content.setMovementMethod(ScrollingMovementMethod.getInstance());//设置textview滚动
        // Cancelable is left at the Dialog default of true, so the back key also closes this
        // dialog.
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * 显示弹出带输入框的对话框
     * @param mContext
     * @param cancelText 取消按钮的显示内容
     * @param confirmText 确定按钮的显示内容
     * @param confirmContent 显示的内容
     * @param isShowContent 是否显示提示内容
     * @param listener 点击的监听
     */
    public static void editConfirmDialog(Context mContext, String cancelText, String confirmText, String confirmContent, Boolean isShowContent, final PasswordDialogClickListener listener) {
        // Text-input dialog. Whatever is typed is passed to the listener without checks, so an
        // empty string is possible.
        final Dialog dialog = new Dialog(mContext);//创建dialog对象
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_confirm,null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_confirm_content = view.findViewById(R.id.tv_dialog_content);
        final EditText ed_password = view.findViewById(R.id.ed_password);
        final ImageView ivDelete = view.findViewById(R.id.iv_delete);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setCancel();
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is reported as typed, without trimming.
                listener.setConfirm(ed_password.getText().toString());
                dialog.dismiss();
            }
        });
        // Clearing the text fires the watcher below with length 0, which hides this icon again.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ed_password.setText("");
            }
        });
        // Hint, input type and title are hard-coded here whatever the caller passes.
        // TYPE_CLASS_TEXT shows plain visible text.
        ed_password.setHint("请输入用户名");
        ed_password.setInputType(InputType.TYPE_CLASS_TEXT);
        tv_dialog_title.setText("提示");
        ed_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while there is text. For example, typing "a" shows
                // it, and deleting that character hides it.
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);

                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // isShowContent is a boxed Boolean, so passing null makes this unboxing throw a
        // NullPointerException.
        if (isShowContent) {
            tv_confirm_content.setVisibility(View.VISIBLE);
        } else {
            tv_confirm_content.setVisibility(View.GONE);
        }
        tv_cancel.setText(cancelText);
        tv_confirm.setText(confirmText);
        tv_confirm_content.setText(confirmContent);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Uses the same layout as editConfirmDialog but does not set the title, hint or input type,
     * and it checks the password length before reporting. Its confirm handler reads mContext,
     * which is never reassigned and so can be captured by the anonymous class.
     */
    public static void editPasswordDialog(Context mContext, String cancelText, String confirmText, String confirmContent, Boolean isShowContent, final PasswordDialogClickListener listener) {
        final Dialog dialog = new Dialog(mContext);//创建dialog对象
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_confirm,null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_confirm_content = view.findViewById(R.id.tv_dialog_content);
        final EditText ed_password = view.findViewById(R.id.ed_password);
        final ImageView ivDelete = view.findViewById(R.id.iv_delete);
        // Starts hidden; the watcher below shows the icon once the field has text.
        ivDelete.setVisibility(View.GONE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setCancel();
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tempwd = ed_password.getText().toString();
                // Each failed check returns before dismiss, so the dialog stays open with the
                // typed text. Empty input gets the first toast, 5 characters get the second, 6 and
                // 20 pass, and 21 fails.
                if (TextUtils.isEmpty(tempwd)) {
                    ToastUtil.showToast(mContext, "密码不能为空");
                    return;
                }
                if (tempwd.length()<6 || tempwd.length()>20) {
                    ToastUtil.showToast(mContext, "密码为6-20为字符");
                    return;
                }
                // Reads the field again rather than reusing tempwd; the two values are the same
                // here.
                listener.setConfirm(ed_password.getText().toString());
                dialog.dismiss();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_password.setText("");
            }
        });
        ed_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (isShowContent) {
            tv_confirm_content.setVisibility(View.VISIBLE);
        } else {
            tv_confirm_content.setVisibility(View.GONE);
        }
        tv_cancel.setText(cancelText);
        tv_confirm.setText(confirmText);
        tv_confirm_content.setText(confirmContent);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
    /**
     * 弹出去录人脸的dialog
     * @param mContext
     * @param listener
     */
    public static void toFaceDialog(final Context mContext, final FaceDialogClickListener listener) {
        // Two-button prompt. One button stores a preference flag and closes; the other hands
        // control to the listener and closes.
        final Dialog mDialog = new Dialog(mContext);//创建dialog对象
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_toface,null);
        TextView tv_dismiss_dialog = view.findViewById(R.id.tv_dismiss_dialog);
        TextView tv_to_face = view.findViewById(R.id.tv_to_face);
        tv_dismiss_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this dismiss path writes the flag. Choosing tv_to_face leaves the stored
                // value unchanged.
                SPUtil.putBoolean(mContext, "isFirstShowFaceTip", false);
                mDialog.dismiss();
            }
        });
        tv_to_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dialog is dismissed.
                listener.toFace();
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
        // Width is set after show(). The integer math multiplies before dividing: a 1080-pixel
        // screen gives 7560 / 10 = 756, and 1081 gives 7567 / 10 = 756.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = SystemInfo.getScreenWidth(mContext) * 7 / 10;
        mDialog.getWindow().setAttributes(lp);
    }

    /**
     *
     * @param mContext
     * @param cancelText 取消的显示字眼
     * @param confirmText 确定的显示字眼
     * @param confirmContent 中间的显示内容
     * @param title 顶部的标题内容
     * @param isCanCancel  是否可以取消更新
     * @param listener 确定、取消的监听
     */
    public static void showUpdateDialog(Context mContext, String cancelText, String confirmText, String confirmContent, String title, boolean isCanCancel, final DialogClickListener listener) {
        // mDialog is a fresh local set to null, so the block below runs on every call and each
        // call inflates a new view.
        Dialog mDialog = null;
        if (mDialog == null) {
            mDialog = new Dialog(mContext);//创建dialog对象
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update,null);
            cb_show = view.findViewById(R.id.cb_show);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_confirm = view.findViewById(R.id.tv_confirm);
            tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
            tv_confirm_content = view.findViewById(R.id.tv_dialog_content);
            view_cancel = view.findViewById(R.id.view_cancel);
            // Anonymous classes can capture only final or effectively final locals, and mDialog is
            // reassigned above, so the handlers use this final copy.
            final Dialog finalDialog = mDialog;
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setCancel();
                    finalDialog.dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setConfirm();
                    finalDialog.dismiss();
                }
            });
            mDialog.setContentView(view);
        }
        //更新显示的数据
        if (TextUtils.isEmpty(confirmContent)) {
            tv_confirm_content.setVisibility(View.GONE);
        } else {
            if (tv_confirm_content.getVisibility() != View.VISIBLE) {
                tv_confirm_content.setVisibility(View.VISIBLE);
            }
        }
        tv_cancel.setText(cancelText);
        tv_confirm.setText(confirmText);
        tv_dialog_title.setText(title);
        tv_confirm_content.setText(confirmContent);

        //判断是否可以取消更新
        if (isCanCancel) {
            tv_cancel.setVisibility(View.VISIBLE);
            view_cancel.setVisibility(View.VISIBLE);
            tv_confirm.setBackgroundResource(R.drawable.selector_confirm_bottom_radius_bg);
        } else {
            tv_cancel.setVisibility(View.GONE);
            view_cancel.setVisibility(View.GONE);
            tv_confirm.setBackgroundResource(R.drawable.selector_update_bg);
        }
        // Neither the back key nor a touch outside closes the dialog, so only the buttons can end
        // it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
    }

    /**
     * Same layout and flow as the other showUpdateDialog overload. Its callbacks also report the
     * checkbox state, and isShow decides whether the checkbox is visible.
     */
    public static void showUpdateDialog(Context mContext, String cancelText, String confirmText, String confirmContent, String title, boolean isCanCancel, boolean isShow, final DialogUpdateClickListener listener) {
        Dialog mDialog = null;
        if (mDialog == null) {
            mDialog = new Dialog(mContext);//创建dialog对象
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update,null);
            cb_show = view.findViewById(R.id.cb_show);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_confirm = view.findViewById(R.id.tv_confirm);
            tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
            tv_confirm_content = view.findViewById(R.id.tv_dialog_content);
            view_cancel = view.findViewById(R.id.view_cancel);
            final Dialog finalDialog = mDialog;
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cb_show is the static field, read at click time, so the state reported comes
                    // from the checkbox of the last update dialog that assigned it.
                    listener.setCancel(cb_show.isChecked());
                    finalDialog.dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setConfirm(cb_show.isChecked());
                    finalDialog.dismiss();
                }
            });
            mDialog.setContentView(view);
        }
        //更新显示的数据
        if (TextUtils.isEmpty(confirmContent)) {
            tv_confirm_content.setVisibility(View.GONE);
        } else {
            if (tv_confirm_content.getVisibility() != View.VISIBLE) {
                tv_confirm_content.setVisibility(View.VISIBLE);
            }
        }
        tv_cancel.setText(cancelText);
        tv_confirm.setText(confirmText);
        tv_dialog_title.setText(title);
        tv_confirm_content.setText(confirmContent);

        //判断是否可以取消更新
        if (isCanCancel) {
            tv_cancel.setVisibility(View.VISIBLE);
            view_cancel.setVisibility(View.VISIBLE);
            tv_confirm.setBackgroundResource(R.drawable.selector_confirm_bottom_radius_bg);
        } else {
            tv_cancel.setVisibility(View.GONE);
            view_cancel.setVisibility(View.GONE);
            tv_confirm.setBackgroundResource(R.drawable.selector_update_bg);
        }
        // Hiding the checkbox does not change its checked state, which the callbacks still read.
        if (isShow) {
            cb_show.setVisibility(View.VISIBLE);
        } else {
            cb_show.setVisibility(View.GONE);
        }
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
    }
    /**
     *
     * @param mContext
     * @param cancelText 取消的显示字眼
     * @param confirmText 确定的显示字眼
     * @param confirmContent 中间的显示内容
     * @param title 顶部的标题内容
     * @param isCanCancel  是否可以取消更新
     * @param listener 确定、取消的监听
     */
    public static void mustUpdateDialog(Context mContext, String cancelText, String confirmText, String confirmContent, String title, boolean isCanCancel, final DialogClickListener listener) {
        // Like showUpdateDialog, except that confirm leaves the dialog open and cb_show is not
        // touched.
        Dialog mDialog = null;
        if (mDialog == null) {
            mDialog = new Dialog(mContext);//创建dialog对象
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update,null);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_confirm = view.findViewById(R.id.tv_confirm);
            tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
            tv_confirm_content = view.findViewById(R.id.tv_dialog_content);
            view_cancel = view.findViewById(R.id.view_cancel);
            final Dialog finalDialog = mDialog;
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setCancel();
                    finalDialog.dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No dismiss follows this call, and the listener gets no reference to the
                    // dialog. When isCanCancel is false, nothing in this method closes the dialog
                    // after confirm.
                    listener.setConfirm();
                }
            });
            mDialog.setContentView(view);
        }
        //更新显示的数据
        if (TextUtils.isEmpty(confirmContent)) {
            tv_confirm_content.setVisibility(View.GONE);
        } else {
            if (tv_confirm_content.getVisibility() != View.VISIBLE) {
                tv_confirm_content.setVisibility(View.VISIBLE);
            }
        }
        tv_cancel.setText(cancelText);
        tv_confirm.setText(confirmText);
        tv_dialog_title.setText(title);
        tv_confirm_content.setText(confirmContent);

        //判断是否可以取消更新
        if (isCanCancel) {
            tv_cancel.setVisibility(View.VISIBLE);
            view_cancel.setVisibility(View.VISIBLE);
            tv_confirm.setBackgroundResource(R.drawable.selector_confirm_bottom_radius_bg);
        } else {
            tv_cancel.setVisibility(View.GONE);
            view_cancel.setVisibility(View.GONE);
            tv_confirm.setBackgroundResource(R.drawable.selector_update_bg);
        }
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
    }

    /**
     * 更新APP的提醒弹窗，且强制更新
     * @param mContext
     * @param  confirmContent
     * @param listener
     */
    public static void mustUpdateDialog2(final Context mContext, String confirmContent, final UpdateDialogClickListener listener) {
        // Forced-update dialog with no dismiss call at all. It can only move through the download
        // and install states that its button label drives.
        Dialog mDialog = null;
        if (mDialog == null) {
            mDialog = new Dialog(mContext);//创建dialog对象
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_must_update, null);
            final TextView tv_update_confirm = view.findViewById(R.id.tv_confirm);
            TextView tv_update_content = view.findViewById(R.id.tv_update_content);
            final LinearLayout  ll_download = view.findViewById(R.id.ll_download);
            final ProgressBar progressBar = view.findViewById(R.id.pb_download);
            final TextView tv_update_tip = view.findViewById(R.id.tv_update_tip);
            TextView tv_cacel_download = view.findViewById(R.id.tv_cacel_download);
            //更新文本信息
            tv_update_content.setText(confirmContent);
            //立马更新
            tv_update_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shown on every click before the label is checked, so even an unmatched label
                    // reveals the download area.
                    ll_download.setVisibility(View.VISIBLE);
                    // The handler keeps no state of its own; it picks a branch from the button's
                    // current text. Whoever rewrites that text decides which branch the next click
                    // takes, and any text matching none of the three literals does nothing
                    // further.
                    if (tv_update_confirm.getText().toString().trim().equals("去安装")) {
                        //表示文件已经下载完成，执行安装操作
                        Intent updateApk = new Intent("android.intent.action.VIEW");
                        // API level 24 and above take the content URI branch; lower levels
                        // open the package as a plain file URI.
                        if (android.os.Build.VERSION.SDK_INT >= 24) {
                            updateApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            updateApk.addFlags(1);
                            Uri uri = Uri.parse("content://com.evsavia.mobileoffice.provider/ApkDownLoad/mobileoffice.apk");

                            updateApk.setDataAndType(uri,"application/vnd.android.package-archive");
                        } else {
                            updateApk.setDataAndType(Uri.fromFile(new File("/storage/emulated/0/Android/data/com.evsavia.mobileoffice/files/mobileoffice/mobileoffice.apk"))
                                    , "application/vnd.android.package-archive");
                            updateApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // The install intent is launched from the caller's Context; the dialog
                        // stays on screen afterwards.
                        mContext.startActivity(updateApk);
                    } else if (tv_update_confirm.getText().toString().trim().equals("更新中")) {
                        ToastUtil.showToast(mContext, "更新中，请稍后...");
                    } else if (tv_update_confirm.getText().toString().trim().equals("去更新")) {
                        //表示文件未下载完成，执行下载操作
                        listener.setConfirm(tv_update_tip, progressBar, tv_update_confirm);
                    }
                }
            });
            //取消下载
            tv_cacel_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the listener is notified; the dialog and its download area stay as they
                    // are.
                    listener.cacelDownload();
                }
            });
            mDialog.setContentView(view);
        }
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
    }

    /**
     * 更新APP的提醒弹窗，不强制更新
     * @param mContext
     * @param confirmContent
     * @param newVersionCode
     * @param listener
     */
    public static void showNotMustUpdateDialog(final Context mContext, String confirmContent, final float newVersionCode, final UpdateDialogClickListener listener) {
        // Optional-update dialog. Its install and download handling matches mustUpdateDialog2, but
        // it adds a close icon and a "no tip again" action, both of which dismiss it.
        Dialog mDialog = null;
        if (mDialog == null) {
            mDialog = new Dialog(mContext);//创建dialog对象
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mustnot_update, null);
            final LinearLayout  ll_download = view.findViewById(R.id.ll_download);
            final ProgressBar progressBar = view.findViewById(R.id.pb_download);
            final TextView tv_update_tip = view.findViewById(R.id.tv_update_tip);
            TextView tv_cacel_download = view.findViewById(R.id.tv_cacel_download);
            TextView tv_update_no_tip_again = view.findViewById(R.id.tv_update_no_tip_again);
            TextView tv_update_content = view.findViewById(R.id.tv_update_content);
            ImageView iv_update_cancel = view.findViewById(R.id.iv_update_cancel);
            final TextView tv_update_confirm = view.findViewById(R.id.tv_update_confirm);
            final Dialog finalDialog = mDialog;
            //不再提示
            tv_update_no_tip_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the float as text. For example, 2.5f is stored as "2.5" and 3f as
                    // "3.0", so whatever later compares this value sees Java's float-to-string
                    // form.
                    AppSetting.getInstance().setVersionNumberAndroid(String.valueOf(newVersionCode));
                    finalDialog.dismiss();
                }
            });
            //更新文本信息
            tv_update_content.setText(confirmContent);
            //取消按钮
            iv_update_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toast appears only when the label shows the in-progress text. Either way
                    // the dialog then closes.
                    if (tv_update_confirm.getText().toString().trim().equals("更新中")) {
                        ToastUtil.showToast(mContext, "APP进入后台更新！");
                    }
                    // Closing here does not call cacelDownload.
                    finalDialog.dismiss();
                }
            });
            //立即更新
            tv_update_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_download.setVisibility(View.VISIBLE);
                    if (tv_update_confirm.getText().toString().trim().equals("去安装")) {
                        //表示文件已经下载完成，执行安装操作
                        Intent updateApk = new Intent("android.intent.action.VIEW");
                        if (Build.VERSION.SDK_INT >= 24) {
                            updateApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            updateApk.addFlags(1);
                            Uri uri = Uri.parse("content://com.evsavia.mobileoffice.provider/ApkDownLoad/mobileoffice.apk");

                            updateApk.setDataAndType(uri,"application/vnd.android.package-archive");
                        } else {
                            updateApk.setDataAndType(Uri.fromFile(new File("/storage/emulated/0/Android/data/com.evsavia.mobileoffice/files/mobileoffice/mobileoffice.apk"))
                                    , "application/vnd.android.package-archive");
                            updateApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        mContext.startActivity(updateApk);
                    } else if (tv_update_confirm.getText().toString().trim().equals("更新中")) {
                        ToastUtil.showToast(mContext, "更新中，请稍后...");
                    } else if (tv_update_confirm.getText().toString().trim().equals("去更新")) {
                        //表示文件未下载完成，执行下载操作
                        listener.setConfirm(tv_update_tip, progressBar, tv_update_confirm);
                    }
                }
            });
            //取消下载
            tv_cacel_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.cacelDownload();
                }
            });
            mDialog.setContentView(view);
        }
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
    }

    /**
     * 出差流程提示
     * @param mContext
     * @param cancelText 取消的显示字眼
     * @param confirmText 确定的显示字眼
     * @param confirmContent 中间的显示内容
     * @param title 顶部的标题内容
     * @param isCanCancel  是否可以取消更新
     * @param listener 确定、取消的监听
     */
    public static void showTravelTipDialog(Context mContext, String cancelText, String confirmText, String confirmContent, String title, boolean isCanCancel, final DialogClickListener listener) {
        // Same layout and flow as showUpdateDialog, with the content text colored red.
        Dialog mDialog = null;
        if (mDialog == null) {
            mDialog = new Dialog(mContext);//创建dialog对象
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update,null);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_confirm = view.findViewById(R.id.tv_confirm);
            tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
            tv_confirm_content = view.findViewById(R.id.tv_dialog_content);
            // The color is applied once, when the view is built.
            tv_confirm_content.setTextColor(mContext.getResources().getColor(R.color.red_eb2910));
            view_cancel = view.findViewById(R.id.view_cancel);
            final Dialog finalDialog = mDialog;
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setCancel();
                    finalDialog.dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setConfirm();
                    finalDialog.dismiss();
                }
            });
            mDialog.setContentView(view);
        }
        //更新显示的数据
        if (TextUtils.isEmpty(confirmContent)) {
            tv_confirm_content.setVisibility(View.GONE);
        } else {
            if (tv_confirm_content.getVisibility() != View.VISIBLE) {
                tv_confirm_content.setVisibility(View.VISIBLE);
            }
        }
        tv_cancel.setText(cancelText);
        tv_confirm.setText(confirmText);
        tv_dialog_title.setText(title);
        tv_confirm_content.setText(confirmContent);

        //判断是否可以取消更新
        if (isCanCancel) {
            tv_cancel.setVisibility(View.VISIBLE);
            view_cancel.setVisibility(View.VISIBLE);
            tv_confirm.setBackgroundResource(R.drawable.selector_confirm_bottom_radius_bg);
        } else {
            tv_cancel.setVisibility(View.GONE);
            view_cancel.setVisibility(View.GONE);
            tv_confirm.setBackgroundResource(R.drawable.selector_update_bg);
        }
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
    }

    /**
     * 带标题的提示对话框
     * @param mContext
     * @param cancelText 取消的显示字眼
     * @param confirmText 确定的显示字眼
     * @param confirmContent 中间的显示内容
     * @param title 顶部的标题内容
     * @param isCanCancel  是否显示取消按钮
     * @param listener 确定、取消的监听
     */
    public static void showTitleDialog(Context mContext, String cancelText, String confirmText, String confirmContent, String title, boolean isCanCancel, final DialogClickListener listener) {
        // Uses a separate layout. Only the cancel button's visibility follows isCanCancel;
        // view_cancel is looked up but its visibility is not changed here, and the confirm
        // background is left as it is.
        Dialog mDialog = null;
        if (mDialog == null) {
            mDialog = new Dialog(mContext);//创建dialog对象
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sap_title,null);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_confirm = view.findViewById(R.id.tv_confirm);
            tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
            tv_confirm_content = view.findViewById(R.id.tv_dialog_content);
            view_cancel = view.findViewById(R.id.view_cancel);
            final Dialog finalDialog = mDialog;
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setCancel();
                    finalDialog.dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setConfirm();
                    finalDialog.dismiss();
                }
            });
            mDialog.setContentView(view);
        }
        //更新显示的数据
        if (TextUtils.isEmpty(confirmContent)) {
            tv_confirm_content.setVisibility(View.GONE);
        } else {
            if (tv_confirm_content.getVisibility() != View.VISIBLE) {
                tv_confirm_content.setVisibility(View.VISIBLE);
            }
        }
        tv_cancel.setText(cancelText);
        tv_confirm.setText(confirmText);
        tv_dialog_title.setText(title);
        tv_confirm_content.setText(confirmContent);

        //判断是否显示取消按钮
        if (isCanCancel) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
    }
    /**
     * 显示弹出对话框  -->此弹窗展示再绩效审核中
     *
     * @param mContext               上下文
     * @param isAgree                是否同意绩效审核
     * @param comment                评论内容
     * @param suggestedReinforcement 建议加强内容
     * @param isShowSuggested 是否显示建议加强框
     * @param listener               点击的监听
     */
    public static void showRatingTipsDialog(Context mContext,boolean isAgree, String comment, String suggestedReinforcement, boolean isShowSuggested, final PerformanceDialogClickListener listener) {
        // First review dialog. It has no preset text, and its counters are not seeded before the
        // first edit.
        Dialog mDialog = null;
        if (mDialog == null) {
            mDialog = new Dialog(mContext);//创建dialog对象
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_performance_review,null);
            tv_confirm = view.findViewById(R.id.tv_confirm);
            rg_pass_select = view.findViewById(R.id.rg_pass_select);
            rb_pass = view.findViewById(R.id.rb_pass);
            rb_back = view.findViewById(R.id.rb_back);
            et_comment = view.findViewById(R.id.et_comment);
            et_suggested_reinforcement = view.findViewById(R.id.et_suggested_reinforcement);
            ll_suggested_reinforcement = view.findViewById(R.id.ll_suggested_reinforcement);
            tv_contro2 = view.findViewById(R.id.tv_contro2);
            tv_contro1 = view.findViewById(R.id.tv_contro1);
            tv_confirm = view.findViewById(R.id.tv_confirm);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            view_cancel = view.findViewById(R.id.view_cancel);
            final Dialog finalDialog = mDialog;
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // auditOpinion is read at click time: "1" for pass, "2" for back, and the one
                    // isAgree chose when the radio group was never touched.
                    listener.setConfirm(auditOpinion, et_comment.getText().toString(), et_suggested_reinforcement.getText().toString());
                    finalDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setCancel();
                    finalDialog.dismiss();
                }
            });
            mDialog.setContentView(view);
        }
        // Set from isAgree before the radio listener is attached, so the checks below do not pass
        // through that listener: pass ("1") is checked when isAgree is true, back ("2") otherwise.
        auditOpinion = isAgree ? "1" : "2";
        rb_pass.setChecked(isAgree);
        rb_back.setChecked(!isAgree);
        rg_pass_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pass:
                        auditOpinion = "1";
                        break;
                    case R.id.rb_back:
                        auditOpinion = "2";
                        break;
                }
            }
        });
        // Hiding the suggestion box does not clear it, and its text is still passed on confirm.
        if (isShowSuggested) {
            ll_suggested_reinforcement.setVisibility(View.VISIBLE);
        } else {
            ll_suggested_reinforcement.setVisibility(View.GONE);
        }

        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the old text and onTextChanged the new, so each edit
                // briefly shows the old count and then settles on the new one. For example, typing
                // one character into 120 gives "380" and then "379".
                tv_contro1.setText(String.valueOf(500 - s.length()));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_contro1.setText(String.valueOf(500 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_suggested_reinforcement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tv_contro2.setText(String.valueOf(500 - s.length()));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_contro2.setText(String.valueOf(500 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
        // Same 7/10 width as toFaceDialog, applied after show().
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = SystemInfo.getScreenWidth(mContext) * 7 / 10;
        mDialog.getWindow().setAttributes(lp);

    }

    /**
     * 显示弹出对话框  --->单击进去的页面展示有建议加强、通过建议框、不通过建议框
     *
     * @param mContext               上下文
     * @param isAgree                是否选中通过
     * @param isShowSuggested 是否显示建议加强框
     * @param isShowComment 是否显示评论框
     * @param tex_comment                评论内容
     * @param tex_suggestedReinforcement 建议加强内容
     * @param listener               点击的监听
     */
    public static void showRatingTipsDialog(Context mContext,boolean isAgree, boolean isShowSuggested, boolean isShowComment, String tex_comment, String tex_suggestedReinforcement,final PerformanceDialogClickListener listener) {
        // Second review dialog. It can preset both texts and hide the comment box, and it seeds
        // the counters from the preset text.
        Dialog mDialog = null;
        if (mDialog == null) {
            mDialog = new Dialog(mContext);//创建dialog对象
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_performance_review,null);
            tv_confirm = view.findViewById(R.id.tv_confirm);
            rg_pass_select = view.findViewById(R.id.rg_pass_select);
            rb_pass = view.findViewById(R.id.rb_pass);
            rb_back = view.findViewById(R.id.rb_back);
            et_comment = view.findViewById(R.id.et_comment);
            et_suggested_reinforcement = view.findViewById(R.id.et_suggested_reinforcement);
            // The texts are set before the watchers are attached, so these calls do not run them;
            // the counters are filled in explicitly further down.
            et_comment.setText(tex_comment);
            et_suggested_reinforcement.setText(tex_suggestedReinforcement);
            ll_suggested_reinforcement = view.findViewById(R.id.ll_suggested_reinforcement);
            ll_coment = view.findViewById(R.id.ll_coment);
            tv_contro2 = view.findViewById(R.id.tv_contro2);
            tv_contro1 = view.findViewById(R.id.tv_contro1);
            tv_confirm = view.findViewById(R.id.tv_confirm);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            view_cancel = view.findViewById(R.id.view_cancel);
            final Dialog finalDialog = mDialog;
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setConfirm(auditOpinion, et_comment.getText().toString(), et_suggested_reinforcement.getText().toString());
                    finalDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setCancel();
                    finalDialog.dismiss();
                }
            });
            mDialog.setContentView(view);
        }
        // Same order as in the other review dialog: the opinion is set from isAgree first, and the
        // listener is attached only after setChecked.
        auditOpinion = isAgree ? "1" : "2";
        rb_pass.setChecked(isAgree);
        rb_back.setChecked(!isAgree);
        rg_pass_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pass:
                        auditOpinion = "1";
                        break;
                    case R.id.rb_back:
                        auditOpinion = "2";
                        break;
                }
            }
        });
        if (isShowSuggested) {
            ll_suggested_reinforcement.setVisibility(View.VISIBLE);
        } else {
            ll_suggested_reinforcement.setVisibility(View.GONE);
        }
        // Like the suggestion box, a hidden comment box keeps its text and still reports it on
        // confirm.
        if (isShowComment) {
            ll_coment.setVisibility(View.VISIBLE);
        } else {
            ll_coment.setVisibility(View.GONE);
        }
        // Seeds each counter from the preset text. For example, a 120-character comment shows
        // "380", and an empty one shows "500".
        tv_contro1.setText(String.valueOf(500 - et_comment.getText().length()));
        tv_contro2.setText(String.valueOf(500 - et_suggested_reinforcement.getText().length()));

        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tv_contro1.setText(String.valueOf(500 - s.length()));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_contro1.setText(String.valueOf(500 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_suggested_reinforcement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tv_contro2.setText(String.valueOf(500 - s.length()));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_contro2.setText(String.valueOf(500 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = SystemInfo.getScreenWidth(mContext) * 7 / 10;
        mDialog.getWindow().setAttributes(lp);
    }

    /**
     * Dialog点击的监听接口
     */
    public interface DialogClickListener {
        /**
         * setConfirm and setCancel match the confirm and cancel buttons. Some dialogs using this
         * interface close on either button, and mustUpdateDialog keeps the dialog open after
         * setConfirm.
         */
        public void setConfirm();
        public void setCancel();
    }

    /**
     * 更新弹窗的监听：去更新时交出提示文字、进度条和按钮，由监听方下载并改写按钮文字
     */
    public interface UpdateDialogClickListener {
        void setConfirm(TextView tv_update_tip, ProgressBar progressBar, TextView tv_update_confirm);
        void cacelDownload();
    }

    /**
     * 去录人脸的监听
     */
    public interface FaceDialogClickListener {
        /**
         * Called before the face dialog is dismissed.
         */
        void toFace();
    }

    /**
     * 点击确定的监听
     */
    public interface DialogConfirmClickListener {
        /**
         * Used by showConfirmCallbackDialog, which dismisses first and then calls this.
         */
        public void setConfirm();
    }

    /**
     * Dialog点击的监听接口
     */
    public interface DialogUpdateClickListener {
        /**
         * isShow carries the checked state of the update dialog's checkbox at click time, not
         * whether the checkbox was visible.
         */
        public void setConfirm(boolean isShow);
        public void setCancel(boolean isShow);
    }

    /**
     * Dialog点击的监听接口
     */
    public interface PasswordDialogClickListener {
        /**
         * editConfirmDialog passes any text, including an empty string. editPasswordDialog passes
         * only text of 6 to 20 characters.
         */
        public void setConfirm(String password);
        public void setCancel();
    }


    /**
     * 显示考核标准弹出对话框
     * @param mContext
     * @param confirmText
     * @param listener
     */
    public static void showCommentDialog(Context mContext, String confirmText, String confirmContent1, String confirmContent2, String confirmContent3, String confirmContent4, String confirmContent5, String confirmContent6, final DialogClickListener listener) {
        // Shows six text blocks and one button. Unlike most dialogs here, it can be closed by the
        // back key or by a touch outside it.
        Dialog mDialog = null;
        if (mDialog == null) {
            mDialog = new Dialog(mContext);//创建dialog对象
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_assessment_criteria,null);
            tv_confirm = view.findViewById(R.id.tv_confirm);
            tv_confirm_content1 = view.findViewById(R.id.tv_confirm_content1);
            tv_confirm_content2 = view.findViewById(R.id.tv_confirm_content2);
            tv_confirm_content3 = view.findViewById(R.id.tv_confirm_content3);
            tv_confirm_content4 = view.findViewById(R.id.tv_confirm_content4);
            tv_confirm_content5 = view.findViewById(R.id.tv_confirm_content5);
            tv_confirm_content6 = view.findViewById(R.id.tv_confirm_content6);
            view_cancel = view.findViewById(R.id.view_cancel);
            final Dialog finalDialog = mDialog;
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setConfirm();
                    finalDialog.dismiss();
                }
            });
            mDialog.setContentView(view);
        }
        //更新需要显示的内容
        tv_confirm_content1.setText(confirmContent1);
        tv_confirm_content2.setText(confirmContent2);
        tv_confirm_content3.setText(confirmContent3);
        tv_confirm_content4.setText(confirmContent4);
        tv_confirm_content5.setText(confirmContent5);
        tv_confirm_content6.setText(confirmContent6);
        tv_confirm.setText(confirmText);
        // Closing by back key or by an outside touch calls no listener method; only the button
        // reports setConfirm.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = mDialog.getWindow();
        mDialog.show();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Wider than the others: a 1080-pixel screen gives 1080 * 9 / 10 = 972.
        lp.width = SystemInfo.getScreenWidth(mContext) * 9 / 10;
        mDialog.getWindow().setAttributes(lp);
    }

    /**
     * 显示机构选择对话框
     *
     * @param mContext               上下文
     * @param performanceBaseData    机构列表
     * @param listener               点击的监听
     */
    public static void showInstitutionSelectDialog(Context mContext,List<PerformanceTotalNumber.DataBean> performanceBaseData,final InstitutionSelectListener listener) {
        final Dialog dialog = new Dialog(mContext);//创建dialog对象
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_institution,null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        RadioGroup radioGroup = view.findViewById(R.id.rg_institution_select);
        //动态加载机构列表
        institutionIndex = 0;
        for (int i = 0; i < performanceBaseData.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setText(performanceBaseData.get(i).getOrgName());
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            // Each button's ID is its list index, so checkedId maps straight back into
            // performanceBaseData. With three entries, tapping the third reports 2.
            radioButton.setId(i);
            radioGroup.addView(radioButton);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stored in the shared static field. Confirming without a choice reports 0, the
                // value set when this dialog opened.
                institutionIndex = checkedId;
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener.
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setInstitutionIndex(institutionIndex);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

    }

    /**
     * 机构切换时的监听
     */
    public interface InstitutionSelectListener {
        /**
         * The index is a position in the list passed to the dialog that reported it.
         */
        void setInstitutionIndex(int institutionIndex);
    }

    /**
     * 绩效审核监听
     */
    public interface PerformanceDialogClickListener {

        void setCancel();

        /**
         * result is "1" when pass was chosen and "2" when back was chosen.
         */
        void setConfirm(String result, String comment, String suggestedReinforcement);
    }
        /**
         * 显示弹出对话框
         *  @param mContext 上下文
         * @param isAgree 是否同意绩效审核
         * @param isShowRadioGroup 是否显示审核选项
         * @param isShowSuggested 是否显示建议加强框
         * @param isShowComment 是否显示评论框
         * @param tex_comment 评论内容
         * @param   tex_suggestedReinforcement 建议加强内容
         * @param isShowConfirm 是否显示完成按钮
         * @param isShowSave 是否显示保存按钮
         * @param listener 点击的监听
         */
        public static void showRatingTipsDialog(Context mContext,boolean isAgree, boolean isShowRadioGroup,boolean isShowSuggested, boolean isShowComment, String tex_comment, String tex_suggestedReinforcement,boolean isShowConfirm,boolean isShowSave,final PerformanceDialogConfirmClickListener listener) {
            // Third review dialog. It uses a layout with a save button, can hide the opinion
            // radios, and caps both boxes at 500 characters as they are typed.
            Dialog mDialog = null;
            if (mDialog == null) {
                mDialog = new Dialog(mContext);//创建dialog对象
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_performance_review_save,null);
                tv_confirm = view.findViewById(R.id.tv_confirm);
                rg_pass_select = view.findViewById(R.id.rg_pass_select);
                rb_pass = view.findViewById(R.id.rb_pass);
                rb_back = view.findViewById(R.id.rb_back);
                et_comment = view.findViewById(R.id.et_comment);
                et_suggested_reinforcement = view.findViewById(R.id.et_suggested_reinforcement);
                et_comment.setText(tex_comment);
                et_suggested_reinforcement.setText(tex_suggestedReinforcement);
                ll_suggested_reinforcement = view.findViewById(R.id.ll_suggested_reinforcement);
                ll_radiogroup = view.findViewById(R.id.ll_radiogroup);
                ll_coment = view.findViewById(R.id.ll_coment);
                tv_contro2 = view.findViewById(R.id.tv_contro2);
                tv_contro1 = view.findViewById(R.id.tv_contro1);
                cut_line = view.findViewById(R.id.cut_line);
                tv_todo = view.findViewById(R.id.tv_todo);
                tv_confirm = view.findViewById(R.id.tv_confirm);
                view_line = view.findViewById(R.id.view_line);
                tv_save = view.findViewById(R.id.tv_save);
                tv_cancel = view.findViewById(R.id.tv_cancel);
                view_cancel = view.findViewById(R.id.view_cancel);
                final Dialog finalDialog = mDialog;
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.setConfirm(auditOpinion, et_comment.getText().toString(), et_suggested_reinforcement.getText().toString());
                        finalDialog.dismiss();
                    }
                });
                tv_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Save reports the same three values as confirm and also closes the
                        // dialog.
                        listener.setSave(auditOpinion, et_comment.getText().toString(), et_suggested_reinforcement.getText().toString());
                        finalDialog.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.setCancel();
                        finalDialog.dismiss();
                    }
                });
                mDialog.setContentView(view);
            }
            // Same order again: set from isAgree, then setChecked, then the listener. The initial
            // check never changes the opinion.
            auditOpinion = isAgree ? "1" : "2";
            rb_pass.setChecked(isAgree);
            rb_back.setChecked(!isAgree);
            rg_pass_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_pass:
                            auditOpinion = "1";
                            break;
                        case R.id.rb_back:
                            auditOpinion = "2";
                            break;
                    }
                }
            });
        // Confirm and save are controlled separately; when both are hidden, only cancel remains.
        if (isShowConfirm) {
            tv_confirm.setVisibility(View.VISIBLE);
        }else {
            tv_confirm.setVisibility(View.GONE);
        }
        if (isShowSave) {
            view_line.setVisibility(View.VISIBLE);
            tv_save.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
            tv_save.setVisibility(View.GONE);
        }
        if (isShowRadioGroup) {
            ll_radiogroup.setVisibility(View.VISIBLE);
        }else {
            ll_radiogroup.setVisibility(View.GONE);
        }
        // tv_todo is only ever made visible here. When any section is shown, it keeps whatever
        // visibility the layout gives it.
        if (!isShowRadioGroup&&!isShowComment&&!isShowSuggested) {
            tv_todo.setVisibility(View.VISIBLE);
        }
            if (isShowSuggested) {
                ll_suggested_reinforcement.setVisibility(View.VISIBLE);
            } else {
                ll_suggested_reinforcement.setVisibility(View.GONE);
            }
            if (isShowComment) {
                ll_coment.setVisibility(View.VISIBLE);
            } else {
                ll_coment.setVisibility(View.GONE);
            }
            // Seeded from the preset text. This happens before the watchers are attached, so the
            // setText calls above did not update the counters.
            tv_contro1.setText(String.valueOf(500 - et_comment.getText().length()));
            tv_contro2.setText(String.valueOf(500 - et_suggested_reinforcement.getText().length()));

            et_comment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    tv_contro1.setText(String.valueOf(500 - s.length()));
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // When text goes over the limit, this counter briefly shows a negative number
                    // before the truncation below resets it. For example, pasting to reach 510
                    // characters shows "-10", and the counter then settles at "0".
                    tv_contro1.setText(String.valueOf(500 - s.length()));
                    String str = s.toString();
                    //最多允许输入500字
                    if (str.length() > 500) {
                        // Setting the text from inside onTextChanged runs this watcher again. The
                        // shortened text is within the limit, so the second pass only updates the
                        // counter.
                        et_comment.setText(str.substring(0, 500));
                        et_comment.requestFocus();
                        // setText moves the caret, so it is put back at the end of the shortened
                        // text.
                        et_comment.setSelection(et_comment.getText().length());
                        ToastUtil.showToast(mContext, "请输入字符保持在500字内");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            et_suggested_reinforcement.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    tv_contro2.setText(String.valueOf(500 - s.length()));
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tv_contro2.setText(String.valueOf(500 - s.length()));
                    String str = s.toString();
                    // Same cap as the comment box: text over 500 characters is cut to the first
                    // 500, the caret moves to the end, and a toast is shown.
                    if (str.length() > 500) {
                        et_suggested_reinforcement.setText(str.substring(0, 500));
                        et_suggested_reinforcement.requestFocus();
                        et_suggested_reinforcement.setSelection(et_suggested_reinforcement.getText().length());
                        ToastUtil.showToast(mContext, "请输入字符保持在500字内");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mDialog.show();
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.width = SystemInfo.getScreenWidth(mContext) * 7 / 10;
            mDialog.getWindow().setAttributes(lp);
        }

    /**
     * 绩效审核监听
     */
    public interface PerformanceDialogConfirmClickListener {

        void setCancel();

        void setConfirm(String result, String comment, String suggestedReinforcement);

        /**
         * Receives the same values as setConfirm; the difference is only which button was pressed.
         */
        void setSave(String result, String comment, String suggestedReinforcement);
    }

    /**
     * 只有确定按钮的对话框，点击确定后回调
     * @param mContext
     * @param title
     * @param confirmText
     * @param confirmContent
     * @param listener
     */
    public static void showConfirmCallbackDialog(Context mContext, String title, String confirmText, String confirmContent, final DialogConfirmClickListener listener) {
        // A single-button notice that calls back after the dialog closes. The back key closes it
        // without any callback.
        final Dialog dialog = new Dialog(mContext);//创建dialog对象
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_confirm,null);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_confirm_content = view.findViewById(R.id.tv_dialog_content);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first here, so the dialog is already closing when the listener
                // runs.
                dialog.dismiss();
                listener.setConfirm();
            }
        });
        tv_confirm.setText(confirmText);
        tv_dialog_title.setText(title);
        tv_confirm_content.setText(confirmContent);
        tv_confirm_content.setMovementMethod(ScrollingMovementMethod.getInstance());//设置textview滚动
        // Cancelable is left at the default of true, so the back key closes the dialog without
        // calling setConfirm.
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     *
     * @param mContext
     * @param cancelText
     * @param confirmText
     * @param confirmContent
     * @param listener
     */
    public static void showCheckDialog(Context mContext, String cancelText, String confirmText, String confirmContent, final DialogClickListener listener) {
        // Plain two-button confirm dialog built on its own layout. Its title view is looked up but
        // not filled.
        final Dialog dialog = new Dialog(mContext);//创建dialog对象
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_performance_check,null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_confirm_content = view.findViewById(R.id.tv_dialog_content);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setCancel();
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setConfirm();
                dialog.dismiss();
            }
        });
        tv_cancel.setText(cancelText);
        tv_confirm.setText(confirmText);
        tv_confirm_content.setText(confirmContent);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
    /**
     *
     * @param mContext
     * @param cancelText
     * @param confirmText
     * @param listener
     */
    public static void showLoginSelectionDialog(Context mContext, String cancelText, String confirmText,final UserAuthorityBean userAuthorityBean, final ComplaintSystemDialogClickListener listener) {
        final Dialog dialog = new Dialog(mContext);//创建dialog对象
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_login_selection,null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        ListView lv_complaint_login = view.findViewById(R.id.lv_complaint_login);
        //用户权限列表
        final ComplaintUserAuthorityAdapter complaintUserAuthorityAdapter = new ComplaintUserAuthorityAdapter(mContext,userAuthorityBean.getData().getComplAuthorityList());
        lv_complaint_login.setAdapter(complaintUserAuthorityAdapter);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setCancel();
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends no item. The choice reaches the listener only through
                // setComplaintLogin from item taps, and if nothing was tapped, setConfirm arrives
                // with no earlier selection.
                listener.setConfirm();
                dialog.dismiss();
            }
        });
        //设置listview的点击事件监听
        lv_complaint_login.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap reports its row at once, so tapping several rows gives several
                // callbacks, the last one matching the highlighted row.
                listener.setComplaintLogin(userAuthorityBean.getData().getComplAuthorityList().get(position));
                // Tells the adapter which row to highlight; the list is not otherwise refreshed
                // here.
                complaintUserAuthorityAdapter.setSelectItem(position);
            }
        });
        tv_cancel.setText(cancelText);
        tv_confirm.setText(confirmText);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
    /**
     * Dialog点击的监听接口
     */
    public interface ComplaintSystemDialogClickListener {
        public void setConfirm();
        public void setCancel();
        /**
         * Called once per list tap with the bean at that row, before any confirm or cancel.
         */
        void setComplaintLogin(UserAuthorityBean.DataBean.ComplAuthorityListBean complAuthorityListBean);
    }

    /**
     * 显示弹出对话框
     *
     * @param mContext               上下文
     * @param cancelText             取消按钮显示的字
     * @param confirmText            确定按钮的显示字
     * @param confirmContent         提示里面的内容
     * @param title                  题目内容
     * @param isCanCancel            是否可以取消
     * @param listener               点击的监听
     */
    public static void showTipDialog(Context mContext, String cancelText, String confirmText, String confirmContent, String title, boolean isCanCancel, final DialogClickListener listener) {
        // Same flow as showUpdateDialog, but built on its own layout, and long content scrolls
        // inside the text view.
        Dialog mDialog = null;
        if (mDialog == null) {
            mDialog = new Dialog(mContext);//创建dialog对象
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip,null);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_confirm = view.findViewById(R.id.tv_confirm);
            tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
            tv_confirm_content = view.findViewById(R.id.tv_dialog_content);
            view_cancel = view.findViewById(R.id.view_cancel);
            final Dialog finalDialog = mDialog;
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setCancel();
                    finalDialog.dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setConfirm();
                    finalDialog.dismiss();
                }
            });
            mDialog.setContentView(view);
        }
        //更新显示的数据
        if (TextUtils.isEmpty(confirmContent)) {
            tv_confirm_content.setVisibility(View.GONE);
        } else {
            if (tv_confirm_content.getVisibility() != View.VISIBLE) {
                tv_confirm_content.setVisibility(View.VISIBLE);
            }
        }
        tv_cancel.setText(cancelText);
        tv_confirm.setText(confirmText);
        tv_dialog_title.setText(title);
        tv_confirm_content.setText(confirmContent);
        //设置滚动文本
        tv_confirm_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        //判断是否可以取消
        if (isCanCancel) {
            tv_cancel.setVisibility(View.VISIBLE);
            view_cancel.setVisibility(View.VISIBLE);
            tv_confirm.setBackgroundResource(R.drawable.selector_confirm_bottom_radius_bg);
        } else {
            tv_cancel.setVisibility(View.GONE);
            view_cancel.setVisibility(View.GONE);
            tv_confirm.setBackgroundResource(R.drawable.selector_update_bg);
        }
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
    }
    /**
     * 显示弹出对话框  -->此弹窗用于选择机构
     *
     * @param mContext               上下文
     * @param subTaskInfo            机构列表
     * @param listener               点击的监听
     */
    public static void showRegulayoryInstitutionSelectDialog(Context mContext, List<RegulatorySubmitBean.RetDataBean.SubTaskInfoBean> subTaskInfo, final InstitutionSelectListener listener) {
        // Same behavior as showInstitutionSelectDialog, built from a different bean list and shown
        // in the same layout.
        final Dialog dialog = new Dialog(mContext);//创建dialog对象
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_institution,null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        RadioGroup radioGroup = view.findViewById(R.id.rg_institution_select);
        //动态加载机构列表
        institutionIndex = 0;
        // Unlike the other institution dialog, this one does not set a text size, so the buttons
        // use the default size.
        for (int i = 0; i < subTaskInfo.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setText(subTaskInfo.get(i).getOrgName());
            // The ID equals the list index, so the reported index points into subTaskInfo.
            radioButton.setId(i);
            radioGroup.addView(radioButton);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This writes the same static field as the other institution dialog; it is reset
                // to 0 when this dialog opens.
                institutionIndex = checkedId;
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setInstitutionIndex(institutionIndex);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
    /**
     * 问答反馈提交的监听
     */
    public interface QAFeedbackDialogClickListener {
        /**
         * Receives the trimmed feedback text, which is never empty.
         */
        void setConfirm(String feedbackContent);
    }
    /**
     * 弹出问答反馈的dialog
     * @param mContext
     * @param listener
     */
    public static void toQAFeedbackDialog(final Context mContext, final QAFeedbackDialogClickListener listener) {
        // Feedback input dialog. Its views are locals that shadow the static fields, so this
        // dialog changes none of the shared state.
        final Dialog mDialog = new Dialog(mContext);//创建dialog对象
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_qa_feedback,null);
        EditText et_qa_content = view.findViewById(R.id.et_qa_content);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so whitespace-only input counts as empty: the toast is
                // shown and the dialog stays open.
                String feedbackContent = et_qa_content.getText().toString().trim();
                if (!TextUtils.isEmpty(feedbackContent)) {
                    listener.setConfirm(feedbackContent);
                    mDialog.dismiss();
                } else {
                    ToastUtil.showToast(mContext, "评价内容不能为空！");
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without notifying the listener.
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
    }
}
