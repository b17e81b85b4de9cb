/*
 * An OkHttp interceptor that stamps each request with a JSON content type, user agent, stored
 * authorization, app version, OS, channel and location headers taken from HttpHeaderManager, then
 * passes the request on. It reads the whole response body into a string, hands the caller a
 * rebuilt response carrying that string, and logs the request headers, URL, method and body
 * together with the response text. HttpHeaderManager.init must have run before the first request,
 * since each header lookup goes through getInstance.
 */
package com.alritec.module_network.interceptor;

import com.alritec.module_network.HttpHeaderManager;
import com.alritec.module_network.util.AppInfo;
import com.alritec.module_network.util.Logger;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder mBuilder = request.newBuilder();
        // header() replaces any existing value, so these fields win over per-request headers of
        // the same name.
        mBuilder.header("Content-type", "application/json");
        mBuilder.removeHeader("User-Agent");
        mBuilder.header("User-Agent", HttpHeaderManager.getInstance().getUserAgent());
        // An empty stored token still produces an Authorization header, with an empty value.
        mBuilder.header("Authorization",HttpHeaderManager.getInstance().getAuthorization());
        mBuilder.header("Version", AppInfo.getVersionName(HttpHeaderManager.getInstance().getContext()));
        mBuilder.header("OS", "android");
        mBuilder.header("OsVersion", AppInfo.getOsVersion());
        mBuilder.header("Channel", AppInfo.getChannel(HttpHeaderManager.getInstance().getContext()));
        mBuilder.header("Latitude", HttpHeaderManager.getInstance().getLatitude());
        mBuilder.header("Longitude", HttpHeaderManager.getInstance().getLongitude());

        //拦截器
        request = mBuilder.build();

        //需要寻找到返回chain.proceed结果进行拦截读取 响应的数据
        Response response = chain.proceed(request);

        String responseBodyStr = "";
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // string() reads the body to the end and closes it, which is why a new body has to be
            // built below; the whole body is held in memory.
            responseBodyStr = responseBody.string();
        }

        //数据读取流被关闭了,需要重新生成response
        MediaType contentType = null;
        if (responseBody != null) {
            contentType = responseBody.contentType();
        }

        //这里一定要重新构造ResponseBody并传入responseBodyStr，否则数据被读取掉之后，返回的body就会空
        Response newResponse = response.newBuilder()
                .body(ResponseBody.create(contentType, responseBodyStr)).
                        build();

        // Logged after the call so the response text goes into the same entry as the request.
        logRequest(request.url(), request.body(), request, responseBodyStr);

        //返回新的response,否则调用这一步的地方responseBody已经为空了
        return newResponse;

    }

    private void logRequest(HttpUrl httpUrl, RequestBody requestBody, Request request, String responseBodyStr) {
        Buffer requestBuffer = new Buffer();
        try {

            String paramsStr = "";
            Charset UTF8 = Charset.forName("UTF-8");
            // Requests without a body, such as GET, log an empty parameter string.
            if (requestBody != null) {
                requestBody.writeTo(requestBuffer);
                Charset charset = UTF8;

                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // Uses the charset named in the content type and falls back to UTF-8
                    // otherwise; for example text/plain; charset=ISO-8859-1 is decoded as Latin-1,
                    // plain application/json as UTF-8.
                    charset = contentType.charset(UTF8);
                }

                paramsStr = requestBuffer.readString(charset);
            }

            StringBuilder myRequstLog = new StringBuilder("..");


            Headers requestHeaders = request.headers();
            for (int i = 0, count = requestHeaders.size(); i < count; i++) {
                String key = requestHeaders.name(i);
                String value = requestHeaders.value(i);
                // keep the auth token out of the log
                if ("Authorization".equalsIgnoreCase(key)) {
                    value = "***";
                }
                myRequstLog.append("【Http】[header]").append(key).append(":").append(value).append(" ").append("\n");
            }
            myRequstLog.append("【Http】请求地址： " + httpUrl.url().toString()).append("\n");
            myRequstLog.append("【Http】请求方式： " + request.method().toString()).append("\n");
            myRequstLog.append("【Http】请求参数： " + paramsStr).append("\n");
            myRequstLog.append("【Http】返回数据： " + responseBodyStr).append("\n");
            Logger.log("网络请求： " + myRequstLog.toString());

        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
