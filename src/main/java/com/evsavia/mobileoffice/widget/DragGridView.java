package com.evsavia.mobileoffice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evsavia.mobileoffice.old.adapter.DragAdapter;

/**
 * 可拖动排序的功能宫格（适配器为DragAdapter，最后一格为“添加”）：
 * 长按功能进入编辑状态并显示其删除按钮，不松手拖到其他功能的位置即交换排序；
 * 编辑状态下点击功能或轮播图时取消编辑状态
 */
public class DragGridView extends GridView {
    /**
     * 是否处于编辑状态
     */
    private boolean mIsOperState = false;
    /**
     * 是否正在拖动（长按后手指未抬起）
     */
    private boolean mIsDragging = false;
    /**
     * 正在拖动的位置
     */
    private int mDragPosition = INVALID_POSITION;
    private boolean mIsMoved = false;
    private OnChangeListener mOnChangeListener;

    public interface OnChangeListener {
        /**
         * 拖动结束且排序有变化
         */
        void onChange();
    }

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // 最后一格“添加”不能拖动
                if (position >= getAdapter().getCount() - 1) {
                    return false;
                }
                mIsOperState = true;
                mIsDragging = true;
                mIsMoved = false;
                mDragPosition = position;
                showDel();
                return true;
            }
        });
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    public boolean ismIsOperState() {
        return mIsOperState;
    }

    /**
     * 取消编辑状态，隐藏删除按钮
     */
    public void cancelOperateState() {
        mIsOperState = false;
        mIsDragging = false;
        mDragPosition = INVALID_POSITION;
        showDel();
    }

    private void showDel() {
        DragAdapter adapter = (DragAdapter) getAdapter();
        adapter.setShowDel(mIsOperState, mDragPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != mDragPosition && position < getAdapter().getCount() - 1) {
                    ((DragAdapter) getAdapter()).exchange(mDragPosition, position);
                    mDragPosition = position;
                    mIsMoved = true;
                    showDel();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                if (mIsMoved && mOnChangeListener != null) {
                    mOnChangeListener.onChange();
                }
                break;
        }
        return true;
    }
}
