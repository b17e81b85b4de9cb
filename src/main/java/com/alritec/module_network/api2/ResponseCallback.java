/*
 * Receives either a successful ApiResponse or a failure's error message.
 */
package com.alritec.module_network.api2;

import com.alritec.module_network.bean.ApiResponse;

public interface ResponseCallback<T extends ApiResponse> {
    void onSuccess(T result);

    void onFail(String errorMsg);
}
