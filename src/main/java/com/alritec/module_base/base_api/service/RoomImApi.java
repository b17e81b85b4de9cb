package com.alritec.module_base.base_api.service;

import com.alritec.module_base.base_api.res_data.ChatUpBean;
import com.alritec.module_base.base_api.res_data.LoginBean;
import com.alritec.module_base.base_api.res_data.RtcTokenBean;
import com.alritec.module_network.bean.ApiResponse;

import io.O000000o.O000o;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * desc   :   房间 IM Api
 */

public interface RoomImApi {

    //im/call-check
    @POST("im/call-check")
    O000o<ApiResponse<RtcTokenBean>> checkCall(@Body RequestBody body);


    /**
     * These calls use the same paths as the one-key, QQ and WeChat logins in LoginApi but return
     * O000o instead of LiveData. A body change for either must be made in both.
     */
    @POST("auth/onekey-login")
    O000o<ApiResponse<LoginBean>> loginByOneKey(@Body RequestBody body);

    @POST("auth/login/qq")
    O000o<ApiResponse<LoginBean>> loginByQq(@Body RequestBody body);


    @POST("auth/login/wechat")
    O000o<ApiResponse<LoginBean>> loginByWechat(@Body RequestBody body);


    @POST("room/leave")
    O000o<ApiResponse<Boolean>> leaveRoom(@Body RequestBody body);


    //im/chat-up
    @POST("im/chat-up")
    O000o<ApiResponse<ChatUpBean>> chatUp(@Body RequestBody body);



    //user/update
    @POST("user/update")
    O000o<ApiResponse<Boolean>> updateUser(@Body RequestBody body);

}
