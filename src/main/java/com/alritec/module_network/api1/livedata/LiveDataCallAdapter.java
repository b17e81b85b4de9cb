/*
 * Adapts a Retrofit Call into a LiveData that starts the request the first time an observer
 * becomes active and posts the outcome as its value. The response body, which may be null, is
 * posted unchanged. On a network failure the posted value depends on the wrapped type: an
 * ApiResponse with code 1 and a message when the type is ApiResponse, or else the failure's
 * message string.
 */
package com.alritec.module_network.api1.livedata;

import androidx.lifecycle.LiveData;

import com.alritec.module_network.bean.ApiResponse;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDataCallAdapter<T> implements CallAdapter {

    private Type type;
    /**
     * Handed to each LiveDataCall as wrapErrors, so it decides which kind of value a failure
     * posts.
     */
    private boolean isResultEntity = false;


    @Override
    public Object adapt(Call call) {
        return toLiveData(call);
    }

    LiveDataCallAdapter(Type type, boolean isResultEntity) {
        this.type = type;
        this.isResultEntity = isResultEntity;
    }

    @Override
    public Type responseType() {
        // Retrofit picks the body converter from this type, which is the LiveData's type argument,
        // not LiveData itself.
        return type;
    }

    public LiveData<T> toLiveData(Call<T> call) {
        return new LiveDataCall<>(call, isResultEntity);
    }

    private static class LiveDataCall<T> extends LiveData<T> {
        private final Call<T> call;
        private boolean wrapErrors = false;

        private AtomicBoolean started = new AtomicBoolean(false);

        LiveDataCall(Call<T> call, boolean wrapErrors) {
            this.call = call;
            this.wrapErrors = wrapErrors;
        }

        @Override
        protected void onActive() {
            super.onActive();
            // compareAndSet lets the request run once per LiveData even when observers leave and
            // return; later observers just receive the last posted value.
            if (started.compareAndSet(false, true)) {
                call.enqueue(new Callback<T>() {
                    @Override
                    public void onResponse(Call<T> call, Response<T> response) {
                        T body = response.body();
                        // postValue hands the value to the main thread, so this works whichever
                        // thread runs the callback.
                        postValue(body);
                    }

                    @Override
                    public void onFailure(Call<T> call, Throwable throwable) {
                        // The two named exception types get fixed messages; any other failure
                        // carries the exception's own message.
                        if (wrapErrors) {
                            if (throwable instanceof SocketTimeoutException) {
                                postValue((T) new ApiResponse(1, "网络连接超时"));
                            } else if (throwable instanceof UnknownHostException) {
                                postValue((T) new ApiResponse(1, "网络连接不可用，请稍后重试"));
                            } else {
                                postValue((T) new ApiResponse(1, throwable.getMessage()));
                            }
                        } else {
                            postValue((T) throwable.getMessage());
                        }
                    }
                });
            }
        }
    }


}
