package com.pc.star.app;

import static com.pc.star.app.Screens.click;
import static com.pc.star.app.Screens.find;
import static com.pc.star.app.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.config.UserCache;
import com.alritec.module_home.fragment.IndexFragment;
import com.alritec.module_login.activity.LoginAc;
import com.alritec.module_mine.activity.SettingAc;
import com.pc.star.app.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start: the launcher from the manifest, the agreement on first open, the login or the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Rule
    public final ApiStandIn api = new ApiStandIn();

    @Before
    public void setUp() {
        FreshProcess.start();
    }

    /** The launcher activity as the manifest declares it. */
    private static Activity launch() throws Exception {
        Intent main = AppStart.launcherIntent();
        // The component's class name is loaded so that the same activity class the manifest names
        // gets built.
        Class<? extends Activity> type = Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so the splash logic has
        // run by the time it returns.
        return Robolectric.buildActivity(type, main).setup().get();
    }

    @Test
    public void firstOpenShowsTheAgreementAndAgreeingLeadsToLogin() throws Exception {
        Activity splash = launch();
        assertEquals(MyApp.class, RuntimeEnvironment.getApplication().getClass());
        // The latest dialog is taken as the agreement, which relies on the splash showing it
        // during setup.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // The tap finds the dialog's button by its exact label text, so the test breaks if that
        // text changes.
        find(agreement.getWindow().getDecorView(), v -> v instanceof TextView && "同意并继续".contentEquals(((TextView) v).getText())).performClick();
        settle();

        assertTrue(!FirstOpenPrefs.isFirstOpen());
        // The splash started the next screen itself, so its own shadow holds the intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginAc.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSavedLoginLeadsToTheMainTabs() throws Exception {
        FirstOpenPrefs.setFirstOpen(false);
        // A saved account and IM password stand for an earlier login, so the splash should skip
        // the login screen.
        UserCache.getInstance().saveAccount("10001");
        UserCache.getInstance().saveImPassword("im-secret");
        Activity splash = launch();
        settle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not open the started screen, so it is built here from the intent the
        // splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(main.getFragment(0) instanceof IndexFragment);
    }

    @Test
    public void loggingOutFromSettingsLeadsToTheLoginScreen() throws Exception {
        FirstOpenPrefs.setFirstOpen(false);
        UserCache.getInstance().saveAccount("10001");
        UserCache.getInstance().saveImPassword("im-secret");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Built after main, so SettingAc plays the screen opened on top of the tabs.
        ActivityController<SettingAc> setting = Robolectric.buildActivity(SettingAc.class).setup();
        settle();
        click(setting.get(), R.id.tvLogOut);
        // The log-out confirmation dialog's tv_right control confirms the log-out.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_right);

        assertEquals("", UserCache.getInstance().getAccount());
        // The login screen is started from the application context, so the application's shadow
        // holds the intent rather than the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAc.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // the new task clears the old one: both screens close as Android closes them
        setting.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
