/*
 * RxJava observer that hands each emitted ApiResponse to a ResponseCallback. isSuccess chooses
 * onSuccess or onFail with the response's error message. A stream error becomes onFail with a
 * message built by ErrorHelper. With a null callback every event does nothing, and subscription
 * and completion are ignored.
 */
package com.alritec.module_network.api2;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.ErrorHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NetHelperObserver<T extends ApiResponse> implements  LifecycleObserver, Observer {

    private ResponseCallback<T> callback;

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        handleResponse((T) o);
    }

    public NetHelperObserver(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    public void handleResponse(T o) {
        if (callback == null)
            return;
        if (o.isSuccess()) {
            callback.onSuccess(o);
        } else {
            callback.onFail(o.getErrorMsg());
        }
    }


    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a null message into the text "null", so the log call never gets a
        // null string.
        Log.e("请求错误", String.valueOf(e.getMessage()));
        if (callback != null) {
            callback.onFail(ErrorHelper.toMessage(e));
        }
    }

    @Override
    public void onComplete() {

    }
}
