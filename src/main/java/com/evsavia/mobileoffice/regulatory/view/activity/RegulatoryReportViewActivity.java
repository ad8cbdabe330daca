/*
 * Screen for picking an organisation, report kind and period, then requesting a regulatory report
 * in one of two modes: current period or history. The launch extras fix the starting kind.
 * initData derives the kind code, builds the year list and the four-entry kind list, then asks the
 * presenter for organisation data. Picker callbacks fill orgChooseId, roleChooseId and
 * roleChooseTime. The check button validates these fields in order, then sends the request as
 * "CUR_RPT" with the launch rptId or as "HIS_RPT" with a composed id. getReportInfo then opens the
 * result screen using the same mode choice.
 */
package com.evsavia.mobileoffice.regulatory.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.regulatory.beans.RegulatoryOrgBean;
import com.evsavia.mobileoffice.regulatory.beans.RegulatoryReportInfoBean;
import com.evsavia.mobileoffice.regulatory.beans.RegulatoryReportViewListBean;
import com.evsavia.mobileoffice.regulatory.presenter.RegulatoryReportViewPresenter;
import com.evsavia.mobileoffice.regulatory.view.iview.IRegulatoryReportView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Function: 监管报表查看
 */
public class RegulatoryReportViewActivity extends BasicActivity implements IRegulatoryReportView{
    private ImageButton mTitleLeftIBtn;
    private RegulatoryReportViewPresenter mPresenter;
    private TextView tv_report_name,tv_org_name,tv_report_kind,tv_report_time;
    private CheckBox cb_current,cb_history;
    private Button bt_check;
    /**
     * orgChooseId is set only by the organisation picker, and roleChooseId by initData or the kind
     * picker. roleChooseTime is set by the date picker. rptId is overwritten on every successful
     * check, so it holds the last composed history id.
     */
    private String orgId,roleId,roleName,roleChooseId,roleChooseTime,orgChooseId,rptId,rptDate;
    private RegulatoryReportViewListBean mRegulatoryReportViewListBean;
    /**
     * mYearList is built once in initData. mPeriodList is rebuilt on every date-field tap, and
     * null there means the picker shows years only.
     */
    private ArrayList<String> mYearList,mPeriodList;
    /**
     * These are the four kinds offered by the kind picker, with codes M, Q, H and Y; the list is
     * filled once in initData.
     */
    private List<RegulatoryOrgBean> mList = new ArrayList<>();
    /**
     * true selects current-period mode and false selects history mode. It decides whether the date
     * row is shown, whether a date is required, which rptId is sent and which label the result
     * screen gets.
     */
    private boolean isCurrentRpt = true;
    private LinearLayout ll_select_time;
    private View view_time;



    /**
     * Puts the four values as extras under their own names. initData reads orgId, roleId and
     * roleName, while rptId is read from the intent only when a current-period request is sent or
     * its result is shown.
     */
    public static void actionStart(Context context, String orgId, String roleId,String rptId,String roleName) {
        Intent intent = new Intent(context, RegulatoryReportViewActivity.class);
        intent.putExtra("orgId",orgId);
        intent.putExtra("roleId",roleId);
        intent.putExtra("rptId",rptId);
        intent.putExtra("roleName",roleName);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_regulatory_report_viewing;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        ((TextView)findView(R.id.title_center_tv)).setText("报表查看");
    }

