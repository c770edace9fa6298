/*
 * Same update flow as IndexPresenter, for a SettingView. CheckUpdate queries the update server
 * with the global Constant.HOST switched to UPDATEHOST. DownloadApk writes the APK to a local
 * file, reports progress and asks the view to install it. BasePresenter collects the requests, so
 * detachView cancels them.
 */
package cn.lorleria.hw_padews.mvp.presenter;

import android.content.Context;

import cn.lorleria.hw_padews.entity.BaseEntity;
import cn.lorleria.hw_padews.entity.UpdateEntity;
import cn.lorleria.hw_padews.mvp.BasePresenter;
import cn.lorleria.hw_padews.mvp.view.SettingView;
import cn.lorleria.hw_padews.net.ApiCallback;
import cn.lorleria.hw_padews.net.DownloadListener;
import cn.lorleria.hw_padews.net.api.ApiCenter;
import cn.lorleria.hw_padews.net.api.DownloadApiCenter;
import cn.lorleria.hw_padews.utils.AppUpdateUtils;
import cn.lorleria.hw_padews.utils.Constant;

import java.io.File;

public class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter(SettingView view) {
        super();
        attachView(view);
    }


    /**
     * 检查app更新
     * @param customerCode
     * @param appName
     */
    public void CheckUpdate(String customerCode,String appName) {
        // This is global state: every reader of Constant.HOST sees the update host until onFinish
        // restores APIHOST.
        Constant.HOST=Constant.UPDATEHOST;
        addSubscription(apiClient.getService(ApiCenter.class)
                .CheckUpdate(customerCode, appName), new ApiCallback<BaseEntity<UpdateEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseEntity<UpdateEntity> model) {
                mvpView.CheckUpdateCallback(model);
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
                Constant.HOST=Constant.APIHOST;
            }
        });
    }

    /**
     * 下载app
     *
     * @param context
     * @param newApkUrl
     * @param customerCode
     */
    public void DownloadApk(Context context, String newApkUrl, final String customerCode) {
        // The target file depends on customerCode, and the same path is passed to the view on
        // success and on failure.
        final File file = AppUpdateUtils.getDownAppFile(context, customerCode);
        DownloadListener listener = progress -> mvpView.DownloadProgress(progress);
        addDownloadSubscription(file, apiClient.getDownloadService(DownloadApiCenter.class, listener).downloadFile(newApkUrl), new ApiCallback(mvpView) {
            @Override
            public void onSuccess(Object model) {
                // Runs only after the body has been written to file on the computation scheduler.
                mvpView.InstallApk(file);
            }

            @Override
            public void onFailure(String msg) {
                // Unlike IndexPresenter, the failure callback also receives the file, along with
                // the message.
                mvpView.DownloadProgressFail(file, msg);
            }

            @Override
            public void onFinish() {
                Constant.HOST=Constant.APIHOST;
            }
        });
    }
}
