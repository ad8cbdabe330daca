package com.evsavia.mobileoffice.view.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.evsavia.mobileoffice.MineTab;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.old.activity.LiveActivity;
import com.evsavia.mobileoffice.old.activity.MineActivity;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings → 人脸识别设置: face login switched off by the face and on by the password, face reset, face registration. */
@RunWith(RobolectricTestRunner.class)
public class FaceSettingActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    /** Mine → 设置 → 人脸识别设置, once the face settings are loaded. */
    private FaceSettingActivity openFromMine() throws Exception {
        MineActivity mine = MineTab.open();
        mine.findViewById(R.id.module_setting).performClick();
        SettingActivity setting = MineTab.follow(SettingActivity.class);
        shadowOf((ListView) setting.findViewById(R.id.lv_setting)).performItemClick(4);
        FaceSettingActivity face = MineTab.follow(FaceSettingActivity.class);
        waitFor(() -> server.server().last("/mo/page/login/queryFaceState.gsp") != null);
        Screens.settle(server.server());
        return face;
    }

    @Test
    public void faceLoginIsSwitchedOffByTheFaceAndOnByThePassword() throws Exception {
        FaceSettingActivity face = openFromMine();
        final Switch faceLogin = (Switch) face.findViewById(R.id.sw_face_login);
        assertTrue(faceLogin.isChecked());

        face.findViewById(R.id.ll_switch_face).performClick();
        MineTab.follow(LiveActivity.class);
        waitFor(() -> !faceLogin.isChecked());
        assertEquals("testuser", server.server().last("/mo/mo/facelogin.do").param("ctfname"));
        assertEquals("1", faceState());
        assertEquals("人脸开关设置成功！", Screens.toast());

        face.findViewById(R.id.ll_switch_face).performClick();
        enterPassword("123456");
        waitFor(() -> "0".equals(faceState()) && "人脸开关设置成功！".equals(Screens.toast()));
        assertTrue(faceLogin.isChecked());
        assertEquals("testuser", server.server().last("/mo/mo/simpleLoginpromotion.gsp").param("params.userName"));
    }

    @Test
    public void aTrialLeftUnfinishedDoesNotStopTheSwitchTurningFaceLoginOff() throws Exception {
        FaceSettingActivity face = openFromMine();
        final Switch faceLogin = (Switch) face.findViewById(R.id.sw_face_login);

        face.findViewById(R.id.ll_experience_face_login).performClick();
        // the user leaves the trial's check with the back key
        Robolectric.buildActivity(LiveActivity.class, MineTab.started(LiveActivity.class)).create().get().onBackPressed();

        face.findViewById(R.id.ll_switch_face).performClick();
        MineTab.follow(LiveActivity.class);
        Screens.settle(server.server());
        assertEquals("1", faceState());
        assertTrue(!faceLogin.isChecked());
    }

    @Test
    public void aWrongPasswordLeavesFaceLoginOff() throws Exception {
        faceEntry().put("faceState", "1");
        FaceSettingActivity face = openFromMine();

        face.findViewById(R.id.ll_switch_face).performClick();
        enterPassword("000000");
        waitFor(() -> "密码验证失败，请重新输入".equals(Screens.toast()));
        assertEquals("1", faceState());
        assertTrue(!((Switch) face.findViewById(R.id.sw_face_login)).isChecked());
    }

    @Test
    public void resetSendsANewFaceAfterThePassword() throws Exception {
        FaceSettingActivity face = openFromMine();

        face.findViewById(R.id.ll_reset_face_login).performClick();
        enterPassword("123456");
        waitFor(() -> MineTab.peekStarted(LiveActivity.class));
        MineTab.follow(LiveActivity.class);
        waitFor(() -> "人脸识别重置成功".equals(Screens.toast()));

        ServerRequest reset = server.server().last("/mo/mo/faceUpdate.do");
        assertEquals("testuser", reset.param("ctfname"));
        assertEquals("10001001", reset.param("userCode"));
        assertTrue(reset.part("regfileData").data.length > 0);
    }

    @Test
    public void aUserWithoutAFaceRegistersOneAndFaceLoginIsOn() throws Exception {
        faceEntry().put("faceState", "");
        FaceSettingActivity face = openFromMine();
        final Switch faceLogin = (Switch) face.findViewById(R.id.sw_face_login);
        assertTrue(!faceLogin.isChecked());

        face.findViewById(R.id.ll_switch_face).performClick();
        Dialog unregistered = Screens.dialog();
        assertEquals("尚未注册人脸识别\n请先进行注册", ((TextView) unregistered.findViewById(R.id.tv_dialog_content)).getText().toString());
        unregistered.findViewById(R.id.tv_confirm).performClick();
        enterPassword("123456");
        waitFor(() -> MineTab.peekStarted(LiveActivity.class));
        MineTab.follow(LiveActivity.class);
        waitFor(faceLogin::isChecked);

        assertTrue(server.server().last("/mo/mo/faceregister.do").part("regfileData").data.length > 0);
        assertEquals("0", faceState());
    }

    private com.alibaba.fastjson.JSONObject faceEntry() {
        return server.server().store().find("faces", "usercode", "10001001");
    }

    private String faceState() {
        return faceEntry().getString("faceState");
    }

    /** Types the password into the dialog that asks for it and confirms. */
    private static void enterPassword(String password) {
        Dialog dialog = Screens.dialog();
        ((EditText) dialog.findViewById(R.id.ed_password)).setText(password);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }
}
