/*
 * Container that turns a list of ImageBean entries into carousel pages for its AutoScrollView
 * child, loading each image with Glide and starting auto-scroll at 4000 ms. Each page click either
 * ends the drag grid's edit mode or opens the detail screen for that entry's id.
 */
package com.evsavia.mobileoffice.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.ImageBean;
import com.evsavia.mobileoffice.old.activity.FunctionDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class AutoViewPager extends RelativeLayout {
    private AutoScrollView mScrollView;
    private LinearLayout dotsll;
    private DragGridView mDragGridView;

    final List<View> mImageViews = new ArrayList<>();

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both children must exist in the inflated layout; setDatas uses them directly.
        mScrollView =  findViewById(R.id.vp);
        dotsll =  findViewById(R.id.dots_ll);
    }

    public void setDatas(List<ImageBean> lunboBlockBeans, DragGridView dragGridView) {
        this.mDragGridView = dragGridView;
        // Clearing first keeps repeated calls from piling up old pages and dots.
        mImageViews.clear();
        dotsll.removeAllViews();

        this.setVisibility(View.VISIBLE);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // A null or empty list gives size 0; start then gets no views, and startscrollview queues
        // nothing.
        int size = (lunboBlockBeans == null || lunboBlockBeans.size() == 0) ? 0: lunboBlockBeans.size();

        boolean bDouble = size == 2 ? true : false;

        for (int i = 0; i < size; i++) {
            addItem(lunboBlockBeans, layoutInflater, i);
        }

        // Exactly two images are added twice: with only two views, the pages on both sides of the
        // current one would need the same View, and instantiateItem would pull it from one side.
        if (bDouble) {
            for (int i = 0; i < size; i++) {
               addItem(lunboBlockBeans, layoutInflater, i);
            }
        }

        // The context must be an Activity or this cast throws.
        mScrollView.start((Activity) getContext(), mImageViews, dotsll, bDouble);
        mScrollView.startscrollview(4000);
    }

    private void addItem(List<ImageBean> lunboBlockBeansList, LayoutInflater layoutInflater, int i) {
        // Inflating against the pager without attaching gives the item its layout params; the
        // pager adds it later in instantiateItem.
        final View item = layoutInflater.inflate(R.layout.item_lunbo, mScrollView, false);
        final ImageView cover = (ImageView) item.findViewById(R.id.cover);
        // 输出图片完整显示路径
        String url = "https://moa.example/images/guanggao/" + lunboBlockBeansList.get(i).getImagead();
        // Captured per item, so duplicated pages open the same entry.
        final int workId = lunboBlockBeansList.get(i).getId();  // 获取模块对应的唯一id
        mImageViews.add(item);

        Glide.with(getContext()).load(url).into(cover);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果mDragGridView处于编辑模式，点击则取消编辑
                if ((mDragGridView != null) && mDragGridView.ismIsOperState()) {
                    mDragGridView.cancelOperateState();
                } else {
                    // 如果不在编辑模式则通过workId跳转到对应的功能详情页面
                    Intent intent = new Intent(getContext(), FunctionDetailActivity.class);
                    intent.putExtra("WorkId", workId);
                    getContext().startActivity(intent);
                }
            }
        });
    }
}
