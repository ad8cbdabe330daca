/*
 * Shows the details of one annual-leave request fetched by process ID, under a title chosen by the
 * state passed in. actionStart puts the state and the process ID into the Intent. initTitleBar
 * reads the state to pick the title, and initData reads the ID, shows a progress dialog and asks a
 * NianJiaHistoryDetailPresenter for the record. The presenter reports back through
 * showHistoryDetail, which closes the dialog, fills the text fields and appends one inflated row
 * per approval suggestion. initClickListener relies on the back button found in initTitleBar.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.NianJiaHistoryDetailBean;
import com.evsavia.mobileoffice.presenter.NianJiaHistoryDetailPresenter;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.INianJiaHistoryDetailView;

import java.util.List;

public class NianJiaHistoryDetailActivity extends BasicActivity implements INianJiaHistoryDetailView {
    private TextView name;//请假人姓名
    private TextView department;//请假人部门
    private TextView  post;//请假人职务
    private TextView begindate;
    private TextView jointime;
    private TextView applytime;
    private TextView workage;
    private TextView alldays;
    private TextView appayholidas;
    private TextView num;
    private TextView applydate;
    private TextView applyremarks; //请假备注
    private LinearLayout mCheckRecordLl;
    /**
     * Created in initData and used only by showHistoryDetail to inflate the suggestion rows.
     */
    private LayoutInflater mInflater;
    private ImageButton mTitleLeftIbtn;
    /**
     * Set from the Intent in initTitleBar: 1 gives the leave-details title and 2 gives the
     * history-details title.
     */
    private int state;

    /**
     * The keys "state" and "ProcessID" must match those read in initTitleBar and initData.
     */
    public static void actionStart(Context context, int processID, int state) {
        Intent intent = new Intent(context,NianJiaHistoryDetailActivity.class);
        intent.putExtra("state",state);
        intent.putExtra("ProcessID",processID);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_nianjia_history_detail;
    }

    @Override
    protected void initTitleBar() {
        // This defaults to 0 when the extra is missing. Any value other than 1 or 2 leaves the
        // title as the layout sets it.
        state = getIntent().getIntExtra("state",0);
        TextView mTitleTxt = (TextView) findView(R.id.title_center_tv);
        if (state == 1){
            mTitleTxt.setText("休假详情");
        }else if (state == 2){
            mTitleTxt.setText("历史详情");
        }

        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        name = (TextView) findView(R.id.tv_name);
        department = (TextView) findView(R.id.tv_department);
        post = (TextView) findView(R.id.tv_post);
        begindate = (TextView) findView(R.id.tv_begin_work_date);
        jointime = (TextView) findView(R.id.tv_join_company_time);
        applytime = (TextView) findView(R.id.tv_apply_time);
        workage = (TextView) findView(R.id.tv_work_age);
        alldays = (TextView) findView(R.id.tv_all_days);
        appayholidas = (TextView) findView(R.id.tv_appay_holidays_days);
        num = (TextView) findView(R.id.tv_contact_num);
        applydate = (TextView) findView(R.id.tv_apply_date);
        applyremarks = (TextView) findView(R.id.tv_apply_remarks);

        mCheckRecordLl = (LinearLayout) findView(R.id.ll_check_record);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        showProcess("加载中....");
        mInflater =  LayoutInflater.from(this);
        // A missing extra gives 0, which is still passed to the presenter.
        int ProcessID = getIntent().getIntExtra("ProcessID", 0);
        NianJiaHistoryDetailPresenter presenter = new NianJiaHistoryDetailPresenter(this);
        presenter.getHistoryDetail(ProcessID);
    }
    @Override
    public void showHistoryDetail(boolean isSuccess, NianJiaHistoryDetailBean nianJiaHistoryDetailBean) {
        dismissProcess();
        // Failure only closes the dialog. No message is shown, and the fields keep their layout
        // text.
        if (!isSuccess){
            return;
        }
        name.setText(nianJiaHistoryDetailBean.getLbUserName());
        this.department.setText(nianJiaHistoryDetailBean.getLbUserDept());
        this.post.setText(nianJiaHistoryDetailBean.getLbPosition());
        this.begindate.setText(nianJiaHistoryDetailBean.getLbWorkTime());
        this.jointime.setText(nianJiaHistoryDetailBean.getLbJoinTime());
        this.applytime.setText(nianJiaHistoryDetailBean.getLbApplyTime());
        this.workage.setText(nianJiaHistoryDetailBean.getLbWorkYear());
        // Joins two bean values into one line. For example, values 5 and 2 give "5 已冲抵2天".
        this.alldays.setText(nianJiaHistoryDetailBean.getLbSickDays()+" 已冲抵"+nianJiaHistoryDetailBean.getLbFillDays()+"天");
        this.appayholidas.setText(nianJiaHistoryDetailBean.getLbUsedBirthH());
        this.num.setText(nianJiaHistoryDetailBean.getTxtLinkInfo());
        this.applydate.setText(nianJiaHistoryDetailBean.getLbSelDate());
        this.applyremarks.setText(nianJiaHistoryDetailBean.getLbOtherInfo());
        List<NianJiaHistoryDetailBean.DivSuggestionBean> DivSuggestionBeanList = nianJiaHistoryDetailBean.getDivSuggestion();

        // Null or empty suggestions add no rows.
        if (DivSuggestionBeanList == null || DivSuggestionBeanList.size() == 0)
            return;
        for (int i = 0; i < DivSuggestionBeanList.size(); i++) {
            NianJiaHistoryDetailBean.DivSuggestionBean checkRecord = DivSuggestionBeanList.get(i);
            // Each suggestion gets its own inflated row. attachToRoot is false, so the returned
            // view is the row, and its fields are looked up below before it is added. Rows are
            // appended without clearing the container.
            View view = mInflater.inflate(R.layout.item_nianjia_record, mCheckRecordLl, false);
            TextView nameTxt = (TextView) view.findViewById(R.id.tv_approve_record_name);
            TextView timeTxt = (TextView) view.findViewById(R.id.tv_approve_record_time);
            TextView resultTxt = (TextView) view.findViewById(R.id.tv_approve_record_result);
            nameTxt.setText(checkRecord.getApproveEmpName());
            timeTxt.setText(checkRecord.getCreateTime());
            resultTxt.setText(checkRecord.getSuggestion());
            mCheckRecordLl.addView(view);
        }
    }
}
