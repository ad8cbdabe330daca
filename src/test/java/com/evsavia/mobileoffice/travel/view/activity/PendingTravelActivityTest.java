package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.event.TravelMyPendingEvent;
import com.evsavia.mobileoffice.server.Handlers;
import com.evsavia.mobileoffice.server.Reply;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.server.TravelStore;
import com.evsavia.mobileoffice.travel.TravelScreens;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The travel workbench (我的工作台): to-do, to-read, done and read lists. */
@RunWith(RobolectricTestRunner.class)
public class PendingTravelActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private static final String TO_DO = "/mo/mo/GetUserToDoDocumentList.gsp";

    private PendingTravelActivity workbench;

    private PendingTravelActivity openWorkbench() throws Exception {
        workbench = (PendingTravelActivity) TravelScreens.openTile(server.server(),
                TravelScreens.openHub(server.server()), "我的工作台");
        return workbench;
    }

    /** The list of the page shown now, once it holds count rows. */
    private ListView list(int count) throws Exception {
        ViewPager pager = workbench.findViewById(R.id.vp_pending);
        ListView list = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.list_pending);
        waitFor(() -> TravelScreens.count(list) == count);
        return list;
    }

    private ListView list(String tab, int count) throws Exception {
        for (ListView list : TravelScreens.workbenchTab(server.server(), workbench, tab)) {
            if (TravelScreens.count(list) == count) {
                return list;
            }
        }
        throw new AssertionError("no list of " + count + " rows on " + tab);
    }

    @Test
    public void toDoListShowsTheDocumentsWaitingForTheUser() throws Exception {
        openWorkbench();

        ListView toDo = list(2);
        assertEquals("[待办, 待阅, 已办, 已阅]", Screens.texts(workbench.findViewById(R.id.tb_pending)).toString());
        String row = Screens.texts(TravelScreens.adapter(toDo).getView(0, null, toDo)).toString();
        assertTrue(row, row.contains("李娜北京出差申请") && row.contains("李娜") && row.contains("2024-05-01 09:30:00"));
        // the pager loads the next page (待阅) beside it, its request may come first
        ServerRequest request = null;
        for (ServerRequest sent : server.server().requests("/mo/mo/GetUserToDoDocumentList.gsp")) {
            if (request == null && "daiban".equals(sent.param("type"))) {
                request = sent;
            }
        }
        assertEquals("10001001", request.param("userCode"));
        assertEquals("1", request.param("start"));
        assertEquals("5", request.param("end"));
    }

    @Test
    public void aRowOpensTheScreenOfItsSource() throws Exception {
        openWorkbench();
        ListView toDo = list(2);

        toDo.performItemClick(null, 0, 0);
        Intent application = TravelScreens.started();
        assertEquals(TravelDetailActivity.class.getName(), application.getComponent().getClassName());
        assertEquals("A0001", application.getStringExtra("mStrUnid"));
        assertEquals("daiban", application.getStringExtra("mCurrentStatus"));

        toDo.performItemClick(null, 1, 1);
        Intent confirmation = TravelScreens.started();
        assertEquals(TravelConfirmActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals("Q0001", confirmation.getStringExtra("mStrUnid"));

        ListView toRead = list("待阅", 1);
        toRead.performItemClick(null, 0, 0);
        Intent change = TravelScreens.started();
        assertEquals(ModifyTravelActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("B0001", change.getStringExtra("strUnid"));
        assertEquals(2, change.getIntExtra("mType", 0));
    }

    @Test
    public void pullingUpLoadsTheNextFiveRows() throws Exception {
        TravelStore travels = new TravelStore(server.server().store());
        for (int i = 0; i < 4; i++) {
            JSONObject document = (JSONObject) travels.find("A0001").clone();
            document.put("unid", "X" + i);
            document.put("subject", "加载更多" + i);
            travels.add(document);
        }
        openWorkbench();
        ListView toDo = list(5);

        TravelScreens.pullUp((PhSwipeRefreshLayout) workbench.findViewById(R.id.srl_pending));

        list(6);
        ServerRequest next = server.server().last("/mo/mo/GetUserToDoDocumentList.gsp");
        assertEquals("6", next.param("start"));
        assertEquals("10", next.param("end"));
        assertEquals(6, TravelScreens.count(toDo));
    }

    @Test
    public void aLoadMoreThatFailedAsksForTheSameRowsAgain() throws Exception {
        TravelStore travels = new TravelStore(server.server().store());
        for (String unid : new String[]{"Y0", "Y1", "Y2", "Y3"}) {
            JSONObject copy = (JSONObject) travels.find("A0001").clone();
            copy.put("unid", unid);
            travels.add(copy);
        }
        openWorkbench();
        ListView toDo = list(5);
        PhSwipeRefreshLayout layout = workbench.findViewById(R.id.srl_pending);
        Handlers.Endpoint rows = server.server().endpoint(TO_DO);
        server.server().on(TO_DO, request -> Reply.error(500, "server error"));
        TravelScreens.pullUp(layout);
        Screens.settle(server.server());
        server.server().on(TO_DO, rows);

        TravelScreens.pullUp(layout);

        list(6);
        assertEquals("6", server.server().last(TO_DO).param("start"));
        assertEquals(6, TravelScreens.count(toDo));
    }

    @Test
    public void aDocumentSentOnLeavesTheToDoListWhenTheFlowAsksForARefresh() throws Exception {
        openWorkbench();
        list(2);
        TravelStore travels = new TravelStore(server.server().store());

        travels.send(travels.find("A0001"), "10001001", Collections.singletonList("10001002"));
        EventBus.getDefault().post(new TravelMyPendingEvent("daiban"));

        ListView toDo = list(1);
        assertTrue(Screens.texts(TravelScreens.adapter(toDo).getView(0, null, toDo)).contains("王经理上海出差费用确认"));
        assertEquals(1, new TravelStore(server.server().store()).workbench("10001002", "daiban").size());
    }
}
