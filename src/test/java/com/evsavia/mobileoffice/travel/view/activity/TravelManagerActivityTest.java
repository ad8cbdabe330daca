package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.travel.TravelScreens;
import com.evsavia.mobileoffice.util.AES;
import com.evsavia.mobileoffice.util.AppSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evsavia.mobileoffice.travel.adapter.TravelManagerGridAdapter;
import com.evsavia.mobileoffice.travel.beans.TravelManagerBean;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The travel hub (差旅管理), as the work tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class TravelManagerActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    /** The work tab's 差旅管理 (after the login) opens the hub with the user's travel to-do count. */
    @Test
    public void hubLoadsTheTravelUserAndShowsTheToDoCountOnTheWorkbench() throws Exception {
        TravelManagerActivity hub = TravelScreens.openHub(server.server());

        assertEquals("10001001", AES.decrypt3(server.server().last("/mo/mo/getOAInfo.gsp").param("userCode")));
        assertEquals("测试用户", AppSetting.getInstance().getTravleUserCacheData().getFullName());
        assertEquals("oa1001", AppSetting.getInstance().getOAPassword());
        assertEquals("[差旅管理, 我的工作台, 差旅申请, 信息查询, 行程变更, 费用确认, 差旅标准]",
                Screens.texts(hub.getWindow().getDecorView()).toString());
        // the badge over the workbench icon carries the work tab's count
        assertEquals("10001001", server.server().last("/mo/mo/GetUserToDoCount.gsp").param("userCode"));
        List<TravelManagerBean> tiles = tiles(hub.findViewById(R.id.rv_travel_manager));
        assertEquals(2, tiles.get(0).getNumber());
        assertEquals(0, tiles.get(1).getNumber());
    }

    @SuppressWarnings("unchecked")
    private static List<TravelManagerBean> tiles(RecyclerView grid) throws Exception {
        Field datas = TravelManagerGridAdapter.class.getDeclaredField("mDatas");
        datas.setAccessible(true);
        return (List<TravelManagerBean>) datas.get(grid.getAdapter());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        TravelManagerActivity hub = TravelScreens.openHub(server.server());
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
        TravelManagerActivity hub = TravelScreens.openHub(server.server());
        assertEquals("差旅服务器异常！", Screens.toast());

        TravelScreens.tap(hub.findViewById(R.id.rv_travel_manager), "差旅申请");

        assertEquals("暂无差旅基础情信息，请稍后再试！", Screens.toast());
        assertNull(TravelScreens.started());
    }
}
