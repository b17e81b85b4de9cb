package com.pc.star.app.router;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alritec.module_base.pay.PayAc;
import com.alritec.module_base.report.ReportActivity;
import com.alritec.module_home.activity.GiftHistoryAc;
import com.alritec.module_home.pyq.FeedNotifyListAc;
import com.alritec.module_login.activity.LoginAc;
import com.alritec.module_login.activity.PerfectInfoAc;
import com.alritec.module_mine.activity.AuthInputActivity;
import com.alritec.module_mine.activity.GiftWallAc;
import com.alritec.module_mine.activity.RNIdentificationStatusAc;
import com.alritec.module_mine.activity.RechargeAc;
import com.alritec.module_mine.activity.ReportAc;
import com.alritec.module_mine.activity.TeenAgersModelInputAc;
import com.alritec.module_mine.activity.UserInfoAc;
import com.alritec.module_msg.JxChatP2PActivity;
import com.alritec.module_msg.SystemMsgAc;
import com.alritec.module_web.activity.WebActivity;
import com.alritec.room.CreatRoomAc;
import com.alritec.room.CreatSettingAc;
import com.alritec.room.RoomAc;
import com.alritec.room.activity.PersonSendRedPackAc;
import com.alritec.room.activity.RedPackRevRecordAc;
import com.alritec.room.activity.SendRedPacketAc;
import com.pc.star.app.activity.MainActivity;

import java.util.Map;

/**
 * 路由表：每个 build("/...") 路径对应的页面，即 ARouter 注解处理器会生成的那张表。
 * ARouter 靠扫描 dex 找生成的表，JVM 上没有 dex，所以 MyApp 在 ARouter.init 之前把它们交给 ARouter。
 */
public class AppRoutes implements IRouteGroup {
    /**
     * Each row is a path string and an activity class. A path needs a second slash after the
     * leading one, or loadInto throws while computing the group.
     */
    private static final Object[][] ROUTES = {
            {"/module_main/Main", MainActivity.class},
            {"/module_login/Login", LoginAc.class},
            {"/module_login/PerfectInfo", PerfectInfoAc.class},
            {"/module_web/Web", WebActivity.class},
            {"/module_base/pay", PayAc.class},
            {"/module_base/REPORT", ReportActivity.class},
            {"/module_msg/P2P", JxChatP2PActivity.class},
            {"/module_msg/System", SystemMsgAc.class},
            {"/module_home/giftlist", GiftHistoryAc.class},
            {"/module_home/feed/notify", FeedNotifyListAc.class},
            {"/module_mine/recharge", RechargeAc.class},
            {"/module_mine/UserInfo", UserInfoAc.class},
            {"/module_mine/teenageinputpwd", TeenAgersModelInputAc.class},
            {"/module_mine/report", ReportAc.class},
            {"/module_mine/GiftWall", GiftWallAc.class},
            {"/module_mine/Identification", AuthInputActivity.class},
            {"/module_mine/Identificationstatus", RNIdentificationStatusAc.class},
            {"/module_room/Room", RoomAc.class},
            {"/module_room/RoomCreate", CreatRoomAc.class},
            {"/module_room/RoomSetting", CreatSettingAc.class},
            {"/module_room/RoomSendRedPack", SendRedPacketAc.class},
            {"/module_room/PersonSendRedPack", PersonSendRedPackAc.class},
            {"/module_room/RoomRedPackRevDetail", RedPackRevRecordAc.class},
    };

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        for (Object[] route : ROUTES) {
            String path = (String) route[0];
            // For example, /module_mine/UserInfo gives group module_mine, the text between the
            // first two slashes. The group passed to addRouteGroupDynamic is app regardless.
            String group = path.substring(1, path.indexOf('/', 1));
            // Every route is registered as an activity with the same last two arguments.
            atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, (Class<?>) route[1], path, group, -1, Integer.MIN_VALUE));
        }
    }

    /** ARouter 自带的服务（参数注入、拦截器服务）和 app 的路由表 */
    public static void register() {
        // Either failure is rethrown unchecked, and because MyApp calls register at the start of
        // onCreate, a broken route table stops application start-up instead of leaving routes
        // missing.
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("app", new AppRoutes());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
