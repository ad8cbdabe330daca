package com.evsavia.mobileoffice.old.activity;

import android.widget.GridView;
import android.widget.ListAdapter;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The work tab of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class WorkActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private GridView functionGrid() throws Exception {
        // the main screen's work tab, after the seeded user's login
        WorkActivity work = WorkScreens.workTab("testuser");
        GridView grid = (GridView) work.findViewById(R.id.gv_work_function);
        waitFor(() -> grid.getAdapter().getCount() > 1 && toDo(grid, "绩效管理") == 3);
        return grid;
    }

    private static int toDo(GridView grid, String moduleName) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            WorkBean bean = (WorkBean) adapter.getItem(i);
            if (bean != null && moduleName.equals(bean.getModuleName())) {
                return bean.getNeedToDoNumber();
            }
        }
        throw new AssertionError("no function " + moduleName);
    }

    @Test
    public void workTabShowsTheUsersFunctionsWithTheirToDoCounts() throws Exception {
        GridView grid = functionGrid();

        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
            names.add(((WorkBean) grid.getAdapter().getItem(i)).getModuleName());
        }
        assertEquals("[个人日程, 请销假, 差旅管理, 委托授权, 员工自助, 绩效管理, IT服务平台, 投诉管理, 监管报送, 问答手册, 报销查询, "
                + "快递查询, 限行查询, 网盘, 我的文件, 用车权限查询, 业务办理, 申请人信息填报, 客户签字, 预约报销]",
                names.toString());
        // the last tile adds functions
        assertNull(grid.getAdapter().getItem(grid.getAdapter().getCount() - 1));
        waitFor(() -> toDo(grid, "差旅管理") == 2 && toDo(grid, "员工自助") == 1 && toDo(grid, "监管报送") == 1);
        assertEquals(0, toDo(grid, "投诉管理"));
        assertEquals(0, toDo(grid, "个人日程"));
        assertEquals("10001001", server.server().last("/mo/mo/getSystemTodoNum.gsp").param("userCode"));
    }

    @Test
    public void toDoCountsFollowWhatTheModulesReport() throws Exception {
        GridView grid = functionGrid();

        // SAP's to-do list tells its new count; the performance screen asks for a fresh one
        EventBus.getDefault().post(new PublicEvent("", PublicEvent.UPDATETODONUM, PublicEvent.SYSCODE_YGZZ, 4));
        server.server().store().object("todos").getJSONObject("10001001").put("10008", 5);
        EventBus.getDefault().post(new PublicEvent("", PublicEvent.TODOFUNCTIONREFRESH, PublicEvent.SYSCODE_JXSP));
        waitFor(() -> toDo(grid, "绩效管理") == 5);

        assertEquals(4, toDo(grid, "员工自助"));
        assertEquals(2, toDo(grid, "差旅管理"));
    }
}
