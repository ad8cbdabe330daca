package com.evsavia.mobileoffice.itsm.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

import static com.evsavia.mobileoffice.itsm.ItsmScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 事件工单列表 and 服务工单列表, opened from the IT service menu. */
@RunWith(RobolectricTestRunner.class)
public class WorkSheetListActivityTest {
    private static final String EVENTS = "/mo/itsmService/ItsmQueryEventOrderList.gsp";
    private static final String SERVICES = "/mo/itsmService/ItsmQueryServerOrderList.gsp";

    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private WorkSheetListActivity openList(int entry) throws Exception {
        open().findViewById(entry).performClick();
        return follow();
    }

    @Test
    public void eventSheetsPageBySearchDateRangeAndStatus() throws Exception {
        WorkSheetListActivity list = openList(R.id.ll_event_sheet_manager);
        ListView rows = (ListView) list.findViewById(R.id.lv_sheet_listview);
        waitForRows(rows, 5);
        assertEquals("事件工单列表", ((TextView) list.findViewById(R.id.title_center_tv)).getText().toString());
        assertEquals(Arrays.asList("INC202406030003", "INC202406020002", "INC202406010001", "INC202405280004", "INC202405250005"),
                column(rows, R.id.tv_sheet_id));
        assertEquals(Arrays.asList("一线团队处理中", "已分派一线团队", "一线服务台", "已关闭", "一线服务台（转业管）"), column(rows, R.id.tv_status));
        assertEquals("测试用户", column(rows, R.id.tv_deal_name).get(0));
        assertEquals("等待处理中", column(rows, R.id.tv_deal_name).get(1));
        assertEquals("2024-06-03", column(rows, R.id.tv_create_time).get(0));

        // scrolled to the end: the next page
        layout(list);
        shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitForRows(rows, 6);
        assertEquals("5", server.server().last(EVENTS).param("params.start"));
        assertEquals("INC202405200006", column(rows, R.id.tv_sheet_id).get(5));

        // search by sheet number
        EditText number = (EditText) list.findViewById(R.id.et_editText);
        number.setText("0002");
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(rows, 1);
        ServerRequest search = server.server().last(EVENTS);
        assertEquals("0002", search.param("params.incNo"));
        assertEquals("0", search.param("params.start"));
        assertEquals("INC202406020002", column(rows, R.id.tv_sheet_id).get(0));

        // filter: created since 2024-05-01, status 已关闭 or 一线服务台（转业管）
        ((CheckBox) list.findViewById(R.id.cb_filter)).setChecked(true);
        View filter = list.findViewById(R.id.layout_filter);
        assertEquals(View.VISIBLE, filter.getVisibility());
        ((ViewGroup) list.findViewById(R.id.mvg_layout_filter)).getChildAt(4).performClick();
        ((ViewGroup) list.findViewById(R.id.mvg_layout_filter)).getChildAt(6).performClick();
        list.findViewById(R.id.tv_start_date).performClick();
        pick(2024 - 2000, Calendar.MAY, 0);
        assertEquals("2024-05-01", ((TextView) list.findViewById(R.id.tv_start_date)).getText().toString());
        list.findViewById(R.id.tv_finish).performClick();
        waitForRows(rows, 2);
        ServerRequest filtered = server.server().last(EVENTS);
        assertEquals("60,46", filtered.param("params.queryStatus"));
        assertEquals("2024-05-01 00:00:00", filtered.param("params.incCreateDateBegin"));
        assertEquals("", filtered.param("params.incNo"));
        assertEquals(Arrays.asList("INC202405280004", "INC202405250005"), column(rows, R.id.tv_sheet_id));
        assertEquals(View.GONE, filter.getVisibility());
    }

    @Test
    public void serviceSheetsShowTheirOwnNumbersAndStatuses() throws Exception {
        WorkSheetListActivity list = openList(R.id.ll_service_sheet_manager);
        ListView rows = (ListView) list.findViewById(R.id.lv_sheet_listview);
        waitForRows(rows, 5);
        assertEquals("服务工单列表", ((TextView) list.findViewById(R.id.title_center_tv)).getText().toString());
        assertEquals(Arrays.asList("SRM202406030003", "SRM202406020002", "SRM202406010001", "SRM202405280004", "SRM202405250005"),
                column(rows, R.id.tv_sheet_id));
        assertEquals(Arrays.asList("安装财务软件", "开通共享盘权限", "申请VPN账号", "总账系统变更复核", "申请数据导出"), column(rows, R.id.tv_title));
        assertEquals("已关闭", column(rows, R.id.tv_status).get(3));

        // service chips carry the service status ids: 已关闭 is 140
        ((CheckBox) list.findViewById(R.id.cb_filter)).setChecked(true);
        ((ViewGroup) list.findViewById(R.id.mvg_layout_filter)).getChildAt(10).performClick();
        list.findViewById(R.id.tv_finish).performClick();
        waitForRows(rows, 1);
        assertEquals("140", server.server().last(SERVICES).param("params.queryStatus"));
        assertEquals("SRM202405280004", column(rows, R.id.tv_sheet_id).get(0));
    }
}
