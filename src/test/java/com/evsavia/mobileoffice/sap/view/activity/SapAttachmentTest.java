package com.evsavia.mobileoffice.sap.view.activity;

import android.view.View;
import android.widget.ListView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.itsm.view.activity.LookBigImageActivity;
import com.evsavia.mobileoffice.server.Reply;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.util.DownloadUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.evsavia.mobileoffice.sap.view.activity.SapScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An attachment of a workflow: a document downloaded for the reader, a photo in the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class SapAttachmentTest extends SapPendingToDos {

    @Test
    public void aDocumentIsDownloadedFromTheWorkflowAndHandedToAReader() throws Exception {
        FixedSalaryApprovalActivity salary = openToDo(pending, "000000100001", FixedSalaryApprovalActivity.class);
        OfficeServerRule.waitFor(() -> "定调薪说明.txt".equals(text(salary, R.id.tv_annex)));

        // the file arrives once the reader screen is drawn
        CountDownLatch drawn = new CountDownLatch(1);
        String file = server.server().store().find("sap_workflows", "WF_INS_ID", "000000100001").getString("FILE_TEXT");
        server.server().on("/mo/mo/getAttchment.do", request -> {
            drawn.await(10, TimeUnit.SECONDS);
            return Reply.text(file);
        });
        SapFilesReaderActivity reader = tapAndOpen(salary.findViewById(R.id.tv_annex), SapFilesReaderActivity.class);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ll_progrss_bar).getVisibility());
        drawn.countDown();
        assertEquals("文件预览", text(reader, R.id.title_center_tv));
        // downloaded, then handed to X5's reader (which has no plugin here)
        OfficeServerRule.waitFor(() -> reader.findViewById(R.id.ll_progrss_bar).getVisibility() == View.GONE);
        ServerRequest asked = server.server().last("/mo/mo/getAttchment.do");
        assertEquals("000000100001", asked.param("IV_WF_INS_ID"));
        assertEquals("定调薪说明.txt", asked.param("fileName"));
        File saved = new File(DownloadUtil.getTempFileDir(RuntimeEnvironment.getApplication(), "SAPFiles"), "temfile.txt");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("2027年度调薪说明"));
    }

    @Test
    public void aSickLeaveCertificateOpensInTheImageViewer() throws Exception {
        SapProcessActivity sick = openToDo(pending, "000000100015", SapProcessActivity.class);
        OfficeServerRule.waitFor(() -> "病假详情".equals(text(sick, R.id.title_center_tv)));
        assertEquals(View.VISIBLE, sick.findViewById(R.id.ll_photo).getVisibility());
        assertEquals(View.GONE, sick.findViewById(R.id.ll_available_days).getVisibility());

        LookBigImageActivity viewer = tapAndOpen(sick.findViewById(R.id.iv_photo), LookBigImageActivity.class);
        assertEquals("1/1", text(viewer, R.id.tv_big_image_index));
        assertEquals("https://moa.company.example/mo/mo/getAttchment.do?IV_WF_INS_ID=000000100015&fileName=%E7%97%85%E5%81%87%E8%AF%81%E6%98%8E.png",
                viewer.getIntent().getStringArrayListExtra("urls").get(0));
    }
}
