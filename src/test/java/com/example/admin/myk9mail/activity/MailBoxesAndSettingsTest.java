package com.example.admin.myk9mail.activity;

import static com.example.admin.myk9mail.MailTestEnvironment.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evsavia.mobileoffice.server.ServerRequest;
import com.example.admin.myk9mail.MailTabTestBase;
import com.example.admin.myk9mail.R;
import com.example.admin.myk9mail.login.Preferences;
import com.example.admin.myk9mail.util.K9AppSetting;
import com.example.admin.myk9mail.view.SlipPButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The menu's sent, drafts and trash boxes; the settings: new-mail reminder and mail logout. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MailBoxesAndSettingsTest extends MailTabTestBase {

    private K9EmailMenuActivity openMenu(MyK9EmailActivity inbox) {
        inbox.findViewById(R.id.title_left_ib).performClick();
        Intent menu = shadowOf(inbox).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(K9EmailMenuActivity.class, menu).setup().get();
    }

    private ListView openBox(K9EmailMenuActivity menu, int row, int expected) {
        menu.findViewById(row).performClick();
        MyK9EmailBoxActivity box = Robolectric.buildActivity(MyK9EmailBoxActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView list = (ListView) box.findViewById(R.id.lv_box);
        waitUntil("the box", () -> list.getAdapter().getCount() == expected);
        return list;
    }

    private static String subjectAt(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_subject)).getText().toString();
    }

    @Test
    public void theMenuBoxesShowSentDraftAndDeletedMail() throws Exception {
        env.deliver("lisi@corp.example", "旧通知", "a", null, null);
        MyK9EmailActivity inbox = openInbox(1);

        inbox.findViewById(R.id.title_right_ib).performClick();
        MessageCompose compose = Robolectric.buildActivity(MessageCompose.class, shadowOf(inbox).getNextStartedActivity()).setup().get();
        ((EditText) compose.findViewById(R.id.et_to)).setText("lisi@corp.example");
        ((EditText) compose.findViewById(R.id.et_subject)).setText("已发出的邮件");
        compose.findViewById(R.id.title_right_tv).performClick();
        waitUntil("the send", compose::isFinishing);

        inbox.findViewById(R.id.title_right_ib).performClick();
        MessageCompose draft = Robolectric.buildActivity(MessageCompose.class, shadowOf(inbox).getNextStartedActivity()).setup().get();
        ((EditText) draft.findViewById(R.id.et_subject)).setText("没写完的邮件");
        draft.findViewById(R.id.title_left_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();

        ListView list = inbox(inbox);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil("the deletion", () -> list.getAdapter().getCount() == 0);

        K9EmailMenuActivity menu = openMenu(inbox);
        assertEquals("已发出的邮件", subjectAt(openBox(menu, R.id.rl_outbox, 1), 0));
        assertEquals("没写完的邮件", subjectAt(openBox(menu, R.id.rl_drafts, 1), 0));
        assertEquals("旧通知", subjectAt(openBox(menu, R.id.rl_deleted, 1), 0));
    }

    @Test
    public void theMenuOpensTheFolderNamesTheLoginGaveTheAccount() throws Exception {
        env.deliver("lisi@corp.example", "周报", "a", null, null);
        MyK9EmailActivity inbox = openInbox(1);
        com.example.admin.myk9mail.login.Account account = Preferences.getPreferences(inbox).getAccount(K9AppSetting.getInstance().getEmailUserId());
        assertEquals(account.getUuid() + "Sent", account.getSentFolderName());
        assertEquals(account.getUuid() + "Drafts", account.getDraftsFolderName());
        assertEquals(account.getUuid() + "Trash", account.getTrashFolderName());

        K9EmailMenuActivity menu = openMenu(inbox);
        int[] rows = {R.id.rl_outbox, R.id.rl_drafts, R.id.rl_deleted};
        String[] names = {account.getSentFolderName(), account.getDraftsFolderName(), account.getTrashFolderName()};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            assertEquals(names[i], shadowOf(menu).getNextStartedActivity().getStringExtra("folderName"));
        }
    }

    @Test
    public void theReminderSwitchIsReportedAndKeptOnlyWhenTheServerAgrees() throws Exception {
        env.deliver("lisi@corp.example", "周报", "a", null, null);
        MyK9EmailActivity inbox = openInbox(1);
        K9EmailMenuActivity menu = openMenu(inbox);
        menu.findViewById(R.id.title_right_ib).performClick();
        MailSettingActivity settings = Robolectric.buildActivity(MailSettingActivity.class,
                shadowOf(menu).getNextStartedActivityForResult().intent).setup().get();
        SlipPButton reminder = (SlipPButton) settings.findViewById(R.id.message_slipBtn1);
        assertTrue(reminder.isChecked());

        reminder.performClick();
        waitUntil("the setting", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        ServerRequest request = env.officeRequests("/mo/tmocheckmail/updateStatusByType.gsp").get(0);
        assertEquals("UPDATE_NOTICE", request.param("params.checkType"));
        assertEquals("0", request.param("params.mailNotice"));
        assertEquals("10001001", request.param("params.userCode"));
        assertFalse(K9AppSetting.getInstance().getEmailRemindState());

        env.officeAnswer = "{\"errorCode\":\"9999\"}";
        reminder.performClick();
        waitUntil("the refusal", () -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reminder.isChecked());
        assertFalse(K9AppSetting.getInstance().getEmailRemindState());
    }

    @Test
    public void logoutAfterARefusedSwitchSendsTheStateTheSwitchShows() throws Exception {
        env.deliver("lisi@corp.example", "周报", "a", null, null);
        K9EmailMenuActivity menu = openMenu(openInbox(1));
        menu.findViewById(R.id.title_right_ib).performClick();
        MailSettingActivity settings = Robolectric.buildActivity(MailSettingActivity.class,
                shadowOf(menu).getNextStartedActivityForResult().intent).setup().get();
        env.officeAnswer = "{\"errorCode\":\"9999\"}";
        ((SlipPButton) settings.findViewById(R.id.message_slipBtn1)).performClick();
        waitUntil("the refusal", () -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));

        env.officeAnswer = "{\"errorCode\":\"0000\"}";
        settings.findViewById(R.id.mail_submitBtn).performClick();
        waitUntil("the logout", settings::isFinishing);
        ServerRequest logout = env.officeRequests("/mo/tmocheckmail/updateStatusByType.gsp").get(1);
        assertEquals("EXIT_MAIL", logout.param("params.checkType"));
        assertEquals("1", logout.param("params.mailNotice"));
    }

    @Test
    public void logoutExitsTheMailAccountAndReturnsToTheLogin() throws Exception {
        env.deliver("lisi@corp.example", "周报", "a", null, null);
        MyK9EmailActivity inbox = openInbox(1);
        String uuid = K9AppSetting.getInstance().getEmailUserId();
        K9EmailMenuActivity menu = openMenu(inbox);
        menu.findViewById(R.id.title_right_ib).performClick();
        MailSettingActivity settings = Robolectric.buildActivity(MailSettingActivity.class,
                shadowOf(menu).getNextStartedActivityForResult().intent).setup().get();

        settings.findViewById(R.id.mail_submitBtn).performClick();
        waitUntil("the logout", settings::isFinishing);
        assertEquals("EXIT_MAIL", env.officeRequests("/mo/tmocheckmail/updateStatusByType.gsp").get(0).param("params.checkType"));
        assertEquals(100, shadowOf(settings).getResultCode());
        assertFalse(K9AppSetting.getInstance().isEmailLogin());
        assertNull(Preferences.getPreferences(inbox).getAccount(uuid));

        // back on the main screen, whose mail tab resumes with it
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.view_mail_login).getVisibility());
        assertEquals(View.GONE, inbox.findViewById(R.id.view_mail_inbox).getVisibility());
    }
}
