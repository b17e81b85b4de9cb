/*
 * Declares the Retrofit endpoints under home/, with related user/ and pay/ paths: party, intimacy
 * and chance matching, recommended and home user lists, room and chat entries, the chat-room
 * headline and chat info, plus the withdrawal config and coin withdrawal. Each is a POST to a
 * relative path with a caller-serialized RequestBody and returns LiveData of an ApiResponse.
 */
package com.alritec.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.EmotionalPartyBean;
import com.alritec.module_base.base_api.res_data.ExchangeConfigBean;
import com.alritec.module_base.base_api.res_data.HomeUserBannerBean;
import com.alritec.module_base.base_api.res_data.HomeUserBean;
import com.alritec.module_base.base_api.res_data.MakeFriendHomeHeadlineBean;
import com.alritec.module_base.base_api.res_data.gift.MakeFdChatInfoBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getTopRecommendList and getHomeUserList declare CopyOnWriteArrayList rather than List, so the
 * response converter must build that concrete class. Callers then get a list whose iterators never
 * throw ConcurrentModificationException when it changes during iteration. getEmotionalParty,
 * getIntimacyMatch and meetUnexpectedly share EmotionalPartyBean, while getHomeRoom, openApp and
 * getRoomChat report only a Boolean.
 */
public interface HomeApi {


    //home/emotional-party
    @POST("home/emotional-party")
    LiveData<ApiResponse<EmotionalPartyBean>> getEmotionalParty(@Body RequestBody jsonObject);

    //home/intimacy-match
    @POST("home/intimacy-match")
    LiveData<ApiResponse<EmotionalPartyBean>> getIntimacyMatch(@Body RequestBody jsonObject);

    //user/top-recommend-list
    @POST("user/top-recommend-list")
    LiveData<ApiResponse<CopyOnWriteArrayList<HomeUserBean>>> getTopRecommendList(@Body RequestBody jsonObject);

    //home/meet-unexpectedly
    @POST("home/meet-unexpectedly")
    LiveData<ApiResponse<EmotionalPartyBean>> meetUnexpectedly(@Body RequestBody jsonObject);

    //user/home-list
    @POST("user/home-list")
    LiveData<ApiResponse<CopyOnWriteArrayList<HomeUserBean>>> getHomeUserList(@Body RequestBody jsonObject);


    //home/room
    @POST("home/room")
    LiveData<ApiResponse<Boolean>> getHomeRoom(@Body RequestBody jsonObject);

    //home/open-app
    @POST("home/open-app")
    LiveData<ApiResponse<Boolean>> openApp(@Body RequestBody jsonObject);


    //home/play-game-user
    @POST("home/play-game-user")
    LiveData<ApiResponse<List<HomeUserBannerBean>>> getPlayGameUsers(@Body RequestBody jsonObject);


    //home/chat-room/headline
    @POST("home/chat-room/headline")
    LiveData<ApiResponse<MakeFriendHomeHeadlineBean>> getChatRoomHeadline(@Body RequestBody jsonObject);


    //home/room-chat
    @POST("home/room-chat")
    LiveData<ApiResponse<Boolean>> getRoomChat(@Body RequestBody jsonObject);


    //home/chat-info
    @POST("home/chat-info")
    LiveData<ApiResponse<MakeFdChatInfoBean>> getChatInfo(@Body RequestBody jsonObject);

    //pay/withdraw/config
    @POST("pay/withdraw/config")
    LiveData<ApiResponse<ExchangeConfigBean>> getWithdrawConfig(@Body RequestBody jsonObject);

    //pay/withdraw/coin
    @POST("pay/withdraw/coin")
    LiveData<ApiResponse<Boolean>> withdrawCoin(@Body RequestBody jsonObject);

}
