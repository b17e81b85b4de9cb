/*
 * Checks under Robolectric the shared pieces the base module's screens use. The tests cover four
 * things: that UserCache's clearUserData empties the saved login, that a LiveDataBus channel does
 * not replay a value set before it is observed, that CommonBaseObserver turns an error response
 * and a null response into ordered callbacks plus a LoginEvent, and the strings the number, phone,
 * prefix and time formatters give. Each test builds its own inputs. The observer test registers a
 * subscriber on the default EventBus and always unregisters it in a finally block, so its events
 * cannot reach later tests.
 */
package com.alritec.module_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.LoginEvent;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_util.MobileFormatter;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.base_util.TimeUtils;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The base rules the screens rest on: the login cache, the event bus, the common observer, the formatters. */
@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    /**
     * Records each ResultCallback call as a string in call order, so a single list comparison
     * checks both which callbacks fired and their sequence. The error code and the failure message
     * are folded into the entries.
     */
    static class Recorder extends ResultCallback<ApiResponse<String>> {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(ApiResponse<String> result) {
            events.add("success");
        }

        @Override
        public void onErrorCode(int code, String errorMsg) {
            events.add("code:" + code);
        }

        @Override
        public void onFail(String errorMsg) {
            events.add("fail:" + errorMsg);
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }

    public static class LoginEvents {
        final List<LoginEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(LoginEvent event) {
            seen.add(event);
        }
    }

    @Test
    public void userCacheKeepsAndClearsTheLogin() {
        UserCache cache = UserCache.getInstance();
        cache.saveToken("t1");
        cache.saveAccount("10086");
        cache.saveImPassword("im");
        cache.saveUserInfo(new UserInfo());

        // After all four fields are filled, one clearUserData call must reset the three strings to
        // "", not null, and the user info to null.
        cache.clearUserData();

        assertEquals("", cache.getToken());
        assertEquals("", cache.getAccount());
        assertEquals("", cache.getImPassword());
        assertNull(cache.getUserInfo());
    }

    @Test
    public void liveDataBusDeliversOnlyValuesSetAfterObserving() {
        // A hand-made owner that is already RESUMED, which LiveData counts as active, so the
        // observer gets values at once without an activity.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                // The instance initializer runs after the registry field is assigned, so the state
                // is set on a built registry.
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        MutableLiveData<String> channel = LiveDataBus.getInstance().with("test_channel", String.class);
        channel.setValue("before");
        List<String> seen = new ArrayList<>();

        // The second with call on the same key must return the channel that already holds
        // "before". A plain MutableLiveData hands its current value to a new observer, so
        // expecting only "after" shows the bus skips values set before observe.
        LiveDataBus.getInstance().with("test_channel", String.class).observe(owner, seen::add);
        channel.setValue("after");

        assertEquals(Arrays.asList("after"), seen);
    }

    @Test
    public void commonObserverReportsErrorCodeAndPostsLoginExpired() {
        LoginEvents events = new LoginEvents();
        // Registered before the responses and unregistered in finally, so a failed assertion
        // inside the try still removes the subscriber.
        EventBus.getDefault().register(events);
        Recorder recorder = new Recorder();
        CommonBaseObserver<ApiResponse<String>> observer = new CommonBaseObserver<>(recorder);
        try {
            // The code 1001001001 with message "expired" must produce onErrorCode, then onFail
            // with that message, then onFinish, and post one LoginEvent. The null response that
            // follows gets no code call, only onFail with the fixed text "系统繁忙!" and onFinish.
            observer.onChanged(new ApiResponse<>(1001001001, "expired"));
            observer.onChanged(null);
        } finally {
            EventBus.getDefault().unregister(events);
        }

        assertEquals(Arrays.asList("code:1001001001", "fail:expired", "finish", "fail:系统繁忙!", "finish"),
                recorder.events);
        assertEquals(1, events.seen.size());
        // The single posted event must report a login status of false.
        assertEquals(false, events.seen.get(0).getLoginStatus());
    }

    @Test
    public void formattersGiveWhatTheScreensShow() {
        // The middle four digits of the 11-digit number are replaced by asterisks.
        assertEquals("138****5678", MobileFormatter.format("13812345678"));
        assertEquals("pc-10086", StringFormatUtils.addPcPrefix("10086"));
        // Adding the prefix is idempotent: a value that already has "pc-" is returned unchanged.
        assertEquals("pc-10086", StringFormatUtils.addPcPrefix("pc-10086"));
        assertEquals("10086", StringFormatUtils.removePcPrefix("pc-10086"));
        assertEquals("9999", StringFormatUtils.formatInt(9999));
        // Values below 10000 stay as written; 12345 is shown in units of 10000 to one decimal,
        // 1.2345 giving "1.2w".
        assertEquals("1.2w", StringFormatUtils.formatInt(12345));
        // 75000 ms is 75 s, which is 1 min 15 s, each part padded to two digits: "01:15".
        assertEquals("01:15", TimeUtils.formatDuration(75000));
        assertEquals("刚刚", TimeUtils.formatTime(System.currentTimeMillis() - 1000));
        // The extra 10 ms keeps the gap just past five whole minutes.
        assertEquals("5分钟前", TimeUtils.formatTime(System.currentTimeMillis() - 5 * 60 * 1000L - 10));
        assertTrue(TimeUtils.isToday(System.currentTimeMillis()));
    }
}
