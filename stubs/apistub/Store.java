/* Stand-in for the app's API server: all state, kept in memory, and the views of it that the
 * answers are built from (field names = the JSON names of the app's beans). */
package apistub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

final class Store {
    final String base;
    final Random rnd = new SecureRandom();
    private long nextId = 1000;

    Store(String base) {
        this.base = base;
        catalogue();
    }

    long newId() {
        return ++nextId;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    // ------------------------------------------------------------------ helpers for answers

    /** An ordered JSON object from key, value, key, value... */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Router.ApiError refuse(String msg) {
        return new Router.ApiError(Router.REFUSED, msg);
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(rnd.nextInt(10));
        return b.toString();
    }

    String randomToken() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append(Integer.toHexString(rnd.nextInt(16)));
        return b.toString();
    }

    static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ accounts

    static final class User {
        long id;
        String mobile = "";
        String pwdHash;           // login password
        String pwd2Hash;          // secondary (payment) password
        String imPassword;
        String nickname = "", avatar = "", signature = "", birthday = "", city = "", province = "", job = "";
        int gender, height, jobCode, cityCode, provinceCode;
        String voiceUrl = "";
        int voiceSec;
        List<String> photos = new ArrayList<>();
        boolean registered;
        long created = now();
        long coin, cash;          // wallet: coins to spend, cash earned from gifts
        long sent, received;      // coin value of gifts sent / received (levels, ranks)
        long inRoom;              // room the user is in, 0 when none
        boolean teenOpen;
        String teenPwdHash;
        boolean hideLevel, hideLocation, notDisturb;
        int chatPrice, voicePrice, videoPrice;
        long mobileChangeUntil;   // change-mobile verification valid until
        long visitorsSeen;
        Map<Long, Integer> backpack = new LinkedHashMap<>(); // giftId -> count
        int lotteryKeys;
        Set<Long> likedRooms = new HashSet<>();
        String lastWithdrawType = "";
        Map<String, String> withdrawAccount = new HashMap<>(); // "0"/"1" -> account|name
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> byMobile = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();

    User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User createUser(String mobile) {
        User u = new User();
        u.id = 100000 + newId();
        u.mobile = mobile;
        u.imPassword = randomToken();
        u.nickname = "用户" + u.id;
        u.avatar = image("avatar", String.valueOf(u.id));
        users.put(u.id, u);
        if (!mobile.isEmpty()) byMobile.put(mobile, u.id);
        return u;
    }

    String issueToken(User u) {
        String t = randomToken();
        tokens.put(t, u.id);
        return t;
    }

    void destroy(User u) {
        tokens.values().removeIf(id -> id == u.id);
        if (!u.mobile.isEmpty()) byMobile.remove(u.mobile);
        leaveRoom(u);
        users.remove(u.id);
        for (Set<Long> s : following.values()) s.remove(u.id);
        following.remove(u.id);
        Long fid = familyOf.remove(u.id);
        if (fid != null && families.containsKey(fid)) {
            Family f = families.get(fid);
            f.members.remove(u.id);
            f.admins.remove(u.id);
        }
    }

    /** An existing user, or an error. */
    User user(long id) {
        User u = users.get(id);
        if (u == null) throw refuse("用户不存在");
        return u;
    }

    // ------------------------------------------------------------------ sms codes

    private static final class Code {
        final String code;
        final long until;

        Code(String code, long until) {
            this.code = code;
            this.until = until;
        }
    }

    private final Map<String, Code> codes = new HashMap<>();

    static String checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw refuse("请输入正确的手机号");
        return mobile;
    }

    /** Makes a code for the phone and "sends" it: the server's log stands for the text message. */
    void sendCode(String mobile, String purpose) {
        String code = randomDigits(4);
        codes.put(mobile, new Code(code, now() + 5 * 60_000L));
        System.out.println("[apistub sms] to " + mobile + " (" + purpose + "): verification code " + code);
    }

    /** Checks and uses up the code last sent to the phone. */
    void useCode(String mobile, String code) {
        Code c = codes.get(mobile);
        if (c == null || c.until < now() || !c.code.equals(code)) throw refuse("验证码错误或已过期");
        codes.remove(mobile);
    }

    // ------------------------------------------------------------------ wallet

    static final class Entry {
        long userId, amount, time = now();
        String kind, text;
    }

    final List<Entry> ledger = new ArrayList<>();

