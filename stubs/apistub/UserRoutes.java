/* Stand-in for the app's API server: the routes of UserApi (profiles, relations, visitors, wallet
 * records, passwords, teenager mode, reports, system messages; real-name and face checks pass no one). */
package apistub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apistub.Store.obj;
import static apistub.Store.refuse;

final class UserRoutes {
    private UserRoutes() {
    }

    static final int[] CHAT_PRICES = {0, 10, 20, 50};
    static final int[] VOICE_PRICES = {0, 20, 50, 100};
    static final int[] VIDEO_PRICES = {0, 50, 100, 200};
    private static final String[] ADJ = {"快乐的", "安静的", "勇敢的", "温柔的", "闪亮的", "慵懒的", "热情的", "可爱的"};
    private static final String[] MALE = {"少年", "骑士", "旅人", "大叔", "船长", "诗人"};
    private static final String[] FEMALE = {"少女", "公主", "猫咪", "仙子", "小姐姐", "精灵"};
    private static final String[] REASONS = {"色情低俗", "政治敏感", "广告骚扰", "诈骗", "辱骂攻击", "其他"};

    static void register(Router r, Store s) {
        // ---- profile
        r.getOpen("common/getReportReasonList", q -> {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < REASONS.length; i++) l.add(obj("id", i + 1, "name", REASONS[i]));
            return l;
        });
        r.post("user/info", q -> {
            long target = q.id("targetUserId", "userId");
            Store.User u = target == 0 ? q.me() : s.user(target);
            if (u != q.me() && q.bool("fromHome", false)) s.visit(q.me(), u.id, 0);
            return s.userInfo(u, q.me());
        });
        r.post("user/update", q -> {
            Store.User u = q.me();
            if (q.has("nickname")) {
                String n = q.str("nickname");
                if (n.isEmpty() || n.length() > 16) throw refuse("昵称需为1-16个字");
                u.nickname = n;
            }
            if (q.has("avatar") && !q.str("avatar").isEmpty()) u.avatar = q.str("avatar");
            if (q.has("signature")) u.signature = q.str("signature");
            if (q.has("gender")) u.gender = q.num("gender", 0) == 1 ? 1 : 0;
            if (q.has("birthday")) u.birthday = q.str("birthday");
            if (q.has("city") && !q.str("city").isEmpty()) u.city = q.str("city");
            if (q.has("province")) u.province = q.str("province");
            if (q.has("cityCode")) u.cityCode = q.num("cityCode", 0);
            if (q.has("provinceCode")) u.provinceCode = q.num("provinceCode", 0);
            if (q.has("height")) u.height = q.num("height", 0);
            if (q.has("jobCode")) {
                u.jobCode = q.num("jobCode", 0);
                u.job = ConfigRoutes.jobName(u.jobCode);
            }
            if (q.has("voiceUrl")) u.voiceUrl = q.str("voiceUrl");
            if (q.has("voiceSec")) u.voiceSec = q.num("voiceSec", 0);
            if (q.has("photoList")) u.photos = q.strs("photoList");
            if (q.bool("confirmRegister", false)) {
                if (u.nickname.isEmpty() || u.avatar.isEmpty() || u.birthday.isEmpty()) throw refuse("请完善昵称、头像和生日");
                u.registered = true;
            }
            return true;
        });
        r.post("user/random-nickname", q -> {
            String[] nouns = q.num("gender", 0) == 1 ? FEMALE : MALE;
            String name = ADJ[s.rnd.nextInt(ADJ.length)] + nouns[s.rnd.nextInt(nouns.length)];
            return obj("nickname", name, "gender", q.num("gender", 0));
        });
        r.post("user/random-avatar", q -> {
            String g = q.num("gender", 0) == 1 ? "f" : "m";
            return obj("avatar", s.image("avatar", g + (1 + s.rnd.nextInt(20))), "gender", q.num("gender", 0));
        });
        r.post("user/check-lock", q -> {
            if (q.me().teenOpen) throw refuse("青少年模式下无法使用该功能");
            return true;
        });
        // nothing waits for review here: the entries carry no message
        r.post("user/check-update", q -> {
            List<Object> l = new ArrayList<>();
            l.add(obj("type", "avatar", "message", "", "highlightMessage", ""));
            l.add(obj("type", "nickname", "message", "", "highlightMessage", ""));
            return l;
        });
        r.post("user/ext", q -> {
            Store.User u = q.me();
            boolean fresh = Store.now() - u.created < 7L * 24 * 3600_000L;
            return obj("userType", "normal", "richLevel", s.richLevel(u), "charmLevel", s.charmLevel(u), "fresh", fresh,
                    "headFrame", "", "entryEffect", "", "vehicle", "", "micEffect", "", "specialId", "", "chatPop", "", "label", "");
        });
        r.post("user/upload-photo", q -> {
            Store.User u = q.me();
            if (u.photos.size() >= 6) throw refuse("最多上传6张图片");
            if (q.str("url").isEmpty()) throw refuse("图片地址为空");
            u.photos.add(q.str("url"));
            return true;
        });
        r.post("user/set-photo", q -> {
            List<String> l = q.strs("urlList");
            if (l.size() > 6) throw refuse("最多上传6张图片");
            q.me().photos = l;
            return true;
        });
        r.post("user/search", q -> {
            String c = q.str("content", "keyword");
            List<Object> out = new ArrayList<>();
            if (c.isEmpty()) return out;
            for (Store.User u : s.users.values()) {
                if (u.nickname.contains(c) || String.valueOf(u.id).equals(c.replaceAll("[^0-9]", ""))) out.add(s.userInfo(u, q.me()));
            }
            return q.page(out);
        });
        r.post("user/status", q -> obj("idcardAuthType", 0, "idcardAuthStatus", 0, "idcardAuth", false));
        r.post("user/destroy", q -> {
            s.destroy(q.me());
            return true;
        });

