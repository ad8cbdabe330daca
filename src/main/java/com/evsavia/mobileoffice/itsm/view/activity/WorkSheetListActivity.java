/*
 * Lists either event or service work sheets, chosen by the eventType extra (1 for events, any
 * other value for services). It offers a sheet-number search box, a collapsible filter panel for a
 * date range and multi-select statuses, and pull-down refresh with pull-up paging. Every query
 * goes through getSheetData, which hides the panel and passes the shared query fields sheetNO,
 * startDate, endDate and queryStatus to WorkSheetListPresenter. Results return through the
 * IWorkSheetListView callbacks. isRefresh records whether the pending response replaces the list
 * or is appended to it, and a full page means more data may exist.
 */
package com.evsavia.mobileoffice.itsm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.event.WorkSheetMessageEvent;
import com.evsavia.mobileoffice.itsm.adapter.WorkSheetDataListAdapter;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetListBean;
import com.evsavia.mobileoffice.itsm.presenter.WorkSheetListPresenter;
import com.evsavia.mobileoffice.itsm.view.iview.IWorkSheetListView;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.MyViewGroup;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetListActivity extends BasicActivity implements IWorkSheetListView {
    //主菜单查询参数
    private int eventType;
    private CheckBox cb_filter;
    private EditText et_editText;
    private LinearLayout ll_progrss_bar;
    private ImageButton mTitleLeftIBtn, mRightIBtn;
    private ListView lv_sheet_listview;
    private TextView tv_start_date, tv_end_date;
    private PhSwipeRefreshLayout mRefresh;
    /**
     * True only when the last page was full-sized; pull-up requests are sent only while it holds.
     */
    private boolean hasMoreData;
    /**
     * loadFail and setWorkSheetListData read this to decide which finish state to give the refresh
     * layout.
     */
    private boolean isRefresh;              // (下拉刷新True,上拉就是False)
    private boolean isClearData;
    private WorkSheetListPresenter mPresenter;
    private List<WorkSheetListBean> adapterDatas;
    private WorkSheetDataListAdapter mAdapter;
    /**
     * Day-only format, used for the pickers' earliest date and for the end label written when a
     * refresh event arrives.
     */
    DateFormat dateFormat;
    /**
     * Full timestamp format, used to give endDate its initial value of the current moment.
     */
    SimpleDateFormat timeFormat;
    /**
     * Lower bound handed to both date pickers; becomes null if parsing fails.
     */
    Date beginDate;

    //事件状态查询参数
    private View layout_filter;
    private MyViewGroup mvg_layout_filter;
    /**
     * Chip labels for the status filter, taken from eventStatus or serviceStatus so positions
     * match the value array used in the chip listener.
     */
    private List<String> statusList;
    /**
     * 事件状态：
     * 步骤：
     * 1：定义显示文字数组
     * 2：定义参数值数组
     * 备注：
     * 1：从0开始
     * 2：需要调用接口参数
     */
    private String[] eventStatus = {
            "反馈提交人", "新建", "一线服务台", "已分派一线团队",
            "已关闭", "一线团队处理中", "一线服务台（转业管）", "业务收发文",
            "提交人补充材料", "二线团队", "已分派业管团队", "业管团队处理中",
            "业管部门总审批"
    };
    /**
     * Parallel to eventStatus: the chip at index i sends eventStatusValue[i], so both arrays must
     * keep the same order and length (13 entries each).
     */
    private int[] eventStatusValue = {
            53, 10, 15, 20,
            60, 25, 46, 47,
            51, 52, 48, 49,
            44
    };
    /**
     * 服务状态：
     * 步骤：
     * 1：定义显示文字数组
     * 2：定义参数值数组
     * 备注：
     * 1：从0开始
     * 2：需要调用接口参数
     */
    private String[] serviceStatus = {
            "反馈提交人", "新建", "一线服务台", "已分派一线团队",
            "一线团队处理中", "一线服务台（转业管）", "业务收发文", "已分派业管团队",
            "业管团队处理中", "提交处长审批", "已关闭", "提交人补充材料",
            "转部门总审批", "执行", "审批", "审核", "复核测试"
    };
    /**
     * Parallel to serviceStatus by index, 17 entries each; adding a label without a value here
     * would throw when that chip is selected.
     */
    private int[] serviceStatusValue = {
            130, 10, 50, 60,
            80, 90, 100, 110,
            120, 20, 140, 125,
            105, 134, 133, 132,
            131
    };
    /**
     * 事件查询参数全局变量：
     * 1：sheetNO:工单号
     * 2：startDate：开始时间段
     * 3：endDate:结束时间段
     * 4：queryStatus:状态查询
     */
    private String sheetNO = "";
    /**
     * Empty means no lower bound; a picked day is stored with 00:00:00 appended.
     */
    private String startDate = "";
    /**
     * Set to the current time in initFilter, so the first load is bounded by now; a picked day is
     * stored with 23:59:59 appended.
     */
    private String endDate = "";
    /**
     * Comma-separated status values; for example, selecting event chips 0 and 2 gives 53,15. Empty
     * means no status filter.
     */
    private String queryStatus = "";

    /**
     * The extra is read in initTitleBar with a default of 1, so a caller that omits it opens the
     * event list.
     */
    public static void actionStart(Context context, int eventType) {
        Intent intent = new Intent(context, WorkSheetListActivity.class);
        intent.putExtra("eventType", eventType);
        context.startActivity(intent);
    }

    /**
     * eventType is read here, so the title, the add button and every later query depend on it.
     */
    @Override
    protected void initTitleBar() {
        //1：得到主菜单事件查询参数
        eventType = getIntent().getIntExtra("eventType", 1);
        TextView centerTitle = (TextView) findView(R.id.title_center_tv);
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        mRightIBtn = (ImageButton) findViewById(R.id.title_right_ib);
        mRightIBtn.setImageResource(R.drawable.white_add);
        mRightIBtn.setVisibility(View.VISIBLE);
        centerTitle.setText(eventType == 1 ? "事件工单列表" : "服务工单列表");

    }

    @Override
    protected void initViews() {
        cb_filter = (CheckBox) findViewById(R.id.cb_filter);
        et_editText = (EditText) findViewById(R.id.et_editText);
        ll_progrss_bar = (LinearLayout) findViewById(R.id.ll_progrss_bar);
        lv_sheet_listview = (ListView) findViewById(R.id.lv_sheet_listview);
        layout_filter = findViewById(R.id.layout_filter);
        mRefresh = (PhSwipeRefreshLayout) findViewById(R.id.srl_work_sheet);
        mRefresh.setColorSchemeResources(R.color.blue_press_00A1DB);
    }

    @Override
    protected void initClickListener() {
        // 返回
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //主菜单查询
        cb_filter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layout_filter.setVisibility(View.VISIBLE);
                } else {
                    layout_filter.setVisibility(View.GONE);
                }
            }
        });
        //新增事件,新增服务单
        mRightIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the event creation screen for type 1, otherwise the service creation
                // screen.
                if (eventType == 1){
                    EventWorkActivity.actionStart(WorkSheetListActivity.this);
                } else {
                    ServiceWorkActivity.actionStart(WorkSheetListActivity.this);
                }
            }
        });
        /**
         * 编辑框搜索键触发查询
         * 备注：
         * 1：获取界面焦点
         * 2：切换键盘
         */
        et_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search clears all date and status filters, their labels and the selected
                // chips, so only the typed sheet number or nothing is sent, and it reloads from
                // the first page.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isRefresh = true;
                    isClearData = true;
                    startDate = "";
                    endDate = "";
                    queryStatus = "";
                    tv_start_date.setText("");
                    tv_end_date.setText("");
                    mvg_layout_filter.clear();
                    // Both branches query; the only difference is whether sheetNO gets the typed
                    // text or is cleared.
                    if (!TextUtils.isEmpty(v.getText().toString())) {
                        sheetNO = v.getText().toString();
                        getSheetData(isRefresh);
                    } else {
                        sheetNO = "";
                        getSheetData(isRefresh);
                    }
                }
                //获取焦点 切换输入法
                lv_sheet_listview.requestFocus();
                ((InputMethodManager) getApplication().getSystemService(
                        INPUT_METHOD_SERVICE)).toggleSoftInput(
                        0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Returning false leaves default editor handling in place; the focus move and
                // keyboard toggle above run for every action ID, not only search.
                return false;
            }
        });
        //上拉加载，下拉刷新
        mRefresh.setColorSchemeResources(R.color.blue_press_00A1DB);
        mRefresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                // Pull-up appends, so isRefresh is cleared first; when hasMoreData is false no
                // request is sent.
                isRefresh = false;
                if (hasMoreData) {
                    getSheetData(isRefresh);
                }
            }
            @Override
            public void startRefreshInfo() {
                // Pull-down keeps the current filters and asks for the first page again.
                isRefresh = true;
                getSheetData(isRefresh);
            }
        });

    }

    @Override
    protected int setContentLayout() {

        return R.layout.activity_work_sheet_list;
    }

    @Override
    protected void initData() {
        //数据初始化
        if (eventType == 1) {
            statusList = Arrays.asList(eventStatus);
        } else {
            statusList = Arrays.asList(serviceStatus);
        }
        // initFilter must run before the first query because it sets endDate to now and binds the
        // date labels and chip group used by the search and event handlers.
        initFilter(layout_filter);
        mPresenter = new WorkSheetListPresenter(this);
        adapterDatas = new ArrayList<>();
        // The adapter holds adapterDatas itself, so setWorkSheetListData changes that list in
        // place and then notifies the adapter.
        mAdapter = new WorkSheetDataListAdapter(this, eventType, adapterDatas);
        lv_sheet_listview.setAdapter(mAdapter);
        // The first request uses the current time as its end bound, set by initFilter.
        getSheetData(true);
    }

    /**
     * 获取工单列表
     *
     * @param refresh 是否为刷新
     */
    private void getSheetData(boolean refresh) {
        // Unchecking fires the checkbox listener, which hides the filter panel before each query.
        cb_filter.setChecked(false);
        // The same five query fields go to the event or the service request depending on
        // eventType.
        if (eventType == 1) {
            mPresenter.getEventWorkSheetListdata(refresh, startDate, endDate, sheetNO, queryStatus);
        } else {
            mPresenter.getServiceWorkSheetListdata(refresh, startDate, endDate, sheetNO, queryStatus);
        }
    }

    /**
     * 初始化状态与时间筛选
     */
    private void initFilter(View contentView) {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The default end bound is the moment the screen set up its filters.
        endDate = timeFormat.format(new Date());
        try {
            // If parsing fails, beginDate is null and is passed to the pickers as null.
            beginDate = dateFormat.parse("2000-01-01");
        } catch (ParseException e) {
            beginDate = null;
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_start_date:
                        //选择开始时间
                        DateTimePickerDialog.showTimeDiaog2(
                                WorkSheetListActivity.this,
                                "开始时间",
                                beginDate,
                                null,
                                new DateTimePickerDialog.IDateTimeSelectListener() {
                                    @Override
                                    public void onDateTimeSelect(Date date, String timeStr) {
                                        // A start day is accepted outright when there is no end
                                        // bound; otherwise its midnight must be strictly before
                                        // endDate. Equal times match neither branch, so the pick
                                        // is ignored without a message.
                                        if (TextUtils.isEmpty(endDate)) {
                                            tv_start_date.setText(timeStr);
                                            startDate = timeStr + " 00:00:00";
                                        } else if (CalendarUtil.parseStrTime2LongTime(endDate)
                                                > CalendarUtil.parseStrTime2LongTime(timeStr + " 00:00:00")) {
                                            tv_start_date.setText(timeStr);
                                            startDate = timeStr + " 00:00:00";
                                        } else if (CalendarUtil.parseStrTime2LongTime(endDate)
                                                < CalendarUtil.parseStrTime2LongTime(timeStr + " 00:00:00")) {
                                            ToastUtil.showToast(WorkSheetListActivity.this, "开始时间不能晚于结束时间");
                                        }
                                    }
                                }
                        );
                        break;
                    // The end label's layout id is tv_hotel_end_date, which is also the id
                    // tv_end_date is bound to below.
                    case R.id.tv_hotel_end_date:
                        //选择结束时间
                        DateTimePickerDialog.showTimeDiaog2(
                                WorkSheetListActivity.this,
                                "结束时间",
                                beginDate,
                                null,
                                new DateTimePickerDialog.IDateTimeSelectListener() {
                                    @Override
                                    public void onDateTimeSelect(Date date, String timeStr) {
                                        // The end day is stored with 23:59:59 so the whole day is
                                        // included; picking the same day as the start passes,
                                        // because 23:59:59 is later than 00:00:00.
                                        if (TextUtils.isEmpty(startDate)) {
                                            endDate = timeStr + " 23:59:59";
                                            tv_end_date.setText(timeStr);
                                        } else if (CalendarUtil.parseStrTime2LongTime(timeStr + " 23:59:59")
                                                > CalendarUtil.parseStrTime2LongTime(startDate)) {
                                            tv_end_date.setText(timeStr);
                                            endDate = timeStr + " 23:59:59";
                                        } else if (CalendarUtil.parseStrTime2LongTime(timeStr + " 23:59:59")
                                                < CalendarUtil.parseStrTime2LongTime(startDate)) {
                                            ToastUtil.showToast(WorkSheetListActivity.this, "结束时间不能早于开始时间");
                                        }
                                    }
                                }
                        );
                        break;
                    case R.id.tv_finish:
                        //筛选
                        sheetNO = "";
                        et_editText.setText("");
                        isRefresh = true;
                        getSheetData(true);
                        break;
                    // Reset clears the filter state, including the end bound, but sends no query
                    // until the user applies the filters or refreshes.
                    case R.id.tv_reset:
                        //重置
                        tv_start_date.setText("");
                        tv_end_date.setText("");
                        startDate = "";
                        endDate = "";
                        queryStatus = "";
                        mvg_layout_filter.clear();
                        break;
                }

            }
        };
        tv_start_date = (TextView) contentView.findViewById(R.id.tv_start_date);
        tv_end_date = (TextView) contentView.findViewById(R.id.tv_hotel_end_date);
        mvg_layout_filter = (MyViewGroup) contentView.findViewById(R.id.mvg_layout_filter);
        // One chip is created per label, in statusList order, so chip positions index the value
        // arrays.
        mvg_layout_filter.addChildView(statusList);
        //状态选择多选
        mvg_layout_filter.setCanSelectMore(true);

        // Rebuilds queryStatus from scratch out of the selected positions it receives.
        mvg_layout_filter.setOnItemsClickListener(new MyViewGroup.OnItemsClickListener() {
            @Override
            public void setOnItemsClickListener(List<Integer> mSelectPositions) {
                if (mSelectPositions.size() > 0) {
                    StringBuilder statusValues = new StringBuilder();
                    // Each position indexes the value array for the current type; for example,
                    // service chips 0 and 1 yield 130,10.
                    for (int i = 0; i < mSelectPositions.size(); i++) {
                        if (eventType == 1) {
                            statusValues.append(eventStatusValue[mSelectPositions.get(i)]);
                            statusValues.append(",");
                        } else {
                            statusValues.append(serviceStatusValue[mSelectPositions.get(i)]);
                            statusValues.append(",");
                        }

                    }
                    // deleteCharAt drops the trailing comma; this branch always has at least one
                    // value, so the builder is never empty here.
                    queryStatus = statusValues.deleteCharAt(statusValues.length() - 1).toString();
                } else {
                    queryStatus = "";
                }
            }
        });
        // One listener serves all four panel controls and tells them apart by view id.
        tv_start_date.setOnClickListener(listener);
        tv_end_date.setOnClickListener(listener);
        contentView.findViewById(R.id.tv_finish).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_reset).setOnClickListener(listener);
    }

    /**
     * 收到工单更新消息后重置筛选并刷新列表
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(WorkSheetMessageEvent event) {
        // Only events of type 1000 are handled. They clear every filter and chip and reload the
        // first page; the end label shows today while endDate itself is left empty.
        if (event.getEventType() == 1000) {
            tv_start_date.setText("");
            tv_end_date.setText(dateFormat.format(new Date()));
            startDate = "";
            endDate = "";
            queryStatus = "";
            mvg_layout_filter.clear();
            isRefresh = true;
            getSheetData(true);
        }
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showLongToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        // The message argument is not shown; only the progress bar is toggled.
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    /**
     * Ends whichever indicator matches the request: a failed refresh finishes normally, while a
     * failed pull-up is reported as having no more data.
     */
    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showLongToast(this, errmsg);
        dismissLoading();
        if (isRefresh) {
            mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH, true);
        } else {
            mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
        }
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void setWorkSheetListData(List<WorkSheetListBean> workSheetBeans) {
        // More pages are assumed only after a full page; null or fewer than PAGE_SIZE items ends
        // paging.
        if (workSheetBeans == null) {
            hasMoreData = false;
        } else if (workSheetBeans.size() < WorkSheetListPresenter.PAGE_SIZE) {
            hasMoreData = false;
        } else {
            hasMoreData = true;
        }
        if (isClearData) {
            isClearData = false;
        }
        // A refresh replaces the list, so old rows are cleared before the new page is added; a
        // pull-up appends to them.
        if (isRefresh) {
            adapterDatas.clear();
            mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.REFRESH_FINISH, true);
        }
        if (hasMoreData) {
            mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
        } else {
            mRefresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
        }
        // Null or empty pages add nothing, but the adapter is still notified, so a refresh with no
        // results shows an empty list.
        if (workSheetBeans != null && workSheetBeans.size() > 0) {
            adapterDatas.addAll(workSheetBeans);
        }
        mAdapter.notifyDataSetChanged();
    }
}