    /** Moves a balance ("coin" or "cash") by delta; a balance never goes below 0. */
    void move(User u, String kind, long delta, String text) {
        if (delta == 0) return;
        long have = "coin".equals(kind) ? u.coin : u.cash;
        if (have + delta < 0) throw new Router.ApiError(Router.NO_BALANCE, "coin".equals(kind) ? "星币余额不足" : "可提现余额不足");
        if ("coin".equals(kind)) u.coin += delta;
        else u.cash += delta;
        Entry e = new Entry();
        e.userId = u.id;
        e.kind = kind;
        e.amount = delta;
        e.text = text;
        ledger.add(0, e);
    }

    Map<String, Object> account(User u) {
        return obj("coin", u.coin, "cash", u.cash);
    }

    static int level(long total) {
        return total <= 0 ? 0 : (int) Math.sqrt(total / 100.0);
    }

    int richLevel(User u) {
        return level(u.sent);
    }

    int charmLevel(User u) {
        return level(u.received);
    }

    // ------------------------------------------------------------------ relations

    final Map<Long, Set<Long>> following = new HashMap<>();
    final Map<Long, Set<Long>> blocked = new HashMap<>();

    Set<Long> following(long id) {
        return following.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    Set<Long> blocks(long id) {
        return blocked.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    boolean follows(long a, long b) {
        return following(a).contains(b);
    }

    boolean blockedEitherWay(long a, long b) {
        return blocks(a).contains(b) || blocks(b).contains(a);
    }

    List<User> fans(long id) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) if (follows(u.id, id)) out.add(u);
        return out;
    }

    static final class Visit {
        long from, toUser, toRoom, time;
    }

    final Map<String, Visit> visits = new LinkedHashMap<>();

    void visit(User from, long toUser, long toRoom) {
        if (toUser == from.id) return;
        String key = from.id + ">" + (toRoom > 0 ? "r" + toRoom : "u" + toUser);
        Visit v = visits.remove(key);
        if (v == null) v = new Visit();
        v.from = from.id;
        v.toUser = toUser;
        v.toRoom = toRoom;
        v.time = now();
        visits.put(key, v);
    }

    List<Visit> visitsNewestFirst() {
        List<Visit> l = new ArrayList<>(visits.values());
        java.util.Collections.reverse(l);
        return l;
    }

    // ------------------------------------------------------------------ system messages

    static final class SysMsg {
        long userId, time = now();
        String content;
    }

    final List<SysMsg> sysMsgs = new ArrayList<>();

    void notify(long userId, String content) {
        SysMsg m = new SysMsg();
        m.userId = userId;
        m.content = content;
        sysMsgs.add(0, m);
    }

    // ------------------------------------------------------------------ server-held images

    /** A loopback URL of a plain generated picture (avatars, covers, gift icons, banners...). */
    String image(String kind, String seed) {
        return base + "static/" + kind + "-" + seed + ".png";
    }

    private final Map<String, byte[]> pictures = new HashMap<>();

    byte[] picture(String name) {
        byte[] b = pictures.get(name);
        if (b != null) return b;
        int h = name.hashCode();
        Color bg = Color.getHSBColor((h & 0xff) / 255f, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, 96, 96);
        g.setColor(bg.brighter());
        g.fillOval(20, 20, 56, 56);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b = out.toByteArray();
        pictures.put(name, b);
        return b;
    }

    // ------------------------------------------------------------------ uploads

    static final class Upload {
        byte[] bytes;
        String contentType, name;
        long owner, time = now();
    }

    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<String, Long> uploadTokens = new HashMap<>(); // upload token -> user

    String fileUrl(String id) {
        return base + "files/" + id;
    }

    // ------------------------------------------------------------------ gifts

    static final class Gift {
        long id;
        String name;
        int price, category; // 0 normal, 1 box, 2 text gift
        Map<Long, Integer> contents = new LinkedHashMap<>(); // box: giftId -> weight
    }

    final Map<Long, Gift> gifts = new LinkedHashMap<>();
    final Map<Long, Integer> lotteryPool = new LinkedHashMap<>(); // giftId -> weight
    static final int LOTTERY_KEY_PRICE = 20;

    private Gift gift(long id, String name, int price, int category) {
        Gift g = new Gift();
        g.id = id;
        g.name = name;
        g.price = price;
        g.category = category;
        gifts.put(id, g);
        return g;
    }

