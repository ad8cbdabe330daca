/*
 * Shows a number pad with its own edit box at the bottom of the anchor's window and writes the
 * confirmed value into a caller's TextView. The constructor inflates the layout, wires every key
 * and sets the popup as non-focusable. setTextViewPopupWindow then copies the target's current
 * text into the edit box and calls show(), which relabels the digit keys in order or shuffled
 * before showing the pad. The digit, dot and delete keys edit the text at the cursor, and under
 * isLimit the digit and dot keys also cap the value. Confirm parses the text as a BigDecimal,
 * reports it to the optional listener and to the TextView, and dismisses.
 */
package com.evsavia.mobileoffice.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.util.ToastUtil;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 自定义弹出框到键盘输入组件
 */

public class KeyboardPopupWindow extends PopupWindow {

    private static final String TAG = "KeyboardPopupWindow";
    private EditText editTextPopupWindow;
    private View parentView;
    private Context context;
    /**
     * Read by doRandomSortOp on each show(), so a change through setRandomSort takes effect the
     * next time the pad appears.
     */
    private boolean isRandomSort = false;
    /**
     * Holds the shuffled labels. It is refilled on each shuffled show(), and releaseResources sets
     * it to null.
     */
    private List<Integer> list = new ArrayList<Integer>();
    /**
     * Ten key ids; with shuffling off, the key at index i is labelled i. The digit keys insert
     * their label text, not their index, so shuffling the labels changes which key types which
     * digit.
     */
    private int[] commonButtonIds = {R.id.button00,R.id.button01,R.id.button02,R.id.button03,
            R.id.button04,R.id.button05,R.id.button06,R.id.button07,R.id.button08,R.id.button09};
    private TextView mTextView;
    private OnActionDownClickListener onActionDownClickListener;
    /**
     * Turns on the cap rules: the digit keys allow at most two integer digits or replace the text
     * with "100" and allow at most two decimals, the dot key is refused once "100" is present, and
     * confirm rejects zero.
     */
    private boolean isLimit;
    private View anchorView;
    /**
     * initView must run first because it creates the edit box and keys that every other method
     * uses. Nothing is shown until show() or setTextViewPopupWindow is called.
     */
    public KeyboardPopupWindow(Context context, View anchorView,
                               boolean isRandomSort, boolean isLimit){
        this.context = context;
        this.anchorView = anchorView;
        this.isRandomSort = isRandomSort;
        this.isLimit = isLimit;
        initView();
        initConfig();
    }

    /**
     * Called from the confirm key with the normalized number string, just before the target
     * TextView gets the same string.
     */
    public  interface OnActionDownClickListener {
    //设置点击确定后的点击事件
        void setConfirmText(String text);
    }

    /**
     * 设置textview和点击后的事件
     * @param textView
     * @param onActionDownClickListener
     */
    public void setTextViewPopupWindow(TextView textView,OnActionDownClickListener onActionDownClickListener) {
        // The listener and target are stored even when the context or anchor is null; the pad is
        // then simply not shown. An empty target leaves the edit box holding whatever it held
        // before.
        this.onActionDownClickListener = onActionDownClickListener;
        mTextView = textView;
        if(context == null || anchorView == null) return;

        if(!TextUtils.isEmpty(textView.getText())){
            editTextPopupWindow.setText(textView.getText());
            int curSelection = editTextPopupWindow.getSelectionStart();
            editTextPopupWindow.setSelection(curSelection  + 1);
        }
        show();
    }
    /**
     * Same as the overload above, but keeps any listener set earlier.
     */
    public void setTextViewPopupWindow(TextView textView) {
        mTextView = textView;
        if(context == null || anchorView == null) return;

        if(!TextUtils.isEmpty(textView.getText())){
            editTextPopupWindow.setText(textView.getText());
            int curSelection = editTextPopupWindow.getSelectionStart();
            editTextPopupWindow.setSelection(curSelection  + 1);
        }
        show();
    }
    /**
     * Starts non-focusable, so the popup does not take input focus from the window below, with a
     * transparent background and outside touches off.
     */
    private void initConfig(){
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }
    /**
     * 软键盘是否可点击区域外消失
     * @param isOutSide
     *   true:隐藏
     *   false:显示
     */
    public void refreshKeyboardOutSideTouchable(boolean isOutSide) {
        // true turns outside touches on and dismisses at once; false turns them off and shows the
        // pad, which does nothing if it is already showing.
        setOutsideTouchable(isOutSide);
        if(!isOutSide) {
            Log.d(TAG, "执行show");
            show();
        }else{
            Log.d(TAG, "执行dismiss");
            dismiss();
        }
    }

