/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.conversationkit.ui.page.interfaces;

public interface ILoadListener {
    boolean hasMore();

    /** Load the page after the given last item. */
    void loadMore(Object last);
}
