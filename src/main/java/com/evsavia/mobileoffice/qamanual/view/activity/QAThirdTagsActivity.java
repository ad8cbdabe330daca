/*
 * Shows a third-level tag page of the Q&A manual. A grid of sibling tags sits in a list header
 * above a paged list of Q&A entries for the selected tag. initData reads the launch extras,
 * attaches both adapters and starts the first refresh, which asks the presenter for tags and for
 * page 1; the presenter answers through setTagsData and setQAData. thirdId, currentPageIndex and
 * hasMore are shared by the pull listeners, the tag click handler and those callbacks, so a
 * refresh or tag click resets the page to 1 before requesting data. onEventMainThread finishes the
 * page when it receives a home event.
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

/*
* 三级标签页
* */
public class QAThirdTagsActivity extends BasicActivity implements IQATagsActivityView {

    /**
     * Page size sent to the presenter; setQAData also uses it to work out whether more pages
     * exist.
     */
    private static final int pageSize = 10;
    private MyGridView mgv_qa_tag;
    private ImageButton title_left_ib;
    private TextView title_centre_tv;
    private ImageButton title_right_ib;
    private PhSwipeRefreshLayout srl_qa_tag_refresh;
    private ListView lv_tag_qa_list;
    private TextView tv_qa_tags_search;
    private QATagsActivityPresenter mpresenter;
    /**
     * One-based page number. It is reset to 1 on refresh and on tag click, which makes setQAData
     * and setTagsData replace their lists instead of appending to them.
     */
    private int currentPageIndex = 1;
    private int totalNum;
    private List<QABean> qaDatas;
    /**
     * Set only by setQAData; it decides whether a pull-up requests the next page or only shows a
     * toast.
     */
    private boolean hasMore;
    private QAListAdapter qaListAdapter;
    private List<QATagBean> mQAtagsBeans;
    private QATagsViewAdapter qaTagsViewAdapter;
    private String parentId;
    private String categoryType;
    /**
     * Tag id whose entries are listed. It starts from the launch extra and is replaced by the id
     * of any clicked tag, so later load-more, refresh and search requests use the new id.
     */
    private String thirdId;
    private String currentLid;


