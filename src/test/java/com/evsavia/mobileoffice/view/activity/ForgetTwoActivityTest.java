package com.evsavia.mobileoffice.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavia.mobileoffice.MineTab;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.TabMainActivity;
import com.evsavia.mobileoffice.old.activity.LoginActivity;
import com.evsavia.mobileoffice.server.ServerRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsavia.mobileoffice.OfficeServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** 忘记密码 from the login screen: a mail code, then a new password, then back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgetTwoActivityTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    /** The launcher's login screen, the user name typed, 忘记密码 tapped. */
    private ForgetTwoActivity openFromLogin() {
        LoginActivity login = (LoginActivity) Screens.launch();
        ((EditText) login.findViewById(R.id.et_login_username)).setText("testuser");
        login.findViewById(R.id.tv_forget_password).performClick();
        return MineTab.follow(ForgetTwoActivity.class);
    }

    private String mailCode() {
        return server.server().store().find("mailcodes", "username", "testuser").getString("code");
    }

    private static void fill(ForgetTwoActivity forget, String code, String password, String again) {
        ((EditText) forget.findViewById(R.id.et_mail_captcha)).setText(code);
        ((EditText) forget.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) forget.findViewById(R.id.et_new_password2)).setText(again);
        forget.findViewById(R.id.btn_commit).performClick();
    }

    @Test
    public void theMailCodeSetsANewPasswordThatLogsIn() throws Exception {
        ForgetTwoActivity forget = openFromLogin();
        assertEquals("testuser", ((TextView) forget.findViewById(R.id.tv_username)).getText().toString());

        final Button obtain = (Button) forget.findViewById(R.id.btn_obtain);
        obtain.performClick();
        waitFor(() -> "邮件发送成功".equals(Screens.toast()));
        assertEquals("testuser", server.server().last("/mo/tmomailvalidate/sendMailCode.gsp").param("params.userName"));
        waitFor(() -> !obtain.isClickable());

        fill(forget, mailCode(), "654321", "654321");
        waitFor(() -> "密码修改成功".equals(Screens.toast()));
        ServerRequest change = server.server().last("/mo/tmomailvalidate/mailCode.gsp");
        assertEquals("testuser", change.param("params.userName"));
        assertEquals("654321", change.param("params.newPasswd"));

        LoginActivity login = MineTab.follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_username)).setText("testuser");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> MineTab.started(TabMainActivity.class) != null);
    }

    @Test
    public void mismatchedPasswordsOrAWrongCodeChangeNothing() throws Exception {
        ForgetTwoActivity forget = openFromLogin();
        forget.findViewById(R.id.btn_obtain).performClick();
        waitFor(() -> "邮件发送成功".equals(Screens.toast()));

        fill(forget, mailCode(), "654321", "654322");
        assertEquals("两次输入密码不一致，请检查！", Screens.toast());
        fill(forget, mailCode(), "6543", "6543");
        assertEquals("密码为6-20为字符", Screens.toast());
        Screens.settle(server.server());
        assertNull(server.server().last("/mo/tmomailvalidate/mailCode.gsp"));

        String wrong = "000000".equals(mailCode()) ? "111111" : "000000";
        fill(forget, wrong, "654321", "654321");
        waitFor(() -> "验证码错误".equals(Screens.toast()));
        assertEquals("123456", server.server().store().find("users", "username", "testuser").getString("password"));
        assertNull(MineTab.started(LoginActivity.class));
        assertFalse(forget.isFinishing());
    }
}
