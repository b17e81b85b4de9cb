/*
 * Declares one Retrofit endpoint that posts a caller-built body to token/qiniu and yields the
 * parsed token, wrapped in ApiResponse, as LiveData.
 */
package com.alritec.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.QiNiuTokenBean;
import com.alritec.module_network.bean.ApiResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QiNiuTokenApi {


    //token/qiniu
    @POST("token/qiniu")
    LiveData<ApiResponse<QiNiuTokenBean>> getQiNiuToken(@Body RequestBody jsonObject);
}
