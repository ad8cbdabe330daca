/*
 * Shows a month calendar pager above a list of the schedules that cover the selected day. initData
 * builds 36 month pages, each a GridView with its own CalendarGridAdapter, selects today, and
 * wires clicks on a page, clicks on the floating one-week grid and page changes to update the
 * shared selectBean, currentDate and row. refreshCalendars reads every stored ScheduleBean on a
 * background thread, flags the days of the current page that have schedules, and then calls
 * refreshSchedules, which filters those schedules by currentDate into the list. initData relies on
 * the views, header and width set up in initViews. A ScheduleEvent triggers the same reload.
 */
package com.evsavia.mobileoffice.schedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.ScheduleEvent;
import com.evsavia.mobileoffice.modle.ScheduleBean;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.view.activity.ScheduleDetailActivity;
import com.evsavia.mobileoffice.view.activity.ScheduleEditActivity;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人日程
 */
public class ScheduleActivity extends BasicActivity {

    private static final String Tag = ScheduleActivity.class.getSimpleName();
    private ListView mScheduleListView;

    private ViewPager view_pager;
    private GridView float_gridview;

    /**
     * Page views for the pager; index i here matches index i in months, monthDays and
     * calendarGridAdapters.
     */
    private List<View> mViews;
    private TextView year_text;
    private TextView month_text;
    private TextView week_text;

    private CalendarPagerAdapter pagerAdapter;
    private ScheduleListAdapter mScheduleListAdapter;
    private CalendarGridAdapter floatCalendarGridAdapter;

    /**
     * Index of the month page now shown, into the four parallel per-month lists; it stays -1 until
     * initData finds the current month.
     */
    int currentMonthIndex = -1;

    /**
     * Every stored schedule, reloaded by refreshCalendars and filtered by refreshSchedules.
     */
    private List<ScheduleBean> mAllScheduleBean = new ArrayList<>();
    /**
     * Day cells of the month page now shown; it is re-pointed to a monthDays entry rather than
     * copied.
     */
    private List<CalendarBean> mCalendarBeans = new ArrayList<>();
    /**
     * The seven days shown by the floating week grid; it backs floatCalendarGridAdapter, so it is
     * cleared and refilled in place and never replaced.
     */
    private List<CalendarBean> floatDayBaen = new ArrayList<>();
    /**
     * Backing list of the schedule ListView, filled in place so the adapter keeps seeing the same
     * list.
     */
    private List<ScheduleBean> mScheduleBeans = new ArrayList<>();
    private List<List<CalendarBean>> monthDays = new ArrayList<>();
    private List<CalendarGridAdapter> calendarGridAdapters = new ArrayList<>();
    private List<CalendarBean> months = new ArrayList<>();


    private LayoutInflater mInflater;
    private CalendarBean selectBean = null;
    /**
     * Grid row of the selected day, position / 7, read by the scroll listener to decide when the
     * floating week appears.
     */
    private int row = 0;

