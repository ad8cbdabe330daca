/*
 * Shows the leave applications being tracked, loaded through LeaveProcessPresenter and shown with
 * LeaveProcessListAdapter. Tapping an item opens the annual-leave or personal-leave process
 * screen, chosen by the item's leave kind, and passes its instance ID as a string. A progress
 * dialog covers loading and is dismissed when the result arrives.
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
import com.evsavia.mobileoffice.adapter.LeaveProcessListAdapter;
import com.evsavia.mobileoffice.modle.LeaveProcessBean;
import com.evsavia.mobileoffice.presenter.LeaveProcessPresenter;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.ILeaveProcessView;

import java.util.List;

public class LeaveProcessActivity extends BasicActivity implements ILeaveProcessView {
    private ListView mListView;
    private ImageButton mTitleLeftIbBtn;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LeaveProcessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_leave_process;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleCenterTxt.setText("办理跟踪");

        // Stored for initClickListener, which attaches the back action, so this must run first.
        mTitleLeftIbBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mListView = (ListView) findView(R.id.lv_leave_process);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //列表项点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the list items are LeaveProcessBean, as supplied by the adapter
                // set in setProcessListInfo.
                LeaveProcessBean bean = (LeaveProcessBean) parent.getItemAtPosition(position);
                // The instance ID is passed on as text without parsing, unlike the process ID in
                // LeaveManagerActivity.
                String instanceID = bean.getInstanceID();

                String kind = bean.getLeaveKind();
                // kind must be non-null, since a switch on a null String throws
                // NullPointerException. Any kind other than the two listed leaves the tap without
                // effect.
                switch (kind) {
                    case "年假":
                        NianJiaProcessActivity.actionStart(LeaveProcessActivity.this, instanceID);
                        break;
                    case "事假":
                        ShiJiaProcessActivity.actionStart(LeaveProcessActivity.this, instanceID);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        showProcess("数据加载中....");
        // The presenter is kept only in a local variable and is not reused after this request.
        LeaveProcessPresenter mPresenter = new LeaveProcessPresenter(this);
        mPresenter.getProcessListInfo();
    }

    @Override
    public void setProcessListInfo(boolean isSuccess, List<LeaveProcessBean> datas) {
        dismissProcess();
        // On failure the dialog is already dismissed, no message is shown, and the list stays
        // empty.
        if (!isSuccess) {
            return;
        }
        LeaveProcessListAdapter adapter = new LeaveProcessListAdapter(this, datas);
        mListView.setAdapter(adapter);
    }
}
