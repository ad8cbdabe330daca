/*
 * Shows a tip text, given as HTML by the caller, before an assessment review and then opens the
 * review screen that matches the assessment type. actionStart packs eleven extras, and initData
 * unpacks them and creates the presenter. On confirm with the checkbox ticked,
 * KindlyReminderPresenter is asked to record the reminder choice, and routing waits for its
 * setReminder callback. With the box unticked, confirm routes at once. performanceActionStart
 * picks the target screen from assessmentType, forwards the stored ids and then closes this
 * screen.
 */
package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.PerformanceEmployeeEvent;
import com.evsavia.mobileoffice.performance.beans.KindlyReminderBean;
import com.evsavia.mobileoffice.performance.presenter.KindlyReminderPresenter;
import com.evsavia.mobileoffice.performance.view.iview.IKindlyReminderView;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.LandscapeBasicActivity;

import org.greenrobot.eventbus.EventBus;

//温馨提示
public class KindlyReminderActivity extends LandscapeBasicActivity implements IKindlyReminderView {
  private ImageButton mTitleLeftIbtn;
    private TextView tv_kindly_reminder;
    private Button btn_confirm;
    private Button btn_cancel;
    private CheckBox cb_reminder;
    private KindlyReminderPresenter mPresenter;
    /**
     * Forwarded to every target except the attachment review (type "9"); defaults to 0 when the
     * extra is absent.
     */
    private int reviewResult;

    private String  reminder;
    /**
     * Becomes "0" only when the box is ticked and is never reset on untick; isCheck decides
     * whether it is sent.
     */
    private String remindType;

    //传递的参数
    private String assessmentId;
    private String performanceId;
    private String processId;
    private String processDetailId;
    private String assessmentType; //考核类型
    private String tipInfo;        //温馨提示信息
    private String mPerformanceRank;  //自评等级
    /**
     * Defaults to 0 when the caller gives no value; it is only forwarded to the target screen.
     */
    private int    WaitOperation;   //判断待办事项
    private String detailType;
    /**
     * Forwarded only to the types "3", "8" and "9" screens; defaults to false.
     */
    private boolean isShowSelect;

    /**
     * Mirrors the checkbox and decides whether confirm goes through the presenter or routes
     * directly.
     */
    private boolean isCheck;

    /**
     * The extra keys here must match the names read in initData, or the values arrive as null or
     * 0.
     */
    public static void actionStart(Context context,String assessmentId, String performanceId, String processId,
                                                      String processDetailId, String assessmentType, String tipInfo,
                                                      String mPerformanceRank,int WaitOperation,String detailType,int reviewResult,boolean isShowSelect){
        Intent intent=new Intent(context,KindlyReminderActivity.class);
        intent.putExtra("assessmentId",assessmentId);
        intent.putExtra("performanceId",performanceId);
        intent.putExtra("processId",processId);
        intent.putExtra("processDetailId",processDetailId);
        intent.putExtra("assessmentType",assessmentType);
        intent.putExtra("tipInfo",tipInfo);
        intent.putExtra("mPerformanceRank",mPerformanceRank);
        intent.putExtra("WaitOperation",WaitOperation);
        intent.putExtra("detailType",detailType);
        intent.putExtra("reviewResult",reviewResult);
        intent.putExtra("isShowSelect",isShowSelect);
        context.startActivity(intent);
    }
    @Override
    protected int setContentLayout() {
        return R.layout.activity_performance_kindly_reminder;
    }

