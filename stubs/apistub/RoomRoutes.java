/* Stand-in for the app's API server: the routes of RoomApi (rooms, seats and mics, room users,
 * blacklist and admins, red packets, PK, dating, games, lottery, the sugar activity), telling the room's
 * members of each change through the IM service (ImBridge). Voice/RTC is an engine outside this server:
 * the tokens it answers are plain. */
package apistub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apistub.Store.obj;
import static apistub.Store.refuse;

final class RoomRoutes {
    private RoomRoutes() {
    }

    static final int PASSWORD_NEEDED = 10040011;
    // the home screens put their own 热门 page first
    private static final Object[][] TABS = {{"派对", 1}, {"交友", 2}, {"电台", 3}, {"个人", 0}, {"游戏", 5}, {"PK", 6}};
    private static final String[] GAMES = {"你画我猜", "谁是卧底", "飞行棋"};

    static void register(Router r, Store s) {
        // ---- lists
        r.post("room/check", q -> {
            Store.Room own = s.ownRoom(q.me());
            return obj("hasRoom", own != null, "status", own != null && own.open ? 1 : 0, "roomId", own == null ? 0 : own.id);
        });
        r.post("room/list", q -> {
            int type = q.num("type", -1);
            List<Store.Room> l = rooms(s, type, 0);
            if (type == -2) l.removeIf(room -> !q.me().likedRooms.contains(room.id)); // 收藏: the rooms collected
            return q.page(items(s, l));
        });
        r.post("room/recommend-list", q -> q.page(items(s, rooms(s, q.num("type", -1), q.me().inRoom))));
        r.post("room/top-recommend-list", q -> {
            List<Object> l = items(s, s.openRooms());
            return obj("firstList", l.subList(0, Math.min(6, l.size())));
        });
        r.post("room/search", q -> {
            String c = q.str("content", "keyword");
            List<Store.Room> l = new ArrayList<>();
            for (Store.Room room : s.rooms.values()) {
                if (!c.isEmpty() && (room.title.contains(c) || String.valueOf(room.id).equals(c))) l.add(room);
            }
            return q.page(items(s, l));
        });
        r.post("room/personal-list", q -> {
            List<Object> out = new ArrayList<>();
            for (Store.Room room : s.openRooms()) {
                for (Long id : room.online) {
                    Store.User u = s.users.get(id);
                    if (u != null && u != q.me()) out.add(obj("nickname", u.nickname, "avatar", u.avatar, "roomId", String.valueOf(room.id)));
                }
            }
            return q.page(out);
        });
        r.post("room/tab-list", q -> tabs(-1));
        r.post("room/tab-list/my", q -> {
            Store.Room own = s.ownRoom(q.me());
            return tabs(own == null ? 1 : own.category);
        });

        // ---- create, edit, enter, leave
        r.post("room/create", q -> {
            Store.User u = q.me();
            if (s.ownRoom(u) != null) throw refuse("你已经创建过房间了");
            Store.Room room = new Store.Room();
            room.id = s.newId();
            room.owner = u.id;
            room.cover = u.avatar;
            edit(room, q);
            if (room.title.isEmpty()) throw refuse("请输入房间名称");
            room.category = room.savedCategory = q.num("category", 1);
            s.rooms.put(room.id, room);
            return obj("roomId", room.id);
        });
        r.post("room/update", q -> {
            Store.Room room = room(s, q);
            s.requireManager(room, q.me());
            edit(room, q);
            if (q.has("background")) room.background = q.str("background");
            if (q.has("category")) room.category = room.savedCategory = q.num("category", room.category);
            ImBridge.send(room, q.me(), ImBridge.ROOM_TYPE, null); // the members load the room again
            return obj("roomId", room.id);
        });
        r.post("room/setting-info", q -> {
            Store.Room room = room(s, q);
            s.requireManager(room, q.me());
            return obj("cover", room.cover, "title", room.title, "announcement", room.announcement, "password", room.password);
        });
        r.post("room/open", q -> {
            Store.Room room = room(s, q);
            if (room.owner == q.me().id) room.open = true; // the host opens; anyone else just enters
            return join(s, q.me(), room, q.str("password"));
        });
        r.post("room/join", q -> join(s, q.me(), room(s, q), q.str("password")));
        r.post("room/random-join", q -> {
            List<Store.Room> l = new ArrayList<>();
            for (Store.Room room : s.openRooms()) {
                if (room.owner != q.me().id && !room.secret && !room.blocked.contains(q.me().id)) l.add(room);
            }
            if (l.isEmpty()) throw refuse("暂无可进入的房间");
            return join(s, q.me(), l.get(s.rnd.nextInt(l.size())), "");
        });
        r.post("room/detail", q -> s.roomInfo(room(s, q), q.me()));
        r.post("room/leave", q -> {
            if (q.me().inRoom == q.id("roomId") || q.id("roomId") == 0) s.leaveRoom(q.me());
            return true;
        });
        r.post("room/like", q -> {
            Store.Room room = room(s, q);
            if (q.bool("liked", true)) q.me().likedRooms.add(room.id);
            else q.me().likedRooms.remove(room.id);
            return true;
        });

        // ---- seats and mics
        r.post("room/up-seat", q -> {
            Store.Room room = inRoom(s, q);
            Store.User u = q.me();
            int want = q.has("seatIndex") ? q.num("seatIndex", -1) : -1;
            int to = want >= 0 ? want : freeSeat(room);
            if (to < 0) throw refuse("麦位已满");
            seat(room, u, to);
            ImBridge.seats(s, room, u);
            return s.roomInfo(room, u);
        });
        r.post("room/down-seat", q -> {
            Store.Room room = inRoom(s, q);
            int i = room.seatOf(q.me().id);
            if (i >= 0) Store.clearSeat(room.seats[i]);
            ImBridge.seats(s, room, q.me());
            return s.roomInfo(room, q.me());
        });
        r.post("room/mic", q -> {
            Store.Room room = inRoom(s, q);
            int i = room.seatOf(q.me().id);
            if (i < 0) throw refuse("你不在麦上");
            int op = q.num("opType", 0); // 0 open, 1 close, 2 countdown
            if (op == 0) {
                if (room.muted.contains(q.me().id)) throw refuse("你已被禁麦");
                room.seats[i].mute = false;
                ImBridge.seats(s, room, q.me());
            } else if (op == 1) {
                room.seats[i].mute = true;
                ImBridge.seats(s, room, q.me());
            } else {
                room.seats[i].countDownEnd = Store.now() + 1000L * Math.max(0, q.num("countDownSec", 0));
                ImBridge.countDowns(s, room, q.me());
            }
            return s.roomInfo(room, q.me());
        });
        r.post("room/operate-seat", q -> {
            Store.Room room = room(s, q);
            s.requireManager(room, q.me());
            int i = q.num("seatIndex", -1);
            if (i < 0 || i >= Store.SEATS) throw refuse("麦位不存在");
            Store.Seat seat = room.seats[i];
            switch (q.num("opType", -1)) { // 0 unlock, 1 lock, 2 mute seat, 3 unmute seat
                case 0: seat.locked = false; break;
                case 1: seat.locked = true; Store.clearSeat(seat); break;
                case 2: seat.mute = true; break;
                case 3: seat.mute = false; break;
                default: throw refuse("未知操作");
            }
            ImBridge.seats(s, room, q.me());
            return true;
        });
        r.post("room/operate", q -> {
            Store.Room room = room(s, q);
            Store.User me = q.me();
            s.requireManager(room, me);
            Store.User t = s.user(q.id("toUserId", "userId"));
            int op = q.num("opType", -1);
            if (t.id == room.owner && op != 1 && op != 4) throw refuse("不能对房主操作");
            if ((op == 2 || op == 3) && room.owner != me.id) throw refuse("只有房主可以设置管理员");
            if (room.role(t.id) == 1 && room.role(me.id) == 1 && op != 1 && op != 4) throw refuse("不能对管理员操作");
            int i = room.seatOf(t.id);
            switch (op) { // 0 mic off, 1 mic on, 2 add admin, 3 remove admin, 4 onto a seat, 5 off the seat, 6 out of the room
                case 0: room.muted.add(t.id); if (i >= 0) room.seats[i].mute = true; break;
                case 1: room.muted.remove(t.id); if (i >= 0) room.seats[i].mute = false; break;
                case 2: room.admins.add(t.id); break;
                case 3: room.admins.remove(t.id); break;
                case 4: // the invited user takes a seat on agreeing
                    if (t.inRoom != room.id) throw refuse("对方不在房间");
                    if (i < 0) {
                        if (freeSeat(room) < 0) throw refuse("麦位已满");
                        ImBridge.send(room, me, ImBridge.INVITE, obj("userId", String.valueOf(t.id)));
                    }
                    break;
                case 5: if (i >= 0) Store.clearSeat(room.seats[i]); break;
                case 6: if (t.inRoom == room.id) s.leaveRoom(t); break;
                default: throw refuse("未知操作");
            }
            if (op == 0 || op == 1 || op == 5) ImBridge.seats(s, room, me);
            return true;
        });
        r.post("room/set-count-down", q -> {
            Store.Room room = room(s, q);
            s.requireManager(room, q.me());
            long uid = q.id("userId", "toUserId");
            int i = uid == 0 ? -1 : room.seatOf(uid);
            if (i < 0) throw refuse("对方不在麦上");
            room.seats[i].countDownEnd = Store.now() + 1000L * Math.max(0, q.num("countDownSec", 0));
            ImBridge.countDowns(s, room, q.me());
            return true;
        });
        r.post("room/user-status", q -> {
            Store.Room room = room(s, q);
            long t = q.id("toUserId", "userId");
            int i = room.seatOf(t);
            return obj("mute", room.muted.contains(t) || (i >= 0 && room.seats[i].mute), "onSeat", i >= 0, "role", room.appRole(t));
        });
        r.post("room/user-list", q -> {
            Store.Room room = room(s, q);
            boolean admins = q.bool("admin", false);
            List<Long> ids = new ArrayList<>(room.online);
            ids.sort((a, b) -> {
                int c = Integer.compare(room.role(b), room.role(a));
                return c != 0 ? c : Boolean.compare(room.seatOf(b) >= 0, room.seatOf(a) >= 0);
            });
            List<Object> out = new ArrayList<>();
            for (Long id : ids) {
                Store.User u = s.users.get(id);
                if (u == null || (admins && room.role(id) == 0)) continue;
                out.add(obj("userId", String.valueOf(u.id), "avatar", u.avatar, "nickname", u.nickname, "charmLevel", s.charmLevel(u),
                        "richLeve", s.richLevel(u), "label", "", "onSeat", room.seatOf(id) >= 0, "role", room.appRole(id)));
            }
            return q.page(out);
        });
        r.post("room/clear/charm", q -> {
            Store.Room room = room(s, q);
            s.requireManager(room, q.me());
            long uid = q.id("userId", "toUserId");
            List<Long> who = uid == 0 ? new ArrayList<>(room.charm.keySet()) : java.util.Collections.singletonList(uid);
            for (Long id : who) {
                room.charm.remove(id);
                room.charmSince.put(id, Store.now());
            }
            if (uid == 0) room.charmSince.put(0L, Store.now());
            ImBridge.seats(s, room, q.me());
            return true;
        });
        r.post("room/seat-charm-value-detail", q -> {
            long rid = q.id("roomId");
            Store.Room room = s.rooms.containsKey(rid) ? s.rooms.get(rid) : ownerRoom(s, rid);
            long uid = q.id("userId");
            long since = Math.max(room.charmSince.getOrDefault(uid, 0L), room.charmSince.getOrDefault(0L, 0L));
            Map<Long, Long> by = new LinkedHashMap<>();
            for (Store.GiftRecord g : s.giftRecords) {
                if (g.roomId == room.id && g.to == uid && g.time > since) by.merge(g.from, g.value(), Long::sum);
            }
            List<Map.Entry<Long, Long>> es = new ArrayList<>(by.entrySet());
            es.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Long, Long> e : es) {
                Store.User u = s.users.get(e.getKey());
                if (u != null) out.add(obj("avatar", u.avatar, "charmValue", e.getValue(), "nickname", u.nickname,
                        "showUserId", u.id, "userId", u.id));
            }
            return out;
        });

