/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.chatkit.ui.view.interfaces;

import android.view.View;

import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

/** Return true to consume the click. */
public interface IMessageItemClickListener {
    default boolean onUserIconClick(View view, int position, ChatMessageBean data) {
        return false;
    }
}
