/*
 * Shows one regulatory sub-task as four role tiles, with an approval tab and a check tab, and
 * opens a detail screen for whichever tile is tapped. actionStart packs the sub-task into the
 * launching Intent, and initData reads it back; if it is missing, initData shows a toast and
 * closes. updateRetDataBean redraws the organisation line, the report period, today's date, the
 * tile labels and the badges from subTaskInfoBean and the isApproval flag. Tab clicks and incoming
 * RegulatoryEvent posts both drive that redraw. Tile clicks use the same index and flag to pick
 * which activity opens, and onResume posts a refresh event once isChange is set.
 */
package com.evsavia.mobileoffice.regulatory.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.PublicEvent;
import com.evsavia.mobileoffice.event.RegulatoryEvent;
import com.evsavia.mobileoffice.regulatory.beans.RegulatorySubmitBean;
import com.evsavia.mobileoffice.util.StatusBarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class RegulatorySubmitActivity extends BasicActivity {
    private ImageButton mTitleLeftIBtn;
    private LinearLayout ll_approve, ll_check;
    private TextView tv_org, tv_quickrpt, tv_time;
    private TextView tv_role1, tv_role2, tv_role3, tv_role4;
    /**
     * One badge per role tile, each showing that entry's pending count in approval mode only.
     */
    private Badge badge1, badge2, badge3, badge4;


    /**
     * Starts true, so the first render from initData shows the approval tab; the tab clicks set
     * it, and updateRetDataBean and every tile click read it.
     */
    private boolean isApproval = true;


    /**
     * The sub-task being shown, read from the Intent in initData and replaced whenever a
     * REGULATORY_UPDATE event carries a non-null one. Every method reads its taskInfo at indexes 0
     * to 3, so the list must hold at least four entries or those get calls throw
     * IndexOutOfBoundsException.
     */
    private RegulatorySubmitBean.RetDataBean.SubTaskInfoBean subTaskInfoBean;
    /**
     * Set by an event of type 1000 and checked in onResume; nothing in this class clears it, so
     * once it is true each later resume posts the refresh event.
     */
    private boolean isChange;

    /**
     * The bean travels as a Serializable extra under the key "subTaskInfoBean", which must match
     * the key initData reads, or initData finds null and closes the screen.
     */
    public static void actionStart(
            Context context,
            RegulatorySubmitBean.RetDataBean.SubTaskInfoBean subTaskInfoBean
    ) {
        Intent intent = new Intent(context, RegulatorySubmitActivity.class);
        intent.putExtra("subTaskInfoBean", subTaskInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_regulatory_submit;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        mTitleLeftIBtn.setImageResource(R.drawable.back);
        TextView mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleCenterTxt.setText("监管报送");
        mTitleCenterTxt.setTextColor(getResources().getColor(R.color.white));
        StatusBarUtil.setFullScreenWithStatusBar(this);
    }

    @Override
    protected void initViews() {
        tv_org = findViewById(R.id.tv_org);
        tv_quickrpt = findViewById(R.id.tv_quickrpt);
        tv_time = findViewById(R.id.tv_time);
        ll_approve = findViewById(R.id.ll_approve);
        ll_check = findViewById(R.id.ll_check);
        tv_role1 = findViewById(R.id.tv_role1);
        tv_role2 = findViewById(R.id.tv_role2);
        tv_role3 = findViewById(R.id.tv_role3);
        tv_role4 = findViewById(R.id.tv_role4);


        // Each badge uses a 10dp text size and a zero offset, the boolean flags marking both
        // values as dp; the four blocks differ only in the tile they attach to, matching taskInfo
        // indexes 0 to 3.
        badge1 = new QBadgeView(this)
                .setBadgeTextSize(10, true)
                .setGravityOffset(0, 0, true)
                .bindTarget(tv_role1);
        badge2 = new QBadgeView(this)
                .setBadgeTextSize(10, true)
                .setGravityOffset(0, 0, true)
                .bindTarget(tv_role2);
        badge3 = new QBadgeView(this)
                .setBadgeTextSize(10, true)
                .setGravityOffset(0, 0, true)
                .bindTarget(tv_role3);
        badge4 = new QBadgeView(this)
                .setBadgeTextSize(10, true)
                .setGravityOffset(0, 0, true)
                .bindTarget(tv_role4);

    }

    @Override
    protected void initData() {
        Util.checkUpdate(this, 10011);
        // getSerializableExtra returns null when the extra is absent, so a launch that bypasses
        // actionStart lands in the else branch.
        subTaskInfoBean = (RegulatorySubmitBean.RetDataBean.SubTaskInfoBean) getIntent().getSerializableExtra("subTaskInfoBean");
        if (subTaskInfoBean != null) {
            // The views must already be bound at this point, because updateRetDataBean writes to
            // them immediately.
            updateRetDataBean(isApproval);
        } else {
            ToastUtil.showLongToast(this, "当前暂无监管操作数据！请稍后。");
            // The screen closes without drawing anything, since every later step dereferences
            // subTaskInfoBean.
            finish();
        }
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tab clicks store the mode in the field before redrawing, so tile clicks made
        // afterwards open the screen that matches the visible tab.
        ll_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isApproval = true;
                updateRetDataBean(isApproval);

            }
        });
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isApproval = false;
                updateRetDataBean(isApproval);
            }
        });
        // Tile n opens the details for taskInfo entry n-1: RegulatoryApprovalSubmitActivity in
        // approval mode, otherwise RegulatoryReportViewActivity. Both get the org id plus that
        // entry's role id, report id and role name. The other three listeners repeat this with
        // indexes 1, 2 and 3.
        tv_role1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isApproval) {
                    RegulatoryApprovalSubmitActivity.actionStart(
                            RegulatorySubmitActivity.this,
                            subTaskInfoBean.getOrgId(),
                            subTaskInfoBean.getTaskInfo().get(0).getRoleId(),
                            subTaskInfoBean.getTaskInfo().get(0).getRptId(),
                            subTaskInfoBean.getTaskInfo().get(0).getRoleName()

                    );
                } else {
                    RegulatoryReportViewActivity.actionStart(
                            RegulatorySubmitActivity.this,
                            subTaskInfoBean.getOrgId(),
                            subTaskInfoBean.getTaskInfo().get(0).getRoleId(),
                            subTaskInfoBean.getTaskInfo().get(0).getRptId(),
                            subTaskInfoBean.getTaskInfo().get(0).getRoleName()

                    );
                }
            }
        });
        tv_role2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isApproval) {
                    RegulatoryApprovalSubmitActivity.actionStart(
                            RegulatorySubmitActivity.this,
                            subTaskInfoBean.getOrgId(),
                            subTaskInfoBean.getTaskInfo().get(1).getRoleId(),
                            subTaskInfoBean.getTaskInfo().get(1).getRptId(),
                            subTaskInfoBean.getTaskInfo().get(1).getRoleName()
                    );
                } else {
                    RegulatoryReportViewActivity.actionStart(
                            RegulatorySubmitActivity.this,
                            subTaskInfoBean.getOrgId(),
                            subTaskInfoBean.getTaskInfo().get(1).getRoleId(),
                            subTaskInfoBean.getTaskInfo().get(1).getRptId(),
                            subTaskInfoBean.getTaskInfo().get(1).getRoleName()

                    );
                }
            }
        });
        tv_role3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isApproval) {
                    RegulatoryApprovalSubmitActivity.actionStart(
                            RegulatorySubmitActivity.this,
                            subTaskInfoBean.getOrgId(),
                            subTaskInfoBean.getTaskInfo().get(2).getRoleId(),
                            subTaskInfoBean.getTaskInfo().get(2).getRptId(),
                            subTaskInfoBean.getTaskInfo().get(2).getRoleName()
                    );
                } else {
                    RegulatoryReportViewActivity.actionStart(
                            RegulatorySubmitActivity.this,
                            subTaskInfoBean.getOrgId(),
                            subTaskInfoBean.getTaskInfo().get(2).getRoleId(),
                            subTaskInfoBean.getTaskInfo().get(2).getRptId(),
                            subTaskInfoBean.getTaskInfo().get(2).getRoleName()

                    );
                }
            }
        });
        tv_role4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isApproval) {
                    RegulatoryApprovalSubmitActivity.actionStart(
                            RegulatorySubmitActivity.this,
                            subTaskInfoBean.getOrgId(),
                            subTaskInfoBean.getTaskInfo().get(3).getRoleId(),
                            subTaskInfoBean.getTaskInfo().get(3).getRptId(),
                            subTaskInfoBean.getTaskInfo().get(3).getRoleName()
                    );
                } else {
                    RegulatoryReportViewActivity.actionStart(
                            RegulatorySubmitActivity.this,
                            subTaskInfoBean.getOrgId(),
                            subTaskInfoBean.getTaskInfo().get(3).getRoleId(),
                            subTaskInfoBean.getTaskInfo().get(3).getRptId(),
                            subTaskInfoBean.getTaskInfo().get(3).getRoleName()
                    );
                }
            }
        });
    }

    /**
     * Rebuilds the whole header and tile set from subTaskInfoBean on every call, so it serves both
     * tab switching and event-driven data refresh; the parameter shadows the field and is what
     * chooses the branch.
     */
    private void updateRetDataBean(boolean isApproval) {
        ll_approve.setSelected(isApproval);
        ll_check.setSelected(!isApproval);
        tv_org.setText(subTaskInfoBean.getOrgName() + "（" + subTaskInfoBean.getOrgId() + "）");
        // The report period shown is always taken from the first task entry, even when the four
        // entries carry different report ids.
        tv_quickrpt.setText("报表期次：" + subTaskInfoBean.getTaskInfo().get(0).getRptId());
        // The date line shows the device's current day in year-month-day form, not a date from the
        // bean, so a redraw on a later day shows the new day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        tv_time.setText("时间：" + sdf.format(date));
        // Approval mode appends each entry's report id in parentheses to its role name and shows
        // its count; for example, role name R with report id 7 and count 3 shows "R(7)" with a
        // badge of 3.
        if (isApproval) {
            tv_role1.setText(subTaskInfoBean.getTaskInfo().get(0).getRoleName() + "(" + subTaskInfoBean.getTaskInfo().get(0).getRptId() + ")");
            tv_role2.setText(subTaskInfoBean.getTaskInfo().get(1).getRoleName() + "(" + subTaskInfoBean.getTaskInfo().get(1).getRptId() + ")");
            tv_role3.setText(subTaskInfoBean.getTaskInfo().get(2).getRoleName() + "(" + subTaskInfoBean.getTaskInfo().get(2).getRptId() + ")");
            tv_role4.setText(subTaskInfoBean.getTaskInfo().get(3).getRoleName() + "(" + subTaskInfoBean.getTaskInfo().get(3).getRptId() + ")");

            // Counts of zero or below are passed as 0, so a count of -1 reaches the badge as 0,
            // while a count of 5 passes through as 5.
            if (subTaskInfoBean.getTaskInfo().get(0).getCount() > 0) {
                this.badge1.setBadgeNumber(subTaskInfoBean.getTaskInfo().get(0).getCount());
            } else {
                this.badge1.setBadgeNumber(0);
            }

            if (subTaskInfoBean.getTaskInfo().get(1).getCount() > 0) {
                this.badge2.setBadgeNumber(subTaskInfoBean.getTaskInfo().get(1).getCount());
            } else {
                this.badge2.setBadgeNumber(0);
            }


            if (subTaskInfoBean.getTaskInfo().get(2).getCount() > 0) {
                this.badge3.setBadgeNumber(subTaskInfoBean.getTaskInfo().get(2).getCount());
            } else {
                this.badge3.setBadgeNumber(0);
            }


            if (subTaskInfoBean.getTaskInfo().get(3).getCount() > 0) {
                this.badge4.setBadgeNumber(subTaskInfoBean.getTaskInfo().get(3).getCount());
            } else {
                this.badge4.setBadgeNumber(0);
            }
        } else {
            tv_role1.setText(subTaskInfoBean.getTaskInfo().get(0).getRoleName());
            tv_role2.setText(subTaskInfoBean.getTaskInfo().get(1).getRoleName());
            tv_role3.setText(subTaskInfoBean.getTaskInfo().get(2).getRoleName());
            tv_role4.setText(subTaskInfoBean.getTaskInfo().get(3).getRoleName());
            this.badge1.setBadgeNumber(0);
            this.badge2.setBadgeNumber(0);
            this.badge3.setBadgeNumber(0);
            this.badge4.setBadgeNumber(0);
        }
    }

    /**
     * Handles RegulatoryEvent posts. A REGULATORY_UPDATE with a non-null sub-task replaces the
     * bean and redraws in the current mode; one with a null sub-task leaves the screen unchanged.
     */
    @Subscribe
    public void onEventMainThread(RegulatoryEvent regulatoryEvent) {
        if (regulatoryEvent.getEventType() == RegulatoryEvent.REGULATORY_UPDATE) {
            if (regulatoryEvent.getCurrentSubTaskInfo() != null) {
                subTaskInfoBean = regulatoryEvent.getCurrentSubTaskInfo();
                updateRetDataBean(isApproval);
            }
        } else if (regulatoryEvent.getEventType() == 1000) {
            isChange = true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isChange) {
            EventBus.getDefault().post(
                    new PublicEvent(
                            "",
                            PublicEvent.TODOFUNCTIONREFRESH,
                            PublicEvent.SYSCODE_JGBS));
        }

    }
}
