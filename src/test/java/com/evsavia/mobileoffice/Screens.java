package com.evsavia.mobileoffice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavia.mobileoffice.old.activity.LoginActivity;
import com.evsavia.mobileoffice.server.OfficeServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app the way the launcher does (Robolectric starts no activity by itself: each one the
 * app starts is built here in turn) and reads what a screen shows.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Starts SplashActivity (the user having allowed the permissions the app asks for) and waits
     * out its 2 s; the screen it opened, or the splash if it stayed.
     */
    public static Activity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Activity next = follow();
        return next != null ? next : splash;
    }

    /** Launches the app and types user and password into its login screen, then taps 登录. */
    public static LoginActivity typeLogin(String user, String password) {
        LoginActivity login = (LoginActivity) launch();
        ((EditText) login.findViewById(R.id.et_login_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in as the seeded user from the launcher; the main screen it reaches, loaded. */
    public static TabMainActivity logIn() throws Exception {
        return logIn("testuser");
    }

    /** Logs in from the launcher as username of stubs/server/data/users.json (password 123456). */
    public static TabMainActivity logIn(String username) throws Exception {
        typeLogin(username, "123456");
        OfficeServerRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        TabMainActivity main = follow(TabMainActivity.class);
        // the main screen as the user sees it loaded: what it asked for at its start has come back
        OfficeServerRule.waitForReplies();
        return main;
    }

    /**
     * Logs in as the seeded user from the launcher and taps the tab tabId (R.id.tab_news, …) of the
     * main screen; the screen the tab shows there.
     */
    public static <T extends Activity> T openTab(int tabId, Class<T> screen) throws Exception {
        return tab(logIn(), tabId, screen);
    }

    /** Taps the tab tabId of the main screen; the screen the tab shows there. */
    public static <T extends Activity> T tab(TabMainActivity main, int tabId, Class<T> screen) {
        main.findViewById(tabId).performClick();
        // a frame passes: the tab's screen is laid out (its pages built)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return screen.cast(main.getLocalActivityManager().getCurrentActivity());
    }

    /** Builds (create, start, resume) the activity the app started last, or null if it started none. */
    public static Activity follow() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Like follow(), but the started activity must be of type type. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (intent == null || intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, was " + intent);
        }
        return type.cast(follow());
    }

    /** Runs the main looper until the app's requests are answered and their callbacks have run. */
    public static void settle(OfficeServer server) throws InterruptedException {
        OfficeServerRule.waitForReplies();
    }

    /** The text of the TextView id within view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id of activity. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts shown in view (visible TextViews, buttons, and the hints of empty fields), in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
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

    /** The activity with its texts, then the dialog on top and the last toast, as the start command prints them. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        out.append("screen: ").append(activity.getClass().getName()).append('\n');
        out.append("texts:  ").append(texts(activity.getWindow().getDecorView())).append('\n');
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("dialog: ").append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
        String toast = toast();
        if (toast != null) {
            out.append("toast:  ").append(toast).append('\n');
        }
        return out.toString();
    }
}
