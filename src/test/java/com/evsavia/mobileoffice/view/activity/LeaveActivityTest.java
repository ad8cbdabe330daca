package com.evsavia.mobileoffice.view.activity;

import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaveActivityTest extends LeaveScreens {
    /** The work tab's 请销假 (after the login) opens the home. */
    @Test
    public void homeShowsBothKindsAndOpensEveryFunction() throws Exception {
        LeaveActivity home = openLeaveHome();
        assertEquals("1", server.server().last("/mo/information/qingxiaojia.gsp").param("params.index"));
        ListView list = home.findViewById(R.id.listView);
        View tiles = list.getAdapter().getView(0, null, list);
        assertEquals("事假", ((android.widget.TextView) tiles.findViewById(R.id.item_tv1)).getText().toString());
        assertEquals("年假", ((android.widget.TextView) tiles.findViewById(R.id.item_tv2)).getText().toString());

        tiles.findViewById(R.id.item_view1).performClick();
        assertEquals(ShiJiaApplyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tiles.findViewById(R.id.item_view2).performClick();
        assertEquals(NianJiaApplyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        int[] rows = {R.id.rl_wait, R.id.rl_tracking, R.id.rl_manager, R.id.rl_history};
        Class<?>[] screens = {LeaveWaitCheckActivity.class, LeaveProcessActivity.class, LeaveManagerActivity.class, LeaveHistoryActivity.class};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void annualLeaveWithNoDayLeftIsNotOpened() throws Exception {
        server.server().store().find("leave_staff", "EmpNo", ME).put("WorkYear", "0年");
        LeaveActivity home = openLeaveHome();
        ListView list = home.findViewById(R.id.listView);
        View tiles = list.getAdapter().getView(0, null, list);

        tiles.findViewById(R.id.item_view2).performClick();

        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("不可用", toast());
    }
}
