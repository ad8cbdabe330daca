/*
 * Saves and reads on/off switch states as booleans in a private SharedPreferences file named after
 * the className passed in, keyed by switch name.
 */
package com.evsavia.mobileoffice.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveSlipState {

    Context context;
    String className;

    public SaveSlipState(Context context, String className) {
        this.context = context;
        this.className = className;
    }

    // 保存开关状态
    public void save(String slipName, Boolean slipState) {

        // 获取SharedPreferences对象
        // 第一个参数文件名, 第二个参数标志符
        SharedPreferences sp = context.getSharedPreferences(className, Context.MODE_PRIVATE);
        // 获取编辑器
        SharedPreferences.Editor ed = sp.edit();
        // 存入数据
        ed.putBoolean(slipName, slipState);
        // 提交
        ed.commit();

    }

    // 获取开关状态，默认为false
    public Boolean getPreferences(String slipName) {
        // An unsaved key reads as false here; getPreferencesSlipBtn3 reads the same key but
        // defaults to true, so the two give different results only for keys that have never been
        // saved.
        SharedPreferences sp = context.getSharedPreferences(className, Context.MODE_PRIVATE);
        return sp.getBoolean(slipName, false);
    }

    // 获取开关状态，默认为true
    public Boolean getPreferencesSlipBtn3(String slipName) {
        SharedPreferences sp = context.getSharedPreferences(className, Context.MODE_PRIVATE);
        return sp.getBoolean(slipName, true);
    }
}
