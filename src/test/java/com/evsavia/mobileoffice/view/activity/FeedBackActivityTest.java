package com.evsavia.mobileoffice.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.MineTab;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine → 意见反馈: text, phone and photos sent to the server; what the screen refuses. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    @Before
    public void galleryAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private FeedBackActivity openFromMine() throws Exception {
        MineTab.open().findViewById(R.id.module_feedback).performClick();
        return MineTab.follow(FeedBackActivity.class);
    }

    @Test
    public void feedbackWithAPhotoIsSentAndTheScreenClosesOnConfirm() throws Exception {
        FeedBackActivity feedback = openFromMine();
        GridView photos = (GridView) feedback.findViewById(R.id.gv_feed_add_photo);
        assertEquals(1, photos.getAdapter().getCount());

        shadowOf(photos).performItemClick(0);
        Intent gallery = MineTab.startedForResult(feedback, Intent.ACTION_PICK);
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("a.png"))));
        assertEquals(2, photos.getAdapter().getCount());

        ((EditText) feedback.findViewById(R.id.et_opinion)).setText("通讯录加载慢");
        ((EditText) feedback.findViewById(R.id.et_feed_phone)).setText("13800138000");
        assertEquals("6/388", ((TextView) feedback.findViewById(R.id.tv_contro)).getText().toString());
        feedback.findViewById(R.id.btn_feed_commit).performClick();
        waitFor(() -> server.server().last("/mo/imageUpload.do") != null && Screens.dialog() != null
                && Screens.dialog().findViewById(R.id.tv_sure) != null);

        ServerRequest sent = server.server().last("/mo/imageUpload.do");
        assertEquals("1", sent.param("flag"));
        assertEquals("1001", sent.param("params.userId"));
        assertEquals("通讯录加载慢", sent.param("params.feedback"));
        assertEquals("13800138000", sent.param("params.phone"));
        JSONObject stored = (JSONObject) server.server().store().list("feedbacks").get(0);
        assertEquals(1, stored.getIntValue("images"));

        Dialog done = Screens.dialog();
        assertEquals("信息提交成功", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        done.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void theGalleryOpensOnceTheUserAllowsItsFirstRead() throws Exception {
        FeedBackActivity feedback = openFromMine();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf((GridView) feedback.findViewById(R.id.gv_feed_add_photo)).performItemClick(0);

        ShadowActivity.PermissionsRequest asked = shadowOf(feedback).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        feedback.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        MineTab.startedForResult(feedback, Intent.ACTION_PICK);
    }

    @Test
    public void aWrongPhoneOrAnEmptyTextIsRefusedBeforeAnythingIsSent() throws Exception {
        FeedBackActivity feedback = openFromMine();
        EditText text = (EditText) feedback.findViewById(R.id.et_opinion);
        EditText phone = (EditText) feedback.findViewById(R.id.et_feed_phone);

        text.setText("无法登录");
        phone.setText("1380013");
        feedback.findViewById(R.id.btn_feed_commit).performClick();
        assertEquals("请输入正确的电话号码", Screens.toast());

        text.setText("   ");
        phone.setText("13800138000");
        feedback.findViewById(R.id.btn_feed_commit).performClick();
        assertEquals("请留下您所遇到的问题。", Screens.toast());

        Screens.settle(server.server());
        assertNull(server.server().last("/mo/imageUpload.do"));
    }

    /** A picture in the app's files. */
    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 160, 120));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
