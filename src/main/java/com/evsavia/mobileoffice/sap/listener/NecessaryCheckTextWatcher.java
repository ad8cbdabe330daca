package com.evsavia.mobileoffice.sap.listener;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evsavia.mobileoffice.R;

/**
 * 必填项输入检查：内容为空时显示红框，输入内容后清除红框
 */
public class NecessaryCheckTextWatcher implements TextWatcher {
    private Activity mActivity;
    private EditText mEditText;

    public NecessaryCheckTextWatcher(Activity activity, EditText editText) {
        this.mActivity = activity;
        this.mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            mEditText.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_rectangle_whitebg_red_stroke));
        } else {
            mEditText.setBackground(null); //清空背景色
        }
    }
}