    public static void actionStart(Context context) {
        Intent mIntent = new Intent(context, ScheduleActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_schedule;
    }

    @Override
    protected void initViews() {
        mInflater = LayoutInflater.from(this);

        year_text = (TextView) findViewById(R.id.tv_calendar_year);
        week_text = (TextView) findViewById(R.id.tv_calendar_week);
        month_text = (TextView) findViewById(R.id.tv_calendar_month);
        float_gridview = (GridView) findViewById(R.id.float_gridview);

        FloatingActionButton mActionButton = (FloatingActionButton) findViewById(R.id.action_button);
        mActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScheduleEditActivity.actionStart(ScheduleActivity.this, currentDate, null, 0);
            }
        });

        // The header holds the calendar pager, so the calendar scrolls up together with the
        // schedule list.
        header = View.inflate(this, R.layout.header_schedule_list, null);

        view_pager = (ViewPager) header.findViewById(R.id.vp_calendar);

        WindowManager mWindowManager = getWindowManager();
        Display mDisplay = mWindowManager.getDefaultDisplay();
        Point mPoint = new Point();
        mDisplay.getSize(mPoint);

        screenwidth = mPoint.x;

        final float scale = getResources().getDisplayMetrics().density;
        // Cell size is the screen width minus 24dp, rounded to pixels, split into 7 columns; for
        // example a 1080px screen at density 3 gives (1080 - 72.5) / 7 = 143px.
        width = (int) ((screenwidth - (24 * scale + 0.5f)) / 7);

        LinearLayout.LayoutParams pagerParams = (LinearLayout.LayoutParams) view_pager.getLayoutParams();
        pagerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Seven cell heights, so with 143px cells the pager is 1001px tall.
        pagerParams.height = width * 7;
        view_pager.setLayoutParams(pagerParams);

        mScheduleListView = (ListView) findViewById(R.id.lv_calendar);
        mScheduleListView.addHeaderView(header);

        View mView = new View(this);
        AbsListView.LayoutParams list_params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 80));
        mView.setLayoutParams(list_params);
        // An 80dp blank footer; it takes a list position after the schedules, which the item click
        // bound check rejects.
        mScheduleListView.addFooterView(mView);

        mScheduleListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (mCalendarBeans.size() == 0) return;
                // 选中行滚出顶部后显示悬浮的周视图
                float height = (width + (5 * scale + 5)) * row;
                if (header.getTop() + height < 0) {
                    float_gridview.setVisibility(View.VISIBLE);
                } else {
                    float_gridview.setVisibility(View.GONE);
                }
            }
        });

        mScheduleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so schedule i sits at list position i + 1.
                int index = position - 1;
                if (index < 0 || index > mScheduleBeans.size() - 1) return;
                ScheduleBean scheduleBean = mScheduleBeans.get(index);
                ScheduleDetailActivity.actionStart(ScheduleActivity.this, scheduleBean);
            }
        });
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initTitleBar() {
        TextView t = (TextView) findViewById(R.id.title_center_tv);
        t.setText("个人日程");

        ImageButton ib = (ImageButton) findViewById(R.id.title_left_ib);
        ib.setVisibility(View.VISIBLE);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private int screenwidth, width;

    private View header;
    /**
     * 当前选中的日期
     */
    private String currentDate;

    @Override
    protected void initData() {

        mViews = new ArrayList<>();

        Calendar current = Calendar.getInstance();
        week_text.setText(CalendarUtil.formatWeek(current.get(Calendar.DAY_OF_WEEK)));

        /** 从去年一月起，共36个月 */
        Calendar firstDayOfMonth = Calendar.getInstance();
        // Day 0 of January resolves to the last day of the year before last, so the first add
        // below lands in January of last year. The 36 pages run from January of last year to
        // December of next year, and the current month gets index 12 plus its 0-based month, for
        // example 15 for April.
        firstDayOfMonth.add(Calendar.YEAR, -1);
        firstDayOfMonth.set(Calendar.MONTH, 0);
        firstDayOfMonth.set(Calendar.DAY_OF_MONTH, 0);


        for (int i = 0; i < 36; i++) {
            // Adding a month can clamp the day of month (31 becomes 28 after February), but
            // getMonthDays reads only YEAR and MONTH.
            firstDayOfMonth.add(Calendar.MONTH, 1);
            CalendarBean monthBean = CalendarUtil.genDayBean(current, firstDayOfMonth.get(Calendar.MONTH), firstDayOfMonth);
            months.add(monthBean);

            final List<CalendarBean> temps = CalendarUtil.getMonthDays(firstDayOfMonth.get(Calendar.YEAR), firstDayOfMonth.get(Calendar.MONTH));
            monthDays.add(temps);
            if (firstDayOfMonth.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                    && firstDayOfMonth.get(Calendar.MONTH) == current.get(Calendar.MONTH)) {
                mCalendarBeans = temps;
                currentMonthIndex = i;
            }

            View view = mInflater.inflate(R.layout.item_viewpager_calendar, view_pager, false);
            // Each page has its own grid and adapter over that month's day list, kept in
            // calendarGridAdapters so other code can refresh one page.
            final GridView mCalendarGridView = (GridView) view.findViewById(R.id.gv_calendar);
            final CalendarGridAdapter adapter = new CalendarGridAdapter(this, temps);
            calendarGridAdapters.add(adapter);

            mCalendarGridView.setAdapter(adapter);

            mCalendarGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CalendarBean calendarBean = (CalendarBean) parent.getItemAtPosition(position);
                    // A day without schedules is cleared at once, before refreshSchedules runs.
                    if (!calendarBean.isHasSchedule()) {
                        mScheduleBeans.clear();
                        mScheduleListAdapter.notifyDataSetChanged();
                    }

                    selectBean = calendarBean;
                    adapter.setSelectBean(selectBean);
                    // floatCalendarGridAdapter and mScheduleListAdapter are created later in
                    // initData; this listener only runs on a click, after both exist.
                    floatCalendarGridAdapter.setSelectBean(selectBean);

                    currentDate = getDateFromDayBean(selectBean);
                    refreshSchedules();
                    adapter.notifyDataSetChanged();

                    row = position / 7;//当前点击的行

                    // start is position - (week - 1), giving seven cells that end after it; for
                    // position 10 with week 4 it takes cells 7 to 13, which is row 1 when week
                    // equals the column plus one.
                    int start = (position + 1) - calendarBean.getWeek();
                    int end = 7 + (position + 1) - calendarBean.getWeek();

                    floatDayBaen.clear();
                    floatDayBaen.addAll(temps.subList(start, end));
                    floatCalendarGridAdapter.notifyDataSetChanged();

                    year_text.setText(selectBean.getYear() + "年");
                    month_text.setText((selectBean.getMonth() + 1) + "月");
                    week_text.setText(CalendarUtil.formatWeek(selectBean.getWeek()));
                }
            });

            mViews.add(view);
        }

        pagerAdapter = new CalendarPagerAdapter(mViews);
        view_pager.setAdapter(pagerAdapter);


        //当前日历
        int currentIndex = 0;
        // Selects today in the current month; row and the floating week are derived from its cell
        // index.
        for (int i = 0; i < mCalendarBeans.size(); i++) {
            if (mCalendarBeans.get(i).isToday()) {
                currentIndex = i;
                row = currentIndex / 7;
                selectBean = mCalendarBeans.get(currentIndex);
                currentDate = getDateFromDayBean(mCalendarBeans.get(i));
                break;
            }
        }

        CalendarBean dayBean = mCalendarBeans.get(currentIndex);

        int start = (currentIndex + 1) - dayBean.getWeek();
        int end = 7 + (currentIndex + 1) - dayBean.getWeek();

        // Fills the floating week with today's row, using the same start and end arithmetic as the
        // grid click.
        floatDayBaen.addAll(mCalendarBeans.subList(start, end));

        floatCalendarGridAdapter = new CalendarGridAdapter(this, floatDayBaen);
        floatCalendarGridAdapter.setSelectBean(selectBean);
        floatCalendarGridAdapter.setFloat(true);

        float_gridview.setAdapter(floatCalendarGridAdapter);
        float_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CalendarBean calendarBean = floatDayBaen.get(position);
                // Clicking the day already selected changes nothing.
                if (calendarBean.equals(selectBean)) return;

                selectBean = calendarBean;
                // The floating week always shows days from the page at currentMonthIndex, so that
                // page's adapter is the one that gets the new selection.
                calendarGridAdapters.get(currentMonthIndex).setSelectBean(selectBean);
                floatCalendarGridAdapter.setSelectBean(selectBean);

                currentDate = getDateFromDayBean(selectBean);
                refreshSchedules();
                calendarGridAdapters.get(currentMonthIndex).notifyDataSetChanged();

                floatCalendarGridAdapter.notifyDataSetChanged();
                year_text.setText(selectBean.getYear() + "年");
                month_text.setText((selectBean.getMonth() + 1) + "月");
                week_text.setText(CalendarUtil.formatWeek(selectBean.getWeek()));
            }
        });

        calendarGridAdapters.get(currentMonthIndex).setSelectBean(selectBean);
        calendarGridAdapters.get(currentMonthIndex).notifyDataSetChanged();

        mScheduleListAdapter = new ScheduleListAdapter(this, mScheduleBeans);
        mScheduleListView.setAdapter(mScheduleListAdapter);

        // Loads schedules, flags the current month's days and then fills the list for today.
        refreshCalendars();


        // Jumps to the current month without animation before the listener is added.
        view_pager.setCurrentItem(currentMonthIndex, false);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int currentIndex = 0;

                CalendarBean mCalendarBean = months.get(position);
                mCalendarBeans = monthDays.get(position);
                for (int i = 0; i < mCalendarBeans.size(); i++) {
                    // A new page selects day 1 of its month; cells before it are skipped.
                    if (mCalendarBeans.get(i).getDay() == 1) {//默认选中当月第一天
                        currentIndex = i;
                        row = currentIndex / 7;
                        selectBean = mCalendarBeans.get(i);
                        currentDate = getDateFromDayBean(mCalendarBeans.get(i));
                        break;
                    }
                }

                CalendarBean dayBean = mCalendarBeans.get(currentIndex);

                int start = currentIndex + 1 - (dayBean.getWeek());
                int end = currentIndex + 1 + 7 - (dayBean.getWeek());

                row = currentIndex / 7;
                // Uses the old currentMonthIndex before it is reassigned, so the page being left
                // no longer highlights its earlier selection.
                calendarGridAdapters.get(currentMonthIndex).setSelectBean(selectBean);
                calendarGridAdapters.get(currentMonthIndex).notifyDataSetChanged();

                currentMonthIndex = position;
                calendarGridAdapters.get(currentMonthIndex).setSelectBean(selectBean);

                calendarGridAdapters.get(currentMonthIndex).notifyDataSetChanged();

                floatDayBaen.clear();
                floatDayBaen.addAll(mCalendarBeans.subList(start, end));

                floatCalendarGridAdapter.setSelectBean(selectBean);
                // The list scrolls back to the top below, so the full calendar header is visible
                // and the floating week is hidden.
                float_gridview.setVisibility(View.GONE);

                mScheduleListView.setSelectionFromTop(0, 0);


                floatCalendarGridAdapter.notifyDataSetChanged();

                year_text.setText(selectBean.getYear() + "年");
                month_text.setText((selectBean.getMonth() + 1) + "月");
                week_text.setText(CalendarUtil.formatWeek(selectBean.getWeek()));
                // Reflags the days of the newly shown month and refreshes the list for day 1.
                refreshCalendars();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        year_text.setText(selectBean.getYear() + "年");
        month_text.setText((selectBean.getMonth() + 1) + "月");
        week_text.setText(CalendarUtil.formatWeek(selectBean.getWeek()));

    }

    /**
     * 更新每天的日程列表
     */
    private void refreshSchedules() {
        // Filters on a background thread and hands the matches to onPostExecute; currentDate is
        // read when doInBackground runs.
        new AsyncTask<Void, Void, List<ScheduleBean>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(List<ScheduleBean> temps) {
                super.onPostExecute(temps);
                // The list behind the adapter changes on the UI thread only.
                mScheduleBeans.clear();
                mScheduleBeans.addAll(temps);
                mScheduleListAdapter.notifyDataSetChanged();

            }

            @Override
            protected List<ScheduleBean> doInBackground(Void... voids) {
                List<ScheduleBean> temps = new ArrayList<>();
                for (int i = 0; i < mAllScheduleBean.size(); i++) {
                    ScheduleBean scheduleBean = mAllScheduleBean.get(i);
                    if (isBetween(currentDate, scheduleBean)) {
                        temps.add(scheduleBean);
                    }
                }
                return temps;
            }
        }.execute();

    }

    /**
     * 刷新日历日程状态
     */
    private void refreshCalendars() {
        // The background step reloads all schedules and resets every hasSchedule flag of the
        // current month; onPostExecute redraws the two grids and then calls refreshSchedules, so
        // the list is filtered against the freshly loaded schedules.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                calendarGridAdapters.get(currentMonthIndex).notifyDataSetChanged();
                floatCalendarGridAdapter.notifyDataSetChanged();
                refreshSchedules();

            }

            @Override
            protected Void doInBackground(Void... voids) {
                mAllScheduleBean.clear();

                List<ScheduleBean> temp = ScheduleBean.findAll(ScheduleBean.class);
                if (temp != null)
                    mAllScheduleBean.addAll(temp);

                List<CalendarBean> dayBeen = monthDays.get(currentMonthIndex);
                for (int j = 0; j < dayBeen.size(); j++) {
                    CalendarBean calendarBean = dayBeen.get(j);
                    calendarBean.setHasSchedule(false);
                    // Stops at the first schedule covering the day, since one is enough to flag
                    // it.
                    for (int i = 0; i < mAllScheduleBean.size(); i++) {

                        ScheduleBean scheduleBean = mAllScheduleBean.get(i);
                        if (isBetween(getDateFromDayBean(calendarBean), scheduleBean)) {
                            calendarBean.setHasSchedule(true);
                            break;
                        }
                    }
                }
                return null;
            }
        }.execute();
    }

    /**
     * 日程是否在范围内
     *
     * @param date         当前日期
     * @param scheduleBean 日程
     */
    private boolean isBetween(String date, ScheduleBean scheduleBean) {

        // Both ends are cut to the day and compared as yyyy-MM-dd strings, whose fixed-width,
        // zero-padded fields sort lexically in calendar order. Both ends are inclusive, so a
        // schedule from 09:00 on one day to 18:00 two days later matches all three days.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            String start = format.format(dateTimeFormat.parse(scheduleBean.getStartTimeString()));
            String stop = format.format(dateTimeFormat.parse(scheduleBean.getStopTimeString()));
            if (date.compareTo(start) >= 0 && stop.compareTo(date) >= 0) {
                return true;
            }
        } catch (ParseException e) {

        }
        return false;
    }

    @Subscribe
    public void onEvent(ScheduleEvent event) {

        // Events without a bean are ignored; any other event reloads from storage and refreshes
        // the current month and the list.
        if (event == null || event.getBean() == null) return;

        ScheduleBean mScheduleBean = event.getBean();

        int type = event.getType();
        if (type != 1 && type != 2) {

        }

        refreshCalendars();

    }

    @NonNull
    private String getDateFromDayBean(CalendarBean calendarBean) {
        Calendar calendar = Calendar.getInstance();
        // Month is 0-based here, as the + 1 in the month labels shows; the time of day left from
        // now is dropped by the date-only format.
        calendar.set(Calendar.YEAR, calendarBean.getYear());
        calendar.set(Calendar.MONTH, calendarBean.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, calendarBean.getDay());
        // Same yyyy-MM-dd pattern as isBetween, so the string can be compared with the cut
        // schedule dates.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        return mSimpleDateFormat.format(calendar.getTime());
    }


    @NonNull
    private String getCurrentDate() {
        // Today's date in the same yyyy-MM-dd form as getDateFromDayBean.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return mSimpleDateFormat.format(date);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list with its current contents when the screen returns; this does not reload
        // schedules from storage.
        mScheduleListAdapter.notifyDataSetChanged();
        // MobclickAgent page start here pairs with the page end in onPause under the same page
        // name.
        MobclickAgent.onPageStart("个人日程"); //统计页面
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人日程");
        MobclickAgent.onPause(this);
    }
}
