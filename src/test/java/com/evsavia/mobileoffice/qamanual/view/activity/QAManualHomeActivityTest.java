package com.evsavia.mobileoffice.qamanual.view.activity;

import android.app.Dialog;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.qamanual.QAScreens;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;
import com.evsavia.mobileoffice.widget.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Q&A home as the work tab opens it: the visit, the hot and top labels, the manuals. */
@RunWith(RobolectricTestRunner.class)
public class QAManualHomeActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    @Test
    public void theWorkTabOpensTheHomeWhichLogsTheVisitAndShowsTheLabelsAndManuals() throws Exception {
        QAManualHomeActivity home = QAScreens.openHome(screens);

        assertEquals("10001001", screens.server().last("/mo/mo/qamodule/qcPermission.gsp").param("EmpNO"));
        ServerRequest visit = screens.server().last("/mo/mo/qamodule/addAnnal.gsp");
        assertEquals("10001001", visit.param("EmpNO"));
        assertEquals(Build.MODEL, visit.param("Desc"));
        assertEquals(1, screens.server().store().list("qamanual_annals").size());

        GridView hot = (GridView) home.findViewById(R.id.gv_hot_spot);
        assertEquals(8, hot.getAdapter().getCount());
        assertEquals("[承保]", Screens.texts(hot.getAdapter().getView(0, null, hot)).toString());
        assertEquals(8, AppSetting.getInstance().getQAHotSearchBeans().size());

        ViewPager topics = (ViewPager) home.findViewById(R.id.topicViewPager);
        assertEquals(1, topics.getAdapter().getCount());
        RecyclerView page = (RecyclerView) topics.getChildAt(0);
        assertEquals(5, page.getAdapter().getItemCount());

        List<String> manuals = QAScreens.titles((ListView) home.findViewById(R.id.lv_manual));
        assertEquals(10, manuals.size());
        assertEquals("2024年第四季度业务问答", manuals.get(0));
    }

    @Test
    public void aUserWithoutThePermissionIsNotLetIn() throws Exception {
        screens.server().store().list("qamanual_permissions").clear();

        WorkActivity work = QAScreens.tapQAManual(screens);

        assertEquals("10001001", screens.server().last("/mo/mo/qamodule/qcPermission.gsp").param("EmpNO"));
        assertNull(shadowOf(work).getNextStartedActivity());
    }

    @Test
    public void manualsComePageByPageAndByTheChosenYear() throws Exception {
        QAManualHomeActivity home = QAScreens.openHome(screens);
        ListView manuals = (ListView) home.findViewById(R.id.lv_manual);
        PhSwipeRefreshLayout refresh = (PhSwipeRefreshLayout) home.findViewById(R.id.srl_gtasks);

        QAScreens.loadMore(screens, refresh);
        ServerRequest page = screens.server().last("/mo/mo/qamodule/getManualByPage.gsp");
        assertEquals("2", page.param("pageIndex"));
        assertEquals("10", page.param("pageSize"));
        assertEquals(12, QAScreens.titles(manuals).size());
        assertEquals("2023年第一季度业务问答", QAScreens.titles(manuals).get(11));
        // all 12 shown: pulling again asks for nothing
        int asked = screens.server().requests("/mo/mo/qamodule/getManualByPage.gsp").size();
        QAScreens.loadMore(screens, refresh);
        assertEquals(asked, screens.server().requests("/mo/mo/qamodule/getManualByPage.gsp").size());

        TextView year = (TextView) home.findViewById(R.id.tv_choose_time);
        year.performClick();
        Dialog picker = Screens.dialog();
        // 全部, this year, the year before, ... 2001
        WorkScreens.turn((WheelView) picker.findViewById(R.id.date_wv), 1 + Calendar.getInstance().get(Calendar.YEAR) - 2023);
        picker.findViewById(R.id.ok_tv).performClick();
        Screens.settle(screens.server());

        page = screens.server().last("/mo/mo/qamodule/getManualByPage.gsp");
        assertEquals("2023", page.param("year"));
        assertEquals("1", page.param("pageIndex"));
        assertEquals("2023年", year.getText().toString());
        assertEquals("[2023年第四季度业务问答, 2023年财务报销问答, 2023年第三季度业务问答, 2023年信息系统操作问答, 2023年第一季度业务问答]",
                QAScreens.titles(manuals).toString());
    }
}
