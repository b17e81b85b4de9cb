/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.common.utils;

import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Network-state listeners. There is no device network to watch here, so the network never
 * changes and registered listeners are only kept.
 */
public class NetworkUtils {
    private static final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();

    private NetworkUtils() {
    }

    public interface NetworkStateListener {
        void onAvailable(NetworkInfo networkInfo);

        void onLost(NetworkInfo networkInfo);
    }

    public static void registerNetworkStatusChangedListener(NetworkStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterNetworkStatusChangedListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }
}
