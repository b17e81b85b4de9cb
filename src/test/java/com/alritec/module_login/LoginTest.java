package com.alritec.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alritec.module_base.config.UserCache;
import com.alritec.module_login.activity.InputCodeAc;
import com.alritec.module_login.activity.LoginAc;
import com.alritec.module_network.config.ApiUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apistub.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/** The code login, through the app's screens and the API stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String PHONE = "13800000001";
    private ApiStubServer server;
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void setUp() {
        out = System.out;
        System.setOut(new PrintStream(serverLog, true));
        server = ApiStubServer.start(0);
        ApiUrls.apiHostAlt = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
        System.setOut(out);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    private String sentCode() {
        Matcher m = Pattern.compile("verification code (\\d+)").matcher(serverLog.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    @Test
    public void phoneCheckThenCodeLoginKeepsTheLogin() throws Exception {
        LoginAc login = Robolectric.buildActivity(LoginAc.class).setup().get();
        EditText account = login.findViewById(R.id.etAccount);
        TextView next = login.findViewById(R.id.tvNext);
        ((CheckBox) login.findViewById(R.id.selectLoginAgreement)).setChecked(true);

        account.setText("1380000000");
        assertFalse(next.isEnabled());
        account.setText(PHONE);
        assertTrue(next.isEnabled());
        next.performClick();
        settle();

        String code = sentCode();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(InputCodeAc.class.getName(), started.getComponent().getClassName());

        InputCodeAc input = Robolectric.buildActivity(InputCodeAc.class, started).setup().get();
        EditText codeView = input.findViewById(R.id.etCode);
        String wrong = code.equals("0000") ? "1111" : "0000";
        codeView.setText(wrong.substring(0, 3));
        settle();
        codeView.setText(wrong);
        settle();
        assertEquals("", UserCache.getInstance().getAccount());

        codeView.setText(code);
        settle();
        assertFalse(UserCache.getInstance().getAccount().isEmpty());
        assertFalse(UserCache.getInstance().getToken().isEmpty());
    }
}
