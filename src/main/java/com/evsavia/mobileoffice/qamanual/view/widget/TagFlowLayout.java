package com.evsavia.mobileoffice.qamanual.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evsavia.mobileoffice.qamanual.adapter.TagAdapter;

/**
 * 标签流式布局：标签来自TagAdapter，可点击、长按；
 * 收起（limit）时只显示前几行，放不下的标签隐藏（GONE）
 */
public class TagFlowLayout extends FlowLayout {

    /**
     * 收起时显示的行数
     */
    private static final int LIMIT_LINES = 3;

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private OnLongClickListener mOnLongClickListener;
    /**
     * 是否收起
     */
    private boolean isLimit = true;
    /**
     * 标签是否超出收起时的行数
     */
    private boolean isOverFlow;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            tagView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongClickListener != null) {
                        mOnLongClickListener.onLongClick(tagView, position);
                    }
                    return true;
                }
            });
            addView(tagView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        applyLimit(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 按行排一遍标签：超出收起行数的标签，收起时隐藏，展开时显示
     */
    private void applyLimit(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = availableWidth(widthMeasureSpec);
        int lines = 1;
        int lineWidth = 0;
        isOverFlow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int childWidth = childWidth(child);
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                lines++;
                lineWidth = 0;
            }
            lineWidth += childWidth;
            if (lines > LIMIT_LINES) {
                isOverFlow = true;
            }
            int visibility = isLimit && lines > LIMIT_LINES ? GONE : VISIBLE;
            if (child.getVisibility() != visibility) {
                child.setVisibility(visibility);
            }
        }
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
        // 已有宽度时立即按新状态排好，调用方随后即可看到哪些标签被隐藏
        if (getWidth() > 0) {
            applyLimit(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        requestLayout();
    }

    public boolean isLimit() {
        return isLimit;
    }

    public boolean isOverFlow() {
        return isOverFlow;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }
}
