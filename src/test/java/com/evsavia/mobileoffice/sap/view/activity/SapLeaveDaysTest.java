package com.evsavia.mobileoffice.sap.view.activity;

import android.widget.RadioButton;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.Screens.toast;
import static com.evsavia.mobileoffice.sap.view.activity.SapScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The days a leave counts: working days only, a half day at either end, the range the form accepts. */
@RunWith(RobolectricTestRunner.class)
public class SapLeaveDaysTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private SapAnnualLeaveApplicationActivity annual;

    @Before
    public void annualLeaveForm() throws Exception {
        logIn("10001001");
        annual = SapLeaveApplicationTest.openForm(server, 0, SapAnnualLeaveApplicationActivity.class);
    }

    @Test
    public void aMorningOffIsHalfADayOnTheStartDate() throws Exception {
        annual.findViewById(R.id.tv_start_date).performClick();
        pickDate("2027-01-05");
        annual.findViewById(R.id.rb_start_date_morning).performClick();
        OfficeServerRule.waitFor(() -> "0.5".equals(text(annual, R.id.tv_working_day)));

        assertEquals("2027-01-05", text(annual, R.id.tv_end_date));
        assertTrue(((RadioButton) annual.findViewById(R.id.rb_end_date_morning)).isChecked());
        ServerRequest asked = server.server().last(CALC_DAYS);
        assertEquals("AM", asked.param("params.HCATB"));
        assertEquals("2027-01-05", asked.param("params.ENDDA"));
        assertEquals("HR0023", asked.param("params.WF_NUM"));
    }

    @Test
    public void weekendsDoNotCountAndAnAfternoonStartMakesTheFirstDayHalf() throws Exception {
        SapLeaveApplicationTest.fillIn(annual, "13800000001", "2027-01-08", "2027-01-12");
        // Friday to Tuesday
        OfficeServerRule.waitFor(() -> "3".equals(text(annual, R.id.tv_working_day)));
        annual.findViewById(R.id.rb_start_date_afternoon).performClick();
        OfficeServerRule.waitFor(() -> "2.5".equals(text(annual, R.id.tv_working_day)));
        assertEquals("PM", server.server().last(CALC_DAYS).param("params.HCATB"));
        assertEquals("", server.server().last(CALC_DAYS).param("params.HCATE"));
    }

    @Test
    public void aSingleDayPickedAfterARangeEndingInAMorningIsAWholeDay() throws Exception {
        SapLeaveApplicationTest.fillIn(annual, "13800000001", "2027-01-04", "2027-01-08");
        annual.findViewById(R.id.rb_end_date_morning).performClick();
        OfficeServerRule.waitFor(() -> "4.5".equals(text(annual, R.id.tv_working_day)));
        annual.findViewById(R.id.tv_start_date).performClick();
        pickDate("2027-01-06");
        annual.findViewById(R.id.tv_end_date).performClick();
        pickDate("2027-01-06");
        OfficeServerRule.waitForReplies();

        assertEquals("", server.server().last(CALC_DAYS).param("params.HCATE"));
        assertEquals("1", text(annual, R.id.tv_working_day));
    }

    @Test
    public void anEndBeforeTheStartIsNotTaken() throws Exception {
        annual.findViewById(R.id.tv_end_date).performClick();
        assertEquals("请选择开始日期", toast());
        annual.findViewById(R.id.tv_start_date).performClick();
        pickDate("2027-01-08");
        annual.findViewById(R.id.tv_end_date).performClick();
        pickDate("2027-01-07");
        assertEquals("结束日期不得早于开始日期", toast());
        assertEquals("", text(annual, R.id.tv_end_date));
        assertEquals(0, server.server().requests(CALC_DAYS).size());
    }
}