        // ---- relations
        r.post("user/relation", q -> {
            long t = q.id("toUserId", "targetUserId", "userId");
            long me = q.me().id;
            return obj("friend", s.follows(me, t) && s.follows(t, me), "liked", s.follows(me, t));
        });
        r.post("user/like", q -> {
            Store.User t = s.user(q.id("toUserId", "userId"));
            if (t == q.me()) throw refuse("不能关注自己");
            if (q.bool("liked", true)) {
                if (s.blockedEitherWay(q.me().id, t.id)) throw refuse("对方已被拉黑或已将你拉黑");
                s.following(q.me().id).add(t.id);
            } else {
                s.following(q.me().id).remove(t.id);
            }
            return true;
        });
        r.post("user/op-block", q -> {
            Store.User t = s.user(q.id("toUerId", "toUserId", "userId"));
            if (t == q.me()) throw refuse("不能拉黑自己");
            if (q.bool("block", true)) {
                s.blocks(q.me().id).add(t.id);
                s.following(q.me().id).remove(t.id);
                s.following(t.id).remove(q.me().id);
            } else {
                s.blocks(q.me().id).remove(t.id);
            }
            return true;
        });
        r.post("user/block-list", q -> {
            List<Object> out = new ArrayList<>();
            for (Long id : s.blocks(q.me().id)) {
                Store.User u = s.users.get(id);
                if (u != null) out.add(obj("userId", u.id, "showUserId", String.valueOf(u.id), "nickname", u.nickname, "avatar", u.avatar));
            }
            return q.page(out);
        });
        r.post("user/friend-list", q -> {
            long me = q.me().id;
            int type = q.num("type", 0); // 0 friends (both follow), 1 following, 2 fans
            List<Store.User> l = new ArrayList<>();
            if (type == 2) l = s.fans(me);
            else for (Long id : s.following(me)) {
                Store.User u = s.users.get(id);
                if (u != null && (type == 1 || s.follows(id, me))) l.add(u);
            }
            List<Object> out = new ArrayList<>();
            for (Store.User u : l) {
                out.add(obj("userId", u.id, "showUserId", String.valueOf(u.id), "nickname", u.nickname, "avatar", u.avatar,
                        "liked", s.follows(me, u.id)));
            }
            return q.page(out);
        });
        r.post("user/visit-list", q -> {
            Store.User me = q.me();
            int type = q.num("type", 0); // 0 who visited me, 1 whom I visited, 2 rooms I visited
            List<Object> out = new ArrayList<>();
            for (Store.Visit v : s.visitsNewestFirst()) {
                Store.User u = null;
                Store.Room room = null;
                if (type == 0 && v.toRoom == 0 && v.toUser == me.id) u = s.users.get(v.from);
                else if (type == 1 && v.toRoom == 0 && v.from == me.id) u = s.users.get(v.toUser);
                else if (type == 2 && v.toRoom > 0 && v.from == me.id) room = s.rooms.get(v.toRoom);
                if (u != null) out.add(obj("userId", u.id, "avatar", u.avatar, "nickname", u.nickname, "roomId", 0,
                        "roomCover", "", "roomTitle", "", "lastVisitTime", v.time));
                if (room != null) out.add(obj("userId", room.owner, "avatar", "", "nickname", "", "roomId", room.id,
                        "roomCover", room.cover, "roomTitle", room.title, "lastVisitTime", v.time));
            }
            if (type == 0) me.visitorsSeen = Store.now();
            return q.page(out);
        });
        r.post("user/chat-match", q -> {
            List<Store.User> l = new ArrayList<>();
            for (Store.User u : s.users.values()) {
                if (u != q.me() && u.registered && !u.notDisturb && !s.blockedEitherWay(u.id, q.me().id)) l.add(u);
            }
            if (l.isEmpty()) throw refuse("暂时没有可以匹配的人，稍后再试");
            return s.userInfo(l.get(s.rnd.nextInt(l.size())), q.me());
        });
        r.post("user/relation/intimate", q -> {
            Store.User t = s.user(q.id("toUserId", "targetUserId", "userId"));
            return obj("name", t.nickname, "idcard", "", "intimateValue", intimacy(s, q.me().id, t.id));
        });
        r.post("user/cp", q -> {
            long uid = q.id("userId", "targetUserId");
            if (uid == 0) uid = q.me().id;
            long best = 0, bestValue = 0;
            for (Store.User u : s.users.values()) {
                long v = intimacy(s, uid, u.id);
                if (u.id != uid && v > bestValue) {
                    best = u.id;
                    bestValue = v;
                }
            }
            Store.User cp = s.users.get(best);
            if (cp == null) return obj();
            return obj("userId", cp.id, "nickname", cp.nickname, "avatar", cp.avatar, "intimateValue", bestValue);
        });

