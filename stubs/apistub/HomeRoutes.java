/* Stand-in for the app's API server: the routes of HomeApi (home lists and matching, the make-friends
 * chat with its paid headline, cash/coin exchange). */
package apistub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static apistub.Store.obj;
import static apistub.Store.refuse;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static final int HEADLINE_PRICE = 100;
    /** Cash out: itemId, cash needed, yuan paid. */
    static final int[][] TO_CASH = {{1, 100, 10}, {2, 500, 50}, {3, 1000, 100}};
    /** Exchange: itemId, cash needed, coins given. */
    static final int[][] TO_COIN = {{1, 100, 100}, {2, 500, 500}, {3, 1000, 1000}};

    static int[] item(int[][] items, int id) {
        for (int[] i : items) if (i[0] == id) return i;
        return null;
    }

    static void register(Router r, Store s) {
        r.post("home/emotional-party", q -> match(s, q, 2));
        r.post("home/intimacy-match", q -> match(s, q, 4));
        r.post("home/meet-unexpectedly", q -> match(s, q, -1));
        r.post("home/room", q -> !s.openRooms().isEmpty());
        r.post("home/open-app", q -> true);

        r.post("user/top-recommend-list", q -> {
            List<Store.User> l = others(s, q.me());
            l.sort((a, b) -> Long.compare(b.received, a.received));
            return users(s, l.subList(0, Math.min(10, l.size())));
        });
        r.post("user/home-list", q -> {
            List<Store.User> l = others(s, q.me());
            int type = q.num("type", 0); // 0 everyone, 1 women, 2 men
            if (type == 1 || type == 2) l.removeIf(u -> u.gender != type - 1);
            Collections.shuffle(l, new Random(q.lng("seed", 0)));
            return users(s, q.page(l));
        });
        r.post("home/play-game-user", q -> {
            List<Object> out = new ArrayList<>();
            for (Store.Room room : s.openRooms()) {
                if (room.gameId == 0) continue;
                for (Long id : room.online) {
                    Store.User u = s.users.get(id);
                    if (u != null && u != q.me()) out.add(obj("userId", u.id, "nickname", u.nickname, "avatar", u.avatar,
                            "roomId", String.valueOf(room.id)));
                }
            }
            return out;
        });

        r.post("home/chat-room/headline", q -> obj("price", HEADLINE_PRICE));
        r.post("home/room-chat", q -> {
            String text = q.str("text");
            if (text.isEmpty() || text.length() > 100) throw refuse("消息需为1-100个字");
            boolean headline = q.bool("headLine", false);
            if (headline) s.move(q.me(), "coin", -HEADLINE_PRICE, "上头条");
            Store.ChatLine c = new Store.ChatLine();
            c.userId = q.me().id;
            c.text = text;
            c.headline = headline;
            s.chat.add(0, c);
            return true;
        });
        r.post("home/chat-info", q -> {
            Store.ChatLine head = null;
            List<Object> lines = new ArrayList<>();
            int max = q.bool("simple", false) ? 10 : 50;
            for (Store.ChatLine c : s.chat) {
                if (c.headline && head == null && Store.now() - c.time < 5 * 60_000L) head = c;
                if (lines.size() < max) lines.add(line(s, c));
            }
            Collections.reverse(lines);
            Map<String, Object> out = obj("needCoin", String.valueOf(HEADLINE_PRICE), "chatList", lines);
            if (head != null) out.put("headChat", line(s, head));
            return out;
        });

        r.post("pay/withdraw/config", q -> obj("cash", q.me().cash, "toCashConfig", items(TO_CASH, "元"),
                "toCashTax", obj("tax", 0, "taxDesc", "提现不收取手续费"), "toCoinConfig", items(TO_COIN, "星币")));
        r.post("pay/withdraw/coin", q -> {
            int[] item = item(TO_COIN, q.num("itemId", -1));
            long cash = item != null ? item[1] : q.lng("amount", 0);
            long coin = item != null ? item[2] : cash;
            if (cash <= 0) throw refuse("请选择兑换数量");
            s.move(q.me(), "cash", -cash, "兑换星币");
            s.move(q.me(), "coin", coin, "收益兑换");
            return true;
        });
    }

    private static List<Store.User> others(Store s, Store.User me) {
        List<Store.User> l = new ArrayList<>();
        for (Store.User u : s.users.values()) if (u != me && u.registered && !s.blockedEitherWay(u.id, me.id)) l.add(u);
        return l;
    }

    private static List<Object> users(Store s, List<Store.User> l) {
        List<Object> out = new ArrayList<>();
        for (Store.User u : l) {
            out.add(obj("userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "cornerMark", u.inRoom != 0 ? "房间中" : ""));
        }
        return out;
    }

    private static Object match(Store s, Req q, int category) {
        List<Store.Room> l = new ArrayList<>();
        for (Store.Room room : s.openRooms()) {
            if ((category < 0 || room.category == category) && room.owner != q.me().id && !room.secret
                    && !room.blocked.contains(q.me().id)) l.add(room);
        }
        if (l.isEmpty()) throw refuse("暂时没有合适的房间，稍后再试");
        Store.Room room = l.get(s.rnd.nextInt(l.size()));
        return obj("roomId", String.valueOf(room.id), "title", room.title, "cover", room.cover);
    }

    private static Map<String, Object> line(Store s, Store.ChatLine c) {
        Store.User u = s.users.get(c.userId);
        return obj("userId", c.userId, "avatar", u == null ? "" : u.avatar, "nickname", u == null ? "" : u.nickname,
                "text", c.text, "ext", "", "headline", c.headline, "content", c.text);
    }

    private static List<Object> items(int[][] items, String unit) {
        List<Object> out = new ArrayList<>();
        for (int[] i : items) {
            out.add(obj("itemId", i[0], "requireName", i[1] + "收益", "requireValue", i[1], "targetName", i[2] + unit,
                    "targetUnit", unit, "targetValue", i[2]));
        }
        return out;
    }
}
