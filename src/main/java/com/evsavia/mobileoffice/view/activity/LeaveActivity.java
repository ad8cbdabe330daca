/*
 * Shows the user's available leave as a list from LeavePresenter.getAvailable, with a footer of
 * four rows that open the waiting-approval, tracking, management and history screens. Loading
 * shows a progress dialog. The result arrives through setAvailable, or through closeProgres, which
 * reports the failure and closes the screen.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.LeaveBean;
import com.evsavia.mobileoffice.old.adapter.HolidayAdapter;
import com.evsavia.mobileoffice.presenter.LeavePresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.ILeaveView;

import java.util.List;

public class LeaveActivity extends BasicActivity implements ILeaveView {
    private RelativeLayout rl_wait;
    private RelativeLayout rl_tracking;
    private RelativeLayout rl_manager;
    private RelativeLayout rl_history;
    private ListView list_view;
    private TextView mTitleCenterTxt;
    private ImageButton mTitleLeftIbtn;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LeaveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_leave_manager;
    }

    @Override
    protected void initTitleBar() {
        // This class calls findViewById directly rather than the findView helper used by the other
        // screens.
        mTitleCenterTxt = (TextView) findViewById(R.id.title_center_tv);
        mTitleCenterTxt.setText("请销假");
        mTitleLeftIbtn = (ImageButton) findViewById(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initViews() {
        list_view = (ListView) findViewById(R.id.listView);
        // The footer is inflated with no parent and added to the list before any adapter is set.
        // Older platform versions require addFooterView before setAdapter, and the adapter is set
        // only later, in setAvailable.
        View mFooterView = View.inflate(this, R.layout.list_foot, null);
        list_view.addFooterView(mFooterView);
        // The four navigation rows live in the footer layout, so they are looked up in
        // mFooterView, not in the activity layout.
        rl_wait = (RelativeLayout) mFooterView.findViewById(R.id.rl_wait);
        rl_tracking = (RelativeLayout) mFooterView.findViewById(R.id.rl_tracking);
        rl_manager = (RelativeLayout) mFooterView.findViewById(R.id.rl_manager);
        rl_history = (RelativeLayout) mFooterView.findViewById(R.id.rl_history);
    }

    @Override
    protected void initClickListener() {
        // The title button and the four rows must already be assigned by initTitleBar and
        // initViews, since this dereferences them.
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaveWaitCheckActivity.actionStart(LeaveActivity.this);
            }
        });
        rl_tracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaveProcessActivity.actionStart(LeaveActivity.this);
            }
        });
        rl_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaveManagerActivity.actionStart(LeaveActivity.this);
            }
        });
        rl_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaveHistoryActivity.actionStart(LeaveActivity.this);
            }
        });

    }

    @Override
    protected void initData() {
        // The progress dialog opened here is dismissed by both setAvailable and closeProgres.
        showProcess("加载中....");
        // The presenter is kept only in a local variable, so this screen holds no reference to it
        // after the request is made.
        LeavePresenter presenter = new LeavePresenter(this);
        presenter.getAvailable();
    }

    @Override
    public void setAvailable(boolean isSuccess, List<LeaveBean> datas) {
        dismissProcess();
        // On failure the dialog is dismissed, no adapter is set, and this method shows no message.
        if (isSuccess) {
            HolidayAdapter adapter = new HolidayAdapter(this, datas);
            list_view.setAdapter(adapter);
        }

    }

    /**
     * Unlike setAvailable, this path shows a failure toast and then finishes the activity.
     */
    @Override
    public void closeProgres() {
        ToastUtil.showToast(this,"数据获取失败");
        dismissProcess();
        this.finish();
    }
}
