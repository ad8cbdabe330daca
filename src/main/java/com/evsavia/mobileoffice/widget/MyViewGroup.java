package com.evsavia.mobileoffice.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行的标签组：每个文字一个标签，点击选中/取消；可单选或多选，
 * 选中位置按点选的先后顺序回调。
 */
public class MyViewGroup extends ViewGroup {

    private static final int COLOR_SELECTED = 0xFF00AEFE;
    private static final int COLOR_NORMAL = 0xFF757575;

    private final int mSpacing;
    private boolean isCanSelectMore;
    private final List<Integer> mSelectPositions = new ArrayList<>();
    private OnItemsClickListener mListener;

    public MyViewGroup(Context context) {
        this(context, null);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp2px(10);
    }

    /**
     * 按文字列表生成标签，原有标签和选中状态会被清除
     */
    public void addChildView(List<String> labels) {
        removeAllViews();
        mSelectPositions.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(labels.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(dp2px(12), dp2px(6), dp2px(12), dp2px(6));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChildClick(position);
                }
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            updateChildState(i);
        }
    }

    public void setCanSelectMore(boolean canSelectMore) {
        isCanSelectMore = canSelectMore;
    }

    public void setOnItemsClickListener(OnItemsClickListener listener) {
        mListener = listener;
    }

    /**
     * 取消全部选中
     */
    public void clear() {
        mSelectPositions.clear();
        for (int i = 0; i < getChildCount(); i++) {
            updateChildState(i);
        }
    }

    private void onChildClick(int position) {
        Integer pos = position;
        if (mSelectPositions.contains(pos)) {
            mSelectPositions.remove(pos);
        } else {
            if (!isCanSelectMore) {
                mSelectPositions.clear();
            }
            mSelectPositions.add(pos);
        }
        for (int i = 0; i < getChildCount(); i++) {
            updateChildState(i);
        }
        if (mListener != null) {
            mListener.setOnItemsClickListener(new ArrayList<>(mSelectPositions));
        }
    }

    private void updateChildState(int position) {
        TextView tv = (TextView) getChildAt(position);
        boolean selected = mSelectPositions.contains(position);
        tv.setSelected(selected);
        int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
        tv.setTextColor(color);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp2px(4));
        bg.setStroke(dp2px(1), color);
        tv.setBackground(bg);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize;
        int available = maxWidth - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + mSpacing + w > available) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + mSpacing;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? mSpacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface OnItemsClickListener {
        void setOnItemsClickListener(List<Integer> mSelectPositions);
    }
}