    /** The small fixed catalogue the server holds. */
    private void catalogue() {
        gift(1, "玫瑰", 1, 0);
        gift(2, "棒棒糖", 10, 0);
        gift(3, "爱心", 52, 0);
        gift(4, "跑车", 1314, 0);
        gift(5, "城堡", 5200, 0);
        Gift box = gift(11, "幸运宝箱", 100, 1);
        box.contents.put(1L, 40);
        box.contents.put(2L, 30);
        box.contents.put(3L, 25);
        box.contents.put(4L, 5);
        gift(21, "告白气球", 520, 2);
        gift(22, "心动信号", 99, 2);
        lotteryPool.put(1L, 50);
        lotteryPool.put(2L, 30);
        lotteryPool.put(3L, 15);
        lotteryPool.put(4L, 4);
        lotteryPool.put(5L, 1);
    }

    Gift gift(long id) {
        Gift g = gifts.get(id);
        if (g == null) throw refuse("礼物不存在");
        return g;
    }

    long pick(Map<Long, Integer> weights) {
        int total = 0;
        for (int w : weights.values()) total += w;
        int r = rnd.nextInt(total);
        for (Map.Entry<Long, Integer> e : weights.entrySet()) {
            r -= e.getValue();
            if (r < 0) return e.getKey();
        }
        return weights.keySet().iterator().next();
    }

    Map<String, Object> giftItem(Gift g, int restCount) {
        return obj("id", g.id, "name", g.name, "iconUrl", image("gift", String.valueOf(g.id)), "tagUrl", "",
                "price", g.price, "restCount", restCount, "hasExt", g.category == 1,
                "giftIntroBO", obj("enable", 0, "backgroundUrl", "", "linkUrl", ""), "selected", false);
    }

    static final class GiftRecord {
        long from, to, giftId, roomId, pkShowId, time = now();
        int count, price;

        long value() {
            return (long) count * price;
        }
    }

    final List<GiftRecord> giftRecords = new ArrayList<>();

    /** Books one gift: levels, ranks, the receiver's cash, the room's charm and heat. */
    void bookGift(User from, User to, Gift g, int count, Room room, long pkShowId) {
        GiftRecord r = new GiftRecord();
        r.from = from.id;
        r.to = to.id;
        r.giftId = g.id;
        r.count = count;
        r.price = g.price;
        r.roomId = room == null ? 0 : room.id;
        r.pkShowId = pkShowId;
        giftRecords.add(0, r);
        from.sent += r.value();
        to.received += r.value();
        move(to, "cash", r.value(), "收到礼物 " + g.name + "x" + count + " 来自 " + from.nickname);
        if (room != null) {
            room.hot += r.value();
            room.charm.merge(to.id, r.value(), Long::sum);
        }
    }

    // ------------------------------------------------------------------ rooms

    static final int SEATS = 9;

    static final class Seat {
        long userId;
        boolean locked, mute;
        long countDownEnd; // when the seat's countdown runs out
    }

    static final class Room {
        long id, owner, created = now();
        String title = "", cover = "", announcement = "", password = "", background = "";
        boolean secret, open;
        int category = 1, savedCategory = 1;
        long hot;
        final Set<Long> online = new LinkedHashSet<>();
        final Seat[] seats = new Seat[SEATS];
        final Set<Long> admins = new LinkedHashSet<>();
        final Set<Long> blocked = new LinkedHashSet<>();
        final Set<Long> muted = new HashSet<>();
        final Map<Long, Long> charm = new HashMap<>(); // userId -> charm since last clear
        final Map<Long, Long> charmSince = new HashMap<>(); // userId -> time of the last clear
        long gameId;
        long pkShowId, pkEnd;
        int pkStep, pkResult;
        long datingShowId, datingNext;
        int datingStep;

        Room() {
            for (int i = 0; i < SEATS; i++) seats[i] = new Seat();
        }

        int seatOf(long userId) {
            for (int i = 0; i < SEATS; i++) if (seats[i].userId == userId) return i;
            return -1;
        }

        int role(long userId) {
            return userId == owner ? 2 : admins.contains(userId) ? 1 : 0;
        }

        /** The role as the app reads it (RoomInfo, RoomUserStatus, RoomUserListBean): 0 owner, 1 admin, 2 member. */
        int appRole(long userId) {
            return 2 - role(userId);
        }
    }

    final Map<Long, Room> rooms = new LinkedHashMap<>();

    Room room(long id) {
        Room r = rooms.get(id);
        if (r == null) throw refuse("房间不存在");
        return r;
    }

    Room ownRoom(User u) {
        for (Room r : rooms.values()) if (r.owner == u.id) return r;
        return null;
    }

    void requireManager(Room r, User u) {
        if (r.role(u.id) == 0) throw refuse("没有权限");
    }

