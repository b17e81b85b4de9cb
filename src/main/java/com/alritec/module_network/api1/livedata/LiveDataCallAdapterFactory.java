/*
 * Supplies LiveDataCallAdapter for service methods returning LiveData and returns null for all
 * others, so Retrofit moves on to its next factory. The LiveData's type argument becomes the
 * response type. Exactly ApiResponse as its raw class turns on error wrapping.
 */
package com.alritec.module_network.api1.livedata;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.alritec.module_network.bean.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(type) != LiveData.class) {
            return null;
        }
        ParameterizedType observableType = (ParameterizedType) type;
        boolean isResultEntity = false;
        // For example, LiveData<String> gives wrapped type String with raw class String, so
        // isResultEntity stays false; LiveData<ApiResponse> gives raw class ApiResponse and true.
        Type wrappedType = getParameterUpperBound(0, observableType);
        Class<?> wrappedClass = getRawType(wrappedType);
        Log.e("TAG", "rawType = " + wrappedClass.toString());

        if (wrappedClass == ApiResponse.class) {
            isResultEntity = true;
        }
        // A non-parameterized type only logs; the adapter is still returned.
        if (!(wrappedType instanceof ParameterizedType)) {
            Log.e("TAG", "rawType = " + "resource must be parameterized" + wrappedClass.toString());
        }
        return new LiveDataCallAdapter<>(wrappedType, isResultEntity);
    }


}
