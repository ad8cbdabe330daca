package com.evsavia.mobileoffice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 项目自用的 TextView。
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
