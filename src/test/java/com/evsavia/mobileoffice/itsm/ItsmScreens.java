package com.evsavia.mobileoffice.itsm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.itsm.view.activity.WorkSheetActivity;
import com.evsavia.mobileoffice.itsm.view.activity.WorkSheetDetailActivity;
import com.evsavia.mobileoffice.itsm.view.activity.WorkSheetListActivity;
import com.evsavia.mobileoffice.widget.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The IT service desk as a user reaches it: logged in as the seeded user, WorkSheetActivity opened
 * from the work tab, each screen the app starts built in its turn.
 */
public final class ItsmScreens {

    private ItsmScreens() {
    }

    /** The IT service menu, opened from the work tab after the seeded user's login. */
    public static WorkSheetActivity open() throws Exception {
        return WorkScreens.fromLauncher("testuser", "IT服务平台", WorkSheetActivity.class);
    }

    /** Builds (create, start, resume) the activity the app started last; fails if it started none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A sheet opened from its list: the list (left open behind) and the sheet's detail. */
    public static final class Sheet {
        public WorkSheetListActivity list;
        public ListView rows;
        public WorkSheetDetailActivity detail;

        /** The status the list shows for the sheet numbered no. */
        public String listedStatus(String no) {
            List<String> numbers = column(rows, R.id.tv_sheet_id);
            return numbers.contains(no) ? column(rows, R.id.tv_status).get(numbers.indexOf(no)) : null;
        }
    }

    /** The detail of the sheet numbered no, opened from the event (1) or service (2) list, its base info loaded. */
    public static Sheet openSheet(int eventType, String no) throws Exception {
        Sheet sheet = new Sheet();
        open().findViewById(eventType == 1 ? R.id.ll_event_sheet_manager : R.id.ll_service_sheet_manager).performClick();
        sheet.list = follow();
        sheet.rows = (ListView) sheet.list.findViewById(R.id.lv_sheet_listview);
        waitForRows(sheet.rows, 5);
        tapRow(sheet.rows, column(sheet.rows, R.id.tv_sheet_id).indexOf(no), R.id.ll_sheet_id);
        WorkSheetDetailActivity detail = follow();
        sheet.detail = detail;
        OfficeServerRule.waitFor(() -> detail.findViewById(R.id.ll_progrss_bar).getVisibility() == View.GONE
                && ((TextView) detail.findViewById(R.id.tv_sheet_id)).getText().toString().equals(no));
        return sheet;
    }

    /** Opens the detail's action sheet (操作) once its actions have arrived. */
    public static GridView actionSheet(WorkSheetDetailActivity detail) throws Exception {
        detail.findViewById(R.id.title_right_tv).performClick();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_option_button);
        OfficeServerRule.waitFor(() -> grid.getAdapter().getCount() > 0);
        return grid;
    }

    /** The actions an action sheet offers. */
    public static List<String> actions(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_button_name)).getText().toString());
        }
        return names;
    }

    /** Measures and lays out the activity's window, so lists build their rows. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The text of view id in each row of the list. */
    public static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Waits until the list has count rows. */
    public static void waitForRows(ListView list, int count) throws Exception {
        OfficeServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    /** Taps view id (the row's own click target) in row position of the list. */
    public static void tapRow(ListView list, int position, int id) {
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
    }

    /** Taps an item of an AdapterView (a list or grid) whose item listener handles the tap. */
    public static void tapItem(AdapterView<?> view, int position) {
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }


    /**
     * Taps the row rowId of a form until its picker opens with entries (the list arrives from the
     * server after the form opens), then picks the entry at position.
     */
    public static void choose(Activity form, int rowId, int position) throws Exception {
        OfficeServerRule.waitFor(() -> {
            form.findViewById(rowId).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean picker = dialog != null && dialog.isShowing() && dialog.findViewById(R.id.ok_tv) != null;
            if (picker && ((WheelView) dialog.findViewById(R.id.date_wv)).getSelected() >= 0) {
                return true;
            }
            if (picker) {
                dialog.findViewById(R.id.cancel_tv).performClick();
            }
            return false;
        });
        pick(position);
    }

    /**
     * Picks entries in the picker the app showed last (DateTimePickerDialog's option or date
     * picker, one wheel per level), once it shows: drags each wheel to its position in turn, then
     * confirms.
     */
    public static void pick(int... positions) throws Exception {
        OfficeServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.date_wv, R.id.hour_wv, R.id.minute_wv};
        for (int i = 0; i < positions.length; i++) {
            WheelView wheel = (WheelView) dialog.findViewById(wheels[i]);
            float drag = (positions[i] - wheel.getSelected()) * 40 * wheel.getResources().getDisplayMetrics().density;
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 5000, 0));
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 5000 - drag, 0));
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 5000 - drag, 0));
        }
        dialog.findViewById(R.id.ok_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first TextView under root that shows exactly text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
