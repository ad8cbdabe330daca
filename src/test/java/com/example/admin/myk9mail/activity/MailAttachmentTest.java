package com.example.admin.myk9mail.activity;

import static com.example.admin.myk9mail.MailTestEnvironment.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.example.admin.myk9mail.MailTabTestBase;
import com.example.admin.myk9mail.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** Attachments of an opened message: view (in TbsForFileAndWebviewActivity), or save into a chosen folder. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MailAttachmentTest extends MailTabTestBase {
    private static final byte[] PDF = "%PDF-1.4 季度报告".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private K9EmailDetailActivity openAttachmentMail() throws Exception {
        return openAttachmentMail("report.pdf");
    }

    private K9EmailDetailActivity openAttachmentMail(String name) throws Exception {
        env.deliver("lisi@corp.example", "季度报告", "见附件", name, PDF);
        MyK9EmailActivity activity = openInbox(1);
        ListView list = inbox(activity);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        K9EmailDetailActivity detail = Robolectric.buildActivity(K9EmailDetailActivity.class, opened).setup().get();
        waitUntil("the attachment", () -> attachmentRow(detail) != null);
        return detail;
    }

    private static ViewGroup attachmentRow(K9EmailDetailActivity detail) {
        ViewGroup attachments = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.message_view)).getChildAt(3);
        return attachments.getChildCount() == 0 ? null : (ViewGroup) attachments.getChildAt(0);
    }

    @Test
    public void savesTheAttachmentIntoTheChosenFolder() throws Exception {
        K9EmailDetailActivity detail = openAttachmentMail();
        attachmentRow(detail).getChildAt(2).performClick();

        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        File target = folder.newFolder("我的附件");
        EditText path = (EditText) shadowOf(chooser).getView();
        path.setText(target.getAbsolutePath());
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        File saved = new File(target, "report.pdf");
        waitUntil("the saved file", saved::exists);
        assertArrayEquals(PDF, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void viewingOpensTheDocumentInTheReader() throws Exception {
        K9EmailDetailActivity detail = openAttachmentMail();
        attachmentRow(detail).getChildAt(0).performClick();

        waitUntil("the reader", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(TbsForFileAndWebviewActivity.class.getName(), reader.getComponent().getClassName());
        File local = new File(detail.getExternalFilesDir("Download"), "report.pdf");
        assertEquals("file://" + local.getAbsolutePath(), reader.getStringExtra("mStrUrl"));
        assertArrayEquals(PDF, Files.readAllBytes(local.toPath()));

        TbsForFileAndWebviewActivity shown = Robolectric.buildActivity(TbsForFileAndWebviewActivity.class, reader).setup().get();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.rl_root).getVisibility());
        assertTrue(((ViewGroup) shown.findViewById(R.id.rl_root)).getChildCount() > 0);
    }

    @Test
    public void backLeavesAnAttachmentShownAsAPage() throws Exception {
        K9EmailDetailActivity detail = openAttachmentMail("scan.jpg");
        attachmentRow(detail).getChildAt(0).performClick();
        waitUntil("the reader", () -> shadowOf(detail).peekNextStartedActivity() != null);

        TbsForFileAndWebviewActivity shown = Robolectric.buildActivity(TbsForFileAndWebviewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, shown.findViewById(R.id.rl_root).getVisibility());
        shown.onBackPressed();
        assertTrue(shown.isFinishing());
    }
}
