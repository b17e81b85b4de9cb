/*
 * Declares the Retrofit login endpoints for SMS code, one-key, WeChat, password and QQ login, each
 * resolving to a LoginBean, plus the request that sends an SMS code.
 */
package com.alritec.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.LoginBean;
import com.alritec.module_network.bean.ApiResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {

    @POST("auth/login_by_sms")
    LiveData<ApiResponse<LoginBean>> loginBySms(@Body RequestBody jsonObject);

    @POST("auth/onekey-login")
    LiveData<ApiResponse<LoginBean>> loginByOneKey(@Body RequestBody jsonObject);

    @POST("auth/login/wechat")
    LiveData<ApiResponse<LoginBean>> loginByWechat(@Body RequestBody jsonObject);

    @POST("auth/login/password")
    LiveData<ApiResponse<LoginBean>> loginByPassword(@Body RequestBody jsonObject);

    @POST("auth/login/qq")
    LiveData<ApiResponse<LoginBean>> loginByQq(@Body RequestBody jsonObject);

    /**
     * Reports only a Boolean and does not return the code, so loginBySms must get the code from
     * the caller's own body.
     */
    @POST("auth/send-sms-code")
    LiveData<ApiResponse<Boolean>> sendSmsCode(@Body RequestBody jsonObject);

}
