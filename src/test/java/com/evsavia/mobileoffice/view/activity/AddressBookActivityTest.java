package com.evsavia.mobileoffice.view.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.old.activity.Message_notifyActivity;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.example.admin.myk9mail.activity.MessageCompose;
import com.example.admin.myk9mail.login.Account;
import com.example.admin.myk9mail.login.Preferences;
import com.example.admin.myk9mail.util.K9AppSetting;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.view.activity.AddressBookScreens.rows;
import static com.evsavia.mobileoffice.view.activity.AddressBookScreens.tap;
import static com.evsavia.mobileoffice.Screens.toast;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address-book tab of the main screen, reached through the login, against the office-server
 * stand-in and its seeded organisation (stubs/server/data/addressbook_*.json).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookActivityTest {
    private static final String OFFICE = "/mo/temoPeople/getChuShiInfo.gsp";

    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private final AddressBookScreens screens = new AddressBookScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** The address-book tab of the main screen, after the login. */
    private static AddressBookActivity openTab() throws Exception {
        return Screens.openTab(R.id.tab_address_book, AddressBookActivity.class);
    }

    @Test
    public void opensOnTheWholeOrganisationAndWalksItDownToAPerson() throws Exception {
        AddressBookActivity book = openTab();
        assertEquals("通讯录", ((TextView) book.findViewById(R.id.title_center_tv)).getText().toString());
        assertEquals(1, ((ViewPager) book.findViewById(R.id.vp_address_book_content)).getCurrentItem());
        ListView tree = book.findViewById(R.id.lv_contacts);
        waitFor(() -> rows(tree).equals(asList("总公司", "北京分公司")));

        tap(tree, "总公司");
        waitFor(() -> rows(tree).contains("信息技术部"));
        assertEquals(asList("总公司", "赵明", "办公室", "信息技术部", "北京分公司"), rows(tree));
        assertEquals("1020", server.server().last("/mo/temoPeople/departmentListInfo.gsp").param("params.parentCode"));

        tap(tree, "信息技术部");
        waitFor(() -> rows(tree).contains("开发处"));
        tap(tree, "开发处");
        waitFor(() -> rows(tree).contains("李娜"));
        assertEquals(asList("总公司", "赵明", "办公室", "信息技术部", "开发处", "测试用户", "李娜", "陈静", "运维处", "北京分公司"),
                rows(tree));
        ServerRequest office = server.server().last(OFFICE);
        assertEquals("1221", office.param("params.institutionCode"));
        assertEquals("1001", office.param("params.userId"));

        tap(tree, "李娜");
        ContactsDetailActivity details = screens.openStarted(book, ContactsDetailActivity.class);
        waitFor(() -> "李娜".equals(text(details, R.id.tv_my_name)));
    }

    @Test
    public void favouritesFollowAddingAndRemovingOnTheContactScreen() throws Exception {
        AddressBookActivity book = openTab();
        ((TabLayout) book.findViewById(R.id.tab_address_book)).getTabAt(0).select();
        RecyclerView favourites = book.findViewById(R.id.rv_collections);
        waitFor(() -> favourites(favourites).equals(asList("L 李娜", "W 王芳")));

        // 李娜's row opens her card, with the star full
        favouriteRow(favourites, 0).performClick();
        ContactsDetailActivity card = screens.openStarted(book, ContactsDetailActivity.class);
        waitFor(() -> "李娜".equals(text(card, R.id.tv_my_name)));
        // the star shows whether she is a favourite once the server has said so
        OfficeServerRule.waitForReplies();

        card.findViewById(R.id.title_right_ib).performClick();
        waitFor(() -> favourites(favourites).equals(asList("W 王芳")));
        assertEquals("取消收藏成功", toast());
        ServerRequest removed = server.server().last("/mo/mailCollection/removeById.gsp");
        assertEquals("1003", removed.param("params.collectionUserId"));
        assertEquals("1001", removed.param("params.userId"));

        card.findViewById(R.id.title_right_ib).performClick();
        waitFor(() -> favourites(favourites).equals(asList("L 李娜", "W 王芳")));
        assertEquals("收藏成功", toast());
    }

    @Test
    public void searchFindsColleaguesByNameAndShowsNothingForNoMatch() throws Exception {
        AddressBookActivity book = openTab();
        ((SearchView) book.findViewById(R.id.searchview)).setQuery("李", true);
        ContactsSearchActivity search = screens.openStarted(book, ContactsSearchActivity.class);
        ListView found = search.findViewById(R.id.lv_collections);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals("李娜", ((TextView) found.getAdapter().getView(0, null, found).findViewById(R.id.tv_employee_name)).getText().toString());
        assertEquals("李", server.server().last("/mo/searchuser/searchuser.gsp").param("params.name"));

        found.performItemClick(null, 0, 0);
        Intent card = shadowOf(search).getNextStartedActivity();
        assertEquals(ContactsDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("1003", card.getStringExtra("nodeId"));

        ((SearchView) search.findViewById(R.id.searchview)).setQuery("钱", true);
        waitFor(() -> found.getAdapter().getCount() == 0);
        assertEquals(2, server.server().requests("/mo/searchuser/searchuser.gsp").size());
    }

    @Test
    public void contactCardShowsThePersonDialsAndWritesAMail() throws Exception {
        Account account = Preferences.getPreferences(RuntimeEnvironment.getApplication()).newAccount("testuser@office.example");
        account.save(Preferences.getPreferences(RuntimeEnvironment.getApplication()));
        K9AppSetting.getInstance().setEmailUserId(account.getUuid());
        K9AppSetting.getInstance().setEmailLogin(true);
        AddressBookActivity book = openTab();
        ListView tree = book.findViewById(R.id.lv_contacts);
        waitFor(() -> rows(tree).contains("总公司"));
        tap(tree, "总公司");
        waitFor(() -> rows(tree).contains("赵明"));
        tap(tree, "赵明");

        ContactsDetailActivity card = screens.openStarted(book, ContactsDetailActivity.class);
        waitFor(() -> "赵明".equals(text(card, R.id.tv_my_name)));
        assertEquals("总公司", text(card, R.id.tv_department));
        assertEquals("zhaoming@office.example", text(card, R.id.tv_email));
        assertEquals("13800001000", text(card, R.id.tv_cellphone_number));

        card.findViewById(R.id.ll_cellphone_number).performClick();
        confirm("是否拨打电话 13800001000");
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001000", dial.getDataString());

        card.findViewById(R.id.ll_email).performClick();
        confirm("是否发送邮件 zhaoming@office.example");
        MessageCompose compose = screens.openStarted(card, MessageCompose.class);
        assertEquals("zhaoming@office.example", ((EditText) compose.findViewById(R.id.et_to)).getText().toString());
    }

    @Test
    public void hiddenTitleButtonOpensTheNotificationScreen() throws Exception {
        AddressBookActivity book = openTab();
        book.findViewById(R.id.title_right_ib).performClick();
        Message_notifyActivity notify = screens.openStarted(book, Message_notifyActivity.class);
        assertEquals("消息通知", text(notify, R.id.title_center_tv));
    }

    /** Taps 确定 in the confirmation dialog, after checking its question. */
    private static void confirm(String question) {
        assertEquals(question, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }


    /** The row the favourites list shows at position. */
    private static View favouriteRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Each shown favourite as "letter name"; the letter only where the row opens its letter group. */
    private static List<String> favourites(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = favouriteRow(list, i);
            TextView letter = row.findViewById(R.id.tv_fist_name);
            String name = ((TextView) row.findViewById(R.id.tv_employee_name)).getText().toString();
            rows.add(letter.getVisibility() == View.VISIBLE ? letter.getText() + " " + name : name);
        }
        return rows;
    }
}
