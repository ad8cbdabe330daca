package com.evsavia.mobileoffice.travel.view.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.server.TravelStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.travel.TravelFlowScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 差旅单处理: a submitted application opened from the workbench, handled with the server's buttons. */
@RunWith(RobolectricTestRunner.class)
public class TravelDetailActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private TravelStore travels;
    private JSONObject document;

    /** 王出行's application to Beijing, sent to 测试用户 (node 1). */
    @Before
    public void submittedApplication() {
        travels = new TravelStore(server.server().store());
        document = travels.add(JSON.parseObject("{\"FromDb\":\"clbx/fybxgl.nsf\",\"fldFwbh\":\"CL20240601\",\"lch\":\"CL20240601\","
                + "\"subject\":\"王出行天津出差申请\",\"ywlx\":\"差旅申请\",\"zbbm\":\"财务部\",\"fldchuchaishiyou\":\"客户回访\","
                + "\"flddingpiaoren\":\"王出行\",\"status\":\"banli\",\"stat\":\"审批中\",\"flownum\":\"1\",\"drafter\":\"10001003\","
                + "\"DraftUser\":\"CN=王出行/O=exorg\",\"DraftTime\":\"2024-06-0109:00:00\",\"travellers\":[\"10001003\"],"
                + "\"todo\":[\"10001001\"],\"done\":[\"10001003\"],\"form\":{\"flddingpiaoren\":\"CN=王出行/O=exorg\","
                + "\"strYscc_xm\":\"部门预算\",\"fldyusuanchuchu\":\"2\",\"fldchengbenzongxin\":\"会计处\",\"fldchengbenzongxinid\":\"350101\","
                + "\"strlxdh_xm\":\"13900000000\",\"fldyusuanjine\":\"0\",\"fldclleixing\":\"一般出差\",\"fldchuxingfanweizong\":\"3\",\"fldBz\":\"\"},"
                + "\"items\":[{\"fldChuxingren\":\"CN=王出行/O=exorg\",\"fldChuxingren1\":\"王出行\",\"fldzhicheng\":\"其他员工\","
                + "\"fldchufacity\":\"上海\",\"fldmudidicity\":\"天津\",\"fldChuFaDate\":\"2024-06-10\",\"fldDaoDaDate\":\"2024-06-12\","
                + "\"fldjiaotonggongj\":\"火车\"}]}"));
    }

    /** From the hub's 我的工作台, the to-do row of the application. */
    private TravelDetailActivity openFromWorkbench(String userCode, String name) throws Exception {
        logIn(userCode, name);
        tapHub(openHub(), 0);
        Activity pending = follow();
        OfficeServerRule.waitFor(() -> {
            ListView list = (ListView) pending.findViewById(R.id.list_pending);
            return list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        ListView list = (ListView) pending.findViewById(R.id.list_pending);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (findText(list.getAdapter().getView(i, null, list), "王出行天津出差申请") != null) {
                row = i;
            }
        }
        assertTrue("row of the application on the workbench", row >= 0);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        TravelDetailActivity detail = (TravelDetailActivity) follow();
        OfficeServerRule.waitFor(() -> ((GridView) detail.findViewById(R.id.gv_option_button)).getAdapter().getCount() > 0);
        return detail;
    }

    private List<String> buttons(TravelDetailActivity detail) {
        GridView grid = (GridView) detail.findViewById(R.id.gv_option_button);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            labels.add((String) grid.getAdapter().getItem(i));
        }
        return labels;
    }

    private void tapButton(TravelDetailActivity detail, String label) {
        GridView grid = (GridView) detail.findViewById(R.id.gv_option_button);
        int position = buttons(detail).indexOf(label);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void approverAgreesAndTheFlowEnds() throws Exception {
        TravelDetailActivity detail = openFromWorkbench("10001001", "测试用户");
        assertEquals(java.util.Arrays.asList("知会", "办毕"), buttons(detail));
        RecyclerView commit = (RecyclerView) detail.findViewById(R.id.rv_commit);
        assertEquals(2, commit.getAdapter().getItemCount()); // 驳回, 同意
        tapRow(commit, 1);
        PersonSelectActivity select = (PersonSelectActivity) follow();
        OfficeServerRule.waitFor(select::isFinishing);

        assertEquals("9999", server.server().last("/mo/mo/travelUpload.do").param("nextPartId"));
        assertEquals("over", document.getString("status"));
        assertFalse(travels.workbench("10001001", "daiban").contains(document));
        assertTrue(travels.workbench("10001001", "yiban").contains(document));
    }

    @Test
    public void approverSendsItBackToTheDrafter() throws Exception {
        TravelDetailActivity detail = openFromWorkbench("10001001", "测试用户");
        tapRow((RecyclerView) detail.findViewById(R.id.rv_commit), 0); // 驳回
        TravelsRejectActivity reject = (TravelsRejectActivity) follow();
        OfficeServerRule.waitFor(() -> ((ListView) reject.findViewById(R.id.listview)).getAdapter() != null);
        reject.findViewById(R.id.tv_confirm).performClick();
        OfficeServerRule.waitFor(reject::isFinishing);

        assertEquals("0", server.server().last("/mo/mo/reJectConfirm.gsp").param("strNodeID"));
        assertEquals("caogao", document.getString("status"));
        assertTrue(travels.workbench("10001003", "daiban").contains(document));
    }

    @Test
    public void drafterWithdrawsAndNotifies() throws Exception {
        TravelDetailActivity detail = openFromWorkbenchRead();
        assertEquals(java.util.Arrays.asList("撤回", "知会"), buttons(detail));
        tapButton(detail, "撤回");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        OfficeServerRule.waitFor(() -> server.server().last("/mo/mo/cheHui.gsp") != null && "0".equals(document.getString("flownum")));
        assertTrue(document.getJSONArray("todo").isEmpty());
        assertEquals("撤回成功", waitToast());
    }

    private TravelDetailActivity openFromWorkbenchRead() throws Exception {
        // the drafter finds his own application among his to-read documents
        logIn("10001003", "王出行");
        TravelDetailActivity.actionStart(follow0(), null, 1, "daiyue", 0, document.getString("unid"));
        TravelDetailActivity detail = (TravelDetailActivity) follow();
        OfficeServerRule.waitFor(() -> ((GridView) detail.findViewById(R.id.gv_option_button)).getAdapter().getCount() > 0);
        return detail;
    }

    private Activity follow0() throws Exception {
        return openHub();
    }

    private String waitToast() throws Exception {
        OfficeServerRule.waitFor(() -> latestToast() != null);
        return latestToast();
    }
}
