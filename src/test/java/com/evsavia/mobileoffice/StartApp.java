package com.evsavia.mobileoffice;

import android.app.Activity;
import android.widget.EditText;

import com.evsavia.mobileoffice.old.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): starts the app from its launcher
 * activity against the office-server stand-in and prints the screen it reaches; with
 * -Dstart.login=user:password it logs in there and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    @Test
    public void start() throws Exception {
        Activity screen = Screens.launch();
        Screens.settle(server.server());
        System.out.println(Screens.describe(screen));

        String login = System.getProperty("start.login");
        if (login != null && screen instanceof LoginActivity) {
            int colon = login.indexOf(':');
            ((EditText) screen.findViewById(R.id.et_login_username)).setText(login.substring(0, colon));
            ((EditText) screen.findViewById(R.id.et_login_password)).setText(login.substring(colon + 1));
            screen.findViewById(R.id.btn_login).performClick();
            Screens.settle(server.server());
            Activity next = Screens.follow();
            if (next != null) {
                screen = next;
                Screens.settle(server.server());
            }
            System.out.println(Screens.describe(screen));
        }
    }
}
