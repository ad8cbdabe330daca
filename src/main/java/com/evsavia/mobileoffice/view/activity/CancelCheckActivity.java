/*
 * Shows one leave-cancellation record and sends the approver's decision on it. actionStart puts
 * the Type and InstanceID extras into the intent, and initData reads them back and asks the
 * presenter for the form. The bean returned to setFormInfo fills the text fields and adds one row
 * per approval record. That bean is kept in mCheckFormBean so that either button can hand it back
 * to the presenter. The loading dialog is shared state: each request opens it, and each presenter
 * callback closes it.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.CancelCheckFormBean;
import com.evsavia.mobileoffice.presenter.CancelCheckPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.ICancelCheckView;

import java.util.List;

/**
 * Screen showing a leave-cancellation form (销假详情) with approve and disagree actions. The form is
 * loaded and submitted through CancelCheckPresenter, which calls back into setFormInfo,
 * setFormInfoFail, consent, closeView or dismiss.
 */
@SuppressWarnings("ALL")
public class CancelCheckActivity extends BasicActivity implements ICancelCheckView{

    private ImageButton       mTitleLeftIbtn;

    private LayoutInflater mInflater;
    private CancelCheckPresenter mPresenter;

    /**
     * Stays null until setFormInfo runs; both decision buttons pass whatever is stored here to the
     * presenter.
     */
    private CancelCheckFormBean mCheckFormBean; //表单数据实体类

    private TextView mNameTxt, mPostTxt, mDepartmentTxt, mJoinCompanyTimeTxt, mApplyTimeTxt,
            mLeaveDaysTxt, mContactTxt, mStartTimeTxt, mEndTimeTxt,mReasonTxt;

    private LinearLayout mCheckRecordLl;

    private Button mConsentBtn;
    private Button mDisagreeBtn;

    /**
     * The extra keys "Type" and "InstanceID" must match the keys initData reads, or the presenter
     * receives nulls.
     */
    public static void actionStart(Context context,String Type,String InstanceID) {
        Intent intent = new Intent(context, CancelCheckActivity.class);
        intent.putExtra("Type",Type).putExtra("InstanceID",InstanceID);
        context.startActivity(intent);
    }
    @Override
    protected int setContentLayout() {
        return R.layout.activity_cancel_check;
    }

    @Override
    protected void initTitleBar() {
        ((TextView)findView(R.id.title_center_tv)).setText("销假详情");
        mTitleLeftIbtn   = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mNameTxt            = (TextView) findView(R.id.tv_name);
        mDepartmentTxt      = (TextView) findView(R.id.tv_department);
        mPostTxt            = (TextView) findView(R.id.tv_post);
        mJoinCompanyTimeTxt = (TextView) findView(R.id.tv_join_company_time);
        mApplyTimeTxt       = (TextView) findView(R.id.tv_apply_time);
        mLeaveDaysTxt       = (TextView) findView(R.id.tv_leave_days);
        mContactTxt         = (TextView) findView(R.id.tv_contact);
        mStartTimeTxt       = (TextView) findView(R.id.tv_start_time);
        mEndTimeTxt         = (TextView) findView(R.id.tv_end_time);
        mReasonTxt          = (TextView) findView(R.id.tv_reason);

        mCheckRecordLl      = (LinearLayout) findView(R.id.ll_check_record);

        mConsentBtn         = (Button) findView(R.id.btn_consent);
        mDisagreeBtn        = (Button) findView(R.id.btn_disagree);
    }

    @Override
    protected void initData() {
        // This loading dialog stays up until setFormInfo, setFormInfoFail, consent, closeView or
        // dismiss calls dismissProcess.
        showProcess("表单加载中，请稍后....");
        mInflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        String kind = intent.getStringExtra("Kind");
        String  type = intent.getStringExtra("Type");
        String instanceID = intent.getStringExtra("InstanceID");


        mPresenter = new CancelCheckPresenter(this);
        // Returns before the form arrives; the result comes back later through setFormInfo on
        // success or setFormInfoFail on failure.
        mPresenter.getFormInfo( type, instanceID);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mConsentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProcess("表单提交中，请稍后....");
                // Submits the bean last stored by setFormInfo. The presenter answers through
                // consent, closeView or dismiss, which close this dialog.
                mPresenter.postFormInfo(mCheckFormBean);
            }
        });

        mDisagreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProcess("表单提交中，请稍后....");
                // Works the same as the consent button but sends the disagree call; the presenter
                // answers through the same consent, closeView and dismiss callbacks.
                mPresenter.postDisAgreeeFormInfo(mCheckFormBean);
            }
        });
    }

    @Override
    public void setFormInfo(CancelCheckFormBean bean) {

        // Stored before any view is filled, so a later button press submits exactly the bean that
        // is on screen.
        this.mCheckFormBean = bean;

        mNameTxt.setText(bean.getName());
        mDepartmentTxt.setText(bean.getDepartment());
        mPostTxt.setText( bean.getPost());
        mJoinCompanyTimeTxt.setText( bean.getJoinCompanyTime());
        mApplyTimeTxt.setText( bean.getApplyTime());
        mLeaveDaysTxt.setText( bean.getLeaveDays());
        mContactTxt.setText( bean.getContact());
        this.mStartTimeTxt.setText( bean.getStartTime());
        this.mEndTimeTxt.setText( bean.getEndTime());
        this.mReasonTxt.setText( bean.getReason());

        // 给审批记录栏加数据
        List<CancelCheckFormBean.CheckRecord> checkRecordList = bean.getCheckRecordList();
        // A null or empty record list adds no rows. Otherwise one row is inflated per record, so
        // three records give three rows. Rows are appended without clearing the container, so a
        // second call would add its rows after the first set.
        if (checkRecordList != null && checkRecordList.size() != 0) {
            for (int i = 0; i < checkRecordList.size(); i++) {

                CancelCheckFormBean.CheckRecord checkRecord = checkRecordList.get(i);

                // Passing the container as parent gives the row its layout parameters.
                // attachToRoot is false, so the row is attached only once, by the addView call
                // below.
                View view = mInflater.inflate(R.layout.item_check_record, mCheckRecordLl, false);
                TextView name = (TextView) view.findViewById(R.id.tv_approve_record_name);
                TextView time = (TextView) view.findViewById(R.id.tv_approve_record_time);
                TextView result = (TextView) view.findViewById(R.id.tv_approve_record_result);

                name.setText(checkRecord.getApproverName());
                time.setText(checkRecord.getCheckData());
                result.setText(checkRecord.getResult());
                mCheckRecordLl.addView(view);
            }
        }

        // The dialog closes only after every field and record row is filled, so the user never
        // sees a half-filled form.
        dismissProcess();
    }

    /**
     * Consent and closeView both close the dialog and leave the screen; the presenter chooses
     * which of the two to call.
     */
    @Override
    public void consent() {
        dismissProcess();
        finish();
    }

    @Override
    public void closeView() {
        dismissProcess();
        finish();
    }

    @Override
    public void setFormInfoFail() {
        // Without the form neither decision can be sent, so the screen closes.
        dismissProcess();
        ToastUtil.showToast(this, "表单获取失败。");
        finish();
    }

    @Override
    public void dismiss() {
        // The decision was not sent; the form stays open so it can be sent again.
        dismissProcess();
        ToastUtil.showToast(this, "审批失败。");
    }

}
