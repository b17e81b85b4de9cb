/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.conversationkit.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The conversation page: a network-error bar, the list, and an empty hint shown while the list is empty. */
public class ConversationLayout extends LinearLayout {
    private final TextView errorTextView;
    private final TextView emptyTextView;
    private final ConversationListView conversationListView;

    public ConversationLayout(@NonNull Context context) {
        this(context, null);
    }

    public ConversationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        errorTextView = new TextView(context);
        errorTextView.setText("当前网络不可用");
        errorTextView.setGravity(Gravity.CENTER);
        errorTextView.setBackgroundColor(0xFFFEE3E6);
        errorTextView.setVisibility(GONE);
        addView(errorTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout body = new FrameLayout(context);
        conversationListView = new ConversationListView(context);
        body.addView(conversationListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyTextView = new TextView(context);
        emptyTextView.setText("暂无会话");
        emptyTextView.setTextColor(Color.GRAY);
        body.addView(emptyTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(body, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        final RecyclerView.Adapter<?> adapter = conversationListView.getConversationView().getConversationAdapter();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyTextView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public ConversationListView getConversationListView() {
        return conversationListView;
    }

    public ConversationView getConversationView() {
        return conversationListView.getConversationView();
    }

    public TextView getErrorTextView() {
        return errorTextView;
    }

    public void setEmptyTextColor(int color) {
        emptyTextView.setTextColor(color);
    }
}
