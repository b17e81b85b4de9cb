/* Stand-in for QiYu customer service (com.qiyukf), not served: only what the project calls. */
package com.qiyukf.nimlib.sdk.msg.constant;

public enum NotificationExtraTypeEnum {
    MESSAGE
}
