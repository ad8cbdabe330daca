package com.evsavia.mobileoffice.old.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evsavia.mobileoffice.R;

import cn.cloudwalk.libproject.Builder;

/**
 * 活体检测页面：由云从Builder.startActivity启动，显示后开始本次检测，
 * 结果由启动方的回调处理（并关闭本页面）；按返回键取消检测
 */
public class LiveActivity extends AppCompatActivity {

    private boolean isStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isStarted && Builder.getSession() != null) {
            isStarted = true;
            Builder.getSession().detect(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (Builder.getSession() != null) {
            Builder.getSession().cancel(this);
        } else {
            super.onBackPressed();
        }
    }
}
