/*
 * Shows the settings list from SettingAdapter and acts on taps by row position. Row 0 opens
 * message reminders, row 3 clears the app cache and reports the outcome, row 4 opens face
 * settings, and rows 1 and 2 only show a not-yet-available toast.
 */
package com.evsavia.mobileoffice.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.adapter.SettingAdapter;
import com.evsavia.mobileoffice.util.DataCleanManager;
import com.evsavia.mobileoffice.util.ToastUtil;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

/**
 * 设置 Activity
 */

public class SettingActivity extends BasicActivity {

    private ImageButton mTitleLeftIbtn;
    private ListView mListView;
    /**
     * Kept as a field so the cache-clearing branch can redraw the list.
     */
    private SettingAdapter mSettingAdapter;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitle = (TextView) findViewById(R.id.title_center_tv);
        mTitle.setText("设置");
        mTitleLeftIbtn = (ImageButton) findViewById(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mListView = (ListView) findViewById(R.id.lv_setting);
    }

    @Override
    protected void initClickListener() {
        mTitleLeftIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are matched by position alone, so the order of items in SettingAdapter has
                // to stay in step with these cases. A position past 4 does nothing.
                switch (position) {
                    case 0:
                        //消息提醒
                        MessageActivity.actionStart(SettingActivity.this);
                        break;
                    case 1:
                        ToastUtil.showToast(getApplicationContext(), "暂缓开通");
                        break;
                    case 2:
                        ToastUtil.showToast(getApplicationContext(), "暂缓开通");
                        break;
                    case 3:
                        //清除缓存
                        DataCleanManager.clearAllCache(getApplicationContext());
                        // The return value of this call picks the success or failure message; the
                        // list is redrawn in both outcomes.
                        if (DataCleanManager.clearAllCache(getApplicationContext())) {
                            mSettingAdapter.notifyDataSetChanged();
                            ToastUtil.showToast(getApplicationContext(), "清除缓存数据成功");
                        } else {
                            mSettingAdapter.notifyDataSetChanged();
                            ToastUtil.showToast(getApplicationContext(), "清除缓存数据失败");
                        }

                        break;
                    case 4:

                        //面容设置
                        FaceSettingActivity.actionStart(SettingActivity.this);

                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is created here and is read by the click handler only when a row is tapped.
        mSettingAdapter = new SettingAdapter(this);
        mListView.setAdapter(mSettingAdapter);
    }
}
