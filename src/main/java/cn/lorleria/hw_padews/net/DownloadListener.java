/*
 * Callback that ApiClient's download client calls as a response body is read.
 */
package cn.lorleria.hw_padews.net;

/**
 * 下载进度，0 到 100
 */
public interface DownloadListener {
    void onProgress(int progress);
}
