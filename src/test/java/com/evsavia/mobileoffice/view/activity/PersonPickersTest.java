package com.evsavia.mobileoffice.view.activity;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.view.activity.AddressBookScreens.rows;
import static com.evsavia.mobileoffice.view.activity.AddressBookScreens.tap;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The person pickers other parts open for a result (ContactsActivity: leave forms, performance
 * delegation; SelectPersonActivity: travel delegation), started with the intents their callers build.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonPickersTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private final AddressBookScreens screens = new AddressBookScreens();

    @Before
    public void logIn() {
        screens.logIn();
    }

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void leaderPickerReturnsTheChosenPersonsCodeAndName() throws Exception {
        ContactsActivity picker = screens.open(ContactsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class));
        ListView tree = picker.findViewById(R.id.lv_contacts);
        waitFor(() -> rows(tree).contains("总公司"));
        tap(tree, "总公司");
        // this picker's department level lists units only
        waitFor(() -> rows(tree).equals(asList("总公司", "办公室", "信息技术部", "北京分公司")));
        tap(tree, "信息技术部");
        waitFor(() -> rows(tree).contains("运维处"));
        tap(tree, "运维处");
        waitFor(() -> rows(tree).contains("王芳"));

        tap(tree, "王芳");
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(1, shadow.getResultCode());
        assertEquals("10001004", shadow.getResultIntent().getStringExtra("LeaderUserCode"));
        assertEquals("王芳", shadow.getResultIntent().getStringExtra("LeaderUserName"));
    }

    @Test
    public void personPickerReturnsThePersonFromTheTreeOrFromASearch() throws Exception {
        SelectPersonActivity picker = openSelectPerson();
        ListView tree = picker.findViewById(R.id.lv_contacts);
        waitFor(() -> rows(tree).contains("北京分公司"));
        tap(tree, "北京分公司");
        waitFor(() -> rows(tree).contains("综合部"));
        tap(tree, "综合部");
        waitFor(() -> rows(tree).contains("刘洋"));
        tap(tree, "刘洋");
        assertTrue(picker.isFinishing());
        assertEquals(4, shadowOf(picker).getResultCode());
        assertEquals("刘洋", shadowOf(picker).getResultIntent().getStringExtra("personName"));
        assertEquals("10001005", shadowOf(picker).getResultIntent().getStringExtra("personCode"));

        // a search from the picker hands its choice back through the picker
        SelectPersonActivity again = openSelectPerson();
        ((SearchView) again.findViewById(R.id.searchview)).setQuery("陈", true);
        ShadowActivity.IntentForResult started = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(4, started.requestCode);
        ContactsSearchActivity search = screens.open(ContactsSearchActivity.class, started.intent);
        ListView found = search.findViewById(R.id.lv_collections);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        assertEquals(4, shadowOf(search).getResultCode());

        shadowOf(again).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(again.isFinishing());
        assertEquals(4, shadowOf(again).getResultCode());
        assertEquals("陈静", shadowOf(again).getResultIntent().getStringExtra("personName"));
        assertEquals("10001006", shadowOf(again).getResultIntent().getStringExtra("personCode"));
    }

    private SelectPersonActivity openSelectPerson() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPersonActivity.class);
        intent.putExtra("mTitle", "选择委托人");
        intent.putExtra("mRequestCode", 4);
        return screens.open(SelectPersonActivity.class, intent);
    }
}
