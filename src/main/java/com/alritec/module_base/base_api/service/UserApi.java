/*
 * Declares user, account, auth, gift, payment and IM-related endpoints for Retrofit, each
 * returning LiveData that wraps an ApiResponse. Most calls POST a caller-serialised RequestBody.
 * Five use GET, either with no parameters or with a QueryMap whose entries become URL-encoded
 * query parameters; Retrofit throws IllegalArgumentException for a null map, key or value. Paths
 * that start with a slash resolve against the host root, while relative ones are appended to the
 * base URL's path.
 */
package com.alritec.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.res_data.BlackListItemBean;
import com.alritec.module_base.base_api.res_data.CallPayInfo;
import com.alritec.module_base.base_api.res_data.CashOutInfoBean;
import com.alritec.module_base.base_api.res_data.CertifyIdBean;
import com.alritec.module_base.base_api.res_data.CertifyIdFromServerBean;
import com.alritec.module_base.base_api.res_data.ChatUpBean;
import com.alritec.module_base.base_api.res_data.CheckCallPreBean;
import com.alritec.module_base.base_api.res_data.CpUserInfoBean;
import com.alritec.module_base.base_api.res_data.FriendUserBean;
import com.alritec.module_base.base_api.res_data.GiftHistroyBean;
import com.alritec.module_base.base_api.res_data.GiftWallCategoryBean;
import com.alritec.module_base.base_api.res_data.GiftWallDescBean;
import com.alritec.module_base.base_api.res_data.GiftWallItemBean;
import com.alritec.module_base.base_api.res_data.MobileInfoBean;
import com.alritec.module_base.base_api.res_data.PriceSettingBean;
import com.alritec.module_base.base_api.res_data.PwdInfoBean;
import com.alritec.module_base.base_api.res_data.ReportReasonBean;
import com.alritec.module_base.base_api.res_data.SystemMsgBean;
import com.alritec.module_base.base_api.res_data.TeenAgerInfoBean;
import com.alritec.module_base.base_api.res_data.UserCheck;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_api.res_data.UserInfoExt;
import com.alritec.module_base.base_api.res_data.UserRealationBean;
import com.alritec.module_base.base_api.res_data.UserStatus;
import com.alritec.module_base.base_api.res_data.UserStatusInfoBean;
import com.alritec.module_base.base_api.res_data.UserSwitchSettingInfoBean;
import com.alritec.module_base.base_api.res_data.VisitorItemBean;
import com.alritec.module_base.base_api.res_data.Wallet;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The absolute-path methods are getPwdSettingStatus, verifyTransfer, getNextRechargeStep, setPwd,
 * sendPwdSmsCode, reportUser, getWalletList and transferCurrency; every other path is relative to
 * the base URL.
 */
public interface UserApi {
    /**
     * Plain GET with no query and a relative path, whereas reportUser posts to /common/report from
     * the host root.
     */
    @GET("common/getReportReasonList")
    LiveData<ApiResponse<List<ReportReasonBean>>> getReportReasonList();

    /**
     * The status is an Integer rather than a Boolean, so it can carry more than two states.
     */
    @GET("/2nd/pwd/setting-status")
    LiveData<ApiResponse<Integer>> getPwdSettingStatus(@QueryMap Map<String, String> params);

    /**
     * Updating reports only a Boolean.
     */
    @POST("user/update")
    LiveData<ApiResponse<Boolean>> updateUser(@Body RequestBody requestBody);

    /**
     * Parameterless GET at the host root; a Boolean is the whole result.
     */
    @GET("/config/verifyTransfer")
    LiveData<ApiResponse<Boolean>> verifyTransfer();

    /**
     * With params {a=b}, Retrofit issues GET /pre/recharge/check/next-step?a=b at the host root
     * and parses an Integer code.
     */
    @GET("/pre/recharge/check/next-step")
    LiveData<ApiResponse<Integer>> getNextRechargeStep(@QueryMap Map<String, String> params);

    /**
     * UserInfo is also the reply type of getRandomNickname, getRandomAvatar, getChatMatch and
     * searchUsers.
     */
    @POST("user/info")
    LiveData<ApiResponse<UserInfo>> getUserInfo(@Body RequestBody requestBody);

    @POST("user/check-lock")
    LiveData<ApiResponse<Boolean>> checkLock(@Body RequestBody requestBody);

    /**
     * Read by GET with query parameters, whereas getFaceId, the other face endpoint, is a POST
     * returning CertifyIdBean.
     */
    @GET("auth/face/face-check-res")
    LiveData<ApiResponse<Boolean>> getFaceCheckResult(@QueryMap Map<String, String> params);

    /**
     * Returns a list of UserCheck entries for one request.
     */
    @POST("user/check-update")
    LiveData<ApiResponse<List<UserCheck>>> checkUpdate(@Body RequestBody requestBody);

