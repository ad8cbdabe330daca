/*
 * Lets the user browse relation records passed in by the caller, with one list and one detail
 * panel in the same layout. actionStart stores the records as a Serializable extra, initData reads
 * them back and gives them to PerformanceConfirmedRelationAdapter, and tapping a row calls
 * showDetail. The isDeail flag, the title back button and the hardware back key work together, so
 * back first returns from the detail panel to the list and only closes the page when the list is
 * showing.
 */
package com.evsavia.mobileoffice.performance.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.performance.adapter.PerformanceConfirmedRelationAdapter;
import com.evsavia.mobileoffice.performance.beans.PerformancePersonRelationList;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.io.Serializable;
import java.util.List;

public class PerformanceConfirmedRelationActivity extends BasicActivity {


    private ImageButton mTitleLeftIbtn;
    private ScrollView sr_detail_data;
    private LinearLayout ll_list_data;
    TextView tv_person_kh_year;
    TextView tv_person_kc_name;
    TextView tv_person_usercode;
    TextView tv_person_name;
    TextView tv_person_department;
    TextView tv_person_department_group;
    TextView tv_person_group_mannager;
    TextView tv_person_common_mannager;
    TextView tv_person_mannager;
    TextView tv_person_department_leader;

    private ListView lv_performance_confirm_relation_list;
    /**
     * The same list instance is given to the adapter and indexed by row clicks, so row positions
     * are read as indexes into it.
     */
    private List<PerformancePersonRelationList.PersonBean> confirmedData;

    private PerformanceConfirmedRelationAdapter performanceConfirmedRelationAdapter;
    /**
     * True while the detail panel is showing. Both back paths check it before deciding whether to
     * close the page.
     */
    private boolean isDeail;

    public static void actionStart(Context context, List<PerformancePersonRelationList.PersonBean> confirmedData) {
        Intent intent = new Intent(context, PerformanceConfirmedRelationActivity.class);
        // The cast needs the caller's list implementation to be Serializable; otherwise it throws
        // ClassCastException before the activity starts.
        intent.putExtra("confirmedData", (Serializable) confirmedData);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_performance_confirm_relation;
    }

    @Override
    protected void initTitleBar() {
        ((TextView) findView(R.id.title_center_tv)).setText("我的资料");
        mTitleLeftIbtn = findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        sr_detail_data = (ScrollView) findViewById(R.id.sr_detail_data);
        ll_list_data = (LinearLayout) findViewById(R.id.ll_list_data);


        lv_performance_confirm_relation_list = (ListView) findViewById(R.id.lv_performance_confirm_relation_list);
        tv_person_kh_year = (TextView) findViewById(R.id.tv_person_kh_year);
        tv_person_kc_name = (TextView) findViewById(R.id.tv_person_kc_name);
        tv_person_usercode = (TextView) findViewById(R.id.tv_person_usercode);
        tv_person_name = (TextView) findViewById(R.id.tv_person_name);
        tv_person_department = (TextView) findViewById(R.id.tv_person_department);
        tv_person_department_group = (TextView) findViewById(R.id.tv_person_department_group);
        tv_person_group_mannager = (TextView) findViewById(R.id.tv_person_group_mannager);
        tv_person_common_mannager = (TextView) findViewById(R.id.tv_person_common_mannager);
        tv_person_mannager = (TextView) findViewById(R.id.tv_person_mannager);
        tv_person_department_leader = (TextView) findViewById(R.id.tv_person_department_leader);
    }

    @Override
    protected void initData() {
        // Unchecked cast of the extra. If the extra is missing this is null, so row clicks are
        // ignored by the guard below.
        confirmedData = (List<PerformancePersonRelationList.PersonBean>) getIntent().getSerializableExtra("confirmedData");

        performanceConfirmedRelationAdapter = new PerformanceConfirmedRelationAdapter(PerformanceConfirmedRelationActivity.this);
        lv_performance_confirm_relation_list.setAdapter(performanceConfirmedRelationAdapter);
        performanceConfirmedRelationAdapter.setData(confirmedData);


    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In detail mode the title button returns to the list; from the list it closes the
                // page.
                if (isDeail) {
                    isDeail = false;
                    controlShowData(isDeail);
                } else {
                    finish();
                }
            }
        });

        lv_performance_confirm_relation_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (confirmedData != null) {
                    // Looks up the record by row position, which relies on the adapter showing
                    // rows in confirmedData's order.
                    showDetail(confirmedData.get(position));
                }
            }
        });
    }

    /**
     * Switches to the detail panel, then overwrites all ten fields, so no value from an earlier
     * record remains on screen.
     */
    private void showDetail(PerformancePersonRelationList.PersonBean personBean) {
        isDeail = true;
        controlShowData(isDeail);
        tv_person_kh_year.setText(personBean.getYear());
        tv_person_kc_name.setText(personBean.getAssName());
        tv_person_usercode.setText(personBean.getEmpNO());
        tv_person_name.setText(personBean.getEmpName());
        tv_person_department.setText(personBean.getOrgName());
        tv_person_department_group.setText(personBean.getOffice());
        tv_person_group_mannager.setText(personBean.getOfficeManager());
        tv_person_common_mannager.setText(personBean.getGeneralManager());
        tv_person_mannager.setText(personBean.getMainManager());
        tv_person_department_leader.setText(personBean.getFenManager());
    }

    /**
     * Only the two containers are toggled, so each mode shows exactly one of them.
     */
    private void controlShowData(boolean isDeail){
        if(isDeail){
            ll_list_data.setVisibility(View.GONE);
            sr_detail_data.setVisibility(View.VISIBLE);
        }else{
            sr_detail_data.setVisibility(View.GONE);
            ll_list_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press in detail mode is handled here: it returns to the list and returns
        // true to consume the key, so the activity is not finished. Every other key, and back from
        // the list, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN && isDeail) {
            isDeail=false;
            controlShowData(isDeail);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
