/*
 * Declares the Retrofit endpoints for app-wide configuration and device setup: location, job and
 * common config, banners, price and version checks, and the emoji and room-background lists. Each
 * call is a POST to a relative path, so it resolves against the base URL the Retrofit builder is
 * given. Each result arrives as LiveData wrapping an ApiResponse, which works only if a call
 * adapter for LiveData is registered on that builder.
 */
package com.alritec.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.BannerRes;
import com.alritec.module_base.base_api.res_data.ConfigBean;
import com.alritec.module_base.base_api.res_data.ConfigLocationBean;
import com.alritec.module_base.base_api.res_data.EmojiItemBean;
import com.alritec.module_base.base_api.res_data.JobsConfigBean;
import com.alritec.module_base.base_api.res_data.UserPriceCheckBean;
import com.alritec.module_base.base_api.res_data.VersionBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConfigApi {

    //config/location
    @POST("config/location")
    LiveData<ApiResponse<List<ConfigLocationBean>>> getLocationConfig();


    //device/init
    @POST("device/init")
    LiveData<ApiResponse<String>> initDevice(@Body RequestBody requestBody);

    //config/job
    @POST("config/job")
    LiveData<ApiResponse<List<JobsConfigBean>>> getJobsConfig();

    //config/common
    @POST("config/common")
    LiveData<ApiResponse<ConfigBean>> getCommonConfig(@Body RequestBody requestBody);


    //user/price-check
    @POST("user/price-check")
    LiveData<ApiResponse<UserPriceCheckBean>> checkUserPrice(@Body RequestBody JsonObject);

    //config/banner
    @POST("config/banner")
    LiveData<ApiResponse<List<BannerRes>>> getBanners(@Body RequestBody JsonObject);


    //config/check-version
    @POST("config/check-version")
    LiveData<ApiResponse<VersionBean>> checkVersion(@Body RequestBody JsonObject);


    //config/emoji
    @POST("config/emoji")
    LiveData<ApiResponse<List<EmojiItemBean>>> getEmojiList(@Body RequestBody JsonObject);


    //config/room-background
    @POST("config/room-background")
    LiveData<ApiResponse<List<String>>> getRoomBackgrounds(@Body RequestBody JsonObject);

}
