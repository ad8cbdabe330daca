package com.evsavia.mobileoffice.itsm.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static com.evsavia.mobileoffice.Screens.toast;
import static com.evsavia.mobileoffice.itsm.ItsmScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 新建事件工单 from the event list: required fields, the system and group pickers, a photo, submit. */
@RunWith(RobolectricTestRunner.class)
public class EventWorkActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    /** Adds a photo to the form's grid as the user does: the add cell, then an image from the gallery. */
    static void addPhoto(WorkBaseActivity form, String name) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = (RecyclerView) form.findViewById(R.id.rv_photo);
        int before = photos.getAdapter().getItemCount();
        layout(form);
        photos.findViewHolderForAdapterPosition(before - 1).itemView.findViewById(R.id.iv_item_add_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File image = new File(form.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        OfficeServerRule.waitFor(() -> photos.getAdapter().getItemCount() == before + 1);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void newEventSheetWithSystemGroupAndPhoto() throws Exception {
        open().findViewById(R.id.ll_event_sheet_manager).performClick();
        WorkSheetListActivity list = follow();
        ListView rows = (ListView) list.findViewById(R.id.lv_sheet_listview);
        waitForRows(rows, 5);
        list.findViewById(R.id.title_right_ib).performClick();
        EventWorkActivity form = follow();
        assertEquals("新建事件工单", ((TextView) form.findViewById(R.id.title_center_tv)).getText().toString());
        OfficeServerRule.waitForReplies();

        // each required field is asked for in turn
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入标题", toast());
        type(form, R.id.et_title_value, "邮件无法发送");
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择所属系统", toast());

        // the system tree: 业务系统 / 邮件系统 / 收发异常
        form.findViewById(R.id.tv_system_value).performClick();
        pick(1, 0, 1);
        assertEquals("业务系统邮件系统收发异常", ((TextView) form.findViewById(R.id.tv_system_value)).getText().toString());
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写详述信息", toast());
        type(form, R.id.et_des_value, "发送邮件时报错");

        // the handling groups of that system (after a "请选择" entry of the app's own)
        form.findViewById(R.id.tv_test_value).performClick();
        pick(2);
        assertEquals("212", server.server().last("/mo/itsmService/querySystemList.gsp").param("params.incClass"));
        assertEquals("一线运维二组", ((TextView) form.findViewById(R.id.tv_test_value)).getText().toString());

        addPhoto(form, "邮件报错.png");
        form.findViewById(R.id.tv_commit).performClick();
        OfficeServerRule.waitFor(() -> form.isFinishing());
        assertEquals("新建事件工单成功", toast());

        ServerRequest upload = server.server().last("/itsm/mobile/xhrsMobileFileConfigAction!uploadFile.action");
        assertEquals("邮件报错.png", upload.param("fileFileName"));
        assertEquals("50", upload.param("objType"));
        assertEquals("90001", upload.param("userId"));
        assertEquals("邮件报错.png", upload.part("file").fileName);
        ServerRequest add = server.server().last("/mo/itsmService/ItsmAddEventOrder.gsp");
        assertEquals("邮件无法发送", add.param("params.incTopic"));
        assertEquals("2", add.param("params.sort"));
        assertEquals("21", add.param("params.subSort"));
        assertEquals("212", add.param("params.incClass"));
        assertEquals("102", add.param("params.dealGroupId"));
        assertEquals("90001", add.param("params.reqId"));
        String fileId = add.param("params.reqAttachments");
        JSONObject file = server.server().store().find("itsm_files", "id", fileId);
        JSONObject sheet = server.server().store().find("itsm_sheets", "topic", "邮件无法发送");
        assertEquals(sheet.getString("id"), file.getString("objId"));

        // the list reloads with the new sheet on top, sent to the chosen group
        OfficeServerRule.waitFor(() -> column(rows, R.id.tv_title).get(0).equals("邮件无法发送"));
        assertEquals("已分派一线团队", column(rows, R.id.tv_status).get(0));
        assertTrue(column(rows, R.id.tv_sheet_id).get(0).startsWith("INC"));
    }

    @Test
    public void deskSoftwareGoesToTheHeadOfficeGroupWithItsPickerOff() throws Exception {
        open().findViewById(R.id.ll_event_sheet_manager).performClick();
        WorkSheetListActivity list = follow();
        list.findViewById(R.id.title_right_ib).performClick();
        EventWorkActivity form = follow();
        form.findViewById(R.id.tv_system_value).performClick();
        pick(0, 0, 0);
        TextView group = (TextView) form.findViewById(R.id.tv_test_value);
        assertEquals("总部IT支持处处理组", group.getText().toString());
        assertEquals(false, group.isEnabled());
        type(form, R.id.et_title_value, "Office无法启动");
        type(form, R.id.et_des_value, "打开Word闪退");
        OfficeServerRule.waitForReplies();
        form.findViewById(R.id.tv_commit).performClick();
        OfficeServerRule.waitFor(() -> form.isFinishing());
        ServerRequest add = server.server().last("/mo/itsmService/ItsmAddEventOrder.gsp");
        assertEquals("138865560", add.param("params.dealGroupId"));
        assertEquals(null, add.param("params.reqAttachments"));
    }
}
