package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.travel.TravelScreens;
import com.evsavia.mobileoffice.util.AES;
import com.evsavia.mobileoffice.widget.NoScrollViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The query lists (信息查询): all, my applications and my trips, by status and by number. */
@RunWith(RobolectricTestRunner.class)
public class TravelsListActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private TravelsListActivity lists;

    private void open() throws Exception {
        lists = (TravelsListActivity) TravelScreens.openTile(server.server(),
                TravelScreens.openHub(server.server()), "信息查询");
    }

    /** The application numbers the tab at position shows, once it shows count of them. */
    private List<String> numbers(int position, int count) throws Exception {
        NoScrollViewPager pager = lists.findViewById(R.id.vp_approve_kind);
        ListView list = pager.getChildAt(position).findViewById(R.id.listview);
        waitFor(() -> TravelScreens.count(list) == count);
        List<String> numbers = new ArrayList<>();
        for (View row : TravelScreens.rows(list)) {
            numbers.add(((android.widget.TextView) row.findViewById(R.id.tv_apply_num)).getText().toString());
        }
        return numbers;
    }

    @Test
    public void allTabListsTheApplicationsTheUserTakesPartIn() throws Exception {
        open();

        assertEquals("[CL20240501, CL20240410, CL20240402, CL20240520]", numbers(0, 4).toString());
        assertEquals("[CL20240410, CL20240520]", numbers(1, 2).toString());
        assertEquals("[CL20240410, CL20240402, CL20240520]", numbers(2, 3).toString());
        assertEquals("10001001", AES.decrypt3(server.server().last("/mo/mo/getTravelList.gsp").param("userCode")));
        assertEquals("0", server.server().last("/mo/mo/getTravelList.gsp").param("start"));
        assertEquals("10", server.server().last("/mo/mo/getTravelList.gsp").param("end"));
    }

    @Test
    public void statusPopupFiltersTheLists() throws Exception {
        open();
        numbers(0, 4);
        CheckBox filter = lists.findViewById(R.id.cb_filter);

        filter.performClick();
        View popup = TravelScreens.popup();
        popup.findViewById(R.id.rb_travels_flow_over).performClick();

        assertEquals("流程结束", filter.getText().toString());
        assertEquals("[CL20240410, CL20240402]", numbers(0, 2).toString());
        assertEquals("over", server.server().last("/mo/mo/getTravelList.gsp").param("staus"));

        // drafts: the first tab only, the tab strip hidden
        popup.findViewById(R.id.rb_travels_draft).performClick();
        assertEquals("[CL20240520]", numbers(0, 1).toString());
        assertEquals(View.GONE, lists.findViewById(R.id.tab_indicator).getVisibility());
    }

    @Test
    public void searchByNumberShowsThatApplication() throws Exception {
        open();
        numbers(0, 4);
        EditText search = lists.findViewById(R.id.et_editText);

        search.setText("cl20240402");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals("[CL20240402]", numbers(0, 1).toString());
        assertEquals("cl20240402", server.server().last("/mo/mo/getTravelListSearch.gsp").param("documentCode"));
        assertEquals("10001001", server.server().last("/mo/mo/getTravelListSearch.gsp").param("userCode"));

        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入检索申请号", Screens.toast());
        assertEquals(4, numbers(0, 4).size());
    }

    @Test
    public void aRowOpensTheApplication() throws Exception {
        open();
        numbers(0, 4);
        ListView list = ((NoScrollViewPager) lists.findViewById(R.id.vp_approve_kind)).getChildAt(0).findViewById(R.id.listview);
        TravelScreens.started();

        TravelScreens.adapter(list).getView(1, null, list).findViewById(R.id.ll_apply_info).performClick();

        Intent detail = TravelScreens.started();
        assertEquals(TravelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A0002", detail.getStringExtra("mStrUnid"));
        assertNull(TravelScreens.started());
    }
}
