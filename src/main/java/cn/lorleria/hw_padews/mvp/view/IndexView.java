/*
 * Screen callbacks for the update flow: the check result, download progress, a failure message,
 * and the downloaded package file to install.
 */
package cn.lorleria.hw_padews.mvp.view;

import cn.lorleria.hw_padews.entity.BaseEntity;
import cn.lorleria.hw_padews.entity.UpdateEntity;
import cn.lorleria.hw_padews.mvp.BaseView;

import java.io.File;

public interface IndexView extends BaseView {

    void CheckUpdateCallback(BaseEntity<UpdateEntity> entity);

    void DownloadProgress(int current);

    void DownloadProgressFail(String msg);

    void InstallApk(File apk);
}
