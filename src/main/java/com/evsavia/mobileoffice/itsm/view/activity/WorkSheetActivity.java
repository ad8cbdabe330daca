/*
 * Shows the IT service platform menu: a title bar with a back button and three entries that open
 * the event work-sheet list, the service work-sheet list or the pending-items screen.
 * mTitleLeftIBtn is assigned in initTitleBar and read in initClickListener, so the title bar has
 * to be set up before the listeners are attached. initData starts an update check each time this
 * screen is set up.
 */
package com.evsavia.mobileoffice.itsm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.util.Util;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

public class WorkSheetActivity extends BasicActivity {
    private ImageButton mTitleLeftIBtn;
    /**
     * Starts this screen from any Context with no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, WorkSheetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        // Keeping the back button in a field lets initClickListener attach its listener later.
        mTitleLeftIBtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIBtn.setVisibility(View.VISIBLE);
        TextView centerTitle = (TextView) findView(R.id.title_center_tv);
        centerTitle.setText("IT服务平台");
    }
    @Override
    protected void initViews() {
    }
    @Override
    protected void initClickListener() {
        // 返回
        mTitleLeftIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //事件工单
        findViewById(R.id.ll_event_sheet_manager).setOnClickListener(new View.OnClickListener() {
            // Passes type 1, which the list screen reads as the event-sheet list and titles
            // accordingly.
            @Override
            public void onClick(View v) {
                /**
                 * 事件工单：
                 * 1：进入事件工单列表
                 */
                WorkSheetListActivity.actionStart(
                        WorkSheetActivity.this,
                        1);
            }
        });
        //服务工单管理
        findViewById(R.id.ll_service_sheet_manager).setOnClickListener(new View.OnClickListener() {
            // Passes type 2; the list screen treats any value other than 1 as the service-sheet
            // list.
            @Override
            public void onClick(View v) {
                /**
                 * 服务工单管理：
                 * 1：进入服务工单列表
                 */
                WorkSheetListActivity.actionStart(
                        WorkSheetActivity.this,
                        2);
            }
        });
        //我的待办
        findViewById(R.id.ll_my_pending).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 我的待办：
                 * 1：进入待办主界面
                 */
                PendingActivity.actionStart(WorkSheetActivity.this);
            }
        });

    }

    @Override
    protected int setContentLayout() {

        return R.layout.activity_work_sheet;
    }

    /**
     * The 10001 argument is handed to Util.checkUpdate unchanged.
     */
    @Override
    protected void initData() {
        //检测版本更新
        Util.checkUpdate(this,10001);
    }
}
