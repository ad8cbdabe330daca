package com.evsavia.mobileoffice.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.adapter.CollectionsAdapter;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Set;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.view.activity.AddressBookScreens.position;
import static com.evsavia.mobileoffice.view.activity.AddressBookScreens.rows;
import static com.evsavia.mobileoffice.Screens.toast;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A department's staff with favourite marks. Nothing in the app starts this screen, so it is
 * opened directly, next to the address-book tab (reached through the login) whose tree keeps the
 * favourite ids it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class DepartmentStaffActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private final AddressBookScreens screens = new AddressBookScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void staffShowTheirFavouriteMarksAndAStarTapReachesTheAddressBook() throws Exception {
        AddressBookActivity book = Screens.openTab(R.id.tab_address_book, AddressBookActivity.class);
        RecyclerView favourites = book.findViewById(R.id.rv_collections);
        waitFor(() -> favouriteIds().equals(set("1003", "1004")));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentStaffActivity.class);
        intent.putExtra("nodeId", "1221");
        intent.putExtra("title", "开发处");
        DepartmentStaffActivity staff = screens.open(DepartmentStaffActivity.class, intent);
        ListView list = staff.findViewById(R.id.lv_department_staff);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("开发处", ((TextView) staff.findViewById(R.id.title_center_tv)).getText().toString());
        assertEquals(asList("测试用户", "李娜", "陈静"), rows(list));
        assertEquals(asList(R.mipmap.abc_ic_star_null, R.mipmap.abc_ic_star_full, R.mipmap.abc_ic_star_null),
                asList(star(list, 0), star(list, 1), star(list, 2)));

        int treeRefreshes = treeRefreshes();
        list.getAdapter().getView(position(list, "陈静"), null, list).findViewById(R.id.ib_collect).performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals("1006", server.server().last("/mo/mailCollection/addByCollection.gsp").param("params.collectionUserId"));
        // the favourites list and the tree's favourite ids follow
        waitFor(() -> favourites.getAdapter() != null && favourites.getAdapter().getItemCount() == 3
                && treeRefreshes() > treeRefreshes);
        assertEquals("陈静", ((CollectionsAdapter) favourites.getAdapter()).getItem(0).getName());
    }

    /** The tree asks for the favourite ids through the loopj client, which posts. */
    private int treeRefreshes() {
        int count = 0;
        for (ServerRequest request : server.server().requests("/mo/mailCollection/queryCollection.gsp")) {
            count += "POST".equals(request.method) ? 1 : 0;
        }
        return count;
    }

    private static int star(ListView list, int position) {
        ImageButton star = list.getAdapter().getView(position, null, list).findViewById(R.id.ib_collect);
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    private static Set<String> favouriteIds() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("collection_id", Context.MODE_PRIVATE)
                .getStringSet("collection_id", Collections.<String>emptySet());
    }

    private static Set<String> set(String... ids) {
        return new java.util.HashSet<>(asList(ids));
    }
}
