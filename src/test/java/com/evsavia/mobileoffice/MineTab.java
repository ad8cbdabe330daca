package com.evsavia.mobileoffice;

import android.app.Activity;
import android.content.Intent;

import com.evsavia.mobileoffice.old.activity.MineActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab as a user reaches it: logged in as the seeded user on the launcher's login screen,
 * the main screen's tab 4.
 */
public final class MineTab {
    public final TabMainActivity main;
    public final MineActivity mine;

    private MineTab(TabMainActivity main, MineActivity mine) {
        this.main = main;
        this.mine = mine;
    }

    public static MineTab open() throws Exception {
        Screens.typeLogin("testuser", "123456");
        final Intent[] started = new Intent[1];
        OfficeServerRule.waitFor(() -> (started[0] = started(TabMainActivity.class)) != null);
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class, started[0]).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        return new MineTab(main, (MineActivity) main.getLocalActivityManager().getCurrentActivity());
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