    /**
     * Passes the three ids as string extras under the same keys that initData reads back.
     */
    public static void launch(Context context, String parentId, String thirdId, String categoryType) {
        Intent intent = new Intent(context, QAThirdTagsActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("thirdId", thirdId);
        intent.putExtra("categoryType", categoryType);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        title_left_ib = (ImageButton) findViewById(R.id.title_left_ib);
        title_left_ib.setVisibility(View.VISIBLE);//调整左边返回的图标显示出来
        title_left_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_centre_tv = (TextView) findViewById(R.id.title_center_tv);
        title_centre_tv.setText("问答手册-三级标签页");
        title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
        title_right_ib.setVisibility(View.VISIBLE);//调整右边的按钮显示出来
        title_right_ib.setImageResource(R.drawable.icon_return_home);
        // The TOHOME event is handled by onEventMainThread below, which finishes this page when
        // the event is delivered.
        title_right_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转至知识库首页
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
                // Example with a count of 25 and a page size of 10: after page 2, hasMore is true
                // because 25 > 20, so this pull requests page 3. After page 3, setQAData clears
                // hasMore because 25 <= 30, and the next pull only shows the toast.
                if (hasMore) {//判断是否还有更多的数据
                    currentPageIndex++;
                    mpresenter.getQAData(thirdId, "", currentPageIndex, pageSize);
                } else {
                    ToastUtil.showToast(QAThirdTagsActivity.this, "没有更多数据！");
                }
            }

            @Override
            public void startRefreshInfo() {
                // The page is reset before the requests go out so that their results replace the
                // lists. Tags are requested for the parent id and the current tag id joined by a
                // comma.
                currentPageIndex = 1;
                mpresenter.getQATags(parentId + "," + thirdId, categoryType);
                mpresenter.getQAData(thirdId, "", currentPageIndex, pageSize);

            }
        });
        // initData uses the grid and list views found here, so this setup has to run before it.
        View tags_head_view = initTagsHeader();
        lv_tag_qa_list = (ListView) findView(R.id.lv_tag_qa_list);
        lv_tag_qa_list.addHeaderView(tags_head_view);

    }

    /*
    * 初始化头部标签的View
    * */
    private View initTagsHeader() {
        // Inflated without a parent, because the list adopts the view as its header.
        View tags_head_view = getLayoutInflater().inflate(R.layout.layout_qa_tag_head, null);
        tv_qa_tags_search = (TextView) tags_head_view.findViewById(R.id.tv_qa_tags_search);
        tv_qa_tags_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到问答搜索页面
                QASearchAcitvity.launch(QAThirdTagsActivity.this, "2", thirdId);
            }
        });
        mgv_qa_tag = (MyGridView) tags_head_view.findViewById(R.id.mgv_layout_qa_filter);
        mgv_qa_tag.setDrawGridLine(false);
        // Selecting a tag makes it the current thirdId, marks only that tag as checked, restarts
        // paging at 1 and loads its entries. The TAGSTATICS event carries the selected tag id.
        mgv_qa_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //刷新标签样式
                currentLid = mQAtagsBeans.get(position).getLId();
                thirdId = currentLid;
                refreshTagStatus(position);
                currentPageIndex = 1;
                mpresenter.getQAData(mQAtagsBeans.get(position).getLId(), "", currentPageIndex, pageSize);
                EventBus.getDefault().post(new QAManualEvent(QAManualEvent.TAGSTATICS, currentLid));
            }
        });
        return tags_head_view;
    }

    /*
    * 刷新标签样式
    * */
    private void refreshTagStatus(int position) {
        // Afterwards exactly one tag, the one at position, is checked. A null or empty list is
        // left untouched, and the same list is handed back to the adapter so the grid redraws its
        // styles.
        if (mQAtagsBeans != null && mQAtagsBeans.size() > 0) {
            for (int i = 0; i < mQAtagsBeans.size(); i++) {
                if (position == i) {
                    mQAtagsBeans.get(i).setCheck(true);
                } else {
                    mQAtagsBeans.get(i).setCheck(false);
                }

            }
            qaTagsViewAdapter.setmDatas(mQAtagsBeans);
        }
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {
        parentId = getIntent().getStringExtra("parentId");
        thirdId = getIntent().getStringExtra("thirdId");
        categoryType = getIntent().getStringExtra("categoryType");
        mpresenter = new QATagsActivityPresenter(this);
        qaDatas = new ArrayList<>();
        mQAtagsBeans = new ArrayList<>();
        // The adapters get the same list objects that setQAData and setTagsData later clear and
        // fill. Those methods then pass the lists back through setmDatas.
        qaTagsViewAdapter = new QATagsViewAdapter(QAThirdTagsActivity.this, mQAtagsBeans, true);
        mgv_qa_tag.setAdapter(qaTagsViewAdapter);
        qaListAdapter = new QAListAdapter(QAThirdTagsActivity.this, qaDatas);
        lv_tag_qa_list.setAdapter(qaListAdapter);
        // Nothing else in initData requests data; the first tags and the first page come from this
        // refresh.
        srl_qa_tag_refresh.onRefresh();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one used in onPause so the analytics agent can pair the
        // start and end of the visit.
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
        // The message is ignored; loading is shown only by the refresh spinner.
        srl_qa_tag_refresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        if (srl_qa_tag_refresh.isRefreshing()) {
            srl_qa_tag_refresh.setRefreshing(false);
        }
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void loadFail(String errmsg) {
        dismissLoading();
        // Stops the spinner and also marks the load-more footer as failed.
        srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FAIL, false);
    }

    @Override
    public void setQAData(QADataBean mQADataBean) {
        if (mQADataBean != null) {
            totalNum = mQADataBean.getCount();
            // Example: a count of 10 on page 1 gives 10 <= 10, so no more pages. A count of 11
            // gives 11 > 10, so another page exists.
            if (totalNum <= currentPageIndex * pageSize) {
                hasMore = false;
                srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_NODATA, false);
            } else {
                hasMore = true;
                srl_qa_tag_refresh.setRefreshLoadMoreInfoFinish(PhSwipeRefreshLayout.LOAD_MORE_FINISH, true);
            }
            // Page 1 replaces the list; later pages are appended to it.
            if (currentPageIndex == 1) {
                qaDatas.clear();
            }
            qaDatas.addAll(mQADataBean.getData());
            qaListAdapter.setmDatas(qaDatas);
        } else {
            // A null result on page 1 empties the list. On later pages, the entries already shown
            // stay.
            if (currentPageIndex == 1) {
                qaDatas.clear();
                qaListAdapter.setmDatas(qaDatas);
            }
        }
    }

    @Override
    public void setTagsData(List<QATagBean> qaTagBeans) {
        // A null or empty result keeps the current tags. Otherwise the tags are replaced while on
        // page 1 and appended on later pages.
        if (qaTagBeans != null && qaTagBeans.size() > 0) {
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

    /**
     * 收到返回首页事件时关闭当前页面
     *
     * @param mQAmanualevent
     */
    @Subscribe
    public void onEventMainThread(QAManualEvent mQAmanualevent) {
        // Any other event number is ignored here.
        if (mQAmanualevent.getEventNum() == QAManualEvent.TOHOME) {
            finish();
        }
    }
}
