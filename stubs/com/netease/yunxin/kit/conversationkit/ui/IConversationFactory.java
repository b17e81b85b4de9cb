/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.conversationkit.ui;

import android.view.ViewGroup;

import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

/** Custom rows: the bean made for a conversation, and the view holder for a view type (null for the default). */
public interface IConversationFactory {
    ConversationBean createBean(ConversationInfo info);

    BaseViewHolder<ConversationBean> createViewHolder(ViewGroup parent, int viewType);
}
