package com.evsavia.mobileoffice.travel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.travel.view.activity.TravelManagerActivity;
import com.evsavia.mobileoffice.util.AppSetting;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The travel screens as a user reaches them: logged in, the travel hub opened from the work tab,
 * each screen the app starts built in turn.
 */
public final class TravelFlowScreens {

    private TravelFlowScreens() {
    }

    /** The state a login leaves: the user of the seeded travel organisation. */
    public static void logIn(String userCode, String name) {
        UserBean user = new UserBean();
        user.setUsercode(userCode);
        user.setUsername(userCode);
        user.setName(name);
        AppSetting.getInstance().setLogin(true, user);
    }

    /** Opens the travel hub and waits for its getOAInfo.gsp (the travel user it caches). */
    public static TravelManagerActivity openHub() throws Exception {
        Activity work = Robolectric.buildActivity(Activity.class).setup().get();
        TravelManagerActivity.actionStart(work, 0);
        TravelManagerActivity hub = (TravelManagerActivity) follow();
        OfficeServerRule.waitFor(() -> AppSetting.getInstance().getTravleUserCacheData() != null);
        return hub;
    }

    /** Taps the hub's grid entry (0 我的工作台, 1 差旅申请, 2 信息查询, 3 行程变更, 4 费用确认, 5 差旅标准). */
    public static void tapHub(TravelManagerActivity hub, int position) {
        tapRow((RecyclerView) hub.findViewById(R.id.rv_travel_manager), position);
    }

    public static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Builds (create, start, resume) the activity the app started last, or null if it started none. */
    public static Activity follow() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the last toast shown (ToastUtil puts it in its own view), or null. */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = (TextView) toast.getView().findViewById(R.id.tv_toast_content);
        return text.getText().toString();
    }

    /** The first TextView under root showing exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays out the activity's views (lists fill their rows) and finds text on screen. */
    public static TextView onScreen(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return findText(root, text);
    }
}
