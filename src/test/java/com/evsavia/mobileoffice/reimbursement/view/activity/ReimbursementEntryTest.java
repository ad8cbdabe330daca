package com.evsavia.mobileoffice.reimbursement.view.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.old.activity.WorkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The work tab's 预约报销 tile: tblappointment.gsp tells who the user is, and the tile opens that user's screen. */
@RunWith(RobolectricTestRunner.class)
public class ReimbursementEntryTest {
    @Rule
    public ReimbursementScreens screens = new ReimbursementScreens();

    private Intent tap(String username) throws Exception {
        screens.loginAs(username);
        WorkActivity work = screens.work();
        WorkScreens.tapFunction(work, "预约报销");
        waitFor(() -> shadowOf(work).peekNextStartedActivity() != null);
        return shadowOf(work).getNextStartedActivity();
    }

    @Test
    public void accountantOpensTheDeskAndAUserWithABookingTheirList() throws Exception {
        assertEquals(GtasksActivity.class.getName(), tap("accountant").getComponent().getClassName());
        assertEquals("10002001", screens.server().last("/mo/tblappointment.gsp").param("appointmentUserCode"));

        assertEquals(MyReimbursementListActivity.class.getName(), tap("testuser").getComponent().getClassName());
    }

    @Test
    public void userWithoutABookingOpensTheFormAndOutsideTheBookingDatesOnlyTheDates() throws Exception {
        Intent form = tap("manager");
        assertEquals(ReimbursementActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(false, form.hasExtra("startDate"));

        JSONObject settings = screens.server().store().object("reimbursement_settings");
        settings.put("openFrom", "2001-03-01");
        settings.put("openTo", "2001-03-25");
        ReimbursementActivity closed = screens.open(ReimbursementActivity.class, tap("manager"));
        assertEquals("当前不在预约时间内，预约时间：2001-03-01 至 2001-03-25", ReimbursementScreens.text(closed.findViewById(android.R.id.content), R.id.et_hint));
        closed.findViewById(R.id.bt_back).performClick();
        assertEquals(true, closed.isFinishing());
    }
}
