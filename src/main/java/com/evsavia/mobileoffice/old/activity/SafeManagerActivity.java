/*
 * Shows a security settings screen with three slide switches whose own toggling is blocked: each
 * touch on a switch is consumed and answered with a one-button notice dialog instead. The switches
 * are looked up and given change and touch listeners in initViews, then set to their starting
 * positions in initData, which needs those fields already assigned. Only the third switch reads a
 * saved position, through a SaveSlipState store; nothing here writes to it. A single DelDialog is
 * created on first use and kept in a field for later messages.
 */
package com.evsavia.mobileoffice.old.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.dialog.DelDialog;
import com.evsavia.mobileoffice.util.SaveSlipState;
import com.evsavia.mobileoffice.view.activity.basic.BasicActivity;
import com.evsavia.mobileoffice.widget.SlipPButton;

/**
 * 安全管理页
 */
public class SafeManagerActivity extends BasicActivity implements View.OnClickListener, SlipPButton.OnChangedListener, View.OnTouchListener {
    private SaveSlipState state;
    private ImageButton title_left_ib;    //返回按钮
    private TextView title_centre_tv;
    private SlipPButton safeManageSlipBtn1;
    private SlipPButton safeManageSlipBtn2;
    private SlipPButton safeManageSlipBtn3;    //文件加密开关控件

    /**
     * Starts this screen from any Context with an explicit Intent; no extras are passed.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SafeManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_safe_manage;
    }

    @Override
    protected void initViews() {
        safeManageSlipBtn1 = (SlipPButton) findViewById(R.id.safeManage_slipBtn1);
        safeManageSlipBtn2 = (SlipPButton) findViewById(R.id.safeManage_slipBtn2);
        safeManageSlipBtn3 = (SlipPButton) findViewById(R.id.safeManage_slipBtn3);
        safeManageSlipBtn1.SetOnChangedListener(this);
        safeManageSlipBtn2.SetOnChangedListener(this);
        safeManageSlipBtn3.SetOnChangedListener(this);
        safeManageSlipBtn1.setOnTouchListener(this);
        safeManageSlipBtn2.setOnTouchListener(this);
        safeManageSlipBtn3.setOnTouchListener(this);
    }

    @Override
    protected void initClickListener() {
    }

    @Override
    protected void initTitleBar() {
        // The title bar views come from the shared layout; the left button is made visible here
        // and routed to onClick, which closes the screen.
        title_left_ib = (ImageButton) findViewById(R.id.title_left_ib);
        title_left_ib.setVisibility(View.VISIBLE);
        title_left_ib.setOnClickListener(this);
        title_centre_tv = (TextView) findViewById(R.id.title_center_tv);
        title_centre_tv.setText("安全管理");
    }

    /**
     * Buttons 1 and 2 are reset to off on every start. Only button 3 takes its state
     * from storage. The storage name includes getLocalClassName(), so renaming or moving this
     * class points it at different stored values.
     */
    @Override
    protected void initData() {
        //初始化开关
        state = new SaveSlipState(this, getLocalClassName() + "slipState");
        safeManageSlipBtn1.setChecked(false);
        safeManageSlipBtn1.setEnabled(true);
        safeManageSlipBtn2.setChecked(false);
        safeManageSlipBtn2.setEnabled(true);
        safeManageSlipBtn3.setChecked(state.getPreferencesSlipBtn3("slipBtn3"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_ib:
                finish();
                break;
        }
    }


    @Override
    public void OnChanged(SlipPButton sb, boolean checkState) {
        switch (sb.getId()) {
        }
    }

    //触摸屏幕
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs for every touch event, not just a tap, so one gesture can call showDialog several
        // times; because the dialog is reused, these calls update the same instance. Switches 1
        // and 2 report the feature as not enabled, switch 3 says file encryption cannot be turned
        // off.
        switch (v.getId()) {
            case R.id.safeManage_slipBtn1:
                showDialog("功能尚未开启");
                break;
            case R.id.safeManage_slipBtn2:
                showDialog("功能尚未开启");
                break;
            case R.id.safeManage_slipBtn3:
                showDialog("文件加密不可关闭");
                break;
        }
        // Returning true consumes the event, so the switch does not get its own touch
        // handling after the dialog is shown.
        return true;
    }

    /**
     * Created lazily by showDialog and reused for every later message, so only one instance exists
     * per activity.
     */
    DelDialog mDeleteDialog;

    private void showDialog(String title) {
        if (mDeleteDialog == null) {
            mDeleteDialog = new DelDialog(this);
            mDeleteDialog.setClickListener(new DelDialog.IClickListener() {
                @Override
                public void onTitleClick() {
                }

                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {

                }
            });
        }
        // The info text, setCancel(false) and the left button label are reapplied on every call
        // rather than only when the dialog is built, so each new message replaces the previous one
        // on the same instance.
        mDeleteDialog.setInfo(title);
        mDeleteDialog.setCancel(false);
        mDeleteDialog.setLeftTvContent("确定");
        mDeleteDialog.show();
    }

}
