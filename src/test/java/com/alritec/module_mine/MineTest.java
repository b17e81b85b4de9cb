/*
 * Runs the account screens of the mine module against the server the ApiStandIn rule serves. It
 * covers the login password (first setting and changing), the four-digit second password that
 * guards giving, teenager mode, changing the bound phone, the wallet's links and the fans count.
 * Tests log in with api.login, work the screens through Screens helpers and this class's own
 * type(), and read results from toasts, finishing flags and labels. When a screen opened from an
 * ActivityController needs to show a change made elsewhere, it is paused and resumed and then
 * settled.
 */
package com.alritec.module_mine;

import static com.pc.star.app.Screens.click;
import static com.pc.star.app.Screens.open;
import static com.pc.star.app.Screens.settle;
import static com.pc.star.app.Screens.show;
import static com.pc.star.app.Screens.text;
import static com.pc.star.app.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alritec.module_base.config.UserCache;
import com.alritec.module_login.activity.PwdLoginAc;
import com.alritec.module_mine.activity.AccountManagerAc;
import com.alritec.module_mine.activity.ChangePhoneAc;
import com.alritec.module_mine.activity.GivePwAc;
import com.alritec.module_mine.activity.Pwd2Activity;
import com.alritec.module_mine.activity.PwdSettingAc;
import com.alritec.module_mine.activity.RechargeAc;
import com.alritec.module_mine.activity.TeenAgersAc;
import com.alritec.module_mine.activity.TeenAgersModelInputAc;
import com.alritec.module_mine.activity.TeenAgersSetPwdAc;
import com.alritec.module_mine.fragment.MineFg;
import com.alritec.module_mine.widget.PwdEditText;
import com.pc.star.app.ApiStandIn;
import com.pc.star.app.FreshProcess;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The account jobs of the mine screens (passwords, second password, teenager mode, phone), on the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The same number as LoginTest's; with a fresh server per test it does not clash.
     */
    private static final String PHONE = "13800000001";
    @Rule
    public final ApiStandIn api = new ApiStandIn();

    @Before
    public void setUp() {
        FreshProcess.start();
    }

    /**
     * This class's own typing helper: a PwdEditText gets the text in its inner EditText, and any
     * other view must be an EditText or the cast fails.
     */
    private static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        (v instanceof PwdEditText ? ((PwdEditText) v).getEtPwd() : (EditText) v).setText(text);
    }

    @Test
    public void setPasswordThenLogInWithIt() throws Exception {
        api.login(PHONE);
        PwdSettingAc set = open(PwdSettingAc.class, null);
        type(set, R.id.etNewPwd, "abc123");
        type(set, R.id.etReNewPwd, "abc123");
        click(set, R.id.tvSubmit);
        assertTrue(set.isFinishing());

        // Token of the api.login session. The password login must replace it with a new one.
        String before = UserCache.getInstance().getToken();
        PwdLoginAc pl = open(PwdLoginAc.class, null);
        ((CheckBox) pl.findViewById(R.id.selectLoginAgreement)).setChecked(true);
        type(pl, R.id.etAccount, PHONE);
        type(pl, R.id.etPwd, "abc123");
        click(pl, R.id.tvSubmit);
        assertFalse(UserCache.getInstance().getToken().isEmpty());
        // A different non-empty token shows the password login made a new session instead of
        // keeping the old one.
        assertNotEquals(before, UserCache.getInstance().getToken());
    }

    @Test
    public void passwordMustMatchAndAChangeNeedsTheOldOne() throws Exception {
        api.login(PHONE);
        PwdSettingAc first = open(PwdSettingAc.class, null);
        // With both fields empty the submit button starts disabled.
        assertFalse(first.findViewById(R.id.tvSubmit).isEnabled());
        type(first, R.id.etNewPwd, "abc123");
        type(first, R.id.etReNewPwd, "abc124");
        click(first, R.id.tvSubmit);
        // Mismatched entries only bring a toast, and the screen stays open.
        assertEquals("输入密码不一致", toast());
        assertFalse(first.isFinishing());
        type(first, R.id.etReNewPwd, "abc123");
        click(first, R.id.tvSubmit); // a first password needs no old one
        assertTrue(first.isFinishing());

        // A second visit to PwdSettingAc now sees a password set, so it requires the old one.
        PwdSettingAc change = open(PwdSettingAc.class, null);
        type(change, R.id.etNewPwd, "xyz789");
        type(change, R.id.etReNewPwd, "xyz789");
        click(change, R.id.tvSubmit);
        assertEquals("请输入旧密码", toast());
        type(change, R.id.etOldPwd, "abc999");
        click(change, R.id.tvSubmit);
        // A wrong old password is refused by the server: the toast is its answer, and the screen
        // stays open.
        assertEquals("原密码错误", toast());
        assertFalse(change.isFinishing());
        type(change, R.id.etOldPwd, "abc123");
        click(change, R.id.tvSubmit);
        assertTrue(change.isFinishing());
    }

    @Test
    public void secondPasswordIsFourDigitsAfterTheSmsCodeAndGuardsGiving() throws Exception {
        // A second account to give to, once the second password exists.
        String target = api.signIn("13800000002").getProfile().getUserId();
        api.login(PHONE);
        ActivityController<AccountManagerAc> account = Robolectric.buildActivity(AccountManagerAc.class).setup();
        settle();
        // The status label shows that no second password is set yet.
        assertEquals("去设置", text(account.get(), R.id.tv2pwdStatus));
        click(account.get(), R.id.ll2pwd);
        Pwd2Activity pwd2 = open(Pwd2Activity.class, shadowOf(account.get()).getNextStartedActivity());
        // The SMS code comes first. Only after it does the section for the new password show.
        type(pwd2, R.id.etCodePwd2, api.sentCode());
        assertEquals(View.VISIBLE, pwd2.findViewById(R.id.clNewPwd2).getVisibility());
        type(pwd2, R.id.etPwd2, "123456");
        // Six digits typed, four kept: the PwdEditText holds at most four.
        assertEquals("1234", ((PwdEditText) pwd2.findViewById(R.id.etPwd2)).getText());
        type(pwd2, R.id.etRePwd2, "1235");
        click(pwd2, R.id.tvChangePwd2);
        assertEquals("密码不一致", toast());
        type(pwd2, R.id.etRePwd2, "1234");
        click(pwd2, R.id.tvChangePwd2);
        assertTrue(pwd2.isFinishing());
        // Resuming the account screen reloads the status, which now shows a second password
        // exists.
        account.pause().resume();
        settle();
        assertEquals("去修改", text(account.get(), R.id.tv2pwdStatus));

        // The same extras GiveActivity passes to GivePwAc.
        Intent give = new Intent().putExtra("userId", target).putExtra("fromAmount", "10");
        GivePwAc wrong = open(GivePwAc.class, give);
        // Four digits submit without a click. settle() lets the server's check answer.
        type(wrong, R.id.et_pwd, "4321");
        settle();
        assertEquals("二级密码错误", toast());
        GivePwAc right = open(GivePwAc.class, give);
        type(right, R.id.et_pwd, "1234");
        settle();
        // The right password passes the check, and the transfer itself is refused for lack of
        // coins, so the screen stays open.
        assertEquals("星币余额不足", toast()); // a new account holds no coins
        assertFalse(right.isFinishing());
    }

    @Test
    public void teenagerModeIsSetCheckedAndRemovedByItsFourDigitPassword() throws Exception {
        api.login(PHONE);
        ActivityController<TeenAgersAc> teen = Robolectric.buildActivity(TeenAgersAc.class).setup();
        settle();
        // The same view is read again after resume, since pause and resume keep the activity and
        // its views.
        TextView button = teen.get().findViewById(R.id.open_bt);
        assertEquals("开启青少年模式", button.getText().toString()); // the label decides what a click does
        click(teen.get(), R.id.open_bt);
        TeenAgersSetPwdAc set = open(TeenAgersSetPwdAc.class, shadowOf(teen.get()).getNextStartedActivity());
        // Three digits keep submit disabled. Five are cut to four, which enables it.
        type(set, R.id.splitEditText, "123");
        assertFalse(set.findViewById(R.id.tvSubmit).isEnabled());
        type(set, R.id.splitEditText, "12345");
        assertEquals("1234", text(set, R.id.splitEditText));
        assertTrue(set.findViewById(R.id.tvSubmit).isEnabled());
        click(set, R.id.tvSubmit);
        assertTrue(set.isFinishing());

        // The screen that checks the teenager password. A wrong one shows an error and keeps the
        // screen open, the right one closes it.
        TeenAgersModelInputAc check = open(TeenAgersModelInputAc.class, null);
        type(check, R.id.splitEditText, "4321");
        click(check, R.id.tvSubmit);
        assertEquals("密码错误", toast());
        assertFalse(check.isFinishing());
        type(check, R.id.splitEditText, "1234");
        click(check, R.id.tvSubmit);
        assertTrue(check.isFinishing());

        teen.pause().resume();
        settle();
        assertEquals("关闭青少年模式", button.getText().toString());
        // With the mode on, the same button opens TeenAgersSetPwdAc again. Entering the set
        // password there turns the mode off.
        click(teen.get(), R.id.open_bt);
        TeenAgersSetPwdAc off = open(TeenAgersSetPwdAc.class, shadowOf(teen.get()).getNextStartedActivity());
        type(off, R.id.splitEditText, "1234");
        click(off, R.id.tvSubmit);
        assertTrue(off.isFinishing());
        teen.pause().resume();
        settle();
        assertEquals("开启青少年模式", button.getText().toString());
    }

    @Test
    public void changingThePhoneVerifiesTheBoundNumberThenBindsTheNewOne() throws Exception {
        api.login(PHONE);
        ActivityController<AccountManagerAc> account = Robolectric.buildActivity(AccountManagerAc.class).setup();
        settle();
        TextView shown = account.get().findViewById(R.id.tvPhone);
        // The bound number shows masked, keeping the first three and the last four digits.
        assertEquals("138****0001", shown.getText().toString());
        click(account.get(), R.id.llPhonechange);
        ChangePhoneAc change = open(ChangePhoneAc.class, shadowOf(account.get()).getNextStartedActivity());
        // The code sent to the bound number opens the new-number section.
        type(change, R.id.et_code, api.sentCode());
        settle();
        assertEquals(View.VISIBLE, change.findViewById(R.id.clNewPhone).getVisibility());
        type(change, R.id.etAccount, "13900000009");
        click(change, R.id.tvNext);
        // sentCode() now gives the code sent to the new number. Entering it binds that number.
        type(change, R.id.et_code, api.sentCode());
        settle();
        assertTrue(change.isFinishing());
        account.pause().resume();
        settle();
        assertEquals("139****0009", shown.getText().toString());
    }

    @Test
    public void theWalletLeadsToGiftHistoryExchangeAndCashOut() throws Exception {
        api.login(PHONE);
        RechargeAc wallet = open(RechargeAc.class, null);
        List<String> titles = new ArrayList<>();
        // Each wallet button starts one screen. Its intent is opened by class name, and its title
        // is read, in button order.
        for (int id : new int[]{R.id.tvGiftList, R.id.tvExchange, R.id.tvCashOut}) {
            click(wallet, id);
            Intent next = shadowOf(wallet).getNextStartedActivity();
            // Class.forName with asSubclass turns the intent's class name into the Activity type
            // that open() expects.
            titles.add(text(open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next), R.id.tvTitle));
        }
        assertEquals("[礼物记录, 兑换, 提现]", titles.toString());
    }

    @Test
    public void theFansCountFallsBackToZeroWhenTheFollowerLeaves() throws Exception {
        String other = api.signIn("13800000002").getAccessTokenData().getAccessToken();
        String me = api.login(PHONE).getProfile().getUserId();
        // The second account follows the logged-in one, so its fans count becomes 1.
        api.call("user/like", other, "{'toUserId':'" + me + "','liked':true}");
        MineFg mine = show(new MineFg());
        assertEquals("1", text(mine.getView(), R.id.tvFansNum));
        api.call("user/like", other, "{'toUserId':'" + me + "','liked':false}");
        // Unfollowing does not change the count by itself. The assertion checks a pull-to-refresh
        // actually started, and settle() lets it reload the count.
        assertTrue(((SmartRefreshLayout) mine.getView().findViewById(R.id.srMain)).autoRefresh(0, 1, 1f, false));
        settle();
        assertEquals("0", text(mine.getView(), R.id.tvFansNum));
    }
}
