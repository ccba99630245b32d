/*
 * A base RxJava observer for API calls. Subclasses supply onNext. It keeps the subscription so
 * dispose() can cancel it, and turns errors into toasts, except for two server codes.
 */
package com.priverel.xiandong.retrofit;

import android.widget.Toast;

import com.priverel.xiandong.base.App;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketException;

public abstract class HttpResultObserver<T> implements Observer<T> {

    private Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // ERROR_QUERY_FAIL (2005) goes to the overridable onEmpty hook. ERROR_APPKEY (1054) shows
        // nothing, and any other ApiException code toasts the server message. Non-API errors get a
        // fixed network or server message instead.
        if (e instanceof ApiException) {
            if (((ApiException) e).getCode() == ApiConfig.ResponseCode.ERROR_QUERY_FAIL) {
                onEmpty();
            } else if (((ApiException) e).getCode() == ApiConfig.ResponseCode.ERROR_APPKEY) {
                // token失效时不提示
            } else {
                Toast.makeText(App.getAppContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (e instanceof SocketException) {
            Toast.makeText(App.getAppContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(App.getAppContext(), "服务器开小差啦", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty by default. Override it to show an empty state when a query returns code 2005.
     */
    public void onEmpty() {
    }

    /**
     * Does nothing before onSubscribe has run or once the subscription is already disposed.
     */
    public void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
