package com.alritec.module_base.base_util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Family search history: newest first, no repeats, at most MAX_SIZE entries, kept across launches.
 */
public class SearchHistoryUtil {

    private static final String KEY = "family_search_history";
    static final int MAX_SIZE = 10;

    private static SearchHistoryUtil instance;

    private final SharedPreferences prefs;

    private SearchHistoryUtil(Context context) {
        prefs = PreferenceStore.prefs(context);
    }

    public static synchronized SearchHistoryUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryUtil(context);
        }
        return instance;
    }

    /**
     * Puts keyword at the front. An equal entry already there moves to the front instead of being
     * repeated, and the oldest entries past MAX_SIZE are dropped. Empty text is not saved.
     */
    public synchronized void save(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> list = load();
        list.remove(keyword);
        list.add(0, keyword);
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        prefs.edit().putString(KEY, new Gson().toJson(list)).apply();
    }

    private List<String> load() {
        String json = prefs.getString(KEY, null);
        List<String> list = null;
        if (json != null) {
            try {
                list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception ignored) {
            }
        }
        return list != null ? list : new ArrayList<String>();
    }
}
