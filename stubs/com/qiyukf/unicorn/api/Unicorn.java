/* Stand-in for QiYu customer service (com.qiyukf), not served: only what the project calls. */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

import com.qiyukf.nimlib.sdk.RequestCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The customer-service client. Its service is remote, so here no consultation ever opens and no
 * agent ever writes: the user info is only kept, the unread count stays 0.
 */
public class Unicorn {
    private static final String TAG = "Unicorn";
    private static final List<UnreadCountChangeListener> unreadListeners = new CopyOnWriteArrayList<>();
    private static volatile YSFUserInfo userInfo;

    private Unicorn() {
    }

    /** Keeps nothing of the options: there is no service to set up. Reports the set-up done. */
    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Log.i(TAG, "customer service is not available in this build");
        return true;
    }

    /** Keeps the user info; the local step always succeeds. */
    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        userInfo = info;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** There is no service to connect to: nothing is opened. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i(TAG, "customer service is not available in this build: " + title);
    }

    /** add true adds the listener, false removes it. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (listener == null) {
            return;
        }
        if (add) {
            if (!unreadListeners.contains(listener)) {
                unreadListeners.add(listener);
            }
        } else {
            unreadListeners.remove(listener);
        }
    }
}
