/* Stand-in for the app's API server: the routes of ConfigApi (locations, jobs, common config,
 * banners, version, emoji, room backgrounds: small fixed data the server holds). */
package apistub;

import java.util.ArrayList;
import java.util.List;

import static apistub.Store.obj;

final class ConfigRoutes {
    private ConfigRoutes() {
    }

    private static final String[] JOBS = {"学生", "IT/互联网", "金融", "教育", "医疗", "设计", "销售", "自由职业", "其他"};
    private static final String[][] PLACES = {
            {"北京", "东城区", "朝阳区", "海淀区"},
            {"上海", "黄浦区", "浦东新区", "徐汇区"},
            {"广东", "广州", "深圳", "珠海"},
            {"浙江", "杭州", "宁波", "温州"},
            {"四川", "成都", "绵阳", "宜宾"}};
    private static final String[] EMOJI = {"骰子", "幸运数字", "害羞", "爱心", "鼓掌", "点赞", "哭泣", "生气"};

    static String jobName(int code) {
        return code >= 1 && code <= JOBS.length ? JOBS[code - 1] : "";
    }

    static void register(Router r, Store s) {

        r.postOpen("config/location", q -> {
            List<Object> out = new ArrayList<>();
            for (int p = 0; p < PLACES.length; p++) {
                List<Object> cities = new ArrayList<>();
                for (int c = 1; c < PLACES[p].length; c++) {
                    cities.add(obj("code", (p + 1) * 100 + c, "name", PLACES[p][c], "area", new ArrayList<>()));
                }
                out.add(obj("code", p + 1, "name", PLACES[p][0], "city", cities));
            }
            return out;
        });
        r.postOpen("config/job", q -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < JOBS.length; i++) out.add(obj("code", i + 1, "name", JOBS[i]));
            return out;
        });
        r.postOpen("device/init", q -> {
            String id = "dev-" + s.randomToken().substring(0, 16);
            s.devices.add(id);
            return id;
        });
        r.postOpen("config/common", q -> obj("notifyChannel", "system", "welcomeMsg", "欢迎来到房间，文明聊天哦～",
                "dressUrlPrefix", s.base + "static/", "serviceQq", "", "roomNoticeMsg", "房间内禁止发布违规内容",
                "serviceUserId", "system", "isGrey", 0, "canSendRedPackage", true,
                "greetWordList", list("你好呀", "在吗？", "很高兴认识你"), "showLotteryFloatingScreen", false));
        r.post("user/price-check", q -> obj("canSetting", q.me().registered));
        r.postOpen("config/banner", q -> {
            String scene = q.str("scene");
            List<Object> out = new ArrayList<>();
            for (int i = 1; i <= 2; i++) out.add(obj("androidRouter", "", "img", s.image("banner", scene + "-" + i), "iosRouter", ""));
            return out;
        });
        // The server holds no release newer than any client: "0" (the app compares its digits with its version code).
        r.postOpen("config/check-version", q -> obj("versionCode", "0", "versionName", "", "downloadUrl", "", "content", "",
                "force", false));
        r.postOpen("config/emoji", q -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < EMOJI.length; i++) {
                // ids 1 and 2 are random emojis: the app sends one of their 6 or 9 faces
                List<Object> faces = new ArrayList<>();
                for (int k = 1; k <= (i == 0 ? 6 : i == 1 ? 9 : 0); k++) faces.add(s.image("emoji", (i + 1) + "-" + k));
                out.add(obj("id", i + 1, "name", EMOJI[i], "url", s.image("emoji", String.valueOf(i + 1)),
                        "dynamicList", faces, "result", 0));
            }
            return out;
        });
        r.postOpen("config/room-background", q -> {
            List<Object> out = new ArrayList<>();
            for (int i = 1; i <= 6; i++) out.add(s.image("bg", String.valueOf(i)));
            return out;
        });
        r.getPrefix("static/", q -> {
            String name = q.path.substring(q.path.lastIndexOf('/') + 1);
            return new Router.Raw(s.picture(name), "image/png");
        });
    }

    private static List<String> list(String... items) {
        List<String> l = new ArrayList<>();
        for (String i : items) l.add(i);
        return l;
    }
}
