/*
 * Checks the password login on PwdLoginAc. The submit button is enabled only for a full phone
 * number and a non-empty password. An unchecked agreement brings up a dialog before any request is
 * sent. The login counts only when the IM login that follows also succeeds. setUp registers the
 * account by code through ApiStandIn and binds a password the same way the app does. The second
 * test swaps the IM auth service inside ImHub for one that always fails, and puts the real one
 * back afterwards.
 */
package com.alritec.module_login;

import static com.pc.star.app.Screens.settle;
import static com.pc.star.app.Screens.toast;
import static com.pc.star.app.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alritec.module_base.base_dialog.UserAgreementDialog;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.base_api.res_data.LoginBean;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_login.activity.PerfectInfoAc;
import com.alritec.module_login.activity.PwdLoginAc;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.standin.ImHub;
import com.pc.star.app.ApiStandIn;
import com.pc.star.app.FreshProcess;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/** The password login through PwdLoginAc: the login is kept only once the IM login has succeeded too. */
@RunWith(RobolectricTestRunner.class)
public class PwdLoginTest {
    /**
     * A different number from LoginTest, so the account created here is separate.
     */
    private static final String PHONE = "13800000002";
    private static final String PWD = "secret123";
    @Rule
    public final ApiStandIn api = new ApiStandIn();
    /**
     * The registered account's id, kept from setUp. It must show up as the cached account and,
     * with the pc prefix, as the IM account.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        FreshProcess.start();
        // An account with a password: registered by SMS code, then the password set as the app's
        // password screen does (auth/bind-password with newPassword).
        LoginBean login = api.signIn(PHONE);
        // signIn registers the account without logging the app in: the cache is expected to be ""
        // until the screen logs in.
        userId = login.getProfile().getUserId();
        // The body sets the password without an old one, as for a first password.
        api.call("auth/bind-password", login.getAccessTokenData().getAccessToken(), "{'newPassword':'" + PWD + "'}");
    }

    /**
     * Builds a fresh PwdLoginAc and fills both fields without pressing submit. The agreement box
     * is left as the screen starts it.
     */
    private PwdLoginAc typeLogin(String phone, String pwd) {
        PwdLoginAc ac = Robolectric.buildActivity(PwdLoginAc.class).setup().get();
        type(ac, R.id.etAccount, phone);
        type(ac, R.id.etPwd, pwd);
        return ac;
    }

    @Test
    public void passwordLoginAfterAgreementKeepsTheLoginAndSignsIntoIm() throws Exception {
        // Drops the first digit, so the number is ten digits long: with a password present, submit
        // must still be disabled.
        PwdLoginAc ac = typeLogin(PHONE.substring(1), PWD);
        TextView submit = ac.findViewById(R.id.tvSubmit);
        assertFalse(submit.isEnabled());
        type(ac, R.id.etAccount, PHONE);
        type(ac, R.id.etPwd, "");
        assertFalse(submit.isEnabled());

        // Unchecked agreement: the dialog asks first; agreeing sends one login, here a wrong password.
        type(ac, R.id.etPwd, PWD + "x");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // With the box unticked, the click opens UserAgreementDialog instead of logging in.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserAgreementDialog);
        // tv_left is the agreeing button. It ticks the box and sends the pending login, which the
        // server refuses.
        dialog.findViewById(com.alritec.module_base.R.id.tv_left).performClick();
        settle();
        assertTrue(((CheckBox) ac.findViewById(R.id.selectLoginAgreement)).isChecked());
        // The expected toast is the server's wrong-credentials message, and nothing is cached.
        assertEquals("账号或密码错误", toast());
        assertEquals("", UserCache.getInstance().getAccount());

        type(ac, R.id.etPwd, PWD);
        submit.performClick();
        settle();
        assertEquals(userId, UserCache.getInstance().getAccount());
        assertFalse(UserCache.getInstance().getToken().isEmpty());
        // The IM account is the user id with the pc prefix added by StringFormatUtils.addPcPrefix,
        // so the IM login ran with the account from the API login.
        assertEquals(StringFormatUtils.addPcPrefix(userId), NIMClient.getCurrentAccount());
        // Registration not completed yet: on to profile completion.
        assertEquals(PerfectInfoAc.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedImLoginKeepsNoLogin() throws Exception {
        // Reads ImHub's private services map by reflection, so this one test can replace the
        // AuthService that NIMClient.getService hands out.
        @SuppressWarnings("unchecked")
        Map<Class<?>, Object> services = (Map<Class<?>, Object>) field(ImHub.class, "services").get(ImHub.get());
        Object realAuth = services.get(AuthService.class);
        // This replacement's login returns a future that fails with code 302 as soon as a callback
        // is set.
        services.put(AuthService.class, new AuthService() {
            @Override
            public AbortableFuture<LoginInfo> login(LoginInfo info) {
                return new AbortableFuture<LoginInfo>() {
                    @Override
                    public boolean abort() {
                        return false;
                    }

                    @Override
                    public void setCallback(RequestCallback<LoginInfo> callback) {
                        // The failure is reported synchronously from setCallback, so the API login
                        // has already succeeded when the IM login fails.
                        callback.onFailed(302);
                    }
                };
            }

            @Override
            public void logout() {
            }
        });
        // The real service goes back in finally, so an assertion failing here cannot leave the
        // swap in place for later tests.
        try {
            PwdLoginAc ac = typeLogin(PHONE, PWD);
            ((CheckBox) ac.findViewById(R.id.selectLoginAgreement)).setChecked(true);
            ac.findViewById(R.id.tvSubmit).performClick();
            settle();
            // The failure toast carries the IM error code. The API token must then not be kept,
            // and no next screen may start.
            assertEquals("登录失败 ： code = 302", toast());
            assertEquals("", UserCache.getInstance().getAccount());
            assertEquals("", UserCache.getInstance().getToken());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            services.put(AuthService.class, realAuth);
        }
    }

    /**
     * Looks up a declared, possibly private, field and makes it accessible. A missing name throws
     * NoSuchFieldException.
     */
    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
