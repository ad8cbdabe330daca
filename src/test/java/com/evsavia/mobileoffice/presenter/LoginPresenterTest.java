package com.evsavia.mobileoffice.presenter;

import com.alibaba.fastjson.JSON;
import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.view.i.ILoginView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    private String loginReply;

    @Test
    public void passwordLoginHandsTheServersUserToTheView() throws Exception {
        new LoginPresenter(new LoginView()).Login("testuser", "123456", 1080, 1920, "testuser", "6.5");
        OfficeServerRule.waitFor(() -> loginReply != null);

        // decrypted reply, read the way the login screen reads it
        assertEquals("0000", JSON.parseObject(loginReply).getString("errorCode"));
        assertEquals("10001001", JSON.parseObject(loginReply, UserBean.class).getUsercode());
        ServerRequest sent = server.server().last("/mo/login/safeloginpromotion.gsp");
        assertEquals("testuser", sent.param("params.userName"));
        assertNotEquals("123456", sent.param("params.userPassword"));
        assertEquals("1080*1920", sent.param("params.distinguishRate"));
    }

    private class LoginView implements ILoginView {
        @Override public void login(String info) { loginReply = info; }
        @Override public void loadFail(String message) { loginReply = "loadFail: " + message; }
        @Override public void getFaceInfo(String info) { }
        @Override public void getFaceCheck(String faceCheck) { }
        @Override public void validPwdResult(boolean isSucess) { }
        @Override public void getCheckLiveness(File imagePathFile, int type, String errorMsg) { }
        @Override public void showDialogTiP(String tip) { }
        @Override public void loadSuccess(Object o) { }
        @Override public void showHintMsg(String message) { loginReply = "hint: " + message; }
        @Override public void showLoading(String message) { }
        @Override public void dismissLoading() { }
    }
}
