/*
 * Drives the web page screen's JavaScript bridge the way a page would. setUp starts a fresh
 * process, launches WebActivity with a page URL extra, and uses ShadowWebView to fetch the object
 * the activity registered under the name "android". Each bridge call runs on its own thread and is
 * joined, then settle() lets the main-thread work finish. The tests read results as the JavaScript
 * the activity evaluated back into the page, the activities it started through ShadowApplication,
 * and toasts.
 */
package com.alritec.module_web;

import static com.pc.star.app.Screens.settle;
import static com.pc.star.app.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.alritec.module_base.config.UserCache;
import com.alritec.module_mine.activity.UserInfoAc;
import com.alritec.module_network.config.ApiUrls;
import com.alritec.module_web.activity.AndroidInterface;
import com.alritec.module_web.activity.WebActivity;
import com.pc.star.app.FreshProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

/** The JS bridge ("android") of the web page screen: what each method gives back to the page or opens. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private WebActivity web;
    private ShadowWebView page;
    private AndroidInterface bridge;

    @Before
    public void setUp() throws Exception {
        FreshProcess.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("webUrl", "https://web.example/h5/task.html");
        web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        page = shadowOf((WebView) web.findViewById(R.id.webView));
        // The cast fails if something else was registered under "android", and the result is null
        // if nothing was.
        bridge = (AndroidInterface) page.getJavascriptInterface("android");
    }

    /** The page calls the bridge on WebView's own JS thread, not the main thread. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // join() only waits for the call itself; anything the bridge posts to the main looper runs
        // later, inside settle().
        Thread t = new Thread(call, "JavaBridge");
        t.start();
        t.join();
        settle();
    }

    /**
     * Pops the next started-activity intent and returns null when nothing was started, which the
     * tests use to assert that nothing opened.
     */
    private static Intent nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        return app.getNextStartedActivity();
    }

    @Test
    public void bridgeAnswersTokenHeightAndEnvironmentThenCloses() throws Exception {
        assertEquals("https://web.example/h5/task.html", page.getLastLoadedUrl());
        UserCache.getInstance().saveToken("tok-42");
        // The answer comes back as a call to a page function with the value in double quotes.
        fromPage(() -> bridge.getToken(""));
        assertEquals("onToken(\"tok-42\")", page.getLastEvaluatedJavascript());

        DisplayMetrics dm = web.getResources().getDisplayMetrics();
        fromPage(() -> bridge.getNavigationHeight(""));
        // The expected value is the screen height in dp, doubled. For example, 1920 px at density
        // 3.0 gives 640.0, times 2 gives 1280.0, and the float prints as "1280.0".
        assertEquals("onNavigationHeight(\"" + dm.heightPixels / dm.density * 2.0F + "\")", page.getLastEvaluatedJavascript());

        // devEnabled is a static shared by every test, so it is saved here and restored in
        // finally. getEv returns its answer directly, so it is called on the test thread.
        boolean dev = ApiUrls.devEnabled;
        try {
            ApiUrls.devEnabled = true;
            assertTrue(bridge.getEv(""));
            ApiUrls.devEnabled = false;
            assertFalse(bridge.getEv(""));
        } finally {
            ApiUrls.devEnabled = dev;
        }

        assertFalse(web.isFinishing());
        // close() ends the activity, which isFinishing then reports.
        fromPage(() -> bridge.close(""));
        assertTrue(web.isFinishing());
    }

    @Test
    public void bridgeOpensWhatThePageAsksFor() throws Exception {
        // The page sends an id with a "pc-" prefix, and the bridge strips it before starting
        // UserInfoAc. Malformed JSON, as on the next call, must start nothing rather than crash.
        fromPage(() -> bridge.launchUserInfo("{\"userId\":\"pc-123\"}"));
        Intent user = nextStarted();
        assertEquals(UserInfoAc.class.getName(), user.getComponent().getClassName());
        assertEquals("123", user.getStringExtra("userId"));
        fromPage(() -> bridge.launchUserInfo("{userId"));
        assertNull(nextStarted());

        // load() opens a new WebActivity for the URL instead of navigating the current page.
        fromPage(() -> bridge.load("https://web.example/h5/rank.html"));
        Intent next = nextStarted();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://web.example/h5/rank.html", next.getStringExtra("webUrl"));

        // No WeChat on the device: the share is refused with a word to the user, nothing opens.
        fromPage(() -> bridge.shareWxFriend("{\"url\":\"https://web.example/s\",\"title\":\"t\"}"));
        // toast() reads the latest toast text shown.
        assertEquals("微信未安装", toast());
        assertNull(nextStarted());
    }
}
