package com.evsavia.mobileoffice;

import android.os.Looper;

import com.evsavia.mobileoffice.network.ServerSetting;
import com.evsavia.mobileoffice.server.OfficeServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the office-server stand-in for a test and points the app at it (system property
 * mobileoffice.server); {@code @Rule public OfficeServerRule server = new OfficeServerRule();}
 */
public class OfficeServerRule extends ExternalResource {
    private OfficeServer server;

    @Override
    protected void before() throws Throwable {
        // screens of an earlier test stay registered on the static EventBus: start each test without them
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = OfficeServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    public OfficeServer server() {
        return server;
    }

    /** Runs the main looper (where the app's HTTP callbacks arrive) until condition holds, 10 s at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            Thread.sleep(20);
        }
    }
}
