package cn.lorleria.hw_padews.view.fragment;

/**
 * For fragments that handle the back key themselves; CSFragment steps back in WebView history.
 * Returns false when there is no page to step back to.
 */
public  interface IFragmentBackPressed {
     boolean OnBackPressed();
}