    @Override
    protected void initViews() {
        tv_report_name = findView(R.id.tv_report_name);
        tv_org_name = findView(R.id.tv_org_name);
        tv_report_kind = findView(R.id.tv_report_kind);
        tv_report_time = findView(R.id.tv_report_time);
        cb_current = findView(R.id.cb_current);
        cb_history = findView(R.id.cb_history);
        bt_check = findView(R.id.bt_check);
        ll_select_time = findView(R.id.ll_select_time);
        view_time = findView(R.id.view_time);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RegulatoryReportViewActivity.this.finish();

            }
        });
        tv_org_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Organisation data arrives asynchronously through getOrgInfo. A tap before it
                // arrives sends the request again and shows a wait message instead of an empty
                // picker.
                if (mRegulatoryReportViewListBean == null) {
                    mPresenter.getOrgInfo(orgId);
                    ToastUtil.showToast(RegulatoryReportViewActivity.this,"获取机构数据中...");
                } else {
                    DateTimePickerDialog.showSelect(RegulatoryReportViewActivity.this, "请选择机构",
                            mRegulatoryReportViewListBean.getData().getOrgList(), null, null, new String[]{"", "", ""},
                            new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(String selectText, int onePosition, int twoPosition,
                                                            int threePosition) {
                                    try {
                                        // Both the displayed name and the id come from the same
                                        // picked position. Any exception, such as a bad index, is
                                        // swallowed and leaves the previous choice unchanged.
                                        tv_org_name.setText(mRegulatoryReportViewListBean.getData().getOrgList().get(onePosition).getOrgName());
                                        orgChooseId = mRegulatoryReportViewListBean.getData().getOrgList().get(onePosition).getOrgId();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                }
            }
        });
        tv_report_kind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The kind picker opens only when the current kind is one of the four listed. A
                // screen launched as 快报, 年度决算 or 四级报送 cannot switch kind here.
                if (roleName.equals("月报") || roleName.equals("季报") || roleName.equals("半年报") || roleName.equals("年报")) {
                    DateTimePickerDialog.showSelect(RegulatoryReportViewActivity.this, "请选择类型", mList, null, null,
                            new String[]{"", "", ""}, new int[]{0, 0, 0},
                            new DateTimePickerDialog.IOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(String selectText, int onePosition, int twoPosition,
                                                            int threePosition) {
                                    try {
                                        // roleName is reassigned, so the next date-field tap
                                        // builds periods for the newly picked kind.
                                        roleName = mList.get(onePosition).getRoleName();
                                        tv_report_kind.setText(mList.get(onePosition).getRoleName());
                                        if (roleName.equals("月报")) {
                                            roleChooseId = "M";
                                        } else if (roleName.equals("季报")) {
                                            roleChooseId = "Q";
                                        } else if (roleName.equals("半年报")) {
                                            roleChooseId = "H";
                                        } else if (roleName.equals("年报")) {
                                            roleChooseId = "Y";
                                        }
                                        // Clearing the shown date makes the check button demand a
                                        // new date in history mode. The empty-date test reads this
                                        // text, not roleChooseTime.
                                        tv_report_time.setText("");
                                    } catch (Exception e) {

                                    }
                                }
                            });
                }
            }
        });
        tv_report_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPeriodList = new ArrayList<>();
                mPeriodList.clear();
                // Period codes depend on roleName. Month-style kinds get two-digit codes, 季报 gets
                // quarter labels, and 半年报 and 年报/年度决算 set the list to null, so only a year is
                // picked. Any other roleName leaves the list empty but non-null.
                if (roleName.equals("月报")) {
                    mPeriodList.add("01");
                    mPeriodList.add("02");
                    mPeriodList.add("04");
                    mPeriodList.add("05");
                    mPeriodList.add("07");
                    mPeriodList.add("08");
                    mPeriodList.add("10");
                    mPeriodList.add("11");
                } else if (roleName.equals("快报") || roleName.equals("四级报送")) {
                    mPeriodList.add("01");
                    mPeriodList.add("02");
                    mPeriodList.add("03");
                    mPeriodList.add("04");
                    mPeriodList.add("05");
                    mPeriodList.add("06");
                    mPeriodList.add("07");
                    mPeriodList.add("08");
                    mPeriodList.add("09");
                    mPeriodList.add("10");
                    mPeriodList.add("11");
                } else if (roleName.equals("季报")) {
                    mPeriodList.add("第一季度");
                    mPeriodList.add("第三季度");
                } else if (roleName.equals("半年报")) {
                    mPeriodList = null;
                } else if (roleName.equals("年报") || roleName.equals("年度决算")) {
                    mPeriodList = null;
                }
                DateTimePickerDialog.showRegulatorySelect(RegulatoryReportViewActivity.this, "请选择日期", mYearList, mPeriodList,
                        null, new String[]{"", "", ""}, new int[]{0, 0, 0},
                        new DateTimePickerDialog.IOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(String selectText, int onePosition, int twoPosition,
                                                        int threePosition) {
                                try {
                                    // roleChooseTime is the chosen year followed by a two-digit
                                    // code. For example, year entry 3 with period "05" gives that
                                    // year plus "05". Quarter labels map to "01" and "03", 半年报
                                    // adds "01", and 年报/年度决算 add "00".
                                    if (mPeriodList != null) {
                                        tv_report_time.setText(mYearList.get(onePosition).toString() + mPeriodList.get(twoPosition).toString());
                                        if (mPeriodList.get(twoPosition).toString().equals("第一季度")) {
                                            roleChooseTime = mYearList.get(onePosition).toString() + "01";
                                        } else if (mPeriodList.get(twoPosition).toString().equals("第三季度")) {
                                            roleChooseTime = mYearList.get(onePosition).toString() + "03";
                                        } else {
                                            roleChooseTime = mYearList.get(onePosition).toString() + mPeriodList.get(twoPosition).toString();
                                        }
                                    } else {
                                        tv_report_time.setText(mYearList.get(onePosition).toString());
                                        if (roleName.equals("半年报")) {
                                            roleChooseTime = mYearList.get(onePosition).toString() + "01";
                                        } else if (roleName.equals("年报") || roleName.equals("年度决算")) {
                                            roleChooseTime = mYearList.get(onePosition).toString() + "00";
                                        }
                                    }

                                } catch (Exception e) {

                                }
                            }
                        });
            }
        });
        // The two boxes act as a radio pair. Checking one sets the other to the opposite state,
        // which fires the other listener, and that listener sets this box to the value it already
        // has. CompoundButton.setChecked ignores a call that does not change the state, so the
        // chain stops there.
        cb_current.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCurrentRpt = isChecked;
                cb_history.setChecked(!isCurrentRpt);
                // The kind field can be tapped only in history mode. Current mode keeps the kind
                // the screen was launched with.
                tv_report_kind.setClickable(!isCurrentRpt);
                setVisibility(isCurrentRpt);
            }
        });
        cb_history.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCurrentRpt = !isChecked;
                cb_current.setChecked(isCurrentRpt);
                tv_report_kind.setClickable(!isCurrentRpt);
                setVisibility(isCurrentRpt);
            }
        });
        bt_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: organisation, then kind code, then a date in history
                // mode only. Only the first missing item is reported.
                if (TextUtils.isEmpty(orgChooseId)){
                    ToastUtil.showToast(RegulatoryReportViewActivity.this,"请选择机构");
                }else if (TextUtils.isEmpty(roleChooseId)){
                    ToastUtil.showToast(RegulatoryReportViewActivity.this,"请选择期次类型");
                }else if (!isCurrentRpt && TextUtils.isEmpty(tv_report_time.getText().toString())){
                    ToastUtil.showToast(RegulatoryReportViewActivity.this,"请选择日期");
                }else {
                    // The history id is the kind code followed by roleChooseTime, for example "Q"
                    // plus the year plus "03" for 第三季度. Current mode ignores this value and sends
                    // the rptId extra from launch.
                    rptId = roleChooseId + roleChooseTime;
                    mPresenter.getReportInfo(orgChooseId,roleId,isCurrentRpt? getIntent().getStringExtra("rptId") : rptId,isCurrentRpt?"CUR_RPT":"HIS_RPT");
                }
            }
        });
    }
    @Override
    protected void initData() {
        orgId = getIntent().getStringExtra("orgId");
        roleId = getIntent().getStringExtra("roleId");
        roleName = getIntent().getStringExtra("roleName");
        // Maps the launch kind to its code and icon. 月报 and 四级报送 both use "M", 快报 uses "F" and
        // 年度决算 uses "A". A kind not listed here leaves roleChooseId null until the kind picker
        // sets it.
        if(roleName.equals("月报")){
            roleChooseId = "M";
            Drawable drawable= getResources().getDrawable(R.drawable.icon_regulatory_m);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set to its intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_report_name.setCompoundDrawables(drawable,null,null,null);
        }else if(roleName.equals("快报")){
            roleChooseId = "F";
            Drawable drawable= getResources().getDrawable(R.drawable.icon_regulatory_report_kb);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_report_name.setCompoundDrawables(drawable,null,null,null);
        } else if(roleName.equals("年度决算")){
            roleChooseId = "A";
            Drawable drawable= getResources().getDrawable(R.drawable.icon_regulatory_year);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_report_name.setCompoundDrawables(drawable,null,null,null);
        } else if(roleName.equals("四级报送")){
            roleChooseId = "M";
            Drawable drawable= getResources().getDrawable(R.drawable.icon_regulatory_four);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_report_name.setCompoundDrawables(drawable,null,null,null);
        }
        mYearList = new ArrayList<>();
        mPeriodList = new ArrayList<>();
        Calendar date = Calendar.getInstance();
        int mYear = date.get(Calendar.YEAR);
        // Years run from the current one down to 2008 inclusive, newest first, giving mYear − 2007
        // entries. Picker position 0 is therefore the current year.
        for (int i = mYear; i > 2007; i--) {
            mYearList.add(String.valueOf(i));
        }
        // Applies the default current-period mode to the checkbox and to the date row before the
        // user touches anything.
        cb_current.setChecked(isCurrentRpt);
        setVisibility(isCurrentRpt);
        tv_report_kind.setText(roleName);
        tv_report_name.setText("查看【"+roleName+"】报表");
        RegulatoryOrgBean regulatoryOrgBean = new RegulatoryOrgBean();
        regulatoryOrgBean.setRoleId("M");
        regulatoryOrgBean.setRoleName("月报");
        mList.add(regulatoryOrgBean);
        regulatoryOrgBean = new RegulatoryOrgBean();
        regulatoryOrgBean.setRoleId("Q");
        regulatoryOrgBean.setRoleName("季报");
        mList.add(regulatoryOrgBean);
        regulatoryOrgBean = new RegulatoryOrgBean();
        regulatoryOrgBean.setRoleId("H");
        regulatoryOrgBean.setRoleName("半年报");
        mList.add(regulatoryOrgBean);
        regulatoryOrgBean = new RegulatoryOrgBean();
        regulatoryOrgBean.setRoleId("Y");
        regulatoryOrgBean.setRoleName("年报");
        mList.add(regulatoryOrgBean);
        mPresenter = new RegulatoryReportViewPresenter(this);
        // This call must come after mPresenter is created. Its result reaches getOrgInfo, which
        // enables the organisation picker.
        mPresenter.getOrgInfo(orgId);
    }

    @Override
    public void getOrgInfo(RegulatoryReportViewListBean regulatoryReportViewListBean) {
        // Stores the bean passed in. The organisation picker reads its org list, and while the
        // field is null a tap on the organisation field re-requests instead of opening the picker.
        mRegulatoryReportViewListBean = regulatoryReportViewListBean;
    }

    @Override
    public void getReportInfo(RegulatoryReportInfoBean regulatoryReportInfoBean) {
        // Uses the same isCurrentRpt test as the request, so the mode label and the rptId passed
        // on match what was sent.
        RegulatoryReportInfoActivity.actionStart(this,regulatoryReportInfoBean,isCurrentRpt? "当前期次" : "历史期次",isCurrentRpt? getIntent().getStringExtra("rptId") : rptId);
    }

    @Override
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this,msg);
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
        // Closes the progress dialog before the error toast so the dialog does not stay on screen
        // after a failure.
        dismissLoading();
        ToastUtil.showToast(this,errmsg);
    }

    @Override
    public void loadSuccess(Object data) {
        ToastUtil.showToast(this,data.toString());
    }

    /**
     * The date row and its divider are shown only in history mode, since current-period requests
     * need no date.
     */
    private void setVisibility(boolean isCurrentRpt) {
        if (isCurrentRpt) {
            ll_select_time.setVisibility(View.GONE);
            view_time.setVisibility(View.GONE);
        } else {
            ll_select_time.setVisibility(View.VISIBLE);
            view_time.setVisibility(View.VISIBLE);
        }
    }
}
