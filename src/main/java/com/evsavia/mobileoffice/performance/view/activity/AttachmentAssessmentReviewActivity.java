/*
 * Shows one assessment's detail screen with a score and review, lets the current user rate and
 * comment on it, and sends the result for approval. initData reads the launch extras and asks
 * AssessmentDetailPresenter for the detail. The presenter answers through getAssessmentDetail,
 * which fills the views and seeds jsondataBean, or through loadFail. The user can open linked
 * documents in SapFilesLandscapeReaderActivity or review same-office employees in
 * PerformanceEmployeeActivity, whose result comes back in onActivityResult. Submitting goes
 * through commitData's dialog, which serializes jsondataBean with Gson and passes it to
 * presenter.getApprove; loadSuccess then reports completion.
 */
package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.dialog.KeyboardPopupWindow;
import com.evsavia.mobileoffice.event.PerformanceEmployeeEvent;
import com.evsavia.mobileoffice.performance.ConstantOfPerformance;
import com.evsavia.mobileoffice.performance.adapter.RewardPenaltyAdapter;
import com.evsavia.mobileoffice.performance.beans.AssessmentDetailBean;
import com.evsavia.mobileoffice.performance.beans.EvaluationReviewHeadOfficeApprovalBean;
import com.evsavia.mobileoffice.performance.presenter.AssessmentDetailPresenter;
import com.evsavia.mobileoffice.performance.view.iview.IAssessmentDetailView;
import com.evsavia.mobileoffice.sap.view.activity.SapFilesLandscapeReaderActivity;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.SPUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.LandscapeBasicActivity;
import com.evsavia.mobileoffice.widget.ItemListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 附件评估表员工详情
 */
public class AttachmentAssessmentReviewActivity extends LandscapeBasicActivity implements IAssessmentDetailView {

    //顶部布局变量
    private LinearLayout ll_detail_top_show;
    /**
     * Detail panel under ll_detail_top_show; each tap on ll_detail_top_show shows or hides it.
     */
    private LinearLayout ll_detail_top_hiden;
    /**
     * Starts false, so the panel's first tap shows it; each tap flips the flag before the
     * visibility is set.
     */
    private boolean isShowTopDetail;
    private TextView tv_auditee;
    private TextView tv_auditee_department;
    private TextView tv_auditor;
    private TextView tv_check_one_name;
    private TextView tv_check_two_name;
    private TextView tv_check_one_address;
    private TextView tv_check_two_address;
    private TextView tv_check_one;
    private TextView tv_check_two;

    /**
     * Created in initData; it loads the detail and submits the approval, calling back into this
     * activity through IAssessmentDetailView.
     */
    private AssessmentDetailPresenter mPresenter;
    private TextView tv_performance_confirm;
    private TextView tv_performance_cancel;
    /**
     * Earlier evaluation text from the bean's review result, set in getAssessmentDetail and handed
     * to the rating dialog in commitData as its prefill.
     */
    private String tex_comment;
    /**
     * Earlier suggestion text, filled and used the same way as tex_comment.
     */
    private String tex_suggestedReinforcement;

    //界面初始化标志位
    private boolean isUiCreated = false;
    //键盘初始化
    private KeyboardPopupWindow keyboardPopupWindow;
    private TextView mTitleCenterTxt ;
    private ImageButton mTitleLeftIbtn ;

    private TextView tv_check_employees_desc;
    private ItemListView lv_reward_penalty;
    /**
     * Null until getAssessmentDetail runs, which is why the click listeners and commitData test it
     * before use.
     */
    private AssessmentDetailBean mAssessmentDetailBean ;
    private RewardPenaltyAdapter rewardPenaltyAdapter;
    private TextView tv_score;
    private TextView tv_review;
    private TextView tv_rating_description;
    private TextView tv_next_stage_plan_name;
    private TextView tv_next_stage_plan_address;
    private TextView tv_comment;
    private TextView tv_score_name;
    private LinearLayout ll_review;
    private LinearLayout ll_score;

    /**
     * Each field from here to isShowSelect is read from the launch extras in initData, under the
     * keys written by the static actionStart.
     */
    private String title ;
    private String assessmentId ;
    private String performanceId ;
    private String processDetailId ;
    private String processId ;
    private String detailType ;
    /**
     * Read-only modes are 2, 3 and 4, which hide the submit and cancel buttons; 5 makes confirm
     * call commitData(false) without the same-office check.
     */
    private int WaitOperation ;

