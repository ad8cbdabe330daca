package com.evsavia.mobileoffice.qamanual.view.activity;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.qamanual.QAScreens;
import com.evsavia.mobileoffice.qamanual.db.RecordsDao;
import com.evsavia.mobileoffice.qamanual.view.widget.TagFlowLayout;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;

/** Searching the questions and answers, in all manuals or one, with the search history. */
@RunWith(RobolectricTestRunner.class)
public class QASearchAcitvityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    private QASearchAcitvity openSearch(QAManualHomeActivity home) throws Exception {
        home.findViewById(R.id.tv_qa_search).performClick();
        return QAScreens.follow(screens, QASearchAcitvity.class);
    }

    private void search(QASearchAcitvity search, String key) throws Exception {
        EditText box = (EditText) search.findViewById(R.id.ed_search);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(screens.server());
    }

    private static List<String> history(QASearchAcitvity search) {
        return Screens.texts(search.findViewById(R.id.fl_search_records));
    }

    @Test
    public void aSearchFindsQuestionsAndAnswersAndIsRemembered() throws Exception {
        QAManualHomeActivity home = QAScreens.openHome(screens);
        search(openSearch(home), "投保");
        QASearchResultAcitvity result = QAScreens.follow(screens, QASearchResultAcitvity.class);

        ServerRequest questions = screens.server().requests("/mo/mo/qamodule/searchDetail.gsp").get(0);
        assertEquals("投保", questions.param("keyName"));
        assertEquals("2", questions.param("type"));
        assertEquals("300", questions.param("len"));
        List<Fragment> tabs = result.getSupportFragmentManager().getFragments();
        assertEquals("[投保人年龄有什么限制？, 被保险人最高投保年龄是多少？, 投保时需要提供哪些证件？, 未成年人投保有什么规定？]",
                QAScreens.titles((ListView) tabs.get(0).getView().findViewById(R.id.lv_manual)).toString());
        assertEquals("3", screens.server().last("/mo/mo/qamodule/searchDetail.gsp").param("type"));
        assertEquals("[投保人年龄有什么限制？, 投保时需要提供哪些证件？, 未成年人投保有什么规定？]",
                QAScreens.titles((ListView) tabs.get(1).getView().findViewById(R.id.lv_manual)).toString());

        QASearchAcitvity again = openSearch(home);
        waitFor(() -> history(again).toString().equals("[投保]"));
    }

    @Test
    public void aSearchInsideAManualLooksInThatManualOnly() throws Exception {
        QAManualHomeActivity home = QAScreens.openHome(screens);
        QAManualListActivity manual = QAScreens.openManual(screens, home, 0);
        manual.findViewById(R.id.tv_qa_manual_search).performClick();
        search(QAScreens.follow(screens, QASearchAcitvity.class), "年龄");
        QAManualSearchtActivity found = QAScreens.follow(screens, QAManualSearchtActivity.class);

        ServerRequest asked = screens.server().last("/mo/mo/qamodule/searchDetail.gsp");
        assertEquals("1", asked.param("type"));
        assertEquals("12", asked.param("MID"));
        assertEquals("年龄", asked.param("keyName"));
        assertEquals("[投保人年龄有什么限制？, 被保险人最高投保年龄是多少？]",
                QAScreens.titles((ListView) found.findViewById(R.id.lv_tag_qa_list)).toString());
    }

    @Test
    public void aHistoryTagSearchesAgainAndTagsAreDeletedOneByOneOrAllAtOnce() throws Exception {
        RecordsDao records = new RecordsDao(RuntimeEnvironment.getApplication(), "10001001");
        for (String key : new String[]{"理赔", "退保", "体检"}) {
            records.addRecords(key);
        }
        records.closeDatabase();
        QASearchAcitvity search = openSearch(QAScreens.openHome(screens));
        TagFlowLayout tags = (TagFlowLayout) search.findViewById(R.id.fl_search_records);
        waitFor(() -> history(search).toString().equals("[体检, 退保, 理赔]"));

        tags.getChildAt(2).performClick();
        QAScreens.follow(screens, QASearchResultAcitvity.class);
        assertEquals("理赔", screens.server().last("/mo/mo/qamodule/searchDetail.gsp").param("keyName"));
        waitFor(() -> history(search).toString().equals("[理赔, 体检, 退保]"));

        tags.getChildAt(2).performLongClick();
        Dialog confirm = Screens.dialog();
        assertEquals("确定要删除该条历史记录？", Screens.texts(confirm.findViewById(R.id.tv_dialog_content)).get(0));
        confirm.findViewById(R.id.tv_confirm).performClick();
        Screens.settle(screens.server());
        waitFor(() -> history(search).toString().equals("[理赔, 体检]"));

        search.findViewById(R.id.iv_uninstall).performClick();
        Screens.dialog().findViewById(R.id.tv_confirm).performClick();
        Screens.settle(screens.server());
        waitFor(() -> tags.getVisibility() == View.GONE);
    }

    @Test
    public void aSearchFromATopicKeepsToItsLabelWhenRefreshed() throws Exception {
        QATagsActivity topic = QAScreens.openTopic(screens, QAScreens.openHome(screens), "承保");
        topic.findViewById(R.id.tv_qa_tags_search).performClick();
        search(QAScreens.follow(screens, QASearchAcitvity.class), "保");
        QASearchResultAcitvity result = QAScreens.follow(screens, QASearchResultAcitvity.class);
        View questions = result.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(5, QAScreens.titles((ListView) questions.findViewById(R.id.lv_manual)).size());

        ((PhSwipeRefreshLayout) questions.findViewById(R.id.srl_gtasks)).onRefresh();
        Screens.settle(screens.server());
        ServerRequest refreshed = screens.server().last("/mo/mo/qamodule/searchDetail.gsp");
        assertEquals("2", refreshed.param("type"));
        assertEquals("1", refreshed.param("lableID"));
        // 犹豫期内退保如何办理？ lies under 保全, not 承保
        assertEquals(5, QAScreens.titles((ListView) questions.findViewById(R.id.lv_manual)).size());
    }
}
