/*
 * Base presenter that holds a view and collects RxJava subscriptions for it. setView stores the
 * view before calling onAttached, so subclasses can already use mView there. onDetached disposes
 * every subscription added so far.
 */
package com.renronex.commonlib.base;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * mvp中的P层  从作为mv交互层而存在   负责一个个具体的功能
 */
public abstract class BasePresenter<V> {
    protected V                   mView;//view类实例
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter() {
    }

    public void setView(V v) {
        mView = v;
        onAttached();
    }

    public abstract void onAttached();

    /**
     * 停止相关任务
     */
    public void onDetached() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * 添加异步任务
     */
    public void addDisposable(@NonNull Disposable disposable) {
        // Created lazily on first add. After onDetached disposes it, it is kept rather than
        // replaced, and RxJava disposes any later additions at once.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
}
