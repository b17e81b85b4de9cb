/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.chatkit.ui.view.message;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** The chat's messages, oldest first; each row shows the sender's name and the text. Built in code. */
public class ChatMessageListView extends RecyclerView {
    private final List<ChatMessageBean> data = new ArrayList<>();
    private IMessageItemClickListener itemClickListener;

    public ChatMessageListView(@NonNull Context context) {
        this(context, null);
    }

    public ChatMessageListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setStackFromEnd(true);
        setLayoutManager(lm);
        setAdapter(new MessageAdapter());
    }

    public void setItemClickListener(IMessageItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public List<ChatMessageBean> getMessageList() {
        return data;
    }

    /** Adds the messages not shown yet (by uuid), keeps time order and scrolls to the newest. */
    public void appendMessages(List<ChatMessageBean> beans) {
        if (beans == null) {
            return;
        }
        for (ChatMessageBean b : beans) {
            if (indexOf(b.getMessageData().getMessage().getUuid()) < 0) {
                data.add(b);
            }
        }
        data.sort((a, b) -> Long.compare(a.getMessageData().getMessage().getTime(),
                b.getMessageData().getMessage().getTime()));
        getAdapter().notifyDataSetChanged();
        if (!data.isEmpty()) {
            scrollToPosition(data.size() - 1);
        }
    }

    private int indexOf(String uuid) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getMessageData().getMessage().getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    private final class MessageAdapter extends RecyclerView.Adapter<RowHolder> {
        @Override
        public int getItemCount() {
            return data.size();
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            ChatMessageBean bean = data.get(position);
            String from = bean.getMessageData().getMessage().getFromAccount();
            boolean mine = from != null && from.equals(NIMClient.getCurrentAccount());
            holder.row.setGravity(mine ? Gravity.END : Gravity.START);
            holder.name.setText(bean.getMessageData().getFromUser().getName());
            // Every row shows getContent as plain text, so an image or other non-text message
            // shows no picture here, unlike the kit's list, which draws each kind of message in
            // its own way.
            holder.text.setText(bean.getMessageData().getMessage().getContent());
            // This stub draws no avatar, so onUserIconClick fires when the sender's name is
            // clicked; the kit's list reports it for a click on the avatar.
            holder.name.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (itemClickListener != null && p != NO_POSITION) {
                    itemClickListener.onUserIconClick(v, p, data.get(p));
                }
            });
        }
    }

    private static final class RowHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        final TextView name;
        final TextView text;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            name = new TextView(context);
            name.setTextColor(Color.GRAY);
            text = new TextView(context);
            row.addView(name);
            row.addView(text);
        }
    }
}
