/*
 * WebView set up for the dashboard pages, with JavaScript, DOM storage, an app cache in the app's
 * cache directory, file access and the JSInterface bridge. A failed main-frame load is reloaded
 * once after five seconds. Each finished page whose URL ends in "html" is reported to one static
 * WebViewState listener, which all instances share and setUrlChangeCallback sets.
 */
package cn.lorleria.hw_padews.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

public class BaseWebView extends WebView {

    /**
     * Static, so every instance reports to the same listener, and each call to
     * setUrlChangeCallback replaces the previous one.
     */
    private static WebViewState webViewState;

    public BaseWebView(Context context) {
        super(context);
    }

    /**
     * Only this constructor, the one used when inflating from a layout, applies the settings and
     * clients; the one-argument constructor keeps WebView defaults.
     */
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //webView与js交互代码
        WebSettings webSettings = getSettings();
        //执行JS脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);          //支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        clearCache(true);    // 清缓存
        webSettings.setAppCacheEnabled(true);  // 启用应用缓存
        webSettings.setLoadsImagesAutomatically(true);//设置加载图片
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 设置JS打开窗口
        webSettings.setSupportMultipleWindows(true); //支持多窗口功能
        webSettings.setDefaultTextEncodingName("utf-8");  //设置文本编码
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY); // 滚动条样式：内嵌覆盖

        getSettings().setDomStorageEnabled(true);
        String path = context.getApplicationContext().getCacheDir().getAbsolutePath();
        getSettings().setAppCachePath(path);//Web Application Cache api
        getSettings().setAllowFileAccess(true);

        setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed sub-resources such as images or scripts are ignored; only the page itself
                // is retried.
                if (!request.isForMainFrame()) {
                    return;
                }
                //主页面加载失败，5秒重新加载刷新页面
                Timer timer = new Timer();
                final TimerTask tt = new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's own thread, so the reload is posted to the
                        // view's UI thread.
                        view.post(new Runnable() {  //在主线程执行
                            @Override
                            public void run() {
                                view.reload();         //重新加载
                            }
                        });
                        // A reload that fails again calls onReceivedError and starts a new Timer,
                        // so a page that keeps failing is retried about every five seconds.
                        timer.cancel();   //只执行一次，结束计时线程
                    }
                };
                timer.schedule(tt, 5000);   //延时5秒 5000
            }

            @Override
            public void onLoadResource(WebView view, String url) { // 当用户加载webVew内部资源的时候，可以在此时动态处理。（比如图片）
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //html内容
                if ("html".equals(url.substring(url.lastIndexOf(".") + 1))) {
                    webViewState.WebViewUrlChange(view, url);
                }

            }

        });

        setWebChromeClient(new WebChromeClient());
        // Script reaches the bridge as window.JSInterface; each view gets its own JSInterface
        // object, but all of them share its static callback.
        addJavascriptInterface(new JSInterface(), "JSInterface");
    }


    public interface WebViewState {
        void WebViewUrlChange(WebView view, String url);
    }

    public static void setUrlChangeCallback(WebViewState state) {
        webViewState = state;
    }
}
