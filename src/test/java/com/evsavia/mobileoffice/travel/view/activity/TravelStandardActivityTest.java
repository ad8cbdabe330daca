package com.evsavia.mobileoffice.travel.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.travel.TravelScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The travel standard (差旅标准): domestic by rank, abroad by area. */
@RunWith(RobolectricTestRunner.class)
public class TravelStandardActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    @Test
    public void showsTheDomesticStandardByRank() throws Exception {
        TravelStandardActivity standard = (TravelStandardActivity) TravelScreens.openTile(server.server(),
                TravelScreens.openHub(server.server()), "差旅标准");
        ViewPager pager = standard.findViewById(R.id.vp_travel_standard);
        ListView domestic = pager.getChildAt(0).findViewById(R.id.lv_travel_standard);
        waitFor(() -> TravelScreens.count(domestic) == 2);

        assertEquals("[国内标准, 国外标准]", Screens.texts(standard.findViewById(R.id.tb_travel_standard)).toString());
        List<String> chief = Screens.texts(TravelScreens.rows(domestic).get(0));
        assertTrue(chief.toString(), chief.contains("公司主要负责人") && chief.contains("火车软席") && chief.contains("800"));
        assertTrue(Screens.texts(TravelScreens.rows(domestic).get(1)).contains("火车硬席"));
        assertEquals("注：住宿标准为每人每天上限。", ((android.widget.TextView) domestic.getAdapter().getView(2, null, domestic)).getText().toString());
    }

    @Test
    public void openedForAbroadItShowsTheAreas() throws Exception {
        TravelScreens.logIn(server.server());
        android.app.Activity form = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TravelStandardActivity.actionStart(form, "2");
        TravelStandardActivity standard = Screens.follow(TravelStandardActivity.class);
        Screens.settle(server.server());

        TabLayout tabs = standard.findViewById(R.id.tb_travel_standard);
        assertEquals(1, tabs.getSelectedTabPosition());
        ViewPager pager = standard.findViewById(R.id.vp_travel_standard);
        ListView abroad = pager.getChildAt(1).findViewById(R.id.lv_travel_standard);
        waitFor(() -> TravelScreens.count(abroad) == 2);
        assertEquals("[美国, 200美元, 60美元, 30美元]", Screens.texts(TravelScreens.rows(abroad).get(1)).toString());
    }
}
