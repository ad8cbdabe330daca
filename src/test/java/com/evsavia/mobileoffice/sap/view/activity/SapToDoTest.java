package com.evsavia.mobileoffice.sap.view.activity;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.sap.view.activity.SapScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My to-dos: the pending list with batch approval, the handled list, my processes, the leave filter and search. */
@RunWith(RobolectricTestRunner.class)
public class SapToDoTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    @Before
    public void testuser() {
        logIn("10001001");
    }

    @Test
    public void batchApprovalSendsEverySelectableToDoAndLeavesTheOthers() throws Exception {
        SapMainActivity main = openSapMain(16);
        SapWaitCheckActivity toDos = tapAndOpen(main.findViewById(R.id.ll_wait_check), SapWaitCheckActivity.class);
        ListView list = pendingList(toDos, 0);
        OfficeServerRule.waitFor(() -> list.getAdapter().getCount() == 16);
        ServerRequest asked = requests(server, TO_DO, "params.IV_MODE", "A").get(0);
        assertEquals("365", asked.param("params.IV_DAYS"));
        assertEquals("10001001", asked.param("params.IV_PERNR"));

        View page = list.getRootView();
        page.findViewById(R.id.ll_all_item_choose).performClick();
        page.findViewById(R.id.tv_batch_agreement).performClick();
        // 职位调动, 招聘入职, 社保公积金 and 离职审批 are approved one by one
        assertEquals("是否确认同意该12项审批?", dialogText());
        confirmDialog();
        waitForRequests(server, TO_DO, 3);

        ServerRequest sent = server.server().last(APPROVE);
        assertEquals("M", sent.param("params.IV_TYPE"));
        JSONArray items = JSON.parseArray(sent.param("params.IT_APP_RESULT"));
        assertEquals(12, items.size());
        assertEquals("A", items.getJSONObject(0).getString("ACTION"));
        assertEquals("您已经同意了该批量审批单", dialogText());
        OfficeServerRule.waitFor(() -> list.getAdapter().getCount() == 4);
        assertTrue(text(row(list, 0), R.id.tv_theme).startsWith("社保公积金"));
    }
}
