/*
 * Holds a view reference and an ApiClient for subclasses and runs their Rx requests. Every
 * observer goes into one CompositeDisposable, so detachView can cancel them all. attachView must
 * run first, since apiClient is null until then. Plain requests run on the io scheduler and
 * deliver on the main thread, and downloads also write the body to a file before delivery.
 */
package cn.lorleria.hw_padews.mvp;

import cn.lorleria.hw_padews.net.ApiClient;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

public class BasePresenter<V> {
    public V mvpView;
    private CompositeDisposable mCompositeDisposable;
    protected ApiClient apiClient;


    /**
     * 关联通讯类和view
     */
    protected void attachView(V mvpView) {
        this.mvpView = mvpView;
        apiClient = ApiClient.getInstance();
    }

    /**
     * 取消关联通讯类和view
     */
    public void detachView() {
        mvpView = null;
        onUnSubscribe();
    }

    /**
     * 取消rxjava订阅
     */
    private void onUnSubscribe() {
        if (mCompositeDisposable != null)
            mCompositeDisposable.dispose();
    }

    /**
     * 添加到rxjava订阅
     */
    @SuppressWarnings("all")
    protected void addSubscription(Observable observable, DisposableObserver subscriber) {
        // The composite is created lazily. Once detachView has disposed it, RxJava disposes any
        // observer added later straight away.
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = new CompositeDisposable();
        }
        // Added before subscribing so that a detach during the request still cancels it.
        this.mCompositeDisposable.add(subscriber);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
    }

    /**
     * 下载文件异步操作
     */
    protected void addDownloadSubscription(final File file, Observable observable, DisposableObserver subscriber) {
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = new CompositeDisposable();
        }
        this.mCompositeDisposable.add(subscriber);
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<ResponseBody>() { // 下载文件
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        LogUtils.d("write to file");
                        FileIOUtils.writeFileFromIS(file, body.byteStream());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())  // UI线程处理下面操作
                .subscribeWith(subscriber);
    }

    /**
     * 将成对的键值参数组装为JsonObject
     */
    protected JsonObject jsonObjectFactory(Object... strings) {
        try {
            JsonObject params = new JsonObject();
            // Elements are read as key/value pairs, and an odd trailing element is ignored: ("a",
            // 1, "b") gives {"a":"1"}. Every value is stored as a string. A null element throws,
            // and the method then returns null.
            int count = strings.length / 2;
            for (int i = 0, k = 0; i < count; i++, k = k + 2) {
                params.addProperty(strings[k].toString(), strings[k + 1].toString());
            }
            return params;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
