/*
 * Lets the user approve or reject a request for the reimbursement code passed in the launching
 * intent, and, when approving, pick a time from a dialog. The radio group keeps plusApprovalResult
 * in step with the checked button and clears any chosen time. The time row opens the picker only
 * while the approve value is set, and the confirm button sends the code, the time text and that
 * value to GtasksAddNumPresenter. The IAddNumChecktView callbacks handle the reply: showAddResult
 * shows a toast, posts a GtasksMessageEvent on the default EventBus and closes the screen.
 */
package com.evsavia.mobileoffice.reimbursement.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DateTimePickerDialog;
import com.evsavia.mobileoffice.dialog.OptionSelectDialog;
import com.evsavia.mobileoffice.event.GtasksMessageEvent;
import com.evsavia.mobileoffice.reimbursement.beans.DateAndWeekList;
import com.evsavia.mobileoffice.reimbursement.presenter.GtasksAddNumPresenter;
import com.evsavia.mobileoffice.reimbursement.view.iview.IAddNumChecktView;
import com.evsavia.mobileoffice.util.CalendarUtil;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 *  This Class is responsible for Gtasks  Add Num
 */

public class AddNumCheckActivity extends BasicActivity implements IAddNumChecktView{

    private ImageButton mTitleLeftIBtn ;
    private String appointmentReimbursementCode ;
    private GtasksAddNumPresenter mPresenter ;
    private RadioGroup rg_is_agree;
    private LinearLayout ll_select_time ;
    private TextView tv_select_time ;
    private Button btn_confirm ;
    /**
     * Starts at the value the rb_agree button sets, so the time picker opens even before the radio
     * group is touched.
     */
    private String plusApprovalResult = "10000001" ;

    /**
     * Stores the code under the same extra key that initData reads back.
     */
    public static void actionStart(Context context, String appointmentReimbursementCode) {
        Intent intent = new Intent(context, AddNumCheckActivity.class) ;
        intent.putExtra("appointmentReimbursementCode", appointmentReimbursementCode) ;
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_addnumcheck ;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleCenterTxt = findView(R.id.title_center_tv);
        mTitleLeftIBtn = findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        mTitleCenterTxt.setText("加号审批");
    }

    @Override
    protected void initViews() {
        rg_is_agree = (RadioGroup) findViewById(R.id.rg_is_agree);
        ll_select_time = (LinearLayout) findViewById(R.id.ll_select_time);
        tv_select_time = (TextView) findViewById(R.id.tv_select_time);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // Null if the activity was started without the extra; it is passed to the presenter
        // unchanged.
        appointmentReimbursementCode = this.getIntent().getStringExtra("appointmentReimbursementCode") ;
        mPresenter = new GtasksAddNumPresenter(this) ;
    }

    @Override
    protected void initClickListener() {
        rg_is_agree.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Clears the chosen time on every change, so a time picked while approving is not
                // sent with the reject value.
                tv_select_time.setText("");
                switch(checkedId){
                    case R.id.rb_agree:
                        plusApprovalResult = "10000001" ;
                        tv_select_time.setHint("请选择");
                        break;
                    case R.id.rb_disagree:
                        plusApprovalResult = "10000002" ;
                        tv_select_time.setHint("不可选");
                        break;
                }
            }
        });
        mTitleLeftIBtn.setOnClickListener(listener);
        ll_select_time.setOnClickListener(listener);
        btn_confirm.setOnClickListener(listener);
    }

    /**
     * Created with the activity instance; initClickListener registers this one listener on the
     * back button, the time row and the confirm button, and it tells them apart by view id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.title_left_ib:
                    finish();
                    break;
                case R.id.ll_select_time:

                    if(plusApprovalResult.equals("10000001")){

                        final OptionSelectDialog optionSelectDialog = OptionSelectDialog.create(AddNumCheckActivity.this,
                                "请选择时间",
                                CalendarUtil.getWeekDateData(CalendarUtil.getDateAndWeek().getDate(),
                                        CalendarUtil.getDateAndWeek().getWeek()),
                                DateTimePickerDialog.getHourList(24,"时"),
                                DateTimePickerDialog.getHourList(60,"分"),
                                new int[]{0,9,0});
                        optionSelectDialog.show() ;
                        // The listener is set after show(); the picked string goes into
                        // tv_select_time, which the confirm button reads later.
                        optionSelectDialog.setIDateTimeSelectListener(new OptionSelectDialog.IDateTimeSelectListener() {
                            @Override
                            public void onDateTimeSelect(String time) {
                                tv_select_time.setText(time) ;
                                ToastUtil.showToast(AddNumCheckActivity.this,time);
                            }
                        });

                    }else{
                        // The reject value blocks the picker, so the time text stays empty after
                        // the radio listener cleared it.
                        ToastUtil.showToast(AddNumCheckActivity.this,"加号时间不可选");
                    }

                    break;
                case R.id.btn_confirm: //确认加号
                    // Sends the trimmed time text, which is empty when rejecting or when nothing
                    // was picked.
                    mPresenter.gtasksAddNum(appointmentReimbursementCode , tv_select_time.getText().toString().trim() ,plusApprovalResult);
                    break;
            }
        }
    };

    /**
     * Joins each date with the weekday at the same index, separated by a space: date d and weekday
     * w give "d w". A weekday list shorter than the date list throws IndexOutOfBoundsException.
     */
    public ArrayList<String> getWeekDateData() {
        ArrayList<String> dataSource = new ArrayList<>();
        DateAndWeekList dateAndWeek = CalendarUtil.getDateAndWeek();
        String tempString;
        for (int i = 0; i < dateAndWeek.getDate().size(); i++) {
            tempString = dateAndWeek.getDate().get(i) + " " + dateAndWeek.getWeek().get(i);
            dataSource.add(tempString);
        }
        return dataSource;
    }

    @Override
    public void loadSuccess(Object data) {

    }

    @Override
    public void loadFail(String errmsg) {

    }

    @Override
    public void showHintMsg(String msg) {
        // A hint also dismisses the progress dialog, so a message after a failed submit does not
        // leave it on screen.
        ToastUtil.showToast(this,msg);
        dismissLoading();
    }

    @Override
    public void showLoading(String message) {
        // Shows fixed text and ignores the message argument.
        showProcess("提交中...");
    }

    @Override
    public void dismissLoading() {
        dismissProcess();
    }



    @Override
    public void showAddResult(String callResult) {
        dismissLoading();
        // Only the exact string "0" picks the first toast; any other value, including null or
        // empty, picks the second.
        if(!TextUtils.isEmpty(callResult) && "0".equals(callResult)){
            ToastUtil.showToast(this,"同意加号处理成功");
        }else{
            ToastUtil.showToast(this,"不同意加号处理成功");
        }
        //发送加号处理成功消息
        EventBus.getDefault().post(new GtasksMessageEvent("加号处理成功", GtasksMessageEvent.GTASKS_WAITTING_CHECK_REFRESH));
        // Every result ends here, so the screen closes after either toast, once the event has been
        // posted.
        finish();
    }



}
