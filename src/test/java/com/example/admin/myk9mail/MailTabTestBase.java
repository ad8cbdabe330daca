package com.example.admin.myk9mail;

import static com.example.admin.myk9mail.MailTestEnvironment.waitUntil;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.TabMainActivity;
import com.example.admin.myk9mail.activity.MyK9EmailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;

/**
 * The mail tab of the main screen, reached through the login, against the test mail server and the
 * office-server stand-in.
 */
public abstract class MailTabTestBase {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    protected final MailTestEnvironment env = new MailTestEnvironment();
    /** The main screen that hosts the mail tab. */
    protected TabMainActivity main;

    @Before
    public void startServers() throws Exception {
        env.start();
        env.answerStatusReports(server.server());
    }

    @After
    public void stopServers() {
        env.stop();
    }

    /** Logs in on the launcher's login screen and taps 邮件 on the main screen. */
    protected MyK9EmailActivity openMailTab() throws Exception {
        main = Screens.logIn();
        return Screens.tab(main, R.id.tab_mail, MyK9EmailActivity.class);
    }

    /** Types the user and password into the mail login and taps 登录. */
    protected void login(MyK9EmailActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.et_mail_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_mail_password)).setText(password);
        activity.findViewById(R.id.btn_mail_login).performClick();
    }

    /** Opens the mail tab, logs in and waits until the inbox shows the given number of rows. */
    protected MyK9EmailActivity openInbox(int expectedRows) throws Exception {
        MyK9EmailActivity activity = openMailTab();
        login(activity, MailTestEnvironment.USER, MailTestEnvironment.PASSWORD);
        final ListView list = inbox(activity);
        waitUntil("the inbox", () -> activity.findViewById(R.id.view_mail_inbox).getVisibility() == View.VISIBLE
                && list.getAdapter().getCount() == expectedRows);
        return activity;
    }

    protected static ListView inbox(MyK9EmailActivity activity) {
        return (ListView) activity.findViewById(R.id.lv_inbox);
    }
}
