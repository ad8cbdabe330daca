package com.evsavia.mobileoffice.view.fragment.basic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Fragment 基类：子类在 initView 中给出界面，在 initData 中加载数据（界面创建之后执行）。
 * 子类中有 @Subscribe 方法的，随 Fragment 的创建和销毁注册/注销 EventBus。
 * 放在 ViewPager 中时，页面变为可见会调用 lazyLoad。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    /** 当前页面是否对用户可见 */
    protected boolean isVisible;
    private boolean isViewCreated;

    @Override
    public void onAttach(Context context) {
        // set first: subclasses' onAttach(Activity) runs inside super.onAttach
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscriberMethod() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser && isViewCreated) {
            lazyLoad();
        }
    }

    /**
     * 页面变为可见时调用（仅在界面已创建后）
     */
    protected void lazyLoad() {
    }

    /**
     * 初始化界面，返回 Fragment 的根 View
     */
    public abstract View initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * EventBus 只接受至少有一个 @Subscribe 方法的订阅者，没有时注册会抛异常
     */
    private boolean hasSubscriberMethod() {
        for (Class<?> clazz = getClass(); clazz != null && clazz != BaseFragment.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
