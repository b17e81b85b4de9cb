/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.common.ui.action;

/** One entry of an action list: its id, an icon (0 for none; not shown) and a title string resource. */
public class ActionItem {
    private final String action;
    private final int titleResId;

    public ActionItem(String action, int iconResId, int titleResId) {
        this.action = action;
        this.titleResId = titleResId;
    }

    public String getAction() {
        return action;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
