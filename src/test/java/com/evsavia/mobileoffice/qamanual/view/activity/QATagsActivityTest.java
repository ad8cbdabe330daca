package com.evsavia.mobileoffice.qamanual.view.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.qamanual.QAScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A topic of the home: its sub-tags, their tags and the questions under each, with the hits counted. */
@RunWith(RobolectricTestRunner.class)
public class QATagsActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    private static List<String> tags(GridView grid) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            tags.add(Screens.texts(grid.getAdapter().getView(i, null, grid)).get(0));
        }
        return tags;
    }

    private int hits(String lid) {
        return screens.server().store().find("qamanual_labels", "LId", lid).getIntValue("Hits");
    }

    @Test
    public void aTopicShowsItsSubTagsAndQuestionsAndCountsAHit() throws Exception {
        QATagsActivity topic = QAScreens.openTopic(screens, QAScreens.openHome(screens), "承保");

        assertEquals("1", screens.server().last("/mo/mo/qamodule/updataHits.gsp").param("labelID"));
        assertEquals(41, hits("1"));
        assertEquals("1", screens.server().last("/mo/mo/qamodule/getLabListByLid.gsp").param("parentId"));
        assertEquals("1", screens.server().last("/mo/mo/qamodule/getLabListByLid.gsp").param("categoryType"));
        assertEquals("[投保规则, 核保]", tags((GridView) topic.findViewById(R.id.mgv_layout_qa_filter)).toString());
        assertEquals("1", screens.server().last("/mo/mo/qamodule/getDetailListByMid.gsp").param("lid"));
        assertEquals("[投保人年龄有什么限制？, 被保险人最高投保年龄是多少？, 单张保单的保额上限是多少？, 哪些情况需要体检？, 投保时需要提供哪些证件？, 未成年人投保有什么规定？]",
                QAScreens.titles((ListView) topic.findViewById(R.id.lv_tag_qa_list)).toString());
    }

    @Test
    public void aSubTagShowsItsTagsWhoseQuestionsATapPicksAndTheHomeButtonClosesThePages() throws Exception {
        QAManualHomeActivity home = QAScreens.openHome(screens);
        QATagsActivity topic = QAScreens.openTopic(screens, home, "承保");
        GridView subTags = (GridView) topic.findViewById(R.id.mgv_layout_qa_filter);
        subTags.performItemClick(subTags.getAdapter().getView(0, null, subTags), 0, 0);
        QAThirdTagsActivity subTag = QAScreens.follow(screens, QAThirdTagsActivity.class);

        assertEquals("1,11", screens.server().last("/mo/mo/qamodule/getLabListByLid.gsp").param("parentId"));
        GridView tags = (GridView) subTag.findViewById(R.id.mgv_layout_qa_filter);
        assertEquals("[投保年龄, 保额上限]", tags(tags).toString());
        ListView questions = (ListView) subTag.findViewById(R.id.lv_tag_qa_list);
        assertEquals(5, QAScreens.titles(questions).size());

        tags.performItemClick(tags.getAdapter().getView(0, null, tags), 0, 0);
        Screens.settle(screens.server());
        assertEquals("111", screens.server().last("/mo/mo/qamodule/getDetailListByMid.gsp").param("lid"));
        assertEquals("[投保人年龄有什么限制？, 被保险人最高投保年龄是多少？, 未成年人投保有什么规定？]", QAScreens.titles(questions).toString());
        // the tag picked shows red, and the home counts its hit
        View picked = tags.getAdapter().getView(0, null, tags);
        assertEquals(subTag.getResources().getColor(R.color.red), ((TextView) picked.findViewById(R.id.tv_qa_tagname)).getCurrentTextColor());
        assertEquals("111", screens.server().last("/mo/mo/qamodule/updataHits.gsp").param("labelID"));
        assertEquals(19, hits("111"));

        subTag.findViewById(R.id.title_right_ib).performClick();
        assertTrue(subTag.isFinishing());
        assertTrue(topic.isFinishing());
        assertFalse(home.isFinishing());
    }
}
