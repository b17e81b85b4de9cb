package com.alritec.module_network.util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Indents a JSON text for the log; text that is not JSON comes back as it is.
 */
public class JsonUtils {

    public static String format(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonNull()) {
                return json;
            }
            return new GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(element);
        } catch (JsonParseException e) {
            return json;
        }
    }
}
