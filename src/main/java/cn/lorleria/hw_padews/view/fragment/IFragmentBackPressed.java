package cn.lorleria.hw_padews.view.fragment;

/**
 * For fragments that handle the back key themselves; CSFragment steps back in WebView history.
 */
public  interface IFragmentBackPressed {
     void OnBackPassed();
}
