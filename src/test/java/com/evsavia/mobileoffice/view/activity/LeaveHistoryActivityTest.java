package com.evsavia.mobileoffice.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.support.v7.widget.SearchView;

import com.evsavia.mobileoffice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.Screens.text;
import static org.junit.Assert.assertEquals;

/** My finished applications (历史记录) and their details. */
@RunWith(RobolectricTestRunner.class)
public class LeaveHistoryActivityTest extends LeaveScreens {
    private LeaveHistoryActivity openHistory() throws Exception {
        LeaveActivity home = openLeaveHome();
        home.findViewById(R.id.rl_history).performClick();
        LeaveHistoryActivity history = opened(home, LeaveHistoryActivity.class);
        ListView list = history.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        return history;
    }

    private static View click(LeaveHistoryActivity history, int row) {
        ListView list = history.findViewById(R.id.listView);
        View view = list.getAdapter().getView(row, null, list);
        list.performItemClick(view, row, row);
        return view;
    }

    @Test
    public void finishedApplicationsOpenTheirDetails() throws Exception {
        LeaveHistoryActivity history = openHistory();
        assertEquals(2, ((ListView) history.findViewById(R.id.listView)).getAdapter().getCount());

        View annual = click(history, 0);
        assertEquals("已批准", text(annual, R.id.tv_history_record_state));
        NianJiaHistoryDetailActivity annualDetail = opened(history, NianJiaHistoryDetailActivity.class);
        assertEquals("历史详情", text(annualDetail, R.id.title_center_tv));
        waitFor(() -> "2024-05-06 至 2024-05-08".equals(text(annualDetail, R.id.tv_apply_date)));
        LinearLayout records = annualDetail.findViewById(R.id.ll_check_record);
        assertEquals("同意", text(records.getChildAt(0), R.id.tv_approve_record_result));

        View personal = click(history, 1);
        assertEquals("未批准", text(personal, R.id.tv_history_record_state));
        ShiJiaHistoryDetailActivity personalDetail = opened(history, ShiJiaHistoryDetailActivity.class);
        waitFor(() -> "私事".equals(text(personalDetail, R.id.tv_apply_reason)));
        assertEquals("1天", text(personalDetail, R.id.tv_appay_holidays_days));
    }

    @Test
    public void searchAsksForTheNameAndShowsWhatMatches() throws Exception {
        LeaveHistoryActivity history = openHistory();
        ListView list = history.findViewById(R.id.listView);

        ((SearchView) history.findViewById(R.id.search_history)).setQuery("李娜", true);
        waitFor(() -> list.getAdapter().getCount() == 0);

        assertEquals("李娜", server.server().last("/mo/information/qingxiaojiafour.gsp").param("params.Txt_Title"));
        ((SearchView) history.findViewById(R.id.search_history)).setQuery("测试", true);
        waitFor(() -> list.getAdapter().getCount() == 2);
    }
}
