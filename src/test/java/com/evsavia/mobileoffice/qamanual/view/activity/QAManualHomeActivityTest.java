package com.evsavia.mobileoffice.qamanual.view.activity;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.qamanual.QAScreens;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.util.AppSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The Q&A home as the work tab opens it: the visit, the hot and top labels, the manuals. */
@RunWith(RobolectricTestRunner.class)
public class QAManualHomeActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();
    @Rule
    public QAScreens screens = new QAScreens(server);

    @Test
    public void theWorkTabOpensTheHomeWhichLogsTheVisitAndShowsTheLabelsAndManuals() throws Exception {
        QAManualHomeActivity home = screens.openHome();

        assertEquals("10001001", server.server().last("/mo/mo/qamodule/qcPermission.gsp").param("EmpNO"));
        ServerRequest visit = server.server().last("/mo/mo/qamodule/addAnnal.gsp");
        assertEquals("10001001", visit.param("EmpNO"));
        assertEquals(Build.MODEL, visit.param("Desc"));
        assertEquals(1, server.server().store().list("qamanual_annals").size());

        GridView hot = (GridView) home.findViewById(R.id.gv_hot_spot);
        assertEquals(8, hot.getAdapter().getCount());
        assertEquals("[承保]", QAScreens.texts(hot.getAdapter().getView(0, null, hot)).toString());
        assertEquals(8, AppSetting.getInstance().getQAHotSearchBeans().size());

        ViewPager topics = (ViewPager) home.findViewById(R.id.topicViewPager);
        assertEquals(1, topics.getAdapter().getCount());
        RecyclerView page = (RecyclerView) topics.getChildAt(0);
        assertEquals(5, page.getAdapter().getItemCount());

        List<String> manuals = QAScreens.titles((ListView) home.findViewById(R.id.lv_manual));
        assertEquals(10, manuals.size());
        assertEquals("2024年第四季度业务问答", manuals.get(0));
    }
}
