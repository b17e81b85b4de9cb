package com.alritec.module_base.base_util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.O00000o.O000000o_2;
import com.alibaba.android.arouter.O00000o.O00000Oo.O00000Oo_2;
import com.alibaba.android.arouter.O00000oO.O0000Oo0_2;
import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.R;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_network.util.AppInfo;
import com.alritec.module_network.util.Logger;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

/**
 * Static helpers that open pages by router path and pass arguments as named extras.
 */
public class RouteNavigator {

    public static void navigateToMain() {
        O0000Oo0_2.O000000o().O000000o("/module_main/Main")
                .O000000o(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .O0000Oo();
    }

    public static void navigateToMakeFriend(){
        O0000Oo0_2.O000000o().O000000o("/module_main/makefriend")
                .O0000Oo();
    }

    /**
     * Only onArrival is forwarded, and a null callback is allowed.
     */
    public static void navigateToMainWithCallback(Context context, NavigationCallback navigationCallback) {
        O0000Oo0_2.O000000o().O000000o("/module_main/Main")
                .O000000o(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .O000000o(context, new O00000Oo_2() {
                    @Override
                    public void O00000o0(O000000o_2 postcard) {
                        if (null != navigationCallback) {
                            navigationCallback.onArrival();
                        }
                    }
                });
    }

    public static void openWeb(String url) {
        O0000Oo0_2.O000000o().O000000o("/module_web/Web")
                .O000000o("webUrl", url)
                .O0000Oo();
    }

    public static void openWebWithTitle(String url, String title) {
        O0000Oo0_2.O000000o().O000000o("/module_web/Web")
                .O000000o("webUrl", url)
                .O000000o("title", title)
                .O0000Oo();
    }

    public static void openWebWithToolbar(String url,boolean isShow) {
        O0000Oo0_2.O000000o().O000000o("/module_web/Web")
                .O000000o("webUrl", url)
                .O000000o("isShowToolbar",isShow)
                .O0000Oo();
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes the current task's activities, so back cannot
     * return to pages opened before login.
     */
    public static void navigateToLogin() {
        O0000Oo0_2.O000000o().O000000o("/module_login/Login")
                .O000000o(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .O00000Oo(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .O0000Oo();
    }

    public static void navigateToLoginWithCallback(Context context, NavigationCallback navigationCallback) {
        O0000Oo0_2.O000000o().O000000o("/module_login/Login")
                .O000000o(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .O00000Oo(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .O000000o(context, new O00000Oo_2() {
                    @Override
                    public void O00000o0(O000000o_2 postcard) {
                        if (null != navigationCallback) {
                            navigationCallback.onArrival();
                        }
                    }
                });
    }

    /**
     * The login flag is posted before navigation starts. postValue delivers on the main thread
     * later, so observers may receive it after PerfectInfo is already launching.
     */
    public static void postLoginSuccessAndPerfectInfo() {
        LiveDataBus.getInstance().with("LiveDataBus_IS_LOGIN_SUCCESS").postValue(true);
        O0000Oo0_2.O000000o().O000000o("/module_login/PerfectInfo")
                .O0000Oo();
    }

    public static void navigateToPay(String scene) {
        O0000Oo0_2.O000000o().O000000o("/module_base/pay")
                .O000000o("scene",scene)
                .O0000Oo();
    }

    public static void navigateToReport(String type,String id) {
        O0000Oo0_2.O000000o().O000000o("/module_base/REPORT")
                .O000000o("type",type)
                .O000000o("id",id)
                .O0000Oo();
    }

    public static void navigateToRecharge() {
        O0000Oo0_2.O000000o().O000000o("/module_mine/recharge")
                .O0000Oo();
    }

    public static void navigateToGiftList() {
        O0000Oo0_2.O000000o().O000000o("/module_home/giftlist")
                .O0000Oo();
    }
    public static void navigateToSystemMsg() {
        O0000Oo0_2.O000000o().O000000o("/module_msg/System")
                .O0000Oo();
    }

    public static void navigateToFeed(String userId) {
        O0000Oo0_2.O000000o().O000000o("/module_home/feed")
                .O000000o("userId", userId)
                .O0000Oo();
    }

    public static void navigateToFeedNotify() {
        O0000Oo0_2.O000000o().O000000o("/module_home/feed/notify")
                .O0000Oo();
    }

    public static void navigateToRoom(String roomId) {
        O0000Oo0_2.O000000o().O000000o("/module_room/Room")
                .O000000o("roomId", roomId)
                .O0000Oo();
    }

    public static void navigateToRoomCreate() {
        O0000Oo0_2.O000000o().O000000o("/module_room/RoomCreate")
                .O0000Oo();
    }

    public static void navigateToRoomSetting() {
        O0000Oo0_2.O000000o().O000000o("/module_room/RoomSetting")
                .O0000Oo();
    }

    /**
     * The two system accounts are ignored. Other IDs have the PC prefix removed before being
     * passed on.
     */
    public static void navigateToUserInfo(String userId) {
        if(AppConstants.SYSTEM_MSG_ACCOUNT.equals(userId) || AppConstants.SYSTEM_NOTICE_ACCOUNT.equals(userId)){
            return;
        }
        String removePcPrefix = StringFormatUtils.removePcPrefix(userId);
        O0000Oo0_2.O000000o().O000000o("/module_mine/UserInfo")
                .O000000o("userId", removePcPrefix)
                .O0000Oo();
    }

    public static void navigateToTeenagePwdInput() {
        O0000Oo0_2.O000000o().O000000o("/module_mine/teenageinputpwd")
                .O0000Oo();
    }

    public static void navigateToReportUser(String userId) {
        if(AppConstants.SYSTEM_MSG_ACCOUNT.equals(userId) || AppConstants.SYSTEM_NOTICE_ACCOUNT.equals(userId)){
            return;
        }
        String removePcPrefix = StringFormatUtils.removePcPrefix(userId);
        O0000Oo0_2.O000000o().O000000o("/module_mine/report")
                .O000000o("userId", removePcPrefix)
                .O0000Oo();
    }

    /**
     * Unlike the profile helpers, this one sends system accounts to the system message page
     * instead of dropping the call.
     */
    public static void navigateToP2PChat(String userId) {
        Logger.log("userId : " + userId);
        if(AppConstants.SYSTEM_MSG_ACCOUNT.equals(userId) || AppConstants.SYSTEM_NOTICE_ACCOUNT.equals(userId)){
            navigateToSystemMsg();
            return;
        }
        // Chat uses the prefixed form, and the comparison with the cached own account uses that
        // same form.
        String addPcPrefix = StringFormatUtils.addPcPrefix(userId);
        //自己跟自己私聊，跳过
        if(addPcPrefix.equals(UserCache.getInstance().getAccount())){
            return;
        }

        O0000Oo0_2.O000000o().O000000o("/module_msg/P2P")
                .O000000o("userId", addPcPrefix)
                .O0000Oo();
    }

    public static void navigateToRoomRedPack() {
        O0000Oo0_2.O000000o().O000000o("/module_room/RoomSendRedPack")
                .O0000Oo();
    }

    /**
     * This route has no system-account check, unlike the other user routes.
     */
    public static void navigateToPersonRedPack(String toUserId) {
        O0000Oo0_2.O000000o().O000000o("/module_room/PersonSendRedPack")
                .O000000o("toUserId", StringFormatUtils.removePcPrefix(toUserId))
                .O0000Oo();
    }

    public static void navigateToRedPackDetail(String packId) {
        O0000Oo0_2.O000000o().O000000o("/module_room/RoomRedPackRevDetail")
                .O000000o("packId", packId)
                .O0000Oo();
    }

    public static void navigateToGiftWall(String userId) {
        if(AppConstants.SYSTEM_MSG_ACCOUNT.equals(userId) || AppConstants.SYSTEM_NOTICE_ACCOUNT.equals(userId)){
            return;
        }
        String removePcPrefix = StringFormatUtils.removePcPrefix(userId);
        O0000Oo0_2.O000000o().O000000o("/module_mine/GiftWall")
                .O000000o("userId", removePcPrefix)
                .O0000Oo();
    }

    public static void navigateToIdentification() {
        O0000Oo0_2.O000000o().O000000o("/module_mine/Identification")
                .O0000Oo();
    }

    public static void navigateToIdentificationStatus(int status) {
        O0000Oo0_2.O000000o().O000000o("/module_mine/Identificationstatus")
                .O000000o("status",status)
                .O0000Oo();
    }

    /**
     * Requires user info in UserCache, because getUserInfo() is dereferenced directly. The service
     * page opens only after setUserInfo succeeds. Failure and exception both show the same toast.
     */
    public static void setupCustomerService() {
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = UserCache.getInstance().getUserInfo().getUserId();
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Logger.log("设置用户信息成功");
                ConsultSource source = new ConsultSource("设置界面", AppInfo.getAppName(BaseApplication.getInstance()), "custom information string");
                Unicorn.openServiceActivity(BaseApplication.getInstance(), AppInfo.getAppName(BaseApplication.getInstance()), source);
            }

            @Override
            public void onFailed(int code) {
                ToastUtil.show(BaseApplication.getInstance().getApplicationContext(), "连接客服失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.show(BaseApplication.getInstance().getApplicationContext(), "连接客服失败");
            }
        });
    }

    /**
     * Null and empty paths are ignored silently.
     */
    public static void navigateToPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!path.startsWith("/")) {
            // invalid router path.
            return;
        }
        O0000Oo0_2.O000000o().O000000o(path)
                .O0000Oo();
    }

    /**
     * Implementers must provide onLost, but no helper here calls it.
     */
    public interface NavigationCallback {
        void onArrival();

        void onLost();
    }

}
