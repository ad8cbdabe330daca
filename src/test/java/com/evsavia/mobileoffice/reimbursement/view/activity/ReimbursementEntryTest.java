package com.evsavia.mobileoffice.reimbursement.view.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.old.activity.FunctionDetailActivity;
import com.evsavia.mobileoffice.old.activity.WorkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The work tab's 预约报销 tile (and the function's detail page from the banner): tblappointment.gsp tells
 * who the user is, and that user's screen opens.
 */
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
    public void functionDetailFromTheBannerEntersTheSameWay() throws Exception {
        screens.loginAs("accountant");
        FunctionDetailActivity detail = screens.open(FunctionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FunctionDetailActivity.class).putExtra("WorkId", 359));
        detail.findViewById(R.id.btn_function_enter).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);

        assertEquals(GtasksActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("POST", screens.server().last("/mo/tblappointment.gsp").method);
        assertEquals("10002001", screens.server().last("/mo/tblappointment.gsp").param("appointmentUserCode"));
        assertTrue(detail.isFinishing());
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
        assertEquals("当前不在预约时间内，预约时间：2001-03-01 至 2001-03-25", Screens.text(closed.findViewById(android.R.id.content), R.id.et_hint));
        closed.findViewById(R.id.bt_back).performClick();
        assertEquals(true, closed.isFinishing());
    }
}
