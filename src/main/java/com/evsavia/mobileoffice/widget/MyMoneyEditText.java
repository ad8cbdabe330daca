package com.evsavia.mobileoffice.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 金额输入框：只接受数字、千分位逗号和一个小数点，小数点后最多两位。
 */
public class MyMoneyEditText extends EditText {

    private static final int DECIMAL_DIGITS = 2;

    public MyMoneyEditText(Context context) {
        super(context);
        init();
    }

    public MyMoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyMoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new MoneyInputFilter()});
    }

    private static class MoneyInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.matches("[\\d,]*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
                return null;
            }
            // 不合法的输入不接受
            return dest.subSequence(dstart, dend);
        }
    }
}
