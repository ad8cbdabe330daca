package com.evsavia.mobileoffice.util;

import android.app.Application;

import com.evsavia.mobileoffice.schedule.CalendarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarUtilTest {

    @Test
    public void monthLayoutRunsInWholeWeeksFromSundayWithTheNeighbourDaysMarked() {
        // 2024 年 2 月：1 日为周四，29 日为周四
        List<CalendarBean> days = CalendarUtil.getMonthDays(2024, 1);
        assertEquals(35, days.size());
        CalendarBean first = days.get(0);
        assertEquals(0, first.getMonth());
        assertEquals(28, first.getDay());
        assertFalse(first.isCurrentMonth());
        for (int i = 0; i < days.size(); i++) {
            // ScheduleActivity 由 position 与 week 求出一行的起点
            assertEquals(i % 7 + 1, days.get(i).getWeek());
        }
        assertEquals(1, days.get(4).getDay());
        assertTrue(days.get(4).isCurrentMonth());
        CalendarBean last = days.get(34);
        assertEquals(2, last.getMonth());
        assertEquals(2, last.getDay());
        // 农历：2024-02-10 为正月初一
        assertEquals("正月", days.get(13).getChinaDate());
        assertEquals("初二", days.get(14).getChinaDate());
    }

    @Test
    public void monthOutsideTheYearRollsOver() {
        List<CalendarBean> december = CalendarUtil.getMonthDays(2024, -1);
        CalendarBean firstOfMonth = null;
        for (CalendarBean bean : december) {
            if (bean.isCurrentMonth()) {
                firstOfMonth = bean;
                break;
            }
        }
        assertEquals(2023, firstOfMonth.getYear());
        assertEquals(Calendar.DECEMBER, firstOfMonth.getMonth());
        assertEquals(1, firstOfMonth.getDay());
        assertEquals(Calendar.FRIDAY, firstOfMonth.getWeek());
    }

    @Test
    public void scheduleTimesSurviveTheStoredTextForm() {
        // 日程以 formatDate2 保存起止时间，提醒与列表以 parseStrTime2LongTime 读回
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, 5, 9, 30, 0);
        String text = CalendarUtil.formatDate2(calendar.getTimeInMillis());
        assertEquals("2024-03-05 09:30:00", text);
        assertEquals(calendar.getTimeInMillis(), CalendarUtil.parseStrTime2LongTime(text));
        assertEquals(0, CalendarUtil.parseStrTime2LongTime("选择开始时间"));
        assertEquals("2024-03-05", CalendarUtil.formatDateOne(calendar.getTime()));
        assertEquals("星期二", CalendarUtil.formatWeek(calendar.get(Calendar.DAY_OF_WEEK)));
    }
}
