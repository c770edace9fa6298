/*
 * Runs the main screen: a container that shows one of two fragments, two tab labels that switch
 * between them, a back icon, and a title that opens the password screen. The field backPressed
 * always points at whichever fragment was last put into the container. Both the back icon and the
 * system back key are forwarded to that fragment. The activity is also registered as the
 * BaseWebView URL listener, and it hides the back icon while the web view is on the home page.
 */
package cn.lorleria.hw_padews.view.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorleria.hw_padews.BaseActivity;
import cn.lorleria.hw_padews.R;
import cn.lorleria.hw_padews.entity.BaseEntity;
import cn.lorleria.hw_padews.entity.UpdateEntity;
import cn.lorleria.hw_padews.mvp.presenter.IndexPresenter;
import cn.lorleria.hw_padews.mvp.view.IndexView;
import cn.lorleria.hw_padews.utils.Constant;
import cn.lorleria.hw_padews.utils.LogCat;
import cn.lorleria.hw_padews.view.fragment.CSFragment;
import cn.lorleria.hw_padews.view.fragment.IFragmentBackPressed;
import cn.lorleria.hw_padews.view.fragment.STFragment;
import cn.lorleria.hw_padews.view.webview.BaseWebView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.io.File;

public class IndexActivity extends BaseActivity<IndexPresenter> implements IndexView, BaseWebView.WebViewState {


    @BindView(R.id.my_FrameLayout)
    FrameLayout my_frameLayout;

    @BindView(R.id.tv_module_cs)
    TextView tv_module_cs;
    @BindView(R.id.tv_module_st)
    TextView tv_module_st;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Both fragments are created once and reused, so a tab switch swaps the same instances back
     * into the container instead of building new ones.
     */
    private CSFragment csFragment;
    private STFragment stFragment;
    /**
     * Receives back handling. It is set to csFragment at start and updated on every tab switch, so
     * it is non-null after initViewAndData.
     */
    private IFragmentBackPressed backPressed;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_index;
    }

    @Override
    protected void initViewAndData() {
        csFragment = new CSFragment();
        //设备状态请求FG
        stFragment = new STFragment();

        // Must be set before any click or back press, because onclick and onBackPressed call it
        // without a null check.
        backPressed = csFragment;

        // csFragment is the first content of the container; later tab switches replace whatever
        // fragment is on top there.
        FragmentUtils.add(getSupportFragmentManager(), csFragment, R.id.my_FrameLayout);

        // After this, URL changes seen by BaseWebView arrive at WebViewUrlChange below.
        BaseWebView.setUrlChangeCallback(this);

        LogCat.e(SizeUtils.dp2px(my_frameLayout.getHeight()));
        LogCat.e(SizeUtils.dp2px(my_frameLayout.getMeasuredHeight()));
    }


    @OnClick({R.id.iv_back,R.id.tv_module_cs,R.id.tv_module_st,R.id.tv_title})
    public void onclick(View view){
        switch (view.getId()){
            //选择显示设备状态
            case R.id.tv_module_st:
                // Highlights the ST tab and dims the CS tab, then swaps stFragment in for the
                // current top fragment and points back handling at it.
                tv_module_cs.setTextColor(ColorUtils.getColor(R.color.colorBlack));
                tv_module_cs.setBackgroundColor(ColorUtils.getColor(R.color.colorModuleBurl));
                tv_module_st.setTextColor(ColorUtils.getColor(R.color.colorWhite));
                tv_module_st.setBackgroundColor(ColorUtils.getColor(R.color.colorModuleFocus));
                FragmentUtils.replace(FragmentUtils.getTop(getSupportFragmentManager()),stFragment);
                backPressed = stFragment;
                break;
            case R.id.tv_module_cs:
                // Mirrors the ST case: CS gets the focus colors, csFragment replaces the top
                // fragment, and back handling follows it.
                tv_module_cs.setTextColor(ColorUtils.getColor(R.color.colorWhite));
                tv_module_cs.setBackgroundColor(ColorUtils.getColor(R.color.colorModuleFocus));
                tv_module_st.setTextColor(ColorUtils.getColor(R.color.colorBlack));
                tv_module_st.setBackgroundColor(ColorUtils.getColor(R.color.colorModuleBurl));
                FragmentUtils.replace(FragmentUtils.getTop(getSupportFragmentManager()),csFragment);
                backPressed = csFragment;
                break;
            //返回上级页面
            case R.id.iv_back:
                // The result is ignored here. If the fragment does not consume the press, nothing
                // else happens, whereas the system back key would fall through.
                backPressed.OnBackPressed();
                break;
            //设置
            case R.id.tv_title:
                startActivity(new Intent(this, PasswordActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance. Only when it returns false does the default behavior
        // run, which finishes the activity.
        if (!backPressed.OnBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void WebViewUrlChange(WebView webView, String url) {
        // Compares against the current Constant.WebSiteHost, which SettingActivity overwrites on
        // save, so the home-page match follows the configured host. Example: with host "H/", only
        // the exact URL "H/MSFKanBan/page/HWPAD/index.html" hides the icon; any extra query or
        // fragment keeps it visible.
        if ((Constant.WebSiteHost+"MSFKanBan/page/HWPAD/index.html").equals(url)){
            iv_back.setVisibility(View.GONE);
        }else {
            iv_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The update callbacks have no effect on this screen; checking and installing updates is
     * driven from SettingActivity.
     */
    @Override
    public void CheckUpdateCallback(BaseEntity<UpdateEntity> entity) {

    }

    @Override
    public void DownloadProgress(int current) {

    }

    @Override
    public void DownloadProgressFail(String msg) {

    }

    @Override
    public void InstallApk(File apk) {

    }

    @Override
    protected IndexPresenter createPresenter() {
        return new IndexPresenter(this);
    }
}
