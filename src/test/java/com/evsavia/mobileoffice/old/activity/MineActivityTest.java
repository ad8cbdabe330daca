package com.evsavia.mobileoffice.old.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavia.mobileoffice.FakeMediaStore;
import com.evsavia.mobileoffice.MineTab;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.TabMainActivity;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.util.AppSetting;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, reached through the login: the profile (signature, avatar, background), sharing the app, exit and switching account. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    @Before
    public void galleryAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private MineActivity openLoaded() throws Exception {
        final MineActivity mine = MineTab.open();
        final EditText motto = (EditText) mine.findViewById(R.id.my_mottoEt);
        waitFor(() -> motto.getText().length() > 0);
        return mine;
    }

    @Test
    public void profileShowsTheUserAndSavesANewSignature() throws Exception {
        MineActivity mine = openLoaded();
        EditText motto = (EditText) mine.findViewById(R.id.my_mottoEt);

        assertEquals("测试用户", ((TextView) mine.findViewById(R.id.tv_my_name)).getText().toString());
        assertEquals("认真工作", motto.getText().toString());

        motto.setText("今日事今日毕");
        mine.findViewById(R.id.my_editIv).performClick();
        waitFor(() -> "修改签名成功！".equals(Screens.toast()));

        ServerRequest sent = server.server().last("/mo/tmouser/add.gsp");
        assertEquals("1001", sent.param("params.userId"));
        assertEquals("今日事今日毕", sent.param("params.personalizedSignature"));
        assertEquals("今日事今日毕", server.server().store().find("profiles", "userid", "1001").getString("personalizedSignature"));
    }

    @Test
    public void avatarAndBackgroundPickedFromTheGalleryAreUploaded() throws Exception {
        MineActivity mine = openLoaded();
        String avatarBefore = profile("avatarIcon");

        pick(mine, R.id.personal_roundIv, "确定要更换头像吗？");
        waitFor(() -> "修改成功".equals(Screens.toast()));
        ServerRequest avatar = server.server().last("/mo/imageUpload.do");
        assertEquals("1", avatar.param("pictureType"));
        assertEquals("2", avatar.param("flag"));
        assertTrue(avatar.part("referenceImage").data.length > 0);
        assertTrue(!avatarBefore.equals(profile("avatarIcon")));

        String backgroundBefore = profile("backgroundImage");
        pick(mine, R.id.iv_mine_background, "确定要更换背景吗？");
        waitFor(() -> server.server().requests("/mo/imageUpload.do").size() == 2);
        assertEquals("2", server.server().last("/mo/imageUpload.do").param("pictureType"));
        waitFor(() -> !backgroundBefore.equals(profile("backgroundImage")));

        // the app opened again shows the avatar picked, from the office server
        byte[] picked = avatar.part("referenceImage").data;
        int width = BitmapFactory.decodeByteArray(picked, 0, picked.length).getWidth();
        TabMainActivity next = (TabMainActivity) Screens.launch();
        ImageView shown = Screens.tab(next, R.id.tab_mine, MineActivity.class).findViewById(R.id.personal_roundIv);
        waitFor(() -> width(shown) == width);
        assertNotNull(server.server().last("/" + profile("avatarIcon")));
    }

    /** The width of the picture an image view shows (16 for the seeded avatar). */
    private static int width(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    @Test
    public void shareSendsTheLinkOrTheQrCodeThroughTheSystemShareSheet() throws Exception {
        FakeMediaStore media = FakeMediaStore.install(new File(RuntimeEnvironment.getApplication().getCacheDir(), "media"));
        MineActivity mine = openLoaded();

        shareItem(mine, 1);
        Intent link = chooserTarget();
        assertEquals("text/plain", link.getType());
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).startsWith("移动办公门户链接:http"));

        shareItem(mine, 0);
        Intent qr = chooserTarget();
        assertEquals("image/*", qr.getType());
        // the QR picture of the app's assets, put into the media store
        Uri picture = qr.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(media.file(picture).length() > 0);
    }

    @Test
    public void exitLogsTheUserOutToTheLoginScreen() throws Exception {
        TabMainActivity main = Screens.logIn();
        Screens.tab(main, R.id.tab_mine, MineActivity.class).findViewById(R.id.module_exit).performClick();

        assertLoggedOut(main);
    }

    @Test
    public void switchingAccountShowsTheCurrentOneAndLogsOut() throws Exception {
        TabMainActivity main = Screens.logIn();
        Screens.tab(main, R.id.tab_mine, MineActivity.class).findViewById(R.id.module_change).performClick();
        ChangeActivity change = MineTab.follow(ChangeActivity.class);
        assertEquals("测试用户（testuser）", ((TextView) change.findViewById(R.id.tv_current_account)).getText().toString());

        change.findViewById(R.id.btn_change_account).performClick();
        assertTrue(change.isFinishing());
        assertLoggedOut(main);
    }

    /** The main screen has closed on the login screen, the mail status told to the server. */
    private void assertLoggedOut(Activity main) throws Exception {
        assertTrue(main.isFinishing());
        assertFalse(AppSetting.getInstance().isLogin());
        assertNotNull(MineTab.started(LoginActivity.class));
        waitFor(() -> server.server().last("/mo/tmocheckmail/updateStatusByType.gsp") != null);
        assertEquals("EXIT_MAIL", server.server().last("/mo/tmocheckmail/updateStatusByType.gsp").param("params.checkType"));
    }

    private String profile(String field) {
        return server.server().store().find("profiles", "userid", "1001").getString(field);
    }

    /** Taps view, confirms the dialog with the given question and picks a photo in the gallery. */
    private void pick(MineActivity mine, int view, String question) throws Exception {
        mine.findViewById(view).performClick();
        Dialog dialog = Screens.dialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();

        Intent gallery = MineTab.startedForResult(mine, Intent.ACTION_PICK);
        shadowOf(mine).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
    }

    private void shareItem(MineActivity mine, int position) {
        mine.findViewById(R.id.module_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout items = popup.getContentView().findViewById(R.id.layout_popup_add);
        items.getChildAt(position).findViewById(R.id.btn_popup_option).performClick();
    }

    private static Intent chooserTarget() {
        Intent chooser = MineTab.started(Intent.ACTION_CHOOSER);
        assertNotNull("no share sheet", chooser);
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** A photo in the app's files, as the gallery hands it back. */
    static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 160, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
