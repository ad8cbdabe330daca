package com.evsavia.mobileoffice.old.activity;

import android.widget.GridView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.event.PublicEvent;
import com.evsavia.mobileoffice.modle.WorkBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.WorkScreens.toDo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The work tab of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class WorkActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private WorkActivity workTab() throws Exception {
        // the main screen's work tab, after the seeded user's login
        WorkActivity work = WorkScreens.workTab("testuser");
        GridView grid = (GridView) work.findViewById(R.id.gv_work_function);
        waitFor(() -> grid.getAdapter().getCount() > 1 && toDo(work, "绩效管理") == 13);
        return work;
    }

    @Test
    public void workTabShowsTheUsersFunctionsWithTheirToDoCounts() throws Exception {
        WorkActivity work = workTab();
        GridView grid = (GridView) work.findViewById(R.id.gv_work_function);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
            names.add(((WorkBean) grid.getAdapter().getItem(i)).getModuleName());
        }
        assertEquals("[个人日程, 请销假, 差旅管理, 委托授权, 员工自助, 绩效管理, IT服务平台, 投诉管理, 监管报送, 问答手册, 报销查询, "
                + "快递查询, 限行查询, 网盘, 我的文件, 用车权限查询, 业务办理, 申请人信息填报, 客户签字, 预约报销]",
                names.toString());
        // the last tile adds functions
        assertNull(grid.getAdapter().getItem(grid.getAdapter().getCount() - 1));
        // counted from what each part's lists hold for him (travel's from todos.json)
        waitFor(() -> toDo(work, "差旅管理") == 2 && toDo(work, "员工自助") == 16 && toDo(work, "监管报送") == 1);
        assertEquals(4, toDo(work, "投诉管理"));
        assertEquals(2, toDo(work, "IT服务平台"));
        assertEquals(0, toDo(work, "个人日程"));
        assertEquals("10001001", server.server().last("/mo/mo/getSystemTodoNum.gsp").param("userCode"));
    }

    @Test
    public void toDoCountsFollowWhatTheModulesReport() throws Exception {
        WorkActivity work = workTab();

        // SAP's to-do list tells its new count; the performance screen asks for a fresh one (a review done meanwhile)
        EventBus.getDefault().post(new PublicEvent("", PublicEvent.UPDATETODONUM, PublicEvent.SYSCODE_YGZZ, 4));
        server.server().store().list("performance_assessments").getJSONObject(0).getJSONArray("Rows").getJSONObject(0).put("Done", true);
        EventBus.getDefault().post(new PublicEvent("", PublicEvent.TODOFUNCTIONREFRESH, PublicEvent.SYSCODE_JXSP));
        waitFor(() -> toDo(work, "绩效管理") == 12);

        assertEquals(4, toDo(work, "员工自助"));
        assertEquals(2, toDo(work, "差旅管理"));
    }
}
