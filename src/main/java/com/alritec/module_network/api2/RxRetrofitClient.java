/*
 * Builds Retrofit service proxies whose methods return RxJava 2 types, parsed by the lenient Gson
 * converter. Each service gets a new OkHttp client with 60-second timeouts, connection retry, a
 * logging interceptor and a header network interceptor. Unlike RetrofitClient, these clients keep
 * no cookies. buildPlainClient offers a client with the same timeouts and nothing else configured.
 */
package com.alritec.module_network.api2;

import com.alritec.module_network.interceptor.HeaderInterceptor;
import com.alritec.module_network.interceptor.LogInterceptor;
import com.alritec.module_network.interceptor.SslUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxRetrofitClient {
    private static final int READ_TIMEOUT_SECONDS = 60;

    private static final int CONNECT_TIMEOUT_SECONDS = 60;
    private static RxRetrofitClient instance;

    public static RxRetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RxRetrofitClient.class) {
                instance = new RxRetrofitClient();
            }
        }
        return instance;
    }

    private static SslUtils sslHelper;


    private RxRetrofitClient() {
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit for the given base URL, which Retrofit
     * requires to end with a slash.
     */
    public <T> T create3( final String url, Class<T> serviceInterface) {
        OkHttpClient client = buildClient();
        Retrofit retrofit = buildRetrofit(url, client);
        return retrofit.create(serviceInterface);
    }

    private Retrofit buildRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.createDefault())
                .build();
    }

    /**
     * The logging interceptor sees each call once, while the header network interceptor runs for
     * every network request, redirects included; their order of registration does not change that.
     */
    private OkHttpClient buildClient() {
        //https
        return new OkHttpClient().newBuilder()
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .retryOnConnectionFailure(true)
                .addInterceptor(new LogInterceptor())
                .addNetworkInterceptor(new HeaderInterceptor())
                .build();
    }

    /**
     * Only the three timeouts are set; every other setting keeps OkHttp's defaults.
     */
    public OkHttpClient buildPlainClient() {
        //https
        return new OkHttpClient().newBuilder()
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }
}
