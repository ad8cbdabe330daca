package com.evsavia.mobileoffice.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evsavia.mobileoffice.modle.Node;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.util.AppSetting;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the address-book tests share: the seeded login, opened screens (destroyed after a test), tree rows, toasts. */
class AddressBookScreens {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The seeded user (stubs/server/data/users.json) as the login screen stores it. */
    void logIn() {
        UserBean user = new UserBean();
        user.setUserid("1001");
        user.setUsercode("10001001");
        user.setUsername("testuser");
        user.setName("测试用户");
        AppSetting.getInstance().setLogin(true, user);
    }

    /** Destroys the opened screens (they leave EventBus) and logs out. */
    void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        AppSetting.getInstance().setLogin(false, null);
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen that from last started, checking its class. */
    <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The names in the rows of a tree list, top to bottom. */
    static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((Node) adapter.getItem(i)).getNodeOrgName());
        }
        return names;
    }

    static int position(ListView list, String name) {
        int position = rows(list).indexOf(name);
        if (position < 0) {
            fail(name + " not in " + rows(list));
        }
        return position;
    }

    /** Taps the row showing name. */
    static void tap(ListView list, String name) {
        int position = position(list, name);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

}
