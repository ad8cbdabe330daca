/*
 * Drives one screen for acting on a work order at its current workflow step, and the step's status
 * name, read from the launching Intent, decides nearly everything it does. initViews shows or
 * hides the title, charge, trouble, order and reason rows for that status. initData puts objId and
 * objType into the shared multipart map and asks BusinessManagementPresenter for the one picker
 * list the status needs; the list comes back through a view callback and is kept in a field.
 * Pickers on the charge and reason rows copy the chosen entry's text onto the row and its value
 * into fields such as dealGroupId, dealOperator, f20, ext2 and mRootCause. On submit,
 * judgeCommitWorkDatas checks the visible fields, then commitWorkDatas builds the params map with
 * dealCommitMapData and sends it through a presenter call chosen by status and flow code; on
 * success an EventBus event is posted and the screen closes.
 */
package com.evsavia.mobileoffice.itsm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.event.WorkSheetMessageEvent;
import com.evsavia.mobileoffice.global.network.serviceapi.BaseApiLoadDatas;
import com.evsavia.mobileoffice.itsm.beans.ItsmRejectTypeBean;
import com.evsavia.mobileoffice.itsm.beans.ItsmSelectGroupEngineerBean;
import com.evsavia.mobileoffice.itsm.beans.ItsmSelectGroupImplBean;
import com.evsavia.mobileoffice.itsm.beans.ItsmSelectNowStepBean;
import com.evsavia.mobileoffice.itsm.beans.RootCauseBean;
import com.evsavia.mobileoffice.itsm.beans.YeguanHelpDeskBean;
import com.evsavia.mobileoffice.itsm.presenter.BusinessManagementPresenter;
import com.evsavia.mobileoffice.itsm.view.iview.IBusinessManagermentView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.MultipartBodyCreat;
import com.evsavia.mobileoffice.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：按工单当前步骤展示并提交处理信息
 */
public class BusinessManagementActivity extends WorkBaseActivity implements IBusinessManagermentView {
    /**
     * Rows whose visibility judgeCommitWorkDatas reads to decide which checks apply. initViews
     * sets them per status, so a status with no case in that switch keeps whatever visibility the
     * layout gives them.
     */
    private LinearLayout llTitleManger;
    private LinearLayout llChargeManger;
    private LinearLayout llReasonManger;
    /**
     * Shows the text of the entry picked from whichever list the status uses. That text also goes
     * into the 将工单分派给-> log values and is what the 请选择 check tests, so anything written here
     * reaches both validation and the server.
     */
    private TextView tvChargeManagerValue;
    /**
     * Shows the picked root cause. The check on this row also needs mRootCause, so the text alone
     * does not pass validation.
     */
    private TextView tvReasonManagerValue;
    private EditText etSuggestValue;
    /**
     * An editable title field despite the TextView-style name. It is prefilled from the titleValue
     * extra for 处理 on INCIDENT and sent as params.incSolutiontitle.
     */
    private EditText tvTitleValue;
    /**
     * Only actionStartOprationsHandle puts this extra, so it is null when the screen was started
     * through the other two starters.
     */
    private String titleValue;
    private String instanseId;
    private String id;
    /**
     * Compared with INCIDENT and SERVICE_INFO in every switch; any other value skips all
     * flow-specific branches, which leaves objType unset and the params map holding only
     * params.sheet for the split cases.
     */
    private String flowcode;
    private String mUserId;
    /**
     * Group id taken from the launching Intent; only actionStartGroupEngineer puts it. 分派工单 loads
     * engineers for it, and SERVICE_INFO 分派 sends it as beforeDealGroup.
     */
    private String mdealGroupId;
    /**
     * Group id picked in the team list by setItsmSelectGroupImplBeanDatas; it stays null until the
     * user picks.
     */
    private String dealGroupId;
    /**
     * Raw list holding the two labels 是 and 否, filled in initClickListener; setDatas turns their
     * positions into ext2 values.
     */
    private ArrayList mYesNoList;
    /**
     * 表单页数据
     */
    private String mSheet;
    private TextView tvCommit;
    /**
     * Replaced by a fresh HashMap on every dealCommitMapData call, so keys from an earlier build
     * never carry into a later submission.
     */
    private Map<String, String> mMapTemporarySave;
    private BusinessManagementPresenter mPresenter;
    /**
     * Picker lists delivered by the presenter callbacks. Each one stays null until its callback
     * runs, and initData requests only the list that the current status needs.
     */
    private List<ItsmSelectGroupImplBean> mItsmSelectGroupImplBean;
    private List<YeguanHelpDeskBean> mYeguanHelpDeskBean;
    private List<ItsmSelectGroupEngineerBean> mItsmSelectGroupEngineerBean;
    private List<ItsmRejectTypeBean> mItsmRejectTypeBean;
    /**
     * Display text of the chosen business-management desk, used to build the 将工单分派给-> log for
     * 转业管部门.
     */
    private String mYeguanHelpDesk;
    /**
     * Set to 1 or 0 by the yes/no picker and sent as params.ext2 for 处理 on INCIDENT; null if the
     * user never picks.
     */
    private String ext2;
    /**
     * Value of the chosen desk, sent as params.f20 for 转业管部门.
     */
    private String f20;
    /**
     * Written by both the engineer picker and the reject-type picker. The status decides which of
     * the two runs, so for 分派工单 it holds an engineer value (params.dealOperator) and for 反馈提交人 a
     * reject-type value (params.f12).
     */
    private String dealOperator;
    private List<RootCauseBean> mRootCauseBean;
    /**
     * Value of the picked root cause; the reason check in judgeCommitWorkDatas requires it to be
     * non-empty.
     */
    private String mRootCause;
    /**
     * Current workflow step from the Intent. Its status name selects the branch in every switch
     * here, and its ids, names and smsTip fill most params.
     */
    private ItsmSelectNowStepBean.StepsBean mStepBean;

    /**
     * Starts the screen with the common extras. titleValue and dealGroupId are not put, so
     * getTitleText reads them back as null.
     */
    public static void actionStart(Context mContext, String instanseId, ItsmSelectNowStepBean.StepsBean mBean, String id, String flowcode, String mUserId, String sheet) {
        Intent mIntent = new Intent(mContext, BusinessManagementActivity.class);
        mIntent.putExtra("instanseId", instanseId);
        mIntent.putExtra("mStepBean", mBean);
        mIntent.putExtra("id", id);
        mIntent.putExtra("flowcode", flowcode);
        mIntent.putExtra("mUserId", mUserId);
        mIntent.putExtra("mSheet", sheet);
        mContext.startActivity(mIntent);
    }

