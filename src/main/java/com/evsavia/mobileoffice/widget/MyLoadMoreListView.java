/*
 * A ListView that adds a footer with a progress bar and a text line, and asks a listener for more
 * rows when scrolling stops with the footer as the last visible position. The view is its own
 * scroll listener. onScrollStateChanged decides when to start a load, and onScroll shows or hides
 * the footer text depending on whether the rows fill the view. isLoading and isHasMoreInfo are the
 * shared state. The host reports each load's outcome through setLoadMoreInfoFinish, which clears
 * isLoading for the next trigger. isHasMoreInfo starts false, so no load is requested until the
 * host has passed true.
 */
package com.evsavia.mobileoffice.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

/**
 * 支持滑动到底部时加载更多的ListView
 */
public class MyLoadMoreListView extends ListView implements AbsListView.OnScrollListener{

    /**
     * Set only by setFootViewState. It is true from the LOAD_MORE_LOADINF state until another
     * state is set, which stops a second idle scroll from calling the listener again during a
     * load.
     */
    private boolean isLoading;// 是否正在加载更多
    /**
     * Starts false and is written only by setLoadMoreInfoFinish.
     */
    private boolean isHasMoreInfo;// 是否有更多信息

    private View mFootView;
    private ProgressBar mPbLoadMore;
    private TextView mFooterLoadMore;
    /**
     * A fixed estimate of the footer height in pixels, used by onScroll instead of the footer's
     * measured height.
     */
    private int mFooterHeight;

    //定义四种加载更多的状态
    public static final int LOAD_MORE_FAIL = 0;
    /**
     * These values are the switch cases in setFootViewState; any other int leaves the footer and
     * isLoading unchanged.
     */
    public static final int LOAD_MORE_LOADINF = 1;
    public static final int LOAD_MORE_FINISH = 2;
    public static final int LOAD_MORE_NODATA = 3;


    public MyLoadMoreListView(Context context) {
        super(context);
        initFooterView();
        setOnScrollListener(this);
    }