        // ---- prices and calls
        r.post("user/price-info", q -> prices(q.me()));
        r.post("im/call-price-info", q -> prices(s.user(q.id("toUserId", "userId"))));
        r.post("user/price-setting", q -> {
            Store.User u = q.me();
            if (q.has("chatPrice")) u.chatPrice = allowed(q.num("chatPrice", 0), CHAT_PRICES);
            if (q.has("voicePrice")) u.voicePrice = allowed(q.num("voicePrice", 0), VOICE_PRICES);
            if (q.has("videoPrice")) u.videoPrice = allowed(q.num("videoPrice", 0), VIDEO_PRICES);
            return true;
        });
        r.post("im/call-pre-check", q -> {
            Store.User t = s.user(q.id("toUserId", "userId"));
            int price = q.num("type", 0) == 1 ? t.videoPrice : t.voicePrice;
            if (s.blockedEitherWay(q.me().id, t.id)) return obj("canCall", false, "msg", "对方已被拉黑或已将你拉黑");
            if (t.notDisturb) return obj("canCall", false, "msg", "对方开启了免打扰");
            if (q.me().coin < price) return obj("canCall", false, "msg", "星币不足，请先充值");
            return obj("canCall", true, "msg", "");
        });
        r.post("im/call-pay-info", q -> {
            Store.User t = s.user(q.id("toUserId", "userId"));
            int price = q.num("type", 0) == 1 ? t.videoPrice : t.voicePrice;
            return obj("amountText", price + "星币/分钟", "freeText", price == 0 ? "本次通话免费" : "",
                    "highlightText", price == 0 ? "" : price + "星币", "payUser", price > 0);
        });
        r.post("im/chat-up", q -> {
            Store.User t = s.user(q.id("toUserId", "userId"));
            if (t == q.me()) throw refuse("不能和自己打招呼");
            if (s.blockedEitherWay(q.me().id, t.id)) throw refuse("对方已被拉黑或已将你拉黑");
            String key = q.me().id + ">" + t.id + "@" + (Store.now() / 86_400_000L);
            if (!s.chatUps.add(key)) throw refuse("今天已经和Ta打过招呼了");
            return obj("giftIcon", s.image("gift", "hello"));
        });

