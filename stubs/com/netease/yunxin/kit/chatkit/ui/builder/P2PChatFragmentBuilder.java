/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.chatkit.ui.builder;

import com.netease.yunxin.kit.chatkit.ui.page.fragment.ChatP2PFragment;

public class P2PChatFragmentBuilder {
    /** A new chat page; the caller puts the account into its arguments under "chat_account_id". */
    public ChatP2PFragment build() {
        return new ChatP2PFragment();
    }
}
