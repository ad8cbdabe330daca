/*
 * Shows one paged list of Q&A entries, either a manual's entries or keyword search results inside
 * that manual, chosen by the type extra. launch packs mid, keyName, date and type into the intent,
 * and initData reads them back, builds the presenter and adapter, then starts a first refresh.
 * Pull-to-refresh and load-more in the swipe layout ask the presenter for a page. The view
 * callbacks setQAData and setQASearchDetail apply each returned page to the shared qaDatas list
 * and set the hasMore flag that gates later load-more requests.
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

public class QAManualSearchtActivity extends BasicActivity implements IQATagsActivityView {

    /**
     * Total hit count from the last response, compared with currentPageIndex * pageSize to decide
     * whether another page exists.
     */
    private int totalNum;
    private static final int pageSize = 10;
    private ImageButton title_left_ib;
    private TextView title_centre_tv;
    private ListView lv_tag_qa_list;
    private QATagsActivityPresenter mPresenter;
    private List<QABean> qaDatas;
    private QAListAdapter qaListAdapter;
    /**
     * 1-based page number: reset to 1 on refresh, raised before each load-more request, and read
     * by the result callbacks to choose between replacing and appending rows.
     */
    private int currentPageIndex = 1;
    private String currentLid;
    private PhSwipeRefreshLayout srl_qa_tag_refresh;
    /**
     * False until a response arrives, so a load-more before then only shows the no-more-data
     * toast.
     */
    private boolean hasMore;
    private String mid;
    private String keyName;
    private String date;
    /**
     * Selects the request: "1" lists the manual's entries by mid, "2" searches keyName within mid
     * and date, and any other value makes refresh and load-more send nothing.
     */
    private String type;
    private TextView tv_qa_manual_search;
    private ImageButton title_right_ib;

    /**
     * The extra keys must match the ones initData reads back; QASearchAcitvity.actionStart calls
     * this with type "2".
     */
    public static void launch(Context context, String mid, String keyName, String date, String type) {
        Intent in = new Intent(context, QAManualSearchtActivity.class);
        in.putExtra("mid", mid);
        in.putExtra("keyName", keyName);
        in.putExtra("date", date);
        in.putExtra("type", type);
        context.startActivity(in);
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
            public void onClick(View view) {
                // Posts TOHOME instead of finishing directly, so each screen whose
                // onEventMainThread handles that event closes, this one included.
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
                // Load-more advances the page only when the last response reported more entries;
                // with 23 entries, page 2 (20 rows) allows page 3, after which 30 ≥ 23 stops
                // paging.
                if (hasMore) {
                    currentPageIndex++;
                    if (type.equals("1")) {
                        mPresenter.getQAData("", mid, currentPageIndex, pageSize);
                    } else if (type.equals("2")) {
                        mPresenter.searchDetail(keyName, "1", mid, "", date, currentPageIndex, pageSize);
                    }
                } else {
                    ToastUtil.showToast(QAManualSearchtActivity.this, "没有更多数据！");
                }
            }

            @Override
            public void startRefreshInfo() {
                // Restarting at page 1 makes the result callback clear the old rows instead of
                // appending to them.
                currentPageIndex = 1;
                if (type.equals("1")) {
                    mPresenter.getQAData("", mid, currentPageIndex, pageSize);
                } else if (type.equals("2")) {
                    mPresenter.searchDetail(keyName, "1", mid, "", date, currentPageIndex, pageSize);
                }
            }
        });
    }

    @Override
    protected void initClickListener() {
        tv_qa_manual_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mid = getIntent().getStringExtra("mid");
        keyName = getIntent().getStringExtra("keyName");
        date = getIntent().getStringExtra("date");
        type = getIntent().getStringExtra("type");
        mPresenter = new QATagsActivityPresenter(this);
        qaDatas = new ArrayList<>();
        qaListAdapter = new QAListAdapter(QAManualSearchtActivity.this, qaDatas);
        lv_tag_qa_list.setAdapter(qaListAdapter);
        // Triggers the layout's refresh path, which relies on the listener set in initViews; the
        // adapter and qaDatas are created above so a result can be applied when it arrives.
        srl_qa_tag_refresh.onRefresh();
    }

    @Override
    public void setQAData(QADataBean mQADataBean) {

        // A null response changes nothing, leaving hasMore and the list as they were.
        if (null != mQADataBean){
            totalNum = mQADataBean.getCount();
            // More pages exist only while count exceeds the rows requested so far: count 10 on
            // page 1 gives 10 ≤ 10, so hasMore becomes false and load-more is shown as exhausted.
            if (totalNum <= currentPageIndex * pageSize){
                hasMore = false;
                srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA,
                        false);
            }else {
                hasMore = true;
                srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH,
                        true);
            }
            // Page 1 replaces the rows and later pages append; the same qaDatas instance stays
            // shared with the adapter.
            if (currentPageIndex == 1){
                qaDatas.clear();
            }
            qaDatas.addAll(mQADataBean.getData());
            qaListAdapter.setmDatas(qaDatas);
        }
    }

    @Override
    public void setQASearchDetail(QADataBean dataBean) {
        // Same paging rules as setQAData, applied to keyword search results.
        if (null != dataBean) {
            totalNum = dataBean.getCount();
            if (totalNum <= currentPageIndex * pageSize) {
                hasMore = false;
                srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA,
                        false);
            } else {
                hasMore = true;
                srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH,
                        true);
            }
            if (currentPageIndex == 1) {
                qaDatas.clear();
            }
            qaDatas.addAll(dataBean.getData());
            qaListAdapter.setmDatas(qaDatas);
        }
    }

    @Override
    public void setTagsData(List<QATagBean> injectionData) {
        
    }

    @Override
    public void showHintMsg(String message) {
        ToastUtil.showToast(QAManualSearchtActivity.this,message);
    }

    @Override
    public void showLoading(String message) {
        // The message is ignored; the swipe spinner serves as the loading indicator.
        srl_qa_tag_refresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        if (srl_qa_tag_refresh.isRefreshing()) {
            srl_qa_tag_refresh.setRefreshing(false);
        }
    }

    @Override
    public void loadFail(String failMsg) {
        // Stops the spinner and marks the load-more state as failed; the failure text itself is
        // not shown.
        dismissLoading();
        srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL,
                false);
    }

    @Override
    public void loadSuccess(Object object) {

    }
    @Subscribe
    public void onEventMainThread(QAManualEvent qAmanualEvent){
        // Only TOHOME closes this screen; other event numbers, such as the tag statistics event,
        // are ignored.
        if (qAmanualEvent.getEventNum() == QAManualEvent.TOHOME) {
            finish();
        }
    }
}