    /**
     * Same extras as actionStart plus dealGroupId, which becomes mdealGroupId. The step is read
     * back through getSerializableExtra and cast, so the bean passed here must survive that path.
     */
    public static void actionStartGroupEngineer(Context mContext, String instanseId, ItsmSelectNowStepBean.StepsBean mBean, String id, String flowcode, String mUserId, String dealGroupId, String sheet) {
        Intent mIntent = new Intent(mContext, BusinessManagementActivity.class);
        mIntent.putExtra("instanseId", instanseId);
        mIntent.putExtra("mStepBean", mBean);
        mIntent.putExtra("id", id);
        mIntent.putExtra("flowcode", flowcode);
        mIntent.putExtra("mUserId", mUserId);
        mIntent.putExtra("dealGroupId", dealGroupId);
        mIntent.putExtra("mSheet", sheet);
        mContext.startActivity(mIntent);
    }

    /**
     * Same extras as actionStart plus titleValue, which initViews writes into the title field only
     * when the step is 处理 on INCIDENT.
     */
    public static void actionStartOprationsHandle(Context mContext, String instanseId, ItsmSelectNowStepBean.StepsBean mBean, String id, String flowcode, String mUserId, String titleValue, String sheet) {
        Intent mIntent = new Intent(mContext, BusinessManagementActivity.class);
        mIntent.putExtra("instanseId", instanseId);
        mIntent.putExtra("mStepBean", mBean);
        mIntent.putExtra("id", id);
        mIntent.putExtra("flowcode", flowcode);
        mIntent.putExtra("mUserId", mUserId);
        mIntent.putExtra("titleValue", titleValue);
        mIntent.putExtra("mSheet", sheet);
        mContext.startActivity(mIntent);
    }

    /**
     * Besides returning the status name as the screen title, this is where every Intent extra is
     * copied into fields. initViews, initData and both click listeners dereference mStepBean,
     * which is assigned only here, so this must run before them, and the mStepBean extra is
     * required because the return statement dereferences it.
     */
    @Override
    public String getTitleText() {
        mStepBean = (ItsmSelectNowStepBean.StepsBean) getIntent().getSerializableExtra("mStepBean");
        instanseId = getIntent().getStringExtra("instanseId");
        id = getIntent().getStringExtra("id");
        flowcode = getIntent().getStringExtra("flowcode");
        mUserId = getIntent().getStringExtra("mUserId");
        mdealGroupId = getIntent().getStringExtra("dealGroupId");
        titleValue = getIntent().getStringExtra("titleValue");
        mSheet = getIntent().getStringExtra("mSheet");
        AppSetting.getInstance().getUserbean().getUsercode();
        return mStepBean.getStatusName();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_business_management;
    }

