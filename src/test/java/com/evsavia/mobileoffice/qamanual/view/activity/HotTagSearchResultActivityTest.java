package com.evsavia.mobileoffice.qamanual.view.activity;

import android.widget.GridView;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.qamanual.QAScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A hot label of the home: the questions under it, the hit counted. */
@RunWith(RobolectricTestRunner.class)
public class HotTagSearchResultActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    @Test
    public void aHotLabelShowsItsQuestionsAndCountsAHit() throws Exception {
        QAManualHomeActivity home = QAScreens.openHome(screens);
        GridView hot = (GridView) home.findViewById(R.id.gv_hot_spot);
        // the second most hit label: 理赔
        hot.getAdapter().getView(1, null, hot).performClick();
        HotTagSearchResultActivity result = QAScreens.follow(screens, HotTagSearchResultActivity.class);

        assertEquals("2", screens.server().last("/mo/mo/qamodule/getDetailListByMid.gsp").param("lid"));
        assertEquals("[出险后多长时间内报案？, 理赔需要准备哪些材料？]",
                QAScreens.titles((ListView) result.findViewById(R.id.lv_tag_qa_list)).toString());
        assertEquals("2", screens.server().last("/mo/mo/qamodule/updataHits.gsp").param("labelID"));
        assertEquals(36, screens.server().store().find("qamanual_labels", "LId", "2").getIntValue("Hits"));
    }
}