    private void initView() {
        // Inflated without a parent; the popup itself sets the size below: full width, and height
        // wrapping the content.
        parentView = LayoutInflater.from(context).inflate(R.layout.keyboadview,null);


        initKeyboardView(parentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(parentView);
    }
    private void initKeyboardView(final View view) {
        final TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        editTextPopupWindow = (EditText) view.findViewById(R.id.edit);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Empty text, a lone "." or any other unparsable text lands in the catch and
                    // shows a toast. The value goes back out with every digit and at least one
                    // decimal, so "5" becomes "5.0", "5.50" becomes "5.5" and "123456789"
                    // becomes "123456789.0".
                    BigDecimal number = new BigDecimal(editTextPopupWindow.getText().toString());
                    number = number.setScale(Math.max(1, number.stripTrailingZeros().scale()));
                    // Zero in any form, such as "0", "0.00" or "-0", is refused only under
                    // isLimit, and the pad stays open.
                    if(number.signum() == 0 && isLimit){
                        ToastUtil.showToast(context,"不能输入0，请重新输入！");
                        return;
                    }
                    // The listener is told first and then the TextView is set, so mTextView must
                    // already have been given through setTextViewPopupWindow.
                    if(onActionDownClickListener!=null){
                        onActionDownClickListener.setConfirmText(number.toPlainString());
                    }
                    mTextView.setText(number.toPlainString());
                    dismiss();
                }catch (Exception e){
                    ToastUtil.showToast(context,"数字不合法，请重新输入！");

                }
            }
        });

        for (int i = 0; i < commonButtonIds.length; i++) {
            final Button button = (Button) view.findViewById(commonButtonIds[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection end is the insertion point; each insert branch below puts the
                    // key's label there and moves the cursor just past it.
                    int curSelection = editTextPopupWindow.getSelectionEnd();
                    int length = editTextPopupWindow.getText().toString().length();
                    String content = editTextPopupWindow.getText().toString();

                    // Without isLimit every digit is accepted wherever the cursor is.
                    if (!isLimit) {
                        if (curSelection < length) {
                            editTextPopupWindow.setText(content.substring(0, curSelection) + button.getText() + content.subSequence(curSelection, length));
                            editTextPopupWindow.setSelection(curSelection + 1);
                        } else {

                            editTextPopupWindow.setText(editTextPopupWindow.getText().toString() + button.getText());
                            editTextPopupWindow.setSelection(editTextPopupWindow.getText().toString().length());
                        }
                        return;
                    }

                    // After the dot, a digit is refused once there are two decimals: in "1.25",
                    // length 4 minus dot index 1 is 3. Before the dot, a digit is refused once the
                    // integer part has two digits, as in "12.5".
                    if(content.contains(".")) {
                        //找寻小数点的位置
                        int containsLength = content.indexOf(".");
                        Log.d("位置:" + content, String.valueOf(containsLength));
                        //已经存在.
                        if (content.substring(0, curSelection).contains(".")) {
                            //光标在小数点后面，小数点后已有两位时不再添加
                            if(length - containsLength > 2){
                                return;
                            }
                        }

                        //在小数点前面输入
                        if (content.substring(curSelection, length).contains(".")) {
                            //小数点前面已有两位，不再添加
                            if (containsLength >= 2) {
                                return;
                            }
                        }

                    } else {
                        //没有小数点且已有两位时，直接置为100
                        if(length >= 2) {
                            // Typing any digit into "45" gives "100", and typing into "100" gives
                            // "100" again, so a third integer digit is never inserted here.
                            editTextPopupWindow.setText("100");
                            editTextPopupWindow.setSelection(3);
                            return;
                        }
                    }

                    if (curSelection < length) {
                        editTextPopupWindow.setText(content.substring(0, curSelection) + button.getText() + content.subSequence(curSelection, length));
                        editTextPopupWindow.setSelection(curSelection + 1);
                    } else {

                        editTextPopupWindow.setText(editTextPopupWindow.getText().toString() + button.getText());
                        editTextPopupWindow.setSelection(editTextPopupWindow.getText().toString().length());
                    }

                }
            });
        }
        // The dot key is ignored once a dot exists or, under isLimit, the text contains "100", so
        // the cap never gets decimals.
        View buttonAdd = view.findViewById(R.id.buttonDot);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int curSelection = editTextPopupWindow.getSelectionStart();
                int length = editTextPopupWindow.getText().toString().length();
                //已经存在.
                if( editTextPopupWindow.getText().toString().contains(".") ||
                        (isLimit && editTextPopupWindow.getText().toString().contains("100"))
                        ){
                    return;
                }

                //光标在最前面
                if (curSelection == 0) {
                    //表示前面没有输入数据
                    if (length != 0)
                        return;

                    // This line runs only on an empty box. The "0" is written first, and because
                    // length still holds the old 0, the append branch below runs and gives "0.".
                    // With the cursor at 0 in non-empty text, no dot is added.
                    String content = editTextPopupWindow.getText().toString();
                    editTextPopupWindow.setText(content.substring(0, curSelection) + "0" + content.subSequence(curSelection, length));

                }

                if (curSelection < length) {
                    String content = editTextPopupWindow.getText().toString();
                    editTextPopupWindow.setText(content.substring(0, curSelection) + "." + content.subSequence(curSelection, length));
                    editTextPopupWindow.setSelection(curSelection + 1);
                } else {

                    editTextPopupWindow.setText(editTextPopupWindow.getText().toString() + ".");
                    editTextPopupWindow.setSelection(editTextPopupWindow.getText().toString().length());
                }



            }
        });


        View buttonCross = view.findViewById(R.id.buttonCross);
        buttonCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletes the one character before the cursor; nothing happens when the cursor is
                // at the start or the box is empty.
                int length = editTextPopupWindow.getText().toString().length();
                int curSelection = editTextPopupWindow.getSelectionStart();
                if (length > 0 && curSelection > 0 && curSelection <= length) {
                    String content = editTextPopupWindow.getText().toString();
                    editTextPopupWindow.setText(content.substring(0, curSelection - 1) + content.subSequence(curSelection, length));
                    editTextPopupWindow.setSelection(curSelection - 1);
                }

            }
        });
    }
    //randomly
    @TargetApi(26)
    private void doRandomSortOp() {
        // Relabels the ten digit keys on each show(): 0 to 9 in id order when shuffling is off,
        // otherwise as a random permutation.
        if(parentView == null)
            return;
        if(!isRandomSort){
            for (int i = 0; i < commonButtonIds.length; i++) {
                final Button button = (Button) parentView.findViewById(commonButtonIds[i]);
                button.setText(""+i);
            }
            return;
        }
        list.clear();
        try {
            // getInstanceStrong needs API 26; older versions use a default SecureRandom. Any
            // failure here is swallowed and leaves the labels as they were.
            Random random = Build.VERSION.SDK_INT >= 26 ? SecureRandom.getInstanceStrong() : new SecureRandom();
            // Repeated draws are skipped until all ten distinct values are collected, so the list
            // is a permutation of 0-9. For example, draws of 3, 7, 3 and 0 keep 3, 7 and 0.
            while (list.size() < commonButtonIds.length) {
                int n = random.nextInt(commonButtonIds.length);
                if (!list.contains(n))
                    list.add(n);
            }
            // Key i gets list.get(i). With the list starting 3, 7, 0, button00 shows 3, button01
            // shows 7 and button02 shows 0.
            for(int i = 0; i < commonButtonIds.length; i++) {
                final Button button = (Button) parentView.findViewById(commonButtonIds[i]);
                button.setText("" + list.get(i));
            }
        } catch (Exception e) {

        }
    }
    /**
     * Returns early if the pad is already showing, so the labels change only when it goes from
     * hidden to shown. It also returns once releaseResources has cleared the anchor.
     */
    public void show(){

        if(isShowing()){
            return;
        }
        if(anchorView == null)
            return;
        doRandomSortOp();
        this.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

    }
    public boolean isRandomSort() {
        return isRandomSort;
    }

    public void setRandomSort(boolean randomSort) {
        isRandomSort = randomSort;
    }

    /**
     * Dismisses the pad and drops the context, anchor and list. After this, show() and
     * setTextViewPopupWindow return without showing anything, so this instance cannot be shown
     * again.
     */
    public void releaseResources(){
        this.dismiss();
        this.context = null;
        this.anchorView = null;
        if(list != null){
            list.clear();
            list = null;
        }
    }

}
