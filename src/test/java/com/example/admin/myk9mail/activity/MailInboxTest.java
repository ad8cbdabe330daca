package com.example.admin.myk9mail.activity;

import static com.example.admin.myk9mail.MailTestEnvironment.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.admin.myk9mail.MailTabTestBase;
import com.example.admin.myk9mail.MailTestEnvironment;
import com.example.admin.myk9mail.R;
import com.example.admin.myk9mail.util.K9AppSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.Properties;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

/** The inbox: pull to refresh, load more, the no-mail reminder, opening (and marking) and deleting a message. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MailInboxTest extends MailTabTestBase {

    private static String subjectAt(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_subject)).getText().toString();
    }

    @Test
    public void pullToRefreshSyncsNewMailIntoTheListNewestFirst() throws Exception {
        env.deliver("lisi@corp.example", "第一封", "a", null, null);
        MyK9EmailActivity activity = openInbox(1);

        env.deliver("lisi@corp.example", "第二封", "b", null, null);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.refresh_inbox);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();

        ListView list = inbox(activity);
        waitUntil("the new mail", () -> list.getAdapter().getCount() == 2);
        assertEquals("第二封", subjectAt(list, 0));
        assertEquals("第一封", subjectAt(list, 1));
    }

    @Test
    public void scrollingToTheEndLoadsMoreMessages() throws Exception {
        for (int i = 1; i <= 27; i++) {
            env.deliver("lisi@corp.example", "邮件" + i, "正文" + i, null, null);
        }
        MyK9EmailActivity activity = openInbox(25);
        ListView list = inbox(activity);
        list.setSelection(24);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);

        waitUntil("the older mail", () -> list.getAdapter().getCount() == 27);
        assertEquals("邮件1", subjectAt(list, 26));
    }

    private static Dialog reminder() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.cb_check) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void anEmptyInboxRemindsOnceUntilToldNotTo() throws Exception {
        MyK9EmailActivity activity = openInbox(0);
        waitUntil("the reminder", () -> reminder() != null);
        Dialog reminder = reminder();
        ((CheckBox) reminder.findViewById(R.id.cb_check)).setChecked(true);
        reminder.findViewById(R.id.tv_sure).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(K9AppSetting.getInstance().getEmailNOMessageRemindState());

        activity.checkMail();
        waitUntil("the second sync", () -> env.officeRequests("/mo/tmocheckmail/add.gsp").size() == 2);
        assertEquals(null, reminder());
    }

    @Test
    public void aSecondReminderShownOverTheFirstCanBeConfirmed() throws Exception {
        MyK9EmailActivity activity = openInbox(0);
        waitUntil("the reminder", () -> reminder() != null);
        Dialog first = reminder();
        activity.checkMail();
        waitUntil("the second reminder", () -> reminder() != null && reminder() != first);
        Dialog second = reminder();
        ((CheckBox) second.findViewById(R.id.cb_check)).setChecked(true);
        second.findViewById(R.id.tv_sure).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, reminder());
        assertTrue(K9AppSetting.getInstance().getEmailNOMessageRemindState());
    }

    @Test
    public void aMessageWithoutASenderOpens() throws Exception {
        MimeMessage m = new MimeMessage(Session.getInstance(new Properties()));
        m.setRecipients(Message.RecipientType.TO, MailTestEnvironment.EMAIL);
        m.setSubject("系统通知", "UTF-8");
        m.setSentDate(new Date());
        m.setText("没有发件人", "UTF-8");
        m.saveChanges();
        env.user.deliver(m);
        MyK9EmailActivity activity = openInbox(1);
        ListView list = inbox(activity);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        K9EmailDetailActivity detail = Robolectric.buildActivity(K9EmailDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView subject = (TextView) detail.findViewById(R.id.tv_subject);
        waitUntil("the header", () -> "系统通知".equals(subject.getText().toString()));
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_from)).getText().toString());
    }

    @Test
    public void tappingARowMarksItAndOpensTheMessage() throws Exception {
        env.deliver("lisi@corp.example", "项目进度", "进度正常，周五交付。", null, null);
        MyK9EmailActivity activity = openInbox(1);
        ListView list = inbox(activity);
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(K9EmailDetailActivity.class.getName(), opened.getComponent().getClassName());
        K9EmailDetailActivity detail = Robolectric.buildActivity(K9EmailDetailActivity.class, opened).setup().get();
        ViewGroup messageView = (ViewGroup) detail.findViewById(R.id.message_view);
        WebView body = (WebView) messageView.getChildAt(2);
        waitUntil("the message body", () -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
        assertEquals("项目进度", ((TextView) detail.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("lisi@corp.example", ((TextView) detail.findViewById(R.id.tv_from)).getText().toString());
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("进度正常，周五交付。"));

        waitUntil("the read mark", () -> ((CheckBox) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.view_read_flag)).isChecked());
    }

    @Test
    public void longPressDeletesTheMessageHereAndOnTheServer() throws Exception {
        env.deliver("lisi@corp.example", "保留", "a", null, null);
        env.deliver("lisi@corp.example", "删除我", "b", null, null);
        MyK9EmailActivity activity = openInbox(2);
        ListView list = inbox(activity);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();

        waitUntil("the deletion", () -> list.getAdapter().getCount() == 1);
        assertEquals("保留", subjectAt(list, 0));
        waitUntil("the server deletion", () -> {
            try {
                return env.serverInboxCount() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
