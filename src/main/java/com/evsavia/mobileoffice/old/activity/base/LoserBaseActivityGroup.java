package com.evsavia.mobileoffice.old.activity.base;

import android.app.ActivityGroup;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * 承载子页面的页面基类（子页面由LocalActivityManager启动），
 * 顺序：initView → 注册EventBus → initData
 */
public abstract class LoserBaseActivityGroup extends ActivityGroup implements View.OnClickListener {

    protected abstract void initView();

    protected abstract void initData();

    protected Context mContext;
    protected String Tag = "Tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Tag = this.getClass().getSimpleName();
        initView();
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
