/*
 * Shows the details of one historical leave request, looked up by an int "ProcessID" extra. The
 * int "state" extra only picks the title: 1 and 2 each set a different title text. initData shows
 * a progress dialog and asks ShiJiaHistoryDetailPresenter for the record. showHistoryDetail closes
 * the dialog, and on success fills the text views and appends one row per suggestion entry. On
 * failure it shows nothing further and gives no message.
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
import com.evsavia.mobileoffice.modle.ShiJiaHistoryDetailBean;
import com.evsavia.mobileoffice.presenter.ShiJiaHistoryDetailPresenter;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IShiJiaHistoryDetailView;

import java.util.List;

/**
 * 事假历史详情
 */
public class ShiJiaHistoryDetailActivity extends BasicActivity implements IShiJiaHistoryDetailView {

    private ImageButton mTitleLeftIbtn;
    private TextView name;
    private TextView department;
    private TextView post;
    private TextView begindate;
    private TextView jointime;
    private TextView applytime;
    private TextView alldays;
    private TextView appayholidas;
    private TextView num;
    private TextView applydate;
    private TextView applyreason;
    private TextView applyremarks;
    private LinearLayout mCheckRecordLl;
    private LayoutInflater mInflater;
    /**
     * Read from the intent in initTitleBar. Only 1 and 2 change the title. Any other value,
     * including the default 0 when the extra is absent, leaves the title text as the layout
     * defines it.
     */
    private int state;

    /**
     * Both extras are ints, and their keys must match the getIntExtra calls in initTitleBar and
     * initData.
     */
    public static void actionStart(Context context,int ProcessID,int state) {
        Intent intent = new Intent(context, ShiJiaHistoryDetailActivity.class);
        intent.putExtra("state",state);
        intent.putExtra("ProcessID",ProcessID);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_shijia_history_detail;
    }

    @Override
    protected void initTitleBar() {
    	// Read here rather than in initData because the title text depends on it.
    	state = getIntent().getIntExtra("state", 0);
        TextView mTitleCenterTxt = (TextView) findView(R.id.title_center_tv);
        if (state==1) {
        	mTitleCenterTxt.setText("休假详情");
		}else if (state==2) {
			mTitleCenterTxt.setText("历史详情");
		}
        
        // Kept in a field for initClickListener, which sets the back handler and so needs this
        // method to have run first.
        mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        name = (TextView) findView(R.id.tv_name);//Name
        department = (TextView) findView(R.id.tv_department);//部门
        post = (TextView) findView(R.id.tv_post);//岗位
        begindate = (TextView) findView(R.id.tv_begin_work_date);
        jointime = (TextView) findView(R.id.tv_join_company_time);
        applytime = (TextView) findView(R.id.tv_apply_time);//申请时间
        alldays = (TextView) findView(R.id.tv_all_days);//申请天数
        appayholidas = (TextView) findView(R.id.tv_appay_holidays_days);
        num = (TextView) findView(R.id.tv_contact_num);//联系电话
        applydate = (TextView) findView(R.id.tv_apply_date);//申请时间点
        applyreason = (TextView) findView(R.id.tv_apply_reason);//申请原因
        applyremarks = (TextView) findView(R.id.tv_apply_remarks);//申请备注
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
        // The dialog is shown before the request, and showHistoryDetail is what dismisses it.
        showProcess("加载中....");
        mInflater = LayoutInflater.from(this);
        
        Intent it = getIntent();
        // A missing extra yields 0, and that 0 is still passed to the presenter.
        int processID =it.getIntExtra("ProcessID", 0);
          
        // Held only locally. The result comes back through showHistoryDetail on this view.
        ShiJiaHistoryDetailPresenter presenter = new ShiJiaHistoryDetailPresenter(this);
        presenter.getHistoryDetail(processID);
    }

    @Override
    public void showHistoryDetail(boolean success,ShiJiaHistoryDetailBean historyDetailBean) {
        // Dismissed before the success check, so the dialog closes on both outcomes.
        dismissProcess();
        // When success is false nothing is filled and no toast is shown, so the screen stays open
        // with empty fields.
        if (success) {
            name.setText(historyDetailBean.getLbUserName());//Name
            department.setText(historyDetailBean.getLbUserDept());//部门
            post.setText(historyDetailBean.getLbPosition());//岗位
            begindate.setText(historyDetailBean.getLbWorkTime());
            jointime.setText(historyDetailBean.getLbJoinTime());
            applytime.setText(historyDetailBean.getLbApplyTime());//申请时间
            // Appends the day unit to the value, so an apply-day count of 3 shows as "3天". The
            // next line does the same for the total days.
            alldays.setText(historyDetailBean.getApplyDaily()+"天");//申请天数
            appayholidas.setText(historyDetailBean.getTxtAllDays()+"天");
            num.setText(historyDetailBean.getTxtLinkInfo());//联系电话
            applydate.setText(historyDetailBean.getLbSelDate());//申请时间点
            applyreason.setText(historyDetailBean.getTxtReason());//申请原因
            applyremarks.setText(historyDetailBean.getLbOtherInfo());//申请备注
            
            List<ShiJiaHistoryDetailBean.DivSuggestionBean> checkRecordList = historyDetailBean.getDivSuggestion();
            // A null or empty suggestion list adds no rows. Rows are appended without clearing
            // mCheckRecordLl.
            if (checkRecordList != null && checkRecordList.size() != 0) {
                for (int i = 0; i < checkRecordList.size(); i++) {
                    ShiJiaHistoryDetailBean.DivSuggestionBean checkRecord = checkRecordList.get(i);
                    // Uses the item_nianjia_record row layout, whose three view ids below must
                    // exist in that layout. The approver name, creation time and suggestion fill
                    // them.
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
    }
}
