/*
 * Shows one of two lists passed in the starting Intent, reports the tapped row on the default
 * EventBus, then closes. actionStart puts a boolean and both lists as extras. initData reads the
 * boolean into isGrade and binds one of two lists. When isGrade is true, it binds the employee
 * list through EmployeeSubGroupAdapter. Otherwise it binds the tree list through GradeSubAdapter.
 * The item click handler reads the same isGrade to choose which list to index and which SAPEvent
 * code to post, so the row sent back always comes from the list on screen.
 */
package com.evsavia.mobileoffice.sap.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.SAPEvent;
import com.evsavia.mobileoffice.sap.adapter.EmployeeSubGroupAdapter;
import com.evsavia.mobileoffice.sap.adapter.GradeSubAdapter;
import com.evsavia.mobileoffice.sap.beans.SAPGroupData;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EmployeeSubGroupActivity extends BasicActivity {

    private static final String Tag = "员工子组查询";

    private ImageButton mTitleLeftIBtn;//返回按钮
    private TextView mTitleCenterTxt;//Title

    private EmployeeSubGroupAdapter employeeSubGroupAdapter;
    private GradeSubAdapter gradeSubAdapter;
    private boolean isGrade;
    private ListView lv_employee_sub_group_data;
    private ArrayList<SAPGroupData.EmployeeListBean> employeeListBeans;
    private ArrayList<SAPGroupData.TreeListBean> treeListBeans;



    /**
     * Both lists travel as Serializable extras, but only the one matching isGrade is read back in
     * initData.
     */
    public static void actionStart(Context context, boolean isGrade, ArrayList<SAPGroupData.EmployeeListBean> employeeListBeans,ArrayList<SAPGroupData.TreeListBean> treeListBeans) {
        Intent intent = new Intent(context, EmployeeSubGroupActivity.class);
        intent.putExtra("isGrade",isGrade);
        intent.putExtra("employeeListBeans",employeeListBeans);
        intent.putExtra("treeListBeans",treeListBeans);
        context.startActivity(intent);
    }
    @Override
    protected int setContentLayout() {
        return R.layout.activity_employee_sub_group;
    }

    @Override
    protected void initViews() {
        lv_employee_sub_group_data = findView(R.id.lv_employee_sub_group_data);
    }

    @Override
    protected void initTitleBar() {
        mTitleLeftIBtn = findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        mTitleCenterTxt = findView(R.id.title_center_tv);

    }

    @Override
    protected void initData() {
        // Falls back to false when the extra is missing, which selects the tree list branch.
        isGrade = getIntent().getBooleanExtra("isGrade",false);
        if (isGrade){
            mTitleCenterTxt.setText("员工子组查询");
            employeeListBeans = (ArrayList<SAPGroupData.EmployeeListBean>) getIntent().getSerializableExtra("employeeListBeans");
            employeeSubGroupAdapter = new EmployeeSubGroupAdapter(this);
            employeeSubGroupAdapter.setmDatas(employeeListBeans);
            lv_employee_sub_group_data.setAdapter(employeeSubGroupAdapter);
        }else {
            mTitleCenterTxt.setText("层级子序列查询");
            treeListBeans = (ArrayList<SAPGroupData.TreeListBean>) getIntent().getSerializableExtra("treeListBeans");
            gradeSubAdapter = new GradeSubAdapter(this);
            gradeSubAdapter.setmDatas(treeListBeans);
            lv_employee_sub_group_data.setAdapter(gradeSubAdapter);
        }
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv_employee_sub_group_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into the list handed to the adapter in
                // initData, so the adapter must keep that list's order and add no extra rows.
                if (isGrade) {
                    EventBus.getDefault().post(new SAPEvent(employeeListBeans.get(position), SAPEvent.SEND_GRADE_BEAN));
                }else {
                    EventBus.getDefault().post(new SAPEvent(treeListBeans.get(position), SAPEvent.SEND_TREE_BEAN));
                }
                // The screen closes right after posting, so each visit sends back at most one
                // selection.
                finish();
            }
        });
    }


}
