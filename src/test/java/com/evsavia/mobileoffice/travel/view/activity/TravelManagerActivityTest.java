package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.TabMainActivity;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.travel.TravelScreens;
import com.evsavia.mobileoffice.util.AES;
import com.evsavia.mobileoffice.util.AppSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.evsavia.mobileoffice.travel.adapter.TravelManagerGridAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelManagerBean;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** The travel hub (差旅管理), as the work tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class TravelManagerActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    @Test
    public void hubLoadsTheTravelUserAndShowsTheToDoCountOnTheWorkbench() throws Exception {
        TravelManagerActivity hub = TravelScreens.openHub(server.server(), 2);

        assertEquals("10001001", AES.decrypt3(server.server().last("/mo/mo/getOAInfo.gsp").param("userCode")));
        assertEquals("CN=测试用户/O=exorg", AppSetting.getInstance().getTravleUserCacheData().getFullName());
        assertEquals("oa1001", AppSetting.getInstance().getOAPassword());
        assertEquals("[差旅管理, 我的工作台, 差旅申请, 信息查询, 行程变更, 费用确认, 差旅标准]",
                Screens.texts(hub.getWindow().getDecorView()).toString());
        // the badge over the workbench icon carries the work tab's count
        List<TravelManagerBean> tiles = tiles(hub.findViewById(R.id.rv_travel_manager));
        assertEquals(2, tiles.get(0).getNumber());
        assertEquals(0, tiles.get(1).getNumber());
    }

    @Test
    public void afterLoginTheWorkTabsTravelTileOpensTheHubWithTheToDoCount() throws Exception {
        TabMainActivity main = Screens.logIn();
        WorkActivity work = (WorkActivity) main.getLocalActivityManager().getCurrentActivity();
        waitFor(() -> ((GridView) work.findViewById(R.id.gv_work_function)).getAdapter().getCount() > 1);

        WorkScreens.tapFunction(work, "差旅管理");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        TravelManagerActivity hub = Screens.follow(TravelManagerActivity.class);
        Screens.settle(server.server());

        assertEquals("10001001", server.server().last("/mo/mo/GetUserToDoCount.gsp").param("userCode"));
        assertEquals(2, tiles(hub.findViewById(R.id.rv_travel_manager)).get(0).getNumber());
        assertEquals("CN=测试用户/O=exorg", AppSetting.getInstance().getTravleUserCacheData().getFullName());
    }

    @SuppressWarnings("unchecked")
    private static List<TravelManagerBean> tiles(RecyclerView grid) throws Exception {
        Field datas = TravelManagerGridAdapter.class.getDeclaredField("mDatas");
        datas.setAccessible(true);
        return (List<TravelManagerBean>) datas.get(grid.getAdapter());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        TravelManagerActivity hub = TravelScreens.openHub(server.server(), 0);
        String[][] tiles = {{"我的工作台", "PendingTravelActivity"}, {"差旅申请", "TravelApplyActivity"},
                {"信息查询", "TravelsListActivity"}, {"行程变更", "EndProgressActivity"},
                {"费用确认", "TravelConfirmListActivity"}, {"差旅标准", "TravelStandardActivity"}};
        for (String[] tile : tiles) {
            TravelScreens.tap(hub.findViewById(R.id.rv_travel_manager), tile[0]);
            Intent started = TravelScreens.started();
            assertEquals(tile[0], "com.evsavia.mobileoffice.travel.view.activity." + tile[1], started.getComponent().getClassName());
        }
    }

    @Test
    public void tilesWaitForTheTravelUserTheServerDoesNotKnow() throws Exception {
        server.server().store().object("travel_org").getJSONArray("persons").remove(0);
        TravelManagerActivity hub = TravelScreens.openHub(server.server(), 0);
        assertEquals("差旅服务器异常！", Screens.toast());

        TravelScreens.tap(hub.findViewById(R.id.rv_travel_manager), "差旅申请");

        assertEquals("暂无差旅基础情信息，请稍后再试！", Screens.toast());
        assertNull(TravelScreens.started());
    }
}
