/* Stand-in for Umeng share (com.umeng.socialize), not served: only what the project calls. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
