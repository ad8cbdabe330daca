package com.evsavia.mobileoffice.performance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.modle.WorkBean;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.performance.view.activity.PerformanceMainActivity;
import com.evsavia.mobileoffice.server.OfficeServer;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.widget.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The office-server stand-in with the performance screens as the work tab reaches them: the seeded
 * user picks an institution in the work tab's dialog and the module home opens; the screens opened
 * are destroyed after the test. {@code @Rule public PerformanceScreens screens = new PerformanceScreens();}
 */
public class PerformanceScreens extends OfficeServerRule {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the home of 总公司 and the screen its tile starts. */
    public <T extends Activity> T openTile(int tile, Class<T> screen) throws Exception {
        openHome("总公司").findViewById(tile).performClick();
        T opened = openStarted(screen);
        settle();
        return opened;
    }

    /** After the seeded user's login, taps 绩效管理 in the work tab, picks institution in the dialog that follows and opens the module home. */
    public PerformanceMainActivity openHome(String institution) throws Exception {
        OfficeServer server = server();
        WorkActivity work = WorkScreens.workTab("testuser");
        GridView grid = work.findViewById(R.id.gv_work_function);
        waitFor(() -> position(grid, "绩效管理") >= 0);
        int position = position(grid, "绩效管理");
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rg_institution_select) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup institutions = dialog.findViewById(R.id.rg_institution_select);
        for (int i = 0; i < institutions.getChildCount(); i++) {
            RadioButton button = (RadioButton) institutions.getChildAt(i);
            if (institution.equals(button.getText().toString())) {
                button.performClick();
            }
        }
        dialog.findViewById(R.id.tv_confirm).performClick();
        PerformanceMainActivity home = openStarted(PerformanceMainActivity.class);
        waitFor(() -> server.last("/mo/mo/getPersonnelRelationList.gsp") != null);
        settle();
        return home;
    }

    private static int position(GridView grid, String name) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            WorkBean bean = (WorkBean) adapter.getItem(i);
            if (bean != null && name.equals(bean.getModuleName())) {
                return i;
            }
        }
        return -1;
    }

    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Builds the screen the app started last, checking its class. */
    public <T extends Activity> T openStarted(Class<T> screen) {
        Intent intent = started();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The activity the app started last (not built), or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the requests in flight answer. */
    public void settle() throws Exception {
        OfficeServerRule.waitForReplies();
    }

    /** Destroys the opened screens and logs out. */
    @Override
    protected void after() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        AppSetting.getInstance().setLogin(false, null);
        super.after();
    }


    /** The views of the rows of a list, as its adapter makes them. */
    public static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /**
     * The person rows of an assessment list (PerformanceWaitAndCheckListActivity): assessment,
     * then department, then person; each row view shows a person or adjustable department.
     */
    public static List<View> people(ListView assessments) {
        List<View> people = new ArrayList<>();
        for (View assessment : rows(assessments)) {
            for (View row : rows((ListView) assessment.findViewById(R.id.lv_performance_department))) {
                ListView persons = row.findViewById(R.id.lv_performance_department_list);
                if (persons == null) {
                    people.add(row);
                } else {
                    people.addAll(rows(persons));
                }
            }
        }
        return people;
    }

    /** The person rows of the assessments of the given kind (e.g. 绩效计划). */
    public static List<View> people(ListView assessments, String kind) {
        List<View> people = new ArrayList<>();
        for (View assessment : rows(assessments)) {
            if (kind.equals(text(assessment, R.id.tv_performance_plan))) {
                for (View row : rows((ListView) assessment.findViewById(R.id.lv_performance_department))) {
                    people.addAll(rows((ListView) row.findViewById(R.id.lv_performance_department_list)));
                }
            }
        }
        return people;
    }

    /** The names of the people listed under the given kind. */
    public static List<String> names(ListView assessments, String kind) {
        List<String> names = new ArrayList<>();
        for (View person : people(assessments, kind)) {
            names.add(text(person, R.id.tv_performance_name));
        }
        return names;
    }

    /** The person row showing name under the given kind. */
    public static View person(ListView assessments, String kind, String name) {
        for (View person : people(assessments, kind)) {
            if (name.equals(text(person, R.id.tv_performance_name))) {
                return person;
            }
        }
        throw new AssertionError("no " + name + " under " + kind);
    }


    /** Picks the item at index in the first column of the option dialog shown last (year, type, name). */
    public static void choose(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.date_wv)).setDefault(index);
        dialog.findViewById(R.id.ok_tv).performClick();
    }

    /** Picks the item at index in the option picker (OptionsPickerView) shown last. */
    public static void pickOption(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) first(dialog.getWindow().getDecorView(), NumberPicker.class::isInstance)).setValue(index);
        tap(dialog.getWindow().getDecorView(), "确定");
    }

    /** The first view under view (or view) that matches. */
    private static View first(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks year in the year dialog shown last (it offers the last ten years and this one). */
    public static void chooseYear(int year) {
        choose(year - (Calendar.getInstance().get(Calendar.YEAR) - 10));
    }

    /** Types number on the score keyboard shown last and confirms it. */
    public static void keyIn(String number) {
        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) keyboard.findViewById(R.id.edit)).setText(number);
        keyboard.findViewById(R.id.tv_sure).performClick();
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the first view under root showing text. */
    public static void tap(View root, String text) {
        View view = first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        view.performClick();
    }
}
