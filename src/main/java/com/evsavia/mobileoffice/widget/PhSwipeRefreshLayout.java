/*
 * Adds load-more paging to a SwipeRefreshLayout whose content child is a ListView or a
 * RecyclerView, while keeping the pull-down refresh. On every layout pass it finds that child
 * again and attaches a scroll listener. When scrolling stops on the last item and nothing is
 * loading, the listener either reports startLoadMoreInfo to OnPullToLoadMoreListener and shows a
 * loading footer, or shows a no-more-data footer. The isLoading flag is shared by refresh,
 * load-more and touch handling, and only setRefreshLoadMoreInfoFinish (through setFootViewState)
 * clears it after a load and re-enables the layout. A ListView footer is a header/footer view
 * hidden with negative top padding, while a RecyclerView footer is driven through
 * PhRecyclerViewAdapter.
 */
package com.evsavia.mobileoffice.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

import static android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE;

/**
 * 描述：可加载更多的刷新控件
 * 加载完成或失败后须调用setRefreshLoadMoreInfoFinish设置状态
 */

public class PhSwipeRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {


    private static final String TAG = PhSwipeRefreshLayout.class.getSimpleName();
    /**
     * At most one of these is set per layout pass, by initRefreshList, depending on the type of
     * the content child.
     */
    private ListView mListView;
    private  RecyclerView mRecyclerView;
   /**
    * Set only when the RecyclerView's adapter casts to PhRecyclerViewAdapter; all RecyclerView
    * footer changes go through it and are skipped while it is null.
    */
   private  PhRecyclerViewAdapter adapter;

    /**
     * 在被判定为滚动之前用户手指可以移动的最大值。
     */
    private final int mScaledTouchSlop;
    /**
     * List底部显示刷新状态的布局
     */
    private View mFooterView;
    /**
     * List底部显示刷新状态View高度
     */
    private int mFooterHeight;

    /**
     * List底部显示刷新状态的进度
     */
    private ProgressBar mPbLoadMore;

    /**
     * List底部显示刷新状态的文本
     */
    private TextView mFooterLoadMore;

    /**
     * 触摸的位置
     */
    private float mDownY;
    /**
     * 抬起时的位置
     */
    private float mUpY;
    /**
     * 是否正在下拉
     */
    private boolean isSwipRefreshing;

    /**
     * 是否正在刷新
     */
    private boolean isLoading;
    /**
     * List显示的第一个位置
     */
    private boolean isListViewFirstVisiable;
    /**
     * 是否是ListView
     */
    private boolean isListView;
    /**
     * 是否已经有更多信息
     */
    private boolean isHasMoreInfo;
    /**
     * 是否是RecyclerView
     */
    private boolean isRecyclerView;
    /**
     * 刷新与加载更多监听
     */
    OnPullToLoadMoreListener mPullToLoadMoreListener;

    /**
     * The footer and empty views are inflated here, before any layout, because later scroll
     * callbacks use them directly. Registering itself as the refresh listener is what lets
     * onRefresh set isLoading, so a separate setOnRefreshListener call from outside would replace
     * this one.
     */
    public PhSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooterView();

