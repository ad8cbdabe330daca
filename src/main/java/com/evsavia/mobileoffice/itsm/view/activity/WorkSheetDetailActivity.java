/*
 * Shows one work sheet in three tabs (base info, process, attachments) and offers its next
 * workflow steps in a bottom sheet. actionStart packs the extras, and initData reads them, maps
 * eventType to flowcode, builds the tab fragments and starts two presenter requests: user info and
 * attachments. getUserInfoSuccess stores mUserInfo and only then asks for the current steps, which
 * setItsmSelectNowStepData filters into the grid. A grid tap switches on the step's status name
 * and either opens BusinessManagementActivity or builds a parameter map for the presenter. The
 * fragment callbacks sendContent, sendTitle and sendSheet fill dealGroupId, titleValue and sheet,
 * which those actions pass on, and a grid tap or event 1000 needs mUserInfo to be set first.
 */
package com.evsavia.mobileoffice.itsm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.WorkSheetMessageEvent;
import com.evsavia.mobileoffice.itsm.adapter.ItsmSelectNowStepAdapter;
import com.evsavia.mobileoffice.itsm.adapter.WorkSheetDetailPagerAdapter;
import com.evsavia.mobileoffice.itsm.beans.ItsmSelectNowStepBean;
import com.evsavia.mobileoffice.itsm.beans.WorkSheetAttachmentBean;
import com.evsavia.mobileoffice.itsm.beans.WorkUserInfoBean;
import com.evsavia.mobileoffice.itsm.presenter.WorkSheetDetailPresenter;
import com.evsavia.mobileoffice.itsm.view.fragment.WorkSheetAttachmentFragment;
import com.evsavia.mobileoffice.itsm.view.fragment.WorkSheetBaseInfoFragment;
import com.evsavia.mobileoffice.itsm.view.fragment.WorkSheetProcessFragment;
import com.evsavia.mobileoffice.itsm.view.iview.IWorkSheetDetailView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 工单详情
 */
public class WorkSheetDetailActivity extends BasicActivity implements IWorkSheetDetailView, WorkSheetBaseInfoFragment.MyListener {

    /**
     * Tabs are created from the pager adapter in initData, one per fragment.
     */
    private TabLayout mIndicatorTab;
    private ViewPager mViewPager;
    /**
     * Made visible only for four status names in initData, and hidden again when the filtered step
     * list comes back empty.
     */
    private TextView mTitleRightTv; // 操作
    /**
     * Label of the attachment tab's custom view; onPageSelected recolours it.
     */
    private TextView tv_attachment; //附件
    /**
     * Badge showing how many image attachments were found; hidden when there are none.
     */
    private TextView tv_attachment_count;
    /**
     * Loading overlay toggled by showLoading, dismissLoading and loadFail.
     */
    private LinearLayout ll_progrss_bar;
    /**
     * "INCIDENT" for eventType 1 and "SERVICE_INFO" for 2; any other eventType leaves it null, so
     * neither branch of 转至自己队列 or 受理 runs.
     */
    private String flowcode;

    /**
     * Built once in initBottomDialog and reused for every show/dismiss.
     */
    private BottomSheetDialog mDialogBottom;
    private TextView mCancelBottom;
    private GridView mGridView;

    /**
     * Latest step data from the presenter; null until setItsmSelectNowStepData runs, and grid taps
     * read it.
     */
    private ItsmSelectNowStepBean mItsmSelectNowStepBean;
    private ItsmSelectNowStepAdapter mAdapterBottom;
    /**
     * Created in initData; its results come back through the IWorkSheetDetailView methods below.
     */
    private WorkSheetDetailPresenter mPresenter;
    private ImageButton mTitleLeftIBtn;
    private String sheet_id;
    /**
     * Replaced with a new map on each grid tap, so keys from a previous action never carry over.
     */
    private Map<String, String> mMapTemporarySave;

