package com.evsavia.mobileoffice.old.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.modle.WorkBean;
import com.evsavia.mobileoffice.schedule.ScheduleActivity;
import com.evsavia.mobileoffice.widget.DragGridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The work tab's function grid (remove, add, reorder, kept over a restart) and its banner. */
@RunWith(RobolectricTestRunner.class)
public class WorkGridTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    private static DragGridView grid(WorkActivity work) {
        return (DragGridView) work.findViewById(R.id.gv_work_function);
    }

    /** The functions on the grid, without the last tile (添加). */
    private static List<String> functions(WorkActivity work) {
        ListAdapter adapter = grid(work).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount() - 1; i++) {
            names.add(((WorkBean) adapter.getItem(i)).getModuleName());
        }
        return names;
    }

    /** Presses the tile at position until the grid turns to editing. */
    private static void longPress(WorkActivity work, int position) {
        DragGridView grid = grid(work);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
        // the next frame lays the tiles out again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The work tab again, as after the app's next start. */
    private WorkActivity restart(WorkActivity work) throws Exception {
        work.finish();
        return screens.work();
    }

    @Test
    public void removedFunctionStaysOffTheGridUntilAddedBackAtItsEnd() throws Exception {
        WorkActivity work = screens.work();
        assertEquals("请销假", functions(work).get(1));

        longPress(work, 1);
        View delete = grid(work).getChildAt(1).findViewById(R.id.delete_icon);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertFalse(functions(work).contains("请销假"));
        assertFalse(grid(work).ismIsOperState());

        work = restart(work);
        assertFalse(functions(work).contains("请销假"));
        assertEquals(19, functions(work).size());

        // the last tile lists every function: 请销假 can be added again
        DragGridView grid = grid(work);
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        Dialog dialog = Screens.dialog();
        ListView all = WorkScreens.find(dialog.getWindow().getDecorView(), ListView.class);
        assertEquals(20, all.getAdapter().getCount());
        View leave = all.getAdapter().getView(1, null, all);
        assertEquals("请销假", ((TextView) leave.findViewById(R.id.name)).getText().toString());
        assertEquals("人力资源部/考勤系统", ((TextView) leave.findViewById(R.id.desc)).getText().toString());
        View added = all.getAdapter().getView(0, null, all);
        assertEquals(1, added.findViewById(R.id.btn).getTag(R.id.tag1));
        leave.findViewById(R.id.btn).performClick();
        assertEquals("请销假", functions(work).get(19));

        work = restart(work);
        assertEquals("请销假", functions(work).get(19));
        assertEquals(20, functions(work).size());
    }

    @Test
    public void draggedFunctionKeepsItsPlaceAfterARestart() throws Exception {
        WorkActivity work = screens.work();
        DragGridView grid = grid(work);

        longPress(work, 0);
        View target = grid.getChildAt(2);
        float x = target.getLeft() + target.getWidth() / 2f;
        float y = target.getTop() + target.getHeight() / 2f;
        grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("[请销假, 差旅管理, 个人日程, 委托授权]", functions(work).subList(0, 4).toString());
        // still editing: a tap on a tile ends it and opens nothing
        assertTrue(grid.ismIsOperState());
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertFalse(grid.ismIsOperState());
        assertEquals(null, shadowOf(work).getNextStartedActivity());

        work = restart(work);
        assertEquals("[请销假, 差旅管理, 个人日程, 委托授权]", functions(work).subList(0, 4).toString());
    }

    @Test
    public void bannerImageOpensTheFunctionsDetailFromWhichItIsEntered() throws Exception {
        WorkActivity work = screens.work();
        View banner = work.findViewById(R.id.avp_work_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(3, ((android.view.ViewGroup) banner.findViewById(R.id.dots_ll)).getChildCount());

        ViewPager pages = (ViewPager) banner.findViewById(R.id.vp);
        View first = (View) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
        first.performClick();
        Intent opened = WorkScreens.started(work, FunctionDetailActivity.class);
        assertEquals(211, opened.getIntExtra("WorkId", 0));
        FunctionDetailActivity detail = screens.open(FunctionDetailActivity.class, opened);
        waitFor(() -> detail.findViewById(R.id.tv_introduce) != null);

        assertEquals("所属系统：日程管理", text(detail, R.id.funaction_system));
        assertEquals("所属部门：办公室", text(detail, R.id.department));
        assertEquals("系统管理员：李明", text(detail, R.id.system_admin));
        assertEquals("联系方式：010-80001211", text(detail, R.id.tv_tel));
        assertEquals("安排个人日程，按时提醒。", text(detail, R.id.tv_introduce));
        assertEquals(2, ((android.view.ViewGroup) detail.findViewById(R.id.iv_container)).getChildCount());
        assertEquals("211", screens.server().last("/mo/xinhuafuntion/getFuntionInfoData.gsp").param("params.moduleId"));

        // 进入: back on the work tab, which opens the function
        detail.findViewById(R.id.btn_function_enter).performClick();
        assertTrue(detail.isFinishing());
        WorkScreens.started(work, ScheduleActivity.class);
    }

}