    @POST("gift/records")
    LiveData<ApiResponse<List<GiftHistroyBean>>> getGiftRecords(@Body RequestBody requestBody);

    @POST("account/info")
    LiveData<ApiResponse<AccountInfoBean>> getAccountInfo(@Body RequestBody requestBody);

    /**
     * Setting the second password and sending its SMS code both reply with a String rather than a
     * Boolean, and both sit under /2nd/pwd/ at the host root.
     */
    @POST("/2nd/pwd/set-pwd")
    LiveData<ApiResponse<String>> setPwd(@Body RequestBody requestBody);

    @POST("/2nd/pwd/send-sms-code")
    LiveData<ApiResponse<String>> sendPwdSmsCode(@Body RequestBody requestBody);

    /**
     * Withdraw info comes back as CashOutInfoBean, while withdraw itself reports only a Boolean.
     */
    @POST("pay/withdraw-info")
    LiveData<ApiResponse<CashOutInfoBean>> getWithdrawInfo(@Body RequestBody requestBody);

    @POST("pay/withdraw")
    LiveData<ApiResponse<Boolean>> withdraw(@Body RequestBody requestBody);

    /**
     * Absolute path; the reply is a String.
     */
    @POST("/common/report")
    LiveData<ApiResponse<String>> reportUser(@Body RequestBody requestBody);

    @POST("teenager/info")
    LiveData<ApiResponse<TeenAgerInfoBean>> getTeenagerInfo(@Body RequestBody requestBody);

    /**
     * Three ID-card endpoints differ in reply type: this one returns a Boolean, getIdcardInfo a
     * UserStatusInfoBean, and initRealIdcardAuth a CertifyIdFromServerBean.
     */
    @POST("auth/idcard")
    LiveData<ApiResponse<Boolean>> verifyIdcard(@Body RequestBody requestBody);

    /**
     * Returns a whole UserInfo even though the path names only a nickname.
     */
    @POST("user/random-nickname")
    LiveData<ApiResponse<UserInfo>> getRandomNickname(@Body RequestBody requestBody);

    @POST("teenager/operate")
    LiveData<ApiResponse<Boolean>> teenagerOperate(@Body RequestBody requestBody);

    @POST("user/random-avatar")
    LiveData<ApiResponse<UserInfo>> getRandomAvatar(@Body RequestBody requestBody);

    /**
     * Plain relation parses as UserRealationBean, but the intimate relation below parses as
     * UserStatusInfoBean.
     */
    @POST("user/relation")
    LiveData<ApiResponse<UserRealationBean>> getUserRelation(@Body RequestBody requestBody);

    @POST("user/like")
    LiveData<ApiResponse<Boolean>> likeUser(@Body RequestBody requestBody);

    @POST("user/destroy")
    LiveData<ApiResponse<Boolean>> destroyUser(@Body RequestBody requestBody);

    @POST("user/chat-match")
    LiveData<ApiResponse<UserInfo>> getChatMatch(@Body RequestBody requestBody);

    /**
     * user/price-info and im/call-price-info share PriceSettingBean, while setPriceSetting writes
     * through its own path and returns a Boolean.
     */
    @POST("user/price-info")
    LiveData<ApiResponse<PriceSettingBean>> getPriceInfo(@Body RequestBody requestBody);

    @POST("im/call-pre-check")
    LiveData<ApiResponse<CheckCallPreBean>> getCallPreCheck(@Body RequestBody requestBody);

    @POST("im/call-price-info")
    LiveData<ApiResponse<PriceSettingBean>> getCallPriceInfo(@Body RequestBody requestBody);

    @POST("user/price-setting")
    LiveData<ApiResponse<Boolean>> setPriceSetting(@Body RequestBody requestBody);

    @POST("im/chat-up")
    LiveData<ApiResponse<ChatUpBean>> chatUp(@Body RequestBody requestBody);

    @POST("im/call-pay-info")
    LiveData<ApiResponse<CallPayInfo>> getCallPayInfo(@Body RequestBody requestBody);

    /**
     * Same name as RoomApi.getUserStatus, but a different path and reply type.
     */
    @POST("user/status")
    LiveData<ApiResponse<UserStatus>> getUserStatus(@Body RequestBody requestBody);

    /**
     * Absolute path, so the wallet list ignores the base URL's path.
     */
    @POST("/pay/wallet/list")
    LiveData<ApiResponse<List<Wallet>>> getWalletList(@Body RequestBody requestBody);

    /**
     * Read and write are separate calls: switch-setting-info returns the bean, switch-setting
     * returns a Boolean.
     */
    @POST("user/switch-setting-info")
    LiveData<ApiResponse<UserSwitchSettingInfoBean>> getSwitchSettingInfo(@Body RequestBody requestBody);