    private boolean isMine ;
    private boolean isShowSelect ;

    /**
     * Packs the nine arguments as extras; the key strings must match the ones initData reads, or
     * the values fall back to null, 0 or false.
     */
    public static void actionStart(Context context, String title, String assessmentId, String performanceId, String processId, String processDetailId, String detailType, int WaitOperation, boolean isMine, boolean isShowSelect) {
        Intent intent = new Intent(context, AttachmentAssessmentReviewActivity.class);
        intent.putExtra("title" , title) ;
        intent.putExtra("assessmentId" , assessmentId) ;
        intent.putExtra("performanceId" , performanceId) ;
        intent.putExtra("processId" , processId) ;
        intent.putExtra("processDetailId" , processDetailId) ;
        intent.putExtra("detailType" , detailType) ;
        intent.putExtra("WaitOperation" , WaitOperation) ;
        intent.putExtra("isMine" , isMine) ;
        intent.putExtra("isShowSelect" , isShowSelect) ;
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_performance_attachment_assessment_review;
    }

    @Override
    protected void initTitleBar() {
        mTitleCenterTxt = (TextView)findView(R.id.title_center_tv);
        mTitleLeftIbtn = (ImageButton)findView(R.id.title_left_ib);

        // The left title button is made visible here and finishes the activity in
        // initClickListener.
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        //顶部布局变量
        ll_detail_top_show = (LinearLayout) findViewById(R.id.ll_detail_top_show);
        ll_detail_top_hiden = (LinearLayout) findViewById(R.id.ll_detail_top_hiden);
        //被考核人
        tv_auditee = (TextView) findView(R.id.tv_auditee);
        //被考核人科室
        tv_auditee_department = (TextView)findView(R.id.tv_auditee_department);
        //考核人
        tv_auditor = (TextView)findView(R.id.tv_auditor);
        //部门绩效指标名称
        tv_check_one_name = (TextView)findView(R.id.tv_check_one_name);
        //岗位说明书名称
        tv_check_two_name = (TextView)findView(R.id.tv_check_two_name);
        //部门绩效指标地址
        tv_check_one_address = (TextView)findView(R.id.tv_check_one_address);
        //岗位说明书地址
        tv_check_two_address = (TextView)findView(R.id.tv_check_two_address);
        //查看部门绩效指标按钮
        tv_check_one = (TextView)findView(R.id.tv_check_one);
        //查看岗位说明书按钮
        tv_check_two = (TextView)findView(R.id.tv_check_two);
        //点击评审
        tv_review = (TextView)findView(R.id.tv_review);
        //请对科室员工进行审核评价
        tv_check_employees_desc = (TextView)findView(R.id.tv_check_employees_desc);

        tv_comment = (TextView)findView(R.id.tv_comment);

        // Visible only when the bean reports same-office employees; it holds the button that opens
        // the employee review screen.
        ll_review = (LinearLayout)findView(R.id.ll_review);

        // Visibility is set in initData from ConstantOfPerformance.isShowTotalScore.
        ll_score = (LinearLayout)findView(R.id.ll_score) ;
        //奖惩信息
        lv_reward_penalty = (ItemListView) findView(R.id.lv_reward_penalty);
        tv_score_name = (TextView)findView(R.id.tv_score_name);
        //评分描述
        tv_rating_description = (TextView)findView(R.id.tv_rating_description);
        //下一节点
        tv_next_stage_plan_name = (TextView)findView(R.id.tv_next_stage_plan_name);
        //下一节点地址
        tv_next_stage_plan_address =  (TextView)findView(R.id.tv_next_stage_plan_address);


        //确定发起按钮
        tv_performance_confirm = (TextView) findView(R.id.tv_performance_confirm);
        //取消按钮
        tv_performance_cancel = (TextView) findView(R.id.tv_performance_cancel);
        //考核总分
        tv_score = (TextView)findView(R.id.tv_score) ;
        //评分 自定义键盘
        keyboardPopupWindow = new KeyboardPopupWindow(this, getWindow().getDecorView(), false, true);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //顶部布局点击监听
        ll_detail_top_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag first, so the branch below reflects the new state.
                isShowTopDetail = !isShowTopDetail;
                if(isShowTopDetail){
                    ll_detail_top_hiden.setVisibility(View.VISIBLE);
                } else {
                    ll_detail_top_hiden.setVisibility(View.GONE);
                }
            }
        });
        tv_check_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAssessmentDetailBean is set only in getAssessmentDetail. Before that, or with
                // an empty address, a toast shows instead of the reader.
                if(mAssessmentDetailBean != null && !TextUtils.isEmpty(mAssessmentDetailBean.getDepPerformanceAddress())) {
                    SapFilesLandscapeReaderActivity.actionStart(AttachmentAssessmentReviewActivity.this , mAssessmentDetailBean.getDepPerformanceAddress()) ;
                } else {
                    ToastUtil.showToast(AttachmentAssessmentReviewActivity.this,"查看地址为空");
                }
            }
        });
        // Same guard as the first document button, but for the job description address.
        tv_check_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mAssessmentDetailBean != null && !TextUtils.isEmpty(mAssessmentDetailBean.getJobDescriptionAddress())) {
                    SapFilesLandscapeReaderActivity.actionStart(AttachmentAssessmentReviewActivity.this , mAssessmentDetailBean.getJobDescriptionAddress()) ;
                } else {
                    ToastUtil.showToast(AttachmentAssessmentReviewActivity.this,"查看地址为空");
                }
            }
        });
        // Opens the employee review screen only when the bean and its assessment info, subordinate
        // and leader are all present; otherwise the tap does nothing.
        tv_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAssessmentDetailBean != null && mAssessmentDetailBean.getAssessmentInfo() != null && mAssessmentDetailBean.getSubordinatePeople() != null && mAssessmentDetailBean.getLeaderPeople() != null) {
                    // Passes the current subordinateListBeans (null before any earlier visit) so
                    // the employee screen can start from earlier choices; the result returns in
                    // onActivityResult.
                    actionStart(AttachmentAssessmentReviewActivity.this, mAssessmentDetailBean.getAssessmentInfo().getAssessmentId(), mAssessmentDetailBean.getSubordinatePeople().getEmpNo(), mAssessmentDetailBean.getLeaderPeople().getEmpNo(),"9", jsondataBean, WaitOperation, true, subordinateListBeans);
                }
            }
        });
        // Shows the first six entries of the bean's score description list in a comment dialog,
        // whose buttons do nothing extra.
        tv_rating_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAssessmentDetailBean == null) {
                    return;
                }
                CommonDialog.showCommentDialog(AttachmentAssessmentReviewActivity.this , "确定" , mAssessmentDetailBean.getScoreDescription().get(0),mAssessmentDetailBean.getScoreDescription().get(1),
                        mAssessmentDetailBean.getScoreDescription().get(2),mAssessmentDetailBean.getScoreDescription().get(3),
                        mAssessmentDetailBean.getScoreDescription().get(4),mAssessmentDetailBean.getScoreDescription().get(5),
                        new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                    }

                    @Override
                    public void setCancel() {
                    }
                });
            }
        });
        // Opens the next-stage plan document, or shows the empty-address toast when the address is
        // empty.
        tv_next_stage_plan_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(mAssessmentDetailBean.getNextStagePlanAddress())) {
                    SapFilesLandscapeReaderActivity.actionStart(AttachmentAssessmentReviewActivity.this , mAssessmentDetailBean.getNextStagePlanAddress()) ;
                } else {
                    ToastUtil.showToast(AttachmentAssessmentReviewActivity.this,"查看地址为空");
                }
            }
        });

        //确定
        tv_performance_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 5 saves without submitting. Any other mode submits, but only after
                // same-office employees were reviewed; that flag comes from the bean or from a
                // 1001 result from the employee screen.
                if (WaitOperation == 5) {
                    commitData(false);
                } else {
                    if (IsReviewdSameOfficeEmployee) {
                        commitData(true);
                    } else {
                        ToastUtil.showToast(AttachmentAssessmentReviewActivity.this, "请对其他员工审核评价");
                    }
                }


            }
        });
        //取消按钮
        tv_performance_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Without a title extra the bar falls back to a fixed title.
        title = getIntent().getStringExtra("title") ;
        isShowSelect = getIntent().getBooleanExtra("isShowSelect" , false) ;
        if(!TextUtils.isEmpty(title)) {
            mTitleCenterTxt.setText(title);
        } else {
            mTitleCenterTxt.setText("附件考核审批");
        }
        assessmentId = getIntent().getStringExtra("assessmentId") ;
        performanceId = getIntent().getStringExtra("performanceId") ;
        processId = getIntent().getStringExtra("processId") ;
        processDetailId = getIntent().getStringExtra("processDetailId") ;
        // Defaults to 0 when absent; 0 is not 2, 3 or 4, so the screen stays editable.
        WaitOperation = getIntent().getIntExtra("WaitOperation" , 0);
        detailType = getIntent().getStringExtra("detailType") ;
        isMine = getIntent().getBooleanExtra("isMine" , false) ;
        // Opening one's own record hides the expandable top panel.
        if(isMine) {
            ll_detail_top_show.setVisibility(View.GONE);
        }
        // "9" and detailType decide whether a total score is shown; the same test makes the score
        // mandatory on confirm in commitData.
        if(ConstantOfPerformance.isShowTotalScore("9" , detailType)) {
            ll_score.setVisibility(View.VISIBLE);
        } else {
            ll_score.setVisibility(View.GONE);
        }
        rewardPenaltyAdapter = new RewardPenaltyAdapter();
        tv_performance_confirm.setText("提交");

        // Read-only path: the buttons are hidden and tv_score gets no click listener, so the score
        // cannot be typed.
        if(WaitOperation == 2    || WaitOperation == 3 || WaitOperation == 4){
            tv_performance_confirm.setVisibility(View.GONE);
            tv_performance_cancel.setVisibility(View.GONE);
            tv_review.setText("查看");
        } else{
            //考核评分点击监听
            tv_score.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (keyboardPopupWindow != null) {

                        // Binds the custom keyboard to tv_score, so keyed digits end up in the
                        // text that commitData validates.
                        keyboardPopupWindow.setTextViewPopupWindow(tv_score);

                    }

                }
            });
        }
        mPresenter = new AssessmentDetailPresenter(this);
        Map<String, String> mapSave = new HashMap<>();
        // Current user code and company come from AppSetting; the rest are launch extras.
        mapSave.put("params.empNo", AppSetting.getInstance().getUserbean().getUsercode());
        // String.valueOf on a null String yields the text "null", so a missing extra is sent as
        // that word, not left out.
        mapSave.put("params.assessmentId", String.valueOf(assessmentId));
        mapSave.put("params.orgNo", AppSetting.getInstance().getPerformanceCompanyCode());
        mapSave.put("params.performanceId", String.valueOf(performanceId));
        mapSave.put("params.processId",String.valueOf(processId));
        mapSave.put("params.processDetailId", String.valueOf(processDetailId));
        // Sent as the text "true" or "false".
        mapSave.put("params.isMine", isMine + "");
        // The answer arrives in getAssessmentDetail on success or loadFail on error.
        mPresenter.getAssessmentDetail(mapSave);
        // Request body for getApprove. getAssessmentDetail, onActivityResult and commitData's
        // dialog callbacks all fill it.
        jsondataBean = new EvaluationReviewHeadOfficeApprovalBean();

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

    /**
     * A failed request closes the screen after showing the message.
     */
    @Override
    public void loadFail(String errmsg) {
        ToastUtil.showToast(this,errmsg);
        finish();
    }
    @Override
    public void loadSuccess(Object data) {
        // Notifies EventBus subscribers of PerformanceEmployeeEvent before the dialog, so they
        // hear of it even if the dialog is never confirmed.
        EventBus.getDefault().post(new PerformanceEmployeeEvent("1" , 0));
        // Only the dialog's confirm closes the activity; cancel leaves it open.
        CommonDialog.showTipDialog(this, "", "好的", "审批提交完成！", "审批提醒", false, new CommonDialog.DialogClickListener() {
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
    public void getAssessmentDetail(AssessmentDetailBean mAssessmentDetailBean) {
        this.mAssessmentDetailBean = mAssessmentDetailBean;

        if (mAssessmentDetailBean.getSubordinatePeople() != null) {
            tv_auditee.setText(mAssessmentDetailBean.getSubordinatePeople().getUserName());
            // Joins the principal name and office name with no separator.
            tv_auditee_department.setText(mAssessmentDetailBean.getSubordinatePeople().getPrinName() + mAssessmentDetailBean.getSubordinatePeople().getOfficeName());
            tv_score_name.setText("您对"+mAssessmentDetailBean.getSubordinatePeople().getUserName()+"评价的分数为：");
            // The subordinate's employee number only reaches jsondataBean when a subordinate is
            // present.
            jsondataBean.setEmployeeEmpNo(mAssessmentDetailBean.getSubordinatePeople().getEmpNo());
            // The prompt is replaced only while the "PerformanceHistory" preference is false,
            // which is also the default when unset.
            if (!SPUtil.getBoolean(this,"PerformanceHistory",false)) {
                tv_check_employees_desc.setText("请对" + mAssessmentDetailBean.getSubordinatePeople().getOfficeName() + "其他员工进行审核评价：");
            }
        }
        if (mAssessmentDetailBean.getLeaderPeople() != null) {
            tv_auditor.setText(mAssessmentDetailBean.getLeaderPeople().getUserName());
        }
        tv_review = (TextView) findView(R.id.tv_review);
        tv_rating_description = (TextView) findView(R.id.tv_rating_description);

        tv_next_stage_plan_name.setText(mAssessmentDetailBean.getNextStageName());
        tv_next_stage_plan_address.setText(mAssessmentDetailBean.getNextStagePlanName());
        tv_check_one_address.setText(mAssessmentDetailBean.getDepPerformanceName());
        tv_check_two_address.setText(mAssessmentDetailBean.getJobDescriptionName());

        // Gates submission in the confirm listener; onActivityResult can later force it to true.
        IsReviewdSameOfficeEmployee = mAssessmentDetailBean.isReviewdSameOfficeEmployee();

        tv_performance_confirm = (TextView) findView(R.id.tv_performance_confirm);
        tv_performance_cancel = (TextView) findView(R.id.tv_performance_cancel);
        // The reward and penalty list gets an adapter only when other leaders' results exist;
        // otherwise it keeps whatever it had.
        if (mAssessmentDetailBean != null && mAssessmentDetailBean.getOtherLeaderReviewResultList() != null && mAssessmentDetailBean.getOtherLeaderReviewResultList().size() > 0) {
            // Passes 9 and detailType through to the adapter, with an empty name when there is no
            // subordinate.
            rewardPenaltyAdapter.setDatas(this, mAssessmentDetailBean.getOtherLeaderReviewResultList(), mAssessmentDetailBean.getSubordinatePeople() == null ? "" : mAssessmentDetailBean.getSubordinatePeople().getUserName(), 9 ,detailType);
            lv_reward_penalty.setAdapter(rewardPenaltyAdapter);
        }

        // Org and leader come from the signed-in user, so the submitter is recorded as the leader;
        // the ids come from the loaded bean.
        jsondataBean.setOrgNo(AppSetting.getInstance().getPerformanceCompanyCode());
        jsondataBean.setLeaderEmpNo(AppSetting.getInstance().getUserbean().getUsercode());
        jsondataBean.setPerformanceId(mAssessmentDetailBean.getPerformanceId());
        // An empty assessment id is used when assessment info is missing.
        jsondataBean.setAssessmentId(mAssessmentDetailBean.getAssessmentInfo() == null ? "" : mAssessmentDetailBean.getAssessmentInfo().getAssessmentId());
        jsondataBean.setProcessId(mAssessmentDetailBean.getProcessId());
        jsondataBean.setProcessDetailId(mAssessmentDetailBean.getProcessDetailId());

        if (mAssessmentDetailBean.isHaveSameOfficeEmployee()) {
            ll_review.setVisibility(View.VISIBLE);
        } else {
            ll_review.setVisibility(View.GONE);
        }

        // Prefills the score only when it parses as above zero. For example, "85.5" is shown, "0"
        // leaves tv_score empty, and "abc" throws and shows a format toast, while the comments
        // below are still read.
        if (mAssessmentDetailBean.getReviewResultModel() != null) {
            try {
                if(!TextUtils.isEmpty(mAssessmentDetailBean.getReviewResultModel().getTotalScore())) {
                    if (Float.parseFloat(mAssessmentDetailBean.getReviewResultModel().getTotalScore()) > 0) {
                        tv_score.setText(mAssessmentDetailBean.getReviewResultModel().getTotalScore());
                    }
                }
            } catch (Exception e) {
                ToastUtil.showToast(AttachmentAssessmentReviewActivity.this, "分数格式异常");
            }

            // Kept so commitData's dialog opens with the earlier evaluation and suggestion.
            tex_comment = mAssessmentDetailBean.getReviewResultModel().getEvaluateDesc();
            tex_suggestedReinforcement = mAssessmentDetailBean.getReviewResultModel().getSuggestDesc();
            // The previous reviewer's comment is shown only when it is not empty; otherwise
            // tv_comment keeps its layout visibility.
            if (!TextUtils.isEmpty(mAssessmentDetailBean.getReviewResultModel().getEvaluateDesc())) {
                tv_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(mAssessmentDetailBean.getReviewResultModel().getUserName() + "的评价：" + mAssessmentDetailBean.getReviewResultModel().getEvaluateDesc());
            }
        }
    }

    /**
     * Opens the rating dialog with visibility and button flags from ConstantOfPerformance. Confirm
     * validates and submits with isSubmit. Save validates the score only and always passes false.
     */
    private void commitData(final boolean isSubmit) {
        if (mAssessmentDetailBean == null) {
            return;
        }
        // Without a loaded bean nothing is shown, since the submission needs its ids.
        CommonDialog.showRatingTipsDialog(AttachmentAssessmentReviewActivity.this, true ,isShowSelect, ConstantOfPerformance.isShowSuggest("9",detailType), ConstantOfPerformance.isShowComment("9",detailType), tex_comment, tex_suggestedReinforcement, ConstantOfPerformance.isConfirm(String.valueOf(WaitOperation)), ConstantOfPerformance.isSave(String.valueOf(WaitOperation),"9",detailType),new CommonDialog.PerformanceDialogConfirmClickListener() {
            @Override
            public void setConfirm(String audit_opinion, String review_comment, String suggested_reinforcement) {
                jsondataBean.setAuditOpinion(audit_opinion);
                // An empty score is rejected only when the total score is shown for this type.
                if (ConstantOfPerformance.isShowTotalScore("9",detailType) && tv_score.getText().toString().equals("")) {
                    ToastUtil.showToast(AttachmentAssessmentReviewActivity.this, "请填写评分");
                    return;
                }
                // A non-empty score must lie in (0, 100]. For example, "100" passes, while "0" and
                // "100.5" are rejected.
                if (!tv_score.getText().toString().equals("") && (Float.valueOf(tv_score.getText().toString()) > 100 || Float.valueOf(tv_score.getText().toString()) <= 0)) {
                    ToastUtil.showToast(AttachmentAssessmentReviewActivity.this, "请填写1-100数字");
                    return;
                }
                // When the score is optional and empty, "" is sent as the total score.
                jsondataBean.setTotalScore(tv_score.getText().toString());
                // The evaluation text is required only when the dialog shows the comment field.
                if (ConstantOfPerformance.isShowComment("9",detailType)) {
                    if (TextUtils.isEmpty(review_comment)) {
                        ToastUtil.showToast(AttachmentAssessmentReviewActivity.this, "请填写评价");
                        return;
                    }
                }
                jsondataBean.setSuggestDesc(suggested_reinforcement);
                jsondataBean.setEvaluateDesc(review_comment);
                Gson gson = new Gson();
                String strJson = gson.toJson(jsondataBean);
                // The JSON is built last, so every setter above is included; the assessment id
                // falls back to "".
                mPresenter.getApprove(strJson, mAssessmentDetailBean.getAssessmentInfo() == null ? "" : mAssessmentDetailBean.getAssessmentInfo().getAssessmentId(),isSubmit);
            }

            @Override
            public void setSave(String audit_opinion, String review_comment, String suggested_reinforcement) {
                jsondataBean.setAuditOpinion(audit_opinion);
                jsondataBean.setEvaluateDesc(review_comment);
                jsondataBean.setSuggestDesc(suggested_reinforcement);
                if (tv_score.getText().toString().equals("")) {
                    ToastUtil.showToast(AttachmentAssessmentReviewActivity.this, "请填写评分");
                    return;
                } else if (Float.valueOf(tv_score.getText().toString()) > 100 || Float.valueOf(tv_score.getText().toString()) <= 0) {
                    ToastUtil.showToast(AttachmentAssessmentReviewActivity.this, "评分不对，请填写1-100数字");
                    return;
                }
                jsondataBean.setTotalScore(tv_score.getText().toString());
                Gson gson = new Gson();
                String strJson = gson.toJson(jsondataBean);
                mPresenter.getApprove(strJson, mAssessmentDetailBean.getAssessmentInfo() == null ? "" : mAssessmentDetailBean.getAssessmentInfo().getAssessmentId(),false);
            }

            @Override
            public void setCancel() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the open custom keyboard and consumes the key; only a second press
        // reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //通过KEYCODE_BACK判断当前点击返回键,处理自定义软键盘的关闭逻辑
            if (keyboardPopupWindow != null && keyboardPopupWindow.isShowing()) {
                keyboardPopupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Set on every focus change, gaining or losing, so it only records that the window has had
        // a focus event.
        super.onWindowFocusChanged(hasFocus);
        //标志位设为true,表明UI已经初始化成功
        isUiCreated = true;
    }

    @Override
    public void onDestroy() {
        //释放资源
        if (null != keyboardPopupWindow) {
            keyboardPopupWindow.releaseResources();
        }
        super.onDestroy();
    }

    /**
     * False until the bean or a 1001 result sets it; confirm checks it in every mode but 5.
     */
    private boolean IsReviewdSameOfficeEmployee;
    /**
     * Null until the employee screen returns; it is sent back to that screen when it is reopened.
     */
    private List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> subordinateListBeans;
    /**
     * Built in initData; it is also passed as an extra when the employee screen is opened.
     */
    private EvaluationReviewHeadOfficeApprovalBean jsondataBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1001 is acted on; requestCode is not checked. The returned list replaces
        // the earlier one in both the field and jsondataBean.
        if (resultCode == 1001) {
            IsReviewdSameOfficeEmployee = true;
            subordinateListBeans = (List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean>) data.getSerializableExtra("subordinateListBeans");
            jsondataBean.setSubordinateList(subordinateListBeans);
        }
    }

    /**
     * Instance launcher for PerformanceEmployeeActivity, started for result with request code
     * 1001; the list is cast to Serializable to pick the matching putExtra overload.
     */
    public void actionStart(Context context, String assessmentId, String subEmpNO, String reviewerEmpNo,String AssessmentType, EvaluationReviewHeadOfficeApprovalBean jsondataBean, int WaitOperation, boolean isAttachtment, List<EvaluationReviewHeadOfficeApprovalBean.SubordinateListBean> subordinateListLocalBeans) {
        Intent intent = new Intent(context, PerformanceEmployeeActivity.class);
        intent.putExtra("assessmentId", assessmentId);
        intent.putExtra("subEmpNO", subEmpNO);
        intent.putExtra("reviewerEmpNo", reviewerEmpNo);
        intent.putExtra("AssessmentType", AssessmentType);
        intent.putExtra("jsondataBean", jsondataBean);
        intent.putExtra("WaitOperation", WaitOperation);
        intent.putExtra("isAttachtment", isAttachtment);
        intent.putExtra("subordinateListLocalBeans", (Serializable) subordinateListLocalBeans);
        startActivityForResult(intent, 1001);
    }



    /**
     * Clamps typed numbers in the given EditText: values above 100 become "100", non-numeric text
     * is cleared with a toast, and text longer than eight characters is cut to eight.
     */
    public static class  MyTextWatcher implements TextWatcher {

        private EditText editText ;

        private Context context ;

        /**
         * Not read or written by any method shown.
         */
        private String outStr = "";

        public MyTextWatcher(Context context , EditText editText) {
            this.editText = editText ;
            this.context = context ;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String words = s.toString();
            // Empty text returns early; this also ends the re-entry that setText("") below causes.
            if (TextUtils.isEmpty(words)) {
                return;
            }

            try {
                // For example, "150" is replaced with "100". setText fires afterTextChanged again,
                // and "100" then passes this check.
                if (Float.valueOf(String.valueOf(s)) > 100) {
                    editText.setText("100");
                }
            }catch (Exception e) {
                // Any parse failure clears the field and returns before the length check; the
                // cleared text re-enters and stops at the empty check.
                editText.setText("");
                ToastUtil.showToast(context, "输入内容不合法，请重新输入数字");
                return ;
            }
            String content = s.toString() ;
            // For example, "99.123456" is nine characters and becomes "99.12345".
            if(content.length() > 8) {
                editText.setText(content.substring(0,8));

                editText.requestFocus();

                // Puts the cursor after the kept text, since setText would otherwise leave it at
                // the start.
                editText.setSelection(editText.getText().length());
            }
        }
    }

}
