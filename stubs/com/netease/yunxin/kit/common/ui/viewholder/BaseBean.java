/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.common.ui.viewholder;

/** A list row's data: its view type, and where a click routes to (route key, param key, param). */
public class BaseBean {
    public int viewType;
    public String router;
    public String paramKey;
    public Object param;
}
