/* Stand-in for the app's API server: the routes of GiftApi (catalogue, backpack, sending gifts with
 * coins or from the backpack, box gifts opened at random; a room's members are told of its gifts). */
package apistub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apistub.Store.obj;
import static apistub.Store.refuse;

final class GiftRoutes {
    private GiftRoutes() {
    }

    private static final String[] TAB_NAMES = {"礼物", "宝箱", "告白", "背包"};

    static void register(Router r, Store s) {
        r.post("gift/list", q -> {
            List<Object> tabs = new ArrayList<>();
            for (int c = 0; c < 4; c++) {
                List<Object> items = new ArrayList<>();
                if (c < 3) {
                    for (Store.Gift g : s.gifts.values()) if (g.category == c) items.add(s.giftItem(g, 0));
                } else {
                    for (Map.Entry<Long, Integer> e : q.me().backpack.entrySet()) {
                        if (e.getValue() > 0) items.add(s.giftItem(s.gifts.get(e.getKey()), e.getValue()));
                    }
                }
                tabs.add(obj("type", c, "name", TAB_NAMES[c], "list", items));
            }
            return obj("coin", q.me().coin, "list", tabs);
        });
        r.post("gift/love-list", q -> {
            List<Object> out = new ArrayList<>();
            for (Store.Gift g : s.gifts.values()) {
                if (g.category == 2) out.add(obj("id", g.id, "name", g.name, "iconUrl", s.image("gift", String.valueOf(g.id)), "price", g.price));
            }
            return out;
        });
        r.post("gift/ext-info", q -> {
            Store.Gift g = s.gift(q.lng("giftId", 0));
            int total = 0;
            for (int w : g.contents.values()) total += w;
            List<Object> l = new ArrayList<>();
            for (Map.Entry<Long, Integer> e : g.contents.entrySet()) {
                Map<String, Object> item = s.giftItem(s.gifts.get(e.getKey()), 0);
                item.put("rate", String.format("%.1f%%", 100.0 * e.getValue() / total));
                l.add(item);
            }
            return obj("list", l, "descRoute", "", "descText", g.category == 1 ? "开启" + g.name + "随机获得以下礼物之一" : g.name);
        });

        r.post("gift/send", q -> {
            Store.User me = q.me();
            Store.Gift gift = s.gift(q.lng("giftId", 0));
            int count = q.num("count", 1);
            if (count < 1) throw refuse("送礼数量不能为0");
            boolean fromPackage = q.bool("fromPackage", q.num("category", 0) == 3);
            List<Store.User> to = recipients(s, q);
            Store.Room room = s.rooms.get(q.id("roomId"));
            long pk = pkShow(s, room, q);
            int need = count * to.size();
            long cost = 0;
            if (fromPackage) {
                if (me.backpack.getOrDefault(gift.id, 0) < need) throw refuse("背包礼物数量不足");
                me.backpack.merge(gift.id, -need, Integer::sum);
            } else {
                cost = (long) gift.price * need;
                s.move(me, "coin", -cost, "送出 " + gift.name + "x" + need);
            }
            List<Object> boxes = new ArrayList<>();
            long value = 0;
            for (Store.User t : to) {
                if (gift.category == 1 && !fromPackage) {
                    Map<Long, Integer> got = new LinkedHashMap<>();
                    for (int i = 0; i < count; i++) got.merge(s.pick(gift.contents), 1, Integer::sum);
                    List<Object> opened = new ArrayList<>();
                    for (Map.Entry<Long, Integer> e : got.entrySet()) {
                        Store.Gift g = s.gifts.get(e.getKey());
                        s.bookGift(me, t, g, e.getValue(), room, pk);
                        told(s, room, me, t, g, e.getValue(), gift);
                        value += (long) g.price * e.getValue();
                        opened.add(obj("giftName", g.name, "iconUrl", s.image("gift", String.valueOf(g.id)), "count", e.getValue(),
                                "price", g.price));
                    }
                    boxes.add(obj("nickname", t.nickname, "avatar", t.avatar, "list", opened));
                } else {
                    s.bookGift(me, t, gift, count, room, pk);
                    told(s, room, me, t, gift, count, null);
                    value += (long) gift.price * count;
                }
            }
            told(s, room, me, pk);
            return obj("boxOpenResult", boxes, "count", need, "remainderCoin", me.coin, "totalPrice", fromPackage ? value : cost);
        });

        r.post("gift/package/send-all", q -> {
            Store.User me = q.me();
            Store.User t = s.user(q.id("toUserId"));
            if (t == me) throw refuse("不能给自己送礼物");
            Store.Room room = s.rooms.get(q.id("roomId"));
            long pk = pkShow(s, room, q);
            int n = 0;
            long value = 0;
            for (Map.Entry<Long, Integer> e : me.backpack.entrySet()) {
                if (e.getValue() <= 0) continue;
                Store.Gift g = s.gifts.get(e.getKey());
                s.bookGift(me, t, g, e.getValue(), room, pk);
                n += e.getValue();
                value += (long) g.price * e.getValue();
            }
            if (n == 0) throw refuse("背包是空的");
            me.backpack.clear();
            if (room != null) {
                ImBridge.send(room, me, ImBridge.ONE_KEY_SEND, obj("data", obj("fromNickname", me.nickname, "toNickname", t.nickname,
                        "totalPrice", value)));
            }
            told(s, room, me, pk);
            return obj("boxOpenResult", new ArrayList<>(), "count", n, "remainderCoin", me.coin, "totalPrice", value);
        });
    }

