/* Stand-in for the app's API server: the routes of FeedApi (moments: publish, list, detail, like,
 * comment, delete, notifications). */
package apistub;

import java.util.ArrayList;
import java.util.List;

import static apistub.Store.obj;
import static apistub.Store.refuse;

final class FeedRoutes {
    private FeedRoutes() {
    }

    static void register(Router r, Store s) {
        r.post("feed/publish", q -> {
            String content = q.str("content");
            List<String> urls = q.strs("urlList");
            if (content.isEmpty() && urls.isEmpty()) throw refuse("请输入内容或添加图片");
            if (content.length() > 500) throw refuse("内容不能超过500字");
            Store.Feed f = new Store.Feed();
            f.id = s.newId();
            f.userId = q.me().id;
            f.content = content;
            f.type = q.num("type", 0);
            f.urls = urls;
            f.width = q.num("width", 0);
            f.height = q.num("height", 0);
            f.sec = q.num("sec", 0);
            s.feeds.put(f.id, f);
            return true;
        });
        r.post("feed/list", q -> {
            int scene = q.num("scene", 1); // 0 hot, 1 newest, 2 nearby (same city first)
            long only = q.id("userId", "targetUserId");
            Store.User me = q.me();
            List<Store.Feed> l = new ArrayList<>();
            for (Store.Feed f : s.feeds.values()) {
                if (only != 0 ? f.userId == only : !s.blockedEitherWay(f.userId, me.id)) l.add(f);
            }
            l.sort((a, b) -> Long.compare(b.time, a.time));
            if (scene == 0) l.sort((a, b) -> Integer.compare(score(s, b), score(s, a)));
            if (scene == 2) l.sort((a, b) -> Boolean.compare(sameCity(s, me, b), sameCity(s, me, a)));
            List<Object> out = new ArrayList<>();
            for (Store.Feed f : q.page(l)) out.add(s.feedView(f, me));
            return out;
        });
        r.post("feed/detail", q -> s.feedView(s.feed(q.id("feedId", "id")), q.me()));
        r.post("feed/publish/delete", q -> {
            Store.Feed f = s.feed(q.id("feedId", "id"));
            if (f.userId != q.me().id) throw refuse("只能删除自己的动态");
            s.feeds.remove(f.id);
            s.comments.removeIf(c -> c.feedId == f.id);
            s.feedNotices.removeIf(n -> n.feedId == f.id);
            return true;
        });
        r.post("feed/op-like", q -> {
            Store.Feed f = s.feed(q.id("feedId", "id"));
            if (q.bool("like", true)) {
                if (f.likes.add(q.me().id)) notice(s, f.userId, q.me().id, f.id, 0, "");
            } else {
                f.likes.remove(q.me().id);
            }
            return true;
        });
        r.post("feed/comment/publish", q -> {
            Store.Feed f = s.feed(q.id("feedId", "id"));
            String content = q.str("content");
            if (content.isEmpty() || content.length() > 200) throw refuse("评论需为1-200个字");
            if (s.blockedEitherWay(f.userId, q.me().id)) throw refuse("对方已被拉黑或已将你拉黑");
            Store.Comment c = new Store.Comment();
            c.id = s.newId();
            c.feedId = f.id;
            c.userId = q.me().id;
            c.content = content;
            c.replyUserId = q.id("replyUserId");
            s.comments.add(c);
            notice(s, f.userId, q.me().id, f.id, 1, content);
            if (c.replyUserId != 0 && c.replyUserId != f.userId) notice(s, c.replyUserId, q.me().id, f.id, 1, content);
            return true;
        });
        r.post("feed/comment/list", q -> {
            long feedId = s.feed(q.id("feedId", "id")).id;
            List<Object> out = new ArrayList<>();
            for (Store.Comment c : s.comments) {
                if (c.feedId != feedId) continue;
                Store.User u = s.users.get(c.userId);
                Store.User reply = s.users.get(c.replyUserId);
                out.add(obj("id", c.id, "userId", c.userId, "nickname", u == null ? "" : u.nickname, "avatar", u == null ? "" : u.avatar,
                        "content", c.content, "createTime", c.time, "replyNickname", reply == null ? "" : reply.nickname,
                        "replyUserId", c.replyUserId));
            }
            return q.page(out);
        });
        r.post("feed/comment/delete", q -> {
            long id = q.id("commendId", "commentId", "id");
            for (Store.Comment c : s.comments) {
                if (c.id != id) continue;
                Store.Feed f = s.feeds.get(c.feedId);
                if (c.userId != q.me().id && (f == null || f.userId != q.me().id)) throw refuse("没有权限删除该评论");
                s.comments.remove(c);
                return true;
            }
            throw refuse("评论不存在");
        });
        r.post("feed/notify/list", q -> {
            List<Object> out = new ArrayList<>();
            for (Store.FeedNotice n : s.feedNotices) {
                if (n.toUser != q.me().id) continue;
                n.read = true;
                Store.User u = s.users.get(n.fromUser);
                Store.Feed f = s.feeds.get(n.feedId);
                out.add(obj("feedId", n.feedId, "feedUrl", f == null || f.urls.isEmpty() ? "" : f.urls.get(0),
                        "feedContent", f == null ? "" : f.content, "nickname", u == null ? "" : u.nickname,
                        "avatar", u == null ? "" : u.avatar, "opType", n.opType, "commentContent", n.comment, "createTime", n.time));
            }
            return q.page(out);
        });
        r.post("feed/notify-cnt", q -> {
            int unread = 0;
            for (Store.FeedNotice n : s.feedNotices) if (n.toUser == q.me().id && !n.read) unread++;
            return obj("unread", unread, "count", unread);
        });
    }

    private static int score(Store s, Store.Feed f) {
        return f.likes.size() + 2 * s.commentCount(f.id);
    }

    private static boolean sameCity(Store s, Store.User me, Store.Feed f) {
        Store.User u = s.users.get(f.userId);
        return u != null && !me.city.isEmpty() && me.city.equals(u.city) && !u.hideLocation;
    }

    private static void notice(Store s, long to, long from, long feedId, int opType, String comment) {
        if (to == from) return;
        Store.FeedNotice n = new Store.FeedNotice();
        n.toUser = to;
        n.fromUser = from;
        n.feedId = feedId;
        n.opType = opType;
        n.comment = comment;
        s.feedNotices.add(0, n);
    }
}
