package com.evsavia.mobileoffice.travel.view.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.travel.TravelScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;

/** Expense confirmation list (费用确认): by confirmation state and by number. */
@RunWith(RobolectricTestRunner.class)
public class TravelConfirmListActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private TravelConfirmListActivity confirmations;

    private List<String> numbers(int count) throws Exception {
        ViewPager pager = confirmations.findViewById(R.id.vp_approve_kind);
        ListView list = pager.getChildAt(0).findViewById(R.id.listview);
        waitFor(() -> TravelScreens.count(list) == count);
        List<String> numbers = new ArrayList<>();
        for (View row : TravelScreens.rows(list)) {
            numbers.add(((TextView) row.findViewById(R.id.tv_apply_num)).getText().toString());
        }
        return numbers;
    }

    @Test
    public void listsTheConfirmationsAndFiltersThemByState() throws Exception {
        confirmations = (TravelConfirmListActivity) TravelScreens.openTile(server.server(),
                TravelScreens.openHub(server.server()), "费用确认");
        assertEquals("[QR20240420, QR20240415, QR20240601]", numbers(3).toString());

        confirmations.findViewById(R.id.title_right_ib).performClick();
        TravelScreens.popup().findViewById(R.id.ll_travel_status_confirm).performClick();

        assertEquals("[QR20240415]", numbers(1).toString());
        assertEquals("已确认", ((TextView) confirmations.findViewById(R.id.title_center_tv)).getText().toString());
        assertEquals("yiqueren", server.server().last("/mo/mo/getCostList.gsp").param("type"));

        ListView list = ((ViewPager) confirmations.findViewById(R.id.vp_approve_kind)).getChildAt(0).findViewById(R.id.listview);
        TravelScreens.started();
        TravelScreens.adapter(list).getView(0, null, list).performClick();
        Intent confirmation = TravelScreens.started();
        assertEquals(TravelConfirmActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals("Q0002", confirmation.getStringExtra("mStrUnid"));
    }

    @Test
    public void searchByNumber() throws Exception {
        confirmations = (TravelConfirmListActivity) TravelScreens.openTile(server.server(),
                TravelScreens.openHub(server.server()), "费用确认");
        numbers(3);
        EditText search = confirmations.findViewById(R.id.et_travel_search);

        search.setText("QR20240420");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals("[QR20240420]", numbers(1).toString());
        assertEquals("QR20240420", server.server().last("/mo/mo/getCostListSearch.gsp").param("documentCode"));
    }
}
