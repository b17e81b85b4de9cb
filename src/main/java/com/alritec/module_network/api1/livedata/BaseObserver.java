/*
 * Routes each LiveData emission to a ResultCallback. An ApiResponse whose isSuccess is true goes
 * to onSuccess. A failed one goes to onFail with its error message, plus a popup when the callback
 * asks for one. Any other value goes to onFail with a fixed message, and onFinish follows every
 * emission.
 */
package com.alritec.module_network.api1.livedata;

import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.widget.popwindow.CommonPopUtils;

public class BaseObserver<T> implements IBaseObserver<T> {

    protected ResultCallback<T> callback;

    public BaseObserver(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged(T t) {
        if (t instanceof ApiResponse) {
            ApiResponse tApiResponse = (ApiResponse) t;
            if (tApiResponse.isSuccess()) {
                callback.onSuccess(t);
            } else {
                callback.onFail(tApiResponse.getErrorMsg());
                if (callback.showErrorMsg()) {
                    CommonPopUtils.show(tApiResponse.getErrorMsg());
                }
            }
        } else {
            callback.onFail("系统繁忙!");
        }
        callback.onFinish();
    }

}
