/*
 * Shows one regulatory report's audit details and lets the user pass or reject it. actionStart
 * packs the org, role, report, audit level, audit type, role name and list item bean into the
 * Intent, and initData reads them back under the same keys. The two check boxes share one isPass
 * flag, and the approval button sends that flag through the presenter. The IBaseView callbacks
 * below show progress and results. A successful update posts a RegulatoryEvent on the default
 * EventBus and then closes the screen.
 */
package com.evsavia.mobileoffice.regulatory.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.RegulatoryEvent;
import com.evsavia.mobileoffice.regulatory.beans.RegulatoryApprovalListBean;
import com.evsavia.mobileoffice.regulatory.presenter.RegulatoryApprovalDetailPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.basic.IBaseView;

import org.greenrobot.eventbus.EventBus;

public class RegulatoryApprovalSubmitDetailActivity extends BasicActivity implements IBaseView {

    private TextView tv_rpt_name;
    private TextView tv_org_id;
    private TextView tv_org_name;
    private TextView tv_rpt_id;
    private TextView tv_approval_state;
    private TextView tv_approval_history;
    private CheckBox cb_pass;
    private CheckBox cb_no_pass;
    private LinearLayout ll_approval_history_layout;
    private LinearLayout ll_check;
    private Button bt_approval;
    private LinearLayout ll_choose;

    private RegulatoryApprovalListBean.AuditListInfoBean auditListInfoBean;
    private RegulatoryApprovalDetailPresenter mPresenter;
    private String orgId;
    private String roleId;
    private String rptId;
    private String auditLevel;
    private String auditType;
    private String roleName;
    /**
     * Decision sent on approval: true becomes "1" and false becomes "0". It starts as pass, so the
     * button already has a value before any box is touched.
     */
    private boolean isPass = true;

    private ImageButton mTitleLeftIBtn;

    /**
     * The string keys here must match the getStringExtra keys in initData. The item bean is read
     * back there with getSerializableExtra and cast, so it must travel as a Serializable.
     */
    public static void actionStart(Context context, String orgId, String roleId, String rptId, String auditLevel, String auditType, String roleName, RegulatoryApprovalListBean.AuditListInfoBean itemBean) {
        Intent intent = new Intent(context, RegulatoryApprovalSubmitDetailActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("roleId", roleId);
        intent.putExtra("rptId", rptId);
        intent.putExtra("auditLevel", auditLevel);
        intent.putExtra("auditType", auditType);
        intent.putExtra("roleName", roleName);
        intent.putExtra("itemBean", itemBean);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_regulatory_approval_submit_detail;
    }

    @Override
    protected void initTitleBar() {

        mTitleLeftIBtn = findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);

        TextView mTitleTv = findView(R.id.title_center_tv);
        mTitleTv.setText("数据审批与提交");

    }

    @Override
    protected void initViews() {
        bt_approval = (Button) findViewById(R.id.bt_approval);
        tv_rpt_name = (TextView) findViewById(R.id.tv_rpt_name);
        tv_org_id = (TextView) findViewById(R.id.tv_org_id);
        tv_org_name = (TextView) findViewById(R.id.tv_org_name);
        tv_rpt_id = (TextView) findViewById(R.id.tv_rpt_id);
        tv_approval_history = (TextView) findViewById(R.id.tv_approval_history);
        tv_approval_state = (TextView) findViewById(R.id.tv_approval_state);
        cb_pass = (CheckBox) findViewById(R.id.cb_pass);
        cb_no_pass = (CheckBox) findViewById(R.id.cb_no_pass);
        ll_approval_history_layout = (LinearLayout) findViewById(R.id.ll_approval_history_layout);
        ll_check = (LinearLayout) findViewById(R.id.ll_check);
        ll_choose = (LinearLayout) findViewById(R.id.ll_choose);
    }

