package com.evsavia.mobileoffice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 滑动开关：点击切换，或拖动滑块后按松手位置决定开关；用户改变状态时回调 OnChanged。
 * setChecked 只改显示状态，不回调。
 */
public class SlipPButton extends View {

    private static final int COLOR_ON = 0xFF00AEFE;
    private static final int COLOR_OFF = 0xFFE2E2E2;

    private boolean isChecked;
    private OnChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mTouchSlop;
    private float mDownX;
    private float mCurrentX;
    private boolean isSliding;

    public SlipPButton(Context context) {
        this(context, null);
    }

    public SlipPButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void SetOnChangedListener(OnChangedListener listener) {
        mListener = listener;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defWidth = dp2px(50);
        int defHeight = dp2px(28);
        setMeasuredDimension(resolveSize(defWidth, widthMeasureSpec), resolveSize(defHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float radius = h / 2f;
        mPaint.setColor(isChecked ? COLOR_ON : COLOR_OFF);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        float knobX;
        if (isSliding) {
            knobX = Math.max(radius, Math.min(w - radius, mCurrentX));
        } else {
            knobX = isChecked ? w - radius : radius;
        }
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, radius, radius - dp2px(2), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mCurrentX = mDownX;
                isSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mCurrentX = event.getX();
                if (Math.abs(mCurrentX - mDownX) > mTouchSlop) {
                    isSliding = true;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // 拖动过：按滑块位置在左半还是右半决定；否则视为点击，切换状态
                boolean newState = isSliding ? event.getX() > getWidth() / 2f : !isChecked;
                isSliding = false;
                if (newState != isChecked) {
                    isChecked = newState;
                    if (mListener != null) {
                        mListener.OnChanged(this, isChecked);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                isSliding = false;
                invalidate();
                break;
        }
        return true;
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface OnChangedListener {
        void OnChanged(SlipPButton slipButton, boolean checkState);
    }
}
