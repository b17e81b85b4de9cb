package com.pc.star.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_network.HttpHeaderManager;
import com.pc.star.app.router.AppRoutes;

import org.robolectric.RuntimeEnvironment;

/**
 * The tests share one JVM where a device would start a new process for each: ARouter (initialised once
 * per process) is started again on this test's Application, and the saved login (cache and request header) is emptied, and no room is held.
 */
public final class FreshProcess {
    public static void start() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        AppRoutes.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        UserCache.getInstance().clearUserData();
        HttpHeaderManager.getInstance().setAuthorization(""); // the token saveLogin put in the request headers
        RoomChatManager.getInstance().leaveRoomNoLive(RoomChatManager.getInstance().getRoomId2(), null);
    }
}
