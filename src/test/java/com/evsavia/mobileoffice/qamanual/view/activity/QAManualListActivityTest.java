package com.evsavia.mobileoffice.qamanual.view.activity;

import android.widget.GridView;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.qamanual.QAScreens;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A manual of the home's list and its questions. */
@RunWith(RobolectricTestRunner.class)
public class QAManualListActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    @Test
    public void aManualListsItsQuestionsOnOnePageWhenTheyFit() throws Exception {
        QAManualHomeActivity home = QAScreens.openHome(screens);
        QAManualListActivity manual = QAScreens.openManual(screens, home, 0);

        ServerRequest asked = screens.server().last("/mo/mo/qamodule/getDetailListByMid.gsp");
        assertEquals("12", asked.param("mid"));
        assertEquals("1", asked.param("pageIndex"));
        assertEquals("[投保人年龄有什么限制？, 被保险人最高投保年龄是多少？, 单张保单的保额上限是多少？, 投保时需要提供哪些证件？, 未成年人投保有什么规定？]",
                QAScreens.titles((ListView) manual.findViewById(R.id.lv_tag_qa_list)).toString());

        // 5 questions fill less than a page: pulling for more only says so
        QAScreens.loadMore(screens, (PhSwipeRefreshLayout) manual.findViewById(R.id.srl_qa_tag_refresh));
        assertEquals("没有更多数据！", Screens.toast());
        assertEquals(1, screens.server().requests("/mo/mo/qamodule/getDetailListByMid.gsp").size());
    }

    @Test
    public void aHotLabelTappedInTheManualsSearchLeavesTheManualOpenUntilTheHomeButton() throws Exception {
        QAManualHomeActivity home = QAScreens.openHome(screens);
        QAManualListActivity manual = QAScreens.openManual(screens, home, 0);
        manual.findViewById(R.id.tv_qa_manual_search).performClick();
        QASearchAcitvity search = QAScreens.follow(screens, QASearchAcitvity.class);

        GridView hot = (GridView) search.findViewById(R.id.gv_hot_spot);
        hot.getAdapter().getView(0, null, hot).performClick();
        QAScreens.follow(screens, HotTagSearchResultActivity.class);
        assertEquals("1", screens.server().last("/mo/mo/qamodule/updataHits.gsp").param("labelID"));
        assertFalse(manual.isFinishing());

        search.findViewById(R.id.title_right_ib).performClick();
        assertTrue(search.isFinishing());
        assertTrue(manual.isFinishing());
        assertFalse(home.isFinishing());
    }
}