    void leaveRoom(User u) {
        if (u.inRoom == 0) return;
        Room r = rooms.get(u.inRoom);
        u.inRoom = 0;
        if (r == null) return;
        r.online.remove(u.id);
        int s = r.seatOf(u.id);
        if (s >= 0) clearSeat(r.seats[s]);
        if (r.owner == u.id) {
            r.open = false; // the host leaving closes the room
            for (Long id : new ArrayList<>(r.online)) {
                User x = users.get(id);
                if (x != null) x.inRoom = 0;
            }
            r.online.clear();
            for (Seat seat : r.seats) clearSeat(seat);
        }
        ImBridge.seats(this, r, u);
    }

    static void clearSeat(Seat s) {
        s.userId = 0;
        s.mute = false;
        s.countDownEnd = 0;
    }

    List<Room> openRooms() {
        List<Room> l = new ArrayList<>();
        for (Room r : rooms.values()) if (r.open) l.add(r);
        l.sort((a, b) -> Long.compare(heat(b), heat(a)));
        return l;
    }

    long heat(Room r) {
        return r.hot + 10L * r.online.size();
    }

    void refreshPk(Room r) {
        if (r.pkStep == 2 && now() >= r.pkEnd) endPk(r);
    }

    void endPk(Room r) {
        long[] v = pkValues(r);
        r.pkResult = v[0] > v[1] ? 1 : v[0] < v[1] ? 2 : 0;
        r.pkStep = 3;
    }

    /** Gift value of the PK show, left team (seats 1-4) and right team (seats 5-8). */
    long[] pkValues(Room r) {
        long[] v = new long[2];
        if (r.pkShowId == 0) return v;
        for (GiftRecord g : giftRecords) {
            if (g.roomId != r.id || g.pkShowId != r.pkShowId) continue;
            int s = r.seatOf(g.to);
            if (s >= 1 && s <= 4) v[0] += g.value();
            else if (s >= 5) v[1] += g.value();
        }
        return v;
    }

    Map<String, Object> roomInfo(Room r, User viewer) {
        refreshPk(r);
        List<Object> seats = new ArrayList<>();
        List<Integer> countDowns = new ArrayList<>();
        for (int i = 0; i < SEATS; i++) {
            Seat s = r.seats[i];
            User u = s.userId == 0 ? null : users.get(s.userId);
            seats.add(obj("avatar", u == null ? "" : u.avatar, "charmValue", u == null ? 0 : r.charm.getOrDefault(u.id, 0L),
                    "level", u == null ? 0 : charmLevel(u), "locked", s.locked, "gender", u == null ? 0 : u.gender,
                    "type", u == null ? 0 : 1, "isSelected", false, "seatIndex", i, "nickname", u == null ? "" : u.nickname,
                    "userId", u == null ? (s.locked ? "0" : "") : String.valueOf(u.id), "mute", s.mute || (u != null && r.muted.contains(u.id)),
                    "micSpeaking", false, "hf", "", "isPlaying", false, "isShowTotalScore", false, "isCaptain", false,
                    "stateDesc", "", "totalScore", "0"));
            countDowns.add((int) Math.max(0, (s.countDownEnd - now() + 999) / 1000));
        }
        long remain = r.pkStep == 2 ? Math.max(0, (r.pkEnd - now()) / 1000) : 0;
        long datingRemain = r.datingStep > 0 ? Math.max(0, (r.datingNext - now()) / 1000) : 0;
        return obj("roomId", r.id, "showRoomId", String.valueOf(r.id), "specialId", "", "title", r.title, "cover", r.cover,
                "announcement", r.announcement, "background", r.background, "dynamicBackground", "",
                "hotValue", String.valueOf(heat(r)), "category", r.category, "role", viewer == null ? 2 : r.appRole(viewer.id),
                "channelId", "room_" + r.id, "token", viewer == null ? "" : hash("rtc" + r.id + ":" + viewer.id).substring(0, 32),
                "secret", r.secret, "like", viewer != null && viewer.likedRooms.contains(r.id), "canGame", true, "canPk", true,
                "seatList", seats, "seatCountDownList", countDowns, "datingStep", r.datingStep, "datingShowId", r.datingShowId,
                "nextStepSec", datingRemain, "datingSelectList", new ArrayList<>(), "pkShowId", r.pkShowId, "pkStep", r.pkStep,
                "remainSec", remain, "pkResult", r.pkResult);
    }

