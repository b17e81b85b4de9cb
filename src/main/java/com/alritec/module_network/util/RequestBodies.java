package com.alritec.module_network.util;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request parameters go to the API as one JSON object.
 */
public class RequestBodies {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public static RequestBody create(Map<String, ?> params) {
        return RequestBody.create(JSON, GSON.toJson(params));
    }
}
