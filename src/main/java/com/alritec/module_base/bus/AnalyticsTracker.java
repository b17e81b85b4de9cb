/*
 * Singleton that obtains the device OAID at startup and hands it to the network header manager and
 * the device-id store. initAnalytics starts two independent paths: an asynchronous UMConfigure
 * OAID lookup that fills the oaid field, and a task delayed by 3 seconds that reads that field,
 * sets it as the user token and posts an init signal on LiveDataBus. getOaid exposes whatever
 * value the field holds at the time of the call.
 */
package com.alritec.module_base.bus;

import android.content.Context;
import android.os.Handler;

import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.DeviceConfig;
import com.alritec.module_network.HttpHeaderManager;
import com.alritec.module_network.util.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.Map;

/**
 * 友盟统计管理器
 */
public class AnalyticsTracker {
    /**
     * Starts empty and is replaced by the lookup callback; getOaid returns whatever value it holds
     * at the moment of the call.
     */
    private String oaid = "";

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        // The holder class is initialized on first access, so the single instance is created
        // lazily through the JVM's class-initialization rules.
        return AnalyticsTrackerHolder.INSTANCE;
    }

    public static final String EVENT_APP_START = "app_start";
    public static final String EVENT_REGISTER_COMPLETE_MOBILE = "register_complete_mobile";

    public static final String EVENT_COIN_PAY_MOBILE = "coin_pay_mobile";

    // 登录
    public static final String EVENT_ENTER_LOGIN_PAGE = "enter_login_page";
    public static final String EVENT_LOGIN_CLICK = "login_click";
    public static final String EVENT_LOGIN_AUTH_CODE_CONFIRM = "login_auth_code_confirm";
    public static final String EVENT_ENTER_REGISTER_BASIC_PAGE="enter_register_basic_page";

    // 聊天
    public static final String EVENT_ACTIVE_CHAT = "active_chat";

    // 互动
    public static final String EVENT_GREET = "greet";

    // 通话
    public static final String EVENT_AV_ROOM_ENTER = "av_room_enter";
    public static final String EVENT_CALL_FAILED = "call_failed";
    public static final String EVENT_SEND_MESSAGE = "send_massage";

    // 登录方式常量
     public static final String LOGIN_TYPE_WECHAT = "wechat";
     public static final String LOGIN_TYPE_QQ = "qq";
     public static final String LOGIN_TYPE_ACCOUNT = "account";
     public static final String LOGIN_TYPE_CELLPHONE = "cellphone";
     public static final String LOGIN_TYPE_ONECLICK_CELLPHONE = "oneclick_cellphone";


    public void initAnalytics() {
        // 获取设备ID
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the OAID callback has not fired within the 3000 ms delay, this still reads
                // the initial empty value.
                String deviceId = getOaid();
                HttpHeaderManager.getInstance().setUserToken(deviceId);
                // Listeners on the LiveDataBus_DEVICE_INIT channel receive "init" once the token
                // has been set.
                LiveDataBus.getInstance().with("LiveDataBus_DEVICE_INIT").postValue("init");
            }
        }, 3000);
        // The lookup runs independently of the delayed task, and its callback may arrive before or
        // after it.
        UMConfigure.getOaid(BaseApplication.getInstance(), new OnGetOaidListener() {
            @Override
            public void onGetOaid(String s) {
                Logger.log("oaid : " + s);
                String deviceId = s;
                // A null OAID is stored as an empty string, so the field, the header manager and
                // the store never receive null.
                if (s == null) {
                    deviceId = "";
                }
                oaid = deviceId;
                HttpHeaderManager.getInstance().setDeviceId(deviceId);
                DeviceConfig.DeviceIdStore.saveDeviceId(deviceId);
            }
        });

    }



    /**
     * 统计自定义事件
     */
    public void trackEvent(String eventId) {

    }

    /**
     * 统计带参数的自定义事件
     */
    public void trackEventWithParams(String eventId, String paramKey, String paramValue) {

    }

    /**
     * 统计带多个参数的自定义事件
     */
    public void trackEventWithMap(String eventId, Map<String, String> params) {
    }

    /**
     * 设置用户ID（登录后调用）
     */
    public void setUserId(String userId) {

    }

    /**
     * 用户登录成功后调用
     */
    public void onLoginSuccess() {

    }

    /**
     * 统计登录事件
     *
     * @param loginType 登录类型，如 qq、wechat
     */
    public void trackLogin(String loginType) {

    }



    /**
     * 用户注册成功时调用
     */
    public void onRegister() {

    }

    /**
     * 统计注册事件
     *
     * @param gender 注册时选的性别，0 男、1 女
     */
    public void trackRegister(int gender) {

    }

    /**
     * 登出时调用
     */
    public void onLogout() {

    }




    /**
     * 登出时调用
     */
    public void onLogoutComplete() {

    }




    /**
     * 设置 Context
     */
    public void setContext(Context context) {

    }


    /**
     * 暂停页面统计
     */
    public void trackPageEnd(Context context) {

    }

    /**
     * 恢复页面统计
     *
     * @param pageName 页面名称
     */
    public void trackPageStart(String pageName) {

    }

    /**
     * 上报后台异常错误码
     */
    public void trackErrorCode(int code) {

    }

    public String getOaid() {
        return oaid;
    }

    private static class AnalyticsTrackerHolder {
        private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    }
}
