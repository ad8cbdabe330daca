/*
 * Shows the flow steps of one complaint case, whose id arrives as the "complid" intent extra set
 * by actionStart. initData reads that id, shows it in tv_case_num and asks a
 * CaseCirculationPresenter for the flow chart. The presenter answers through the
 * ICaseCirculationView callbacks, and getComplFlowChart binds the returned step list to the
 * ListView through a new adapter. A collapsible header shows and hides the list and the case
 * number together, and the back button closes the screen.
 */
package com.evsavia.mobileoffice.complaint.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.complaint.adapter.ComplaintCaseCirculationAdapter;
import com.evsavia.mobileoffice.complaint.beans.CaseCirculationBean;
import com.evsavia.mobileoffice.complaint.presenter.CaseCirculationPresenter;
import com.evsavia.mobileoffice.complaint.view.iview.ICaseCirculationView;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.CustomItemClick;

/*
 * 案件流转过程
 */

public class CaseCirculationActivity extends BasicActivity implements ICaseCirculationView {
    /*标题*/
    private ImageButton mTitleLeftIBtn;

    private ListView lv_case_circulation;
    private ComplaintCaseCirculationAdapter complaintCaseCirculationAdapter;
    private CustomItemClick cic_case_circulation;
    private TextView tv_case_num;
    private String complid;
    private CaseCirculationPresenter mPresenter;

    /**
     * Puts the case id in as the only extra; initData reads it back under the same "complid" key,
     * so the two strings must stay identical.
     */
    public static void actionStart(Context mContext, String complid) {
        Intent intent = new Intent(mContext, CaseCirculationActivity.class);
        intent.putExtra("complid",complid);
        mContext.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_case_circulation;
    }

    @Override
    protected void initTitleBar() {
        TextView centerTV = (TextView) findView(R.id.title_center_tv);
        centerTV.setText("流转过程");
        /*标题栏的左按钮*/
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        lv_case_circulation = (ListView) findView(R.id.lv_case_circulation);
        cic_case_circulation=(CustomItemClick) findView(R.id.cic_case_circulation);
        tv_case_num=(TextView) findView(R.id.tv_case_num);

    }

    @Override
    protected void initClickListener() {
        // Uses mTitleLeftIBtn from initTitleBar and cic_case_circulation from initViews, so both
        // must have run before this or the listeners are set on null.
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cic_case_circulation.setListener(new CustomItemClick.ItemClickListener() {
            @Override
            public void itemClickListener(boolean isOpen) {

                // The list and the case number label always switch together: a closed header hides
                // both, an open one shows both.
                if(isOpen){
                    lv_case_circulation.setVisibility(View.VISIBLE);
                    tv_case_num.setVisibility(View.VISIBLE);
                }else{
                    lv_case_circulation.setVisibility(View.GONE);
                    tv_case_num.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected void initData() {

        // Null when the activity was started without the extra; the same value is then shown as
        // the case number and sent to the presenter.
        complid =getIntent().getStringExtra("complid");
        tv_case_num.setText(complid);

        /*初始化p层*/
        mPresenter = new CaseCirculationPresenter(this);

        mPresenter.getComplFlowChart(complid);

    }

    @Override
    public void getComplFlowChart(CaseCirculationBean caseCirculationBean) {
        // Builds a new adapter on every callback, so a second result replaces the list instead of
        // appending to it; getData() must not be null here.
        complaintCaseCirculationAdapter = new ComplaintCaseCirculationAdapter(this, caseCirculationBean.getData().getFlowchartlist());
        lv_case_circulation.setAdapter(complaintCaseCirculationAdapter);
    }

    @Override
    /*提示信息*/
    public void showHintMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    /*显示进度条*/
    public void showLoading(String message) {
        showProcess(message);
    }

    @Override
    /*取消进度条*/
    public void dismissLoading() {
        dismissProcess();
    }

    @Override
    /*加载失败时*/
    public void loadFail(String e) {
        ToastUtil.showToast(this, e);
    }

    @Override
    /*加载成功时*/
    public void loadSuccess(Object o) {
        // Shows the result's toString(), so o must not be null.
        ToastUtil.showToast(this, o.toString());
    }


}
