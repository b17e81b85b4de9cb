/*
 * Declares the Retrofit endpoints for families: creating, updating, revoking and dismissing one,
 * applying to join and handling applications, listing members, rooms, rankings, recommendations
 * and search results, and reading room charm statistics. Every method is a POST to a relative
 * path. Each takes a RequestBody the caller has already serialized and returns LiveData of an
 * ApiResponse, so the parsed result is observed rather than read synchronously. Write operations
 * resolve to a Boolean, while queries resolve to a bean or a list of beans.
 */
package com.alritec.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.CheckBean;
import com.alritec.module_base.base_api.res_data.FamilyApplyListBean;
import com.alritec.module_base.base_api.res_data.FamilyCenterInfoBean;
import com.alritec.module_base.base_api.res_data.FamilyDataStatisticsBean;
import com.alritec.module_base.base_api.res_data.FamilyIdBean;
import com.alritec.module_base.base_api.res_data.FamilyMemberBean;
import com.alritec.module_base.base_api.res_data.FamilyRankBean;
import com.alritec.module_base.base_api.res_data.FamilyRoomBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getFamilyRank, getRecommendFamilies and searchFamily all parse into FamilyRankBean lists, so a
 * field change in that bean affects all three results. getMyFamily returns only a FamilyIdBean,
 * and the full record comes from getFamilyDetail. operateFamilyMember is a single path for member
 * actions, so which action runs can only be decided by the body.
 */
public interface FamilyApi {

    //family/create
    @POST("family/create")
    LiveData<ApiResponse<Boolean>> createFamily(@Body RequestBody body);

    //family/update
    @POST("family/update")
    LiveData<ApiResponse<Boolean>> updateFamily(@Body RequestBody body);

    //family/revoke
    @POST("family/revoke")
    LiveData<ApiResponse<Boolean>> revokeFamily(@Body RequestBody body);

    //family/my 账号已绑定的家族id
    @POST("family/my")
    LiveData<ApiResponse<FamilyIdBean>> getMyFamily(@Body RequestBody body);

    //family/detail 获取家族详情
    @POST("family/detail")
    LiveData<ApiResponse<FamilyCenterInfoBean>> getFamilyDetail(@Body RequestBody body);

    //family/apply
    @POST("family/apply")
    LiveData<ApiResponse<Boolean>> applyFamily(@Body RequestBody body);

    //family/rank
    @POST("family/rank")
    LiveData<ApiResponse<List<FamilyRankBean>>> getFamilyRank(@Body RequestBody body);

    //family/apply/list 申请列表
    @POST("family/apply/list")
    LiveData<ApiResponse<List<FamilyApplyListBean>>> getFamilyApplyList(@Body RequestBody body);

    //family/apply/deal 同意或者拒绝
    @POST("family/apply/deal")
    LiveData<ApiResponse<Boolean>> dealFamilyApply(@Body RequestBody body);


    //family/check-update
    @POST("family/check-update")
    LiveData<ApiResponse<List<CheckBean>>> checkFamilyUpdate(@Body RequestBody body);

    //family/dismiss
    @POST("family/dismiss")
    LiveData<ApiResponse<Boolean>> dismissFamily(@Body RequestBody body);

    //family/room
    @POST("family/room")
    LiveData<ApiResponse<List<FamilyRoomBean>>> getFamilyRooms(@Body RequestBody body);

    //family/recommend-list
    @POST("family/recommend-list")
    LiveData<ApiResponse<List<FamilyRankBean>>> getRecommendFamilies(@Body RequestBody body);

    //family/member/op
    @POST("family/member/op")
    LiveData<ApiResponse<Boolean>> operateFamilyMember(@Body RequestBody body);

    //family/member
    @POST("family/member")
    LiveData<ApiResponse<List<FamilyMemberBean>>> getFamilyMembers(@Body RequestBody body);

    //family/search
    @POST("family/search")
    LiveData<ApiResponse<List<FamilyRankBean>>> searchFamily(@Body RequestBody body);

    //family/room-charm-value
    @POST("family/room-charm-value")
    LiveData<ApiResponse<List<FamilyDataStatisticsBean>>> getFamilyRoomCharmValue(@Body RequestBody body);

}
