/*
 * Builds Retrofit service proxies whose methods can return LiveData, parsed by the lenient Gson
 * converter. Each service gets a fresh OkHttp client with 60-second timeouts, connection retry, a
 * header network interceptor, a logging interceptor and a cookie jar. The singleton keeps one
 * persistent cookie jar, created lazily and stored in SharedPreferences, so cookies are shared by
 * every service it builds.
 */
package com.alritec.module_network.api1.livedata;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.alritec.library_common.provier.AppProvider;
import com.alritec.module_network.api2.GsonConverterFactory;
import com.alritec.module_network.interceptor.HeaderInterceptor;
import com.alritec.module_network.interceptor.LogInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RetrofitClient {
    private static final int READ_TIMEOUT_SECONDS = 60;

    private static final int CONNECT_TIMEOUT_SECONDS = 60;
    private static RetrofitClient instance;

    private ClearableCookieJar cookieJar;

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                instance = new RetrofitClient();
            }
        }
        return instance;
    }


    private RetrofitClient() {

    }

    /**
     * Each call builds a new OkHttpClient and Retrofit for the given base URL, which Retrofit
     * requires to end with a slash.
     */
    public <T> T create2(final String url, Class<T> serviceInterface) {
        OkHttpClient client = buildClient();
        Retrofit retrofit = buildRetrofit(url, client);
        return retrofit.create(serviceInterface);
    }


    private Retrofit buildRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.createDefault())
                .build();
    }

    /**
     * LogInterceptor, as an application interceptor, sees each call once; HeaderInterceptor, as a
     * network interceptor, runs for every network request, redirects and retries included.
     */
    private OkHttpClient buildClient() {
         return new OkHttpClient().newBuilder()
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .retryOnConnectionFailure(true)
                .cookieJar(getCookieJar())
                .addNetworkInterceptor(new HeaderInterceptor())
                 .addInterceptor(new LogInterceptor())
                .build();
    }

    /**
     * Created on first use and then reused, so all clients share one cookie store; AppProvider
     * must already return the Application then, because the persistor reads SharedPreferences
     * through it.
     */
    public ClearableCookieJar getCookieJar(){
        if(cookieJar==null){
            cookieJar = new PersistentCookieJar(new SetCookieCache(),
                    new SharedPrefsCookiePersistor(AppProvider.getInstance().getApplication()));
        }
        return cookieJar;
    }
}
