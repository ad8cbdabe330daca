package com.evsavia.mobileoffice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavia.mobileoffice.event.GlobalEvent;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.old.activity.MineActivity;
import com.evsavia.mobileoffice.server.OfficeServer;
import com.evsavia.mobileoffice.util.AppSetting;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab of the seeded user, and what its screens show. TabMainActivity (the tab's host) does
 * not compile yet, so the tab's screen is started on its own, the user kept as the login screen
 * keeps it. Once the host is in: log in on the launcher's login screen (Screens.typeLogin), build
 * the TabMainActivity it starts, tap R.id.tab_mine and take its current child.
 */
public final class MineTab {

    private MineTab() {
    }

    public static MineActivity open(OfficeServer server) {
        AppSetting.getInstance().setLogin(true,
                server.store().find("users", "username", "testuser").toJavaObject(UserBean.class));
        return Robolectric.buildActivity(MineActivity.class).setup().get();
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

    /** The dialog on top, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The text of the last toast (the app's toasts have their own view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            List<String> texts = texts(toast.getView());
            return texts.isEmpty() ? "" : texts.get(0);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible TextViews in view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** Runs the main looper until the app's requests to the server have settled (10 s at most). */
    public static void settle(OfficeServer server) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int count = -1;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = server.requests().size();
            if (now != count) {
                count = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 500) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** Collects the GlobalEvents posted while it is registered with EventBus. */
    public static class GlobalEvents {
        public final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(GlobalEvent event) {
            types.add(event.getEventType());
        }
    }
}
