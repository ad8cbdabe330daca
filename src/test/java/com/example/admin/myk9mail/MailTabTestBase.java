package com.example.admin.myk9mail;

import static com.example.admin.myk9mail.MailTestEnvironment.waitUntil;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.example.admin.myk9mail.activity.MyK9EmailActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the mail tab (MyK9EmailActivity) as TabMainActivity starts it, against the test mail and office servers.
 */
public abstract class MailTabTestBase {
    protected final MailTestEnvironment env = new MailTestEnvironment();
    protected ActivityController<MyK9EmailActivity> controller;

    @Before
    public void startServers() throws Exception {
        env.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServers() {
        env.stop();
    }

    protected MyK9EmailActivity openMailTab() {
        controller = Robolectric.buildActivity(MyK9EmailActivity.class).setup();
        return controller.get();
    }

    /** Types the user and password into the mail login and taps 登录. */
    protected void login(MyK9EmailActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.et_mail_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_mail_password)).setText(password);
        activity.findViewById(R.id.btn_mail_login).performClick();
    }

    /** Opens the mail tab, logs in and waits until the inbox shows the given number of rows. */
    protected MyK9EmailActivity openInbox(int expectedRows) {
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
