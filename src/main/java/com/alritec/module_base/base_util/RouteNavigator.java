/*
 * Centralizes screen navigation for the app's modules through ARouter path strings, attaching
 * extras such as user, room or packet ids, and bottom slide transitions for the main and login
 * screens. User-facing routes turn away the system message and notice accounts and normalize ids
 * with StringFormatUtils. Profile-style screens get the id with the prefix that removePcPrefix
 * strips, while private chat gets it with addPcPrefix applied and compared with the cached
 * account. The callback variants adapt ARouter's NavCallback to the local NavigationCallback.
 * setupCustomerService registers the current user with the Unicorn customer service SDK before
 * opening its chat screen.
 */
package com.alritec.module_base.base_util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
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

public class RouteNavigator {

    public static void navigateToMain() {
        ARouter.getInstance().build("/module_main/Main")
                .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .navigation();
    }

    public static void navigateToMakeFriend(){
        ARouter.getInstance().build("/module_main/makefriend")
                .navigation();
    }

    public static void navigateToMainWithCallback(Context context, NavigationCallback navigationCallback) {
        // Passing the caller's context lets ARouter start the activity from it, and the
        // NavCallback reports arrival once routing finds a target.
        ARouter.getInstance().build("/module_main/Main")
                .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .navigation(context, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // A null callback is allowed. Only arrival is forwarded, so
                        // NavigationCallback.onLost is never called from this class.
                        if (null != navigationCallback) {
                            navigationCallback.onArrival();
                        }
                    }
                });
    }

    public static void openWeb(String url) {
        // All three web routes open the same path with the url under the webUrl key. The title and
        // toolbar variants each add one extra.
        ARouter.getInstance().build("/module_web/Web")
                .withString("webUrl", url)
                .navigation();
    }

    public static void openWebWithTitle(String url, String title) {
        ARouter.getInstance().build("/module_web/Web")
                .withString("webUrl", url)
                .withString("title", title)
                .navigation();
    }

    public static void openWebWithToolbar(String url,boolean isShow) {
        ARouter.getInstance().build("/module_web/Web")
                .withString("webUrl", url)
                .withBoolean("isShowToolbar",isShow)
                .navigation();
    }

    public static void navigateToLogin() {
        // NEW_TASK together with CLEAR_TASK clears the existing task, so login becomes its only
        // activity and Back cannot return to earlier screens.
        ARouter.getInstance().build("/module_login/Login")
                .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    public static void navigateToLoginWithCallback(Context context, NavigationCallback navigationCallback) {
        ARouter.getInstance().build("/module_login/Login")
                .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(context, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        if (null != navigationCallback) {
                            navigationCallback.onArrival();
                        }
                    }
                });
    }

    public static void postLoginSuccessAndPerfectInfo() {
        // Observers of the login-success key are told before the profile completion screen is
        // requested. The two steps do not wait on each other.
        LiveDataBus.getInstance().with("LiveDataBus_IS_LOGIN_SUCCESS").postValue(true);
        ARouter.getInstance().build("/module_login/PerfectInfo")
                .navigation();
    }

    public static void navigateToPay(String scene) {
        ARouter.getInstance().build("/module_base/pay")
                .withString("scene", scene)
                .navigation();
    }

    public static void navigateToReport(String type,String id) {
        ARouter.getInstance().build("/module_base/REPORT")
                .withString("type", type)
                .withString("id", id)
                .navigation();
    }

    public static void navigateToRecharge() {
        ARouter.getInstance().build("/module_mine/recharge")
                .navigation();
    }

    public static void navigateToGiftList() {
        ARouter.getInstance().build("/module_home/giftlist")
                .navigation();
    }
    public static void navigateToSystemMsg() {
        ARouter.getInstance().build("/module_msg/System")
                .navigation();
    }

    public static void navigateToFeed(String userId) {
        ARouter.getInstance().build("/module_home/feed")
                .withString("userId", userId)
                .navigation();
    }

    public static void navigateToFeedNotify() {
        ARouter.getInstance().build("/module_home/feed/notify")
                .navigation();
    }

    public static void navigateToRoom(String roomId) {
        ARouter.getInstance().build("/module_room/Room")
                .withString("roomId", roomId)
                .navigation();
    }

    public static void navigateToRoomCreate() {
        ARouter.getInstance().build("/module_room/RoomCreate")
                .navigation();
    }

    public static void navigateToRoomSetting() {
        ARouter.getInstance().build("/module_room/RoomSetting")
                .navigation();
    }

    public static void navigateToUserInfo(String userId) {
        // The system message and notice account ids end the call without navigating.
        if(AppConstants.SYSTEM_MSG_ACCOUNT.equals(userId) || AppConstants.SYSTEM_NOTICE_ACCOUNT.equals(userId)){
            return;
        }
        // The profile route receives the id with its prefix removed, the opposite of what
        // navigateToP2PChat does.
        String removePcPrefix = StringFormatUtils.removePcPrefix(userId);
        ARouter.getInstance().build("/module_mine/UserInfo")
                .withString("userId", removePcPrefix)
                .navigation();
    }

    public static void navigateToTeenagePwdInput() {
        ARouter.getInstance().build("/module_mine/teenageinputpwd")
                .navigation();
    }

    public static void navigateToReportUser(String userId) {
        if(AppConstants.SYSTEM_MSG_ACCOUNT.equals(userId) || AppConstants.SYSTEM_NOTICE_ACCOUNT.equals(userId)){
            return;
        }
        String removePcPrefix = StringFormatUtils.removePcPrefix(userId);
        ARouter.getInstance().build("/module_mine/report")
                .withString("userId", removePcPrefix)
                .navigation();
    }

    public static void navigateToP2PChat(String userId) {
        Logger.log("userId : " + userId);
        // The system accounts go to the system message screen instead of a chat.
        if(AppConstants.SYSTEM_MSG_ACCOUNT.equals(userId) || AppConstants.SYSTEM_NOTICE_ACCOUNT.equals(userId)){
            navigateToSystemMsg();
            return;
        }
        String addPcPrefix = StringFormatUtils.addPcPrefix(userId);
        //自己跟自己私聊，跳过
        if(addPcPrefix.equals(UserCache.getInstance().getAccount())){
            return;
        }

        ARouter.getInstance().build("/module_msg/P2P")
                .withString("userId", addPcPrefix)
                .navigation();
    }

    public static void navigateToRoomRedPack() {
        ARouter.getInstance().build("/module_room/RoomSendRedPack")
                .navigation();
    }

    /**
     * The recipient id is only stripped of its prefix, with no system-account check like the one
     * the profile routes apply.
     */
    public static void navigateToPersonRedPack(String toUserId) {
        ARouter.getInstance().build("/module_room/PersonSendRedPack")
                .withString("toUserId", StringFormatUtils.removePcPrefix(toUserId))
                .navigation();
    }

    public static void navigateToRedPackDetail(String packId) {
        ARouter.getInstance().build("/module_room/RoomRedPackRevDetail")
                .withString("packId", packId)
                .navigation();
    }

    public static void navigateToGiftWall(String userId) {
        if(AppConstants.SYSTEM_MSG_ACCOUNT.equals(userId) || AppConstants.SYSTEM_NOTICE_ACCOUNT.equals(userId)){
            return;
        }
        String removePcPrefix = StringFormatUtils.removePcPrefix(userId);
        ARouter.getInstance().build("/module_mine/GiftWall")
                .withString("userId", removePcPrefix)
                .navigation();
    }

    public static void navigateToIdentification() {
        ARouter.getInstance().build("/module_mine/Identification")
                .navigation();
    }

    public static void navigateToIdentificationStatus(int status) {
        ARouter.getInstance().build("/module_mine/Identificationstatus")
                .withInt("status",status)
                .navigation();
    }

    public static void setupCustomerService() {
        YSFUserInfo userInfo = new YSFUserInfo();
        // Only the user id is set on the SDK user info, and the service screen opens only after
        // the SDK confirms it in onSuccess.
        userInfo.userId = UserCache.getInstance().getUserInfo().getUserId();
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Logger.log("设置用户信息成功");
                // The consult source names the settings screen as the entry point and uses the app
                // name as its title. The service activity is opened from the application context.
                ConsultSource source = new ConsultSource("设置界面", AppInfo.getAppName(BaseApplication.getInstance()), "custom information string");
                Unicorn.openServiceActivity(BaseApplication.getInstance(), AppInfo.getAppName(BaseApplication.getInstance()), source);
            }

            @Override
            public void onFailed(int code) {
                // A failure code and an exception both end in the same toast, saying the customer
                // service connection failed.
                ToastUtil.show(BaseApplication.getInstance().getApplicationContext(), "连接客服失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.show(BaseApplication.getInstance().getApplicationContext(), "连接客服失败");
            }
        });
    }

    public static void navigateToPath(String path) {
        // Null or empty paths are ignored, as are paths without a leading slash, so only strings
        // shaped like an ARouter path reach build.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!path.startsWith("/")) {
            // invalid router path.
            return;
        }
        ARouter.getInstance().build(path)
                .navigation();
    }

    /**
     * Implementers must also supply onLost, though the navigators here call only onArrival.
     */
    public interface NavigationCallback {
        void onArrival();

        void onLost();
    }

}
