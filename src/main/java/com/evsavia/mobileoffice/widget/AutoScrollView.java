/*
 * Image carousel on a ViewPager that cycles a fixed list of page views and highlights one
 * indicator dot per image. start installs the list, adapter and dot listener; startscrollview then
 * queues a Handler message that steps one page and re-queues itself every mtime milliseconds, a
 * chain that touches and window detach stop and restart. With bDouble each image appears twice and
 * dot indexes fold onto the first half.
 */
package com.evsavia.mobileoffice.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evsavia.mobileoffice.R;

import java.util.List;

public class AutoScrollView extends ViewPager {
    Activity mActivity;
    List<View> mListViews;
    /**
     * Index of the focused dot; reset to 0 in start to match the first dot being focused.
     */
    int oldIndex = 0;
    int curIndex = 0;
    /**
     * Delay between steps in milliseconds; stays 0 until startscrollview runs, which
     * onAttachedToWindow checks.
     */
    private int mtime = 0;
    boolean bDouble = false;
    private boolean isFakeCycle = false;

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before startscrollview or any touch release, since both read mListViews.
     */
    public void start(Activity mianAc, List<View> imgIdArray, LinearLayout ovalLayout, boolean bdouble) {
        oldIndex = 0;
        curIndex = 0;
        mActivity = mianAc;
        mListViews = imgIdArray;
        bDouble = bdouble;
        setOvalLayout(ovalLayout);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter();
        setAdapter(myPagerAdapter);
        // Starting far from 0 lets the user swipe backwards too; with 3 views the item is 1500,
        // and 1500 % 3 = 0 shows the first view. With one view the count is 1 and ViewPager clamps
        // the item to 0.
        curIndex = mListViews.size() * 500;
        setCurrentItem(curIndex);
        myPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Queues the first tick only when there are views; an empty list never starts the chain.
     */
    public void startscrollview(int mtime) {
        this.mtime = mtime;
        if (!mListViews.isEmpty()) {
            handler.sendMessageDelayed(handler.obtainMessage(), mtime);
        }
    }

    /**
     * 手指按下或滑动时暂停自动轮播，抬起或取消时重新开始计时
     *
     * @param ev
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startscrollview(mtime);
        } else {
            // Passing null clears every queued message of this handler, so one release leaves a
            // single tick chain.
            handler.removeCallbacksAndMessages(null);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick chain so the handler does not keep stepping a pager that is off screen.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if both start and startscrollview have run before.
        if (mtime > 0 && mListViews != null) {
            startscrollview(mtime);
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Drops any other queued tick first, so calling startscrollview twice still leaves a
            // single chain.
            handler.removeCallbacksAndMessages(null);
            if (isFakeCycle) {
                setCurrentItem(getCurrentItem() + 1);
            } else {
                try {
                    if (getCurrentItem() == mListViews.size() - 1) {
                        setCurrentItem(0, true);
                    } else {
                        setCurrentItem(getCurrentItem() + 1);
                    }
                } catch (Exception e) {
                }
            }
            // Reschedules itself, so stepping continues until a touch, a detach or a new start
            // clears the queue.
            handler.sendMessageDelayed(handler.obtainMessage(), mtime);
        }
    };

    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // More than one view gives a virtually endless count for cycling in both directions;
            // zero or one view returns the real size, so no cycling.
            if (mListViews.size() > 1) {
                return Integer.MAX_VALUE;
            } else {
                return mListViews.size();
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a list passed to a
            // later start replaces the shown views.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(View vg, int position) {
            // Virtual positions map onto the list by modulo: position 1501 with 3 views shows
            // index 1.
            View child = mListViews.get(position % mListViews.size());
            ViewParent vp = child.getParent();
            // A View can have only one parent, so the shared view is detached from wherever it
            // still sits before being added here.
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(child);
            }
            ((ViewPager) vg).addView(child, 0);
            return child;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {

        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }
    }

    private void setOvalLayout(LinearLayout ovalLayout) {
        if (ovalLayout == null) {
            return;
        }
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        int ovelsize = mListViews.size();
        if (bDouble) {
            // With a doubled list the dot count is halved: 4 views give 2 dots.
            ovelsize = ovelsize / 2;
        }
        for (int i = 0; i < ovelsize; i++) {
            View view = mInflater.inflate(R.layout.item_lunbo_dot, null);
            ovalLayout.addView(view);
        }
        View v = ovalLayout.getChildAt(0);
        if (v != null) {
            ((ImageView) v.findViewById(R.id.item_dot_tv)).setImageResource(R.drawable.icon_dot_focused);
        }
        setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int index) {
                try {
                    // Folds the pager position onto a dot: with 4 doubled views, position 1503
                    // gives 3, then 3 % 2 = 1, the second dot. Exceptions, such as a null child
                    // for a missing dot, are ignored.
                    curIndex = index % mListViews.size();
                    if (bDouble) {
                        curIndex = curIndex % (mListViews.size() / 2);
                    }
                    View oldview = ovalLayout.getChildAt(oldIndex);
                    ((ImageView) oldview.findViewById(R.id.item_dot_tv)).setImageResource(R.drawable.icon_dot_normal);
                    View newview = ovalLayout.getChildAt(curIndex);
                    ImageView iv = ((ImageView) newview.findViewById(R.id.item_dot_tv));
                    iv.setImageResource(R.drawable.icon_dot_focused);
                    oldIndex = curIndex;
                } catch (Exception e) {
                }
            }
        });
    }

}
