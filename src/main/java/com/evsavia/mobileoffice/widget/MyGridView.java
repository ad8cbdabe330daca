package com.evsavia.mobileoffice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 按全部条目撑开高度的 GridView，默认在格子之间画分割线，可用 setDrawGridLine 关闭。
 */
public class MyGridView extends GridView {

    private boolean isDrawGridLine = true;
    private Paint mLinePaint;

    public MyGridView(Context context) {
        super(context);
        init();
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(0xFFE2E2E2);
    }

    public void setDrawGridLine(boolean isDrawGridLine) {
        this.isDrawGridLine = isDrawGridLine;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!isDrawGridLine || getChildCount() == 0) {
            return;
        }
        int columns = Math.max(getNumColumns(), 1);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // 最后一列不画右边线
            if ((i + 1) % columns != 0) {
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), mLinePaint);
            }
            canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), mLinePaint);
        }
    }
}
