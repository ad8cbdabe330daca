/*
 * Shows a second-level tag page of the question manual: a list of Q&A entries under a header that
 * holds a search bar and a grid of child tags. The parent id and category type arrive through
 * launch. initData builds the presenter and adapters, then starts a refresh that asks the
 * presenter for the tags and the first page of entries. The presenter answers through the
 * callbacks setTagsData, setQAData and loadFail, which share currentPageIndex, hasMore and the two
 * backing lists with the pull-to-refresh and load-more handlers. Tag taps open the third-level
 * page, and a TOHOME event closes the screen.
 */
package com.evsavia.mobileoffice.qamanual.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.QAManualEvent;
import com.evsavia.mobileoffice.qamanual.adapter.QAListAdapter;
import com.evsavia.mobileoffice.qamanual.adapter.QATagsViewAdapter;
import com.evsavia.mobileoffice.qamanual.beans.QABean;
import com.evsavia.mobileoffice.qamanual.beans.QADataBean;
import com.evsavia.mobileoffice.qamanual.beans.QATagBean;
import com.evsavia.mobileoffice.qamanual.presenter.QATagsActivityPresenter;
import com.evsavia.mobileoffice.qamanual.view.iview.IQATagsActivityView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.MyGridView;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QATagsActivity extends BasicActivity implements IQATagsActivityView {
    private ImageButton title_left_ib;
    private TextView title_centre_tv;
    private ImageButton title_right_ib;
    private PhSwipeRefreshLayout srl_qa_tag_refresh;
    private TextView tv_qa_tags_search;
    private MyGridView mgv_qa_tag;
    private ListView lv_tag_qa_list;
    private QATagsViewAdapter qaTagsViewAdapter;
    private QAListAdapter qaListAdapter;
    /**
     * The adapters are built on these same list objects, so changes made to the lists feed
     * directly into what the adapters show.
     */
    private List<QABean> qaDatas;
    private List<QATagBean> mQAtagsBeans;

    //二级标签的父标签id
    private String parentId;
    //标签类别
    private String categoryType;

    //问答分页加载
    private QATagsActivityPresenter mpresenter;
    /**
     * Pages are 1-based; while this is 1, incoming results replace the lists instead of being
     * appended.
     */
    private int currentPageIndex = 1;
    private static final int pageSize = 10;
    private int totalNum;
    /**
     * Starts false, so a load-more attempt before the first setQAData only shows the no-more-data
     * toast.
     */
    private boolean hasMore;

    public QATagsActivity() {

    }

    public static void launch(Context context, String parentId,String categoryType) {
        Intent intent = new Intent(context, QATagsActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("categoryType",categoryType);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        title_left_ib = (ImageButton) findViewById(R.id.title_left_ib);
        title_left_ib.setVisibility(View.VISIBLE);
        title_left_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_centre_tv = (TextView) findViewById(R.id.title_center_tv);
        title_centre_tv.setText("问答手册-二级标签页");
        title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
        title_right_ib.setVisibility(View.VISIBLE);
        title_right_ib.setImageResource(R.drawable.icon_return_home);
        title_right_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new QAManualEvent(QAManualEvent.TOHOME));
            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_qa_tags;
    }

    @Override
    protected void initViews() {
        srl_qa_tag_refresh = (PhSwipeRefreshLayout) findViewById(R.id.srl_qa_tag_refresh);
        srl_qa_tag_refresh.setColorSchemeResources(R.color.blue_press_00A1DB);
        srl_qa_tag_refresh.setOnPullToLoadMoreInfoListener(new PhSwipeRefreshLayout.OnPullToLoadMoreListener() {
            @Override
            public void startLoadMoreInfo() {
                if (hasMore) {
                    // The index is raised before the request so that setQAData sees the page it
                    // receives, which drives both the append and the hasMore check.
                    currentPageIndex++;
                    mpresenter.getQAData(parentId, "", currentPageIndex, pageSize);
                } else {
                    ToastUtil.showToast(QATagsActivity.this, "没有更多数据！");
                }
            }

            @Override
            public void startRefreshInfo() {
                // Resetting to 1 first makes setTagsData and setQAData clear their lists instead
                // of appending.
                currentPageIndex = 1;
                mpresenter.getQATags(parentId,categoryType);
                mpresenter.getQAData(parentId, "", currentPageIndex, pageSize);
            }
        });
        //设置标签header
        View tags_head_view = initTagsHeader();
        lv_tag_qa_list = (ListView) findView(R.id.lv_tag_qa_list);
        // The header is added here, before initData sets the adapter, which older ListView
        // versions require.
        lv_tag_qa_list.addHeaderView(tags_head_view);
    }

    /**
     * 初始化标签HeaderView
     */
    private View initTagsHeader() {
        View tags_head_view = getLayoutInflater().inflate(R.layout.layout_qa_tag_head,null);
        tv_qa_tags_search = (TextView) tags_head_view.findViewById(R.id.tv_qa_tags_search);
        tv_qa_tags_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search from this page passes the literal "2" and this page's parent id.
                QASearchAcitvity.launch(QATagsActivity.this, "2",parentId);
            }
        });
        mgv_qa_tag = (MyGridView) tags_head_view.findViewById(R.id.mgv_layout_qa_filter);
        mgv_qa_tag.setDrawGridLine(false);
        mgv_qa_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到三级标签页中去，传入参数二级父标签ID，三级父标签ID
                QAThirdTagsActivity.launch(QATagsActivity.this,parentId,mQAtagsBeans.get(position).getLId(),categoryType);
            }
        });
        return tags_head_view;
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {
        parentId = getIntent().getStringExtra("parentId");
        categoryType = getIntent().getStringExtra("categoryType");
        mpresenter = new QATagsActivityPresenter(this);
        qaDatas = new ArrayList<>();
        mQAtagsBeans = new ArrayList<>();
        qaTagsViewAdapter = new QATagsViewAdapter(this, mQAtagsBeans,false);
        // Relies on initViews having already created mgv_qa_tag and lv_tag_qa_list through
        // initTagsHeader and findView.
        mgv_qa_tag.setAdapter(qaTagsViewAdapter);
        qaListAdapter = new QAListAdapter(this, qaDatas);
        lv_tag_qa_list.setAdapter(qaListAdapter);
        // Runs last so the presenter, lists and adapters that the refresh results write into
        // already exist.
        srl_qa_tag_refresh.onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name matches the one in onPageEnd so the analytics start and end calls pair up.
        MobclickAgent.onPageStart("问答模块-标签页访问");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("问答模块-标签页访问");
        MobclickAgent.onPause(this);
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        // The message is not shown; the refresh spinner is the only loading indicator.
        srl_qa_tag_refresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        if (srl_qa_tag_refresh.isRefreshing()) {
            srl_qa_tag_refresh.setRefreshing(false);
        }
    }

    @Override
    public void loadFail(String errmsg) {
        dismissLoading();
        // Marks the load-more as failed; hasMore and currentPageIndex keep their values.
        srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void setQAData(QADataBean mQADataBean) {
        if (mQADataBean != null) {
            totalNum = mQADataBean.getCount();
            // With pageSize 10 and a count of 25, page 2 gives 25 <= 20, which is false, so more
            // remain; page 3 gives 25 <= 30, so loading stops. A count of 0 on page 1 stops at
            // once.
            if (totalNum <= currentPageIndex * pageSize) {
                hasMore = false;
                srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
            } else {
                hasMore = true;
                srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
            }
            // A first page replaces the entries and hands the current tag list to the grid again;
            // later pages only append.
            if (currentPageIndex == 1) {
                qaDatas.clear();
                qaTagsViewAdapter.setmDatas(mQAtagsBeans);
            }
            qaDatas.addAll(mQADataBean.getData());
            qaListAdapter.setmDatas(qaDatas);
        }
    }

    @Override
    public void setTagsData(List<QATagBean> qaTagBeans) {
        // A null or empty tag list leaves the current tags in place.
        if (qaTagBeans != null && qaTagBeans.size() > 0) {
            // Tags are cleared only while on page 1, so results that arrive on a later page are
            // appended.
            if (currentPageIndex == 1) {
                mQAtagsBeans.clear();
            }
            mQAtagsBeans.addAll(qaTagBeans);
            qaTagsViewAdapter.setmDatas(mQAtagsBeans);
        }
    }

    @Override
    public void setQASearchDetail(QADataBean qaDataBean) {

    }

    @Subscribe
    public void onEventMainThread(QAManualEvent qAmanualEvent) {
        // Only TOHOME finishes this screen; every other event number is ignored.
        if (qAmanualEvent.getEventNum() == QAManualEvent.TOHOME) {
            finish();
        }
    }
}