    Map<String, Object> roomItem(Room r) {
        User o = users.get(r.owner);
        List<String> avatars = new ArrayList<>();
        for (Long id : r.online) {
            User u = users.get(id);
            if (u != null && avatars.size() < 3) avatars.add(u.avatar);
        }
        return obj("roomId", String.valueOf(r.id), "showRoomId", String.valueOf(r.id), "specialId", "", "title", r.title,
                "cover", r.cover, "ownerNickname", o == null ? "" : o.nickname, "onlineAvatarList", avatars,
                "hotValue", String.valueOf(heat(r)), "tagUrl", "", "tag2Url", "", "cornerMark", r.open ? "" : "未开播",
                "roomFrame", "", "secret", r.secret);
    }

    // ------------------------------------------------------------------ red packets

    static final class Packet {
        long id, from, roomId, toUser, created = now(), expires;
        int type; // 0 same share each, 1 random shares
        boolean notifyAll;
        String password = "";
        long total;
        List<Long> shares = new ArrayList<>();          // shares not yet taken
        Map<Long, Long> opened = new LinkedHashMap<>(); // userId -> coin
        boolean settled;
    }

    final Map<Long, Packet> packets = new LinkedHashMap<>();

    /** Gives the sender back what an expired packet still holds. */
    void settle(Packet p) {
        if (p.settled || p.expires > now()) return;
        p.settled = true;
        long rest = 0;
        for (long s : p.shares) rest += s;
        p.shares.clear();
        User from = users.get(p.from);
        if (rest > 0 && from != null) move(from, "coin", rest, "红包过期退回");
    }

    Packet packet(long id) {
        Packet p = packets.get(id);
        if (p == null) throw refuse("红包不存在");
        settle(p);
        return p;
    }

    // ------------------------------------------------------------------ moments

    static final class Feed {
        long id, userId, time = now();
        String content = "";
        int type, width, height, sec;
        List<String> urls = new ArrayList<>();
        Set<Long> likes = new LinkedHashSet<>();
    }

    static final class Comment {
        long id, feedId, userId, replyUserId, time = now();
        String content;
    }

    static final class FeedNotice {
        long toUser, fromUser, feedId, time = now();
        int opType; // 0 like, 1 comment
        String comment = "";
        boolean read;
    }

    final Map<Long, Feed> feeds = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<FeedNotice> feedNotices = new ArrayList<>();

    Feed feed(long id) {
        Feed f = feeds.get(id);
        if (f == null) throw refuse("动态不存在或已删除");
        return f;
    }

    int commentCount(long feedId) {
        int n = 0;
        for (Comment c : comments) if (c.feedId == feedId) n++;
        return n;
    }

    Map<String, Object> feedView(Feed f, User viewer) {
        User u = users.get(f.userId);
        return obj("id", f.id, "userId", String.valueOf(f.userId), "nickname", u == null ? "" : u.nickname,
                "avatar", u == null ? "" : u.avatar, "gender", u == null ? 0 : u.gender,
                "currentRoomId", u == null || u.inRoom == 0 ? "" : String.valueOf(u.inRoom), "content", f.content,
                "type", f.type, "urlList", f.urls, "sec", f.sec, "createTime", f.time, "commentCnt", commentCount(f.id),
                "likeCnt", f.likes.size(), "liked", f.likes.contains(viewer.id), "self", f.userId == viewer.id,
                "width", f.width, "height", f.height);
    }

    // ------------------------------------------------------------------ families

    static final class Family {
        long id, owner, created = now();
        String title = "", cover = "", announcement = "";
        final Set<Long> members = new LinkedHashSet<>();
        final Set<Long> admins = new LinkedHashSet<>();
    }

    static final class FamilyApply {
        long id, familyId, userId, time = now();
        int type;         // 0 join, 1 leave
        int result = -1;  // -1 pending, 1 agreed, 0 refused, 2 revoked
    }

    final Map<Long, Family> families = new LinkedHashMap<>();
    final Map<Long, Long> familyOf = new HashMap<>();
    final List<FamilyApply> familyApplies = new ArrayList<>();

    Family family(long id) {
        Family f = families.get(id);
        if (f == null) throw refuse("公会不存在");
        return f;
    }

    long familyHot(Family f) {
        long v = 0;
        for (Long id : f.members) {
            User u = users.get(id);
            if (u != null) v += u.received;
        }
        return v;
    }

    List<Family> familiesByHot() {
        List<Family> l = new ArrayList<>(families.values());
        l.sort((a, b) -> Long.compare(familyHot(b), familyHot(a)));
        return l;
    }

