package com.pridatra.app.http.retrofit;

import com.pridatra.app.http.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one request: onSuccess with the envelope's data, onError with an ApiException for
 * any failure, and onFinish after either.
 */
public abstract class ApiCallback<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException error);

    public abstract void onFinish();

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ApiException error = e instanceof ApiException ? (ApiException) e
                : new ApiException(ApiException.CODE_NETWORK, "网络错误：" + e.getMessage());
        onError(error);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
