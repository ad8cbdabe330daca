package com.evsavia.mobileoffice.itsm.view.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.Screens.toast;
import static com.evsavia.mobileoffice.itsm.ItsmScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 详情 of a sheet opened from its list: base info, process, attachments, and the actions allowed now. */
@RunWith(RobolectricTestRunner.class)
public class WorkSheetDetailActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();


    private static View page(WorkSheetDetailActivity detail, int index) {
        List<Fragment> pages = detail.getSupportFragmentManager().getFragments();
        return pages.get(index).getView();
    }

    @Test
    public void eventSheetTabsAndItsActions() throws Exception {
        WorkSheetDetailActivity detail = openSheet(1, "INC202406030003").detail;

        // base info
        View base = page(detail, 0);
        assertEquals("电脑蓝屏", ((TextView) base.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("桌面软件/办公软件/WPS", ((TextView) base.findViewById(R.id.tv_own_system)).getText().toString());
        assertEquals("一线运维一组", ((TextView) base.findViewById(R.id.tv_accept_group)).getText().toString());
        assertEquals("测试用户", ((TextView) base.findViewById(R.id.tv_accept_person)).getText().toString());
        assertEquals("2024-06-03", ((TextView) base.findViewById(R.id.tv_create_time)).getText().toString());
        assertEquals("无", ((TextView) base.findViewById(R.id.tv_satisfyName)).getText().toString());
        assertEquals(View.GONE, base.findViewById(R.id.ll_requet_type).getVisibility());

        // process, newest first
        View process = page(detail, 1);
        ListView steps = (ListView) process.findViewById(R.id.lv_sheet_process);
        waitForRows(steps, 2);
        assertEquals(Arrays.asList("受理", "新建"), column(steps, R.id.tv_operation));
        assertEquals("一线团队处理中", ((TextView) process.findViewById(R.id.tv_sheet_status)).getText().toString());

        // attachments: the images are counted and shown, a tap opens them large
        assertEquals("2", text(detail, R.id.tv_attachment_count));
        ((TabLayout) detail.findViewById(R.id.tab_indicator)).getTabAt(2).select();
        RecyclerView grid = (RecyclerView) page(detail, 2).findViewById(R.id.lv_sheet_attachments);
        layout(detail);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("2024-06-03 11:00:00", ((TextView) page(detail, 2).findViewById(R.id.tv_time)).getText().toString());
        assertNotNull(find(grid, "错误代码.jpg"));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent big = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LookBigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra("position", -1));
        assertEquals("https://mobile-office.example/itsm/mobile/xhrsIncMobileAction!view.action?id=7002",
                big.getStringArrayListExtra("urls").get(1));
        LookBigImageActivity viewer = (LookBigImageActivity) Robolectric.buildActivity(LookBigImageActivity.class, big).setup().get();
        assertEquals("2/2", text(viewer, R.id.tv_big_image_index));

        // the actions the handler may take now
        assertEquals(View.VISIBLE, detail.findViewById(R.id.title_right_tv).getVisibility());
        assertEquals(Arrays.asList("处理", "转二线询问", "转业管部门", "回一线运维", "反馈提交人", "提交处长审阅"),
                actions(actionSheet(detail)));
        assertEquals("90001", server.server().last("/mo/itsmService/ItsmSelectNowStep.gsp").param("params.userId"));
        assertEquals("INCIDENT", server.server().last("/mo/itsmService/ItsmSelectNowStep.gsp").param("params.flowcode"));
    }

    @Test
    public void serviceSheetShowsItsRequestTypeAndServiceActions() throws Exception {
        WorkSheetDetailActivity detail = openSheet(2, "SRM202406020002").detail;
        View base = page(detail, 0);
        assertEquals(View.VISIBLE, base.findViewById(R.id.ll_requet_type).getVisibility());
        assertEquals("账号权限", ((TextView) base.findViewById(R.id.tv_requet_type)).getText().toString());
        assertEquals("办公系统/共享盘", ((TextView) base.findViewById(R.id.tv_own_system)).getText().toString());
        assertEquals("无", ((TextView) base.findViewById(R.id.tv_accept_person)).getText().toString());
        assertEquals("2002", server.server().last("/mo/itsmService/ItsmServerOrderDetails.gsp").param("params.serviceId"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_attachment_count).getVisibility());

        assertEquals(Arrays.asList("受理", "分派工单", "转派", "申请重派"), actions(actionSheet(detail)));
        assertEquals("SERVICE_INFO", server.server().last("/mo/itsmService/ItsmSelectNowStep.gsp").param("params.flowcode"));
    }

    @Test
    public void theActionSheetLeavesOutTheActionsTheAppKeepsBack() throws Exception {
        // the desk status also allows 关闭 (itsm_flow.json); the app does not offer it
        WorkSheetDetailActivity detail = openSheet(1, "INC202406010001").detail;
        assertEquals(Arrays.asList("受理", "转至自己队列", "分派", "转业管", "转二线询问", "反馈提交人"), actions(actionSheet(detail)));

        // a closed sheet has no 操作
        WorkSheetDetailActivity closed = openSheet(1, "INC202405280004").detail;
        assertEquals(View.GONE, closed.findViewById(R.id.title_right_tv).getVisibility());
    }

    @Test
    public void aSheetSomeoneElseHandlesOffersTheUserNoActions() throws Exception {
        server.server().store().find("itsm_sheets", "id", "1003").put("dealOperator", "90002");
        WorkSheetDetailActivity detail = openSheet(1, "INC202406030003").detail;
        OfficeServerRule.waitFor(() -> detail.findViewById(R.id.title_right_tv).getVisibility() == View.GONE);
        assertEquals("王经理", text(detail, R.id.tv_accept_person));
    }

    @Test
    public void anActionTheSheetNoLongerAllowsIsRefused() throws Exception {
        WorkSheetDetailActivity detail = openSheet(2, "SRM202406010001").detail;
        GridView grid = actionSheet(detail);
        // meanwhile a colleague has accepted it
        server.server().store().find("itsm_sheets", "id", "2001").fluentPut("status", 80).put("dealOperator", "90002");
        tapItem(grid, actions(grid).indexOf("受理"));
        OfficeServerRule.waitFor(() -> "工单当前状态不能受理".equals(toast()));
        assertEquals("90002", server.server().store().find("itsm_sheets", "id", "2001").getString("dealOperator"));
    }
}
