/*
 * Robolectric tests of the index screen. They cover the kanban page loaded from
 * Constant.WebSiteHost, the two tabs that swap fragments and colours, the JavaScript bridge, back
 * navigation, and the delayed reload after a failed page. setUp points WebSiteHost at the local
 * default, starts the activity and idles the main looper so posted startup work has run. Its
 * static idle and click helpers are shared by the other test classes, which rely on click idling
 * after each tap.
 */
package cn.lorleria.hw_padews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.lorleria.hw_padews.utils.Constant;
import cn.lorleria.hw_padews.view.activity.IndexActivity;
import cn.lorleria.hw_padews.view.fragment.CSFragment;
import cn.lorleria.hw_padews.view.fragment.STFragment;
import cn.lorleria.hw_padews.view.webview.JSInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    /**
     * WebSiteHost from setUp plus the page folder; every expected URL is this prefix plus a page
     * name.
     */
    private static final String PAGES = "http://127.0.0.1:8080/MSFKanBan/page/HWPAD/";

    private IndexActivity activity;

    @Before
    public void setUp() {
        // Set before the activity starts because the expected URLs assume this address, and other
        // tests may have left a different value in this static.
        Constant.WebSiteHost = "http://127.0.0.1:8080/";
        activity = Robolectric.setupActivity(IndexActivity.class);
        idle();
    }

    static void idle() {
        // Robolectric leaves posted main-thread work pending until the looper is idled; this runs
        // everything queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's click listeners ignore clicks until a posted runnable runs: idle after each.
     */
    static void click(View view) {
        view.performClick();
        idle();
    }

    private WebView csWebView() {
        return activity.findViewById(R.id.cs_WebView);
    }

    /**
     * The fragment currently in the container, which is how the tests tell which tab is active.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.my_FrameLayout);
    }

    /**
     * Assumes the tab backgrounds are plain ColorDrawables; any other drawable fails the cast.
     */
    private int background(int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void startShowsTheKanbanPageWithTheBridge() {
        // Cache clearing, the bridge and the first page are all expected right after startup, with
        // the CS tab focused.
        ShadowWebView web = shadowOf(csWebView());
        assertTrue(shown() instanceof CSFragment);
        assertTrue(web.wasClearCacheCalled());
        assertEquals(PAGES + "index.html", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("JSInterface") instanceof JSInterface);
        assertEquals(ContextCompat.getColor(activity, R.color.colorModuleFocus), background(R.id.tv_module_cs));
    }

    @Test
    public void tabsSwapFragmentsAndColours() {
        int focus = ContextCompat.getColor(activity, R.color.colorModuleFocus);
        int burl = ContextCompat.getColor(activity, R.color.colorModuleBurl);
        TextView cs = activity.findViewById(R.id.tv_module_cs);
        TextView st = activity.findViewById(R.id.tv_module_st);

        // Selecting a tab gives it the focus background and white text, and gives the other tab
        // the burl background and black text.
        click(st);
        assertTrue(shown() instanceof STFragment);
        assertEquals(focus, background(R.id.tv_module_st));
        assertEquals(burl, background(R.id.tv_module_cs));
        assertEquals(ContextCompat.getColor(activity, R.color.colorWhite), st.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.colorBlack), cs.getCurrentTextColor());

        click(cs);
        assertTrue(shown() instanceof CSFragment);
        assertEquals(focus, background(R.id.tv_module_cs));
        assertEquals(burl, background(R.id.tv_module_st));
        // After the round trip, the CS web view's last loaded page is index.html.
        assertEquals(PAGES + "index.html", shadowOf(csWebView()).getLastLoadedUrl());
    }

    @Test
    public void pageBridgeToastsAndLoadsPages() throws Exception {
        JSInterface bridge = (JSInterface) shadowOf(csWebView()).getJavascriptInterface("JSInterface");
        // The WebView calls bridge methods on a background thread, so the test does the same. The
        // join and idle let any work they post to the main thread run before the checks.
        Thread script = new Thread(() -> {
            bridge.ShowToast("来自页面");
            bridge.LoadToReport();
        });
        script.start();
        script.join();
        idle();
        assertEquals("来自页面", Toasts.latest());
        assertEquals(PAGES + "Report.html", shadowOf(csWebView()).getLastLoadedUrl());

        // Called from the test thread this time; idling still runs whatever the call posted.
        bridge.LoadToAlert();
        idle();
        assertEquals(PAGES + "Alert.html", shadowOf(csWebView()).getLastLoadedUrl());
    }

    @Test
    public void backArrowFollowsThePageAndStepsBack() {
        WebView web = csWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        View back = activity.findViewById(R.id.iv_back);
        // Two history entries with Report on top, so the web view can go back.
        shadowOf(web).pushEntryToHistory(PAGES + "index.html");
        shadowOf(web).pushEntryToHistory(PAGES + "Report.html");

        // Finishing a page other than index shows the back arrow; finishing index hides it again.
        client.onPageFinished(web, PAGES + "Report.html");
        assertEquals(View.VISIBLE, back.getVisibility());
        click(back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        client.onPageFinished(web, PAGES + "index.html");
        assertEquals(View.GONE, back.getVisibility());

        // With the ST tab shown, the arrow no longer steps the CS page back, so the count stays at
        // 1.
        click(activity.findViewById(R.id.tv_module_st));
        click(back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void backKeyStepsBackInThePageThenLeaves() {
        WebView web = csWebView();
        shadowOf(web).pushEntryToHistory(PAGES + "index.html");
        shadowOf(web).pushEntryToHistory(PAGES + "Report.html");
        // The first press goes back in the web view because it has history; the second, with no
        // history left, finishes the activity.
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * A dynamic proxy implements WebResourceRequest. getUrl returns index.html and every other
     * method returns the mainFrame flag, so only boolean-returning methods such as isForMainFrame
     * may be called on it.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(IndexActivityTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> "getUrl".equals(method.getName()) ? Uri.parse(PAGES + "index.html") : mainFrame);
    }

    @Test
    public void failedPageIsReloadedFiveSecondsLaterAndFailedPartsAreNot() throws Exception {
        WebView web = csWebView();
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "refused";
            }
        };
        // The sub-resource error comes first, then the main-frame one; only the main frame's is
        // expected to lead to a reload.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(false), error);
        shadowOf(web).getWebViewClient().onReceivedError(web, request(true), error);
        // No reload has happened after 4 s, so the reload is not immediate.
        Thread.sleep(4000);
        idle();
        assertEquals(0, shadowOf(web).getReloadInvocations());
        // Then polls up to another 4 s for the first reload, which should come about five seconds
        // after the error.
        for (int i = 0; i < 40 && shadowOf(web).getReloadInvocations() == 0; i++) {
            Thread.sleep(100);
            idle();
        }
        // The extra half second gives any second reload time to show; exactly one is expected.
        Thread.sleep(500);
        idle();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }
}
