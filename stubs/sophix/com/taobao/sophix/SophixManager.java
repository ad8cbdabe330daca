// Stand-in for Sophix's SophixManager: there is no hot-fix service, so it keeps the settings and reports every patch query as "no new patch".
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {

    private static final String TAG = "SophixManager";
    /** Code reported for a query that found no patch (never 1 "loaded" or 12 "loaded after restart"). */
    public static final int CODE_NO_NEW_PATCH = 6;

    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private boolean debug;
    private PatchLoadStatusListener listener;
    private boolean initialized;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /** The service's credentials; with no service they are not used. */
    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.debug = enableDebug;
        return this;
    }

    /** Full logging: each query is logged. */
    public SophixManager setEnableFullLog() {
        this.debug = true;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        initialized = context != null;
    }

    /** Asks for a new patch; the listener hears at once that there is none. Before initialize() nothing happens. */
    public void queryAndLoadNewPatch() {
        if (!initialized) {
            return;
        }
        if (debug) {
            Log.i(TAG, "query patch for version " + appVersion + ": no hot-fix service, no new patch");
        }
        if (listener != null) {
            listener.onLoad(0, CODE_NO_NEW_PATCH, "no new patch", 0);
        }
    }
}
