package com.evsavia.mobileoffice.old.activity;

import android.app.Dialog;
import android.widget.EditText;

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

    private static LoginActivity tapFaceLogin() {
        LoginActivity login = (LoginActivity) Screens.launch();
        ((EditText) login.findViewById(R.id.et_login_username)).setText("testuser");
        login.findViewById(R.id.iv_face_login).performClick();
        return login;
    }

    @Test
    public void faceLoginOpensTheMainScreen() throws Exception {
        tapFaceLogin();
        waitForStart();
        LiveActivity live = Screens.follow(LiveActivity.class);
        waitForStart();
        TabMainActivity main = Screens.follow(TabMainActivity.class);

        assertTrue(live.isFinishing());
        assertNotNull(main);
        ServerRequest faceLogin = server.server().last("/mo/mo/facelogin.do");
        assertEquals("testuser", faceLogin.param("ctfname"));
        assertTrue(faceLogin.part("fileDataone").data.length > 0);
        assertEquals("1", server.server().last("/mo/page/login/recordLoginWay.gsp").param("loginWay"));
        assertEquals("10001001", AppSetting.getInstance().getUserbean().getUsercode());
    }

    @Test
    public void unregisteredFaceIsRegisteredAfterThePassword() throws Exception {
        server.server().store().find("faces", "usercode", "10001001").put("faceState", "");
        tapFaceLogin();
        waitFor(() -> Screens.dialog() != null && Screens.dialog().findViewById(R.id.tv_confirm) != null);
        Screens.dialog().findViewById(R.id.tv_confirm).performClick();
        Dialog password = Screens.dialog();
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
