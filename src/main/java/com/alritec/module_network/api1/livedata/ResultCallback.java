/*
 * Hooks BaseObserver calls per emission; all but onSuccess are optional, and showErrorMsg defaults
 * to false, so no popup.
 */
package com.alritec.module_network.api1.livedata;

public abstract class ResultCallback<T> {

    public void onErrorCode(int code, String errorMsg) {
    }

    public void onFail(String errorMsg) {
    }

    public abstract void onSuccess(T result);

    public boolean showErrorMsg() {
        return false;
    }

    public void onFinish() {

    }
}
