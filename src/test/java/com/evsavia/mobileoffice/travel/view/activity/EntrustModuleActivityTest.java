package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.server.Reply;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.travel.TravelScreens;
import com.evsavia.mobileoffice.view.activity.SelectPersonActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delegation (委托授权), as the work tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class EntrustModuleActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private EntrustModuleActivity open() throws Exception {
        EntrustModuleActivity entrust = WorkScreens.fromLauncher("testuser", "委托授权", EntrustModuleActivity.class);
        Screens.settle(server.server());
        return entrust;
    }

    /** Answers the address book's person picker that the screen started, with person. */
    private static void pick(EntrustModuleActivity entrust, String code, String name) {
        Intent picker = TravelScreens.started();
        assertEquals(SelectPersonActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(entrust).receiveResult(picker, 4, new Intent().putExtra("personCode", code).putExtra("personName", name));
    }

    @Test
    public void delegatesAModuleToAPickedPersonAndSavesIt() throws Exception {
        EntrustModuleActivity entrust = open();
        assertTrue(((RadioButton) entrust.findViewById(R.id.rb_close_entrust)).isChecked());
        assertTrue(((RadioButton) entrust.findViewById(R.id.rb_part_entrust)).isChecked());
        assertEquals("测试用户", ((TextView) entrust.findViewById(R.id.tv_entrust_name)).getText().toString());
        ListView modules = entrust.findViewById(R.id.lv_entrust_module_list);
        assertEquals(2, TravelScreens.count(modules));

        modules.getAdapter().getView(0, null, modules).findViewById(R.id.iv_module_select).performClick();
        pick(entrust, "10001002", "王经理");
        assertTrue(Screens.texts(modules.getAdapter().getView(0, null, modules)).contains("王经理"));
        entrust.findViewById(R.id.rb_open_entrust).performClick();
        entrust.findViewById(R.id.tv_commit_entrust_module).performClick();
        TravelScreens.waitForRequest(server.server(), "/mo/moduleManage/saveInfo.gsp");
        Screens.settle(server.server());

        ServerRequest save = server.server().last("/mo/moduleManage/saveInfo.gsp");
        assertEquals("10001001", save.param("params.wtr"));
        assertEquals("start", save.param("params.status"));
        assertEquals("false", save.param("params.type"));
        JSONArray apps = JSON.parseArray(save.param("params.appList"));
        assertEquals("10001002", apps.getJSONObject(0).getString("user"));
        assertEquals("", apps.getJSONObject(1).getString("user"));
        assertEquals("保存当前委托信息成功", Screens.toast());

        EntrustModuleActivity again = open();
        assertTrue(((RadioButton) again.findViewById(R.id.rb_open_entrust)).isChecked());
        ListView saved = again.findViewById(R.id.lv_entrust_module_list);
        assertTrue(Screens.texts(saved.getAdapter().getView(0, null, saved)).contains("王经理"));
    }

    @Test
    public void fullDelegationGivesEveryModuleToTheDelegate() throws Exception {
        EntrustModuleActivity entrust = open();

        entrust.findViewById(R.id.rb_all_entrust).performClick();
        entrust.findViewById(R.id.iv_select_person).performClick();
        pick(entrust, "10001003", "李娜");
        assertEquals("李娜", ((TextView) entrust.findViewById(R.id.tv_mandatary_name)).getText().toString());
        entrust.findViewById(R.id.tv_commit_entrust_module).performClick();
        TravelScreens.waitForRequest(server.server(), "/mo/moduleManage/saveInfo.gsp");

        ServerRequest save = server.server().last("/mo/moduleManage/saveInfo.gsp");
        assertEquals("true", save.param("params.type"));
        assertEquals("10001003", save.param("params.bwtr"));
        JSONArray apps = JSON.parseArray(save.param("params.appList"));
        assertEquals("10001003", apps.getJSONObject(0).getString("user"));
        assertEquals("10001003", apps.getJSONObject(1).getString("user"));
        waitFor(() -> "保存当前委托信息成功".equals(Screens.toast()));
    }

    @Test
    public void aDelegationTheServerRefusesIsNotShownAsSaved() throws Exception {
        EntrustModuleActivity entrust = open();
        server.server().on("/mo/moduleManage/saveInfo.gsp", request -> Reply.json(Reply.result("9001", "用户不存在")));

        entrust.findViewById(R.id.tv_commit_entrust_module).performClick();
        TravelScreens.waitForRequest(server.server(), "/mo/moduleManage/saveInfo.gsp");
        Screens.settle(server.server());

        assertEquals("保存当前委托信息失败", Screens.toast());
    }
}
