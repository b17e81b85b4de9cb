/*
 * Drives the SMS-code login through Robolectric activities. LoginAc takes the phone number and the
 * agreement tick, and its next button starts InputCodeAc. Typing the code there logs in, against
 * the server that the ApiStandIn rule serves, which also reports the code it sent. Each test
 * begins with FreshProcess.start() and calls settle() after every step that reaches the server, so
 * answers arrive before the assertions. The second test follows a new account through
 * PerfectInfoAc to MainActivity and checks that every screen of the login chain finishes.
 */
package com.alritec.module_login;

import static com.pc.star.app.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alritec.module_base.config.UserCache;
import com.alritec.module_login.activity.InputCodeAc;
import com.alritec.module_login.activity.LoginAc;
import com.alritec.module_login.activity.PerfectInfoAc;
import com.pc.star.app.ApiStandIn;
import com.pc.star.app.FreshProcess;
import com.pc.star.app.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The code login, through the app's screens and the API stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Eleven digits. The first test types a ten-digit prefix of it to show the next button stays
     * off until the number is complete.
     */
    private static final String PHONE = "13800000001";
    /**
     * JUnit makes a new test instance, and so a new rule, for every test method, so sent codes and
     * accounts do not carry over between tests.
     */
    @Rule
    public final ApiStandIn api = new ApiStandIn();

    @Before
    public void setUp() {
        // The assertion that the cached account is still "" after a wrong code depends on each
        // test starting from this state.
        FreshProcess.start();
    }

    @Test
    public void phoneCheckThenCodeLoginKeepsTheLogin() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById.
        LoginAc login = Robolectric.buildActivity(LoginAc.class).setup().get();
        EditText account = login.findViewById(R.id.etAccount);
        TextView next = login.findViewById(R.id.tvNext);
        ((CheckBox) login.findViewById(R.id.selectLoginAgreement)).setChecked(true);

        // Ten digits: the button must stay disabled. Adding the eleventh digit with PHONE must
        // enable it.
        account.setText("1380000000");
        assertFalse(next.isEnabled());
        account.setText(PHONE);
        assertTrue(next.isEnabled());
        next.performClick();
        // The click sends the code request. settle() lets its answer land before the sent code and
        // the started activity are read.
        settle();

        String code = api.sentCode();
        // The shadow hands the started intent over once. It is kept here so InputCodeAc is built
        // with the same extras LoginAc put in.
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(InputCodeAc.class.getName(), started.getComponent().getClassName());

        InputCodeAc input = Robolectric.buildActivity(InputCodeAc.class, started).setup().get();
        EditText codeView = input.findViewById(R.id.etCode);
        // Makes a four-character code that surely differs from the real one: if the server sent
        // "0000" use "1111", otherwise "0000".
        String wrong = code.equals("0000") ? "1111" : "0000";
        // A three-character prefix goes in first, then the full wrong code. Neither input may
        // leave a login behind.
        codeView.setText(wrong.substring(0, 3));
        settle();
        codeView.setText(wrong);
        settle();
        assertEquals("", UserCache.getInstance().getAccount());
        // the loading dialog ends with the answer, so the code can be typed again
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The same EditText is typed into a third time, which only works because the dialog from
        // the wrong attempt has closed.
        codeView.setText(code);
        settle();
        assertFalse(UserCache.getInstance().getAccount().isEmpty());
        assertFalse(UserCache.getInstance().getToken().isEmpty());
    }

    @Test
    public void signUpThenProfileLeavesNoLoginScreenUnderMain() throws Exception {
        LoginAc login = Robolectric.buildActivity(LoginAc.class).setup().get();
        ((CheckBox) login.findViewById(R.id.selectLoginAgreement)).setChecked(true);
        ((EditText) login.findViewById(R.id.etAccount)).setText(PHONE);
        // Same path as the first test, but with a number not yet registered, so the login creates
        // the account.
        login.findViewById(R.id.tvNext).performClick();
        settle();
        InputCodeAc input = Robolectric.buildActivity(InputCodeAc.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) input.findViewById(R.id.etCode)).setText(api.sentCode());
        settle();

        // a new account completes its profile, then the main screen opens
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PerfectInfoAc.class.getName(), started.getComponent().getClassName());
        PerfectInfoAc info = Robolectric.buildActivity(PerfectInfoAc.class, started).setup().get();
        // Lets the profile screen's own requests finish before the nickname is typed.
        settle();
        ((EditText) info.findViewById(R.id.etNickName)).setText("小月亮");
        info.findViewById(R.id.tvSubmit).performClick();
        settle();
        // own rows in rooms read the cached profile: it holds the given name at once
        assertEquals("小月亮", UserCache.getInstance().getUserInfo().getNickname());
        // After the submit, the profile screen starts MainActivity, and all three login screens
        // must be finishing, so back does not return to them.
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
        assertTrue(input.isFinishing());
        assertTrue(login.isFinishing());
    }
}
