package com.evsavia.mobileoffice.view.activity;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.evsavia.mobileoffice.MineTab;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.util.AppSetting;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine → 关于: the version, the update check and download, the hidden exception info. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    @After
    public void realServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    private AboutActivity openFromMine() throws Exception {
        MineTab.open().findViewById(R.id.module_about).performClick();
        return MineTab.follow(AboutActivity.class);
    }

    private void offer(String version, String mustUpdate) {
        server.server().store().object("version").put("versionNumberAndroid", version);
        server.server().store().object("version").put("versionUpdateControl", mustUpdate);
    }

    @Test
    public void theVersionIsShownAndTheCheckSaysItIsTheLatest() throws Exception {
        AboutActivity about = openFromMine();
        assertEquals("6.5", ((TextView) about.findViewById(R.id.tv_version_num)).getText().toString());

        about.findViewById(R.id.ll_update).performClick();
        waitFor(() -> "当前版本已经是最新版本！".equals(Screens.toast()));
        assertEquals("6.5", server.server().last("/mo/check/checkVersion.gsp").param("params.versionNumberAndroid"));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        AboutActivity about = openFromMine();
        // a newer version on the server after the login (the main screen offered none)
        offer("6.6", "0");

        about.findViewById(R.id.ll_update).performClick();
        waitFor(() -> Screens.dialog() != null && Screens.dialog().findViewById(R.id.tv_update_confirm) != null);
        Dialog offer = Screens.dialog();
        assertTrue(Screens.texts(offer.getWindow().getDecorView()).contains("修复已知问题"));
        offer.findViewById(R.id.tv_update_confirm).performClick();
        final TextView tip = (TextView) offer.findViewById(R.id.tv_update_tip);
        waitFor(() -> "下载完成！".equals(tip.getText().toString()));

        assertTrue(server.server().last("/mobileoffice.apk") != null);
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "mobileoffice/mobileoffice.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void anOptionalUpdateIsOfferedOnlyAboveTheKnownVersionAMustUpdateAlways() throws Exception {
        AboutActivity about = openFromMine();
        offer("6.6", "0");
        AppSetting.getInstance().setVersionNumberAndroid("6.6");

        about.findViewById(R.id.ll_update).performClick();
        waitFor(() -> server.server().last("/mo/check/checkVersion.gsp") != null);
        Screens.settle(server.server());
        assertNull(Screens.dialog());

        offer("6.6", "1");
        about.findViewById(R.id.ll_update).performClick();
        waitFor(() -> Screens.dialog() != null);
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("修复已知问题"));
    }

    @Test
    public void eightQuickTapsOnTheLogoShowTheRecordedException() throws Exception {
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("测试异常");
        });
        crashing.start();
        crashing.join();
        AboutActivity about = openFromMine();
        // a device that has been up for a while
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        for (int i = 0; i < 7; i++) {
            about.findViewById(R.id.iv_devoloper_mode).performClick();
        }
        assertNull(Screens.dialog());
        about.findViewById(R.id.iv_devoloper_mode).performClick();

        Dialog info = Screens.dialog();
        assertEquals("异常提示", ((TextView) info.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.tv_dialog_content)).getText().toString()
                .contains("IllegalStateException: 测试异常"));
    }
}
