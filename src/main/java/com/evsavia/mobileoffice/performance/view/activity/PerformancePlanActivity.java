/*
 * Shows a landscape screen where the signed-in user reviews one employee's performance plan and
 * submits an approval. The static launcher packs the review identifiers into the Intent. initData
 * reads them back, builds a request map and asks the presenter for the assessment detail. The
 * presenter answers through getAssessmentDetail, which fills the header, gives the pager three or
 * four pages and completes the shared jsondataBean with the employee and leader numbers.
 * Confirming opens a rating dialog whose text is added to that bean and sent as JSON. loadSuccess
 * then posts a refresh event and closes the screen after the user acknowledges it.
 */
package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.event.MeasureHeightEvent;
import com.evsavia.mobileoffice.event.PerformanceEmployeeEvent;
import com.evsavia.mobileoffice.performance.adapter.PerformanceCommonPagerAdapter;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;
import com.evsavia.mobileoffice.performance.beans.PerformancePlanListBean;
import com.evsavia.mobileoffice.performance.presenter.AssessmentDetailPresenter;
import com.evsavia.mobileoffice.performance.view.iview.IAssessmentDetailView;
import com.evsavia.mobileoffice.sap.view.activity.SapFilesLandscapeReaderActivity;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.DensityUtil;
import com.evsavia.mobileoffice.util.SPUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.LandscapeBasicActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for AssessmentDetailPresenter, so the presenter's results and errors come back
 * through the interface methods near the end of this class.
 */
public class PerformancePlanActivity extends LandscapeBasicActivity  implements IAssessmentDetailView{

    // 自定义头部
    private TextView mTitleCenterTxt;
    private ImageButton mTitleLeftIbtn;
    //员工名称
    private TextView tv_auditee,tv_auditee_department,tv_auditor;
    //检查一二名称
    private TextView tv_check_one_name,tv_check_two_name;
    //检查一二地址
    private TextView tv_check_one_address,tv_check_two_address;
    //检查一（部门组织绩效签订）
    private TextView tv_check_one;
    //检查二+（岗位说明书签订）
    private TextView tv_check_two;
    //确定/取消
    private TextView tv_performance_confirm,tv_performance_cancel;
    //查看更多，头部列表
    private LinearLayout ll_detail_top_show,ll_detail_top_hiden;
    /**
     * Starts false and is flipped on every tap of the top row, so the first tap shows the hidden
     * panel and the second hides it again.
     */
    private boolean isShowTopDetail;
    private EditText et_score;

    private TabLayout tab_performance_common;
    private ViewPager vp_performance_common;
    private PerformanceCommonPagerAdapter performanceCommonPagerAdapter;
    /**
     * The height of ll_performance_common_area is rewritten by the MeasureHeightEvent handler so
     * the pager area fits the measured page.
     */
    private LinearLayout ll_performance_common_area,ll_check_employee_area;//指标经理反馈的测量高度
    //同部门员工查看
    private TextView tv_check_employees_desc,tv_check_employees;


    /**
     * The first five identifiers come from the Intent. subEmpNO and reviewerEmpNo stay null until
     * the detail has loaded, and orgNo is only assigned there.
     */
    private String title,assessmentId,performanceId,processId,processDetailId,orgNo,subEmpNO,reviewerEmpNo;
    private boolean isMine;
    /**
     * Values 2, 3 and 4 hide the confirm and cancel buttons. The value is also passed on to the
     * pager adapter and the employee screen.
     */
    private int WaitOperation;
    private int reviewResult;
    /**
     * The extra keys written here must match the ones read in initData; a key that does not match
     * falls back to null, 0 or false there.
     */
    public static void actionStart(Context context,String title,String assessmentId,String performanceId,String processId,
                                   String processDetailId,int WaitOperation,boolean isMine, int reviewResult) {
        Intent intent = new Intent(context, PerformancePlanActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("assessmentId",assessmentId);
        intent.putExtra("performanceId",performanceId);
        intent.putExtra("processId",processId);
        intent.putExtra("processDetailId",processDetailId);
        intent.putExtra("WaitOperation",WaitOperation);
        intent.putExtra("isMine",isMine);
        intent.putExtra("reviewResult",reviewResult);
        context.startActivity(intent);
    }

    /**
     * Created in initData with this activity as its view; the presenter's callbacks arrive in
     * showLoading, loadFail, loadSuccess and getAssessmentDetail.
     */
    private AssessmentDetailPresenter mPresenter;

    /**
     * 绩效考核填写
     */
    private PerformancePlanListBean.JsondataBean jsondataBean;
    /**
     * Null until getAssessmentDetail receives a non-null bean, which is why the click handlers
     * check it before reading addresses or ids.
     */
    private AssessmentDetailBean mAssessmentDetailBean;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_performance_plan;
    }

