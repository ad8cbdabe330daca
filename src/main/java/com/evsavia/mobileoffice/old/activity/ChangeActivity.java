package com.evsavia.mobileoffice.old.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.event.GlobalEvent;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换账号：显示当前登录的账号；切换时退出登录，回到登录页面用其他账号登录
 */
public class ChangeActivity extends BasicActivity implements View.OnClickListener {
    private ImageButton title_left_ib;    //返回按钮
    private TextView mAccountTxt;
    private Button mChangeBtn;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_change;
    }

    @Override
    protected void initTitleBar() {
        title_left_ib = (ImageButton) findViewById(R.id.title_left_ib);
        title_left_ib.setVisibility(View.VISIBLE);
        TextView title_centre_tv = (TextView) findViewById(R.id.title_center_tv);
        title_centre_tv.setText("切换账号");
    }

    @Override
    protected void initViews() {
        mAccountTxt = (TextView) findViewById(R.id.tv_current_account);
        mChangeBtn = (Button) findViewById(R.id.btn_change_account);
    }

    @Override
    protected void initClickListener() {
        title_left_ib.setOnClickListener(this);
        mChangeBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        UserBean userBean = AppSetting.getInstance().getUserbean();
        mAccountTxt.setText(userBean.getName() + "（" + userBean.getUsername() + "）");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_ib:
                finish();
                break;
            case R.id.btn_change_account:
                // 与“退出登录”相同：由TabMainActivity退出并打开登录页面
                EventBus.getDefault().post(new GlobalEvent("退出登录", 2000));
                finish();
                break;
        }
    }
}