    /** Tells the room's members of one gift (box: of one gift it held). */
    private static void told(Store s, Store.Room room, Store.User from, Store.User to, Store.Gift g, int count, Store.Gift box) {
        if (room == null) return;
        ImBridge.send(room, from, ImBridge.GIFT, obj("data", obj("userId", String.valueOf(from.id), "nickname", from.nickname,
                "avatar", from.avatar, "toUserId", String.valueOf(to.id), "toNickname", to.nickname, "roomId", String.valueOf(room.id),
                "giftId", g.id, "giftName", g.name, "giftType", String.valueOf(g.category), "giftPrice", String.valueOf(g.price),
                "giftNumber", count, "iconUrl", s.image("gift", String.valueOf(g.id)), "animationUrl", "", "boxGift", box != null,
                "boxName", box == null ? "" : box.name, "needAnim", false)));
    }

    /** Then the seats' charm, the room's hot value and the PK's values. */
    private static void told(Store s, Store.Room room, Store.User from, long pk) {
        if (room == null) return;
        ImBridge.seats(s, room, from);
        if (pk != 0) ImBridge.send(room, from, ImBridge.PK_VALUES, obj("pkValueList", ImBridge.pkValues(s, room)));
    }

    private static List<Store.User> recipients(Store s, Req q) {
        List<String> ids = q.strs("toUserIdList");
        if (ids.isEmpty() && q.has("toUserId")) ids.add(q.str("toUserId"));
        List<Store.User> out = new ArrayList<>();
        for (String id : ids) {
            String digits = id.replaceAll("[^0-9]", "");
            if (digits.isEmpty() || Long.parseLong(digits) == 0) continue; // an empty or locked seat
            Store.User u = s.user(Long.parseLong(digits));
            if (u == q.me()) throw refuse("不能给自己送礼物");
            if (!out.contains(u)) out.add(u);
        }
        if (out.isEmpty()) throw refuse("请选择收礼人");
        return out;
    }

    /** The PK show a gift counts for: only the room's show while it runs. */
    private static long pkShow(Store s, Store.Room room, Req q) {
        if (room == null) return 0;
        s.refreshPk(room);
        long id = q.lng("pkShowId", 0);
        return id != 0 && id == room.pkShowId && room.pkStep == 2 ? id : 0;
    }
}