    /**
     * 跳转到Activity
     *
     * @param context
     */
    public static void actionStart(Context context, int eventType,//事件类型（1为事件工单，2为服务工单）
                                   String sheet_id,//工单ID
                                   String undo,
                                   String statusName /*工单状态*/
    ) {
        // The extra keys here must match the strings initData reads back with getIntExtra and
        // getStringExtra.
        Intent intent = new Intent(context, WorkSheetDetailActivity.class);
        intent.putExtra("eventType", eventType);
        intent.putExtra("sheet_id", sheet_id);
        intent.putExtra("undo", undo);
        intent.putExtra("statusName", statusName);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        // The layout must contain the title bar, progress overlay, tab and pager ids looked up in
        // initTitleBar and initViews.
        return R.layout.activity_gtasks;
    }

    @Override
    protected void initTitleBar() {
        // initData later changes mTitleRightTv, so this method has to run before initData.
        TextView mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);



        mTitleRightTv = (TextView) findViewById(R.id.title_right_tv); // 操作
        // Starts hidden; initData decides from the status name whether the operation button
        // appears.
        mTitleRightTv.setVisibility(View.GONE);
        mTitleRightTv.setText("操作");

        mTitleCenterTxt.setText("详情");



    }

    @Override
    protected void initViews() {
        // The progress overlay the loading callbacks toggle.
        ll_progrss_bar = findViewById(R.id.ll_progrss_bar);
        mIndicatorTab = (TabLayout) findView(R.id.tab_indicator);
        // initData sets this pager's adapter, and initClickListener adds its page listener.
        mViewPager = (ViewPager) findView(R.id.vp_approve_kind);

        //底部弹出框 加载下拉步骤操作条目
        initBottomDialog();


    }


    /**
     * 底部弹出框 加载下拉步骤操作条目
     */
    private void initBottomDialog() {
        //生成对象
        mDialogBottom = new BottomSheetDialog(this);
        //引入布局
        View contentView = View.inflate(this, R.layout.layout_bottomsheet_travel_detail_info, null);

        // Grid of step buttons; its adapter stays empty until setItsmSelectNowStepData calls
        // setGridData.
        mGridView = (GridView) contentView.findViewById(R.id.gv_option_button);
        TextView moreBottom = (TextView) contentView.findViewById(R.id.tv_more_bottom);
        View cutLine = (View) contentView.findViewById(R.id.view_more_bottom);
        // The "more" label and its divider line are always shown in this dialog.
        moreBottom.setVisibility(View.VISIBLE);
        cutLine.setVisibility(View.VISIBLE);
        // Cancel only dismisses the dialog; the listener is attached in initClickListener.
        mCancelBottom = (TextView) contentView.findViewById(R.id.tv_bottom_sheet_cancel);
        // One adapter instance serves the dialog for the life of the activity; each step update
        // replaces its data.
        mAdapterBottom = new ItsmSelectNowStepAdapter(WorkSheetDetailActivity.this);
        mGridView.setAdapter(mAdapterBottom);
        mDialogBottom.setContentView(contentView);

    }

    @Override
    protected void initData() {

        // A missing extra defaults to 1, which selects flowcode "INCIDENT".
        int eventType = getIntent().getIntExtra("eventType", 1);


        //工单id
        sheet_id = getIntent().getStringExtra("sheet_id");
        // equals is called on this value directly below, so the statusName extra must be present
        // or a NullPointerException is thrown.
        String incStatusName = getIntent().getStringExtra("statusName");

        //显示操作按钮
        if (incStatusName.equals("一线服务台") || incStatusName.equals("一线服务台（转业管）") || incStatusName.equals("已分派一线团队") || incStatusName.equals("一线团队处理中")) {
            // Exact string match: only 一线服务台, 一线服务台（转业管）, 已分派一线团队 and 一线团队处理中 show the button.
            mTitleRightTv.setVisibility(View.VISIBLE);
        } else {
            mTitleRightTv.setVisibility(View.GONE);
        }



        // Example: eventType 2 gives flowcode "SERVICE_INFO", which later picks the service
        // branches of the queue and acceptance actions.
        if (eventType == 1) {
            flowcode = "INCIDENT";
        } else if (eventType == 2) {
            flowcode = "SERVICE_INFO";
        }


        mTitleRightTv.setTextSize(16f);

        // The add order sets the tab indices: 0 base info, 1 process, 2 attachments, which
        // getTabAt(2) and onPageSelected rely on.
        List<Fragment> fragments = new ArrayList<>();

        // Each fragment gets its own Bundle carrying eventType and sheet_id.
        WorkSheetBaseInfoFragment baseInfoFragment = new WorkSheetBaseInfoFragment();
        Bundle baseInfobundle = new Bundle();
        baseInfobundle.putInt("eventType", eventType);
        baseInfobundle.putString("sheet_id",sheet_id);
        baseInfoFragment.setArguments(baseInfobundle);

        WorkSheetProcessFragment processFragment = new WorkSheetProcessFragment();
        Bundle processbundle = new Bundle();
        processbundle.putInt("eventType", eventType);
        processbundle.putString("sheet_id", sheet_id);
        // Only the process fragment also receives the status name.
        processbundle.putString("incStatusName",incStatusName);
        processFragment.setArguments(processbundle);

        WorkSheetAttachmentFragment attachmentFragment = new WorkSheetAttachmentFragment();
        Bundle attachmentbundle = new Bundle();
        attachmentbundle.putInt("eventType", eventType);
        attachmentbundle.putString("sheet_id", sheet_id);
        attachmentFragment.setArguments(attachmentbundle);


        fragments.add( baseInfoFragment);
        fragments.add( processFragment);
        fragments.add( attachmentFragment);

        //创建适配器
        WorkSheetDetailPagerAdapter mAdapter = new WorkSheetDetailPagerAdapter(getSupportFragmentManager(), fragments);
        // The adapter must be set before setupWithViewPager, which builds the tabs from it.
        mViewPager.setAdapter(mAdapter);
        // Tabs exist only after this call, so getTabAt(2) below must come after it.
        mIndicatorTab.setupWithViewPager(mViewPager);

        //添加标题包含附件数量的自定义视图
        View tabView = LayoutInflater.from(this).inflate(R.layout.tab_attachment_count, null);
        tv_attachment = (TextView) tabView.findViewById(R.id.tv_attachment);
        tv_attachment_count = (TextView) tabView.findViewById(R.id.tv_attachment_count);
        // Index 2 exists because exactly three fragments were added; the custom view replaces the
        // default tab label.
        final TabLayout.Tab tab = mIndicatorTab.getTabAt(2);
        tab.setCustomView(tabView);
        // The presenter reports back to this activity through the view interface.
        mPresenter = new WorkSheetDetailPresenter(this);
        // The step list is not requested here; getUserInfoSuccess requests it once the user's
        // reqId is known.
        mPresenter.getWorkUserInfo(AppSetting.getInstance().getUsername());
        // Attachments are fetched independently of the user info; the result arrives in
        // setWorkSheetAttachmentData.
        mPresenter.getEventWorkSheetAttachment(sheet_id, "");


    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow closes the detail screen.
                finish();
            }
        });
        // 弹窗操作按钮
        mTitleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows whatever step list setItsmSelectNowStepData last gave the
                // adapter.
                mDialogBottom.show();
            }
        });
        mCancelBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogBottom.dismiss();
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

                // The dialog closes before any action runs, including the ones that start another
                // activity.
                mDialogBottom.dismiss();

                // A fresh map per tap; only the 转至自己队列 and 受理 branches fill it.
                mMapTemporarySave = new HashMap<String, String>();

                String id = sheet_id;
                // Needs mItsmSelectNowStepBean to be set, and position indexes getSteps(), the
                // list handed to the grid adapter.
                String instanseId = String.valueOf(mItsmSelectNowStepBean.getInstanseId());
                // The tapped step, read from the same index; its fields feed the parameter maps
                // below.
                ItsmSelectNowStepBean.StepsBean mStepBean = mItsmSelectNowStepBean.getSteps().get(position);

                // Java's string switch uses equals, so the step name must match a case exactly,
                // and a null status name throws a NullPointerException.
                switch (mItsmSelectNowStepBean.getSteps().get(position).getStatusName()) {
                    case "分派工单":

                        // 分派工单 and 分派 both open the group/engineer screen with dealGroupId, which
                        // stays null until the base info fragment calls sendContent.
                        BusinessManagementActivity.actionStartGroupEngineer(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , dealGroupId
                                , sheet
                        );
                        break;
                    // Same call and arguments as 分派工单.
                    case "分派":

                        BusinessManagementActivity.actionStartGroupEngineer(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , dealGroupId
                                , sheet
                        );
                        break;

                    case "处理":

                        // 处理 passes titleValue from sendTitle, which stays null if that callback
                        // has not fired.
                        BusinessManagementActivity.actionStartOprationsHandle(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , titleValue
                                , sheet
                        );
                        break;
                    case "转业管部门":

                        // Most other actions open the generic BusinessManagementActivity screen
                        // with the step, ids, flowcode, reqId and the sheet string from sendSheet.
                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet);
                        break;

                    case "转其他业务部门":

                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet);
                        break;

                    case "转业管":

                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet);

                        break;

                    case "回一线运维":

                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet);

                        break;

                    case "终止流程":

                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet);

                        break;

                    case "回总公司IT":

                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet);

                        break;

                    case "回分公司IT":

                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet);

                        break;


                    case "回一运维问":

                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet);

                        break;

                    case "转二线询问":

                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet);

                        break;

                    case "转派":

                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet);

                        break;

                    case "转部门总审批":


                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet
                        );

                        break;

                    case "提交处长审阅":

                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet);

                        break;


                    // 转至自己队列 is sent straight to the presenter instead of opening another screen.
                    case "转至自己队列":
                        //判断工单类型（典型故障（事件）  标准服务（服务））
                        if ("INCIDENT".equals(flowcode)) {

                            mMapTemporarySave.put("params.id", id);
                            mMapTemporarySave.put("params.instanceId", instanseId);
                            mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                            mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                            mMapTemporarySave.put("params.statusid", String.valueOf(mStepBean.getStatusid()));
                            // A step id of 0 is sent as an empty string: getStepid 0 gives "", and
                            // 12 gives "12".
                            mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()).equals("0") ? "" : String.valueOf(mStepBean.getStepid()));
                            mMapTemporarySave.put("params.userId", mUserInfo.getReqId());
                            // The incident branch takes the user name from the user bean; the
                            // service branch uses getUsername() instead.
                            mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUserbean().getUsername());
                            mMapTemporarySave.put("params.actionName", mStepBean.getStatusName());
                            // The incident flow names the current user as deal operator; the
                            // service flow sends it empty.
                            mMapTemporarySave.put("params.dealOperator", String.valueOf(mUserInfo.getReqId()));
                            mMapTemporarySave.put("params.flowCode", flowcode);
                            mMapTemporarySave.put("params.isExternStep", "true");
                            mMapTemporarySave.put("params.processLog", "");
                            mMapTemporarySave.put("params.toStatus", String.valueOf(mStepBean.getStatusid()));
                            // sheet may still be null if sendSheet has not fired; HashMap accepts
                            // the null value.
                            mMapTemporarySave.put("params.sheet", sheet);


                            // On success loadSuccess posts event 1000, which reloads the steps.
                            mPresenter.getItemOprationsToOwnQueue(mMapTemporarySave, true);

                        } else if ("SERVICE_INFO".equals(flowcode)) {

                            // Service-flow parameters for moving the order to the user's own
                            // queue.
                            mMapTemporarySave.put("params.buttonType", "0");
                            mMapTemporarySave.put("params.actionName", mStepBean.getStatusName());
                            mMapTemporarySave.put("params.id", id);
                            mMapTemporarySave.put("params.instanceId", instanseId);
                            mMapTemporarySave.put("params.processLog", "");
                            mMapTemporarySave.put("params.dealOperator", "");
                            mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                            mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                            // Same mapping as the incident branch: step id 0 becomes "".
                            mMapTemporarySave.put("params.stepId", "0".equals(String.valueOf(mStepBean.getStepid())) ? "" : String.valueOf(mStepBean.getStepid()));
                            mMapTemporarySave.put("params.processLogAssignment", "");
                            mMapTemporarySave.put("params.userId", mUserInfo.getReqId());
                            mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                            mMapTemporarySave.put("params.solutionFileIds", "");
                            mMapTemporarySave.put("params.sheet", sheet);
                            mPresenter.getItemServiceOrderOneThreadButton(mMapTemporarySave, true);
                        }
                        break;
                    // 受理 also goes straight to the presenter, with different endpoints for the two
                    // flows.
                    case "受理":
                        //判断工单类型（典型故障（事件）  标准服务（服务））
                        if ("INCIDENT".equals(flowcode)) {
                            mMapTemporarySave.put("params.id", id);
                            mMapTemporarySave.put("params.instanceId", instanseId);
                            mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                            mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                            mMapTemporarySave.put("params.statusid", String.valueOf(mStepBean.getStatusid()));
                            // Unlike 转至自己队列, acceptance sends the raw step id even when it is 0,
                            // under both stepId and stepid keys.
                            mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                            mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                            mMapTemporarySave.put("params.stepid", String.valueOf(mStepBean.getStepid()));
                            mMapTemporarySave.put("params.userId", mUserInfo.getReqId());
                            mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUserbean().getUsername());

                            mMapTemporarySave.put("params.dealOperator", mUserInfo.getReqId());
                            mMapTemporarySave.put("params.flowCode", flowcode);
                            // The from-step id and SMS flag come from the step bean.
                            mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                            mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                            mMapTemporarySave.put("params.toStatus", String.valueOf(mStepBean.getStatusid()));
                            mMapTemporarySave.put("params.sheet", sheet);

                            // The incident flow sends acceptance through
                            // getItemOprationsAcceptance.
                            mPresenter.getItemOprationsAcceptance(mMapTemporarySave, true);
                        } else if ("SERVICE_INFO".equals(flowcode)) {
                            mMapTemporarySave.put("params.id", id);
                            mMapTemporarySave.put("params.instanceId", instanseId);
                            mMapTemporarySave.put("params.statusId", String.valueOf(mStepBean.getStatusid()));
                            mMapTemporarySave.put("params.statusName", mStepBean.getStatusName());
                            mMapTemporarySave.put("params.stepId", String.valueOf(mStepBean.getStepid()));
                            mMapTemporarySave.put("params.stepName", mStepBean.getStepName());
                            mMapTemporarySave.put("params.userId", mUserInfo.getReqId());
                            mMapTemporarySave.put("params.userName", AppSetting.getInstance().getUsername());
                            mMapTemporarySave.put("params.fromStepId", String.valueOf(mStepBean.getFromStepId()));
                            mMapTemporarySave.put("params.smsTip", mStepBean.getSmsTip());
                            mMapTemporarySave.put("params.sheet", sheet);
                            // The service flow sends acceptance through
                            // getItemServiceOrderOneThreadAcceptButton.
                            mPresenter.getItemServiceOrderOneThreadAcceptButton(mMapTemporarySave, true);
                        }
                        break;
                    // 驳回处理 does nothing here, and neither do 关闭 and any unlisted name.
                    case "驳回处理":
                        break;
                    case "申请重派":

                        // 申请重派, 反馈提交人 and 取回 use the same generic screen as the transfer actions.
                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet);
                        break;
                    case "反馈提交人":

                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet);
                        break;
                    case "取回":

                        BusinessManagementActivity.actionStart(WorkSheetDetailActivity.this
                                , String.valueOf(mItsmSelectNowStepBean.getInstanseId())
                                , mItsmSelectNowStepBean.getSteps().get(position)
                                , sheet_id
                                , flowcode
                                , mUserInfo.getReqId()
                                , sheet);
                        break;
                    case "关闭":
                        break;

                    default:
                        break;
                }
            }
        });

        // Only page selection matters; scroll callbacks are left empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Index 2 is the attachments tab: its label turns blue when selected and grey on
                // the other two tabs.
                if (i == 2) {
                    tv_attachment.setTextColor(ContextCompat.getColor(WorkSheetDetailActivity.this, R.color.blue_default_00AEFE));
                } else {
                    tv_attachment.setTextColor(ContextCompat.getColor(WorkSheetDetailActivity.this, R.color.gray_323232));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }


    //--------------------------------------生命周期
    @Override
    protected void onResume() {
        super.onResume();
        // Page timing for analytics starts here and ends in onPause.
        MobclickAgent.onPageStart("工单详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started.
        MobclickAgent.onPageEnd("工单详情");
        MobclickAgent.onPause(this);
    }


    @Override
    public void showHintMsg(String msg) {
        // Presenter hints appear as a long toast.
        ToastUtil.showLongToast(this, msg);
    }

    @Override
    public void showLoading(String message) {
        ll_progrss_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String errmsg) {
        // A failed load only hides the overlay; errmsg is not displayed.
        ll_progrss_bar.setVisibility(View.GONE);
    }

    @Override
    public void loadSuccess(Object data) {
        // Only the 转至自己队列 and 受理 actions report here, once the server has answered them.
        // Event type 1000 reaches onEventMainThread below, which reloads the step list for this
        // sheet, and reloads the sheet list.
        EventBus.getDefault().post(new WorkSheetMessageEvent("工单列表刷新", 1000));
    }

    @Override
    public void setWorkSheetAttachmentData(List<WorkSheetAttachmentBean> workSheetAttachmentDatas) {
        // A null or empty list leaves imageAttachments and the count badge as they were.
        if (workSheetAttachmentDatas != null && workSheetAttachmentDatas.size() > 0) {
            // A new list on each non-empty response, so getAttachmentData returns the latest image
            // set.
            imageAttachments = new ArrayList<>();
            for (int i = 0; i < workSheetAttachmentDatas.size(); i++) {
                // Case-sensitive suffix test: a.png and c.jpeg count, but b.pdf and d.JPG don't,
                // so those four files give a badge of 2.
                if (workSheetAttachmentDatas.get(i).getFilePath().endsWith("png") ||
                        workSheetAttachmentDatas.get(i).getFilePath().endsWith("jpg") ||
                        workSheetAttachmentDatas.get(i).getFilePath().endsWith("jpeg")) {
                    imageAttachments.add(workSheetAttachmentDatas.get(i));
                }
            }
            // The badge shows the image count as text, or hides when no file matched.
            if (imageAttachments.size() > 0) {
                tv_attachment_count.setVisibility(View.VISIBLE);
                tv_attachment_count.setText(imageAttachments.size() + "");
            } else {
                tv_attachment_count.setVisibility(View.GONE);
            }
        }
    }

    //--------------------------数据----------------------------

    @Override
    public void setItsmSelectNowStepData(ItsmSelectNowStepBean itsmSelectNowStepData) {
        // The filter below edits this bean's step list in place.
        mItsmSelectNowStepBean = itsmSelectNowStepData;
         /* 去除操作列表的一些特定的字段显示*/
        for (int i = mItsmSelectNowStepBean.getSteps().size() - 1; i >= 0; i--) {
            if (mItsmSelectNowStepBean.getSteps().get(i).getStatusName().equals("取回")) {
                mItsmSelectNowStepBean.getSteps().remove(i);
            } else if (mItsmSelectNowStepBean.getSteps().get(i).getStatusName().equals("回总公司IT")) {
                mItsmSelectNowStepBean.getSteps().remove(i);
            } else if (mItsmSelectNowStepBean.getSteps().get(i).getStatusName().equals("转部门总审批")) {
                mItsmSelectNowStepBean.getSteps().remove(i);
            } else if (mItsmSelectNowStepBean.getSteps().get(i).getStatusName().equals("转其他业务部门")) {
                mItsmSelectNowStepBean.getSteps().remove(i);
            }else if (mItsmSelectNowStepBean.getSteps().get(i).getStatusName().equals("终止流程")) {
                mItsmSelectNowStepBean.getSteps().remove(i);
            }else if (mItsmSelectNowStepBean.getSteps().get(i).getStatusName().equals("出具方案或意见")) {
                mItsmSelectNowStepBean.getSteps().remove(i);
            }else if (mItsmSelectNowStepBean.getSteps().get(i).getStatusName().equals("驳回处理")) {
                mItsmSelectNowStepBean.getSteps().remove(i);
            }else if (mItsmSelectNowStepBean.getSteps().get(i).getStatusName().equals("关闭")) {
                mItsmSelectNowStepBean.getSteps().remove(i);
            }
        }

        // An empty list hides the button; a non-empty one only refills the grid, and the button
        // stays hidden if initData hid it for the status.
        if (mItsmSelectNowStepBean != null && mItsmSelectNowStepBean.getSteps().size() != 0) {
            //填充底部弹出框Adapter
            mAdapterBottom.setGridData(mItsmSelectNowStepBean.getSteps());
        } else {
            mTitleRightTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUserInfoSuccess(WorkUserInfoBean bean) {
        // Grid taps and event 1000 read mUserInfo, so they depend on this having run.
        mUserInfo = bean;
        // The step request needs reqId, so it runs only after user info arrives.
        mPresenter.getItsmSelectNowStep(mUserInfo.getReqId(), sheet_id, flowcode, AppSetting.getInstance().getUsername());
    }


    /**
     * Set in getUserInfoSuccess; its reqId is sent with every step action.
     */
    private WorkUserInfoBean mUserInfo;
    /**
     * Image-only attachments; null until a non-empty attachment response arrives.
     */
    private List<WorkSheetAttachmentBean> imageAttachments;


    //------------------获取附件的数据源集合
    public List<WorkSheetAttachmentBean> getAttachmentData() {
        // May return null before attachments load.
        return imageAttachments;
    }

    /**
     * Under EventBus's default thread mode this runs on the posting thread; the method name does
     * not choose a thread.
     */
    @Subscribe
    public void onEventMainThread(WorkSheetMessageEvent event) {
        // Only event type 1000 reloads the step list, using the stored reqId, sheet id and
        // flowcode.
        if (event.getEventType() == 1000) {
            mPresenter.getItsmSelectNowStep(mUserInfo.getReqId(), sheet_id, flowcode, AppSetting.getInstance().getUsername());
        }
    }

    //分派回调
    @Override
    public void sendContent(String dealGroupId) {
        // Group id from the base info fragment, passed on by the 分派工单 and 分派 actions.
        this.dealGroupId = dealGroupId;
    }

    //处理回调
    @Override
    public void sendTitle(String title) {
        // Title from the base info fragment, passed on by 处理.
        this.titleValue = title;
    }

    @Override
    public void sendSheet(String sheet) {
        // Sheet string from the base info fragment, sent with nearly every action and both
        // parameter maps.
        this.sheet = sheet;
    }

    /**
     * All three fields stay null until the matching fragment callback fires.
     */
    private String dealGroupId;

    private String titleValue;

    private String sheet;
}
