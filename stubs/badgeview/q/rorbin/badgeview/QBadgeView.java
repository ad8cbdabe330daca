// Stand-in for BadgeView's QBadgeView: draws a round red badge with the number over a corner of the bound view (through the view's overlay).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class QBadgeView extends View implements Badge {

    /**
     * The badge each target shows, so that binding a new badge to a reused view replaces the old one
     * (held weakly: the badge holds its target, which would never leave the map).
     */
    private static final Map<View, WeakReference<QBadgeView>> BOUND = new WeakHashMap<>();

    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float textSize;
    private float padding;
    private float offsetX;
    private float offsetY;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Drawable badgeDrawable = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    private final OnLayoutChangeListener layoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            badgeDrawable.setBounds(0, 0, right - left, bottom - top);
        }
    };

    public QBadgeView(Context context) {
        super(context);
        textSize = toPixels(TypedValue.COMPLEX_UNIT_SP, 11);
        padding = toPixels(TypedValue.COMPLEX_UNIT_DIP, 5);
        offsetX = offsetY = toPixels(TypedValue.COMPLEX_UNIT_DIP, 1);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (target != null) {
            unbind();
        }
        if (targetView == null) {
            return this;
        }
        WeakReference<QBadgeView> bound = BOUND.get(targetView);
        QBadgeView previous = bound == null ? null : bound.get();
        if (previous != null) {
            previous.unbind();
        }
        target = targetView;
        BOUND.put(targetView, new WeakReference<>(this));
        badgeDrawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
        targetView.getOverlay().add(badgeDrawable);
        targetView.addOnLayoutChangeListener(layoutListener);
        refresh();
        return this;
    }

    private void unbind() {
        target.getOverlay().remove(badgeDrawable);
        target.removeOnLayoutChangeListener(layoutListener);
        WeakReference<QBadgeView> bound = BOUND.get(target);
        if (bound != null && bound.get() == this) {
            BOUND.remove(target);
        }
        target.invalidate();
        target = null;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textSize = isSpValue ? toPixels(TypedValue.COMPLEX_UNIT_SP, size) : size;
        textPaint.setTextSize(textSize);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? toPixels(TypedValue.COMPLEX_UNIT_DIP, padding) : padding;
        refresh();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? toPixels(TypedValue.COMPLEX_UNIT_DIP, offsetX) : offsetX;
        this.offsetY = isDpValue ? toPixels(TypedValue.COMPLEX_UNIT_DIP, offsetY) : offsetY;
        refresh();
        return this;
    }

    /** The text the badge shows, or null while it is hidden. */
    private String getBadgeText() {
        if (number <= 0) {
            return null;
        }
        return number > 99 ? "99+" : String.valueOf(number);
    }

    private void refresh() {
        invalidate();
        if (target != null) {
            target.invalidate();
        }
    }

    private float toPixels(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBadge(canvas, new Rect(0, 0, getWidth(), getHeight()));
    }

    private void drawBadge(Canvas canvas, Rect area) {
        String text = getBadgeText();
        if (text == null) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float height = (metrics.descent - metrics.ascent) + padding * 2;
        float width = Math.max(height, textPaint.measureText(text) + padding * 2);
        int direction = target != null ? target.getLayoutDirection() : getLayoutDirection();
        int absolute = Gravity.getAbsoluteGravity(gravity, direction);

        float left;
        switch (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = area.left + offsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = area.exactCenterX() - width / 2;
                break;
            default:
                left = area.right - width - offsetX;
                break;
        }
        float top;
        switch (absolute & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = area.bottom - height - offsetY;
                break;
            case Gravity.CENTER_VERTICAL:
                top = area.exactCenterY() - height / 2;
                break;
            default:
                top = area.top + offsetY;
                break;
        }
        RectF badge = new RectF(left, top, left + width, top + height);
        canvas.drawRoundRect(badge, height / 2, height / 2, backgroundPaint);
        canvas.drawText(text, badge.centerX(), badge.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
