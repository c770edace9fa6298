/*
 * Adapts an RxJava observer to three callbacks. Each emitted item goes to onSuccess. An error goes
 * to onFailure with the throwable's message, which may be null, and then to onFinish. Normal
 * completion goes to onFinish alone.
 */
package cn.lorleria.hw_padews.net;

import cn.lorleria.hw_padews.mvp.BaseView;

import io.reactivex.observers.DisposableObserver;

/**
 * 请求结果回调：成功 onSuccess，失败 onFailure，结束时总会 onFinish
 */
public abstract class ApiCallback<M> extends DisposableObserver<M> {

    public ApiCallback(BaseView view) {
    }

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e.getMessage());
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
