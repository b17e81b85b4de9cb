/*
 * Declares the Retrofit endpoints for the feed: listing, fetching, publishing and deleting posts,
 * liking, publishing, listing and deleting comments, and reading interaction notifications and
 * their count. Each is a POST to a relative path that carries a caller-serialized RequestBody and
 * returns LiveData of an ApiResponse.
 */
package com.alritec.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.CommentBean;
import com.alritec.module_base.base_api.res_data.FeedNotifyListBean;
import com.alritec.module_base.base_api.res_data.FeedNumberBean;
import com.alritec.module_base.base_api.res_data.FindBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getFeedList and getFeedDetail both parse into FindBean, one as a list and one as a single item,
 * so changing that bean's fields changes both responses. opLikeFeed has no other input, so
 * everything it needs, including which post, must come from the body.
 */
public interface FeedApi {

    //feed/list
    @POST("feed/list")
    LiveData<ApiResponse<List<FindBean>>> getFeedList(@Body RequestBody requestBody);

    //feed/publish
    @POST("feed/publish")
    LiveData<ApiResponse<Boolean>> publishFeed(@Body RequestBody requestBody);

    //feed/comment/publish
    @POST("feed/comment/publish")
    LiveData<ApiResponse<Boolean>> publishComment(@Body RequestBody requestBody);

    //feed/op-like
    @POST("feed/op-like")
    LiveData<ApiResponse<Boolean>> opLikeFeed(@Body RequestBody requestBody);

    //feed/comment/list
    @POST("feed/comment/list")
    LiveData<ApiResponse<List<CommentBean>>> getCommentList(@Body RequestBody requestBody);


    //feed/publish/delete
    @POST("feed/publish/delete")
    LiveData<ApiResponse<Boolean>> deleteFeed(@Body RequestBody requestBody);

    //feed/notify/list
    @POST("feed/notify/list")
    LiveData<ApiResponse<List<FeedNotifyListBean>>> getFeedNotifyList(@Body RequestBody jsonObject);

    //feed/detail
    @POST("feed/detail")
    LiveData<ApiResponse<FindBean>> getFeedDetail(@Body RequestBody jsonObject);


    //feed/comment/delete 删除评论
    @POST("feed/comment/delete")
    LiveData<ApiResponse<Boolean>> deleteComment(@Body RequestBody jsonObject);


    //feed/notify-cnt 获取通知数
    @POST("feed/notify-cnt")
    LiveData<ApiResponse<FeedNumberBean>> getFeedNotifyCount(@Body RequestBody jsonObject);


}