        initEmptyView();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mScaledTouchSlop = configuration.getScaledTouchSlop();
        setOnRefreshListener(this);
    }

    /**
     * Added as a non-selectable ListView header when a refresh reports no data, and removed once
     * data arrives.
     */
    View emptyView;
    TextView tvEmpty;

    private void initEmptyView() {
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty,null);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        // Keeps the empty view's minimum height equal to this layout's measured height, so a list
        // showing only that header fills the whole refresh area.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获得measureHeight（高度不变时不再设置：setMinimumHeight 总会重新布局，布局后又回到这里）
                if (emptyView.getMinimumHeight() != getMeasuredHeight()) {
                    emptyView.setMinimumHeight(getMeasuredHeight());
                }
            }
        });
    }

    /**
     * Runs on every layout. For a ListView, setOnScrollListener replaces the previous listener,
     * and the RecyclerView path removes its old listener itself, so repeated layouts never stack
     * listeners.
     */
    private void initScrollListener() {
        if (isListView) {
            setListViewOnScroll();
        } else if (isRecyclerView) {
            setRecyclerViewOnScroll();
        }
    }

    /**
     * 获取list/recyclerview
     */
    private void initRefreshList() {
        // Only one of the two fields is ever assigned, so this check is true on every layout and
        // the list child is looked up again each time: the first child, or the last while
        // SwipeRefreshLayout's progress circle (an ImageView) is first, before a refresh brings
        // the circle to the front.
        if(mListView==null || mRecyclerView==null) {
            int childCount = getChildCount();
            if (childCount > 0) {
                View childView = getChildAt(getChildAt(0) instanceof ImageView ? childCount - 1 : 0);
                if (childView instanceof ListView) {
                    mListView = (ListView) childView;
                    isListView = true;
                    isRecyclerView = false;
                } else if (getChildCount() > 0 && childView instanceof RecyclerView) {
                    mRecyclerView = (RecyclerView) childView;
                    isListView = false;
                    isRecyclerView = true;
                } else {
                    isListView = false;
                    isRecyclerView = false;
                }
            }
        }
    }

    /**
     * 初始化底部刷新状态布局
     * 初始化Footerview
     */
    private void initFooterView() {
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.footer_load_more, null);
        mPbLoadMore = mFooterView.findViewById(R.id.pb_loadmore);
        mFooterLoadMore = mFooterView.findViewById(R.id.tv_loadmore);
        mFooterView.measure(0, 0);
        // The footer height is a fixed 60dp rather than the measured size, for example 120px at
        // density 2.0 and 180px at 3.0. The list and recycler height estimates and the negative
        // hiding padding all use it.
        mFooterHeight = dp2px(getContext(),60);
    }

    /**
     * dp转换为px
     *
     * @param context
     * @param dipValue
     * @return
     */
    public static int dp2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 13dp at density 1.5 gives 19.5
        // + 0.5 = 20 rather than 19.
        return (int) (dipValue * m + 0.5f);
    }

    /**
     * 设置刷新与加载更多监听
     *
     * @param listener
     */
    public void setOnPullToLoadMoreInfoListener(OnPullToLoadMoreListener listener) {
        mPullToLoadMoreListener = listener;
    }


    /**
     * 根据参数显示底部状态布局,有更多信息/没有更多信息/刷新完成或者失败
     *
     * @param loadState
     * @param hasLoadMoreInfo
     */
    public void setRefreshLoadMoreInfoFinish( int loadState, boolean hasLoadMoreInfo) {
        // Stored before the footer update, and read by the next idle-at-bottom check to choose
        // between starting a load and showing no more data.
        this.isHasMoreInfo = hasLoadMoreInfo;
        setFootViewState(loadState);
    }
    /**
     * Codes 0 to 3 describe load-more outcomes and 4 to 6 describe refresh outcomes; the same
     * values are passed on to PhRecyclerViewAdapter.setFooterViewState.
     */
    public static final int LOAD_MORE_FAIL = 0;
    public static final int LOAD_MORE_LOADINF = 1;
    public static final int LOAD_MORE_FINISH = 2;
    public static final int LOAD_MORE_NODATA = 3;
    public static final int REFRESH_FINISH = 4;
    public static final int REFRESH_FAIL = 5;
    public static final int REFRESH_NODATA = 6;


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children must be laid out before their types and positions are inspected, so the list
        // lookup runs after super.onLayout.
        super.onLayout(changed, left, top, right, bottom);
        /**
         * 初始化
         */
        initRefreshList();
        initScrollListener();
    }

    /**
     * 判断手势的处理
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture is inspected before children see it, so the flags are already set when the
        // scroll callbacks run for the same move.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A downward drag past the touch slop counts as a pull-down, and the scroll
                // listeners then skip load-more. For example, with a slop of 24px, going down at
                // y=100 and moving to y=130 gives 30 > 24.
                if (ev.getY() - mDownY > mScaledTouchSlop) {
                    isSwipRefreshing = true;
                } else {
                    isSwipRefreshing = false;
                }
                // While a load is running and the list is at its very top, a pull-down disables
                // the layout so that no refresh can start on top of the load. setFootViewState
                // re-enables it.
                if (isListView && isListViewFirstVisiable && ev.getY() - mDownY > mScaledTouchSlop && isLoading) {
                    setEnabled(false);
                }
                if (isRecyclerView && layoutManager!=null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && isLoading && ev.getY()-mDownY > mScaledTouchSlop) {
                    setEnabled(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                mUpY = getY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setListViewOnScroll() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            /**
             * 滚动状态改变时调用
             * @param view
             * @param scrollState
             */
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A scroll that ends because of a pull-down must not also trigger load-more.
                if (isSwipRefreshing) return;

                // getCount includes headers and the footer. With 20 rows plus the footer the count
                // is 21, so the load fires when position 20, the footer, is the last visible one.
                if (scrollState == SCROLL_STATE_IDLE && !isLoading
                        && view.getLastVisiblePosition() == view.getCount() - 1
                        && !isRefreshing()) {
                    if (isHasMoreInfo) {
                        //设置正在加载更多数据
                        setFootViewState(LOAD_MORE_LOADINF);
                        if (mPullToLoadMoreListener != null) {
                            mPullToLoadMoreListener.startLoadMoreInfo();
                        }
                    } else {
                        setFootViewState(LOAD_MORE_NODATA);
                    }
                }
            }

            /**
             * 滚动时调用
             * @param view
             * @param firstVisibleItem 第一个可见的位置
             * @param visibleItemCount 可见元素个数
             * @param totalItemCount 总元素个数
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This callback only manages footer visibility and the at-top flag, and it does
                // nothing until a listener is registered.
                if (mPullToLoadMoreListener == null || view.getChildCount()<=0) return;
                View firstView =  view.getChildAt(0);
                if(firstView==null)return;
                if (mListView.getFooterViewsCount() > 0) {
                    // The footer is the first visible child only when the list holds no rows above
                    // it, so it is collapsed instead of showing a bare loading bar.
                    if (mFooterView == firstView) {
                        //如果Footview在屏幕中已经出了
                        mFooterView.setPadding(0, -mFooterHeight, 0, 0);
                        return;
                    }
                }
                //判断是否已经滑动到第一个
                if (firstVisibleItem == 0) {
                    if (firstView.getTop() == 0) {
                        isListViewFirstVisiable = true;
                    } else {
                        isListViewFirstVisiable = false;
                    }
                    // Estimates the content height from the first row: with rows of 100px, 8
                    // visible and a 120px footer, this gives 100*7 + 120 = 820. An 800px list then
                    // shows the footer, while a 1000px list hides it.
                    int visiableHeight = firstView.getHeight() * (visibleItemCount - 1) + mFooterHeight;
                    //判断是否显示FootView,如果还未显示并且view底部预留位置高度小于要显示view的高度则添加，如果已经加载了，则显示view即可
                    if (view.getHeight() <=  visiableHeight) {
                        // The footer is added lazily, the first time the content reaches the
                        // list's height; after that it is only collapsed or expanded through its
                        // padding.
                        if (mListView.getFooterViewsCount() == 0) {
                            mListView.addFooterView(mFooterView);
                            mFooterLoadMore.setVisibility(View.VISIBLE);
                        } else {
                            mFooterView.setPadding(0, 0, 0, 0);
                        }
                    } else if(mListView.getFooterViewsCount() > 0) {
                        mFooterView.setPadding(0, -mFooterHeight, 0, 0);

                    }
                } else {
                    isListViewFirstVisiable = false;
                }
            }
        });
    }

    /**
     * 刷新开始
     */
    @Override
    public void onRefresh() {
        // Marks a load as running so that load-more cannot start during a refresh. A REFRESH_*
        // state passed to setRefreshLoadMoreInfoFinish clears it.
        isLoading = true;
        if (mPullToLoadMoreListener != null) {
            mPullToLoadMoreListener.startRefreshInfo();
        }
    }

    /**
     * Only the ListView case owns a footer view; RecyclerView footers belong to the adapter.
     */
    public View getFooterView() {
        if (isListView) {
            return mFooterView;
        } else {
            return null;
        }
    }

    /**
     * 设置底部刷新状态显示
     *
     * @param loadState
     */
    private void setFootViewState(int loadState) {
        // Undoes the setEnabled(false) from dispatchTouchEvent, so any reported outcome allows
        // pull-to-refresh again.
        setEnabled(true);
        if (isListView) {
            if (mFooterLoadMore.getVisibility() != View.VISIBLE) {
                mFooterLoadMore.setVisibility(View.VISIBLE);
            }
            switch (loadState) {
                case LOAD_MORE_LOADINF:
                    mFooterLoadMore.setText("正在加载更多数据...");
                    isLoading = true;
                    mPbLoadMore.setVisibility(View.VISIBLE);
                    break;
                case LOAD_MORE_FINISH:
                    mFooterLoadMore.setText("加载更多");
                    isLoading = false;
                    mPbLoadMore.setVisibility(View.GONE);
                    break;
                case LOAD_MORE_FAIL:
                    mFooterLoadMore.setText("加载失败");
                    isLoading = false;
                    mPbLoadMore.setVisibility(View.GONE);
                    break;
                case LOAD_MORE_NODATA:
                    mFooterLoadMore.setText("没有更多数据了...");
                    isLoading = false;
                    mPbLoadMore.setVisibility(View.GONE);
                    break;
                case REFRESH_FINISH:
                    //设置隐藏数据为空的布局
                    setIsEmptyDatas(false);
                    if (isRefreshing()) {
                        setRefreshing(false);
                    }
                    isLoading = false;
                    mFooterLoadMore.setText("加载更多");
                    break;
                case REFRESH_FAIL:
                    if (isRefreshing()) {
                        setRefreshing(false);
                    }
                    isLoading = false;
                    mFooterLoadMore.setText("加载更多");
                    break;
                case REFRESH_NODATA:
                    //设置显示数据为空的布局
                    setIsEmptyDatas(true);
                    if (isRefreshing()) {
                        setRefreshing(false);
                    }
                    isLoading = false;
                    mFooterLoadMore.setText("加载更多");
                    break;
                default:
                    break;
            }
        }
        // For a RecyclerView, only the load-more and refresh states change anything, and
        // only when an adapter was found.
        if (isRecyclerView) {
            switch (loadState) {
                case LOAD_MORE_LOADINF:
                    if (adapter != null) {
                        isLoading = true;
                        adapter.setFooterViewState(LOAD_MORE_LOADINF);
                    }
                    break;
                case LOAD_MORE_FINISH:
                    if (adapter != null) {
                        isLoading = false;
                        adapter.setFooterViewState(LOAD_MORE_FINISH);
                    }
                    break;
                case LOAD_MORE_FAIL:
                    if (adapter != null) {
                        adapter.setFooterViewState(LOAD_MORE_FAIL);
                        isLoading = false;
                    }
                    break;
                case LOAD_MORE_NODATA:
                    if (adapter != null) {
                        isLoading = false;
                        adapter.setFooterViewState(LOAD_MORE_NODATA);
                    }
                    break;
                case REFRESH_FAIL:
                case REFRESH_NODATA:
                case REFRESH_FINISH:
                    if (adapter != null) {
                        if (isRefreshing()) {
                            setRefreshing(false);
                        }
                        isLoading = false;
                        // Every refresh outcome resets the adapter footer to the same state and
                        // then recomputes whether the footer fits.
                        adapter.setFooterViewState(REFRESH_FINISH);
                        judgeRecyclerViewFooterShowState();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 为RecycleView刷新
     */
    LinearLayoutManager layoutManager;
    private RecyclerView.OnScrollListener mRecyclerScrollListener;
    /**
     * Re-run on each layout, so a listener or adapter set after the first layout is picked up by a
     * later pass. When no listener is set, or the adapter is not a PhRecyclerViewAdapter, no
     * scroll listener is attached.
     */
    private void setRecyclerViewOnScroll() {
        if(mRecyclerView==null)return;
        if(mPullToLoadMoreListener == null) return;
        try {
            adapter = (PhRecyclerViewAdapter) mRecyclerView.getAdapter();
        }catch (Exception e){
            Log.e("ph",e.toString());
            return;
        }
        layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Each layout pass builds a new listener, so the old one has to be removed first to avoid
        // duplicate load requests.
        if (mRecyclerScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mRecyclerScrollListener);
        }
        mRecyclerScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i("hh", "isHasMore="+isHasMoreInfo  +"footstate="+adapter.getFooterViewShowState());
                // Besides being idle, not pulled down and not loading, the footer must currently
                // be shown, which means the content overflows the view.
                if((!isSwipRefreshing && !isLoading && adapter.getFooterViewShowState()) && newState == SCROLL_STATE_IDLE) {
                    // The adapter count is compared here, so the last position is the footer row
                    // whenever the adapter counts it.
                    if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                        if (isHasMoreInfo) {
                            isLoading = true;
                            mPullToLoadMoreListener.startLoadMoreInfo();
                            // The listener is called before the footer switches to loading, and
                            // isLoading is already set, so a listener that finishes synchronously
                            // would have its result overwritten here.
                            adapter.setFooterViewState(LOAD_MORE_LOADINF);
                        } else {
                            adapter.setFooterViewState(LOAD_MORE_NODATA);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Footer visibility is recomputed on every scroll step, not only when scrolling
                // stops.
                judgeRecyclerViewFooterShowState();
            }
        };
        mRecyclerView.addOnScrollListener(mRecyclerScrollListener);
    }
    /**
     * 判断是否显示底部
     */
    public void judgeRecyclerViewFooterShowState() {
        // The check only runs while item 0 is fully visible; once the list has scrolled past it,
        // the content clearly overflows and the footer keeps its state.
        if(adapter!=null && adapter.getItemCount()>0 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            Log.i("hh", layoutManager.getHeight() + "滑动判断" + mRecyclerView.getHeight() + "可见区域=" +mRecyclerView.computeVerticalScrollRange() + "底部高度=" + mFooterHeight +"总高度="+mRecyclerView.computeVerticalScrollExtent()+"是否有底部="+adapter.isHasAddFooterView());
            /**
             * 按第一项高度估算可见内容高度加底部高度，超过列表高度时显示底部，否则隐藏
             */
            View view = layoutManager.findViewByPosition(0);
            // This uses the same estimate as the ListView. With item 0 at 100px, last visible
            // position 7 and a 120px footer, it gives 100*7 + 120 = 820, so an 800px RecyclerView
            // shows the footer and a 900px one hides it.
            int visiableHeight = view.getHeight() * (layoutManager.findLastVisibleItemPosition() ) + mFooterHeight;
            // The adapter is called only when the footer state must flip, which avoids needless
            // adapter updates on every scroll.
            if ( visiableHeight>mRecyclerView.getMeasuredHeight() && !adapter.isHasAddFooterView()) {
                this.adapter.setShowFooterView(true);
            } else if((visiableHeight <= mRecyclerView.getMeasuredHeight())&&adapter.isHasAddFooterView()) {
                this.adapter.setShowFooterView(false);
            }
        }
    }

    /**
     * Records whether the empty header is meant to be shown, so repeated REFRESH_NODATA or
     * REFRESH_FINISH states do nothing.
     */
    private boolean isEmpty;
    public boolean isEmpty() {
        return isEmpty;
    }
    /**
     * Works on the ListView only. The empty view is added only when the list has no headers, and
     * the footer is collapsed so that only the empty view is visible.
     */
    public void setIsEmptyDatas(boolean empty) {
        if(isEmpty()!=empty){
            int headerCount = mListView.getHeaderViewsCount();
            if(empty&&headerCount==0){
                mListView.addHeaderView(emptyView,null,false);

                mFooterView.setPadding(0, -mFooterHeight, 0, 0);
            }else{
                if(headerCount>0){
                    // Any existing header is taken as the empty view when clearing, so removal is
                    // attempted whenever a header is present.
                    mListView.removeHeaderView(emptyView);
                }
            }
            isEmpty=empty;
        }
    }

    /**
     * RefreshLayout刷新加载回调
     */
    public interface OnPullToLoadMoreListener {
        void startRefreshInfo();

        void startLoadMoreInfo();
    }

}
