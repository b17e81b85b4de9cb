/*
 * Declares the Retrofit endpoints for gifts: the full gift catalogue, sending one gift or the
 * whole package at once, the love-gift list and a gift's extra info.
 */
package com.alritec.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.ExpressItemBean;
import com.alritec.module_base.base_api.res_data.gift.AllGiftBean;
import com.alritec.module_base.base_api.res_data.gift.GiftBoxRateBean;
import com.alritec.module_base.base_api.res_data.gift.SendGiftBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * sendGift and sendAllPackageGifts both yield SendGiftBean, so one handler can consume either
 * result. Every call is a POST whose serialized RequestBody the caller supplies.
 */
public interface GiftApi {

    //gift/list
    @POST("gift/list")
    LiveData<ApiResponse<AllGiftBean>> getGiftList(@Body RequestBody jsonObject);

    //gift/send
    @POST("gift/send")
    LiveData<ApiResponse<SendGiftBean>> sendGift(@Body RequestBody jsonObject);

    //gift/love-list
    @POST("gift/love-list")
    LiveData<ApiResponse<List<ExpressItemBean>>> getLoveGiftList(@Body RequestBody jsonObject);

    //gift/package/send-all
    @POST("gift/package/send-all")
    LiveData<ApiResponse<SendGiftBean>> sendAllPackageGifts(@Body RequestBody jsonObject);


    //gift/ext-info
    @POST("gift/ext-info")
    LiveData<ApiResponse<GiftBoxRateBean>> getGiftExtInfo(@Body RequestBody jsonObject);

}
