package com.evsavia.mobileoffice;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host support (robolectric.properties): the main screen starts its tabs through
 * LocalActivityManager, and Android 15 asks there whether the intent is an SDK-sandbox activity,
 * through the system context and package manager that Robolectric lacks. None of this app's is.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
