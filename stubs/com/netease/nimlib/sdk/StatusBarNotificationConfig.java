/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk;

/** Notification-bar settings; the in-process IM shows no notifications. */
public class StatusBarNotificationConfig {
}