        // ---- switches, teenager mode
        r.post("user/switch-setting-info", q -> obj("hideLevel", q.me().hideLevel, "hideLocation", q.me().hideLocation,
                "enableNotDisturb", q.me().notDisturb));
        r.post("user/switch-setting", q -> {
            Store.User u = q.me();
            if (q.has("hideLevel")) u.hideLevel = q.bool("hideLevel", false);
            if (q.has("hideLocation")) u.hideLocation = q.bool("hideLocation", false);
            if (q.has("enableNotDisturb")) u.notDisturb = q.bool("enableNotDisturb", false);
            return true;
        });
        r.post("teenager/info", q -> obj("open", q.me().teenOpen));
        r.post("teenager/operate", q -> {
            Store.User u = q.me();
            String pwd = q.str("password");
            int op = q.num("opType", -1); // 1 turn on with a new password, 0 turn off, 2 check the password
            if (op == 1) {
                if (!pwd.matches("\\d{4,6}")) throw refuse("请输入4-6位数字密码");
                u.teenOpen = true;
                u.teenPwdHash = Store.hash(pwd);
            } else if (op == 0 || op == 2) {
                if (!u.teenOpen) throw refuse("未开启青少年模式");
                if (!Store.hash(pwd).equals(u.teenPwdHash)) throw refuse("密码错误");
                if (op == 0) {
                    u.teenOpen = false;
                    u.teenPwdHash = null;
                }
            } else {
                throw refuse("未知操作");
            }
            return true;
        });

        // ---- wallet
        r.post("account/info", q -> s.account(q.me()));
        r.post("/pay/wallet/list", q -> {
            int type = q.num("type", 0); // 0 all, 1 spent, 2 received
            List<Object> out = new ArrayList<>();
            for (Store.Entry e : s.ledger) {
                if (e.userId != q.me().id || !"coin".equals(e.kind)) continue;
                if ((type == 1 && e.amount > 0) || (type == 2 && e.amount < 0)) continue;
                out.add(obj("createTime", e.time, "amount", e.amount, "text", e.text, "markText", e.amount > 0 ? "收入" : "支出"));
            }
            return q.page(out);
        });
        r.get("/config/verifyTransfer", q -> q.me().registered);
        r.post("/user/transferCurrency", q -> {
            Store.User me = q.me();
            if (me.pwd2Hash == null) throw refuse("请先设置二级密码");
            if (!me.pwd2Hash.equals(Store.hash(q.str("secondaryPwd")))) throw refuse("二级密码错误");
            Store.User t = s.user(q.id("targetUserId", "toUserId"));
            if (t == me) throw refuse("不能赠送给自己");
            long amount = q.lng("fromAmount", q.lng("amount", 0));
            if (amount <= 0) throw refuse("请输入赠送数量");
            s.move(me, "coin", -amount, "赠送给 " + t.nickname);
            s.move(t, "coin", amount, "收到 " + me.nickname + " 的赠送");
            s.notify(t.id, me.nickname + " 赠送给你 " + amount + " 星币");
            return "赠送成功";
        });
        r.post("pay/withdraw-info", q -> {
            Store.User u = q.me();
            return obj("showBank", true, "showAlipay", true, "bankInfo", accountOf(u, "1"), "alipayInfo", accountOf(u, "0"),
                    "lastWithdrawType", "1".equals(u.lastWithdrawType) ? "bank" : u.lastWithdrawType.isEmpty() ? "" : "alipay");
        });
        r.post("pay/withdraw", q -> {
            Store.User u = q.me();
            String type = q.num("type", 0) == 1 ? "1" : "0";
            String account = q.str("account"), name = q.str("name");
            if (account.isEmpty() || name.isEmpty()) throw refuse("请填写收款账号和姓名");
            int[] item = HomeRoutes.item(HomeRoutes.TO_CASH, q.num("itemId", -1));
            long cash = item != null ? item[1] : q.lng("amount", 0);
            if (cash <= 0) throw refuse("请选择提现金额");
            s.move(u, "cash", -cash, "提现申请");
            u.withdrawAccount.put(type, account + "|" + name);
            u.lastWithdrawType = type;
            s.notify(u.id, "提现申请已提交：" + cash / 10.0 + " 元（" + ("1".equals(type) ? "银行卡" : "支付宝") + "），等待处理。");
            return true;
        });

