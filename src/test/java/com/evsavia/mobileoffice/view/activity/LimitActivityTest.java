package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static com.evsavia.mobileoffice.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Driving restriction (限行查询) from the work tab, with the restriction the work tab loaded. */
@RunWith(RobolectricTestRunner.class)
public class LimitActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    private static final String[] LIMITS = {"-1", "1和6", "2和7", "3和8", "4和9", "5和0", "-1"};


    @Test
    public void todaysAndTheComingDaysRestrictionsAreShown() throws Exception {
        LimitActivity limit = screens.openFunction("限行查询", LimitActivity.class);
        assertEquals("10001001", screens.server().last("/mo/xinhuafuntion/getLimitAndWeather.gsp").param("params.userCode"));

        ListView list = (ListView) limit.findViewById(R.id.lv_limit);
        Calendar today = Calendar.getInstance();
        String todays = LIMITS[today.get(Calendar.DAY_OF_WEEK) - 1];
        android.view.View header = list.getAdapter().getView(0, null, list);
        assertEquals("-1".equals(todays) ? "今日不限行" : todays, text(header, R.id.tv_limit_number));
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "日", text(header, R.id.tv_limit_date).split(" ")[0]);

        // below: the six days after today, their names and their numbers
        android.view.View days = list.getAdapter().getView(1, null, list);
        android.view.View numbers = list.getAdapter().getView(2, null, list);
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        assertEquals(names[tomorrow.get(Calendar.DAY_OF_WEEK) - 1], text(days, R.id.tv_limit_01));
        String tomorrows = LIMITS[tomorrow.get(Calendar.DAY_OF_WEEK) - 1];
        assertEquals("-1".equals(tomorrows) ? "不限行" : tomorrows, text(numbers, R.id.tv_limit_01));
    }

    @Test
    public void withoutTheRestrictionTheUserIsToldToCheckLocationAndNetwork() throws Exception {
        screens.server().store().object("work_limit").clear();
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LimitActivity limit = screens.openFunction("限行查询", LimitActivity.class);

        assertEquals("请求错误，请检查定位服务或网络", Screens.toast());
        // location is off: the user is offered its settings
        assertEquals("请检查网络并修改定位服务和权限", ((TextView) Screens.dialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, ((ListView) limit.findViewById(R.id.lv_limit)).getCount());
    }
}
