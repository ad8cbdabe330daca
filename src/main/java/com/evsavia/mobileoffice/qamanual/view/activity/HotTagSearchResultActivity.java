/*
 * Shows a pageable list of Q&A entries for the thirdId passed to launch, and opens an entry's web
 * page when its row is tapped. The refresh layout's pull callbacks ask QATagsActivityPresenter for
 * a page. The presenter answers through the IQATagsActivityView methods, and setQAData merges each
 * page into qaDatas and decides whether more pages exist. currentPageIndex and hasMore are shared
 * between the pull callbacks and setQAData: a refresh resets the index to 1, and a load-more
 * raises it before each request.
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
import com.evsavia.mobileoffice.qamanual.adapter.QAListAdapter;
import com.evsavia.mobileoffice.qamanual.beans.QABean;
import com.evsavia.mobileoffice.qamanual.beans.QADataBean;
import com.evsavia.mobileoffice.qamanual.beans.QATagBean;
import com.evsavia.mobileoffice.qamanual.presenter.QATagsActivityPresenter;
import com.evsavia.mobileoffice.qamanual.view.iview.IQATagsActivityView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.SinglePointWebViewActivity;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点标签页
 */
public class HotTagSearchResultActivity extends BasicActivity implements IQATagsActivityView {

    private TextView title_centre_tv;
    private ImageButton title_left_ib;
    /**
     * Backing list handed to the adapter; page 1 replaces its contents and later pages are
     * appended to it.
     */
    private List<QABean> qaDatas;
    /**
     * 数据总数
     */
    private int totalNum;
    /**
     * Set by setQAData from the server count; load-more sends a request only while this is true.
     */
    private boolean hasMore;
    private QAListAdapter qaListAdapter;
    private ListView lv_tag_qa_list;
    private QATagsActivityPresenter mpresenter;
    private PhSwipeRefreshLayout srl_qa_tag_refresh;


    /**
     * 每页显示的数量
     */
    private static final int pageSize = 10;
    /**
     * 1-based page number of the latest request; it is raised before a load-more request is sent,
     * not after the reply.
     */
    private int currentPageIndex = 1;
    private String thirdId;

    /**
     * The tag id is stored under the "thirdId" key, and initData reads it back under that same
     * key.
     */
    public static void launch(Context context, String thirdId) {
        Intent intent = new Intent(context, HotTagSearchResultActivity.class);
        intent.putExtra("thirdId",thirdId);
        context.startActivity(intent);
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
        title_centre_tv.setText("热点标签页");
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
                // The page advances only when the last reply reported more rows; otherwise no
                // request is sent and the user is told there is nothing more.
                if (hasMore) {
                    currentPageIndex++;
                    mpresenter.getQAData(thirdId,"", currentPageIndex, pageSize);
                } else {
                    ToastUtil.showToast(HotTagSearchResultActivity.this, "没有更多数据！");
                }
            }

            @Override
            public void startRefreshInfo() {
                // Pull-to-refresh always restarts from page 1, which makes setQAData clear the old
                // rows.
                currentPageIndex = 1;
                mpresenter.getQAData(thirdId, "", currentPageIndex, pageSize);
            }
        });
        lv_tag_qa_list = (ListView) findView(R.id.lv_tag_qa_list);
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {
        // Must be read before the first load at the end of this method, because the refresh
        // callback sends thirdId to the presenter; lv_tag_qa_list must already have been found by
        // initViews.
        thirdId = getIntent().getStringExtra("thirdId");
        mpresenter = new QATagsActivityPresenter(this);
        qaDatas = new ArrayList<>();
        qaListAdapter = new QAListAdapter(this, qaDatas);
        lv_tag_qa_list.setAdapter(qaListAdapter);

        lv_tag_qa_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, is used as the index into qaDatas, so this relies
                // on the adapter reporting each item's list index as its id; rows whose id is -1
                // carry no entry and are ignored.
                if (id == -1) return;
                int realPos = (int) id;
                SinglePointWebViewActivity.actionStart(
                        HotTagSearchResultActivity.this, qaDatas.get(realPos).getStrUrl(), "问答详情");
            }
        });

        // Starts the first page load through the refresh path; it comes last because the listener
        // needs mpresenter, thirdId and the adapter set above.
        srl_qa_tag_refresh.onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking: this name must match the one passed to onPageEnd so that the pair
        // is recorded as one page visit.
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
        // The load-more footer is marked as failed after the spinner is stopped.
        srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void setTagsData(List<QATagBean> qaTagBeans) {

    }

    @Override
    public void setQAData(QADataBean mQADataBean) {
        if (mQADataBean != null) {
            totalNum = mQADataBean.getCount();
            // Example: with a count of 25, page 2 gives 25 > 20, so another page exists; page 3
            // gives 25 <= 30, so paging ends and the footer shows no more data.
            if (totalNum <= currentPageIndex * pageSize) {
                hasMore = false;
                srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
            } else {
                hasMore = true;
                srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
            }
            // Page 1 means a refresh, so the old rows are dropped before the new page is added;
            // later pages are appended.
            if (currentPageIndex == 1) {
                qaDatas.clear();
            }
            qaDatas.addAll(mQADataBean.getData());
            qaListAdapter.setmDatas(qaDatas);
        }
    }

    @Override
    public void setQASearchDetail(QADataBean qaDataBean) {

    }
}
