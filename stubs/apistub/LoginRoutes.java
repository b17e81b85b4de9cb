/* Stand-in for the app's API server: the routes of LoginApi (sms code and password login; one-key,
 * WeChat and QQ sign-in pass no one). */
package apistub;

import java.util.Map;

final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(Router r, Store s) {
        r.postOpen("auth/send-sms-code", q -> {
            String mobile = Store.checkMobile(q.str("mobile"));
            s.sendCode(mobile, "scene " + q.str("scene"));
            return true;
        });

        r.postOpen("auth/login_by_sms", q -> {
            String mobile = Store.checkMobile(q.str("mobile"));
            s.useCode(mobile, q.str("code"));
            Long id = s.byMobile.get(mobile);
            Store.User u = id == null ? s.createUser(mobile) : s.user(id);
            if (id == null) s.notify(u.id, "欢迎加入！完善资料后即可进入房间和大家聊天。");
            return login(s, u);
        });

        r.postOpen("auth/login/password", q -> {
            String mobile = q.str("mobile");
            Long id = s.byMobile.get(mobile);
            Store.User u = id == null ? null : s.users.get(id);
            if (u == null || u.pwdHash == null || !u.pwdHash.equals(Store.hash(q.str("password")))) {
                throw Store.refuse("账号或密码错误");
            }
            return login(s, u);
        });

        r.postOpen("auth/onekey-login", q -> {
            throw Store.refuse("本机号码一键登录不可用，请使用验证码登录");
        });
        r.postOpen("auth/login/wechat", q -> {
            throw Store.refuse("微信登录不可用，请使用验证码登录");
        });
        r.postOpen("auth/login/qq", q -> {
            throw Store.refuse("QQ登录不可用，请使用验证码登录");
        });
    }

    /** LoginBean: profile, accessTokenData.accessToken (sent back as Authorization), imPassword, registerCompleted. */
    static Map<String, Object> login(Store s, Store.User u) {
        return Store.obj("profile", s.userInfo(u, u), "accessTokenData", Store.obj("accessToken", s.issueToken(u)),
                "imPassword", u.imPassword, "registerCompleted", u.registered);
    }
}
