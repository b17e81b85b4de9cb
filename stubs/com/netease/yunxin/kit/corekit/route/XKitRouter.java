/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.corekit.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Opens the activity registered for a route key, passing the given params as extras. */
public class XKitRouter {
    private static final Map<String, Class<? extends Activity>> routes = new ConcurrentHashMap<>();

    private XKitRouter() {
    }

    public static void registerRouter(String path, Class<? extends Activity> activity) {
        routes.put(path, activity);
    }

    public static RouterContext withKey(String path) {
        return new RouterContext(path);
    }

    public static final class RouterContext {
        private final String path;
        private final Intent intent = new Intent();
        private Context context;

        RouterContext(String path) {
            this.path = path;
        }

        public RouterContext withParam(String key, Object value) {
            if (key == null || value == null) {
                return this;
            }
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            }
            return this;
        }

        public RouterContext withContext(Context context) {
            this.context = context;
            return this;
        }

        /** False when no activity is registered for the key or there is no context. */
        public boolean navigate() {
            Class<? extends Activity> target = path == null ? null : routes.get(path);
            if (target == null || context == null) {
                Log.w("XKitRouter", "no route for " + path);
                return false;
            }
            intent.setClass(context, target);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
    }
}
