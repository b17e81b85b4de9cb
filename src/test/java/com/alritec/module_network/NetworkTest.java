/*
 * Exercises the request client end to end against a local MockWebServer that is started before and
 * shut down after each test. Each network test builds an EchoApi service through
 * RetrofitClient.create2, whose calls return LiveData, and call() observes that LiveData and pumps
 * the Robolectric main looper until one value arrives. The tests then check the headers
 * HttpHeaderManager put on the recorded request, how a success or error body maps onto
 * ApiResponse, and that a refused connection still yields an ApiResponse. The last test drives
 * BaseObserver directly with a Recorder to pin down the order of its callbacks.
 */
package com.alritec.module_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.alritec.module_network.api1.livedata.BaseObserver;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.api1.livedata.RetrofitClient;
import com.alritec.module_network.bean.ApiResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.http.GET;

/** The app's request client: the headers it adds, how answers and failures arrive, and the observer's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * One GET on "echo", resolved against the server's base URL; the LiveData return type works
     * because the client's adapter delivers ApiResponse values, as the tests show.
     */
    interface EchoApi {
        @GET("echo")
        LiveData<ApiResponse<String>> echo();
    }

    /**
     * Turns each callback into a string in call order, so a test can compare the whole sequence at
     * once; success entries carry the data and fail entries carry the message.
     */
    static class Recorder extends ResultCallback<ApiResponse<String>> {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(ApiResponse<String> result) {
            events.add("success:" + result.getData());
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

    /**
     * JUnit makes a new test instance for every test, so each test gets its own server and queued
     * responses never carry over.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Observing forever makes the LiveData active without a lifecycle owner. The loop polls up to
     * 100 times with 20 ms sleeps, about 2 s, and idles the main looper on each round so a value
     * posted from the network thread is delivered. Exactly one emission is expected.
     */
    private ApiResponse<String> call(EchoApi api) throws Exception {
        LiveData<ApiResponse<String>> live = api.echo();
        List<ApiResponse<String>> seen = new ArrayList<>();
        live.observeForever(seen::add);
        for (int i = 0; i < 100 && seen.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.shadowMainLooper().idle();
        }
        assertEquals(1, seen.size());
        return seen.get(0);
    }

    @Test
    public void headersAreAddedAndSuccessBodyIsDelivered() throws Exception {
        // HttpHeaderManager is a singleton, so these values stay set for later tests in the same
        // process; Longitude is never set and arrives as an empty string.
        HttpHeaderManager.getInstance().setAuthorization("token-1");
        HttpHeaderManager.getInstance().setLatitude("30.5");
        // Code 0 is what makes isSuccess() true below.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":\"hello\"}"));
        EchoApi api = RetrofitClient.getInstance().create2(server.url("/").toString(), EchoApi.class);

        ApiResponse<String> response = call(api);

        assertTrue(response.isSuccess());
        assertEquals("hello", response.getData());
        // With a timeout, takeRequest returns null when no request arrived, and the header checks
        // that follow would then throw.
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("token-1", request.getHeader("Authorization"));
        assertEquals("android", request.getHeader("OS"));
        assertEquals("30.5", request.getHeader("Latitude"));
        assertEquals("", request.getHeader("Longitude"));
        // OkHttp header lookup ignores case, so "Content-type" matches whatever casing the client
        // sent.
        assertEquals("application/json", request.getHeader("Content-type"));
        // Only presence is checked, because the value depends on the app build.
        assertNotNull(request.getHeader("Version"));
    }

    @Test
    public void errorBodyKeepsItsCodeAndMessage() throws Exception {
        // A nonzero code arrives in an HTTP 200 body with no data field, so it must come back as a
        // business error rather than a transport failure, with data left null.
        server.enqueue(new MockResponse().setBody("{\"code\":1001001001,\"msg\":\"登录过期\"}"));
        EchoApi api = RetrofitClient.getInstance().create2(server.url("/").toString(), EchoApi.class);

        ApiResponse<String> response = call(api);

        assertFalse(response.isSuccess());
        assertEquals(1001001001, response.getErrorCode());
        assertEquals("登录过期", response.getErrorMsg());
        assertNull(response.getData());
    }

    @Test
    public void failureArrivesAsApiResponseWithCodeOne() throws Exception {
        // The URL is read before shutdown so the port is known; the call then hits a closed port,
        // and the client must emit an ApiResponse with code 1 instead of throwing or never
        // emitting.
        String url = server.url("/").toString();
        server.shutdown();
        EchoApi api = RetrofitClient.getInstance().create2(url, EchoApi.class);

        ApiResponse<String> response = call(api);

        assertEquals(1, response.getErrorCode());
        assertFalse(response.isSuccess());
    }

    @Test
    public void observerCallsSuccessOrFailThenFinish() {
        Recorder recorder = new Recorder();
        BaseObserver observer = new BaseObserver<>(recorder);
        // Gson with a TypeToken types the generic data field as String, as a real response would
        // be; the two-argument constructor below gives an error response with code 5.
        ApiResponse<String> ok = new com.google.gson.Gson().fromJson("{\"code\":0,\"data\":\"x\"}",
                new com.google.gson.reflect.TypeToken<ApiResponse<String>>() { }.getType());

        observer.onChanged(ok);
        observer.onChanged(new ApiResponse<String>(5, "bad"));
        // A null response stands for no answer at all; the observer falls back to its default
        // failure message.
        observer.onChanged(null);

        // Every onChanged yields exactly one outcome callback followed by onFinish, so three
        // inputs give six events.
        assertEquals(java.util.Arrays.asList("success:x", "finish", "fail:bad", "finish", "fail:系统繁忙!", "finish"),
                recorder.events);
    }
}
