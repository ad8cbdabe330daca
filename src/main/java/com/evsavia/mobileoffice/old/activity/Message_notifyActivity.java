package com.evsavia.mobileoffice.old.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

/**
 * 消息通知（通讯录标题栏右侧按钮进入）
 */
public class Message_notifyActivity extends BasicActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_message_notify;
    }

    @Override
    protected void initTitleBar() {
        TextView mTitleTv = (TextView) findView(R.id.title_center_tv);
        mTitleTv.setText("消息通知");
        ImageButton mTitleLeftIbtn = (ImageButton) findView(R.id.title_left_ib);
        mTitleLeftIbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initClickListener() {
        findView(R.id.title_left_ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
