package com.evsavia.mobileoffice;

import android.app.Activity;
import android.content.Intent;

import com.evsavia.mobileoffice.old.activity.MineActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab of the seeded user, reached through the login, and the screens it starts.
 */
public final class MineTab {

    private MineTab() {
    }

    /** Logs in on the launcher's login screen and taps 我的 on the main screen. */
    public static MineActivity open() throws Exception {
        return Screens.openTab(R.id.tab_mine, MineActivity.class);
    }

    /** The next started activity of class type (others started before it are passed over), or null. */
    public static Intent started(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Whether the next started activity is of class type (it stays to be taken). */
    public static boolean peekStarted(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
    }

    /** The next started activity with this action (others started before it are passed over), or null. */
    public static Intent started(String action) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** The request that activity started for a result with this action; fails if there is none. */
    public static Intent startedForResult(Activity activity, String action) {
        ShadowActivity.IntentForResult forResult;
        while ((forResult = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (action.equals(forResult.intent.getAction())) {
                return forResult.intent;
            }
        }
        throw new AssertionError("no " + action + " started for a result");
    }

    /** Builds (create, start, resume) the next started activity of class type; fails if there is none. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = started(type);
        if (intent == null) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