    @Override
    protected void initTitleBar() {

        ((TextView) findView(R.id.title_center_tv)).setText("温馨提示");
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        tv_kindly_reminder=findView(R.id.tv_kindly_reminder);
        btn_confirm=findView(R.id.btn_confirm);
        btn_cancel=findView(R.id.btn_cancel);
        cb_reminder=findView(R.id.cb_reminder);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCheck){//勾选
                    // Sends the user code, assessmentId and remindType; routing happens only in
                    // setReminder, so a failed request just shows loadFail's toast and the screen
                    // stays open.
                    mPresenter.getReminder(AppSetting.getInstance().getUserbean().getUsercode(),assessmentId,remindType);
                }else {
                 //不勾选
                    performanceActionStart(assessmentType);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cb_reminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking leaves the old value in place; only isCheck is set from both states.
                if (isChecked){
                 remindType="0";
                }
                isCheck=isChecked;
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        performanceId=intent.getStringExtra("performanceId");
        processId=intent.getStringExtra("processId");
        processDetailId=intent.getStringExtra("processDetailId");
        assessmentType=intent.getStringExtra("assessmentType");
        tipInfo=intent.getStringExtra("tipInfo");
        mPerformanceRank=intent.getStringExtra("mPerformanceRank");
        assessmentId=getIntent().getStringExtra("assessmentId");
        WaitOperation=getIntent().getIntExtra("WaitOperation",0);
        detailType=intent.getStringExtra("detailType");
        reviewResult=intent.getIntExtra("reviewResult",0);
        isShowSelect=getIntent().getBooleanExtra("isShowSelect",false);
        // The tip arrives as HTML markup, so it is rendered as styled text rather than shown raw.
        tv_kindly_reminder.setText(Html.fromHtml(tipInfo));
        mPresenter=new KindlyReminderPresenter(this);
        // Lets a long tip scroll inside the TextView instead of being cut off.
        tv_kindly_reminder.setMovementMethod(ScrollingMovementMethod.getInstance());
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
        ToastUtil.showToast(this,errmsg);
    }

    /**
     * Empty because this screen acts only on the setReminder callback.
     */
    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void setReminder(KindlyReminderBean kindlyReminderBean) {
         // The server's message is shown before leaving this screen.
         ToastUtil.showToast(this,kindlyReminderBean.getData().getMessage());
                //刷新页面
         EventBus.getDefault().post(new PerformanceEmployeeEvent("1",0));
         performanceActionStart(assessmentType);
    }

    //页面跳转
    private void performanceActionStart(String assessmentType){
        // assessmentType is matched as a string; a value that matches no branch, such as "4",
        // opens nothing, but finish still closes this screen.
        if (assessmentType.equals("1")){//计划考核
            PerformancePlanActivity.actionStart(KindlyReminderActivity.this,"绩效计划审核",assessmentId,
                    performanceId,processId,processDetailId,WaitOperation,false,reviewResult);
        }else if (assessmentType.equals("2")){//阶段总结考核
            StageSummaryActivity.actionStart(KindlyReminderActivity.this,"阶段总结审核",assessmentId,performanceId,processId,processDetailId,WaitOperation,false,reviewResult);
        }else if (assessmentType.equals("3")){//绩效评估
            PerformanceEvaluationReviewAcitvity.actionStart(KindlyReminderActivity.this,"绩效评估审核",assessmentId,performanceId,processId,processDetailId,detailType,WaitOperation,false,reviewResult,isShowSelect);
        }else if (assessmentType.equals("5")){//部门组织考核
            SubordinateAssessmentScoreAdjustmentActivity.actionStart(KindlyReminderActivity.this, "部门组织考核审核", assessmentId, performanceId, processId, processDetailId,WaitOperation,false,reviewResult);
        }
        else if (assessmentType.equals("6")){//计划总结同步
            PlanSummarySynchronizationReviewActivity.actionStart(KindlyReminderActivity.this,"计划总结同步审核",assessmentId,performanceId,processId,processDetailId,WaitOperation,false,reviewResult);
        }else if (assessmentType.equals("7")){//挂职人员
            OnJobAssessmentSummaryReviewActivity.actionStart(KindlyReminderActivity.this,"挂职人员审核",assessmentId,performanceId,processId,processDetailId,detailType,WaitOperation,false,reviewResult);
        }
        else if (assessmentType.equals("8")){//计划评估同步
            PlanEvaluationSynchronousReviewActivity.actionStart(KindlyReminderActivity.this,"计划评估同步审核",assessmentId,performanceId,processId,processDetailId,detailType,WaitOperation,false,reviewResult,isShowSelect);
        }else if (assessmentType.equals("9")){//附件考核
            // The attachment review is the one target that is not given reviewResult.
            AttachmentAssessmentReviewActivity.actionStart(KindlyReminderActivity.this,"附件考核审核",assessmentId,performanceId,processId,processDetailId,detailType,WaitOperation,false,isShowSelect);
        }else if (assessmentType.equals("10")){//制定计划挂职
            OnJobPlanReviewActivity.actionStart(KindlyReminderActivity.this,"制定计划挂职审核",assessmentId,performanceId,processId,processDetailId,WaitOperation,false,reviewResult);
        }
        // Runs after every branch, so this tip screen never stays in the back stack under the
        // review screen.
        finish();
    }
}