    public MyLoadMoreListView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        initFooterView();
        setOnScrollListener(this);
    }

    public MyLoadMoreListView(Context context, AttributeSet attrs) {
        // This constructor builds the footer and registers the scroll listener;
        // the footer methods rely on the views it creates.
        super(context, attrs);
        //初始化底部布局
        initFooterView();
        //监听滑动事件
        setOnScrollListener(this);
    }

    OnLoadMoreListener mOnLoadMoreListener;

    public void setOnLoadMoreInfoListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 加载更多数据的回调接口
     *
     */
    public interface OnLoadMoreListener {
        //开始加载更多
        public void startLoadMoreInfo();
    }

    /**
     * The host calls this when a load ends. For example, (LOAD_MORE_FINISH, true) sets isLoading
     * false and lets the next idle scroll at the bottom start another load, while passing false
     * makes later idle scrolls show the no-data text.
     */
    public void setLoadMoreInfoFinish(int state, boolean isHasMoreInfo) {
        setFootViewState(state);
        this.isHasMoreInfo = isHasMoreInfo;
    }

    /**
     * 初始化FooterView
     * 1.实例化布局
     * 2.确定View的高度
     * 3.添加到ListView的底部
     */
    private void initFooterView() {
        // The footer is added as not selectable, so it counts in getCount() and
        // getLastVisiblePosition() but cannot be clicked as a row.
        mFootView = View.inflate(getContext(), R.layout.footer_list_loadmore, null);
        mPbLoadMore = (ProgressBar) mFootView.findViewById(R.id.pb_loadmore);
        mFooterLoadMore = (TextView) mFootView.findViewById(R.id.tv_loadmore);
        //FootView的高度按60dp计算
        mFooterHeight = MyLoadMoreListView.dp2px(getContext(), 60);
        //添加到ListView的底部
        addFooterView(mFootView, null, false);
    }

    /**
     * 根据dp转换为px
     * px = dp*density（四舍五入）
     */
    public static int dp2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 60dp at density 2.0 gives
        // 120.5, cast to 120, and at density 1.5 gives 90.5, cast to 90.
        return (int) (dipValue * m + 0.5f);
    }

    /**
     * The four-argument ListView constructor exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyLoadMoreListView(Context context, AttributeSet attrs,
                              int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initFooterView();
        setOnScrollListener(this);
    }

    /**
     * 当ListView的滚动状态发生变化时回调
     * @param view
     *            发生滚动的View
     * @param scrollState
     *            滚动状态
     * SCROLL_STATE_TOUCH_SCROLL 触摸时滚动
     * SCROLL_STATE_FLING 惯性滚动(手指抬起时，View因为惯性继续滚动)
     * SCROLL_STATE_IDLE 空闲状态(滚动状态停止)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滚动停止后，判断最后一个View的下标与总数-1的值是否相等(是否到了底部)
        if (scrollState == SCROLL_STATE_IDLE && isHasMoreInfo && !isLoading && view.getLastVisiblePosition() == view.getCount() - 1) {

            // getCount() includes the footer, so the condition above holds only when the footer is
            // the last visible position. The loading state is set before the callback, so a
            // listener that reports its result at once through setLoadMoreInfoFinish replaces it.
            setFootViewState(LOAD_MORE_LOADINF);
            if (mOnLoadMoreListener != null) {
                //回调更多数据
                mOnLoadMoreListener.startLoadMoreInfo();
            }
        }else if (scrollState == SCROLL_STATE_IDLE && !isHasMoreInfo && !isLoading) {
            // Reached on any idle scroll while no more data is flagged and no load is running,
            // whatever the scroll position.
            setFootViewState(LOAD_MORE_NODATA);
        }
    }

    /**
     *显示或者隐藏“加载更多”
     * ListView滚动时回调
     * @param view  发生滚动的View
     * @param firstVisibleItem  第一个可见view的下标
     * @param visibleItemCount  所有可见view的数量
     * @param totalItemCount    条目总数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // With no child laid out, such as with an empty adapter or before layout, there is no row
        // height to estimate from, so nothing changes.
        View childAt = this.getChildAt(0);
        if (childAt == null) {
            return;
        }
        // The estimate is made only while the first row is at the top, and it counts one visible
        // view as the footer. For example, 5 visible views with 100px rows and a 120px footer give
        // 520, so a 600px list hides the text and a 500px list shows it.
        if (firstVisibleItem == 0) {
            //是否显示“加载更多”文字的标志
            boolean isHide = false;
            //可见条目加上FootView的估算高度
            int loadMoreBottom = (visibleItemCount - 1) * childAt.getHeight() + mFooterHeight;

            isHide = view.getHeight() <= loadMoreBottom;
            if (isHide) {
                //内容占满ListView，显示“加载更多”文字
                mFooterLoadMore.setVisibility(View.VISIBLE);
            } else {
                //内容不足一屏，隐藏“加载更多”文字
                mFooterLoadMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置FootView状态
     *
     * @param mState
     */
    private void setFootViewState(int mState) {
        // Every handled state except LOAD_MORE_LOADINF clears isLoading and hides the progress
        // bar.
        switch (mState) {
            case LOAD_MORE_FAIL:
                //更改TextView文字显示“加载失败”
                mFooterLoadMore.setText("加载失败");
                isLoading = false;
                mPbLoadMore.setVisibility(View.GONE);
                break;
            case LOAD_MORE_LOADINF:
                //更改TextView文字显示“正在加载更多...”
                mFooterLoadMore.setText("正在加载更多数据...");
                isLoading = true;
                mPbLoadMore.setVisibility(View.VISIBLE);
                break;
            case LOAD_MORE_FINISH:
                //更改TextView文字显示“加载更多”
                mFooterLoadMore.setText("加载更多");
                isLoading = false;
                mPbLoadMore.setVisibility(View.GONE);
                break;
            case LOAD_MORE_NODATA:
                //更改TextView文字显示“没有更多数据了...”
                mFooterLoadMore.setText("没有更多数据了...");
                isLoading = false;
                mPbLoadMore.setVisibility(View.GONE);
                break;
        }
    }
}
