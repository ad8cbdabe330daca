/*
 * Lists reimbursement records passed in through the intent and opens QueryDetailActivity for the
 * one the user taps. actionStart stores the list as a Serializable extra. initViews prepares the
 * ListView and an unselectable footer, and initData reads the list, writes the count into the
 * footer and sets the QueryResultAdapter. initViews must run before initData, because initData
 * writes to the footer that initViews creates.
 */
package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.QueryResultAdapter;
import com.evsavia.mobileoffice.modle.ReimburseBean;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.io.Serializable;
import java.util.List;

public class QueryResultActivity extends BasicActivity {
    private TextView tvresultall;
    private ImageButton mTitleLeftIbtn;
    private ListView mListview;
    private TextView mFooterTxt;
    public static void actionStart(Context context, List<ReimburseBean> reimburseBeen) {
        Intent intent=new Intent(context,QueryResultActivity.class);
        // The cast only lets the call compile; at run time the list must itself be Serializable,
        // as ArrayList is, or a ClassCastException is thrown.
        intent.putExtra("QueryResults", (Serializable) reimburseBeen);
        context.startActivity(intent);
    }
    @Override
    protected int setContentLayout() {
        return R.layout.activity_query_result;
    }

    @Override
    protected void initTitleBar() {
        ((TextView)findView(R.id.title_center_tv)).setText("查询结果");
        mTitleLeftIbtn = (ImageButton)findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mListview = (ListView) findViewById(R.id.lv_money_query_result);
        mFooterTxt = new TextView(this);
        mFooterTxt.setTextColor(getResources().getColor(R.color.gray_8f8f8f));
        mFooterTxt.setGravity(Gravity.CENTER);
        // The footer is added before setAdapter, which older ListView versions require; it is not
        // a result, so it is not selectable.
        mListview.addFooterView(mFooterTxt, null, false);
    }

    @Override
    protected void initClickListener() {
        // mTitleLeftIbtn comes from initTitleBar, which must already have run.
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        List<ReimburseBean> reimburseBeenlist= (List<ReimburseBean>) intent.getSerializableExtra("QueryResults");
        // The footer shows the list size, so three records give 已为您查询到个3结果; a missing extra would
        // leave the list null and this line would throw.
        mFooterTxt.setText("已为您查询到个"+reimburseBeenlist.size()+"结果");
        QueryResultAdapter queryResultAdapter = new QueryResultAdapter(this,reimburseBeenlist);
        mListview.setAdapter(queryResultAdapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer is not selectable, so every row tapped is a result.
                ReimburseBean reimburseBean = (ReimburseBean) parent.getItemAtPosition(position);
                // Each tap opens a separate detail screen for that record.
                QueryDetailActivity.actionStart(QueryResultActivity.this,reimburseBean);
            }
        });
    }
}
