package com.evsavia.mobileoffice.view.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.example.admin.myk9mail.activity.TbsForFileAndWebviewActivity;
import com.example.admin.myk9mail.view.X5WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.FutureTask;

import static com.evsavia.mobileoffice.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web-page screens (news pages, contracts, posted forms) and the attachment reader, each
 * started as the screens that open them start it (the news tab's route is NewsActivityTest's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPageScreensTest.ShadowPostingWebView.class)
public class WebPageScreensTest {
    private static final String PAGE = "https://office.example/mo/information/newsdetail.gsp?id=12";

    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    @Test
    public void theScriptGoesBackThroughThePagesHistoryAndThenClosesTheScreen() throws Exception {
        SinglePointWebViewActivity.actionStart(caller(), PAGE, "资讯详情");
        SinglePointWebViewActivity page = Screens.follow(SinglePointWebViewActivity.class);
        ShadowPostingWebView web = web(page);
        assertEquals(PAGE, web.getLastLoadedUrl());

        web.setCanGoBack(true);
        callScript(web, "goBack");
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());

        web.setCanGoBack(false);
        callScript(web, "goBack");
        assertTrue(page.isFinishing());

        CommonWebViewActivity.actionStart(caller(), PAGE);
        CommonWebViewActivity common = Screens.follow(CommonWebViewActivity.class);
        assertEquals(View.GONE, common.findViewById(R.id.rl_titlebar).getVisibility());
        callScript(web(common), "closeView");
        assertTrue(common.isFinishing());
    }

    @Test
    public void theNewsPagesScriptStepsBackOnTheMainThread() throws Exception {
        SinglePointWebViewActivity.actionStart(caller(), PAGE, "资讯详情");
        assertScriptStepsBackOnTheMainThread(Screens.follow(SinglePointWebViewActivity.class));
    }

    @Test
    public void theCommonPagesScriptStepsBackOnTheMainThread() throws Exception {
        CommonWebViewActivity.actionStart(caller(), PAGE);
        assertScriptStepsBackOnTheMainThread(Screens.follow(CommonWebViewActivity.class));
    }

    @Test
    public void theMailLinksPagesScriptStepsBackOnTheMainThread() throws Exception {
        TbsForFileAndWebviewActivity.actionStart(caller(), PAGE);
        assertScriptStepsBackOnTheMainThread(Screens.follow(TbsForFileAndWebviewActivity.class));
    }

    @Test
    public void theContractPagesScriptStepsBackOnTheMainThread() throws Exception {
        ClearMobileWebViewActivity.actionStart(caller(), PAGE, "电子合同");
        assertScriptStepsBackOnTheMainThread(Screens.follow(ClearMobileWebViewActivity.class));
    }

    @Test
    public void aPageThatFailsToLoadShowsTheFailureViewWhichReloadsIt() throws Exception {
        SinglePointWebViewActivity.actionStart(caller(), PAGE);
        SinglePointWebViewActivity page = Screens.follow(SinglePointWebViewActivity.class);
        ShadowPostingWebView web = web(page);
        WebView view = (WebView) ((X5WebView) page.findViewById(R.id.forum_context)).getView();
        WebViewClient engine = web.getWebViewClient();

        engine.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        engine.onPageFinished(view, PAGE);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.forum_context).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_load_failed).getVisibility());

        page.findViewById(R.id.tv_reload).performClick();
        assertEquals(1, web.getReloadInvocations());
        engine.onPageFinished(view, PAGE);
        assertEquals(View.GONE, page.findViewById(R.id.ll_load_failed).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.forum_context).getVisibility());
    }

    @Test
    public void theContractPageClosesWhenItComesBackToTheLoginRoute() throws Exception {
        String login = "https://contract.office.example/index.html?theme=blue#/login";
        ClearMobileWebViewActivity.actionStart(caller(), login, "电子合同");
        ClearMobileWebViewActivity page = Screens.follow(ClearMobileWebViewActivity.class);
        ShadowPostingWebView web = web(page);
        WebView view = (WebView) ((X5WebView) page.findViewById(R.id.forum_context)).getView();
        assertEquals("电子合同", ((TextView) page.findViewById(R.id.title_center_tv)).getText().toString());
        assertEquals(login, web.getLastLoadedUrl());

        web.getWebViewClient().onPageFinished(view, login);
        assertFalse(page.isFinishing());
        web.getWebViewClient().onPageFinished(view, login);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFormPageIsOpenedByPostingTheGivenFieldsToItsUrl() throws Exception {
        PostWebViewActivity.launch(caller(), "", "携程商旅订票",
                "{\"url\":\"https://ct.example/corpservice/login\",\"token\":\"t 1\",\"employeeId\":\"10001001\"}");
        PostWebViewActivity page = Screens.follow(PostWebViewActivity.class);

        ShadowPostingWebView web = web(page);
        assertEquals("携程商旅订票", ((TextView) page.findViewById(R.id.title_center_tv)).getText().toString());
        assertEquals("https://ct.example/corpservice/login", web.postedUrl);
        assertEquals("token=t+1&employeeId=10001001", new String(web.postedData, StandardCharsets.UTF_8));
    }

    @Test
    public void anAttachmentThatCannotBeDownloadedClosesTheReaderWithAMessage() throws Exception {
        FilesReaderActivity.actionStart(caller(), "https://office.example/mo/information/attachment/missing.pdf");
        FilesReaderActivity reader = Screens.follow(FilesReaderActivity.class);

        OfficeServerRule.waitFor(reader::isFinishing);
        assertEquals("文件预览失败,请稍等后重试！", toast());
    }

    @Test
    public void anAttachmentAddressThatIsNoWebAddressIsRefused() throws Exception {
        FilesReaderActivity.actionStart(caller(), "file:///sdcard/notice.txt");
        FilesReaderActivity reader = Screens.follow(FilesReaderActivity.class);

        assertTrue(reader.isFinishing());
        assertEquals("找不到附件文件地址", toast());
    }

    /** The screen that opens the next one. */
    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static ShadowPostingWebView web(Activity activity) {
        X5WebView webView = activity.findViewById(R.id.forum_context);
        return Shadow.extract(webView.getView());
    }

    /** What the page's script does: contract_interface.method(). */
    private static void callScript(ShadowWebView web, String method) throws Exception {
        Object js = web.getJavascriptInterface("contract_interface");
        Method m = js.getClass().getMethod(method);
        m.setAccessible(true);
        m.invoke(js);
    }

    /** What the page's script does, on the web view's bridge thread (not the main one). */
    private static void callScriptOnBridgeThread(ShadowWebView web, String method) throws Exception {
        FutureTask<Void> call = new FutureTask<>(() -> {
            callScript(web, method);
            return null;
        });
        new Thread(call, "JavaBridge").start();
        call.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's script asks to go back with history behind it: one step back, on the main thread. */
    private static void assertScriptStepsBackOnTheMainThread(Activity page) throws Exception {
        ShadowPostingWebView web = web(page);
        web.setCanGoBack(true);
        callScriptOnBridgeThread(web, "goBack");
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(Looper.getMainLooper().getThread(), web.goBackThread);
        assertFalse(page.isFinishing());
    }

    /** Robolectric's web view, which also keeps what was posted (it loads no page) and where it stepped back. */
    @Implements(WebView.class)
    public static class ShadowPostingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedData;
        Thread goBackThread;

        @Implementation
        @Override
        protected void goBack() {
            goBackThread = Thread.currentThread();
            super.goBack();
        }

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }
}
