/*
 * Builds the Q&A manual home page as a ListView. Its header holds a search entry, a hot-search
 * grid, a paged grid of top labels with indicator bars, and a year filter, and a paged manual list
 * sits below. QAManualPresenter answers through IQAManualView: setQAManual fills the hot grid and
 * rebuilds the label pages, and setManualByPage fills the list. Pull-to-refresh, pull-up and the
 * year picker all set pageIndex and use chooseTime, and setManualByPage reads pageIndex to decide
 * whether to clear or append. initData uses views found in initView, so it must run after it.
 */
package com.evsavia.mobileoffice.qamanual.view.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.event.QAManualEvent;
import com.evsavia.mobileoffice.qamanual.adapter.HomeTopicPagerAdapter;
import com.evsavia.mobileoffice.qamanual.adapter.QAHotSpotAdapter;
import com.evsavia.mobileoffice.qamanual.adapter.QAManualAdapter;
import com.evsavia.mobileoffice.qamanual.adapter.TopicAdapter;
import com.evsavia.mobileoffice.qamanual.beans.ManualBeans;
import com.evsavia.mobileoffice.qamanual.beans.QADataBean;
import com.evsavia.mobileoffice.qamanual.beans.QAHotSearchBeans;
import com.evsavia.mobileoffice.qamanual.beans.QAManualListBeans;
import com.evsavia.mobileoffice.qamanual.beans.QATagBean;
import com.evsavia.mobileoffice.qamanual.presenter.QAManualPresenter;
import com.evsavia.mobileoffice.qamanual.view.activity.HotTagSearchResultActivity;
import com.evsavia.mobileoffice.qamanual.view.activity.QAManualListActivity;
import com.evsavia.mobileoffice.qamanual.view.activity.QASearchAcitvity;
import com.evsavia.mobileoffice.qamanual.view.activity.QATagsActivity;
import com.evsavia.mobileoffice.qamanual.view.iview.IQAManualView;
import com.evsavia.mobileoffice.reimbursement.businessapi.ApiReimbursementLoadDatas;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.fragment.basic.BaseFragment;
import com.evsavia.mobileoffice.widget.MyGridView;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 问安手册首页
 */
public class QAManualFragment extends BaseFragment implements IQAManualView {
    private ListView lv_manual;
    private ViewPager topicViewPager;
    // 热门搜索
    private MyGridView gv_hot_spot;


    private MagicIndicator magicIndicator;

    private LinearLayout container;

    private TextView tv_qa_search;

    private TextView tv_choose_time;

    // 热门搜索
    private QAHotSpotAdapter qaHotSpotAdapter;

    //问安手册
    private QAManualAdapter qaManualAdapter;

    //各个年份的问安手册数量
    private int totalNum;

    private PhSwipeRefreshLayout mRefresh;

    private QAManualPresenter mPresenter;

    //默认一页显示10条数据
    private int pageSize = 10;
    private int pageIndex = 1;
    private boolean isRefreshing = true;
    /**
     * Starts true so the first pull-up is allowed; setManualByPage then sets it from the total
     * count.
     */
    private boolean hasMoreData = true;

    private ManualBeans mManualBeans;

    //默认全部年份
    private String chooseTime = "";

    /**
     * Shared backing list for the manual adapter, cleared on page 1 and appended on later pages.
     */
    private List<QAManualListBeans.DataBeanX.DataBean> dataBeans = new ArrayList<>();