    @Override
    protected void initTitleBar() {
        mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        tv_auditee = findView(R.id.tv_auditee);
        tv_auditee_department = findView(R.id.tv_auditee_department);
        tv_auditor = findView(R.id.tv_auditor);
        tv_check_one_name = findView(R.id.tv_check_one_name);
        tv_check_two_name = findView(R.id.tv_check_two_name);
        tv_check_one_address = findView(R.id.tv_check_one_address);
        tv_check_two_address = findView(R.id.tv_check_two_address);
        tv_check_one = findView(R.id.tv_check_one);
        tv_check_two = findView(R.id.tv_check_two);
        tv_performance_confirm = findView(R.id.tv_performance_confirm);
        tv_performance_cancel = findView(R.id.tv_performance_cancel);
        ll_detail_top_show = (LinearLayout) findViewById(R.id.ll_detail_top_show);
        ll_detail_top_hiden = (LinearLayout) findViewById(R.id.ll_detail_top_hiden);

        tab_performance_common = (TabLayout) findViewById(R.id.tab_performance_common);
        vp_performance_common = (ViewPager) findViewById(R.id.vp_performance_common);
        // Keeps up to four pages on each side alive, which covers the most pages the adapter is
        // given (four), so switching tabs does not rebuild them.
        vp_performance_common.setOffscreenPageLimit(4);
        // Linked before the adapter exists; the tabs pick up their titles when initData sets the
        // adapter later.
        tab_performance_common.setupWithViewPager(vp_performance_common);

        ll_performance_common_area = (LinearLayout) findViewById(R.id.ll_performance_common_area);
        ll_check_employee_area = findView(R.id.ll_check_employee_area);
        tv_check_employees_desc = findView(R.id.tv_check_employees_desc);
        tv_check_employees = findView(R.id.tv_check_employees);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_check_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the document only when the detail has loaded and the address is non-empty;
                // otherwise a toast reports that the address is empty.
                if (mAssessmentDetailBean != null && !TextUtils.isEmpty(mAssessmentDetailBean.getDepPerformanceAddress())){
                    SapFilesLandscapeReaderActivity.actionStart(PerformancePlanActivity.this,mAssessmentDetailBean.getDepPerformanceAddress());
                }else {
                    ToastUtil.showToast(PerformancePlanActivity.this,"查看地址为空");
                }

            }
        });
        tv_check_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAssessmentDetailBean != null && !TextUtils.isEmpty(mAssessmentDetailBean.getJobDescriptionAddress())){
                    SapFilesLandscapeReaderActivity.actionStart(PerformancePlanActivity.this,mAssessmentDetailBean.getJobDescriptionAddress());
                }else {
                    ToastUtil.showToast(PerformancePlanActivity.this,"查看地址为空");
                }
            }
        });
        tv_check_employees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subEmpNO and reviewerEmpNo are filled by getAssessmentDetail, so a tap before
                // the detail arrives passes null for both.
                PerformanceEmployeeActivity.actionStart(PerformancePlanActivity.this,assessmentId,subEmpNO,reviewerEmpNo,"1",WaitOperation);
            }
        });
        ll_detail_top_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with the flag false, a tap sets it to true and the panel becomes
                // visible; the next tap sets it back to false and the panel is removed from the
                // layout with GONE.
                isShowTopDetail = !isShowTopDetail;
                if (isShowTopDetail){
                    ll_detail_top_hiden.setVisibility(View.VISIBLE);
                }else {
                    ll_detail_top_hiden.setVisibility(View.GONE);
                }
            }
        });
        vp_performance_common.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (performanceCommonPagerAdapter!=null){
                    // Asks the adapter to measure the newly selected page, so the area can follow
                    // each page's own height instead of keeping the previous page's height.
                    performanceCommonPagerAdapter.measureHeight(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tv_performance_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reports three strings back: the audit opinion, the evaluation and a
                // suggestion. Only the first two are written into the bean.
                CommonDialog.showRatingTipsDialog(PerformancePlanActivity.this, true, "", "",
                        false, new CommonDialog.PerformanceDialogClickListener() {
                            @Override
                            public void setConfirm(String auditOpinion,String evaluateDesc,String suggestion) {
                                jsondataBean.setAuditOpinion(auditOpinion);
                                // The evaluation is required. When it is empty, a toast asks for
                                // it and no request is sent, although the opinion has already been
                                // stored in the bean.
                                if (TextUtils.isEmpty(evaluateDesc)){
                                    ToastUtil.showToast(PerformancePlanActivity.this,"请填写评价");
                                    return;
                                }
                                jsondataBean.setEvaluateDesc(evaluateDesc);
                                // Gson turns the bean into the JSON string that is sent. It holds
                                // the ids from initData, the employee and leader numbers from the
                                // loaded detail, and the dialog text.
                                Gson gson = new Gson();
                                String json = gson.toJson(jsondataBean);
                                JSON.toJSONString(jsondataBean);
                                // The approval is sent with the assessment id taken from the
                                // loaded detail rather than the Intent, so nothing is sent before
                                // the detail has arrived.
                                if (mAssessmentDetailBean == null) {
                                    return;
                                }
                                mPresenter.getApprove(json,mAssessmentDetailBean.getAssessmentInfo().getAssessmentId());
                            }

                            @Override
                            public void setCancel() {

                            }
                        });
            }
        });
        tv_performance_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Uses the title passed by the caller, or the default review title when the caller passed
        // an empty one or none.
        if (!TextUtils.isEmpty(title))
            mTitleCenterTxt.setText(title);
        else
            mTitleCenterTxt.setText("绩效计划审核");

        assessmentId = intent.getStringExtra("assessmentId");
        performanceId = intent.getStringExtra("performanceId");
        processId = intent.getStringExtra("processId");
        processDetailId = intent.getStringExtra("processDetailId");
        // A missing extra becomes 0 for WaitOperation and false for isMine, so the buttons stay
        // visible and the top row stays shown.
        WaitOperation = intent.getIntExtra("WaitOperation",0);
        isMine = intent.getBooleanExtra("isMine",false);
        reviewResult = getIntent().getIntExtra("reviewResult",0);
        // Any other value, including the default 0, leaves both buttons visible.
        if (WaitOperation == 2 || WaitOperation == 3 || WaitOperation == 4){
            tv_performance_confirm.setVisibility(View.GONE);
            tv_performance_cancel.setVisibility(View.GONE);
        }
        // When isMine is true the expandable top row is hidden, so the extra header panel cannot
        // be opened.
        if (isMine){
            ll_detail_top_show.setVisibility(View.GONE);
        }
        //初始化数据
        tv_check_one_name.setText("部门组织绩效考核指标/年度工作计划事项");
        //设置适配器
        performanceCommonPagerAdapter = new PerformanceCommonPagerAdapter(this);
        // The adapter starts without pages; they appear once getAssessmentDetail calls setData.
        vp_performance_common.setAdapter(performanceCommonPagerAdapter);
        //网络请求
        mPresenter = new AssessmentDetailPresenter(this);

        // A new bean is built on each initData. String.valueOf turns a missing extra into the text
        // "null" instead of a null value.
        jsondataBean = new PerformancePlanListBean.JsondataBean();
        jsondataBean.setOrgNo(AppSetting.getInstance().getPerformanceCompanyCode());
        jsondataBean.setPerformanceId(String.valueOf(performanceId));
        jsondataBean.setAssessmentId(String.valueOf(assessmentId));
        jsondataBean.setProcessId(String.valueOf(processId));
        jsondataBean.setProcessDetailId(String.valueOf(processDetailId));
        // The request map uses "params."-prefixed keys with the same ids as the bean, plus the
        // signed-in user's code as empNo and isMine written as "true" or "false".
        Map<String, String> mapSave = new HashMap<>();
        mapSave.put("params.empNo", AppSetting.getInstance().getUserbean().getUsercode());
        mapSave.put("params.assessmentId", String.valueOf(assessmentId));
        mapSave.put("params.orgNo", AppSetting.getInstance().getPerformanceCompanyCode());
        mapSave.put("params.performanceId", String.valueOf(performanceId));
        mapSave.put("params.processId", String.valueOf(processId));
        mapSave.put("params.processDetailId", String.valueOf(processDetailId));
        mapSave.put("params.isMine",isMine?"true":"false");
        // The result is delivered to getAssessmentDetail through the view interface.
        mPresenter.getAssessmentDetail(mapSave);

    }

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
        // Shows the error and closes the screen, so a failed load does not leave an empty form
        // open.
        ToastUtil.showToast(this, errmsg);
        finish();
    }

    @Override
    public void loadSuccess(Object data) {
        //发送事件，通知上一页刷新数据
        EventBus.getDefault().post(new PerformanceEmployeeEvent("1",0));
        // The screen closes only when the user taps the confirm button; the cancel callback does
        // nothing.
        CommonDialog.showTipDialog(this, "",  "好的", "审批提交完成！", "审批提醒",
                false, new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        finish();
                    }

                    @Override
                    public void setCancel() {

                    }
                });
    }

    @Override
    public void getAssessmentDetail(AssessmentDetailBean assessmentDetailBean) {
        // A null bean leaves the screen as it was, with mAssessmentDetailBean still null.
        if (assessmentDetailBean!=null){
            mAssessmentDetailBean = assessmentDetailBean;
            //有其他领导评价或已有评价时多显示一页
            if ((assessmentDetailBean.getOtherLeaderReviewResultList()!=null&&assessmentDetailBean.getOtherLeaderReviewResultList().size()>0)||(assessmentDetailBean.getReviewResultModel()!=null&&!TextUtils.isEmpty(assessmentDetailBean.getReviewResultModel().getEvaluateDesc()))){
                performanceCommonPagerAdapter.setData(4,assessmentDetailBean,"1",WaitOperation,"0",isMine,null);
            }else{
                performanceCommonPagerAdapter.setData(3,assessmentDetailBean,"1",WaitOperation,"0",isMine,null);
            }
            if (mAssessmentDetailBean.getSubordinatePeople()!=null){
                // The department line joins the two names directly with no separator. Example:
                // "North" and "Sales" show as "NorthSales".
                tv_auditee_department.setText(mAssessmentDetailBean.getSubordinatePeople().getPrinName() + mAssessmentDetailBean.getSubordinatePeople().getOfficeName());
                tv_auditee.setText(mAssessmentDetailBean.getSubordinatePeople().getUserName());
                // The description is replaced only while the PerformanceHistory preference is
                // false or missing; otherwise the layout's own text stays.
                if (!SPUtil.getBoolean(this,"PerformanceHistory",false)){
                    tv_check_employees_desc.setText("可对"+mAssessmentDetailBean.getSubordinatePeople().getOfficeName()+"员工信息进行查看");
                }
                subEmpNO = mAssessmentDetailBean.getSubordinatePeople().getEmpNo();
                // The employee number is kept both for the employee-list button and in the bean
                // that is submitted.
                jsondataBean.setEmployeeEmpNo(mAssessmentDetailBean.getSubordinatePeople().getEmpNo());
            }
            if (mAssessmentDetailBean.getLeaderPeople()!=null){
                tv_auditor.setText(mAssessmentDetailBean.getLeaderPeople().getUserName());
            }
            //部门组织绩效与岗位说明书地址
            tv_check_one_address.setText(mAssessmentDetailBean.getDepPerformanceName());
            tv_check_two_address.setText(mAssessmentDetailBean.getJobDescriptionName());

            // This only makes the area visible; it is never hidden again here, so a later load
            // cannot hide it.
            if (mAssessmentDetailBean.isHaveSameOfficeEmployee()){
                ll_check_employee_area.setVisibility(View.VISIBLE);
            }
            //领导编号
            jsondataBean.setLeaderEmpNo(AppSetting.getInstance().getUserbean().getUsercode());
            //缓存领导编号
            reviewerEmpNo = AppSetting.getInstance().getUserbean().getUsercode();
            //当前关联的主体
            orgNo = AppSetting.getInstance().getPerformanceCompanyCode();
            // Returns to the first page after the pages are set.
            vp_performance_common.setCurrentItem(0);
        }
    }

    @Subscribe
    public void onEventMainThread(MeasureHeightEvent event) {
        // The cast holds only while the area's parent is a LinearLayout, because layout params
        // take their type from the parent.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_performance_common_area.getLayoutParams();
        // The new height is the measured page height plus 90dp in pixels. Example: a 600px page on
        // a density-2 screen gives 600 + 180 = 780px.
        linearParams.height = event.getMeasureHeight()+ DensityUtil.dp2px(this,90.0F);
        ll_performance_common_area.setLayoutParams(linearParams);
    }
}
