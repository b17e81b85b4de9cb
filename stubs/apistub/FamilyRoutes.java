/* Stand-in for the app's API server: the routes of FamilyApi (families: create, edit, dismiss,
 * join/leave applications and their handling, members and admins, rooms, ranks, statistics). */
package apistub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static apistub.Store.obj;
import static apistub.Store.refuse;

final class FamilyRoutes {
    private FamilyRoutes() {
    }

    static void register(Router r, Store s) {
        r.post("family/create", q -> {
            Store.User me = q.me();
            if (s.familyOf.containsKey(me.id)) throw refuse("你已经加入了公会");
            if (s.pendingApply(me.id) != null) throw refuse("你有待审核的申请");
            Store.Family f = new Store.Family();
            f.id = s.newId();
            f.owner = me.id;
            edit(s, f, q);
            if (f.title.isEmpty()) throw refuse("请输入公会名称");
            f.members.add(me.id);
            s.families.put(f.id, f);
            s.familyOf.put(me.id, f.id);
            return true;
        });
        r.post("family/update", q -> {
            Store.Family f = managed(s, q);
            edit(s, f, q);
            return true;
        });
        r.post("family/check-update", q -> {
            List<Object> l = new ArrayList<>();
            l.add(obj("type", "title", "message", "", "highlightMessage", ""));
            return l;
        });
        r.post("family/dismiss", q -> {
            Store.Family f = family(s, q);
            if (f.owner != q.me().id) throw refuse("只有会长可以解散公会");
            for (Long id : f.members) {
                s.familyOf.remove(id);
                if (id != f.owner) s.notify(id, "公会「" + f.title + "」已解散");
            }
            for (Store.FamilyApply a : s.familyApplies) if (a.familyId == f.id && a.result == -1) a.result = 0;
            s.families.remove(f.id);
            return true;
        });
        r.post("family/my", q -> {
            Store.User me = q.me();
            Long fid = s.familyOf.get(me.id);
            Store.FamilyApply pending = s.pendingApply(me.id);
            Store.Family f = fid != null ? s.families.get(fid) : pending != null ? s.families.get(pending.familyId) : null;
            // 0 none, 1 member, 2 join waiting for review, 3 leave waiting for review
            int status = pending != null ? (pending.type == 0 ? 2 : 3) : f != null ? 1 : 0;
            boolean owner = f != null && fid != null && f.owner == me.id;
            boolean admin = f != null && fid != null && f.admins.contains(me.id);
            int applyCnt = 0;
            if (owner || admin) for (Store.FamilyApply a : s.familyApplies) if (a.familyId == f.id && a.result == -1) applyCnt++;
            return obj("familyId", f == null ? "" : String.valueOf(f.id), "title", f == null ? "" : f.title,
                    "cover", f == null ? "" : f.cover, "status", status, "applyId", pending == null ? "" : String.valueOf(pending.id),
                    "applyCnt", applyCnt, "owner", owner, "admin", admin);
        });
        r.post("family/detail", q -> {
            Store.Family f = family(s, q);
            Store.User o = s.users.get(f.owner);
            int rank = s.familiesByHot().indexOf(f) + 1;
            return obj("id", f.id, "showFamilyId", String.valueOf(f.id), "ownerNickname", o == null ? "" : o.nickname,
                    "ownerUserId", String.valueOf(f.owner), "announcement", f.announcement, "cover", f.cover,
                    "hotValue", String.valueOf(s.familyHot(f)), "memberCnt", f.members.size(), "monthRank", rank,
                    "roomCnt", rooms(s, f).size(), "title", f.title, "totalRank", rank);
        });
        r.post("family/apply", q -> {
            Store.User me = q.me();
            Store.Family f = family(s, q);
            if (s.pendingApply(me.id) != null) throw refuse("你有待审核的申请");
            int type = q.num("applyType", 0); // 0 join, 1 leave
            Long mine = s.familyOf.get(me.id);
            if (type == 0 && mine != null) throw refuse("你已经加入了公会");
            if (type == 1 && (mine == null || mine != f.id)) throw refuse("你不是该公会成员");
            if (type == 1 && f.owner == me.id) throw refuse("会长不能退出公会，可以解散公会");
            Store.FamilyApply a = new Store.FamilyApply();
            a.id = s.newId();
            a.familyId = f.id;
            a.userId = me.id;
            a.type = type;
            s.familyApplies.add(0, a);
            return true;
        });
        r.post("family/revoke", q -> {
            long id = q.id("applyId");
            for (Store.FamilyApply a : s.familyApplies) {
                if (a.id == id && a.userId == q.me().id && a.result == -1) {
                    a.result = 2;
                    return true;
                }
            }
            throw refuse("没有可撤回的申请");
        });
        r.post("family/apply/list", q -> {
            Long fid = s.familyOf.get(q.me().id);
            Store.Family f = fid == null ? null : s.families.get(fid);
            if (f == null || (f.owner != q.me().id && !f.admins.contains(q.me().id))) throw refuse("没有权限");
            List<Object> out = new ArrayList<>();
            for (Store.FamilyApply a : s.familyApplies) {
                if (a.familyId != f.id || a.result == 2) continue;
                Store.User u = s.users.get(a.userId);
                out.add(obj("id", a.id, "nickname", u == null ? "" : u.nickname, "avatar", u == null ? "" : u.avatar,
                        "desc", a.type == 0 ? "申请加入公会" : "申请退出公会", "dealResult", a.result));
            }
            return q.page(out);
        });
        r.post("family/apply/deal", q -> {
            long id = q.id("applyId");
            Store.FamilyApply a = null;
            for (Store.FamilyApply x : s.familyApplies) if (x.id == id) a = x;
            if (a == null || a.result != -1) throw refuse("申请不存在或已处理");
            Store.Family f = s.family(a.familyId);
            if (f.owner != q.me().id && !f.admins.contains(q.me().id)) throw refuse("没有权限");
            boolean agree = q.num("op", 0) == 1;
            if (agree && a.type == 0 && s.familyOf.containsKey(a.userId)) throw refuse("对方已加入其他公会");
            a.result = agree ? 1 : 0;
            if (agree && a.type == 0) {
                f.members.add(a.userId);
                s.familyOf.put(a.userId, f.id);
            } else if (agree) {
                f.members.remove(a.userId);
                f.admins.remove(a.userId);
                s.familyOf.remove(a.userId);
            }
            s.notify(a.userId, "你" + (a.type == 0 ? "加入" : "退出") + "公会「" + f.title + "」的申请" + (agree ? "已通过" : "被拒绝"));
            return true;
        });
        r.post("family/member", q -> {
            Store.Family f = family(s, q);
            boolean onlyAdmin = q.bool("onlyAdmin", false);
            List<Long> ids = new ArrayList<>(f.members);
            ids.sort((a, b) -> Integer.compare(rank(f, a), rank(f, b)));
            List<Object> out = new ArrayList<>();
            for (Long id : ids) {
                Store.User u = s.users.get(id);
                if (u == null || (onlyAdmin && !f.admins.contains(id))) continue;
                out.add(obj("userId", u.id, "showUserId", String.valueOf(u.id), "nickname", u.nickname, "avatar", u.avatar,
                        "gender", u.gender, "richLevel", s.richLevel(u), "charmLevel", s.charmLevel(u),
                        "role", id == f.owner ? "OWNER" : f.admins.contains(id) ? "ADMIN" : "MEMBER"));
            }
            return q.page(out);
        });
        r.post("family/member/op", q -> {
            Store.Family f = family(s, q);
            Store.User me = q.me();
            long t = q.id("memberUserId", "userId");
            if (!f.members.contains(t)) throw refuse("对方不是公会成员");
            if (t == f.owner) throw refuse("不能对会长操作");
            int op = q.num("op", -1); // 0 remove, 1 make admin, 2 revoke admin
            if (op == 0) {
                if (f.owner != me.id && !(f.admins.contains(me.id) && !f.admins.contains(t))) throw refuse("没有权限");
                f.members.remove(t);
                f.admins.remove(t);
                s.familyOf.remove(t);
                s.notify(t, "你已被移出公会「" + f.title + "」");
            } else if (op == 1 || op == 2) {
                if (f.owner != me.id) throw refuse("只有会长可以设置管理员");
                if (op == 1) f.admins.add(t);
                else f.admins.remove(t);
            } else {
                throw refuse("未知操作");
            }
            return true;
        });
        r.post("family/room", q -> {
            List<Object> out = new ArrayList<>();
            for (Store.Room room : rooms(s, family(s, q))) {
                Store.User o = s.users.get(room.owner);
                out.add(obj("roomId", room.id, "title", room.title, "roomCover", room.cover, "ownerNickname", o == null ? "" : o.nickname));
            }
            return q.page(out);
        });
        r.post("family/rank", q -> q.page(ranks(s, s.familiesByHot())));
        r.post("family/recommend-list", q -> {
            List<Store.Family> l = new ArrayList<>(s.families.values());
            l.sort((a, b) -> Integer.compare(b.members.size(), a.members.size()));
            return q.page(ranks(s, l));
        });
        r.post("family/search", q -> {
            String c = q.str("content", "keyword");
            List<Store.Family> l = new ArrayList<>();
            for (Store.Family f : s.familiesByHot()) {
                if (!c.isEmpty() && (f.title.contains(c) || String.valueOf(f.id).equals(c))) l.add(f);
            }
            return q.page(ranks(s, l));
        });
        r.post("family/room-charm-value", q -> {
            Store.Family f = family(s, q);
            long from = date(q.str("startDate"), 0), to = date(q.str("endDate"), Long.MAX_VALUE - 86_400_000L) + 86_400_000L;
            String c = q.str("content");
            List<Object> out = new ArrayList<>();
            for (Store.Room room : rooms(s, f)) {
                if (!c.isEmpty() && !room.title.contains(c) && !String.valueOf(room.id).equals(c)) continue;
                long v = 0;
                for (Store.GiftRecord g : s.giftRecords) if (g.roomId == room.id && g.time >= from && g.time < to) v += g.value();
                out.add(obj("roomId", room.id, "title", room.title, "cover", room.cover, "roomCharmValue", v));
            }
            out.sort((a, b) -> Long.compare((Long) ((Map<?, ?>) b).get("roomCharmValue"), (Long) ((Map<?, ?>) a).get("roomCharmValue")));
            return q.page(out);
        });
    }