        // ---- passwords and phone
        r.post("auth/password-info", q -> obj("hasPassword", q.me().pwdHash != null));
        r.post("auth/bind-password", q -> {
            Store.User u = q.me();
            String pwd = q.str("newPassword", "password");
            if (pwd.length() < 6 || pwd.length() > 20) throw refuse("密码需为6-20位");
            if (u.pwdHash != null && !u.pwdHash.equals(Store.hash(q.str("oldPassword")))) throw refuse("原密码错误");
            u.pwdHash = Store.hash(pwd);
            return true;
        });
        r.get("/2nd/pwd/setting-status", q -> q.me().pwd2Hash == null ? 0 : 1);
        r.post("/2nd/pwd/send-sms-code", q -> {
            if (q.me().mobile.isEmpty()) throw refuse("请先绑定手机号");
            s.sendCode(q.me().mobile, "secondary password");
            return "验证码已发送";
        });
        r.post("/2nd/pwd/set-pwd", q -> {
            Store.User u = q.me();
            String pwd = q.str("pwd", "password");
            if (!pwd.matches("\\d{4}")) throw refuse("二级密码需为4位数字");
            s.useCode(u.mobile, q.str("code"));
            u.pwd2Hash = Store.hash(pwd);
            return "设置成功";
        });
        // the number as bound: the app masks it for display and sends it back to change-mobile-verify
        r.post("auth/mobile-info", q -> obj("mobile", q.me().mobile));
        r.post("auth/change-mobile-verify", q -> {
            Store.User u = q.me();
            if (!u.mobile.equals(q.str("mobile"))) throw refuse("请输入当前绑定的手机号");
            s.useCode(u.mobile, q.str("code"));
            u.mobileChangeUntil = Store.now() + 10 * 60_000L;
            return true;
        });
        r.post("auth/bind-mobile", q -> {
            Store.User u = q.me();
            String mobile = Store.checkMobile(q.str("mobile"));
            if (!u.mobile.isEmpty() && u.mobileChangeUntil < Store.now()) throw refuse("请先验证原手机号");
            Long other = s.byMobile.get(mobile);
            if (other != null && other != u.id) throw refuse("该手机号已绑定其他账号");
            s.useCode(mobile, q.str("code"));
            if (!u.mobile.isEmpty()) s.byMobile.remove(u.mobile);
            u.mobile = mobile;
            s.byMobile.put(mobile, u.id);
            u.mobileChangeUntil = 0;
            return true;
        });

        // ---- real name and face verification: the outside service is not there, so no one passes
        r.post("auth/idcard", q -> {
            throw refuse("实名认证服务暂不可用");
        });
        r.post("auth/real-idcard-auth/init", q -> {
            throw refuse("实名认证服务暂不可用");
        });
        r.post("auth/face/get-face-id", q -> {
            throw refuse("人脸核身服务暂不可用");
        });
        r.get("auth/face/face-check-res", q -> false);
        r.post("auth/idcard-info", q -> obj("name", "", "idcard", ""));
        r.get("/pre/recharge/check/next-step", q -> 0);

        // ---- gifts seen from a profile
        r.post("gift/records", q -> {
            boolean sent = q.num("scene", 0) == 1; // 0 received, 1 sent
            List<Object> out = new ArrayList<>();
            for (Store.GiftRecord g : s.giftRecords) {
                if ((sent ? g.from : g.to) != q.me().id) continue;
                Store.User other = s.users.get(sent ? g.to : g.from);
                Store.Gift gift = s.gifts.get(g.giftId);
                out.add(obj("nickname", other == null ? "" : other.nickname, "itemName", gift.name, "itemCount", g.count,
                        "amount", g.value(), "iconUrl", s.image("gift", String.valueOf(gift.id)), "createTime", g.time));
            }
            return q.page(out);
        });
        r.post("gift/wall-gift", q -> wall(s, q, true));
        r.post("gift/wall-gift/v2", q -> wall(s, q, q.bool("highLight", true)));
        r.post("gift/wall-gift/category", q -> {
            List<Object> l = new ArrayList<>();
            l.add(obj("name", "全部", "category", -1));
            l.add(obj("name", "普通", "category", 0));
            l.add(obj("name", "宝箱", "category", 1));
            l.add(obj("name", "告白", "category", 2));
            return l;
        });
        r.post("gift/wall-gift/desc", q -> {
            Map<Long, Integer> got = received(s, wallOwner(q));
            return obj("highLightCnt", got.size(), "totalCnt", s.gifts.size());
        });

