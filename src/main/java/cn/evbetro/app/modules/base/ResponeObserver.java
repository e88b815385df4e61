/*
 * Adapts an RxJava Observer for requests. On subscribe it registers the disposable with the
 * presenter, shows the view's loading indicator and then calls onStar. Results go to onSucceed and
 * failures to onFailed, with loading hidden first in each case. A ParseException thrown from
 * onSucceed is turned into a message by ExceptionEngine and passed to onFailed.
 */
package cn.evbetro.app.modules.base;

import com.renronex.commonlib.base.BasePresenter;
import com.renronex.commonlib.base.IBaseView;
import com.renronex.commonlib.exception.ExceptionEngine;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;

/**
 * 接收请求结果的Observer，订阅时显示加载框，收到结果或出错时隐藏
 * T 为返回数据的实体类型
 */

public abstract class ResponeObserver<T> implements Observer<T> {
    private BasePresenter presenter;
    private IBaseView view;

    public ResponeObserver(BasePresenter presenter, IBaseView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        if (presenter != null) {
            presenter.addDisposable(d);
        }
        if (view != null) {
            view.showLoading();
        }
        onStar();
    }





    @Override
    public void onNext(@NonNull T t) {
        if (view != null) {
            view.hideLoading();
        }
        try {
            onSucceed(t);
        } catch (ParseException e) {
            e.printStackTrace();
            onFailed(ExceptionEngine.handleException(e).getMessage());
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (view != null) {
            view.hideLoading();
        }
        // The raw throwable message is passed on, and it is null for exceptions created without
        // one.
        onFailed(e.getMessage());
    }

    @Override
    public void onComplete() {
        // Loading is hidden here as well, which covers streams that complete without emitting any
        // item.
        if (view != null) {
            view.hideLoading();
        }
    }

    public abstract void onStar();

    public abstract void onSucceed(T data) throws ParseException;

    public abstract void onFailed(String msg);
}
