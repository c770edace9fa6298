/*
 * Lets the user edit two server addresses and trigger an app update. On open, stored values are
 * read from SPStaticUtils, falling back to defaults in Constant. Saving writes the values to
 * storage and to Constant's static fields, then restarts at IndexActivity so screens use the new
 * hosts. An update runs onclick, then presenter CheckUpdate, then CheckUpdateCallback, then
 * presenter DownloadApk, which ends in DownloadProgress, DownloadProgressFail or InstallApk. The
 * progress bar is shown only while a download runs.
 */
package cn.lorleria.hw_padews.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorleria.hw_padews.BaseActivity;
import cn.lorleria.hw_padews.R;
import cn.lorleria.hw_padews.entity.BaseEntity;
import cn.lorleria.hw_padews.entity.UpdateEntity;
import cn.lorleria.hw_padews.mvp.presenter.SettingPresenter;
import cn.lorleria.hw_padews.mvp.view.SettingView;
import cn.lorleria.hw_padews.utils.Constant;
import cn.lorleria.hw_padews.utils.LogCat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {


    @BindView(R.id.et_APIHost)
    EditText etAPIHost;
    @BindView(R.id.et_packDownloadUrl)
    EditText et_packDownloadUrl;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_back1)
    LinearLayout ll_back1;
    @BindView(R.id.tv_check_update)
    TextView tv_check_update;
    @BindView(R.id.pb_Progress_Update)
    ProgressBar pb_Progress_Update;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViewAndData() {
        // A missing key reads back as the empty string, so "" means nothing is saved yet and the
        // Constant default is shown instead.
        String apiHost = SPStaticUtils.getString("ApiHost");
        if ("".equals(apiHost)) {
            etAPIHost.setText(Constant.APIHOST);
        } else {
            etAPIHost.setText(apiHost);
        }
        String packDownloadUrl = SPStaticUtils.getString("UpdateHost");
        if ("".equals(packDownloadUrl)) {
            et_packDownloadUrl.setText(Constant.UPDATEHOST);
        } else {
            et_packDownloadUrl.setText(packDownloadUrl);
        }
        // A view holds one click listener, so this replaces any listener set earlier on
        // tv_check_update with a direct, undebounced call to onclick.
        tv_check_update.setOnClickListener(this::onclick);
    }

    @OnClick({R.id.tv_setting_title, R.id.ll_back1, R.id.tv_save, R.id.tv_check_update})
    public void onclick(View view) {
        // Both fields are read and trimmed on every click, even for buttons that do not use them;
        // whitespace-only input becomes "".
        String apiHost = etAPIHost.getText().toString().trim();
        String packDownloadUrl = et_packDownloadUrl.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_setting_title:
                KeyboardUtils.toggleSoftInput();
                break;
            case R.id.ll_back1:
                finish();
                break;
            case R.id.tv_save:
                // Each check breaks out of the switch after its toast, so nothing is stored unless
                // both fields are non-empty.
                if ("".equals(apiHost)) {
                    ToastUtils.showShort("请输入接口地址");
                    break;
                }
                if ("".equals(packDownloadUrl)) {
                    ToastUtils.showShort("请输入检查地址");
                    break;
                }
                SPStaticUtils.put("ApiHost", apiHost);
                SPStaticUtils.put("UpdateHost", packDownloadUrl);
                // APIHOST and WebSiteHost get the same value; IndexActivity's home-page check is
                // built on WebSiteHost.
                Constant.APIHOST = apiHost;
                Constant.WebSiteHost = apiHost;
                Constant.UPDATEHOST = packDownloadUrl;
                LogCat.e("apiHost->" + apiHost);
                LogCat.e("packDownloadUrl->" + packDownloadUrl);
                LogCat.e("保存设置成功");
                KeyboardUtils.hideSoftInput(this);
                // Closes every open activity, this one included, and starts a fresh IndexActivity
                // so no screen keeps running with the old hosts.
                ActivityUtils.finishAllActivities(true);
                startActivity(new Intent(this,IndexActivity.class));
                break;
            case R.id.tv_check_update:
                // Only the update address is stored on this path; an edited API address stays
                // unsaved unless Save is pressed.
                SPStaticUtils.put("UpdateHost", packDownloadUrl);
                Constant.UPDATEHOST = packDownloadUrl;
                LogCat.e("packDownloadUrl->" + packDownloadUrl);
                mvpPresenter.CheckUpdate("HWKanBan", AppUtils.getAppVersionName());
                break;
        }
    }

    @Override
    public void CheckUpdateCallback(BaseEntity<UpdateEntity> entity) {
        // A null data payload ends the check silently, with no toast and no download.
        if (entity.getD().getData() == null) {
            return;
        }
        //最新版本
        if (entity.getD().getData().getLast()) {
            ToastUtils.showLong("当前是最新版本");
        } else {
            // The download URL is UPDATEHOST plus the server's relative path, e.g. "H/" + "f.apk"
            // gives "H/f.apk". The local file is named after the installed version, so version
            // "1.2" is saved as "1.2.apk".
            mvpPresenter.DownloadApk(this, Constant.UPDATEHOST + entity.getD().getData().getFileUrl(), AppUtils.getAppVersionName() + ".apk");
            pb_Progress_Update.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void DownloadProgress(int current) {
        // The value goes straight to the bar, so its scale must match the bar's max.
        pb_Progress_Update.setProgress(current);
    }

    @Override
    public void DownloadProgressFail(File file, String msg) {
        // Deletes the partial file so it is not left behind, then hides the bar.
        FileUtils.delete(file);
        pb_Progress_Update.setVisibility(View.GONE);
        ToastUtils.showLong("安装包下载失败");
    }

    @Override
    public void InstallApk(File apk) {
        pb_Progress_Update.setVisibility(View.GONE);
        // Hands the APK path to the system installer, then exits the app.
        AppUtils.installApp(apk.getAbsolutePath());
        AppUtils.exitApp();
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }
}
