/*
 * Shows a pageable Q&A list whose source depends on the type extra: type "1" lists entries for
 * mid, and type "2" runs a detail search with keyName, mid and date. The pull callbacks choose
 * which presenter call to make, and setQAData and setQASearchDetail apply the same paging logic to
 * whichever reply arrives, sharing qaDatas, currentPageIndex and hasMore. The title bar offers a
 * back button, a return-home button that broadcasts a QAManualEvent, and a search box that opens
 * QASearchAcitvity for the same mid and date. Each list page finishes itself when it receives that
 * event.
 */
package com.evsavia.mobileoffice.qamanual.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.QAManualEvent;
import com.evsavia.mobileoffice.qamanual.adapter.QAListAdapter;
import com.evsavia.mobileoffice.qamanual.beans.QABean;
import com.evsavia.mobileoffice.qamanual.beans.QADataBean;
import com.evsavia.mobileoffice.qamanual.beans.QATagBean;
import com.evsavia.mobileoffice.qamanual.presenter.QATagsActivityPresenter;
import com.evsavia.mobileoffice.qamanual.view.iview.IQATagsActivityView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问答手册列表页
 */
public class QAManualListActivity extends BasicActivity implements IQATagsActivityView {

    private ImageButton title_left_ib, title_right_ib;
    private TextView title_centre_tv;
    private TextView tv_qa_manual_search;
    private QATagsActivityPresenter mPresenter;
    private List<QABean> qaDatas;
    private int totalNum;
    private boolean hasMore;
    private QAListAdapter qaListAdapter;
    private PhSwipeRefreshLayout srl_qa_tag_refresh;
    private ListView lv_tag_qa_list;

    /**
     * Launch extras read in initData and reused for every page request, so they stay fixed for the
     * life of this screen.
     */
    private String mid;
    private String keyName;
    private String date;
    /**
     * Expected to be "1" or "2", and must not be null because equals is called on it; any other
     * value makes both pull callbacks send nothing.
     */
    private String type;

    /**
     * 每页显示的数量
     */
    private static final int pageSize = 10;
    /**
     * 1-based page number of the latest request; it is reset to 1 on refresh and raised before
     * each load-more request.
     */
    private int currentPageIndex = 1;
    private String currentLid;

    /**
     * 启动此Activity
     *
     * @param context
     */
    public static void launch(Context context, String mid, String keyName, String date, String type) {
        Intent intent = new Intent(context, QAManualListActivity.class);
        intent.putExtra("mid", mid);
        intent.putExtra("keyName", keyName);
        intent.putExtra("date", date);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_qa_tags;
    }

