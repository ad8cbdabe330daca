package com.evsavia.mobileoffice;

import android.os.Looper;

import com.evsavia.mobileoffice.network.ServerSetting;
import com.evsavia.mobileoffice.server.OfficeServer;
import com.evsavia.mobileoffice.util.AppSetting;
import com.example.admin.myk9mail.util.ToastK9Util;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the office-server stand-in for a test and points the app at it (system property
 * mobileoffice.server); {@code @Rule public OfficeServerRule server = new OfficeServerRule();}
 * Robolectric runs every test in one class loader, so what the app keeps in static fields outlives
 * a test: each test starts without it, and ends only when the app's requests have come back.
 */
public class OfficeServerRule extends ExternalResource {
    /** How long a wait may take on a loaded machine before the test fails. */
    public static final long TIMEOUT_MS = 30000;

    /**
     * Frames of the threads on which the app's requests and background work run, its libraries' too
     * (Glide's loads, umeng's and TBS's reports): what such a thread posts to the main looper while
     * the next test starts would run before that test's application is there.
     */
    private static final String[] WORK = {"okhttp3.RealCall", "com.loopj.android.http.AsyncHttpRequest",
            "android.os.AsyncTask", "io.reactivex.internal.schedulers.Scheduled", "com.bumptech.glide.",
            "com.umeng.", "com.tencent.smtt.", "com.evsavia.mobileoffice.", "com.example.admin.myk9mail."};

    private OfficeServer server;

    @Override
    protected void before() throws Throwable {
        // screens of an earlier test registered on EventBus, its user, its reused toast
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(AppSetting.class, "userBean", null);
        ReflectionHelpers.setStaticField(AppSetting.class, "address", null);
        ReflectionHelpers.setStaticField(ToastK9Util.class, "mToast", null);
        // the lists on the main thread's prefetcher (Glide of an earlier application is dropped
        // before this one starts: GlideReset)
        ((ThreadLocal<?>) ReflectionHelpers.getStaticField(Class.forName("android.support.v7.widget.GapWorker"), "sGapWorker")).remove();
        server = OfficeServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    @Override
    protected void after() {
        // requests still on their way would reach the next test's server, their callbacks its screens
        // (what they post to the main looper is dropped when Robolectric resets it)
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        try {
            while (working() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
        dropCrashHandlers();
    }

    /**
     * CustomApplication hands uncaught exceptions on to the handler it found, so each test's
     * application would stay in the chain (with all it holds): back to the handler before them.
     */
    private static void dropCrashHandlers() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        while (handler != null && handler.getClass().getEnclosingClass() == CustomApplication.class) {
            handler = ReflectionHelpers.getField(handler, "val$defaultHandler");
        }
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    public OfficeServer server() {
        return server;
    }

    /** Runs the main looper (where the app's HTTP callbacks arrive) until condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + TIMEOUT_MS / 1000 + " s");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper until every request the app has sent is answered and its callback has
     * run (and whatever those callbacks sent in turn).
     */
    public static void waitForReplies() throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        int quiet = 0;
        // a task handed to a parked pool thread shows only once that thread runs: quiet twice
        while (quiet < 2) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = working() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app's requests still running after " + TIMEOUT_MS / 1000 + " s");
            }
            Thread.sleep(quiet == 1 ? 30 : 10);
        }
    }

    /** Whether a request of the app is queued or running, or a background task of the app or its libraries. */
    private static boolean working() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            return true;
        }
        Thread self = Thread.currentThread();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            if (thread.getKey() == self || (state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED)) {
                continue;
            }
            // a pool thread just started shows no frames yet
            if (thread.getValue().length == 0 && !"system".equals(groupName(thread.getKey()))) {
                return true;
            }
            for (StackTraceElement frame : thread.getValue()) {
                for (String work : WORK) {
                    if (frame.getClassName().startsWith(work)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static String groupName(Thread thread) {
        ThreadGroup group = thread.getThreadGroup();
        return group == null ? null : group.getName();
    }
}
