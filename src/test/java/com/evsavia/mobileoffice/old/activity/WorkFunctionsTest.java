package com.evsavia.mobileoffice.old.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.WorkScreens;
import com.evsavia.mobileoffice.server.Reply;
import com.evsavia.mobileoffice.view.activity.ExpTraceStatusActivity;
import com.evsavia.mobileoffice.view.activity.FilesMangerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static com.evsavia.mobileoffice.Screens.text;
import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The work tab's single functions: express tracking, the net disk, local files. */
@RunWith(RobolectricTestRunner.class)
public class WorkFunctionsTest {
    @Rule
    public WorkScreens screens = new WorkScreens();

    /** Taps 快递查询 and asks for parcel number. */
    private WorkActivity trackParcel(String number) throws Exception {
        WorkActivity work = screens.work();
        WorkScreens.tapFunction(work, "快递查询");
        AlertDialog dialog = (AlertDialog) Screens.dialog();
        WorkScreens.find(dialog.getWindow().getDecorView(), EditText.class).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screens.server().last("/mo/mo/expressage.gsp") != null);
        Screens.settle(screens.server());
        return work;
    }

    @Test
    public void parcelTraceIsShownNewestFirst() throws Exception {
        WorkActivity work = trackParcel("SF1234567890");
        assertEquals("SF1234567890", screens.server().last("/mo/mo/expressage.gsp").param("params.expNo"));

        ExpTraceStatusActivity trace = screens.openStarted(work, ExpTraceStatusActivity.class);
        ListView list = (ListView) trace.findViewById(R.id.status_lv);
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("物流状态：派送中", text(header, R.id.head_tv_status));
        assertEquals("承运来源：顺丰速运", text(header, R.id.head_tv_expName));
        assertEquals("运单编号：SF1234567890", text(header, R.id.head_tv_expCode));
        assertEquals(4, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(1, null, list);
        assertEquals("【北京海淀区】快件交给王师傅，正在派送途中", text(newest, R.id.item_tv_status));
        assertEquals("2024-05-02 08:05:00", text(newest, R.id.item_tv_time));
    }

    @Test
    public void unknownParcelIsReportedAndNothingOpens() throws Exception {
        WorkActivity work = trackParcel("YT0000000000");

        assertEquals("未查询到该快递单号的物流信息", Screens.toast());
        assertNull(shadowOf(work).getNextStartedActivity());
    }

    @Test
    public void parcelReplyThatIsNotJsonIsReportedAndNothingOpens() throws Exception {
        screens.server().on("/mo/mo/expressage.gsp", request -> Reply.text("服务繁忙，请稍后再试"));
        WorkActivity work = trackParcel("SF1234567890");

        assertEquals("数据解析错误", Screens.toast());
        assertNull(shadowOf(work).getNextStartedActivity());
    }

    @Test
    public void netDiskOpensWithTheSessionOfItsSignOn() throws Exception {
        WorkActivity work = screens.work();
        WorkScreens.tapFunction(work, "网盘");
        waitFor(() -> shadowOf(work).peekNextStartedActivity() != null);

        assertEquals("testuser", screens.server().last("/v2/sso/user/login").param("user_slug"));
        Intent open = shadowOf(work).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertNotNull(open.getData().getQueryParameter("X-LENOVO-SESS-ID"));
        assertEquals("netdisk.example", open.getData().getHost());
    }

    @Test
    public void localFilesAreListedAndOneCanBeDeleted() throws Exception {
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        File report = new File(download, "周报.pdf");
        try (FileOutputStream out = new FileOutputStream(report)) {
            out.write(new byte[2048]);
        }
        FilesMangerActivity files = screens.openFunction("我的文件", FilesMangerActivity.class);
        ListView list = (ListView) files.findViewById(R.id.rv_files_manger);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("周报.pdf", text(row, R.id.myFileName));
        assertEquals("PDF", text(row, R.id.myFileKind));
        assertEquals("2 KB", text(row, R.id.fileSize));

        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        Dialog confirm = Screens.dialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(false, report.exists());
    }

}
