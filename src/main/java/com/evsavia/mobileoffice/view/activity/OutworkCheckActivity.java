/*
 * Shows one approval form passed in by Intent and lets the approver agree or reject it with a
 * remark, then submits that decision through CheckPresenter. actionStart packs the form bean and
 * an isChecked flag. initData reads them back, fills the applicant header and picks a detail
 * layout from the form's wf_num. It inflates that layout into a single container and fills its
 * text views from the same bean. mHolidayBean and mHolidayInfoView are shared by every binder, so
 * a binder may run only after addView has set the view. checkResult handles the submission
 * outcome, posting an EventBus event and closing on success.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.CclhldyTableAdapter;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.GtasksMessageEvent;
import com.evsavia.mobileoffice.modle.WaitingCheckFormBeanInfo;
import com.evsavia.mobileoffice.presenter.CheckPresenter;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.ICHeckView;
import com.evsavia.mobileoffice.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OutworkCheckActivity extends BasicActivity implements ICHeckView {


    private ImageButton mTitleLeftIBtn;
    private TextView mPersonNum, mPersonName, mPersonPositon, mPersonDepartment;
    private TextView mPersonPhone;
    private LinearLayout mHolidayInfo;
    private RadioGroup mLeaderAdvice;
    private EditText mLeaderMark;
    private Button mCommit;
    /**
     * Form being reviewed, read from the Intent in initData. Every binder and the commit call read
     * from it, so it must be present before any of them run.
     */
    private WaitingCheckFormBeanInfo mHolidayBean;
    private LayoutInflater mInflater;
    /**
     * The detail layout currently inflated into mHolidayInfo. All text lookups in the binders
     * search only inside it, which is why each init method calls addView before its set...Data
     * method.
     */
    private View mHolidayInfoView, mPersonPhoneView;
    /**
     * Decision code sent on commit. It starts as "A", so confirming without touching the radio
     * group submits "A". The group listener switches it between "A" and "R".
     */
    String mLeaderCheckState = "A";
    private CheckPresenter mPresenter;
    private RadioButton mLeaderAgree, mLeaderDisagree;
    private LinearLayout mPersonPhoneLl;
    private RecyclerView mRecyclerView;
    private CclhldyTableAdapter mAdapter;
    private FullyLinearLayoutManager mLayoutManager;
    /**
     * Rows for the resume-leave table. It is never null once setcclhldyData has run, because a
     * missing list is replaced by an empty one.
     */
    private List<WaitingCheckFormBeanInfo.ResumeLeave> mTableDatas;
    private TextView mLeaderExamineState;
    /**
     * Copied from the Intent. When true the form is shown as already reviewed and cannot be
     * submitted again.
     */
    boolean isChecked = false;
    /**
     * Block for the abroad destination, found in the activity layout. Code here only ever makes it
     * visible, so otherwise its visibility is whatever the layout sets.
     */
    private LinearLayout mOutLandInfo;

    /**
     * The two key literals must match the ones initData reads. initData reads the bean with
     * getSerializableExtra, so the form travels as a Serializable.
     */
    public static void actionStart(Context context, WaitingCheckFormBeanInfo holidayData, boolean isChecked) {
        final String HOLIDAYBEAN = "getHolidayData";
        final String ISCHECKED = "isChecked";
        Intent intent = new Intent(context, OutworkCheckActivity.class);
        intent.putExtra(HOLIDAYBEAN, holidayData);
        intent.putExtra(ISCHECKED, isChecked);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_outwork_check;
    }

    @Override
    protected void initTitleBar() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("审批详情");
        // The back button is made visible here; initClickListener gives it its finish behaviour.
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // Only looks views up; no data is bound yet. initData depends on these fields, since
        // setCheckedInfo, setPersonInfo and every binder write into them.
        mPersonNum = (TextView) findView(R.id.tv_check_num);
        mPersonName = (TextView) findView(R.id.tv_check_name);
        mPersonPositon = (TextView) findView(R.id.tv_check_position);
        mPersonDepartment = (TextView) findView(R.id.tv_check_department);
        mPersonPhone = (TextView) findView(R.id.tv_check_phone);
        mPersonPhoneView = findView(R.id.view_check_phone);
        mPersonPhoneLl = (LinearLayout) findView(R.id.ll_check_phone);
        mHolidayInfo = (LinearLayout) findView(R.id.ll_holiday_type_info);
        mLeaderAdvice = (RadioGroup) findView(R.id.rg_check_state);
        mLeaderAgree = (RadioButton) findView(R.id.rb_check_agree);
        mLeaderDisagree = (RadioButton) findView(R.id.rb_check_disagree);
        mLeaderExamineState = (TextView) findView(R.id.tv_leader_examine_state);
        mLeaderMark = (EditText) findView(R.id.et_check_mark);
        mCommit = (Button) findView(R.id.btn_commit);
        mOutLandInfo = (LinearLayout) findView(R.id.ll_outland_info);

    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting any result for the caller.
                finish();
            }
        });
        mLeaderAdvice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known ids change the state. Any other id leaves the previous code
                // in place.
                switch (checkedId) {
                    case R.id.rb_check_agree:
                        mLeaderCheckState = "A";
                        break;
                    case R.id.rb_check_disagree:
                        mLeaderCheckState = "R";
                        break;

                }
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is submitted until the user confirms the dialog; the cancel callback
                // does nothing.
                CommonDialog.showConfirmDialog(OutworkCheckActivity.this, "取消", "确定", "是否提交内容", new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        if (mLeaderCheckState.isEmpty()) {
                            ToastUtil.showToast(OutworkCheckActivity.this, "请确认是否同意");
                        }

                        // Sends the logged-in user's code from AppSetting, the form's workflow
                        // instance id, the remark exactly as typed (it may be empty) and the
                        // current decision code. The outcome is shown through the ICHeckView
                        // callbacks such as checkResult.
                        mPresenter.commitCheck(AppSetting.getInstance().getUserbean().getUsercode(),
                                mHolidayBean.getWf_ins_id(),
                                mLeaderMark.getText().toString(),
                                mLeaderCheckState
                        );
                    }

                    @Override
                    public void setCancel() {

                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // Created first, with this activity as its view, so it exists before the commit button can
        // be used.
        mPresenter = new CheckPresenter(this);
        // Key literal must equal the one written in actionStart. A missing extra yields null here,
        // and the switch below then fails on getWf_num.
        mHolidayBean = (WaitingCheckFormBeanInfo) getIntent().getSerializableExtra("getHolidayData");
        isChecked = getIntent().getBooleanExtra("isChecked", false);
        // Must come after the bean is read, because setCheckedInfo copies the stored status and
        // comment from it.
        if (isChecked) {
            setCheckedInfo();
        }
        setPersonInfo();
        // Set before the switch because each init method reaches addView, which inflates through
        // mInflater.
        mInflater = LayoutInflater.from(this);
        // Chooses layout and binder from the workflow code; several codes share one, e.g. "HR0024"
        // goes to initYearHolidayView with include_yearholiday_info, like "HR0023" and "HR0027". A
        // code not listed leaves the container as the layout defines it and mHolidayInfoView
        // unset. A null wf_num throws NullPointerException, as any switch on a String does.
        switch (mHolidayBean.getWf_num()) {
            case "HR0020":
                initHolidayView(R.layout.include_outholiday_info);
                break;
            case "HR0021":
                initcclhldy(R.layout.include_cancelholiday_info);
                break;
            case "HR0022":
                initMissingPunchView(R.layout.include_missingpunch_info);
                break;
            case "HR0023":
                initYearHolidayView(R.layout.include_yearholiday_info);
                break;
            case "HR0024":
                initYearHolidayView(R.layout.include_yearholiday_info);
                break;
            case "HR0025":
                initWealHolidayView(R.layout.include_wealholiday_info);
                break;
            case "HR0026":
                initIllnessHolidayView(R.layout.include_illnessholiday_info);
                break;
            case "HR0027":
                initYearHolidayView(R.layout.include_yearholiday_info);
                break;
            case "HR0028":
                initInjuryHolidayView(R.layout.include_injuryholiday_info);
                break;
            case "HR0029":
                initInjuryHolidayView(R.layout.include_injuryholiday_info);
                break;
            case "HR0030":
                initDieHolidayView(R.layout.include_dieholiday_info);
                break;
            case "HR0031":
                initInjuryHolidayView(R.layout.include_injuryholiday_info);
                break;
            case "HR0032":
                initBirthCheckHolidayView(R.layout.include_birthcheckholiday_info);
                break;
            case "HR0033":
                initNurseChildHolidayView(R.layout.include_nursechildholiday_info);
                break;
            case "HR0034":
                initBirthControlHolidayView(R.layout.include_birthcontrolholiday_info);
                break;
            case "HR0035":
                initNurseHolidayView(R.layout.include_nurseholiday_info);
                break;
            case "HR0036":
                initNoLeaveOutLandView(R.layout.include_noleaveoutland_info);
                break;
        }
    }

    @Override
    public void showMyProgress(String msg) {
        // Thin forwarders to the base activity's progress helpers, so the presenter can show and
        // hide progress through the view interface.
        showProcess(msg);
    }

    @Override
    public void dismissMyProgress() {
        dismissProcess();
    }

    @Override
    public void checkResult(boolean isSuccess) {
        // On success the activity shows a toast, notifies subscribers and closes. On failure it
        // only shows a toast and stays open with the form, so the user can confirm again.
        if (isSuccess) {
            ToastUtil.showToast(this, "审批成功");
            // Posted before finish so subscribers receive it while this activity still exists. The
            // message text is passed as it stands.
            EventBus.getDefault().post(new GtasksMessageEvent("fasong eventbus", GtasksMessageEvent.SENDBATCHCHECKSUCCRESS));
            finish();
        } else
            ToastUtil.showToast(this, "审批失败");
    }

    /**
     * 销假单
     */
    private void initcclhldy(int layoutId) {
        // This form type hides the phone row and shows a remark plus a table of resume-leave rows
        // instead of single date fields.
        setPhoneVisibility(false);
        addView(layoutId);
        setcclhldyData();
    }

    private void setcclhldyData() {
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_comment());
        // A null list from the bean becomes an empty list, so the adapter always gets a list and
        // the table simply shows no rows.
        if (mHolidayBean.getResumeLeaves() != null) {
            mTableDatas = mHolidayBean.getResumeLeaves();
        } else {
            mTableDatas = new ArrayList<>();
        }
        // Searched inside the inflated detail view, so this only works after addView has placed
        // include_cancelholiday_info.
        mRecyclerView = (RecyclerView) mHolidayInfoView.findViewById(R.id.rv_table_data);
        mLayoutManager = new FullyLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new CclhldyTableAdapter(OutworkCheckActivity.this, mTableDatas);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setCheckedInfo() {
        // Replaces the radio group with the stored status text. It fills the remark with the
        // stored check comment and disables it, and hides the commit button so no new decision can
        // be sent.
        mLeaderAdvice.setVisibility(View.GONE);
        mLeaderExamineState.setVisibility(View.VISIBLE);
        mLeaderExamineState.setText(mHolidayBean.getStatus_txt());
        mLeaderMark.setText(mHolidayBean.getCheck_comment());
        mLeaderMark.setEnabled(false);
        mCommit.setVisibility(View.GONE);
    }

    private void setPersonInfo() {
        // Fills the applicant header from the bean. This runs for every form type, before any
        // detail layout is inflated.
        mPersonNum.setText(mHolidayBean.getPernr());
        mPersonName.setText(mHolidayBean.getEname());
        mPersonDepartment.setText(mHolidayBean.getOrgtx());
        mPersonPositon.setText(mHolidayBean.getStext());
    }

    private void initNoLeaveOutLandView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setNoLeaveOutLandData();
    }

    private void setNoLeaveOutLandData() {
        // The distance value is shown in the field whose id is tv_noleave_tocountry.
        findTextViewAndSetData(R.id.tv_noleave_tocountry, mHolidayBean.getDistance());
        findTextViewAndSetData(R.id.tv_noleave_reason, mHolidayBean.getReason());
        findTextViewAndSetData(R.id.tv_outland_startdate, mHolidayBean.getBegda());
        findTextViewAndSetData(R.id.tv_outland_enddate, mHolidayBean.getEndda());
        findTextViewAndSetData(R.id.tv_noleave_mark, mHolidayBean.getA_comment());
    }

    private void initDieHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        // Compares against the literal, so a null or any value other than exactly "X" gives false.
        // For example a null from getIsabroad makes "X".equals(null) false and leaves the block
        // untouched.
        setOutLandInfoVisibility("X".equals(mHolidayBean.getIsabroad()));
        setDieHolidayData();
    }

    private void setDieHolidayData() {
        findTextViewAndSetData(R.id.tv_die_name, mHolidayBean.getPass_relative_desc());
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBegda());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getEndda());
        // This form fills the workday count from leave_days, while the nurse, birth-control and
        // injury binders put calday into the same view.
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getLeave_days());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_comment());
    }

    private void initNurseHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setOutLandInfoVisibility("X".equals(mHolidayBean.getIsabroad()));
        setNurseHolidayData();
    }

    private void setNurseHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBegda());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getEndda());
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getCalday());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_comment());
    }

    private void initBirthControlHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setBirthControlHolidayData();
    }

    private void setBirthControlHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBegda());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getEndda());
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getCalday());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_comment());
    }

    private void initInjuryHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setOutLandInfoVisibility("X".equals(mHolidayBean.getIsabroad()));
        setInjuryHolidayData();
    }

    private void setInjuryHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBegda());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getEndda());
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getCalday());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_comment());
    }

    private void initWealHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setOutLandInfoVisibility("X".equals(mHolidayBean.getIsabroad()));
        setWealHolidayData();
    }

    private void setWealHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBegda());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getEndda());
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getLeave_days());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_comment());
    }

    private void initIllnessHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        // Binding before or after the abroad block makes no difference here: that block lives in
        // the activity layout, separate from the inflated detail fields.
        setIllnessHolidayData();
        setOutLandInfoVisibility("X".equals(mHolidayBean.getIsabroad()));

    }

    private void setIllnessHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBegda());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getEndda());
        // Besides start and end dates, this form shows part-of-day texts for each end, and both
        // leave_days and calday in separate count fields.
        findTextViewAndSetData(R.id.tv_outland_start_datestate, mHolidayBean.getHcatb_txt());
        findTextViewAndSetData(R.id.tv_outland_end_datestate, mHolidayBean.getHcate_txt());
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getLeave_days());
        findTextViewAndSetData(R.id.tv_outland_normalday_num, mHolidayBean.getCalday());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_comment());
    }


    /**
     * Writes a fixed default label into the bean when the start or end part-of-day text is null or
     * empty. It changes the bean itself, so any later read sees the label.
     */
    private void judgeEmpty() {
        if (TextUtils.isEmpty(mHolidayBean.getHcatb_txt()))
            mHolidayBean.setHcatb_txt("全天");
        if (TextUtils.isEmpty(mHolidayBean.getHcate_txt()))
            mHolidayBean.setHcate_txt("全天");
    }

    private void initBirthCheckHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setBirthCheckHolidayData();
    }

    private void setBirthCheckHolidayData() {
        // This layout's fields receive begda and hcatb_txt under the datestate ids, unlike the
        // other binders, which use those ids for part-of-day texts.
        findTextViewAndSetData(R.id.tv_outland_start_datestate, mHolidayBean.getBegda());
        findTextViewAndSetData(R.id.tv_outland_end_datestate, mHolidayBean.getHcatb_txt());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_comment());
    }

    private void initYearHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setYearHolidayData();
        // Abroad visibility is applied after the fields are bound; this order is unlike most other
        // init methods and does not affect the result.
        setOutLandInfoVisibility("X".equals(mHolidayBean.getIsabroad()));
    }

    private void setYearHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBegda());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getEndda());
        findTextViewAndSetData(R.id.tv_outland_start_datestate, mHolidayBean.getHcatb_txt());
        findTextViewAndSetData(R.id.tv_outland_end_datestate, mHolidayBean.getHcate_txt());
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getLeave_days());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_comment());
    }

    private void initNurseChildHolidayView(int layoutId) {
        setPhoneVisibility(true);
        addView(layoutId);
        setNurseChildHolidayData();
    }

    private void setNurseChildHolidayData() {
        // Binds a second begin and end date pair and a count from the bean, plus two begin/end
        // time pairs, alongside the usual date range and remark.
        findTextViewAndSetData(R.id.tv_nurse_start_date, mHolidayBean.getBegda_br());
        findTextViewAndSetData(R.id.tv_nurse_end_date, mHolidayBean.getEndda_br());
        findTextViewAndSetData(R.id.tv_nurse_num, mHolidayBean.getPr_sub_num());
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBegda());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getEndda());
        findTextViewAndSetData(R.id.tv_nurse_amstart_time, mHolidayBean.getBeguz_s());
        findTextViewAndSetData(R.id.tv_nurse_amend_time, mHolidayBean.getEnduz_s());
        findTextViewAndSetData(R.id.tv_nurse_pmstart_time, mHolidayBean.getBeguz_x());
        findTextViewAndSetData(R.id.tv_nurse_pmend_time, mHolidayBean.getEnduz_x());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_comment());
    }

    private void initMissingPunchView(int layoutId) {
        // Phone row hidden; the form shows a type text together with date and time ranges.
        setPhoneVisibility(false);
        addView(layoutId);
        setMissingPunchData();
    }

    private void setMissingPunchData() {
        findTextViewAndSetData(R.id.tv_missingpunch_type, mHolidayBean.getL_type_txt());
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBegda());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getEndda());
        findTextViewAndSetData(R.id.tv_outland_start_time, mHolidayBean.getBeguz());
        findTextViewAndSetData(R.id.tv_outland_end_time, mHolidayBean.getEnduz());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_comment());
    }

    /**
     * Shows or hides the phone row together with its divider view. The phone text is written only
     * when shown; hiding leaves whatever text was there.
     */
    private void setPhoneVisibility(boolean isVisibility) {
        if (isVisibility) {
            mPersonPhoneLl.setVisibility(View.VISIBLE);
            mPersonPhoneView.setVisibility(View.VISIBLE);
            mPersonPhone.setText(mHolidayBean.getHcont());
        } else {
            mPersonPhoneLl.setVisibility(View.GONE);
            mPersonPhoneView.setVisibility(View.GONE);
        }
    }

    private void addView(int layoutId) {
        // Inflating with the container as parent but attachToRoot false gives the child the
        // container's layout params. The child is then added by hand after the old content is
        // cleared, so the container never holds more than one detail view.
        mHolidayInfoView = mInflater.inflate(layoutId, mHolidayInfo, false);
        mHolidayInfo.removeAllViews();
        mHolidayInfo.addView(mHolidayInfoView);
    }

    private void initHolidayView(int layoutId) {
        setPhoneVisibility(false);
        addView(layoutId);
        // The phone row is hidden for this form, but setOutHolidayData writes hcont into the
        // detail layout's own phone field instead.
        setOutLandInfoVisibility("X".equals(mHolidayBean.getIsabroad()));
        setOutHolidayData();
    }

    private void setOutHolidayData() {
        findTextViewAndSetData(R.id.tv_outland_start_date, mHolidayBean.getBegda());
        findTextViewAndSetData(R.id.tv_outland_end_date, mHolidayBean.getEndda());
        findTextViewAndSetData(R.id.tv_outland_start_time, mHolidayBean.getBeguz());
        findTextViewAndSetData(R.id.tv_outland_end_time, mHolidayBean.getEnduz());
        findTextViewAndSetData(R.id.tv_outland_workday_num, mHolidayBean.getLeave_days());
        findTextViewAndSetData(R.id.tv_outland_phone, mHolidayBean.getHcont());
        findTextViewAndSetData(R.id.tv_outland_position, mHolidayBean.getDistance());
        findTextViewAndSetData(R.id.tv_outland_mark, mHolidayBean.getA_comment());
    }


    /**
     * Same lookup and write as findTextViewAndSetData. The view must exist in mHolidayInfoView and
     * be a TextView; otherwise findViewById returns null, or the cast fails.
     */
    private void findViewAndSetData(int viewId, String textValue) {
        TextView mText = (TextView) mHolidayInfoView.findViewById(viewId);
        mText.setText(textValue);
    }

    /**
     * Every binder funnels through here. Lookups go only into the current detail view, so calling
     * this before addView or with an id from another layout fails at the cast or setText.
     */
    private void findTextViewAndSetData(int viewId, String textValue) {
        TextView mText = (TextView) mHolidayInfoView.findViewById(viewId);
        mText.setText(textValue);
    }

    /**
     * 出国条目显示
     */
    private void setOutLandInfoVisibility(boolean isVisibility) {
        // The destination text is looked up in the inflated detail view, so every detail layout
        // that reaches here with the flag set must contain tv_check_tocountry.
        if (isVisibility) {
            mOutLandInfo.setVisibility(View.VISIBLE);
            findViewAndSetData(R.id.tv_check_tocountry, mHolidayBean.getDestination());
        }
    }
}
