package com.evsavia.mobileoffice;

import com.evsavia.mobileoffice.modle.UserBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The manifest's SophixStubApplication hands over to CustomApplication, which readies the app. */
@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {

    @After
    public void logOut() {
        AppSetting.getInstance().setLogin(false, null);
    }

    @Test
    public void loginStateIsReadAgainOnTheNextStart() {
        UserBean user = new UserBean();
        user.setUsername("testuser");
        AppSetting.getInstance().setAutoLogin(true, null);
        AppSetting.getInstance().setLogin(true, user);

        // the next start: CustomApplication initialises the settings again
        AppSetting.getInstance().init(CustomApplication.getApp());

        // what SplashActivity asks before skipping the login screen
        assertTrue(AppSetting.getInstance().getAutoLogin() && AppSetting.getInstance().isLogin());
        assertEquals("testuser", AppSetting.getInstance().getUserbean().getUsername());
    }

    @Test
    public void uncaughtExceptionIsKeptForTheAboutScreen() {
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("测试异常"));

        assertTrue(SPUtil.getString(CustomApplication.getApp(), "ExceptionInfo", "")
                .contains("IllegalStateException: 测试异常"));
    }
}
