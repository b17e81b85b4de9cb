/*
 * An OkHttp interceptor that forwards the request unchanged, reads the response body fully into a
 * string and returns a copy of the response with a fresh body built from that text, so the body
 * stays readable downstream. logRequest prints the URL, method and decoded request body through
 * Logger.
 */
package com.alritec.module_network.interceptor;

import com.alritec.module_network.util.Logger;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LogInterceptor implements Interceptor {
    private String TAG = "LogInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(chain.request());
        MediaType mediaType = response.body().contentType();
        // Consumes and closes the original body; the rebuilt body on the next line takes its
        // place.
        String content = response.body().string();
        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    }

    private void logRequest(HttpUrl httpUrl, RequestBody requestBody, Request request) {
        // Requests with no body log nothing at all, not even their URL.
        if (requestBody == null) {
            return;
        }

        Buffer requestBuffer = new Buffer();
        String paramsStr = "";
        try {

            requestBody.writeTo(requestBuffer);

            Charset UTF8 = Charset.forName("UTF-8");
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            paramsStr = requestBuffer.readString(charset);

            Logger.log("请求地址： " + httpUrl.url().toString());
            Logger.log("请求方式： " + request.method());
            Logger.log("请求参数： " + paramsStr);

        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
