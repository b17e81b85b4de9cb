/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.conversationkit.ui.view.ConversationLayout;

/** The conversation page, built in code: its root is the conversation layout. */
public final class ConversationFragmentBinding implements ViewBinding {
    @NonNull
    public final ConversationLayout conversationViewLayout;

    private ConversationFragmentBinding(@NonNull ConversationLayout layout) {
        this.conversationViewLayout = layout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return conversationViewLayout;
    }

    @NonNull
    public static ConversationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        ConversationLayout layout = new ConversationLayout(inflater.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (attachToParent && parent != null) {
            parent.addView(layout);
        }
        return new ConversationFragmentBinding(layout);
    }
}