    private static Store.Family family(Store s, Req q) {
        long id = q.id("familyId");
        if (id == 0) {
            Long mine = s.familyOf.get(q.me().id);
            if (mine != null) id = mine;
        }
        return s.family(id);
    }

    private static Store.Family managed(Store s, Req q) {
        Store.Family f = family(s, q);
        if (f.owner != q.me().id && !f.admins.contains(q.me().id)) throw refuse("没有权限");
        return f;
    }

    private static void edit(Store s, Store.Family f, Req q) {
        if (q.has("title")) {
            String t = q.str("title");
            if (t.isEmpty() || t.length() > 15) throw refuse("公会名称需为1-15个字");
            for (Store.Family o : s.families.values()) if (o != f && o.title.equals(t)) throw refuse("公会名称已被使用");
            f.title = t;
        }
        if (q.has("cover") && !q.str("cover").isEmpty()) f.cover = q.str("cover");
        if (q.has("announcement")) f.announcement = q.str("announcement");
        if (f.cover.isEmpty()) f.cover = s.image("family", String.valueOf(f.id));
    }

    private static int rank(Store.Family f, long id) {
        return id == f.owner ? 0 : f.admins.contains(id) ? 1 : 2;
    }

    private static List<Store.Room> rooms(Store s, Store.Family f) {
        List<Store.Room> l = new ArrayList<>();
        for (Store.Room room : s.rooms.values()) if (f.members.contains(room.owner)) l.add(room);
        return l;
    }

    private static List<Object> ranks(Store s, List<Store.Family> l) {
        List<Object> out = new ArrayList<>();
        for (Store.Family f : l) {
            Store.User o = s.users.get(f.owner);
            out.add(obj("familyId", String.valueOf(f.id), "showFamilyId", String.valueOf(f.id), "title", f.title, "cover", f.cover,
                    "ownerNickname", o == null ? "" : o.nickname, "hotValue", String.valueOf(s.familyHot(f))));
        }
        return out;
    }

    /** "yyyy-M-d" (the app sends both padded and unpadded forms); def when absent or unreadable. */
    private static long date(String text, long def) {
        if (text.isEmpty()) return def;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            return f.parse(text).getTime();
        } catch (ParseException e) {
            return def;
        }
    }
}