    /**
     * Binds the views, then sets each row and its divider line for the status name. Each case sets
     * all ten views itself, even when two statuses end up with the same result, so editing one
     * case does not change another. 关闭, 驳回处理 and any status with no case leave the layout's own
     * visibility.
     */
    @Override
    protected void initViews() {
        super.initViews();
        // initData calls mPresenter, so the presenter must already exist at that point.
        mPresenter = new BusinessManagementPresenter(this);
        TextView tvChargeManager = findViewById(R.id.tv_charge_manger);
        tvChargeManagerValue = findViewById(R.id.tv_charge_manger_value);
        tvReasonManagerValue = findViewById(R.id.tv_reason_manger_value);
        TextView tvTitleSuggestManager = findViewById(R.id.tv_title_suggest_managerment);
        TextView tvTitleUpload = findViewById(R.id.tv_title_upload);
        etSuggestValue = findViewById(R.id.et_suggest_business_managerment);
        tvTitleValue = findViewById(R.id.ed_title_manger_value);
        EditText edTroubleValue = findViewById(R.id.ed_trouble_manger_value);
        EditText edOrderValue = findViewById(R.id.ed_order_manger_value);
        View viewLineTitle = findViewById(R.id.view_line_below_title_manger);
        View viewLineCharge = findViewById(R.id.view_line_below_charge_manger);
        View viewLineTrouble = findViewById(R.id.view_line_below_trouble_manger);
        View viewLineOrder = findViewById(R.id.view_line_below_order_manger);
        View viewLineReason = findViewById(R.id.view_line_below_reason_manger);
        View viewLineUpload = findViewById(R.id.view_line_upload);
        llTitleManger = findViewById(R.id.ll_title_manger);
        llChargeManger = findViewById(R.id.ll_charge_manger);
        LinearLayout llTroubleManger = findViewById(R.id.ll_trouble_manger);
        LinearLayout llOrderManger = findViewById(R.id.ll_order_manger);
        llReasonManger = findViewById(R.id.ll_reason_manger);
        // Example: for 转二线询问 only the charge row and its line are shown, labelled 二线团队.
        // judgeCommitWorkDatas will then require a team pick but will not check title or reason.
        switch (mStepBean.getStatusName()) {
            case "关闭":
            case "驳回处理":
                break;
            case "处理":
                // 处理 on INCIDENT is the only case that shows the title, trouble, order and reason
                // rows. It relabels the charge row as the yes/no question and sets the opinion
                // hint to 请输入解决方案, and that hint is what later switches judgeCommitWorkDatas to
                // the solution check.
                if ("INCIDENT".equals(flowcode)) {
                    llTitleManger.setVisibility(View.VISIBLE);
                    llChargeManger.setVisibility(View.VISIBLE);
                    llTroubleManger.setVisibility(View.VISIBLE);
                    llOrderManger.setVisibility(View.VISIBLE);
                    llReasonManger.setVisibility(View.VISIBLE);
                    viewLineTitle.setVisibility(View.VISIBLE);
                    viewLineCharge.setVisibility(View.VISIBLE);
                    viewLineTrouble.setVisibility(View.VISIBLE);
                    viewLineOrder.setVisibility(View.VISIBLE);
                    viewLineReason.setVisibility(View.VISIBLE);
                    tvChargeManager.setText("是否关联问题单");
                    tvTitleSuggestManager.setText("解决方案");
                    etSuggestValue.setHint("请输入解决方案");
                    tvTitleValue.setText(titleValue);
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    llTitleManger.setVisibility(View.GONE);
                    llChargeManger.setVisibility(View.GONE);
                    llTroubleManger.setVisibility(View.GONE);
                    llOrderManger.setVisibility(View.GONE);
                    llReasonManger.setVisibility(View.GONE);
                    viewLineTitle.setVisibility(View.GONE);
                    viewLineCharge.setVisibility(View.GONE);
                    viewLineTrouble.setVisibility(View.GONE);
                    viewLineOrder.setVisibility(View.GONE);
                    viewLineReason.setVisibility(View.GONE);
                }
                break;
            // 部门 shows the charge row but keeps the layout's label. The charge click listener has
            // no 部门 case, so tapping the row opens nothing.
            case "部门":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.VISIBLE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.VISIBLE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                break;
            case "转二线询问":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.VISIBLE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.VISIBLE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                tvChargeManager.setText("二线团队");
                break;
            case "提交处长审阅":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.GONE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.GONE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                break;
            case "分派工单":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.VISIBLE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.VISIBLE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                tvChargeManager.setText("处理人");
                break;
            case "转派":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.VISIBLE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.VISIBLE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                tvChargeManager.setText("受理团队");
                // 转派 and 回一线运维 are the only cases that remove the compound drawables from the
                // opinion heading.
                tvTitleSuggestManager.setCompoundDrawables(null, null, null, null);
                break;
            case "申请重派":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.GONE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.GONE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                break;
            case "取回":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.GONE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.GONE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                // 取回 alone also hides the upload heading, its line and mRv, so no attachment can
                // be added for it.
                tvTitleUpload.setVisibility(View.GONE);
                viewLineUpload.setVisibility(View.GONE);
                mRv.setVisibility(View.GONE);
                break;
            case "转部门总审批":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.VISIBLE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.VISIBLE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                tvChargeManager.setText("部门总");
                break;
            case "回一线运维":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.GONE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.GONE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                tvTitleSuggestManager.setCompoundDrawables(null, null, null, null);
                // With the hint set to empty, the suffix test in judgeCommitWorkDatas still
                // matches 请填写意见, because every string ends with the empty string. The opinion
                // therefore stays required for 回一线运维.
                etSuggestValue.setHint("");
                break;
            case "分派":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.VISIBLE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.VISIBLE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                tvChargeManager.setText("受理团队");
                break;
            case "转其他业务部门":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.VISIBLE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.VISIBLE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                tvChargeManager.setText("业务部门");
                break;
            case "转业管":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.GONE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.GONE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                break;
            case "转业管部门":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.VISIBLE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.VISIBLE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                tvChargeManager.setText("业管部门");
                break;
            case "回总公司IT":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.GONE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.GONE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                break;
            case "终止流程":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.GONE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.GONE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                break;
            case "回分公司IT":
                llTitleManger.setVisibility(View.GONE);
                llChargeManger.setVisibility(View.GONE);
                llTroubleManger.setVisibility(View.GONE);
                llOrderManger.setVisibility(View.GONE);
                llReasonManger.setVisibility(View.GONE);
                viewLineTitle.setVisibility(View.GONE);
                viewLineCharge.setVisibility(View.GONE);
                viewLineTrouble.setVisibility(View.GONE);
                viewLineOrder.setVisibility(View.GONE);
                viewLineReason.setVisibility(View.GONE);
                break;
            case "反馈提交人":
                // 反馈提交人 on INCIDENT reuses the charge row as 驳回类型; the picker fills it from the
                // reject-type list and stores the value in dealOperator.
                if ("INCIDENT".equals(flowcode)) {
                    llTitleManger.setVisibility(View.GONE);
                    llChargeManger.setVisibility(View.VISIBLE);
                    llTroubleManger.setVisibility(View.GONE);
                    llOrderManger.setVisibility(View.GONE);
                    llReasonManger.setVisibility(View.GONE);
                    viewLineTitle.setVisibility(View.GONE);
                    viewLineCharge.setVisibility(View.VISIBLE);
                    viewLineTrouble.setVisibility(View.GONE);
                    viewLineOrder.setVisibility(View.GONE);
                    viewLineReason.setVisibility(View.GONE);
                    tvChargeManager.setText("驳回类型");
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    llTitleManger.setVisibility(View.GONE);
                    llChargeManger.setVisibility(View.GONE);
                    llTroubleManger.setVisibility(View.GONE);
                    llOrderManger.setVisibility(View.GONE);
                    llReasonManger.setVisibility(View.GONE);
                    viewLineTitle.setVisibility(View.GONE);
                    viewLineCharge.setVisibility(View.GONE);
                    viewLineTrouble.setVisibility(View.GONE);
                    viewLineOrder.setVisibility(View.GONE);
                    viewLineReason.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Fills the yes/no list and wires two click listeners. Every picker is
     * DateTimePickerDialog.showSelect with one level of options, three empty labels and start
     * positions 0, and only the first-level position is passed on to a setter.
     */
    @Override
    protected void initClickListener() {
        super.initClickListener();
        mYesNoList = new ArrayList();
        mYesNoList.add("是");
        mYesNoList.add("否");
        tvReasonManagerValue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If root causes have not arrived yet, the tap does nothing and shows no message.
                if (mRootCauseBean != null) {
                    DateTimePickerDialog.showSelect(BusinessManagementActivity.this, "", mRootCauseBean, null, null,
                            new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(String option1, int oneLevelPosition, int twoLevelPosition, int threeLevelPosition) {
                                    setRootCauseBean(oneLevelPosition);
                                }
                            });
                }
            }
        });