        // ---- reports, messages, awards
        r.post("/common/report", q -> {
            long target = q.id("toUserId", "targetUserId", "userId");
            long room = q.id("roomId");
            if (target == 0 && room == 0) throw refuse("请选择举报对象");
            String reason = q.str("reason", "reasonName", "type", "reasonId");
            if (reason.isEmpty()) throw refuse("请选择举报原因");
            s.reports.add(obj("from", q.me().id, "toUserId", target, "roomId", room, "reason", reason,
                    "content", q.str("content"), "urlList", q.strs("urlList"), "time", Store.now()));
            s.notify(q.me().id, "你的举报已收到，我们会尽快处理。");
            return "举报成功";
        });
        r.post("im/system-notify-list", q -> {
            List<Object> out = new ArrayList<>();
            for (Store.SysMsg m : s.sysMsgs) if (m.userId == q.me().id) out.add(obj("content", m.content, "createTime", m.time));
            return q.page(out);
        });
        r.post("award/receive", q -> {
            throw refuse("暂无可领取的奖励");
        });
    }

    private static Map<String, Object> accountOf(Store.User u, String type) {
        String v = u.withdrawAccount.get(type);
        if (v == null) return obj("realAccount", "", "realName", "");
        String[] p = v.split("\\|", 2);
        return obj("realAccount", p[0], "realName", p.length > 1 ? p[1] : "");
    }

    static long intimacy(Store s, long a, long b) {
        long v = 0;
        for (Store.GiftRecord g : s.giftRecords) {
            if ((g.from == a && g.to == b) || (g.from == b && g.to == a)) v += g.value();
        }
        return v;
    }

    private static int allowed(int v, int[] options) {
        for (int o : options) if (o == v) return v;
        throw refuse("不支持的价格");
    }

    private static Map<String, Object> prices(Store.User u) {
        return obj("chatPrice", u.chatPrice, "videoPrice", u.videoPrice, "voicePrice", u.voicePrice,
                "chatPriceConfig", options(CHAT_PRICES, "条"), "videoPriceConfig", options(VIDEO_PRICES, "分钟"),
                "voicePriceConfig", options(VOICE_PRICES, "分钟"));
    }

    private static List<Object> options(int[] prices, String unit) {
        List<Object> l = new ArrayList<>();
        for (int p : prices) l.add(obj("price", p, "name", p == 0 ? "免费" : p + "星币/" + unit));
        return l;
    }

    private static long wallOwner(Req q) {
        long id = q.id("userId", "targetUserId", "toUserId");
        return id == 0 ? q.me().id : id;
    }

    private static Map<Long, Integer> received(Store s, long userId) {
        Map<Long, Integer> got = new LinkedHashMap<>();
        for (Store.GiftRecord g : s.giftRecords) if (g.to == userId) got.merge(g.giftId, g.count, Integer::sum);
        return got;
    }

    /** The gifts a user got (lit) or has not got yet (unlit), optionally of one category. */
    private static List<Object> wall(Store s, Req q, boolean lit) {
        Map<Long, Integer> got = received(s, wallOwner(q));
        int category = q.num("category", -1);
        List<Object> out = new ArrayList<>();
        for (Store.Gift g : s.gifts.values()) {
            if (category >= 0 && g.category != category) continue;
            int n = got.getOrDefault(g.id, 0);
            if ((n > 0) != lit) continue;
            out.add(obj("giftName", g.name, "iconUrl", s.image("gift", String.valueOf(g.id)), "count", n, "price", g.price));
        }
        return q.page(out);
    }
}