    @POST("user/relation/intimate")
    LiveData<ApiResponse<UserStatusInfoBean>> getIntimateRelation(@Body RequestBody requestBody);

    @POST("user/switch-setting")
    LiveData<ApiResponse<Boolean>> setSwitchSetting(@Body RequestBody requestBody);

    @POST("user/upload-photo")
    LiveData<ApiResponse<Boolean>> uploadPhoto(@Body RequestBody requestBody);

    /**
     * opBlock and getUserBlockList under user/ mirror RoomApi.blockOp and getBlockList under
     * room/, and both list calls parse BlackListItemBean.
     */
    @POST("user/op-block")
    LiveData<ApiResponse<Boolean>> opBlock(@Body RequestBody requestBody);

    @POST("user/set-photo")
    LiveData<ApiResponse<Boolean>> setPhoto(@Body RequestBody requestBody);

    @POST("user/block-list")
    LiveData<ApiResponse<List<BlackListItemBean>>> getUserBlockList(@Body RequestBody requestBody);

    @POST("gift/wall-gift")
    LiveData<ApiResponse<List<GiftWallItemBean>>> getWallGifts(@Body RequestBody requestBody);

    /**
     * Same signature and item type as getWallGifts; only the /v2 path differs.
     */
    @POST("gift/wall-gift/v2")
    LiveData<ApiResponse<List<GiftWallItemBean>>> getWallGiftsV2(@Body RequestBody requestBody);

    @POST("gift/wall-gift/category")
    LiveData<ApiResponse<List<GiftWallCategoryBean>>> getWallGiftCategories(@Body RequestBody requestBody);

    @POST("user/search")
    LiveData<ApiResponse<List<UserInfo>>> searchUsers(@Body RequestBody requestBody);

    /**
     * Absolute path with a String reply, while verifyTransfer checks by GET and returns a Boolean.
     */
    @POST("/user/transferCurrency")
    LiveData<ApiResponse<String>> transferCurrency(@Body RequestBody requestBody);

    /**
     * Password info and bindPassword form a read/write pair; only the read returns a bean.
     */
    @POST("auth/password-info")
    LiveData<ApiResponse<PwdInfoBean>> getPasswordInfo(@Body RequestBody requestBody);

    @POST("auth/bind-password")
    LiveData<ApiResponse<Boolean>> bindPassword(@Body RequestBody requestBody);

    /**
     * Mobile info reads MobileInfoBean; bindMobile and changeMobileVerify both report Booleans.
     */
    @POST("auth/mobile-info")
    LiveData<ApiResponse<MobileInfoBean>> getMobileInfo(@Body RequestBody requestBody);

    @POST("auth/bind-mobile")
    LiveData<ApiResponse<Boolean>> bindMobile(@Body RequestBody requestBody);

    @POST("user/ext")
    LiveData<ApiResponse<UserInfoExt>> getUserExt(@Body RequestBody requestBody);

    @POST("auth/change-mobile-verify")
    LiveData<ApiResponse<Boolean>> changeMobileVerify(@Body RequestBody requestBody);

    @POST("user/visit-list")
    LiveData<ApiResponse<List<VisitorItemBean>>> getVisitorList(@Body RequestBody requestBody);

    @POST("gift/wall-gift/desc")
    LiveData<ApiResponse<GiftWallDescBean>> getWallGiftDesc(@Body RequestBody requestBody);

    /**
     * Returns CertifyIdFromServerBean, a different type from the CertifyIdBean that getFaceId
     * returns.
     */
    @POST("auth/real-idcard-auth/init")
    LiveData<ApiResponse<CertifyIdFromServerBean>> initRealIdcardAuth(@Body RequestBody requestBody);

    @POST("im/system-notify-list")
    LiveData<ApiResponse<List<SystemMsgBean>>> getSystemNotifyList(@Body RequestBody requestBody);

    @POST("auth/face/get-face-id")
    LiveData<ApiResponse<CertifyIdBean>> getFaceId(@Body RequestBody requestBody);

    @POST("user/cp")
    LiveData<ApiResponse<CpUserInfoBean>> getCpUserInfo(@Body RequestBody requestBody);

    /**
     * Shares UserStatusInfoBean with getIntimateRelation.
     */
    @POST("auth/idcard-info")
    LiveData<ApiResponse<UserStatusInfoBean>> getIdcardInfo(@Body RequestBody requestBody);

    @POST("award/receive")
    LiveData<ApiResponse<Boolean>> receiveAward(@Body RequestBody requestBody);

    /**
     * Friends arrive as a list of FriendUserBean.
     */
    @POST("user/friend-list")
    LiveData<ApiResponse<List<FriendUserBean>>> getFriendList(@Body RequestBody requestBody);
}
