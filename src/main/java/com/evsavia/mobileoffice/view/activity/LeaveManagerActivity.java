/*
 * Lists leave records the user can manage, loaded through LeaveManagerPresenter and shown with
 * LeaveManagerListAdapter. A tap branches on the record: an operation of "销假" opens
 * CancelApplyActivity with the whole record. Otherwise the leave kind selects the annual or
 * personal detail screen, opened with the numeric process ID and MANEGER_STATE 1.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.LeaveManagerListAdapter;
import com.evsavia.mobileoffice.modle.LeaveManagerBean;
import com.evsavia.mobileoffice.presenter.LeaveManagerPresenter;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.ILeaveManagerView;

import java.util.List;

public class LeaveManagerActivity extends BasicActivity implements ILeaveManagerView {
    private ListView mListView;
    /**
     * Passed to the detail screens. LeaveHistoryActivity passes 2 for the same parameter.
     */
    private int MANEGER_STATE = 1;
    private LeaveManagerListAdapter mAdapter;
    private ImageButton mTitleLeftIbtn;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LeaveManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_leavemanager;
    }

    @Override
    protected void initTitleBar() {
        TextView mCenterText = (TextView) findView(R.id.title_center_tv);
        mCenterText.setText("休假管理");

        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mListView = (ListView) findView(R.id.lv_leavemanager);
    }

    @Override
    protected void initClickListener() {

        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the list items are LeaveManagerBean, as supplied by
                // LeaveManagerListAdapter.
                LeaveManagerBean item = (LeaveManagerBean) parent.getItemAtPosition(position);
                String state = item.getOperation();
                String kind = item.getKind();
                String processId = item.getProcessID();
                // Records with a null operation ignore the tap entirely.
                if (state != null) {
                    if ("销假".equals(state)) {
                        CancelApplyActivity.actionStart(LeaveManagerActivity.this, item);
                    } else {
                        // kind must be non-null here, since a switch on a null String throws
                        // NullPointerException. Kinds other than the two listed are ignored.
                        switch (kind) {
                            case "年假":
                                // processId must be plain decimal text: "1024" becomes 1024, while
                                // null or non-numeric text throws NumberFormatException.
                                NianJiaHistoryDetailActivity.actionStart(LeaveManagerActivity.this, Integer
                                        .parseInt(processId), MANEGER_STATE);
                                break;
                            case "事假":
                                ShiJiaHistoryDetailActivity.actionStart(LeaveManagerActivity.this, Integer.parseInt(processId), MANEGER_STATE);
                                break;
                        }
                    }
                }
            }
        });
    }

    private LeaveManagerPresenter mPresenter;

    @Override
    protected void initData() {
        // The progress dialog is closed in setLeaveManagerInfo, whether or not the request
        // succeeded.
        showProcess("获取列表中....");
        mPresenter = new LeaveManagerPresenter(this);
        mPresenter.getLeaveManagerInfo();
    }

    @Override
    public void setLeaveManagerInfo(boolean isSuccess, List<LeaveManagerBean> datas) {
        dismissProcess();
        // On failure nothing is shown and any earlier adapter stays in place.
        if (!isSuccess) {
            return;
        }
        mAdapter = new LeaveManagerListAdapter(this, datas);
        mListView.setAdapter(mAdapter);
    }
}
