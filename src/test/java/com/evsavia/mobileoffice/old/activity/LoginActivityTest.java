package com.evsavia.mobileoffice.old.activity;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.TabMainActivity;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.util.AppSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Face login and face registration from the login screen, through the liveness screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private static void waitForStart() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    private static LoginActivity tapFaceLogin(String username) {
        LoginActivity login = (LoginActivity) Screens.launch();
        ((EditText) login.findViewById(R.id.et_login_username)).setText(username);
        login.findViewById(R.id.iv_face_login).performClick();
        return login;
    }

    /** The liveness screen that the face login opened hands over to the main screen. */
    private static TabMainActivity throughLivenessToMainScreen() throws Exception {
        waitForStart();
        LiveActivity live = Screens.follow(LiveActivity.class);
        waitForStart();
        TabMainActivity main = Screens.follow(TabMainActivity.class);
        assertTrue(live.isFinishing());
        return main;
    }

    @Test
    public void faceLoginOpensTheMainScreen() throws Exception {
        tapFaceLogin("testuser");
        assertNotNull(throughLivenessToMainScreen());
        ServerRequest faceLogin = server.server().last("/mo/mo/facelogin.do");
        assertEquals("testuser", faceLogin.param("ctfname"));
        assertTrue(faceLogin.part("fileDataone").data.length > 0);
        // his face data has the app check the live face itself
        assertNull(server.server().last("/mo/mo/checkLiveness.do"));
        assertEquals("1", server.server().last("/mo/page/login/recordLoginWay.gsp").param("loginWay"));
        assertEquals("10001001", AppSetting.getInstance().getUserbean().getUsercode());
    }

    @Test
    public void linasFaceIsCheckedByHerFaceServerBeforeTheLogin() throws Exception {
        // without the face server her check cannot pass
        JSONObject face = server.server().store().find("faces", "usercode", "10001003");
        String faceServer = face.getString("faceserver");
        face.put("faceserver", "");
        LoginActivity login = tapFaceLogin("lina");
        waitForStart();
        assertTrue(Screens.follow(LiveActivity.class).isFinishing());
        OfficeServerRule.waitForReplies();
        assertNull(server.server().last("/mo/mo/facelogin.do"));

        face.put("faceserver", faceServer);
        login.findViewById(R.id.iv_face_login).performClick();
        throughLivenessToMainScreen();
        assertEquals("lina", server.server().last("/mo/mo/facelogin.do").param("ctfname"));
        assertEquals("10001003", AppSetting.getInstance().getUserbean().getUsercode());
    }

    @Test
    public void wangfangsLiveActionsAreCheckedByTheServerBeforeTheLogin() throws Exception {
        tapFaceLogin("wangfang");
        throughLivenessToMainScreen();
        assertTrue(server.server().last("/mo/mo/checkLiveness.do").part("regfileData").data.length > 0);
        // the file the server passed is the one the login sends
        assertTrue(server.server().last("/mo/mo/facelogin.do").part("fileDataone").data.length > 0);
        assertEquals("10001004", AppSetting.getInstance().getUserbean().getUsercode());
    }

    @Test
    public void unregisteredFaceIsRegisteredAfterThePassword() throws Exception {
        server.server().store().find("faces", "usercode", "10001001").put("faceState", "");
        tapFaceLogin("testuser");
        waitFor(() -> Screens.dialog() != null
                && Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("尚未注册人脸识别\n是否进行注册"));
        Screens.dialog().findViewById(R.id.tv_confirm).performClick();
        Dialog password = Screens.dialog();
        assertNotNull(password.findViewById(R.id.ed_password));
        ((EditText) password.findViewById(R.id.ed_password)).setText("123456");
        password.findViewById(R.id.tv_confirm).performClick();
        waitForStart();
        LiveActivity live = Screens.follow(LiveActivity.class);
        waitFor(() -> server.server().last("/mo/mo/faceregister.do") != null && "人脸注册成功".equals(Screens.toast()));

        assertTrue(live.isFinishing());
        assertEquals("10001001", server.server().last("/mo/mo/faceregister.do").param("userCode"));
        assertEquals("0", server.server().store().find("faces", "usercode", "10001001").getString("faceState"));
    }
}
