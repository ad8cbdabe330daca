package com.evsavia.mobileoffice.itsm.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.server.Reply;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.evsavia.mobileoffice.itsm.ItsmScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的待办: personal and team sheets, events and services. */
@RunWith(RobolectricTestRunner.class)
public class PendingActivityTest {
    private static final String TEAM_EVENTS = "/mo/itsmService/selectEventTeamList.gsp";

    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private static ListView rows(PendingActivity pending, int page) {
        List<Fragment> pages = pending.getSupportFragmentManager().getFragments();
        return (ListView) pages.get(page).getView().findViewById(R.id.list_pending);
    }

    @Test
    public void personalAndTeamSheetsOfEventsAndServices() throws Exception {
        open().findViewById(R.id.ll_my_pending).performClick();
        PendingActivity pending = follow();
        ViewPager pager = (ViewPager) pending.findViewById(R.id.vp_pending);

        // personal: the sheets the user handles
        waitForRows(rows(pending, 0), 1);
        waitForRows(rows(pending, 1), 1);
        assertEquals("INC202406030003", column(rows(pending, 0), R.id.tv_number_value).get(0));
        assertEquals("电脑蓝屏", column(rows(pending, 0), R.id.tv_title_value).get(0));
        assertEquals("李娜", column(rows(pending, 0), R.id.tv_commit_person_value).get(0));
        assertEquals("是", column(rows(pending, 0), R.id.tv_isjoin_deal_value).get(0));
        assertEquals("SRM202406030003", column(rows(pending, 1), R.id.tv_number_value).get(0));
        assertEquals("一线团队处理中", column(rows(pending, 1), R.id.tv_status_value).get(0));

        // team: the unhandled sheets of the user's groups; the service page loads when shown
        pending.findViewById(R.id.ll_team_pending).performClick();
        waitForRows(rows(pending, 0), 4);
        assertEquals(Arrays.asList("INC202406010001", "INC202406020002", "INC202405250005", "INC202405200006"),
                column(rows(pending, 0), R.id.tv_number_value));
        assertEquals("否", column(rows(pending, 0), R.id.tv_isjoin_deal_value).get(0));
        pager.setCurrentItem(1);
        waitForRows(rows(pending, 1), 3);
        assertEquals(Arrays.asList("SRM202406010001", "SRM202406020002", "SRM202405250005"),
                column(rows(pending, 1), R.id.tv_number_value));
        assertEquals("testuser", server.server().last("/mo/itsmService/teamToBeDone.gsp").param("params.userName"));

        // a row opens the sheet's detail as a service sheet
        tapRow(rows(pending, 1), 1, R.id.cl_item);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkSheetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("eventType", 0));
        assertEquals("2002", detail.getStringExtra("sheet_id"));
        assertEquals("已分派一线团队", detail.getStringExtra("statusName"));
    }

    @Test
    public void refreshThatFailsAfterSwitchingToTheTeamKeepsTheTeamSheets() throws Exception {
        open().findViewById(R.id.ll_my_pending).performClick();
        PendingActivity pending = follow();
        waitForRows(rows(pending, 0), 1);
        pending.findViewById(R.id.ll_team_pending).performClick();
        waitForRows(rows(pending, 0), 4);

        // a pull-to-refresh that the server fails leaves the team's sheets on the page
        server.server().on(TEAM_EVENTS, request -> Reply.error(500, "server error"));
        PhSwipeRefreshLayout refresh = (PhSwipeRefreshLayout) pending.getSupportFragmentManager().getFragments()
                .get(0).getView().findViewById(R.id.srl_pending);
        refresh.onRefresh();
        OfficeServerRule.waitForReplies();
        assertEquals(2, server.server().requests(TEAM_EVENTS).size());
        assertEquals(4, rows(pending, 0).getAdapter().getCount());
    }
}
