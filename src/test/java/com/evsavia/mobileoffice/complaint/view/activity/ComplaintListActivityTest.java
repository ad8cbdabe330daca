package com.evsavia.mobileoffice.complaint.view.activity;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.complaint.ComplaintScreens;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.Screens.toast;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.column;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.complaint;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.list;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.numbers;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.openList;
import static com.evsavia.mobileoffice.complaint.ComplaintScreens.pick;
import static com.evsavia.mobileoffice.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The complaint lists (我的任务) as the work tab opens them after the role pick. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintListActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void theToDoListOfThePickedRoleComesPageByPage() throws Exception {
        // eleven more cases waiting for the role's user: 14 in all, two pages of 10
        for (int i = 10; i < 21; i++) {
            JSONObject more = (JSONObject) complaint(screens.server(), "86392019100002").clone();
            more.put("complid", "863920191000" + i);
            screens.server().store().list("complaint_cases").add(more);
        }
        ComplaintListActivity activity = openList(screens, 0);
        ListView toDo = list(activity, 0);
        waitFor(() -> numbers(toDo).size() == 10);

        assertEquals("我的任务", text(activity, R.id.title_center_tv));
        assertEquals("10001001", screens.server().last("/mo/mo/userAuthority.gsp").param("userCode"));
        ServerRequest first = screens.server().last("/mo/mo/unProcessList.gsp");
        assertEquals("8647", first.param("orgCode"));
        assertEquals("C1001", first.param("userLoginId"));
        assertEquals("1", first.param("pageIndex"));
        assertEquals("10", first.param("pageSize"));
        assertEquals(Arrays.asList("86392019100001", "86392019100002", "86392019100003"), numbers(toDo).subList(0, 3));
        assertEquals(Arrays.asList("待审批", "待会签", "待审核"), column(toDo, R.id.tv_coml_list_state).subList(0, 3));
        assertEquals("张三", column(toDo, R.id.tv_coml_list_complaint_name).get(0));

        // the user pulls past the end: the second page is added to the first
        pullUp((PhSwipeRefreshLayout) toDo.getParent());
        waitFor(() -> numbers(toDo).size() == 14);
        assertEquals("2", screens.server().last("/mo/mo/unProcessList.gsp").param("pageIndex"));
        assertEquals("86392019100020", numbers(toDo).get(13));
        // there is no third page
        pullUp((PhSwipeRefreshLayout) toDo.getParent());
        assertEquals(2, screens.server().requests("/mo/mo/unProcessList.gsp").size());
    }

    @Test
    public void anotherRoleSeesItsOwnOrganisationsCases() throws Exception {
        ComplaintListActivity activity = openList(screens, 1);

        waitFor(() -> numbers(list(activity, 0)).equals(Collections.singletonList("86002019100009")));
        assertEquals("86", screens.server().last("/mo/mo/unProcessList.gsp").param("orgCode"));
        assertEquals("C1009", screens.server().last("/mo/mo/processList.gsp").param("userLoginId"));
    }

    @Test
    public void theDoneListFiltersByNameAndAcceptDates() throws Exception {
        ComplaintListActivity activity = openList(screens, 0);
        ListView done = list(activity, 1);
        // by default the cases accepted in the last month
        waitFor(() -> numbers(done).equals(Arrays.asList("86392019090005", "86392019090006")));
        ServerRequest first = screens.server().last("/mo/mo/processList.gsp");
        assertEquals(today(), first.param("endtime"));
        assertEquals("", first.param("complainantName"));
        assertEquals("已审批", column(done, R.id.tv_coml_list_state).get(0));

        // the filter button shows on the done tab and opens the filter panel
        View filter = activity.findViewById(R.id.title_right_ib);
        assertEquals(View.GONE, filter.getVisibility());
        ((ViewPager) activity.findViewById(R.id.vp_approve_kind)).setCurrentItem(1);
        assertEquals(View.VISIBLE, filter.getVisibility());
        filter.performClick();
        View panel = activity.findViewById(R.id.ll_complaint_bottom);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((EditText) activity.findViewById(R.id.ed_name)).setText("王");
        activity.findViewById(R.id.tv_begin_date).performClick();
        pick(); // the day the picker opens on: today
        activity.findViewById(R.id.tv_end_date).performClick();
        pick();
        assertEquals(today(), text(activity, R.id.tv_begin_date));
        activity.findViewById(R.id.tv_sure).performClick();

        assertEquals(View.GONE, panel.getVisibility());
        waitFor(() -> numbers(done).equals(Collections.singletonList("86392019090006")));
        ServerRequest filtered = screens.server().last("/mo/mo/processList.gsp");
        assertEquals("王", filtered.param("complainantName"));
        assertEquals(today(), filtered.param("begintime"));
        assertEquals(today(), filtered.param("endtime"));
        assertEquals("1", filtered.param("pageIndex"));
    }

    @Test
    public void aFilterNeedsAConditionAndDatesInOrder() throws Exception {
        ComplaintListActivity activity = openList(screens, 0);
        View panel = activity.findViewById(R.id.ll_complaint_bottom);
        ((ViewPager) activity.findViewById(R.id.vp_approve_kind)).setCurrentItem(1);
        activity.findViewById(R.id.title_right_ib).performClick();

        activity.findViewById(R.id.tv_sure).performClick();
        assertEquals("输入的筛选条件为空！", toast());

        // begin on the 2nd of this month, end on the 1st
        activity.findViewById(R.id.tv_begin_date).performClick();
        pick(-1, -1, 1);
        activity.findViewById(R.id.tv_end_date).performClick();
        pick(-1, -1, 0);
        activity.findViewById(R.id.tv_sure).performClick();
        assertEquals("开始时间不能大于结束时间", toast());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(1, screens.server().requests("/mo/mo/processList.gsp").size());

        // 重置 clears the fields, 取消 closes the panel
        activity.findViewById(R.id.tv_reset).performClick();
        assertEquals("", text(activity, R.id.tv_begin_date));
        activity.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void theListOpensOnlyOnceARoleIsPicked() throws Exception {
        WorkActivity work = ComplaintScreens.askRoles(screens);
        Dialog dialog = Screens.dialog();
        ListView roles = (ListView) dialog.findViewById(R.id.lv_complaint_login);
        assertEquals(Arrays.asList("8647", "86"), column(roles, R.id.tv_authority_org));
        assertEquals(Arrays.asList("KF01", "ZB01"), column(roles, R.id.tv_authority_dept));

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertNull(shadowOf(work).getNextStartedActivity());
    }

    @Test
    public void aUserWithoutRolesIsTold() throws Exception {
        screens.server().store().object("complaint").getJSONArray("roles").clear();
        WorkScreens.tapFunction(screens.work(), "投诉管理");

        waitFor(() -> "您没有投诉系统的权限".equals(toast()));
        assertNull(Screens.dialog());
    }

    /** Pulls the list up past its end, as the user does to load the next page. */
    private static void pullUp(PhSwipeRefreshLayout layout) throws Exception {
        Field field = PhSwipeRefreshLayout.class.getDeclaredField("mPullToLoadMoreListener");
        field.setAccessible(true);
        ((PhSwipeRefreshLayout.OnPullToLoadMoreListener) field.get(layout)).startLoadMoreInfo();
    }
}
