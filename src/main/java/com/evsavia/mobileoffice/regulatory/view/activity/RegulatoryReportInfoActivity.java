/*
 * Lists the rows of a report bean passed in through the Intent, or shows an empty-tip text when
 * there are none. actionStart puts the bean in as a Serializable extra along with the report type
 * and id. initData reads all three back under the same keys. The adapter receives the rows
 * together with reptType and rptId.
 */
package com.evsavia.mobileoffice.regulatory.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.regulatory.adapter.RegulatoryReportInfoAdapter;
import com.evsavia.mobileoffice.regulatory.beans.RegulatoryReportInfoBean;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

public class RegulatoryReportInfoActivity extends BasicActivity {

    private ListView lv_info;
    private RegulatoryReportInfoBean regulatoryReportInfoBean;
    private RegulatoryReportInfoAdapter regulatoryReportInfoAdapter;
    private TextView tv_empty_tip;
    private ImageButton mTitleLeftIBtn;
    private String reptType;
    private String rptId;

    public static void actionStart(Context context, RegulatoryReportInfoBean regulatoryReportInfoBean, String reptType, String rptId) {
        Intent intent = new Intent(context, RegulatoryReportInfoActivity.class);
        intent.putExtra("regulatoryReportInfoBean", regulatoryReportInfoBean);
        intent.putExtra("reptType", reptType);
        intent.putExtra("rptId", rptId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_regulatory_report_info;
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);

        TextView mTitleTv = findView(R.id.title_center_tv);
        mTitleTv.setText("报表查看");
    }

    @Override
    protected void initViews() {
        tv_empty_tip = findView(R.id.tv_empty_tip);
        lv_info = findView(R.id.lv_info);
    }

    @Override
    protected void initClickListener() {
        // The back arrow simply closes the screen.
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
    }

    @Override
    protected void initData() {
        regulatoryReportInfoBean = (RegulatoryReportInfoBean) getIntent().getSerializableExtra("regulatoryReportInfoBean");
        reptType = getIntent().getStringExtra("reptType");
        rptId = getIntent().getStringExtra("rptId");

        // Each level of the bean chain is null-checked before use, and an empty row list counts
        // the same as missing data. Any gap shows tv_empty_tip, and no adapter is set.
        if (regulatoryReportInfoBean != null && regulatoryReportInfoBean.getData() != null && regulatoryReportInfoBean.getData().getReportInfo() != null && regulatoryReportInfoBean.getData().getReportInfo().size() > 0) {
            regulatoryReportInfoAdapter = new RegulatoryReportInfoAdapter(this);
            // reptType and rptId are passed along with the rows so the adapter has the report's
            // type and id.
            regulatoryReportInfoAdapter.setmDatas(regulatoryReportInfoBean.getData().getReportInfo(), reptType, rptId);
            lv_info.setAdapter(regulatoryReportInfoAdapter);
        } else {
            tv_empty_tip.setVisibility(View.VISIBLE);
        }
    }

}
