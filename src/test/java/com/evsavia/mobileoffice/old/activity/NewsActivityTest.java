package com.evsavia.mobileoffice.old.activity;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavia.mobileoffice.OfficeServerRule;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.Screens;
import com.evsavia.mobileoffice.server.Handlers;
import com.evsavia.mobileoffice.server.Reply;
import com.evsavia.mobileoffice.server.ServerRequest;
import com.evsavia.mobileoffice.util.DownloadUtil;
import com.evsavia.mobileoffice.view.activity.CommonWebViewActivity;
import com.evsavia.mobileoffice.view.activity.FilesReaderActivity;
import com.evsavia.mobileoffice.view.activity.NewsPhotoDetailsActivity;
import com.evsavia.mobileoffice.view.activity.SinglePointWebViewActivity;
import com.evsavia.mobileoffice.widget.PhSwipeRefreshLayout;
import com.example.admin.myk9mail.view.X5WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.evsavia.mobileoffice.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news tab of the main screen, reached through the login, against the office-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    private static final String NEWS = "/mo/information/newsflash.gsp";

    @Rule
    public OfficeServerRule server = new OfficeServerRule();

    @Test
    public void picturesNewsOpenAsPagesOfPhotosWithCaptions() throws Exception {
        NewsActivity news = openNewsTab();
        ListView list = list(news, 0, R.id.lv_news_photo);
        OfficeServerRule.waitFor(() -> rows(list) == 3);
        assertEquals("春季运动会", text(row(list, 0), R.id.tv_news_photo_title));
        // a frame passes: the rows are laid out, their pictures come from the office server
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        ImageView picture = list.getChildAt(0).findViewById(R.id.iv_news_photo_image);
        OfficeServerRule.waitFor(() -> picture.getDrawable() instanceof TransitionDrawable);
        assertNotNull(server.server().last("/mo/upload/news/101/1.jpg"));

        click(list, 0);
        NewsPhotoDetailsActivity details = Robolectric.buildActivity(NewsPhotoDetailsActivity.class,
                nextStarted(NewsPhotoDetailsActivity.class)).setup().get();
        OfficeServerRule.waitFor(() -> "1/3".equals(text(details, R.id.tv_index)));
        assertEquals("101", requests("6").get(0).param("params.in"));
        assertEquals("春季运动会（1）", text(details, R.id.tv_description_info));
        assertEquals("春季运动会", text(details, R.id.tv_details_info));

        ((ViewPager) details.findViewById(R.id.vp_photo)).setCurrentItem(2);
        assertEquals("3/3", text(details, R.id.tv_index));
        assertEquals("春季运动会（3）", text(details, R.id.tv_description_info));
    }

    @Test
    public void aNewsBriefOpensInTheWebPageScreen() throws Exception {
        NewsActivity news = openNewsTab();
        ListView list = list(news, 1, R.id.lv_news_brief);
        OfficeServerRule.waitFor(() -> rows(list) == 10);
        assertEquals("新闻简讯第12期", text(row(list, 0), R.id.tv_news_brief_title));
        assertEquals("1", requests("3").get(0).param("params.in"));

        click(list, 9);
        SinglePointWebViewActivity page = Robolectric.buildActivity(SinglePointWebViewActivity.class,
                nextStarted(SinglePointWebViewActivity.class)).setup().get();
        assertEquals("资讯详情", text(page, R.id.title_center_tv));
        assertEquals("https://office.example/mo/information/newsdetail.gsp?id=3", web(page).getLastLoadedUrl());
    }

    @Test
    public void newsFlashIsTheThirdTabAndOpensInTheCommonWebPageScreen() throws Exception {
        NewsActivity news = openNewsTab();
        TabLayout tabs = news.findViewById(R.id.tab_indicator);
        assertEquals(3, tabs.getTabCount());
        assertEquals("图片新闻", tabs.getTabAt(0).getText());
        assertEquals("新闻快讯", tabs.getTabAt(2).getText());
        assertEquals("新闻简讯", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());

        tabs.getTabAt(2).select();
        ListView list = list(news, 2, R.id.lv_news_flash);
        OfficeServerRule.waitFor(() -> rows(list) == 10);
        assertEquals("新闻快讯第12条", text(row(list, 0), R.id.tv_flash_description));
        assertEquals("新闻快讯第11条", text(row(list, 1), R.id.tv_flash_common_desc));

        click(list, 1);
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                nextStarted(CommonWebViewActivity.class)).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_titlebar).getVisibility());
        assertEquals("资讯详情", text(page, R.id.title_center_tv));
        assertEquals("https://office.example/mo/information/flashdetail.gsp?id=211", web(page).getLastLoadedUrl());
    }

    @Test
    public void anAttachmentOfANewsPageIsDownloadedAndHandedToAReader() throws Exception {
        NewsActivity news = openNewsTab();
        ListView list = list(news, 1, R.id.lv_news_brief);
        OfficeServerRule.waitFor(() -> rows(list) == 10);
        click(list, 0);
        SinglePointWebViewActivity page = Robolectric.buildActivity(SinglePointWebViewActivity.class,
                nextStarted(SinglePointWebViewActivity.class)).setup().get();

        // the file arrives once the reader screen is drawn
        String attachment = "/mo/information/attachment/notice.txt";
        String content = server.server().store().object("news").getJSONObject("attachments").getString(attachment);
        CountDownLatch drawn = new CountDownLatch(1);
        server.server().on(attachment, request -> {
            drawn.await(10, TimeUnit.SECONDS);
            return Reply.text(content);
        });

        // the page's script calls contract_interface.getAttachmentUrl(url)
        callScript(web(page), "getAttachmentUrl", "https://office.example" + attachment);
        FilesReaderActivity reader = Robolectric.buildActivity(FilesReaderActivity.class,
                nextStarted(FilesReaderActivity.class)).setup().get();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ll_progrss_bar).getVisibility());
        drawn.countDown();

        // X5's reader has no plugin here, so the file goes to another app
        Intent[] view = new Intent[1];
        OfficeServerRule.waitFor(() -> (view[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals(View.GONE, reader.findViewById(R.id.ll_progrss_bar).getVisibility());
        assertTrue(view[0].getData().toString().endsWith("/notice.txt"));
        File saved = new File(DownloadUtil.getTempFileDir(RuntimeEnvironment.getApplication(), "SAPFiles"), "notice.txt");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("关于调整办公时间的通知"));
    }

    @Test
    public void newsBriefsLoadPageByPageUntilAPageComesBackEmpty() throws Exception {
        NewsActivity news = openNewsTab();
        ListView list = list(news, 1, R.id.lv_news_brief);
        OfficeServerRule.waitFor(() -> rows(list) == 10);

        scrollToEnd(list);
        OfficeServerRule.waitFor(() -> rows(list) == 12);
        assertEquals("2", requests("3").get(1).param("params.in"));
        assertEquals("新闻简讯第1期", text(row(list, 11), R.id.tv_news_brief_title));

        scrollToEnd(list);
        TextView footer = ((PhSwipeRefreshLayout) list.getParent()).getFooterView().findViewById(R.id.tv_loadmore);
        OfficeServerRule.waitFor(() -> requests("3").size() == 3 && !"正在加载更多数据...".equals(footer.getText().toString()));
        assertEquals("3", requests("3").get(2).param("params.in"));
        assertEquals(12, rows(list));

        // the empty page ended the paging: reaching the end again asks for nothing more
        scrollToEnd(list);
        assertEquals("没有更多数据了...", footer.getText().toString());
        OfficeServerRule.waitForReplies();
        assertEquals(3, requests("3").size());
    }

    @Test
    public void aBriefPageThatFailedIsAskedForAgain() throws Exception {
        NewsActivity news = openNewsTab();
        ListView list = list(news, 1, R.id.lv_news_brief);
        OfficeServerRule.waitFor(() -> rows(list) == 10);
        Handlers.Endpoint served = server.server().endpoint(NEWS);
        server.server().on(NEWS, request -> Reply.error(500, "server error"));
        scrollToEnd(list);
        OfficeServerRule.waitForReplies();

        server.server().on(NEWS, served);
        scrollToEnd(list);
        OfficeServerRule.waitForReplies();
        assertEquals("2", requests("3").get(2).param("params.in"));
        assertEquals(12, rows(list));
    }

    @Test
    public void anEmptyBriefListShowsNoRowsAndEndsThePaging() throws Exception {
        server.server().store().object("news").getJSONArray("briefs").clear();
        NewsActivity news = openNewsTab();
        ListView list = list(news, 1, R.id.lv_news_brief);
        PhSwipeRefreshLayout refresh = (PhSwipeRefreshLayout) list.getParent();
        OfficeServerRule.waitFor(() -> requests("3").size() == 1 && !refresh.isRefreshing());

        assertEquals(0, rows(list));
        scrollToEnd(list);
        OfficeServerRule.waitForReplies();
        assertEquals(1, requests("3").size());
    }

    @Test
    public void aServerErrorStopsRefreshingAndMarksLoadingAsFailed() throws Exception {
        server.server().on(NEWS, request -> Reply.error(500, "server error"));
        NewsActivity news = openNewsTab();
        ListView list = list(news, 1, R.id.lv_news_brief);
        PhSwipeRefreshLayout refresh = (PhSwipeRefreshLayout) list.getParent();
        OfficeServerRule.waitFor(() -> requests("3").size() == 1 && !refresh.isRefreshing());

        assertEquals(0, rows(list));
        assertEquals("加载失败", ((TextView) refresh.getFooterView().findViewById(R.id.tv_loadmore)).getText().toString());
    }

    /** The news requests for one list: params.index 1 flash, 3 briefs, 5 picture news, 6 photos. */
    private List<ServerRequest> requests(String index) {
        List<ServerRequest> found = new ArrayList<>();
        for (ServerRequest request : server.server().requests(NEWS)) {
            if (index.equals(request.param("params.index"))) {
                found.add(request);
            }
        }
        return found;
    }

    /** The news tab of the main screen, after the login. */
    private static NewsActivity openNewsTab() throws Exception {
        return Screens.openTab(R.id.tab_news, NewsActivity.class);
    }

    private static ListView list(NewsActivity news, int page, int listId) {
        ViewPager pager = news.findViewById(R.id.vp_news_content);
        Fragment fragment = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return fragment.getView().findViewById(listId);
    }

    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void click(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
    }

    /** The user scrolls the list to its last row and lets go. */
    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }



    private static Intent nextStarted(Class<?> activity) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ShadowWebView web(android.app.Activity activity) {
        X5WebView webView = activity.findViewById(R.id.forum_context);
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    /** What the page's script does: contract_interface.method(argument). */
    private static void callScript(ShadowWebView web, String method, String argument) throws Exception {
        Object js = web.getJavascriptInterface("contract_interface");
        Method m = js.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(js, argument);
    }
}