    @Override
    protected void initClickListener() {

        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        // The two boxes act as a radio pair: each listener sets isPass and then forces both boxes
        // to match it. Re-entry stops because setChecked only notifies when the state really
        // changes. Example: ticking cb_no_pass sets isPass false and unchecks cb_pass; cb_pass's
        // listener leaves isPass false, and cb_no_pass stays checked. Unticking either box ticks
        // the other, so after a tap one box is checked and the other is not.
        cb_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPass = isChecked;
                cb_pass.setChecked(isPass);
                cb_no_pass.setChecked(!isPass);
            }
        });

        cb_no_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPass = !isChecked;
                cb_pass.setChecked(isPass);
                cb_no_pass.setChecked(!isPass);
            }
        });

        bt_approval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the report's org, role and id, then the decision as "1" for pass or "0"
                // for reject, then the audit level.
                mPresenter.updateAuditStatus(orgId, roleId, rptId, isPass ? "1" : "0", auditLevel);
            }
        });

    }

    @Override
    protected void initData() {
        // The presenter is given this activity as its view.
        mPresenter = new RegulatoryApprovalDetailPresenter(this);
        orgId = getIntent().getStringExtra("orgId");
        roleId = getIntent().getStringExtra("roleId");
        rptId = getIntent().getStringExtra("rptId");
        auditLevel = getIntent().getStringExtra("auditLevel");
        auditType = getIntent().getStringExtra("auditType");
        roleName = getIntent().getStringExtra("roleName");
        auditListInfoBean = (RegulatoryApprovalListBean.AuditListInfoBean) getIntent().getSerializableExtra("itemBean");

        // Puts the default pass choice on screen so the box agrees with isPass.
        cb_pass.setChecked(isPass);

        // auditType picks the layout. "1" shows the approve button and the pass/reject choice; "2"
        // hides them and shows the history and check sections. Any other value leaves the layout's
        // own visibility as it is.
        if (auditType.equals("1")) {//审批
            bt_approval.setVisibility(View.VISIBLE);
            ll_approval_history_layout.setVisibility(View.GONE);
            ll_check.setVisibility(View.GONE);
            ll_choose.setVisibility(View.VISIBLE);
        } else if (auditType.equals("2")) {
            bt_approval.setVisibility(View.GONE);
            ll_approval_history_layout.setVisibility(View.VISIBLE);
            ll_check.setVisibility(View.VISIBLE);
            ll_choose.setVisibility(View.GONE);
        }

        // The role name is both the heading text and the key for its left icon; a name other than
        // the four listed gets no icon here.
        tv_rpt_name.setText(roleName);
        if (roleName.equals("月报")) {
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to its intrinsic size before it is attached.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_regulatory_month);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_rpt_name.setCompoundDrawables(drawable, null, null, null);
        } else if (roleName.equals("快报")) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_regulatory_kb);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_rpt_name.setCompoundDrawables(drawable, null, null, null);
        } else if (roleName.equals("年度决算")) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_regulatory_ndjs);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_rpt_name.setCompoundDrawables(drawable, null, null, null);
        } else if (roleName.equals("四级报送")) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_regulatory_four);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_rpt_name.setCompoundDrawables(drawable, null, null, null);
        }

        tv_org_id.setText(orgId);
        // Heading is the org name, the role name and the word for data joined with no spaces; for
        // example, org name "X" and role 月报 give "X月报数据".
        tv_org_name.setText(auditListInfoBean.getOrgName() + roleName + "数据");
        tv_rpt_id.setText(rptId);

        // Status text depends on the bean's audit step and on whether orgId is "000000". With that
        // id, steps 2, 3 and 4 read as finance head reviewing, statistics head reviewing and
        // approved. With any other id, steps 2 and 3 read as statistics head reviewing and
        // statistics head approved. Any other combination, such as step 4 with another id, leaves
        // the text unchanged.
        if (auditListInfoBean.getAuditStep().equals("2") && orgId.equals("000000")) {
            tv_approval_state.setText(auditListInfoBean.getOrgName() + "财务部门负责人审批中");
        } else if (auditListInfoBean.getAuditStep().equals("3") && orgId.equals("000000")) {
            tv_approval_state.setText(auditListInfoBean.getOrgName() + "统计负责人审批中");
        } else if (auditListInfoBean.getAuditStep().equals("4") && orgId.equals("000000")) {
            tv_approval_state.setText("审批通过");
        } else if (auditListInfoBean.getAuditStep().equals("2") && !orgId.equals("000000")) {
            tv_approval_state.setText(auditListInfoBean.getOrgName() + "统计负责人审批中");
        } else if (auditListInfoBean.getAuditStep().equals("3") && !orgId.equals("000000")) {
            tv_approval_state.setText(auditListInfoBean.getOrgName() + "统计负责人已审批");
        }

        // History line is the bean's audit date followed by the approved label.
        tv_approval_history.setText(auditListInfoBean.getAuditDate() + "审批通过");

    }

    /**
     * IBaseView callbacks: hints and failures go to a toast, while loading uses the base class's
     * progress dialog.
     */
    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        showProcess(message);
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this, errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        // Shows the returned object's text and posts RegulatoryEvent with code 1000 so EventBus
        // subscribers can react. The screen closes afterwards.
        ToastUtil.showToast(this, data.toString());
        EventBus.getDefault().post(new RegulatoryEvent(1000));
        finish();
    }

}