        // ---- room blacklist, messages
        r.post("room/block-op", q -> {
            Store.Room room = room(s, q);
            s.requireManager(room, q.me());
            Store.User t = s.user(q.id("userId", "toUserId"));
            if (q.num("opType", 1) == 1) { // 1 add, 0 remove
                if (room.role(t.id) != 0) throw refuse("不能拉黑房主或管理员");
                room.blocked.add(t.id);
                if (t.inRoom == room.id) s.leaveRoom(t);
            } else {
                room.blocked.remove(t.id);
            }
            return true;
        });
        r.post("room/block-list", q -> {
            Store.Room room = room(s, q);
            List<Object> out = new ArrayList<>();
            for (Long id : room.blocked) {
                Store.User u = s.users.get(id);
                if (u != null) out.add(obj("userId", u.id, "showUserId", String.valueOf(u.id), "nickname", u.nickname, "avatar", u.avatar));
            }
            return q.page(out);
        });
        // room chat lives in the IM service: the members are told to clear it
        r.post("room/clear-msg", q -> {
            Store.Room room = managed(s, q);
            ImBridge.send(room, q.me(), ImBridge.CLEAR, null);
            return true;
        });

        // ---- PK, dating, games
        r.post("room/pk/init", q -> {
            Store.Room room = managed(s, q);
            if (room.category == 5) throw refuse("游戏中无法开启PK");
            if (room.category != 6) room.savedCategory = room.category;
            room.category = 6;
            room.pkShowId = s.newId();
            room.pkStep = 1;
            room.pkResult = 0;
            ImBridge.send(room, q.me(), ImBridge.ROOM_TYPE, null);
            return true;
        });
        r.post("room/pk/start", q -> {
            Store.Room room = managed(s, q);
            if (room.pkShowId == 0) throw refuse("请先开启PK模式");
            if (room.pkStep == 3) room.pkShowId = s.newId();
            room.pkStep = 2;
            room.pkResult = 0;
            room.pkEnd = Store.now() + 1000L * Math.max(10, q.num("sec", q.num("duration", 300)));
            ImBridge.pk(s, room, q.me());
            return true;
        });
        r.post("room/pk/end", q -> {
            Store.Room room = managed(s, q);
            if (room.pkStep != 2) throw refuse("PK未开始");
            s.endPk(room);
            ImBridge.pk(s, room, q.me());
            return true;
        });
        r.post("/room/pk/close", q -> {
            Store.Room room = managed(s, q);
            room.pkStep = 0;
            room.pkShowId = 0;
            if (room.category == 6) room.category = room.savedCategory;
            ImBridge.send(room, q.me(), ImBridge.ROOM_TYPE, null);
            return true;
        });
        r.post("room/dating-op", q -> {
            Store.Room room = managed(s, q);
            if (q.num("opType", 1) == 0 || room.datingStep >= 3) {
                room.datingStep = 0;
            } else {
                if (room.datingStep == 0) room.datingShowId = s.newId();
                room.datingStep++;
                room.datingNext = Store.now() + 60_000L;
            }
            ImBridge.send(room, q.me(), ImBridge.DATING_STEP, obj("step", room.datingStep, "datingShowId", room.datingShowId,
                    "nextStepSec", room.datingStep > 0 ? 60 : 0, "nextStepTime", room.datingStep > 0 ? room.datingNext : 0));
            return true;
        });
        r.post("game/list", q -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < GAMES.length; i++) out.add(obj("id", i + 1, "name", GAMES[i], "cover", s.image("game", String.valueOf(i + 1))));
            return out;
        });
        r.post("room/game-op", q -> {
            Store.Room room = managed(s, q);
            if (q.num("opType", 1) == 1) {
                long g = q.lng("gameId", 0);
                if (g < 1 || g > GAMES.length) throw refuse("游戏不存在");
                if (room.category == 6) throw refuse("PK中无法开启游戏");
                if (room.category != 5) room.savedCategory = room.category;
                room.category = 5;
                room.gameId = g;
            } else {
                room.gameId = 0;
                if (room.category == 5) room.category = room.savedCategory;
            }
            ImBridge.send(room, q.me(), ImBridge.ROOM_TYPE, null);
            return true;
        });
        // the game engine is not part of this server: a plain token naming player and game
        r.post("game/login", q -> obj("token", Store.hash("game:" + q.me().id + ":" + q.str("gameId")).substring(0, 32),
                "userId", q.me().id, "gameId", q.str("gameId")));
        r.post("im/call-check", q -> {
            Store.User t = s.user(q.id("toUserId", "userId"));
            if (s.blockedEitherWay(q.me().id, t.id)) throw refuse("对方已被拉黑或已将你拉黑");
            if (t.notDisturb) throw refuse("对方开启了免打扰");
            long a = Math.min(q.me().id, t.id), b = Math.max(q.me().id, t.id);
            return obj("channelId", "call_" + a + "_" + b, "token", Store.hash("call" + a + b + q.me().id).substring(0, 32));
        });
        r.post("room/music", q -> {
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, Store.Upload> e : s.uploads.entrySet()) {
                Store.Upload up = e.getValue();
                if (up.owner == q.me().id && up.contentType.startsWith("audio/")) {
                    l.add(obj("id", Long.parseLong(e.getKey().split("-")[0]), "name", up.name, "url", s.fileUrl(e.getKey()), "playing", false));
                }
            }
            return obj("list", q.page(l));
        });

        // ---- red packets
        r.post("im/send-package", q -> {
            Store.User me = q.me();
            Store.User t = s.user(q.id("toUserId"));
            if (t == me) throw refuse("不能给自己发红包");
            long total = q.lng("totalCoin", 0);
            if (total <= 0) throw refuse("请输入红包星币");
            s.move(me, "coin", -total, "发红包给 " + t.nickname);
            newPacket(s, me, 0, total, 1, 0).toUser = t.id;
            return true;
        });
        r.post("room/send-package", q -> sendRoomPacket(s, q, 0));
        r.post("room/send-package/v2", q -> sendRoomPacket(s, q, q.num("type", 0)));
        r.post("im/red-package/detail", q -> packetDetail(s, s.packet(q.id("packageId")), q.me()));
        r.post("room/red-package/detail", q -> packetDetail(s, s.packet(q.id("packageId")), q.me()));
        r.post("im/open-package", q -> {
            Store.Packet p = s.packet(q.id("packageId"));
            if (p.toUser != q.me().id) throw refuse("这个红包不是发给你的");
            return open(s, p, q.me());
        });
        r.post("room/open-package", q -> {
            Store.Packet p = s.packet(q.id("packageId"));
            if (p.roomId == 0) throw refuse("红包不存在");
            if (!p.password.isEmpty() && !p.password.equals(q.str("password"))) throw refuse("红包口令错误");
            return open(s, p, q.me());
        });
        r.post("room/red-package/open-list", q -> {
            Store.Packet p = s.packet(q.id("packageId"));
            long best = 0;
            if (p.shares.isEmpty()) for (long v : p.opened.values()) best = Math.max(best, v);
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Long, Long> e : p.opened.entrySet()) {
                Store.User u = s.users.get(e.getKey());
                out.add(obj("avatar", u == null ? "" : u.avatar, "nickname", u == null ? "" : u.nickname, "openCoin", e.getValue(),
                        "bestLuck", p.type == 1 && best > 0 && e.getValue() == best));
            }
            return q.page(out);
        });
        r.post("room/exist-package", q -> {
            long rid = q.id("roomId");
            List<Object> inRoom = new ArrayList<>(), everywhere = new ArrayList<>();
            for (Store.Packet p : new ArrayList<>(s.packets.values())) {
                s.settle(p);
                if (p.roomId == 0 || p.shares.isEmpty() || p.opened.containsKey(q.me().id)) continue;
                Store.User u = s.users.get(p.from);
                Map<String, Object> item = obj("packageId", String.valueOf(p.id), "avatar", u == null ? "" : u.avatar,
                        "nickname", u == null ? "" : u.nickname, "expireTime", p.expires);
                if (p.roomId == rid) inRoom.add(item);
                else if (p.notifyAll) everywhere.add(item);
            }
            return obj("roomRedPackageList", inRoom, "notifyAllRedPackageList", everywhere);
        });

        // ---- lottery: keys bought with coins, draws put gifts into the backpack
        r.post("lottery/account2", q -> lotteryAccount(q.me()));
        r.post("lottery/buy", q -> {
            int n = q.num("count", 1);
            if (n < 1 || n > 100) throw refuse("购买数量需为1-100");
            s.move(q.me(), "coin", -(long) n * Store.LOTTERY_KEY_PRICE, "购买抽奖钥匙x" + n);
            q.me().lotteryKeys += n;
            return lotteryAccount(q.me());
        });
        r.post("lottery/draw", q -> {
            Store.User u = q.me();
            int n = q.num("count", 1);
            if (n < 1) throw refuse("抽奖次数有误");
            if (u.lotteryKeys < n) throw refuse("钥匙不足，请先购买");
            u.lotteryKeys -= n;
            Map<Long, Integer> won = new LinkedHashMap<>();
            for (int i = 0; i < n; i++) {
                Store.Draw d = new Store.Draw();
                d.userId = u.id;
                d.giftId = s.pick(s.lotteryPool);
                s.draws.add(0, d);
                won.merge(d.giftId, 1, Integer::sum);
                u.backpack.merge(d.giftId, 1, Integer::sum);
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Long, Integer> e : won.entrySet()) {
                Store.Gift g = s.gifts.get(e.getKey());
                out.add(obj("giftId", g.id, "giftName", g.name, "iconUrl", s.image("gift", String.valueOf(g.id)), "price", g.price,
                        "count", e.getValue()));
            }
            return out;
        });
        r.post("lottery/rate", q -> {
            int total = 0;
            for (int w : s.lotteryPool.values()) total += w;
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Long, Integer> e : s.lotteryPool.entrySet()) {
                Store.Gift g = s.gifts.get(e.getKey());
                out.add(obj("giftId", g.id, "giftName", g.name, "iconUrl", s.image("gift", String.valueOf(g.id)), "price", g.price,
                        "rate", String.format("%.1f%%", 100.0 * e.getValue() / total)));
            }
            return out;
        });
        r.post("lottery/rank", q -> {
            Map<Long, Long> by = new LinkedHashMap<>();
            for (Store.Draw d : s.draws) by.merge(d.userId, (long) s.gifts.get(d.giftId).price, Long::sum);
            List<Map.Entry<Long, Long>> es = new ArrayList<>(by.entrySet());
            es.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Long, Long> e : es) {
                Store.User u = s.users.get(e.getKey());
                if (u != null) out.add(obj("userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "amount", e.getValue()));
            }
            return obj("list", q.page(out));
        });
        r.post("lottery/award-record", q -> q.page(drawList(s, q.me().id, 0)));
        r.post("lottery/high-award-record", q -> q.page(drawList(s, 0, 520)));

        // ---- the sugar activity: SUGAR_SEATS players pay SUGAR_COST each, one of them takes the pot
        r.post("activity/sugar/info", q -> {
            Store.SugarRound cur = s.sugar;
            Store.SugarRound last = s.sugarRounds.isEmpty() ? null : s.sugarRounds.get(0);
            List<String> avatars = new ArrayList<>();
            for (Long id : cur.joined) {
                Store.User u = s.users.get(id);
                avatars.add(u == null ? "" : u.avatar);
            }
            return obj("allowCnt", Store.SUGAR_SEATS, "avatarList", avatars, "awardUserList", last == null ? new ArrayList<>() : winners(s, last),
                    "bestUserId", last == null ? 0 : last.winner, "costCoin", Store.SUGAR_COST, "countDown", 0,
                    "gameId", cur.gameId, "joinCnt", cur.joined.size(), "nextGameTime", "", "status", 0, "type", 0,
                    "userIdList", cur.joined);
        });
        r.post("activity/sugar/join", q -> {
            Store.SugarRound cur = s.sugar;
            if (cur.gameId == 0) cur.gameId = s.newId();
            if (cur.joined.contains(q.me().id)) throw refuse("你已经参加本期了");
            s.move(q.me(), "coin", -Store.SUGAR_COST, "参加糖果活动");
            cur.joined.add(q.me().id);
            cur.pot += Store.SUGAR_COST;
            if (cur.joined.size() >= Store.SUGAR_SEATS) {
                cur.winner = cur.joined.get(s.rnd.nextInt(cur.joined.size()));
                Store.User w = s.users.get(cur.winner);
                if (w != null) {
                    s.move(w, "coin", cur.pot, "糖果活动获胜");
                    s.notify(w.id, "恭喜你在糖果活动中获胜，获得 " + cur.pot + " 星币");
                }
                s.sugarRounds.add(0, cur);
                s.sugar = new Store.SugarRound();
                s.sugar.gameId = s.newId();
            }
            return true;
        });
        r.post("activity/sugar/record", q -> {
            List<Object> out = new ArrayList<>();
            for (Store.SugarRound round : s.sugarRounds) out.add(obj("title", "第" + round.gameId + "期", "list", winners(s, round)));
            return q.page(out);
        });
    }

    // ------------------------------------------------------------------ helpers

    private static Store.Room room(Store s, Req q) {
        return s.room(q.id("roomId"));
    }

    private static Store.Room ownerRoom(Store s, long ownerId) {
        for (Store.Room r : s.rooms.values()) if (r.owner == ownerId) return r;
        throw refuse("房间不存在");
    }

    private static Store.Room inRoom(Store s, Req q) {
        long id = q.id("roomId");
        Store.Room room = s.room(id == 0 ? q.me().inRoom : id);
        if (q.me().inRoom != room.id) throw refuse("你不在该房间");
        return room;
    }

    private static Store.Room managed(Store s, Req q) {
        Store.Room room = room(s, q);
        s.requireManager(room, q.me());
        return room;
    }

    private static void edit(Store.Room room, Req q) {
        if (q.has("title")) {
            String t = q.str("title");
            if (t.isEmpty() || t.length() > 20) throw refuse("房间名称需为1-20个字");
            room.title = t;
        }
        if (q.has("cover") && !q.str("cover").isEmpty()) room.cover = q.str("cover");
        if (q.has("announcement")) room.announcement = q.str("announcement");
        if (q.has("secret")) room.secret = q.bool("secret", false);
        if (q.has("password")) room.password = q.str("password");
        if (room.secret && room.password.isEmpty()) throw refuse("请设置房间密码");
        if (!room.secret) room.password = "";
    }

    private static Map<String, Object> join(Store s, Store.User u, Store.Room room, String password) {
        if (!room.open && room.owner != u.id) throw refuse("房间未开播");
        if (room.blocked.contains(u.id)) throw refuse("你已被该房间拉黑");
        boolean inside = u.inRoom == room.id;
        if (!inside && room.secret && room.role(u.id) == 0 && !room.password.equals(password)) {
            throw new Router.ApiError(PASSWORD_NEEDED, "密码不正确");
        }
        if (!inside) {
            s.leaveRoom(u);
            if (room.owner == u.id) room.open = true;
            room.online.add(u.id);
            u.inRoom = room.id;
            s.visit(u, room.owner, room.id);
        }
        if (room.owner == u.id && room.seatOf(u.id) < 0 && room.seats[0].userId == 0) room.seats[0].userId = u.id;
        ImBridge.seats(s, room, u);
        return s.roomInfo(room, u);
    }

    /** Seat 0 is the host's; the others are taken in order. */
    private static int freeSeat(Store.Room room) {
        for (int i = 1; i < Store.SEATS; i++) if (room.seats[i].userId == 0 && !room.seats[i].locked) return i;
        return -1;
    }

    private static void seat(Store.Room room, Store.User u, int to) {
        if (to >= Store.SEATS) throw refuse("麦位不存在");
        Store.Seat seat = room.seats[to];
        if (seat.userId == u.id) return;
        if (to == 0 && room.role(u.id) == 0) throw refuse("主持位仅限房主和管理员");
        if (seat.locked) throw refuse("该麦位已锁定");
        if (seat.userId != 0) throw refuse("该麦位已有人");
        int from = room.seatOf(u.id);
        boolean mute = from >= 0 && room.seats[from].mute;
        if (from >= 0) Store.clearSeat(room.seats[from]);
        seat.userId = u.id;
        seat.mute = mute || room.muted.contains(u.id);
    }

    private static List<Store.Room> rooms(Store s, int type, long except) {
        List<Store.Room> l = new ArrayList<>();
        for (Store.Room room : s.openRooms()) if ((type < 0 || room.category == type) && room.id != except) l.add(room);
        return l;
    }

    private static List<Object> items(Store s, List<Store.Room> rooms) {
        List<Object> out = new ArrayList<>();
        for (Store.Room room : rooms) out.add(s.roomItem(room));
        return out;
    }

    private static List<Object> tabs(int selected) {
        List<Object> out = new ArrayList<>();
        for (Object[] t : TABS) out.add(obj("name", t[0], "type", t[1], "selected", (Integer) t[1] == selected));
        return out;
    }

    private static Store.Packet newPacket(Store s, Store.User from, long roomId, long total, int count, int type) {
        Store.Packet p = new Store.Packet();
        p.id = s.newId();
        p.from = from.id;
        p.roomId = roomId;
        p.total = total;
        p.type = type;
        p.expires = p.created + 24 * 3600_000L;
        if (type == 1) {
            long rest = total;
            for (int left = count; left > 1; left--) { // each share: 1 .. twice the average of what is left
                long max = Math.max(1, rest / left * 2 - 1);
                long v = Math.min(rest - (left - 1), 1 + (long) (s.rnd.nextDouble() * max));
                p.shares.add(v);
                rest -= v;
            }
            p.shares.add(rest);
        } else {
            for (int i = 0; i < count; i++) p.shares.add(total / count);
        }
        s.packets.put(p.id, p);
        return p;
    }

    private static Object sendRoomPacket(Store s, Req q, int type) {
        Store.Room room = inRoom(s, q);
        int count = q.num("count", 0);
        if (count < 1 || count > 100) throw refuse("红包数量需为1-100个");
        long total;
        if (type == 1) {
            total = q.lng("totalCoin", 0);
            if (total < count) throw refuse("每个红包至少1星币");
        } else {
            long per = q.lng("coinPerCount", 0);
            if (per < 1) throw refuse("请输入单个红包星币");
            total = per * count;
        }
        s.move(q.me(), "coin", -total, "房间红包");
        Store.Packet p = newPacket(s, q.me(), room.id, total, count, type == 1 ? 1 : 0);
        p.password = q.str("password");
        p.notifyAll = q.bool("notifyAll", false);
        return true;
    }

    private static Map<String, Object> packetDetail(Store s, Store.Packet p, Store.User me) {
        Store.User from = s.users.get(p.from);
        return obj("packageId", String.valueOf(p.id), "fromAvatar", from == null ? "" : from.avatar,
                "fromNickname", from == null ? "" : from.nickname, "needPassword", !p.password.isEmpty(), "lucky", p.type == 1,
                "hasOpened", p.opened.containsKey(me.id), "hasRemained", !p.shares.isEmpty(),
                "openCoin", p.opened.getOrDefault(me.id, 0L));
    }

    private static Map<String, Object> open(Store s, Store.Packet p, Store.User me) {
        if (p.opened.containsKey(me.id)) throw refuse("你已经领过这个红包了");
        if (p.shares.isEmpty()) throw refuse(p.settled ? "红包已过期" : "红包已被抢完");
        long v = p.shares.remove(0);
        p.opened.put(me.id, v);
        s.move(me, "coin", v, "领取红包");
        // the open dialog shows the reply's coin as what this packet gave
        return obj("coin", v);
    }

    private static Map<String, Object> lotteryAccount(Store.User u) {
        return obj("keys", u.lotteryKeys, "coin", u.coin, "keyPrice", Store.LOTTERY_KEY_PRICE);
    }

    private static List<Object> drawList(Store s, long userId, int minPrice) {
        List<Object> out = new ArrayList<>();
        for (Store.Draw d : s.draws) {
            Store.Gift g = s.gifts.get(d.giftId);
            if ((userId != 0 && d.userId != userId) || g.price < minPrice) continue;
            Store.User u = s.users.get(d.userId);
            out.add(obj("userId", d.userId, "nickname", u == null ? "" : u.nickname, "avatar", u == null ? "" : u.avatar,
                    "giftName", g.name, "iconUrl", s.image("gift", String.valueOf(g.id)), "count", 1, "price", g.price,
                    "createTime", d.time));
        }
        return out;
    }

    private static List<Object> winners(Store s, Store.SugarRound round) {
        List<Object> out = new ArrayList<>();
        Store.User w = s.users.get(round.winner);
        if (w != null) out.add(obj("userId", w.id, "nickname", w.nickname, "avatar", w.avatar, "coin", round.pot, "createTime", round.time));
        return out;
    }
}
