/*
 * Shows the details of one reimbursement record. actionStart puts the record into the intent, and
 * initData reads it back, shows a progress dialog and hands it to MoneyQueryDetailPresenter. The
 * presenter replies through setDetailInfo with a success flag and a record. On success all nine
 * text fields are filled from that record; on failure only the number and memo are shown, plus the
 * record's error message when it has one. Either reply dismisses the progress dialog.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.ReimburseBean;
import com.evsavia.mobileoffice.presenter.MoneyQueryDetailPresenter;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.view.i.IMoneyQueryDetailView;

public class QueryDetailActivity extends BasicActivity implements IMoneyQueryDetailView{
    private TextView querydetailnum;
    private TextView querydetailevent;
    private TextView querydetaildate;
    private TextView querydetailagree;
    private TextView querydetailover;
    private TextView querydetailall;
    private TextView querydetailstate;
    private TextView querydetailmynum;
    private TextView querydetailmystate;
    /**
     * The record travels as an extra under the key that initData reads with getSerializableExtra,
     * so both keys must stay equal.
     */
    public static void actionStart(Context context,ReimburseBean reimburseBean){
        Intent intent=new Intent(context,QueryDetailActivity.class);
        intent.putExtra("ReimburseBean", reimburseBean);
        context.startActivity(intent);
    }
    @Override
    protected int setContentLayout() {
        return R.layout.activity_query_detail;
    }

    @Override
    protected void initTitleBar() {
        // The back button only closes this screen and returns no result to the caller.
        ImageButton mTitleleft = (ImageButton) findViewById(R.id.title_left_ib);
        mTitleleft.setVisibility(View.VISIBLE);
        mTitleleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        ((TextView)findViewById(R.id.title_center_tv)).setText("报销详情");
    }

    @Override
    protected void initViews() {
        // All nine fields are looked up here because setDetailInfo writes to them and needs this
        // to have run first.
        querydetailnum=(TextView)findView(R.id.tv_query_detail_num);
        querydetailevent=(TextView)findView(R.id.tv_query_detail_event);
        querydetaildate=(TextView)findView(R.id.tv_query_detail_date);
        querydetailagree=(TextView)findView(R.id.tv_query_detail_agree);
        querydetailover=(TextView)findView(R.id.tv_query_detail_over);
        querydetailall=(TextView)findView(R.id.tv_query_detail_all);
        querydetailstate=(TextView)findView(R.id.tv_query_detail_state);
        querydetailmynum=(TextView)findView(R.id.tv_query_detail_mynum);
        querydetailmystate=(TextView)findView(R.id.tv_query_detail_mystate);
    }

    @Override
    protected void initClickListener() {

    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        showProcess("loading");
        // The record passed by the caller is what the presenter receives; the fields shown come
        // from the record it sends back in setDetailInfo.
        ReimburseBean reimburseBean= (ReimburseBean) intent.getSerializableExtra("ReimburseBean");
        MoneyQueryDetailPresenter detailPresenter = new MoneyQueryDetailPresenter(this);
        detailPresenter.getDetailInfo(reimburseBean);
    }

    @Override
    public void setDetailInfo(boolean isSuccess, @Nullable ReimburseBean reimburseBean) {
        dismissProcess();
        if (isSuccess){
            querydetailnum.setText(reimburseBean.getNumber());
            querydetailevent.setText(reimburseBean.getMemo());
            querydetaildate.setText(reimburseBean.getDate());
            // Approver and opinion are joined with a comma, so approver A with opinion agreed
            // shows "A,agreed"; a null part is rendered as the text null by string concatenation.
            querydetailagree.setText(reimburseBean.getFirstApprover()+","+reimburseBean.getFirstOpinion());
            querydetailover.setText(reimburseBean.getNextApprover());
            querydetailall.setText(reimburseBean.getMoney());
            querydetailstate.setText(reimburseBean.getState());
            querydetailmynum.setText(reimburseBean.getMyMoney());
            querydetailmystate.setText(reimburseBean.getMyState());
        }else {
            // The failure branch still reads the record, so the presenter must pass a non-null one
            // here even though the parameter is marked Nullable.
            querydetailnum.setText(reimburseBean.getNumber());
            querydetailevent.setText(reimburseBean.getMemo());
            // A reply that does not parse carries no message to show.
            if (reimburseBean.getErrorMessage() != null) {
                ToastUtil.showLongToast(this,reimburseBean.getErrorMessage());
            }
        }
    }
}
