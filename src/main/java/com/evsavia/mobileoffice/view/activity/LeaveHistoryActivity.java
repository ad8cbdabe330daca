/*
 * Lists the user's leave history records, fetched through LeaveHistoryPresenter.getHistory and
 * shown with HistoryRecordAdapter. The search box sends a submitted query to searchHistory with a
 * progress dialog. Tapping a record opens the annual-leave or personal-leave detail screen for its
 * process ID, passing MANEGER_STATE. Results and failures come back through querySuccess and
 * dismiss.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.HistoryRecordAdapter;
import com.evsavia.mobileoffice.modle.HistoryRecordNewBean;
import com.evsavia.mobileoffice.presenter.LeaveHistoryPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.ILeaveHistoryView;

import java.util.List;

public class LeaveHistoryActivity extends BasicActivity implements ILeaveHistoryView {
    private LeaveHistoryPresenter mPresenter;
    /**
     * Passed unchanged to both detail screens. LeaveManagerActivity passes 1 for the same
     * parameter.
     */
    private int MANEGER_STATE = 2;
    private ListView mListView;
    private SearchView mSearch;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LeaveHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_leave_history;
    }

    @Override
    protected void initTitleBar() {
        TextView center = (TextView) findView(R.id.title_center_tv);
        center.setText("历史记录");
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    private ImageButton mTitleLeftIBtn;

    @Override
    protected void initViews() {
        mSearch = (SearchView) findView(R.id.search_history);
        // Keeps the search field expanded instead of collapsing to an icon.
        mSearch.setIconifiedByDefault(false);
        mListView = (ListView) findView(R.id.listView);

    }

    @Override
    protected void initData() {
        showProcess("获取中....");
        mPresenter = new LeaveHistoryPresenter(this);
        mPresenter.getHistory();
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                showProcess("搜索中....");
                // mPresenter must already exist, which holds once initData has run. The query goes
                // to the presenter as typed.
                mPresenter.searchHistory(query);
                // Returning false lets the SearchView carry out its default submit handling as
                // well. Text changes are ignored, so only a submit triggers a search.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the adapter's items are TblBean, which holds for the
                // HistoryRecordAdapter set in querySuccess.
                HistoryRecordNewBean.TblBean bean = (HistoryRecordNewBean.TblBean) parent.getItemAtPosition(position);            //1,年假(yearLeave) 8,事假 (AffairLeave)
                // Only types 1 and 8 open a detail screen. A tap on any other type does nothing.
                switch (bean.getHolidayType()) {
                    case 1:
                        NianJiaHistoryDetailActivity.actionStart(LeaveHistoryActivity.this, bean
                                .getProcessID(), MANEGER_STATE);
                        break;
                    case 8:
                        ShiJiaHistoryDetailActivity.actionStart(LeaveHistoryActivity.this, bean
                                .getProcessID(), MANEGER_STATE);
                        break;
                }
            }
        });
    }

    @Override
    public void querySuccess(boolean isSuccess, List<HistoryRecordNewBean.TblBean> list) {
        // Focus leaves the search field before the results are shown.
        mSearch.clearFocus();
        dismissProcess();
        // On failure the current adapter stays in place, so the list keeps whatever it showed
        // before.
        if (isSuccess) {
            HistoryRecordAdapter adapter = new HistoryRecordAdapter(LeaveHistoryActivity
                    .this, list);
            mListView.setAdapter(adapter);
        }
    }

    @Override
    public void searchSuccess(boolean isSuccess, List<HistoryRecordNewBean.TblBean> list) {
    }

    @Override
    public void dismiss() {
        // Reports the failure and closes the dialog but keeps this screen open for another
        // attempt.
        ToastUtil.showToast(this, "获取信息失败，请重新加载...");
        dismissProcess();
    }
}
