package com.alritec.module_base.base_util;

import android.content.SharedPreferences;

import com.alritec.module_base.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's local switches and flags, kept across launches: room effects and animations, the
 * test environment, the unfinished-registration flag, prompt times and the home search history.
 * The display switches are on until turned off.
 */
public class FeatureSwitch {

    private static final String KEY_EFFECT = "switch_gift_effect";
    private static final String KEY_ROOM_BANNER = "switch_room_banner";
    private static final String KEY_TOP_ANIM = "switch_top_anim";
    private static final String KEY_ENTER_ROOM_ANIM = "switch_enter_room_anim";
    private static final String KEY_AVATAR_FRAME_ANIM = "switch_avatar_frame_anim";
    private static final String KEY_TEST_ENV = "switch_test_env";
    private static final String KEY_REGISTERING = "flag_registering";
    private static final String KEY_TEENAGER_PROMPT = "time_teenager_prompt";
    private static final String KEY_PERMISSION_PREFIX = "flag_permission_";
    private static final String KEY_SEARCH_HISTORY = "search_history";

    private static SharedPreferences sp() {
        return PreferenceStore.prefs(BaseApplication.getInstance());
    }

    private static boolean get(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    private static void set(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /** Gift effects (full-screen gift animations) in rooms. */
    public static boolean isEffectEnabled() {
        return get(KEY_EFFECT, true);
    }

    public static void setEffectEnabled(boolean enabled) {
        set(KEY_EFFECT, enabled);
    }

    /** Banners in rooms. */
    public static boolean isRoomBannerOpen() {
        return get(KEY_ROOM_BANNER, true);
    }

    public static void setRoomBannerOpen(boolean open) {
        set(KEY_ROOM_BANNER, open);
    }

    public static boolean isTopAnimOpen() {
        return get(KEY_TOP_ANIM, true);
    }

    public static void setTopAnimOpen(boolean open) {
        set(KEY_TOP_ANIM, open);
    }

    public static boolean isEnterRoomAnimOpen() {
        return get(KEY_ENTER_ROOM_ANIM, true);
    }

    public static void setEnterRoomAnimOpen(boolean open) {
        set(KEY_ENTER_ROOM_ANIM, open);
    }

    /** Head-frame (dress) animations on the mic seats. */
    public static boolean isAvatarFrameAnimOpen() {
        return get(KEY_AVATAR_FRAME_ANIM, true);
    }

    public static void setAvatarFrameAnimOpen(boolean open) {
        set(KEY_AVATAR_FRAME_ANIM, open);
    }

    public static boolean isTestEnv() {
        return get(KEY_TEST_ENV, false);
    }

    public static void setTestEnv(boolean testEnv) {
        set(KEY_TEST_ENV, testEnv);
    }

    /**
     * Set while a new account has not finished its profile; the next launch then opens the
     * profile step again.
     */
    public static void setRegistering(boolean registering) {
        set(KEY_REGISTERING, registering);
    }

    public static boolean needPerfectInfo() {
        return get(KEY_REGISTERING, false);
    }

    /** Last time the teenager-mode prompt was shown, in ms; 0 before the first. */
    public static long getLastTeenagerPromptTime() {
        return sp().getLong(KEY_TEENAGER_PROMPT, 0L);
    }

    public static void setLastTeenagerPromptTime(long time) {
        sp().edit().putLong(KEY_TEENAGER_PROMPT, time).apply();
    }

    /** Flag stored for a permission key; 0 when never set. */
    public static int getPermissionFlag(String permissions) {
        return sp().getInt(KEY_PERMISSION_PREFIX + permissions, 0);
    }

    public static void setPermissionFlag(String permissions, int flag) {
        sp().edit().putInt(KEY_PERMISSION_PREFIX + permissions, flag).apply();
    }

    /**
     * The saved home search history in saved order; an empty, changeable list when none.
     */
    public static List<String> loadSearchHistory() {
        String json = sp().getString(KEY_SEARCH_HISTORY, null);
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

    public static void saveSearchHistory(List<String> history) {
        sp().edit().putString(KEY_SEARCH_HISTORY, new Gson().toJson(history == null ? new ArrayList<String>() : history)).apply();
    }
}
