/*
 * Shows one leave application waiting for approval and sends the approver's decision. actionStart
 * passes the process instance id as "InstanceID", and initData shows a loading dialog and asks
 * NianJiaApplyCheckPresenter for the form. The form comes back through setCheckFormInfo, which
 * fills the screen, keeps the bean in mCheckFormBean and closes the dialog. The radio group picks
 * the action buttons: agreeing offers send back and commit, while disagreeing offers terminate.
 * Each button hands mCheckFormBean to a presenter call, and the flag callbacks at the end close
 * the screen when given true.
 */
package com.evsavia.mobileoffice.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.BackDialog;
import com.evsavia.mobileoffice.dialog.NianJiaApplyDialog;
import com.evsavia.mobileoffice.modle.NianJiaApplyCheckFormBean;
import com.evsavia.mobileoffice.presenter.NianJiaApplyCheckPresenter;
import com.evsavia.mobileoffice.util.JsonUtils;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.INianJiaApplyCheckView;

import java.util.List;

import org.json.JSONArray;

public class NianJiaApplyCheckActivity extends BasicActivity implements INianJiaApplyCheckView {
    /**
     * Read-only form fields, each filled once in setCheckFormInfo from the bean's getters.
     */
    private TextView mNameTxt;
    private TextView mDepartmentTxt;
    private TextView mPostTxt;
    private TextView mAddUpDaysTxt;
    private TextView mApplyTimeTxt;
    private TextView mJoinWorkTimeTxt;
    private TextView mJoinCompanyTimeTxt;
    private TextView mWorkAgeTxt;
    private TextView mMaternityTxt;
    private TextView mContactTxt;
    private TextView mLeaveDaysTxt;
    private TextView mLeaveDateTxt;
    private TextView mLeaveTimeTxt;
    private TextView mRemarkTxt;
    /**
     * Receives one inflated item_check_record row per approval record; rows are only ever
     * appended, never removed.
     */
    private LinearLayout mCheckRecordLl;
    /**
     * Stays as the layout sets it until the form's isSelect value is "0". While it is shown, the
     * commit button requires a leader name.
     */
    private LinearLayout mSelectSuperiorLl;
    /**
     * Holds the chosen leader's name, and its text is what the commit handler checks before
     * sending.
     */
    private TextView mLeaderNameTxt;
    private Button mSendBackBtn;
    private Button mCommitBtn;
    private Button mFinishBtn;
    private RadioGroup mRadioGroup;
    private LayoutInflater mInflater;
    private ImageButton mTitleLeftIbtn;
    private NianJiaApplyCheckPresenter mPresenter;
    /**
     * Null until setCheckFormInfo runs. The button handlers, the leader picker result and the
     * dialogs all work on this same object, so a leader chosen on screen reaches the presenter
     * calls.
     */
    private NianJiaApplyCheckFormBean mCheckFormBean;
    /**
     * Made visible together with the superior selector when isSelect is "0".
     */
    private View mDivider;

    public static void actionStart(Context context, String instanceID) {
        Intent intent = new Intent(context, NianJiaApplyCheckActivity.class);
        intent.putExtra("InstanceID", instanceID);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_nianjia_apply_check;
    }

    @Override
    protected void initTitleBar() {
        ((TextView) findView(R.id.title_center_tv)).setText("待办详情");
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mNameTxt = ((TextView) findView(R.id.tv_age));
        mDepartmentTxt = ((TextView) findView(R.id.tv_department));
        mPostTxt = ((TextView) findView(R.id.tv_post));
        mJoinWorkTimeTxt = ((TextView) findView(R.id.tv_join_work_time));
        mJoinCompanyTimeTxt = ((TextView) findView(R.id.tv_join_company_time));
        mApplyTimeTxt = ((TextView) findView(R.id.tv_apply_time));
        mWorkAgeTxt = ((TextView) findView(R.id.tv_work_age));
        mAddUpDaysTxt = ((TextView) findView(R.id.tv_add_up_days));
        mMaternityTxt = ((TextView) findView(R.id.tv_maternity));
        mContactTxt = ((TextView) findView(R.id.tv_contact));
        mLeaveDaysTxt = ((TextView) findView(R.id.tv_leave_days));
        mLeaveDateTxt = ((TextView) findView(R.id.tv_leave_date));
        mLeaveTimeTxt = ((TextView) findView(R.id.tv_leave_time));
        mRemarkTxt = ((TextView) findView(R.id.tv_remark));
        mCheckRecordLl = ((LinearLayout) findView(R.id.ll_check_record));

        mDivider = findView(R.id.divider);
        mSelectSuperiorLl = ((LinearLayout) findView(R.id.ll_select_superior));
        mLeaderNameTxt = ((TextView) findView(R.id.tv_leader_name));
        mRadioGroup = ((RadioGroup) findView(R.id.radiogroup));
        mSendBackBtn = ((Button) findView(R.id.btn_send_back));
        mCommitBtn = ((Button) findView(R.id.btn_commit));
        mFinishBtn = ((Button) findView(R.id.btn_finish));
    }

