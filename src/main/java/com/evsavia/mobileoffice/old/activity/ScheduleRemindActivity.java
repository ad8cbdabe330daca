/*
 * Lists fixed reminder choices for a schedule entry and hands the picked one to the schedule edit
 * screen. The adapter draws each row's text from the static name array while the row count comes
 * from the parallel type array, so both arrays must keep the same length (ten each). initViews
 * must run before initClickListener and initData, which both use the list field it assigns.
 * Picking a row starts ScheduleEditActivity with that text and closes this screen.
 */
package com.evsavia.mobileoffice.old.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.view.activity.ScheduleEditActivity;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

/**
 * 日程-提醒页面
 */
public class ScheduleRemindActivity extends BasicActivity implements View.OnClickListener {
    private ListView listview;
    /**
     * Only its length is read, as the adapter's count; its entries line up one to one with
     * schedule_remind_names.
     */
    private static final int[] schedule_remind_types = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    private static final String[] schedule_remind_names = {"无", "事件发生时", "5分钟前", "15分钟前", "30分钟前", "1小时前", "2小时前", "1天前", "2天前", "1周前"};

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return schedule_remind_types.length;
        }

        @Override
        public String getItem(int position) {
            return schedule_remind_names[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the holder stored in its tag, so the text view lookup happens
            // only when a row is first inflated.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = View.inflate(ScheduleRemindActivity.this, R.layout.item_schedule_remind, null);
                holder.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv.setText(schedule_remind_names[position]);
            return convertView;
        }
    };

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ScheduleRemindActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        listview = (ListView) findViewById(R.id.lv_leavemanager);
    }

    @Override
    protected void initClickListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击后，将选中的提醒带到日程编辑页
                String remind = (String) parent.getItemAtPosition(position);
                Intent intent = new Intent(ScheduleRemindActivity.this, ScheduleEditActivity.class);
                intent.putExtra("Remind", remind);
                startActivity(intent);
                // finish removes this screen, so going back from the edit screen does not return
                // here.
                finish();
            }

        });

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_schedule_remind;
    }

    @Override
    protected void initTitleBar() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("提醒");
        findViewById(R.id.title_left_ib).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        listview.setAdapter(adapter);
    }

    private static class ViewHolder {
        TextView tv;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_ib:
                onBackPressed();
                break;
        }
    }
}
