package com.evsavia.mobileoffice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

/**
 * 可展开/收起的分组标题：点击切换展开状态并通知监听。
 * 标题和初始状态可在布局中用 app:titleName、app:isOpen 设置。
 */
public class CustomItemClick extends LinearLayout implements View.OnClickListener {

    private TextView mTitleTv;
    private ImageView mArrowIv;
    private boolean isOpen;
    private ItemClickListener mListener;

    public CustomItemClick(Context context) {
        this(context, null);
    }

    public CustomItemClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        mTitleTv = new TextView(context);
        mTitleTv.setTextColor(getResources().getColor(R.color.gray_333333));
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mTitleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mArrowIv = new ImageView(context);
        mArrowIv.setImageResource(android.R.drawable.arrow_down_float);
        addView(mArrowIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomItemClick);
            mTitleTv.setText(a.getString(R.styleable.CustomItemClick_titleName));
            isOpen = a.getBoolean(R.styleable.CustomItemClick_isOpen, false);
            a.recycle();
        }
        updateArrow();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        isOpen = !isOpen;
        updateArrow();
        if (mListener != null) {
            mListener.itemClickListener(isOpen);
        }
    }

    private void updateArrow() {
        mArrowIv.setRotation(isOpen ? 180 : 0);
    }

    public void setTitleName(String titleName) {
        mTitleTv.setText(titleName);
    }

    public void setListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public interface ItemClickListener {
        void itemClickListener(boolean isOpen);
    }
}
