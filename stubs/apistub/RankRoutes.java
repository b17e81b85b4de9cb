/* Stand-in for the app's API server: the routes of RankApi (ranks computed from the gifts sent). */
package apistub;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apistub.Store.obj;

final class RankRoutes {
    private RankRoutes() {
    }

    static void register(Router r, Store s) {
        // type 0 wealth (sent), 1 charm (received), 2 popularity (received in one's own rooms); roomId narrows to one room
        r.post("rank/list", q -> {
            int type = q.num("type", 0);
            long room = q.id("roomId");
            List<Object> daily = rank(s, type, room, start(Calendar.DAY_OF_MONTH));
            List<Object> weekly = rank(s, type, room, start(Calendar.DAY_OF_WEEK));
            List<Object> monthly = rank(s, type, room, start(Calendar.MONTH));
            return obj("daily", daily, "weekly", weekly, "monthly", monthly, "dailyTotal", total(daily), "weeklyTotal", total(weekly),
                    "monthlyTotal", total(monthly));
        });
        r.post("rank/famous", q -> {
            List<Object> all = rank(s, q.num("type", 0), 0, 0);
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < Math.min(3, all.size()); i++) {
                Map<?, ?> m = (Map<?, ?>) all.get(i);
                out.add(obj("nickname", m.get("nickname"), "avatar", m.get("avatar"), "rank", i + 1));
            }
            return out;
        });
    }

    private static List<Object> rank(Store s, int type, long roomId, long since) {
        Map<Long, Long> by = new LinkedHashMap<>();
        for (Store.GiftRecord g : s.giftRecords) {
            if (g.time < since || (roomId != 0 && g.roomId != roomId)) continue;
            long who;
            if (type == 0) who = g.from;
            else if (type == 1) who = g.to;
            else {
                Store.Room room = s.rooms.get(g.roomId);
                if (room == null) continue;
                who = room.owner;
            }
            by.merge(who, g.value(), Long::sum);
        }
        List<Map.Entry<Long, Long>> es = new ArrayList<>(by.entrySet());
        es.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : es) {
            Store.User u = s.users.get(e.getKey());
            if (u == null || out.size() >= 50) continue;
            out.add(obj("userId", String.valueOf(u.id), "avatar", u.avatar, "nickname", u.nickname,
                    "charmLevel", u.hideLevel ? 0 : s.charmLevel(u), "richLevel", u.hideLevel ? 0 : s.richLevel(u), "nobleLevel", 0,
                    "amount", e.getValue(), "showType", 0));
        }
        return out;
    }

    private static long total(List<Object> l) {
        long t = 0;
        for (Object o : l) t += (Long) ((Map<?, ?>) o).get("amount");
        return t;
    }

    /** Start of the current day, week (Monday) or month. */
    private static long start(int field) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (field == Calendar.DAY_OF_WEEK) {
            int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // days since Monday
            c.add(Calendar.DAY_OF_MONTH, -back);
        } else if (field == Calendar.MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis();
    }
}
