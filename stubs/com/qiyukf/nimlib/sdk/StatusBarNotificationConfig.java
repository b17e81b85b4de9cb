/* Stand-in for QiYu customer service (com.qiyukf), not served: only what the project calls. */
package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;

public class StatusBarNotificationConfig {
    public NotificationExtraTypeEnum notificationExtraType;
}