    @Override
    protected void initTitleBar() {

        title_left_ib = (ImageButton) findViewById(R.id.title_left_ib);
        title_left_ib.setVisibility(View.VISIBLE);
        title_left_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title_centre_tv = (TextView) findViewById(R.id.title_center_tv);
        title_centre_tv.setText("问答手册");
        title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
        title_right_ib.setVisibility(View.VISIBLE);
        title_right_ib.setImageResource(R.drawable.icon_return_home);
        title_right_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts code 1000, which closes all open list pages, while the home page ignores
                // this code.
                EventBus.getDefault().post(new QAManualEvent(QAManualEvent.TOHOME));
            }
        });

    }

    @Override
    protected void initViews() {
        tv_qa_manual_search = (TextView) findViewById(R.id.tv_qa_manual_search);
        tv_qa_manual_search.setVisibility(View.VISIBLE);
        lv_tag_qa_list = (ListView) findViewById(R.id.lv_tag_qa_list);
        srl_qa_tag_refresh = (PhSwipeRefreshLayout) findViewById(R.id.srl_qa_tag_refresh);

        srl_qa_tag_refresh.setColorSchemeResources(R.color.blue_press_00A1DB);
        srl_qa_tag_refresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                if (hasMore) {
                    currentPageIndex++;
                    // Takes the same branch as refresh but with the advanced page number; the "1"
                    // and the empty argument passed to searchDetail are the same on every call.
                    if (type.equals("1"))
                        mPresenter.getQAData("", mid, currentPageIndex, pageSize);
                    else if (type.equals("2"))
                        mPresenter.searchDetail(keyName, "1", mid, "", date, currentPageIndex, pageSize);
                } else {
                    ToastUtil.showToast(QAManualListActivity.this, "没有更多数据！");
                }
            }

            @Override
            public void startRefreshInfo() {
                // Restarting at page 1 makes the result callback clear the old rows instead of
                // appending to them.
                currentPageIndex = 1;
                if (type.equals("1"))
                    mPresenter.getQAData("", mid, currentPageIndex, pageSize);
                else if (type.equals("2"))
                    mPresenter.searchDetail(keyName, "1", mid, "", date, currentPageIndex, pageSize);
            }
        });
    }

    @Override
    protected void initClickListener() {
        tv_qa_manual_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens search scoped to this page's mid and date.
                QASearchAcitvity.launch(QAManualListActivity.this, "1", mid, date);
            }
        });
    }

    @Override
    protected void initData() {
        // The extras must be read before the first load at the end of this method, because the
        // refresh callback uses type, mid, keyName and date.
        mid = getIntent().getStringExtra("mid");
        keyName = getIntent().getStringExtra("keyName");
        date = getIntent().getStringExtra("date");
        type = getIntent().getStringExtra("type");
        mPresenter = new QATagsActivityPresenter(this);
        qaDatas = new ArrayList<>();
        qaListAdapter = new QAListAdapter(this, qaDatas);
        lv_tag_qa_list.setAdapter(qaListAdapter);
        // Triggers the first request through the refresh path once the presenter, list and adapter
        // exist.
        srl_qa_tag_refresh.onRefresh();
    }

    @Override
    public void setQAData(QADataBean mQADataBean) {
        if (mQADataBean != null) {
            totalNum = mQADataBean.getCount();
            // Example: with a count of 25, page 2 gives 25 > 20, so hasMore stays true and another
            // pull fetches page 3; after page 3, 25 <= 30 ends paging.
            if (totalNum <= currentPageIndex * pageSize) {
                hasMore = false;
                srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
            } else {
                hasMore = true;
                srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
            }
            if (currentPageIndex == 1) {
                qaDatas.clear();
            }
            qaDatas.addAll(mQADataBean.getData());
            qaListAdapter.setmDatas(qaDatas);
        }
    }

    @Override
    public void setTagsData(List<QATagBean> qaTagBeans) {

    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        srl_qa_tag_refresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        // The spinner is cleared only when it is showing, so repeated calls do nothing extra.
        if (srl_qa_tag_refresh.isRefreshing()) {
            srl_qa_tag_refresh.setRefreshing(false);
        }
    }

    @Override
    public void loadFail(String errmsg) {
        dismissLoading();
        srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Subscribe
    public void onEventMainThread(QAManualEvent qAmanualEvent) {
        // Any event code other than TOHOME is ignored here.
        if (qAmanualEvent.getEventNum() == QAManualEvent.TOHOME) {
            finish();
        }
    }

    @Override
    public void setQASearchDetail(QADataBean qaDataBean) {
        // Follows the same paging rules as setQAData; a null reply changes neither the list nor
        // the footer state.
        if (qaDataBean != null) {
            totalNum = qaDataBean.getCount();
            if (totalNum <= currentPageIndex * pageSize) {
                hasMore = false;
                srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
            } else {
                hasMore = true;
                srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
            }
            // Page 1 replaces the rows, and later pages are appended to them.
            if (currentPageIndex == 1) {
                qaDatas.clear();
            }
            qaDatas.addAll(qaDataBean.getData());
            qaListAdapter.setmDatas(qaDatas);
        }
    }
}