    // Indicator bars currently shown in the container.
    private List<View> indicatorViews = new ArrayList<>();


    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_qamanual, null, false);
        lv_manual = (ListView) view.findViewById(R.id.lv_manual);

        mRefresh = (PhSwipeRefreshLayout) view.findViewById(R.id.srl_gtasks);
        mRefresh.setColorSchemeResources(R.color.blue_press_00A1DB);
        mRefresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                // Pull-up does nothing once the last page is in; by then setManualByPage has
                // already reported the no-data state to the layout.
                if (hasMoreData) {
                    setQAManualData(false);
                }
            }

            @Override
            public void startRefreshInfo() {
                // A refresh reloads page 1 of the list for the current year filter, then the index
                // data that reaches setQAManual, then the hot labels.
                setQAManualData(true);
                mPresenter.getIndexInfo();
                mPresenter.hotLabel("SearchCount_1");

            }
        });

        View manual_head_view = initManualHeader();
        // The header is added before initData sets the adapter, since older Android versions
        // accept ListView header views only before setAdapter.
        lv_manual.addHeaderView(manual_head_view);

        return view;
    }

    private View initManualHeader() {
        View manual_head_view = getLayoutInflater().inflate(R.layout.include_qamanual, null);

        topicViewPager = (ViewPager) manual_head_view.findViewById(R.id.topicViewPager);
        magicIndicator = (MagicIndicator) manual_head_view.findViewById(R.id.topicIndicator);
        container = (LinearLayout) manual_head_view.findViewById(R.id.container);

        tv_qa_search = (TextView) manual_head_view.findViewById(R.id.tv_qa_search);
        tv_qa_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QASearchAcitvity.launch(getActivity(), "2", "");
            }
        });

        gv_hot_spot = (MyGridView) manual_head_view.findViewById(R.id.gv_hot_spot);
        gv_hot_spot.setDrawGridLine(false);

        tv_choose_time = (TextView) manual_head_view.findViewById(R.id.tv_choose_time);
        tv_choose_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the choices with 全部 first, then each year from the current one down to
                // 2001, so position 0 means no year filter.
                Date nowSelectDate = new Date();
                int nowYear = Integer.valueOf(CalendarUtil.formatYear(nowSelectDate));
                List<String> yearList = new ArrayList<>();
                yearList.add("全部");
                for (int i = nowYear; i > 2000; i--) {
                    yearList.add(String.valueOf(i));
                }

                // Only the first wheel is filled. The empty labels and zero start positions are
                // passed for all three wheels.
                DateTimePickerDialog.showRegulatorySelect(getActivity(), "设置日期",
                        yearList, null, null,
                        new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(String s, int onePosition, int twoPosition, int threePosition) {
                                try {
                                    // Picking the year already in effect returns early. Because 全部
                                    // is stored as an empty chooseTime, picking 全部 again still
                                    // reloads.
                                    if (yearList.get(onePosition).equals(chooseTime)) {
                                        return;
                                    }
                                    // Resetting to page 1 makes setManualByPage clear the list
                                    // before showing the new year's items.
                                    pageIndex = 1;
                                    if (yearList.get(onePosition).equals("全部")) {
                                        // An empty year means all years, which is also the value
                                        // chooseTime starts with.
                                        mPresenter.getManualByPage("", pageIndex, pageSize);
                                        chooseTime = "";
                                        tv_choose_time.setText("全部");
                                    } else {
                                        mPresenter.getManualByPage(yearList.get(onePosition), pageIndex, pageSize);
                                        chooseTime = yearList.get(onePosition);
                                        tv_choose_time.setText(chooseTime + "年");
                                    }

                                } catch (Exception e) {
                                    // If anything above throws, the label still shows the raw
                                    // chosen entry, without the 年 suffix.
                                    tv_choose_time.setText(yearList.get(onePosition));
                                }

                            }
                        });
            }
        });
        return manual_head_view;
    }

    @Override
    public void initData() {
        // The presenter gets this fragment as its view and calls back into the set and load
        // methods below.
        mPresenter = new QAManualPresenter(this);

        qaHotSpotAdapter = new QAHotSpotAdapter(getContext());
        gv_hot_spot.setAdapter(qaHotSpotAdapter);
        // A hot-search tap opens the tag result screen and posts a TAGSTATICS event with the same
        // label id on the default EventBus.
        qaHotSpotAdapter.setOnItemClickListener(new QAHotSpotAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(QAHotSearchBeans qaHotSearchBeans) {
                HotTagSearchResultActivity.launch(getActivity(), String.valueOf(qaHotSearchBeans.getLId()));
                EventBus.getDefault().post(new QAManualEvent(QAManualEvent.TAGSTATICS, String.valueOf(qaHotSearchBeans.getLId())));
            }
        });

        // The adapter gets dataBeans now and again for each page, so the list stays empty until
        // the first page arrives.
        qaManualAdapter = new QAManualAdapter(getContext(), dataBeans);
        lv_manual.setAdapter(qaManualAdapter);

        // Starts the first load through the refresh layout. It must come after the presenter and
        // adapters exist, because the refresh callback calls mPresenter.
        mRefresh.onRefresh();
    }

    @Override
    public void setQAManual(ManualBeans manualBeans) {
        // The result is kept in a field, but the label pages below are built from the manualBeans
        // argument.
        this.mManualBeans = manualBeans;
        //更新热门搜索
        qaHotSpotAdapter.setmDatas(mManualBeans.getData().getHotLabel().getData());

        //更新热点栏目--------------------------------------------------------------------
        //viewpager分页的页数，用ceil实现天花板函数
        int rowNum = 2;
        int columNum = 4;
        int singlePageDatasNum = rowNum * columNum;//单页显示的item数量
        // Eight labels fit on a page, so 10 labels give ceil(10 / 8.0) = 2 pages, 16 give 2, 17
        // give 3, and no labels give 0 pages.
        int pageNum = (int) Math.ceil(manualBeans.getData().getTopLabel().getData().size()
                / (float) (singlePageDatasNum));
        //用作viewpager加载布局
        ArrayList<RecyclerView> mList = new ArrayList<>();
        //按页数逐页创建viewpager的子页面
        for (int i = 0; i < pageNum; i++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columNum);
            recyclerView.setLayoutManager(gridLayoutManager);

            //当前页首item下标
            int fromIndex = i * singlePageDatasNum;
            // 当前页末item下标，用以取出某个范围内的item数据
            int toIndex = (i + 1) * singlePageDatasNum;
            // 判断一下边界条件，末页数据不足一页时防止越界
            if (toIndex > manualBeans.getData().getTopLabel().getData().size()) {
                toIndex = manualBeans.getData().getTopLabel().getData().size();
            }
            // 复制每页的数据
            ArrayList<QATagBean> menuItems = new ArrayList<QATagBean>(manualBeans.getData().getTopLabel().getData().subList(fromIndex, toIndex));
            // 将 每页的数据 转换为adapter
            TopicAdapter menuAdapter = new TopicAdapter(getContext(), menuItems);
            menuAdapter.setOnItemClickListener(new TopicAdapter.OnItemClickListener() {
                @Override
                public void onTopicItemClick(QATagBean tagBean) {
                    // A label tap opens the tags screen for that id and reports the hit through
                    // the presenter.
                    QATagsActivity.launch(getActivity(), String.valueOf(tagBean.getLId()), "1");

                    mPresenter.updataHits(String.valueOf(tagBean.getLId()));
                }
            });
            recyclerView.setAdapter(menuAdapter);
            mList.add(recyclerView);
        }

        HomeTopicPagerAdapter menuViewPagerAdapter = new HomeTopicPagerAdapter(mList);
        topicViewPager.setAdapter(menuViewPagerAdapter);

        // Four labels or fewer fit in one 56dp row. More labels take two rows, 112dp, since a page
        // holds at most two rows.
        int height = PhSwipeRefreshLayout.dp2px(getContext(), 56);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                manualBeans.getData().getTopLabel().getData().size() <= columNum ? height : height * rowNum
        );
        topicViewPager.setLayoutParams(layoutParams);

        // Keeps every page alive: with 3 pages the limit is 2, so no page is destroyed while
        // swiping.
        topicViewPager.setOffscreenPageLimit(pageNum - 1);

        //一级栏目指示器
        final List<View> listImg = new ArrayList<>();
        // Bars from the previous build are removed first, so a refresh leaves pageNum bars instead
        // of stacking new ones on the old.
        for (View old : indicatorViews) {
            container.removeView(old);
        }
        indicatorViews = listImg;
        for (int i = 0; i < pageNum; i++) {
            View view = new View(getActivity());
            LinearLayout.LayoutParams view_layoutParams
                    = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view_layoutParams.weight = 1;
            view_layoutParams.leftMargin = 25;
            view_layoutParams.rightMargin = 25;
            view.setLayoutParams(view_layoutParams);
            view.setBackgroundResource(R.drawable.bg_qa_checked);

            listImg.add(view);
            // Inserted at position i, ahead of any other children the container already holds.
            container.addView(view, i);
        }

        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        final int finalPageNum = pageNum;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalPageNum;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected page's bar turns white and a deselected one goes back to
                        // bg_qa_checked. listImg is this build's list, so the index matches the
                        // page.
                        listImg.get(index).setBackgroundResource(R.color.white);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        listImg.get(index).setBackgroundResource(R.drawable.bg_qa_checked);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed 20dp by 5dp rounded blue line that accelerates out and decelerates in as
                // pages change.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3f));
                indicator.setColors(ContextCompat.getColor(context, R.color.blue_default_00AEFE));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding ties page swipes to the navigator, which fires the title callbacks that recolor
        // the bars.
        ViewPagerHelper.bind(magicIndicator, topicViewPager);
    }

    @Override
    public void setQASearchDetail(QADataBean qaDataBean) {

    }

    @Override
    public void setManualByPage(QAManualListBeans qaManualListBeans) {

        if (qaManualListBeans != null) {
            // With count 25 and 10 per page, page 2 gives 25 <= 20, which is false, so more
            // remain. Page 3 gives 25 <= 30, which is true, so pull-up stops.
            totalNum = qaManualListBeans.getData().getCount();
            if (totalNum <= (pageIndex * pageSize)) {
                hasMoreData = false;
                mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
            } else {
                hasMoreData = true;
                mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
            }
            // Page 1 comes from a refresh or a new year, so old items are dropped; later pages
            // append.
            if (pageIndex == 1) {
                dataBeans.clear();
            }
            dataBeans.addAll(qaManualListBeans.getData().getData());
            qaManualAdapter.setmDatas(dataBeans);
            // The click handler reads chooseTime when tapped, so a manual opens with the year
            // filter in effect at that moment.
            qaManualAdapter.setOnItemClickListener(new QAManualAdapter.OnItemClickListener() {
                @Override
                public void setOnItemClickListener(QAManualListBeans.DataBeanX.DataBean dataBean) {
                    QAManualListActivity.launch(getActivity(), String.valueOf(dataBean.getMId()), "", chooseTime, "1");
                }
            });
        }
    }

    /**
     * Refresh uses page 1 and load-more uses pageIndex + 1. pageIndex is stored before the request
     * so setManualByPage can tell which case it got.
     */
    private void setQAManualData(boolean isRefrash) {
        isRefreshing = isRefrash;
        // 刷新从第一页开始，加载更多取下一页
        int i = 1;
        if (!isRefrash) {
            i = 1 + pageIndex;
        }
        pageIndex = i;
        mPresenter.getManualByPage(chooseTime, pageIndex, pageSize);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown, dispose is called on ApiReimbursementLoadDatas.
        ApiReimbursementLoadDatas.dispose();
    }

    @Override
    public void showHintMsg(String msg) {
        // A hint also stops the refresh spinner, so it does not keep running while the message
        // shows.
        dismissLoading();
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showLoading(String message) {
        // The message is not shown; the swipe spinner alone stands for loading.
        mRefresh.setRefreshing(true);

    }

    @Override
    public void dismissLoading() {
        if (mRefresh.isRefreshing())
            mRefresh.setRefreshing(false);
    }

    @Override
    public void loadFail(String errmsg) {
        dismissLoading();
        // Besides stopping the spinner, this puts the load-more footer into its fail state.
        mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
    }

    @Override
    public void loadSuccess(Object data) {

    }
}
