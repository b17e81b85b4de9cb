/*
 * Turns a response body into the adapter's type in three steps: read the whole body as text, pass
 * it through JsonUtils.format and log it, then parse it with the Gson TypeAdapter.
 */
package com.alritec.module_network.api2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.alritec.module_network.util.JsonUtils;
import com.alritec.module_network.util.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseConverter<T> implements Converter {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        return parseBody((ResponseBody) value);
    }

    public T parseBody(ResponseBody responseBody) throws IOException {
        // string() reads the entire body into memory and closes it, so the body cannot be read a
        // second time.
        String response = JsonUtils.format(responseBody.string());
        Logger.log("返回参数：" + response);
        return adapter.fromJson(response);
    }
}
