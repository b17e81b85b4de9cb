/*
 * Declares two ranking endpoints for Retrofit; each POSTs the caller-serialised RequestBody
 * unchanged, and the LiveData return type needs a LiveData call adapter registered on the Retrofit
 * instance, as Retrofit ships none.
 */
package com.alritec.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.FamousPeoplesBean;
import com.alritec.module_base.base_api.res_data.RankBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RankApi {
    /**
     * 获取排行榜列表
     */
    @POST("rank/list")
    LiveData<ApiResponse<RankBean>> getRankList(@Body RequestBody requestBody);

    /**
     * 获取名人堂列表
     */
    @POST("rank/famous")
    LiveData<ApiResponse<List<FamousPeoplesBean>>> getFamousList(@Body RequestBody requestBody);
}
