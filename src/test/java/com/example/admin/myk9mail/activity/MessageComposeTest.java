package com.example.admin.myk9mail.activity;

import static com.example.admin.myk9mail.MailTestEnvironment.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.example.admin.myk9mail.MailTabTestBase;
import com.example.admin.myk9mail.MailTestEnvironment;
import com.example.admin.myk9mail.R;
import com.example.admin.myk9mail.login.Account;
import com.example.admin.myk9mail.login.Preferences;
import com.example.admin.myk9mail.util.K9AppSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import jakarta.mail.Message;
import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;

/** Compose, reply-all and forward reach the mail server with the right recipients, subject and body. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MessageComposeTest extends MailTabTestBase {

    private MimeMessage received(String subject) throws Exception {
        for (MimeMessage m : env.greenMail.getReceivedMessages()) {
            if (subject.equals(m.getSubject())) {
                return m;
            }
        }
        return null;
    }

    private MimeMessage awaitReceived(String subject) {
        waitUntil("the mail " + subject, () -> {
            try {
                return received(subject) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        try {
            return received(subject);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String recipients(MimeMessage m, Message.RecipientType type) throws Exception {
        return m.getRecipients(type) == null ? "" : Arrays.toString(m.getRecipients(type));
    }

    private static void fill(MessageCompose compose, int id, String text) {
        ((EditText) compose.findViewById(id)).setText(text);
    }

    private static String text(MessageCompose compose, int id) {
        return ((EditText) compose.findViewById(id)).getText().toString();
    }

    private MessageCompose start(Intent intent) {
        return Robolectric.buildActivity(MessageCompose.class, intent).setup().get();
    }

    private K9EmailDetailActivity openFirstMessage(MyK9EmailActivity inbox) {
        ListView list = inbox(inbox);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(K9EmailDetailActivity.class, shadowOf(inbox).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aNewMailFromTheInboxArrivesAtTheServer() throws Exception {
        env.deliver("lisi@corp.example", "周报", "本周工作", null, null);
        MyK9EmailActivity inbox = openInbox(1);
        inbox.findViewById(R.id.title_right_ib).performClick();
        MessageCompose compose = start(shadowOf(inbox).getNextStartedActivity());
        fill(compose, R.id.et_to, "lisi@corp.example");
        fill(compose, R.id.et_cc, "wangwu@corp.example");
        fill(compose, R.id.et_subject, "新的计划");
        fill(compose, R.id.et_content, "下周开始执行。");
        compose.findViewById(R.id.title_right_tv).performClick();

        MimeMessage sent = awaitReceived("新的计划");
        assertEquals("[" + MailTestEnvironment.EMAIL + "]", Arrays.toString(sent.getFrom()));
        assertEquals("[lisi@corp.example]", recipients(sent, Message.RecipientType.TO));
        assertEquals("[wangwu@corp.example]", recipients(sent, Message.RecipientType.CC));
        assertTrue(((String) sent.getContent()).contains("下周开始执行。"));
        waitUntil("the compose screen to close", compose::isFinishing);
    }

    @Test
    public void replyAllAndForwardFromTheOpenedMessage() throws Exception {
        env.deliver("lisi@corp.example", "季度报告", "见附件", "report.pdf", "%PDF-1.4".getBytes("UTF-8"));
        MyK9EmailActivity inbox = openInbox(1);
        K9EmailDetailActivity detail = openFirstMessage(inbox);
        waitUntil("the header", () -> "季度报告".equals(((android.widget.TextView) detail.findViewById(R.id.tv_subject)).getText().toString()));

        detail.findViewById(R.id.title_right_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reply_all).performClick();
        MessageCompose replyAll = start(shadowOf(detail).getNextStartedActivity());
        assertEquals("lisi@corp.example", text(replyAll, R.id.et_to));
        assertEquals("wangwu@corp.example", text(replyAll, R.id.et_cc));
        assertEquals("Re: 季度报告", text(replyAll, R.id.et_subject));
        replyAll.findViewById(R.id.title_right_tv).performClick();
        MimeMessage reply = awaitReceived("Re: 季度报告");
        assertEquals("[lisi@corp.example]", recipients(reply, Message.RecipientType.TO));
        assertEquals("[wangwu@corp.example]", recipients(reply, Message.RecipientType.CC));
        assertTrue(reply.getHeader("In-Reply-To", null) != null);

        detail.findViewById(R.id.title_right_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.retransmission).performClick();
        MessageCompose forward = start(shadowOf(detail).getNextStartedActivity());
        assertEquals("", text(forward, R.id.et_to));
        fill(forward, R.id.et_to, "wangwu@corp.example");
        forward.findViewById(R.id.title_right_tv).performClick();
        MimeMessage forwarded = awaitReceived("Fwd: 季度报告");
        assertEquals("[wangwu@corp.example]", recipients(forwarded, Message.RecipientType.TO));
        Multipart parts = (Multipart) forwarded.getContent();
        assertTrue(((String) parts.getBodyPart(0).getContent()).contains("见附件"));
        assertEquals("report.pdf", parts.getBodyPart(1).getFileName());
    }

    @Test
    public void theContactScreenOpensComposeWithTheRecipientFilledIn() throws Exception {
        env.deliver("lisi@corp.example", "周报", "本周工作", null, null);
        MyK9EmailActivity inbox = openInbox(1);
        // as ContactsDetailActivity does after the e-mail row is confirmed
        Account account = Preferences.getPreferences(inbox).getAccount(K9AppSetting.getInstance().getEmailUserId());
        account.setSendEmail("lisi@corp.example");
        MessageCompose.actionCompose(inbox, account);

        MessageCompose compose = start(shadowOf(inbox).getNextStartedActivity());
        assertEquals("lisi@corp.example", text(compose, R.id.et_to));
    }

    @Test
    public void anEmptyRecipientIsRefused() throws Exception {
        env.deliver("lisi@corp.example", "周报", "本周工作", null, null);
        MyK9EmailActivity inbox = openInbox(1);
        inbox.findViewById(R.id.title_right_ib).performClick();
        MessageCompose compose = start(shadowOf(inbox).getNextStartedActivity());
        fill(compose, R.id.et_subject, "没有收件人");
        compose.findViewById(R.id.title_right_tv).performClick();

        assertEquals("请填写收件人", ShadowToast.getTextOfLatestToast());
        assertFalse(compose.isFinishing());
        OfficeServerRule.waitForReplies();
        assertEquals(null, received("没有收件人"));
    }
}
