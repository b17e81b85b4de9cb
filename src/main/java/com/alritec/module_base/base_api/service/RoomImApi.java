package com.alritec.module_base.base_api.service;

import com.alritec.module_base.base_api.res_data.ChatUpBean;
import com.alritec.module_base.base_api.res_data.LoginBean;
import com.alritec.module_base.base_api.res_data.RtcTokenBean;
import com.alritec.module_network.bean.ApiResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * desc   :   房间 IM Api
 */

public interface RoomImApi {

    //im/call-check
    @POST("im/call-check")
    Observable<ApiResponse<RtcTokenBean>> checkCall(@Body RequestBody body);


    /**
     * These calls use the same paths as the one-key, QQ and WeChat logins in LoginApi but return
     * Observable instead of LiveData. A body change for either must be made in both.
     */
    @POST("auth/onekey-login")
    Observable<ApiResponse<LoginBean>> loginByOneKey(@Body RequestBody body);

    @POST("auth/login/qq")
    Observable<ApiResponse<LoginBean>> loginByQq(@Body RequestBody body);


    @POST("auth/login/wechat")
    Observable<ApiResponse<LoginBean>> loginByWechat(@Body RequestBody body);


    @POST("room/leave")
    Observable<ApiResponse<Boolean>> leaveRoom(@Body RequestBody body);


    //im/chat-up
    @POST("im/chat-up")
    Observable<ApiResponse<ChatUpBean>> chatUp(@Body RequestBody body);



    //user/update
    @POST("user/update")
    Observable<ApiResponse<Boolean>> updateUser(@Body RequestBody body);

}
