/*
 * Persists remote monitoring configuration and its bookkeeping values (last load time, content
 * digest, next-fetch delay, last user id) in the shared preferences that SharedPrefsHelper
 * supplies for the application context. Setters that have a matching field update it first and
 * then commit to preferences when they are available. Getters read preferences first and fall back
 * to the field. The fields therefore keep values for the life of the instance even when
 * preferences cannot be obtained. Every write uses commit, so it finishes synchronously before the
 * method returns.
 */
package com.tencent.bugly.proguard;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

final class SharedPrefsConfigStore implements ConfigStore {
    /**
     * Zero until markLoadConfig runs on this instance; getLastLoadConfigTime uses it as both the
     * fallback and the lower bound.
     */
    private long lastLoadConfigTime = 0;
    private String lastUserId = "";
    private long nextTime = 0;

    SharedPrefsConfigStore() {
    }

    /**
     * Returns null when no preferences are available, so each caller checks for null before
     * writing.
     */
    private static SharedPreferences.Editor getEditor() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences != null ? sharedPreferences.edit() : null;
    }

    private static SharedPreferences getSharedPreferences() {
        return SharedPrefsHelper.getInstance().getSharedPreferences(ContextProvider.getContext());
    }

    @Override
    public final void markLoadConfig() {
        // The field is set before writing, so getLastLoadConfigTime still reflects this call even
        // if preferences cannot be written.
        this.lastLoadConfigTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putLong("config_latest_update_time", this.lastLoadConfigTime);
            editor.commit();
        }
        RMonitorLog.INSTANCE.i("RMonitor_config", "markLoadConfig in " + this.lastLoadConfigTime);
    }

    @Override
    public final long getLastLoadConfigTime() {
        long latestUpdateTime = this.lastLoadConfigTime;
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            latestUpdateTime = sharedPreferences.getLong("config_latest_update_time", this.lastLoadConfigTime);
        }
        long loadTime = this.lastLoadConfigTime;
        // Takes the later of the stored and in-memory times. For example, stored 5000 with
        // in-memory 0 on a fresh instance yields 5000, while in-memory 8000 beats a stale stored
        // 5000.
        if (latestUpdateTime < loadTime) {
            latestUpdateTime = loadTime;
        }
        RMonitorLog.INSTANCE.d("RMonitor_config", "getLastLoadConfigTime, latestUpdateTime: " + latestUpdateTime + ", lastLoadConfigTime: " + this.lastLoadConfigTime);
        return latestUpdateTime;
    }

    @Override
    public final boolean saveConfig(JSONObject config) {
        // A null config is rejected before preferences are touched; the method returns true only
        // after the string has been committed.
        String content = config != null ? config.toString() : null;
        if (content == null) {
            RMonitorLog.INSTANCE.i("RMonitor_config", "saveConfig fail for content is null.");
            return false;
        }
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putString("rmonitor_config_data", content);
            editor.commit();
            RMonitorLog.INSTANCE.i("RMonitor_config", "saveConfig in " + System.currentTimeMillis());
            return true;
        }
        RMonitorLog.INSTANCE.i("RMonitor_config", "saveConfig fail for editor is null.");
        return false;
    }

    @Override
    public final void setLatestMd5Code(String md5Code) {
        // Null is stored as an empty string, which matches getLatestMd5Code, since that getter
        // never returns null.
        if (md5Code == null) {
            md5Code = "";
        }
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString("config_latest_md5_code", md5Code).commit();
        }
    }

    @Override
    public final String getLatestMd5Code() {
        String md5Code = null;
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            md5Code = sharedPreferences.getString("config_latest_md5_code", null);
        }
        return md5Code == null ? "" : md5Code;
    }

    @Override
    public final void setNextTime(long time) {
        // Accepted range is 0 to 7 days in milliseconds
        if (time >= 0 && time <= 604800000) {
            // Out-of-range values are ignored entirely, leaving both the field and the stored
            // value unchanged.
            this.nextTime = time;
            SharedPreferences sharedPreferences = getSharedPreferences();
            if (sharedPreferences != null) {
                sharedPreferences.edit().putLong("config_next_time", time).commit();
            }
        }
    }

    @Override
    public final long getNextTime() {
        long time = this.nextTime;
        SharedPreferences sharedPreferences = getSharedPreferences();
        // The stored value takes precedence; the field is used only when preferences are
        // unavailable or hold no entry.
        return sharedPreferences != null ? sharedPreferences.getLong("config_next_time", time) : time;
    }

    @Override
    public final JSONObject readConfig() {
        JSONObject config = null;
        SharedPreferences sharedPreferences = getSharedPreferences();
        String content = null;
        if (sharedPreferences != null) {
            content = sharedPreferences.getString("rmonitor_config_data", null);
        }
        // Yields null when preferences are unavailable, nothing was saved, or the stored text is
        // not valid JSON; parse errors are logged rather than thrown.
        if (content != null) {
            try {
                config = new JSONObject(content);
            } catch (JSONException e) {
                RMonitorLog.INSTANCE.e("RMonitor_config", "readConfig, content: " + content, e.getMessage());
            }
        }
        return config;
    }

    @Override
    public final void setLastUserId(String userId) {
        // Unlike setLatestMd5Code, a null id is passed through unchanged rather than replaced.
        this.lastUserId = userId;
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString("config_last_user_id", userId).commit();
        }
        RMonitorLog.INSTANCE.i("RMonitor_config", "save last user id [" + userId + "]");
    }

    @Override
    public final String getLastUserId() {
        String userId = this.lastUserId;
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            // The stored value takes precedence; the field is the default only when the key is
            // absent.
            userId = sharedPreferences.getString("config_last_user_id", this.lastUserId);
        }
        RMonitorLog.INSTANCE.i("RMonitor_config", "get last user id [" + userId + "]");
        return userId;
    }
}