    @Override
    protected void initData() {
        // Created before the form is requested, because setCheckFormInfo needs it to inflate the
        // approval record rows.
        mInflater = LayoutInflater.from(this);

        // 提交dialog
        showProcess("表单获取中....");

        // 获取流程实例 id
        String instanceID = getIntent().getStringExtra("InstanceID");

        // 请求流程信息
        mPresenter = new NianJiaApplyCheckPresenter(this);
        mPresenter.getProcessInfo(instanceID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 1 and non-null data is used, once setCheckFormInfo has
        // set mCheckFormBean; a leader picked before is dropped.
        if (data != null && requestCode == 1 && mCheckFormBean != null) {
            String leaderName = data.getStringExtra("LeaderUserName");
            String leaderCode = data.getStringExtra("LeaderUserCode");

            // 保存数据
            mLeaderNameTxt.setText(leaderName);
            // The leader code is written both as approve user id and as Sl id, and the name goes
            // to both name fields and to the label. After this, the commit check finds a leader.
            mCheckFormBean.setApproveUserID(leaderCode);
            mCheckFormBean.setApproveUserName(leaderName);
            mCheckFormBean.setSlID(leaderCode);
            mCheckFormBean.setSlName(leaderName);
        }
    }

    @Override
    protected void initClickListener() {
        // 返回键
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NianJiaApplyCheckActivity.this.finish();

            }
        });

        // 审批 同意与不同意显示不同按钮
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only these two ids change the buttons; before either is checked, the buttons
                // keep whatever visibility the layout gives them.
                switch (checkedId) {
                    case R.id.rbtn_consent:
                        mSendBackBtn.setVisibility(View.VISIBLE); // 退回
                        mCommitBtn.setVisibility(View.VISIBLE);   // 同意
                        mFinishBtn.setVisibility(View.GONE);      // 终止
                        break;
                    case R.id.rbtn_disagree:
                        mSendBackBtn.setVisibility(View.GONE); // 退回
                        mCommitBtn.setVisibility(View.GONE);   // 同意
                        mFinishBtn.setVisibility(View.VISIBLE);      // 终止
                        break;
                }
            }
        });

        // 转到领导列表中
        mSelectSuperiorLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsActivity.actionStart(NianJiaApplyCheckActivity.this);
            }
        });

        // 退回
        mSendBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the other action buttons, this passes mCheckFormBean as it is, which is
                // null if the form has not loaded yet.
                mPresenter.sendBack(mCheckFormBean);
            }
        });

        // 同意 F14
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否选取了领导
                if (mSelectSuperiorLl.isShown() && TextUtils.isEmpty(mLeaderNameTxt.getText().toString().trim())) {
                    ToastUtil.showToast(NianJiaApplyCheckActivity.this, "请选择上级审批领导。");
                    return;
                }

                mPresenter.commitF14(mCheckFormBean);
            }
        });

        // 终止 F17
        mFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.commitF17(mCheckFormBean);
            }
        });
    }


    // 设置页面的相关展示
    @Override
    public void setCheckFormInfo(NianJiaApplyCheckFormBean checkFormBean) {
        // The bean is kept before any field is filled, so later handlers and results always refer
        // to the form on screen.
        this.mCheckFormBean = checkFormBean;

        // 表单上的相关信息
        mNameTxt.setText(checkFormBean.getName());
        mDepartmentTxt.setText(checkFormBean.getDepartment());
        mPostTxt.setText(checkFormBean.getPost());
        mJoinWorkTimeTxt.setText(checkFormBean.getJoinWorkTime());
        mJoinCompanyTimeTxt.setText(checkFormBean.getJoinCompanyTime());
        mApplyTimeTxt.setText(checkFormBean.getApplyTime());
        mWorkAgeTxt.setText(checkFormBean.getWorkAge());
        mAddUpDaysTxt.setText(checkFormBean.getAddUpDays());
        mMaternityTxt.setText(checkFormBean.getMaternity());
        mContactTxt.setText(checkFormBean.getContact());
        mLeaveDaysTxt.setText(checkFormBean.getLeaveDays());
        // The leave range is shown as start and end joined by " 至 ", for example "A 至 B".
        mLeaveDateTxt.setText(checkFormBean.getStartTime() + " 至 " + checkFormBean.getEndTime());
        mLeaveTimeTxt.setText(checkFormBean.getLeaveTime());
        mRemarkTxt.setText(checkFormBean.getRemark());

        // 审批记录添加
        List<NianJiaApplyCheckFormBean.CheckRecord> checkRecordList = checkFormBean.getCheckRecordList();
        // Rows are appended to whatever mCheckRecordLl already holds, so a second call would list
        // the records twice. A null or empty list adds nothing.
        if (checkRecordList != null && checkRecordList.size() != 0) {
            for (int i = 0; i < checkRecordList.size(); i++) {
                NianJiaApplyCheckFormBean.CheckRecord checkRecord = checkRecordList.get(i);
                View view = mInflater.inflate(R.layout.item_check_record, mCheckRecordLl, false);
                TextView name = ((TextView) view.findViewById(R.id.tv_approve_record_name));
                TextView time = ((TextView) view.findViewById(R.id.tv_approve_record_time));
                TextView result = ((TextView) view.findViewById(R.id.tv_approve_record_result));
                name.setText(checkRecord.getApproverName());
                time.setText(checkRecord.getCheckData());
                result.setText(checkRecord.getResult());
                mCheckRecordLl.addView(view);
            }
        }

        // 如果可以选取领导进行提交
        if ("0".equals(checkFormBean.getIsSelect())) {
            mDivider.setVisibility(View.VISIBLE);
            mSelectSuperiorLl.setVisibility(View.VISIBLE);
        }

        dismissProcess();
    }

    @Override
    public void showConfirmDealMember(NianJiaApplyCheckFormBean nianJiaApplyCheckFormBean, String response) {
        // Takes the "tbl" array out of the raw response text and offers its entries in the check
        // dialog.
        JSONArray tbl = JsonUtils.getResponseJsonAray(response, "tbl");
        showCheckDialog(this, R.layout.dialog_check, tbl, nianJiaApplyCheckFormBean);
    }

    @TargetApi(21)
    public void showCheckDialog(Context mContext, int layoutId, JSONArray array, final NianJiaApplyCheckFormBean bean) {
        // When the dialog reports a user code, it overwrites the bean's approve user id, replacing
        // any leader picked on screen, and the bean is then sent with commitF8.
        NianJiaApplyDialog.showCheckDialog(mContext, layoutId, array, new NianJiaApplyDialog.OnGetDialogInfo() {
            @Override
            public void setGetDialogListener(String checkUserCode) {
                bean.setApproveUserID(checkUserCode);// 获取用户编号
                mPresenter.commitF8(bean);
            }
        });
    }

    // 如果审批同意了下一步
    @Override
    public void commitF8After(boolean flag){
        // On false nothing happens here, and the screen stays open for another attempt.
        if (flag){
            ToastUtil.showToast(this, "审批成功。");
            finish();
        }
    }

    // 退回流程 审批完成执行页面销毁
    @Override
    public void commitF16After(boolean flag) {
        if (flag){
            finish();
        }
    }

    // 终止流程 审批完成执行页面销毁
    @Override
    public void commitF17After(boolean flag) {
        if (flag){
            finish();
        }
    }

    @Override
    public void commitF15After(NianJiaApplyCheckFormBean checkFormBean, String response) {
        // Being non-cancelable, the dialog cannot be dismissed with back or an outside tap. Only
        // onRightClick is implemented, and it confirms the send back with the same bean.
        BackDialog dialog = new BackDialog(this);
        dialog.setCancelable(false);
        dialog.setInfo(response);
        dialog.show();
        dialog.setClickListener(new BackDialog.IClickListener() {
            @Override
            public void onRightClick() {
                mPresenter.sendBackConfirm(checkFormBean);
            }
        });
    }


    // 加载框的显示与隐藏
    @Override
    public void showDialog() {
        // Uses the same showProcess/dismissProcess pair as initData, only with different text.
        showProcess("信息获取中...");
    }

    @Override
    public void dismiss() {
        dismissProcess();
    }
}