        tvChargeManagerValue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Picker and setter depend on the status. 处理 uses the yes/no list and sets ext2.
                // 转二线询问, 分派 and 转派 use the team list and set dealGroupId. 分派工单 uses engineers and
                // sets dealOperator. 转业管部门 uses desks and sets f20. 反馈提交人 uses reject types and
                // sets dealOperator.
                switch (mStepBean.getStatusName()) {
                    case "处理":
                        DateTimePickerDialog.showSelect(BusinessManagementActivity.this, "", mYesNoList, null, null,
                                new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(String option1, int oneLevelPosition, int twoLevelPosition, int threeLevelPosition) {
                                        setDatas(oneLevelPosition);
                                    }
                                });
                        break;
                    case "转二线询问":
                        // Only the three team cases check the list and stop with a toast while it
                        // is null. 分派工单, 转业管部门 and 反馈提交人 hand their field to the dialog as it is.
                        if (mItsmSelectGroupImplBean == null) {
                            ToastUtil.showToast(BusinessManagementActivity.this, "数据获取失败，请稍后再试！");
                            return;
                        }
                        DateTimePickerDialog.showSelect(BusinessManagementActivity.this, "", mItsmSelectGroupImplBean, null, null,
                                new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(String option1, int oneLevelPosition, int twoLevelPosition, int threeLevelPosition) {
                                        setItsmSelectGroupImplBeanDatas(oneLevelPosition);
                                    }
                                });
                        break;
                    case "分派工单":
                        DateTimePickerDialog.showSelect(BusinessManagementActivity.this, "", mItsmSelectGroupEngineerBean, null, null,
                                new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(String option1, int oneLevelPosition, int twoLevelPosition, int threeLevelPosition) {
                                        setItsmSelectGroupEngineerBean(oneLevelPosition);
                                    }
                                });
                        break;
                    // 取回, 转部门总审批, 转其他业务部门, 回总公司IT and 终止流程 only show 此功能暂不开放. 回一线运维 and 转业管 do
                    // nothing, and statuses with no case are ignored.
                    case "取回":
                        ToastUtil.showToast(BusinessManagementActivity.this, "此功能暂不开放");
                        break;
                    case "转部门总审批":
                        ToastUtil.showToast(BusinessManagementActivity.this, "此功能暂不开放");
                        break;
                    case "回一线运维":
                        break;
                    case "转其他业务部门":
                        ToastUtil.showToast(BusinessManagementActivity.this, "此功能暂不开放");
                        break;
                    case "转业管":
                        break;
                    case "回总公司IT":
                        ToastUtil.showToast(BusinessManagementActivity.this, "此功能暂不开放");
                        break;
                    case "终止流程":
                        ToastUtil.showToast(BusinessManagementActivity.this, "此功能暂不开放");
                        break;
                    case "转业管部门":
                        DateTimePickerDialog.showSelect(BusinessManagementActivity.this, "", mYeguanHelpDeskBean, null, null,
                                new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(String option1, int oneLevelPosition, int twoLevelPosition, int threeLevelPosition) {
                                        setYeguanHelpDeskBeanDatas(oneLevelPosition);
                                    }
                                });
                        break;
                    case "分派":
                        if (mItsmSelectGroupImplBean == null) {
                            ToastUtil.showToast(BusinessManagementActivity.this, "数据获取失败，请稍后再试！");
                            return;
                        }
                        DateTimePickerDialog.showSelect(BusinessManagementActivity.this, "", mItsmSelectGroupImplBean, null, null,
                                new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(String option1, int oneLevelPosition, int twoLevelPosition, int threeLevelPosition) {
                                        setItsmSelectGroupImplBeanDatas(oneLevelPosition);
                                    }
                                });
                        break;
                    case "转派":
                        if (mItsmSelectGroupImplBean == null) {
                            ToastUtil.showToast(BusinessManagementActivity.this, "数据获取失败，请稍后再试！");
                            return;
                        }
                        DateTimePickerDialog.showSelect(BusinessManagementActivity.this, "", mItsmSelectGroupImplBean, null, null,
                                new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(String option1, int oneLevelPosition, int twoLevelPosition, int threeLevelPosition) {
                                        setItsmSelectGroupImplBeanDatas(oneLevelPosition);
                                    }
                                });
                        break;
                    case "反馈提交人":
                        DateTimePickerDialog.showSelect(BusinessManagementActivity.this, "", mItsmRejectTypeBean, null, null,
                                new String[]{"", "", ""}, new int[]{0, 0, 0}, new DateTimePickerDialog.IOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(String option1, int oneLevelPosition, int twoLevelPosition, int threeLevelPosition) {
                                        setItsmRejectTypeBean(oneLevelPosition);
                                    }
                                });
                        break;
                }
            }
        });
    }

    /**
     * After the base setup, puts objId from the Intent id into partmap. Then, per status, it sets
     * objType and requests the picker list that the charge or reason row will use.
     */
    @Override
    protected void initData() {
        super.initData();
        partmap.put("objId", MultipartBodyCreat.convertToRequestBody(id));
        // objType by case: 2000 for 处理, 提交处长审阅, 重派, 转业管, 回分公司IT and SERVICE_INFO 分派工单. 2002 for
        // INCIDENT 转二线询问, 分派工单, 转派, 转业管部门 and 分派. 2003 for SERVICE_INFO 转派, 转业管部门 and 分派. Cases
        // without a put, such as 反馈提交人 and SERVICE_INFO 转二线询问, leave objType unset.
        switch (mStepBean.getStatusName()) {
            case "关闭":
            case "驳回处理":
                break;
            case "处理":
                if ("INCIDENT".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2000"));
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2000"));
                }
                // Root causes are requested for both flow codes, although only INCIDENT shows the
                // reason row; the list arrives in getItsmReason.
                mPresenter.getItsmRootCause(false);
                break;
            case "转二线询问":
                if ("INCIDENT".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2002"));
                }
                // Second-line teams are loaded under ITSM_HPD_TWOLINE. 转派, 分派 and 转业管部门 use
                // ITSM_HPD_ONELINE, and each call also passes the user id from the Intent and the
                // logged-in username.
                mPresenter.getItsmSelectGroupImpl("ITSM_HPD_TWOLINE", mUserId, AppSetting.getInstance().getUsername(), true);
                break;
            case "提交处长审阅":
                partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2000"));
                break;
            case "重派":
                if ("INCIDENT".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2000"));
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2000"));
                }
                break;
            case "分派工单":
                if ("INCIDENT".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2002"));
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2000"));
                }
                // Engineers are loaded for the group id from the Intent, so only a screen started
                // through actionStartGroupEngineer passes a non-null id here.
                mPresenter.getItsmSelectGroupEngineer(mdealGroupId, false);
                break;
            case "转派":
                if ("INCIDENT".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2002"));
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2003"));
                }
                mPresenter.getItsmSelectGroupImpl("ITSM_HPD_ONELINE", mUserId, AppSetting.getInstance().getUsername(), true);
                break;
            // Statuses the charge listener also blocks show 此功能暂不开放 once on open, and they set no
            // objType and request no list.
            case "取回":
                ToastUtil.showToast(BusinessManagementActivity.this, "此功能暂不开放");
                break;
            case "转部门总审批":
                ToastUtil.showToast(BusinessManagementActivity.this, "此功能暂不开放");
                break;
            case "回一线运维":
                break;
            case "转其他业务部门":
                ToastUtil.showToast(BusinessManagementActivity.this, "此功能暂不开放");
                break;
            case "转业管":
                if ("INCIDENT".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2000"));
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2000"));
                }
                break;
            case "回总公司IT":
                ToastUtil.showToast(BusinessManagementActivity.this, "此功能暂不开放");
                break;
            case "终止流程":
                ToastUtil.showToast(BusinessManagementActivity.this, "此功能暂不开放");
                break;
            case "转业管部门":
                if ("INCIDENT".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2002"));
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2003"));
                }
                // Desks are loaded through getYeguanHelpDesk with the same ONELINE code and user
                // values as the team list, but with false as the last argument, where the team
                // calls pass true.
                mPresenter.getYeguanHelpDesk("ITSM_HPD_ONELINE", mUserId, AppSetting.getInstance().getUsername(), false);
                break;
            case "分派":
                if ("INCIDENT".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2002"));
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2003"));
                }
                mPresenter.getItsmSelectGroupImpl("ITSM_HPD_ONELINE", mUserId, AppSetting.getInstance().getUsername(), true);
                break;
            case "回分公司IT":
                if ("INCIDENT".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2000"));
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    partmap.put("objType", MultipartBodyCreat.convertToRequestBody("2000"));
                }
                break;
            case "反馈提交人":
                // Only reject types are loaded for 反馈提交人; no objType is put for either flow code.
                mPresenter.getItsmRejectType(false);
                break;
        }
    }

    /**
     * 描述：提交前校验必填项
     * <p>
     */
    @Override
    protected void judgeCommitWorkDatas() {
        // Each failed check shows a toast and returns before super.judgeCommitWorkDatas, so the
        // base submit never starts. Rows are tested only while visible, which ties these checks to
        // the visibility chosen in initViews.
        if (llTitleManger.getVisibility() == View.VISIBLE) {
            // "".endsWith(s) is true only when s is empty, so an empty title is rejected and a
            // title made only of spaces passes.
            if ("".endsWith(tvTitleValue.getText().toString())) {
                ToastUtil.showToast(BusinessManagementActivity.this, "请输入标题");
                return;
            }
        }
        if (llChargeManger.getVisibility() == View.VISIBLE) {
            // The test asks whether the shown text is a suffix of 请选择. The unchanged 请选择 label,
            // 选择, 择 or empty text all count as no choice, and a picked entry whose text is not
            // such a suffix passes.
            if ("请选择".endsWith(tvChargeManagerValue.getText().toString())) {
                ToastUtil.showToast(BusinessManagementActivity.this, "请选择");
                return;
            }
        }
        if (llReasonManger.getVisibility() == View.VISIBLE) {
            // Either an unchanged label or a missing mRootCause blocks submission. mRootCause is
            // assigned only by setRootCauseBean, so text placed on the row some other way is not
            // enough.
            if ("请选择".endsWith(tvReasonManagerValue.getText().toString()) || TextUtils.isEmpty(mRootCause)) {
                ToastUtil.showToast(BusinessManagementActivity.this, "请选择原因");
                return;
            }
        }
        if (etSuggestValue.getVisibility() == View.VISIBLE) {
            // The hint decides which check runs, not the status. A hint that is a suffix of 请填写意见,
            // including the empty hint 回一线运维 sets, requires opinion text. 请输入解决方案 (处理 on INCIDENT)
            // requires a solution, and any other hint skips the check. Text is compared untrimmed,
            // so spaces pass here but are trimmed away in the params.
            if ("请填写意见".endsWith(etSuggestValue.getHint().toString())) { //不填写提交的判断
                if ("".equals(etSuggestValue.getText().toString())) {
                    ToastUtil.showToast(BusinessManagementActivity.this, "请填写意见");
                    return;
                }
            } else if ("请输入解决方案".endsWith(etSuggestValue.getHint().toString())) {
                if ("".equals(etSuggestValue.getText().toString())) {
                    ToastUtil.showToast(BusinessManagementActivity.this, "请输入解决方案");
                    return;
                }
            }
        }
        super.judgeCommitWorkDatas();
    }

    /**
     * 描述：上传数据
     * <p>
     */
    @Override
    protected void commitWorkDatas(String ids) {
        // The base step runs first with the attachment id string. Then the params map is rebuilt
        // from the current form, so changes made after an earlier try are picked up, and exactly
        // one presenter call is chosen.
        super.commitWorkDatas(ids);
        Map<String, String> dealMapDatas = dealCommitMapData(mMapTemporarySave, ids.toString());
        // Every call passes TextUtils.isEmpty(ids): true when there are no attachment ids, for
        // example "", and false for a value such as "12,15". 关闭, 驳回处理, 回总公司IT, 终止流程, 取回 and
        // statuses with no case send nothing, and so does any flow code outside the two known ones
        // in the split cases.
        switch (mStepBean.getStatusName()) {
            case "关闭":
            case "驳回处理":
                break;
            case "提交处长审阅":
                // 提交处长审阅 always uses the service-order feedback call, whatever the flow code; its
                // map carries buttonType 7.
                mPresenter.getItemServiceOrderFeedBackButton(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                break;
            case "反馈提交人":
                if ("INCIDENT".equals(flowcode)) {
                    mPresenter.getItemEventOperationImpl(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mPresenter.getItemServiceOrderFeedBackButton(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                }
                break;
            // 受理 has no case in dealCommitMapData, so the map sent for it holds only params.sheet.
            case "受理":
                if ("INCIDENT".equals(flowcode)) {
                    mPresenter.getItemOprationsAcceptance(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mPresenter.getItemServiceOrderOneThreadAcceptButton(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                }
                break;
            case "回一线运维":
                if ("INCIDENT".equals(flowcode)) {
                    mPresenter.getItemEventOperationImpl(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mPresenter.getItemServiceOrderFeedBackButton(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                }
                break;
            case "转业管":
                if ("INCIDENT".equals(flowcode)) {
                    mPresenter.getItemOprationsToBm(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mPresenter.getItemServiceOrderFeedBackButton(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                }
                break;
            case "转业管部门":
                if ("INCIDENT".equals(flowcode)) {
                    mPresenter.getItemEventOperationImpl(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mPresenter.getItemServiceToBm(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                }
                break;
            case "分派":
                if ("INCIDENT".equals(flowcode)) {
                    mPresenter.getItemEventOperationImpl(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mPresenter.getItemServiceAssignment(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                }
                break;
            case "转二线询问":
                if ("INCIDENT".equals(flowcode)) {
                    mPresenter.getItemoprationsToSecondLineInquiry(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mPresenter.getItemServiceOrderOneThreadButton(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                }
                break;
            // Example: 转派 on SERVICE_INFO with a team of value 7 picked. dealGroupId becomes "7",
            // the map gets dealGroupId and beforeDealGroup "7" and processLog 将工单分派给-> plus the
            // team text, and getItemOprationsTransfer sends it.
            case "转派":
                if ("INCIDENT".equals(flowcode)) {
                    mPresenter.getItemEventOperationImpl(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mPresenter.getItemOprationsTransfer(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                }
                break;
            case "回总公司IT":
            case "终止流程":
                break;
            case "申请重派":
                if ("INCIDENT".equals(flowcode)) {
                    mPresenter.getItemEventOperationImpl(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mPresenter.getItemServiceOrderFeedBackButton(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                }
                break;
            case "处理":
                if ("INCIDENT".equals(flowcode)) {
                    mPresenter.getItemOprationsHandle(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mPresenter.getItemServiceOrderFeedBackButton(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                }
                break;
            case "分派工单":
                if ("INCIDENT".equals(flowcode)) {
                    mPresenter.getItemOprationsAssignment(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mPresenter.getItemServiceOrderOneThreadButton(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                }
                break;
            case "回分公司IT":
                if ("INCIDENT".equals(flowcode)) {
                    mPresenter.getItemEventOperationImpl(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mPresenter.getItemServiceOrderFeedBackButton(dealMapDatas, TextUtils.isEmpty(ids) ? true : false);
                }
                break;
            case "取回":
                break;
        }
    }

    /**
     * 重构表单数据
     */
    public Map<String, String> dealCommitMapData(Map<String, String> mTemporarySaveDatas, String ids) {
        // Builds the params map for the current status and flow code, always starting from a new
        // map. Every key carries the params. prefix, and params.sheet is added after the switch
        // for every status.
        mMapTemporarySave = new HashMap<>();
        // SERVICE_INFO branches mostly identify the action with buttonType: 6 for 处理, 7 for
        // 提交处长审阅, 1 for 反馈提交人 and 分派工单, 3 for 回一线运维, 5 for 申请重派, 4 for 转业管, 2 for 回分公司IT. INCIDENT
        // branches often use a flag or actionName instead.
        switch (mStepBean.getStatusName()) {
            case "关闭":
                break;
            case "处理":
                if ("INCIDENT".equals(flowcode)) {
                    mMapTemporarySave.put("params.actionName", mStepBean.getStatusName());
                    // This branch dereferences mRootCause. The reason row is visible for this
                    // status, so the reason check in judgeCommitWorkDatas is what requires a pick
                    // first.
                    mMapTemporarySave.put("params.causeCode", mRootCause.equals("") ? "" : mRootCause);  //选择原因Code
                    // ext2 comes from the yes/no picker: 是 gives "1" and 否 gives "0".
                    mMapTemporarySave.put("params.ext2", ext2);
                    mMapTemporarySave.put("params.flowCode", flowcode);
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    // The title is sent as typed, untrimmed, while the solution below is trimmed.
                    mMapTemporarySave.put("params.incSolutiontitle", tvTitleValue.getText().toString());
                    mMapTemporarySave.put("params.processLog", "");
                    mMapTemporarySave.put("params.srmNo", "");
                    // The status id and the step id are each sent under two key spellings,
                    // statusId/statusid and stepId/stepid, with the same value.
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.statusid", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.stepid", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.incSolution", etSuggestValue.getText().toString().trim());
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    // Attachment ids are added only when present, so an empty string never becomes
                    // params.solutionFileIds. Every branch below uses the same guard.
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                    mMapTemporarySave.put("params.toStatus", String.valueOf(mStepBean.getStatusid()));
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mMapTemporarySave.put("params.buttonType", "6");
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    // For SERVICE_INFO the typed opinion goes into processLog; the INCIDENT branch
                    // above sends processLog empty and the text as incSolution.
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim()); // 填写意见
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);   // 图片
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                }
                break;
            case "转二线询问":
                // ext3 and f16 both carry the group id picked from the second-line team list.
                mMapTemporarySave.put("params.ext3", dealGroupId);  //group
                mMapTemporarySave.put("params.f16", dealGroupId);  //group
                mMapTemporarySave.put("params.flowCode", flowcode);
                mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));  // step
                // Example: picking a team shown as 二线A gives processLog "将工单分派给->二线A", and the
                // typed opinion goes to processLog2.
                mMapTemporarySave.put("params.processLog", "将工单分派给->" + tvChargeManagerValue.getText().toString());
                mMapTemporarySave.put("params.processLog2", etSuggestValue.getText().toString().trim());
                mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                mMapTemporarySave.put("params.id", id);
                mMapTemporarySave.put("params.instanceId", instanseId);
                mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                mMapTemporarySave.put("params.statusid", String.valueOf(mStepBean.getStatusid()));
                mMapTemporarySave.put("params.stepid", String.valueOf(mStepBean.getStepid()));
                mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                // Unlike the other branches, userId here comes from mUserInfo.getReqId() rather
                // than the mUserId extra.
                mMapTemporarySave.put("params.userId", mUserInfo.getReqId());
                mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                if (!TextUtils.isEmpty(ids)) {
                    mMapTemporarySave.put("params.solutionFileIds", ids);
                }
                mMapTemporarySave.put("params.toStatus", String.valueOf(mStepBean.getStatusid()));
                break;
            case "提交处长审阅":
                mMapTemporarySave.put("params.buttonType", "7");
                mMapTemporarySave.put("params.id", id);
                mMapTemporarySave.put("params.instanceId", instanseId);
                mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim()); // 填写意见
                mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                mMapTemporarySave.put("params.userId", mUserId);
                mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                if (!TextUtils.isEmpty(ids)) {
                    mMapTemporarySave.put("params.solutionFileIds", ids);   // 图片
                }
                mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                break;
            case "反馈提交人":
                if ("INCIDENT".equals(flowcode)) {
                    // f12 carries the reject-type value that setItsmRejectTypeBean stored in
                    // dealOperator.
                    mMapTemporarySave.put("params.f12", dealOperator);
                    mMapTemporarySave.put("params.flowCode", flowcode);
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim());
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                    // INCIDENT branches that share the getItemEventOperationImpl call differ
                    // mainly by this flag: feedbackAuthor here, backHomeOpration, eventReset,
                    // transferTube, transfer and backBranchIT below.
                    mMapTemporarySave.put("params.flag", "feedbackAuthor");
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mMapTemporarySave.put("params.buttonType", "1");
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim()); // 填写意见
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);   // 图片
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                }
                break;
            case "回一线运维":
                if ("INCIDENT".equals(flowcode)) {
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim()); // 填写意见
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                    mMapTemporarySave.put("params.flag", "backHomeOpration");
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mMapTemporarySave.put("params.buttonType", "3");
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim()); // 填写意见
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);   // 图片
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                }
                break;
            case "取回":
                break;
            case "申请重派":
                if ("INCIDENT".equals(flowcode)) {
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim()); // 填写意见
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                    mMapTemporarySave.put("params.flag", "eventReset");  //申请重派
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mMapTemporarySave.put("params.buttonType", "5");       //申请重派
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim()); // 填写意见
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);   // 图片
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                }
                break;
            case "转业管部门":
                // For 转业管部门 the keys common to both flow codes are written once. Only the log
                // layout and a few ids depend on the flow code.
                mMapTemporarySave.put("params.actionName", mStepBean.getStatusName());
                mMapTemporarySave.put("params.f20", f20);
                mMapTemporarySave.put("params.flowCode", flowcode);
                mMapTemporarySave.put("params.id", id);
                mMapTemporarySave.put("params.instanceId", instanseId);
                if ("INCIDENT".equals(flowcode)) {
                    // INCIDENT keeps the assignment text in processLogDef and the opinion in
                    // processLog. SERVICE_INFO puts the assignment text in processLog and the
                    // opinion in processLog2, the same split that 转派 and 分派 use.
                    mMapTemporarySave.put("params.processLogDef", "将工单分派给->" + mYeguanHelpDesk);
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim());
                    mMapTemporarySave.put("params.flag", "transferTube");
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mMapTemporarySave.put("params.processLog", "将工单分派给->" + mYeguanHelpDesk);
                    mMapTemporarySave.put("params.processLog2", etSuggestValue.getText().toString().trim());
                    mMapTemporarySave.put("params.stepid", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.toStatus", String.valueOf(mStepBean.getStatusid()));
                }
                mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                mMapTemporarySave.put("params.userId", mUserId);
                mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                if (!TextUtils.isEmpty(ids)) {
                    mMapTemporarySave.put("params.solutionFileIds", ids);
                }
                mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                break;
            case "转业管":
                // INCIDENT 转业管 sends no flag and adds statusid, stepid and toStatus, while
                // SERVICE_INFO sends buttonType 4.
                if ("INCIDENT".equals(flowcode)) {
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.statusid", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.stepid", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim());
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                    mMapTemporarySave.put("params.toStatus", String.valueOf(mStepBean.getStatusid()));
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mMapTemporarySave.put("params.buttonType", "4");                 // 转业管
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim()); // 填写意见
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);   // 图片
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                }
                break;
            case "转派":
                if ("INCIDENT".equals(flowcode)) {
                    mMapTemporarySave.put("params.actionName", mStepBean.getStatusName());
                    // beforeDealGroup and dealGroupId both get the newly picked group, not the
                    // group from the Intent.
                    mMapTemporarySave.put("params.beforeDealGroup", dealGroupId);
                    mMapTemporarySave.put("params.dealGroupId", dealGroupId);
                    mMapTemporarySave.put("params.flowCode", flowcode);
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.processLogDef", "将工单分派给->" + tvChargeManagerValue.getText().toString());
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim());
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                    mMapTemporarySave.put("params.flag", "transfer");
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mMapTemporarySave.put("params.actionName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.beforeDealGroup", dealGroupId);
                    mMapTemporarySave.put("params.dealGroupId", dealGroupId);
                    mMapTemporarySave.put("params.flowCode", flowcode);
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.processLog", "将工单分派给->" + tvChargeManagerValue.getText().toString());
                    mMapTemporarySave.put("params.processLog2", etSuggestValue.getText().toString().trim());
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusid", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.stepid", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                    mMapTemporarySave.put("params.toStatus", String.valueOf(mStepBean.getStatusid()));
                }
                break;
            case "派转":
                mMapTemporarySave.put("params.actionName", mStepBean.getStatusName());
                mMapTemporarySave.put("params.beforeDealGroup", dealGroupId);
                mMapTemporarySave.put("params.dealGroupId", dealGroupId);
                mMapTemporarySave.put("params.flowCode", flowcode);
                mMapTemporarySave.put("params.id", id);
                mMapTemporarySave.put("params.instanceId", instanseId);
                // Unlike the 转派 branches, processLogDef here is the bare charge-row text, without
                // the 将工单分派给-> prefix.
                mMapTemporarySave.put("params.processLogDef", tvChargeManagerValue.getText().toString());
                mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim());
                mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                mMapTemporarySave.put("params.statusid", String.valueOf(mStepBean.getStatusid()));
                mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                mMapTemporarySave.put("params.stepid", String.valueOf(mStepBean.getStepid()));
                mMapTemporarySave.put("params.userId", mUserId);
                mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                if (!TextUtils.isEmpty(ids)) {
                    mMapTemporarySave.put("params.solutionFileIds", ids);
                }
                mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                mMapTemporarySave.put("params.toStatus", String.valueOf(mStepBean.getStatusid()));
                break;
            case "回总公司IT":
                break;
            case "终止流程":
                break;
            case "驳回处理":
                break;
            case "分派工单":
                if ("INCIDENT".equals(flowcode)) {
                    mMapTemporarySave.put("params.actionName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.statusid", String.valueOf(mStepBean.getStatusid()));
                    // INCIDENT 分派工单 sends stepId empty and isExternStep "true", and it adds no
                    // fromStepId, smsTip or stepName.
                    mMapTemporarySave.put("params.stepId", "");
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    // dealOperator holds the engineer value picked by
                    // setItsmSelectGroupEngineerBean.
                    mMapTemporarySave.put("params.dealOperator", dealOperator);
                    mMapTemporarySave.put("params.flowCode", flowcode);
                    mMapTemporarySave.put("params.isExternStep", "true");
                    mMapTemporarySave.put("params.processLog2", etSuggestValue.getText().toString().trim());
                    mMapTemporarySave.put("params.processLog", "将工单分派给->" + tvChargeManagerValue.getText().toString());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);   // 图片
                    }
                    mMapTemporarySave.put("params.toStatus", String.valueOf(mStepBean.getStatusid()));
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mMapTemporarySave.put("params.buttonType", "1");                            // 分派工单
                    mMapTemporarySave.put("params.actionName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim()); // 填写意见
                    mMapTemporarySave.put("params.dealOperator", dealOperator);
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    // A step id of 0 is sent as empty; for example stepid 0 gives "" and stepid 15
                    // gives "15".
                    mMapTemporarySave.put("params.stepId", "0".equals(String.valueOf(mStepBean.getStepid())) ? "" : String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.processLogAssignment", "将工单分派给->" + tvChargeManagerValue.getText().toString());
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);   // 图片
                    }
                }
                break;
            case "回分公司IT":
                if ("INCIDENT".equals(flowcode)) {
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim());
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                    mMapTemporarySave.put("params.flag", "backBranchIT");
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mMapTemporarySave.put("params.buttonType", "2");
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim()); // 填写意见
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);   // 图片
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                }
                break;
            case "分派":
                if ("INCIDENT".equals(flowcode)) {
                    mMapTemporarySave.put("params.actionName", mStepBean.getStatusName());
                    // INCIDENT 分派 always sends beforeDealGroup empty; only SERVICE_INFO fills it
                    // from the Intent.
                    mMapTemporarySave.put("params.beforeDealGroup", "");
                    mMapTemporarySave.put("params.dealGroupId", dealGroupId);
                    mMapTemporarySave.put("params.flowCode", flowcode);
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.processLogDef", "将工单分派给->" + tvChargeManagerValue.getText().toString());
                    mMapTemporarySave.put("params.processLog", etSuggestValue.getText().toString().trim());
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                    mMapTemporarySave.put("params.flag", "transfer");
                } else if ("SERVICE_INFO".equals(flowcode)) {
                    mMapTemporarySave.put("params.actionName", mStepBean.getStatusName());
                    // The Intent group 无 is sent as empty and any other value as it is. If the
                    // screen was started without dealGroupId, the value put here is null.
                    mMapTemporarySave.put("params.beforeDealGroup", "无".equals(mdealGroupId) ? "" : mdealGroupId);
                    mMapTemporarySave.put("params.dealGroupId", dealGroupId);
                    mMapTemporarySave.put("params.flowCode", flowcode);
                    mMapTemporarySave.put("params.id", id);
                    mMapTemporarySave.put("params.instanceId", instanseId);
                    mMapTemporarySave.put("params.processLog", "将工单分派给->" + tvChargeManagerValue.getText().toString());
                    mMapTemporarySave.put("params.processLog2", etSuggestValue.getText().toString().trim());
                    mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusid", String.valueOf(mStepBean.getStatusid()));
                    mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                    mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.stepid", String.valueOf(mStepBean.getStepid()));
                    mMapTemporarySave.put("params.userId", mUserId);
                    mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                    mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                    mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                    if (!TextUtils.isEmpty(ids)) {
                        mMapTemporarySave.put("params.solutionFileIds", ids);
                    }
                    mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                    mMapTemporarySave.put("params.toStatus", String.valueOf(mStepBean.getStatusid()));
                }
                break;
        }
        // Added after the switch, so even statuses with an empty case, such as 关闭, 取回 or 回总公司IT,
        // return a map holding params.sheet with the form data from the mSheet extra.
        mMapTemporarySave.put("params.sheet", mSheet);
        return mMapTemporarySave;
    }

    /**
     * 描述：生命周期
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cached photos are cleared only when at least one image was picked.
        // BaseApiLoadDatas.dispose() is then called before handing over to super.onDestroy.
        if (mListImage != null && mListImage.size() > 0) {
            clearCachePhoto();
        }
        BaseApiLoadDatas.dispose();
        super.onDestroy();
    }

    /**
     * 描述：上传数据成功
     */
    @Override
    protected void commitDatasSuccess() {
        // After the base success handling, the user sees 处理成功. A WorkSheetMessageEvent with the
        // text 工单列表刷新 and the number 1000 goes to EventBus subscribers, and the screen closes.
        super.commitDatasSuccess();
        ToastUtil.showToast(BusinessManagementActivity.this, "处理成功");
        EventBus.getDefault().post(new WorkSheetMessageEvent("工单列表刷新", 1000));
        finish();
    }

    /**
     * 描述：转派、分派、转二线询问的团队数据
     */
    @Override
    public void getItsmSelectGroupImpl(List<ItsmSelectGroupImplBean> itsmSelectGroupImplBeanList) {
        // Only stores the list. The picker reads this field when the charge row is tapped, and the
        // tap shows a toast while it is still null.
        mItsmSelectGroupImplBean = itsmSelectGroupImplBeanList;
    }

    /**
     * 描述：业管部门
     */
    @Override
    public void getYeguanHelpDesk(List<YeguanHelpDeskBean> yeguanHelpDeskBeanList) {
        // Stores the desks for 转业管部门; the charge row hands this field to the dialog without a null
        // check.
        mYeguanHelpDeskBean = yeguanHelpDeskBeanList;
    }

    /**
     * 描述：分派工单
     */
    @Override
    public void getItsmSelectGroupEngineer(List<ItsmSelectGroupEngineerBean> itsmSelectGroupEngineerBeanList) {
        // Stores the engineers loaded for mdealGroupId, which the 分派工单 picker shows.
        mItsmSelectGroupEngineerBean = itsmSelectGroupEngineerBeanList;
    }

    /**
     * 描述：反馈提交人
     */
    @Override
    public void getItsmRejectType(List<ItsmRejectTypeBean> itsmRejectTypeBeanList) {
        // Stores the reject types that the 反馈提交人 picker shows.
        mItsmRejectTypeBean = itsmRejectTypeBeanList;
    }

    /**
     * Stores the root causes. The reason-row tap opens a picker only once this has run with a
     * non-null list.
     */
    @Override
    public void getItsmReason(List<RootCauseBean> rootCauseBeanList) {
        mRootCauseBean = rootCauseBeanList;
    }

    /**
     * 描述：填充数据
     */
    private void setDatas(int position) {
        // position indexes mYesNoList, where 0 is 是 and sets ext2 to "1", and 1 is 否 and sets ext2
        // to "0". The row shows the chosen text, which is what judgeCommitWorkDatas tests.
        tvChargeManagerValue.setText(mYesNoList.get(position).toString());
        if ("是".equals(mYesNoList.get(position).toString())) {
            ext2 = "1";
        } else if ("否".equals(mYesNoList.get(position).toString())) {
            ext2 = "0";
        }
    }

    /**
     * 描述：填充数据
     */
    private void setItsmSelectGroupImplBeanDatas(int position) {
        // position is the dialog's first-level index into the list that was shown. The text goes
        // on the row for display, validation and logs, and the value goes into dealGroupId through
        // String.valueOf, so a value 12 becomes "12".
        tvChargeManagerValue.setText(mItsmSelectGroupImplBean.get(position).getText());
        dealGroupId = String.valueOf(mItsmSelectGroupImplBean.get(position).getValue());
    }

    /**
     * 描述：填充数据
     */
    private void setYeguanHelpDeskBeanDatas(int position) {
        // Keeps the value as f20 for the params and the text separately, because the 转业管部门 log
        // uses mYeguanHelpDesk rather than the row text.
        tvChargeManagerValue.setText(mYeguanHelpDeskBean.get(position).getText());
        f20 = String.valueOf(mYeguanHelpDeskBean.get(position).getValue());
        mYeguanHelpDesk = mYeguanHelpDeskBean.get(position).getText();
    }

    /**
     * 描述：填充数据
     */
    private void setItsmSelectGroupEngineerBean(int position) {
        // Overwrites dealOperator with the engineer value; for 分派工单 it is sent as
        // params.dealOperator.
        tvChargeManagerValue.setText(mItsmSelectGroupEngineerBean.get(position).getText());
        dealOperator = String.valueOf(mItsmSelectGroupEngineerBean.get(position).getValue());
    }

    /**
     * 描述：填充数据
     */
    private void setItsmRejectTypeBean(int position) {
        // Shares dealOperator with the engineer picker; for 反馈提交人 the value is sent as params.f12.
        tvChargeManagerValue.setText(mItsmRejectTypeBean.get(position).getText());
        dealOperator = String.valueOf(mItsmRejectTypeBean.get(position).getValue());
    }

    /**
     * 描述：填充数据
     */
    private void setRootCauseBean(int position) {
        // Setting both the text and mRootCause is what lets the two-part reason check in
        // judgeCommitWorkDatas pass; the code is sent as params.causeCode.
        tvReasonManagerValue.setText(mRootCauseBean.get(position).getText());
        mRootCause = String.valueOf(mRootCauseBean.get(position).getValue());
    }

}
