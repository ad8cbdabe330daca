/*
 * Starts the hotfix patch manager as early as the process allows, from attachBaseContext, before
 * the real application class named in the entry annotation takes over. It first clears a
 * shared-preference restart flag. It then configures the manager with the installed version name
 * and registers a load listener that sets the flag when a patch needs a restart to apply. Finally
 * it initializes the manager and asks for a new patch.
 */
package com.evsavia.mobileoffice;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * 应用的Application逻辑在{@link CustomApplication} 中
 */
public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    // 此处SophixEntry应指定真正的Application，并且保证RealApplicationStub类名不被混淆。
    @Keep
    @SophixEntry(CustomApplication.class)
    static class RealApplicationStub {}

    final SophixManager instance = SophixManager.getInstance();
    @Override
    protected void attachBaseContext(Context base) {
        // Must run first: getSharedPreferences and getPackageManager in initSophix go through the
        // base context attached here.
        super.attachBaseContext(base);

        initSophix();

    }

    private void initSophix() {
        SharedPreferences IsRestar = this.getSharedPreferences("IsRestar", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = IsRestar.edit();
        editor.putBoolean("IsRestar", false);
        editor.commit();

        // Fallback used when the package lookup throws; the exception is swallowed so startup
        // continues.
        String appVersion = "1.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData("YOUR_APP_ID", "YOUR_APP_SECRET", "YOUR_RSA_PRIVATE_KEY")
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        Log.i(TAG, String.valueOf(code)+info);
                        // 1: patch loaded; 12: patch preloaded, takes effect after restart
                        if (code == 1) {
                            Log.i(TAG, "sophix load patch success!");
                        } else if (code == 12) {
                            // Reuses the editor created at the start of initSophix; this second
                            // commit persists true so a later screen can tell a restart is needed.
                            editor.putBoolean("IsRestar", true);
                            editor.commit();
                            Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
        instance.queryAndLoadNewPatch();
    }
}
