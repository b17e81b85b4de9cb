/*
 * Holds global constants: H5 page URLs made by appending a path to ApiUrls.h5HostAlt, the fixed IM
 * system account ids, a mutable customer-service contact id, and third-party SDK ids.
 */
package com.alritec.module_base.config2;

import com.alritec.module_network.config.ApiUrls;

/**
 * 全局常量：H5 页面地址（都在 ApiUrls 的 H5 域名下）、系统账号、第三方 SDK 的 app id。
 * 第三方的 id 和 key 不在源码里，这里是空值，打正式包时填写。
 */
public class AppConstants {

    // ---------- H5 页面 ----------
    public static final String RANK_URL = ApiUrls.h5HostAlt + "rank";
    /**
     * Each URL is concatenated once, when the class is initialized, so a later change to
     * ApiUrls.h5HostAlt does not reach these constants.
     */
    public static final String LEVEL_URL = ApiUrls.h5HostAlt + "level";
    public static final String HELP_URL = ApiUrls.h5HostAlt + "help";
    public static final String SHOP_URL = ApiUrls.h5HostAlt + "shop";
    public static final String CLEAN_NET_URL = ApiUrls.h5HostAlt + "clean-net";
    public static final String ACTIVITY_REWARD_URL = ApiUrls.h5HostAlt + "activity-reward";
    public static final String WHITE_LIST_URL = ApiUrls.h5HostAlt + "white-list";
    public static final String DEV_URL = ApiUrls.h5HostAlt + "dev";
    public static final String CASH_OUT_RECORDS = ApiUrls.h5HostAlt + "cash-out-records";
    public static final String EXCHANGE_RECORD_URL = ApiUrls.h5HostAlt + "exchange-records";
    //红包记录
    public static final String RED_PACK_HISTORY_URL = ApiUrls.h5HostAlt + "red-pack-records";
    //上传音乐（MusicUpLoadAc 显示这个地址）
    public static final String MUSIC_UPLOAD_URL = ApiUrls.h5HostAlt + "music-upload";
    //活动 banner：打开时带上用户信息
    public static final String BANNER_URL_A = ApiUrls.h5HostAlt + "banner/a";
    /**
     * BANNER_URL_A and BANNER_URL_B differ only in their last path segment, and any user info is
     * added by whoever opens them, not by these constants.
     */
    public static final String BANNER_URL_B = ApiUrls.h5HostAlt + "banner/b";

    // ---------- 云信系统账号 ----------
    //系统消息
    public static final String SYSTEM_MSG_ACCOUNT = "pc-system";
    //系统通知
    public static final String SYSTEM_NOTICE_ACCOUNT = "pc-notice";
    //客服会话账号，取到通用配置后填入（"pc-" + serviceUserId）
    public static String serviceContactId = "";

    // ---------- 第三方 ----------
    public static final String WX_APP_ID = "";
    public static final long ZEGO_APP_ID = 0L;
    public static final String ZEGO_APP_SIGN = "";
    //腾讯云人脸核身
    public static final String FACE_APP_ID = "";
    public static final String FACE_KEY_LICENCE = "";
}
