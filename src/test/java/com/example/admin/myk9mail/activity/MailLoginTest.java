package com.example.admin.myk9mail.activity;

import static com.example.admin.myk9mail.MailTestEnvironment.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.server.ServerRequest;
import com.example.admin.myk9mail.MailTabTestBase;
import com.example.admin.myk9mail.MailTestEnvironment;
import com.example.admin.myk9mail.R;
import com.example.admin.myk9mail.login.Account;
import com.example.admin.myk9mail.login.Preferences;
import com.example.admin.myk9mail.util.K9AppSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/** Mail login: the store check over POP3S, the certificate path, a wrong password, and the mail status report. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MailLoginTest extends MailTabTestBase {

    @Test
    public void loginAcceptsTheServerCertificateSyncsTheInboxAndReportsTheMailStatus() throws Exception {
        env.deliver("lisi@corp.example", "周报", "本周工作", null, null);
        env.deliver("wangwu@corp.example", "会议通知", "下午三点开会", null, null);

        MyK9EmailActivity activity = openInbox(2);

        assertEquals("收件箱", ((TextView) activity.findViewById(R.id.title_center_tv)).getText().toString());
        assertTrue(K9AppSetting.getInstance().isEmailLogin());
        Account account = Preferences.getPreferences(activity).getAccount(K9AppSetting.getInstance().getEmailUserId());
        assertEquals(MailTestEnvironment.EMAIL, account.getEmail());
        ListView list = inbox(activity);
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("会议通知", ((TextView) newest.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("wangwu@corp.example", ((TextView) newest.findViewById(R.id.tv_from)).getText().toString());

        waitUntil("the mail status report", () -> !env.officeRequests("/mo/tmocheckmail/add.gsp").isEmpty());
        ServerRequest report = env.officeRequests("/mo/tmocheckmail/add.gsp").get(0);
        // the user the main screen hands to the mail tab
        assertEquals("1001", report.param("params.userId"));
        assertEquals("10001001", report.param("params.userCode"));
        assertEquals(MailTestEnvironment.EMAIL, report.param("params.mailName"));
        assertEquals(MailTestEnvironment.PASSWORD, report.param("params.mailPassword"));
    }

    @Test
    public void aWrongPasswordShowsTheFailureAndStaysOnTheLogin() throws Exception {
        MyK9EmailActivity activity = openMailTab();
        login(activity, MailTestEnvironment.USER, "wrong");
        waitUntil("the login result", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(K9AppSetting.getInstance().isEmailLogin());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_mail_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_mail_inbox).getVisibility());
    }
}
