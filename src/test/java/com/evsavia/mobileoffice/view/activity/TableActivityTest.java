package com.evsavia.mobileoffice.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.network.ServerSetting;
import com.evsavia.mobileoffice.old.activity.WorkActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static com.evsavia.mobileoffice.OfficeServerRule.waitForReplies;
import static com.evsavia.mobileoffice.Screens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A form function from the work tab: its page, and the PDF form it offers in the PDF reader. */
@RunWith(RobolectricTestRunner.class)
public class TableActivityTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    @Test
    public void formPageOpensAndItsPdfIsDownloadedIntoTheReader() throws Exception {
        WorkActivity work = screens.work();
        WorkScreens.tapFunction(work, "用车权限查询");
        waitFor(() -> shadowOf(work).peekNextStartedActivity() != null);
        assertEquals("1", screens.server().last("/mo/mo/functionJump/jumpType.gsp").param("params.jumpType"));
        assertEquals("testuser", screens.server().last("/mo/mo/functionJump/jumpType.gsp").param("params.userName"));

        TableActivity table = screens.openStarted(work, TableActivity.class);
        WebView page = (WebView) table.findViewById(R.id.wv);
        String url = "https://moa.corp.example/mo/functionJump/car.html";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // as the web view loads them from the server: the page, then its form link, a download whose headers
        // go to the download listener
        assertEquals("text/html;charset=UTF-8", fetch(url).getContentType());
        String pdf = "https://moa.corp.example/mo/functionJump/car.pdf";
        HttpURLConnection download = fetch(pdf);
        shadowOf(page).getDownloadListener().onDownloadStart(pdf, "", download.getHeaderField("Content-Disposition"),
                download.getContentType(), download.getContentLengthLong());
        PDFReadActivity reader = screens.openStarted(table, PDFReadActivity.class);
        PDFView view = (PDFView) reader.findViewById(R.id.pdf_preview);
        waitFor(() -> screens.server().requests("/mo/functionJump/car.pdf").size() == 2 && Screens.dialog() == null);

        File[] files = reader.getExternalCacheDir().listFiles((dir, name) -> name.endsWith(".pdf"));
        assertEquals(1, files.length);
        // saved as the server sent it (a PDF's second line holds bytes above 0x7F)
        try (InputStream served = new URL(ServerSetting.redirect(pdf)).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(files[0].toPath()));
        }
        // the PDF viewer stand-in shows the file it was given (by name where it cannot draw it)
        TextView shown = (TextView) view.getChildAt(1);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(files[0].getName(), shown.getText().toString());
    }

    @Test
    public void aPdfThatCannotBeDownloadedIsAskedForOnceMoreThenReported() throws Exception {
        WorkActivity work = screens.work();
        WorkScreens.tapFunction(work, "用车权限查询");
        waitFor(() -> shadowOf(work).peekNextStartedActivity() != null);
        TableActivity table = screens.openStarted(work, TableActivity.class);
        WebView page = (WebView) table.findViewById(R.id.wv);

        // a form link the server no longer has
        String pdf = "https://moa.corp.example/mo/functionJump/gone.pdf";
        shadowOf(page).getDownloadListener().onDownloadStart(pdf, "", "attachment; filename=\"gone.pdf\"", "application/pdf", 0);
        screens.openStarted(table, PDFReadActivity.class);
        waitForReplies();
        assertEquals(2, screens.server().requests("/mo/functionJump/gone.pdf").size());
        assertEquals("文件加载失败,请退出重新打开！", toast());
    }

    /** The server's answer to url (its host is the app's, redirected to the stand-in). */
    private static HttpURLConnection fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.redirect(url)).openConnection();
        connection.getInputStream().close();
        return connection;
    }
}
