// Stand-in for Sophix's SophixApplication: as the hot-fix host does, it starts the @SophixEntry Application on the same base context and hands the process over to it.
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The manifest names a subclass of this class; a nested class of that subclass carries
 * {@code @SophixEntry(RealApplication.class)}. This host:
 * <ol>
 * <li>in attachBaseContext, creates the real Application and attaches it to the same base
 * context (Application.attach, so it also knows its LoadedApk);</li>
 * <li>in onCreate, puts the real Application wherever the framework keeps the process's
 * Application (LoadedApk.mApplication, which getApplicationContext() returns;
 * ActivityThread.mInitialApplication and mAllApplications; the base context's outer context),
 * then calls its onCreate;</li>
 * <li>passes configuration and memory callbacks on to it.</li>
 * </ol>
 * A host that puts this object back into LoadedApk whenever it attaches an activity (Robolectric
 * does) is corrected before the activity's onCreate, through onActivityPreCreated.
 * Activity.getApplication() stays this object where the host sets it so.
 */
public class SophixApplication extends Application {

    private static final String TAG = "SophixApplication";

    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<? extends Application> entry = findEntry(getClass());
        if (entry == null) {
            Log.w(TAG, "no @SophixEntry class in " + getClass().getName());
            return;
        }
        try {
            realApplication = entry.getDeclaredConstructor().newInstance();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (Exception e) {
            throw new IllegalStateException("cannot start " + entry.getName(), e);
        }
    }

    private static Class<? extends Application> findEntry(Class<?> type) {
        for (Class<?> c = type; c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication == null) {
            return;
        }
        handOver();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                handOverLoadedApk(activity.getBaseContext());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        realApplication.onCreate();
    }

    private void handOver() {
        Context base = getBaseContext();
        handOverLoadedApk(base);
        try {
            Object thread = field(base.getClass(), "mMainThread").get(base);
            if (thread != null) {
                Field initial = field(thread.getClass(), "mInitialApplication");
                if (initial.get(thread) == this) {
                    initial.set(thread, realApplication);
                }
                @SuppressWarnings("unchecked")
                List<Application> all = (List<Application>) field(thread.getClass(), "mAllApplications").get(thread);
                int index = all == null ? -1 : all.indexOf(this);
                if (index >= 0) {
                    all.set(index, realApplication);
                }
            }
            field(base.getClass(), "mOuterContext").set(base, realApplication);
        } catch (Exception e) {
            Log.w(TAG, "cannot hand the process over to " + realApplication.getClass().getName(), e);
        }
    }

    /** Makes getApplicationContext() of every context on this package return the real Application. */
    private void handOverLoadedApk(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context == null) {
            return;
        }
        try {
            Object loadedApk = field(context.getClass(), "mPackageInfo").get(context);
            if (loadedApk != null) {
                field(loadedApk.getClass(), "mApplication").set(loadedApk, realApplication);
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot hand the process over to " + realApplication.getClass().getName(), e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) {
            realApplication.onTerminate();
        }
    }
}