    FamilyApply pendingApply(long userId) {
        for (FamilyApply a : familyApplies) if (a.userId == userId && a.result == -1) return a;
        return null;
    }

    // ------------------------------------------------------------------ users as the app sees them

    Map<String, Object> userInfo(User u, User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        Room in = u.inRoom == 0 ? null : rooms.get(u.inRoom);
        Long fid = familyOf.get(u.id);
        Family f = fid == null ? null : families.get(fid);
        int visitors = 0, fresh = 0;
        for (Visit v : visits.values()) {
            if (v.toRoom == 0 && v.toUser == u.id) {
                visitors++;
                if (v.time > u.visitorsSeen) fresh++;
            }
        }
        int feedCnt = 0;
        List<String> feedUrls = new ArrayList<>();
        for (Feed x : feeds.values()) {
            if (x.userId != u.id) continue;
            feedCnt++;
            if (feedUrls.size() < 4) feedUrls.addAll(x.urls.subList(0, Math.min(x.urls.size(), 4 - feedUrls.size())));
        }
        int focus = 0, friends = 0;
        for (Long id : following(u.id)) {
            if (!users.containsKey(id)) continue;
            focus++;
            if (follows(id, u.id)) friends++;
        }
        boolean hideLevel = u.hideLevel && !self, hideLoc = u.hideLocation && !self;
        return obj("userId", String.valueOf(u.id), "showUserId", String.valueOf(u.id), "nickname", u.nickname,
                "avatar", u.avatar, "signature", u.signature, "gender", u.gender, "birthday", u.birthday, "age", age(u.birthday),
                "height", u.height, "city", hideLoc ? "" : u.city, "cityCode", hideLoc ? 0 : u.cityCode,
                "province", hideLoc ? "" : u.province, "provinceCode", hideLoc ? 0 : u.provinceCode, "job", u.job,
                "jobCode", u.jobCode, "label", "", "nobleLevel", 0, "headFrame", "", "userType", "normal", "specialId", "",
                "voiceUrl", u.voiceUrl, "voiceSec", u.voiceSec, "photoList", u.photos,
                "richLevel", hideLevel ? 0 : richLevel(u), "charmLevel", hideLevel ? 0 : charmLevel(u),
                "visitorCnt", visitors, "newVisitorCnt", self ? fresh : 0, "fansCnt", fans(u.id).size(),
                "focusCnt", focus, "friendCnt", friends,
                "currentRoomId", in == null ? "" : String.valueOf(in.id), "currentRoomTitle", in == null ? "" : in.title,
                "currentRoomCover", in == null ? "" : in.cover, "currentFamilyId", f == null ? 0 : f.id,
                "currentFamilyTitle", f == null ? "" : f.title, "currentFamilyCover", f == null ? "" : f.cover,
                "currentFamilyHotValue", f == null ? "" : String.valueOf(familyHot(f)),
                "feedProfile", obj("feedCnt", feedCnt, "urlList", feedUrls), "idcardAuth", false);
    }

    /** The short form most lists use. */
    Map<String, Object> brief(User u) {
        return obj("userId", u.id, "showUserId", String.valueOf(u.id), "nickname", u.nickname, "avatar", u.avatar,
                "gender", u.gender);
    }

    static int age(String birthday) {
        if (birthday == null || !birthday.matches("\\d{4}.*")) return 0;
        int y = Integer.parseInt(birthday.substring(0, 4));
        return Math.max(0, Calendar.getInstance().get(Calendar.YEAR) - y);
    }

    // ------------------------------------------------------------------ games, chat, orders, reports

    static final class Draw {
        long userId, giftId, time = now();
    }

    final List<Draw> draws = new ArrayList<>();

    static final class SugarRound {
        long gameId, winner, pot, time = now();
        final List<Long> joined = new ArrayList<>();
    }

    static final int SUGAR_COST = 10, SUGAR_SEATS = 5;
    SugarRound sugar = new SugarRound();
    final List<SugarRound> sugarRounds = new ArrayList<>();

    static final class ChatLine {
        long userId, time = now();
        String text;
        boolean headline;
    }

    final List<ChatLine> chat = new ArrayList<>();

    static final class Order {
        String id, channel;
        long userId, productId, coin, time = now();
        int price;
        String status = "UNPAID";
    }

    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Set<String> chatUps = new HashSet<>();
    final List<String> devices = new ArrayList<>();

    static <T> List<T> list(Collection<T> c) {
        return new ArrayList<>(c);
    }
}
