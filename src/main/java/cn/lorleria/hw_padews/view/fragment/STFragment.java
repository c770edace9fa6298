/*
 * Holds a WebView from its layout without loading any page itself; back handling steps through its
 * history and returns whether a page was there to go back to.
 */
package cn.lorleria.hw_padews.view.fragment;

import butterknife.BindView;

import cn.lorleria.hw_padews.BaseFragment;
import cn.lorleria.hw_padews.R;
import cn.lorleria.hw_padews.view.webview.BaseWebView;

public class STFragment extends BaseFragment implements IFragmentBackPressed {

    @BindView(R.id.st_WebView)
    BaseWebView st_WebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_st;
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    public boolean OnBackPressed() {
        boolean canGoBack = st_WebView.canGoBack();
        st_WebView.goBack();
        return canGoBack;
    }


}
