/*
 * Hosts the dashboard's web pages in a WebView and switches it between the index, report and alert
 * pages when page script asks. Setup loads the index page, then registers this fragment as the one
 * static JSInterface callback, so script bridge calls reach it. Those calls arrive off the UI
 * thread, so page switches are posted to it.
 */
package cn.lorleria.hw_padews.view.fragment;

import butterknife.BindView;

import cn.lorleria.hw_padews.BaseFragment;
import cn.lorleria.hw_padews.R;
import cn.lorleria.hw_padews.utils.Constant;
import cn.lorleria.hw_padews.view.webview.BaseWebView;
import cn.lorleria.hw_padews.view.webview.JSInterface;

import com.blankj.utilcode.util.ThreadUtils;

public class CSFragment extends BaseFragment implements JSInterface.JSInterfaceCallback, IFragmentBackPressed {

    @BindView(R.id.cs_WebView)
    BaseWebView cs_WebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cs;
    }

    @Override
    protected void initViewAndData() {
        cs_WebView.clearCache(true);
        cs_WebView.loadUrl(Constant.WebSiteHost + "MSFKanBan/page/HWPAD/index.html");
        // JSInterface keeps a single static callback, so the fragment initialized last receives
        // every script call.
        JSInterface.setJSInterfaceCallback(this);
    }

    @Override
    public boolean OnBackPressed() {
        // Read before goBack so the result says whether there was history; with none, false tells
        // the caller to handle the back key itself.
        boolean canGoBack = cs_WebView.canGoBack();
        cs_WebView.goBack();
        return canGoBack;
    }

    @Override
    public void LoadToReport() {
        // WebView methods must run on the UI thread, and bridge methods are called from a
        // background thread.
        ThreadUtils.runOnUiThread(() -> {
            cs_WebView.clearCache(true);
            cs_WebView.loadUrl(Constant.WebSiteHost + "MSFKanBan/page/HWPAD/Report.html");
        });
    }

    @Override
    public void LoadToAlert() {
        ThreadUtils.runOnUiThread(() -> {
            cs_WebView.clearCache(true);
            cs_WebView.loadUrl(Constant.WebSiteHost + "MSFKanBan/page/HWPAD/Alert.html");
        });

    }

    @Override
    public void LoadToTodo() {

    }
}
