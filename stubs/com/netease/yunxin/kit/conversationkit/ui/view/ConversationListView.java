/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.conversationkit.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.conversationkit.model.ConversationInfo;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationTopBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The pinned top rows above the conversation list. */
public class ConversationListView extends LinearLayout {
    public interface OnItemClickListener {
        void onItemClick(ConversationView.ConversationAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(ConversationView.ConversationAdapter adapter, View view, int position);
    }

    public interface OnTopItemClickListener {
        void onItemClick(TopAdapter adapter, View view, int position);
    }

    private final RecyclerView topList;
    private final TopAdapter topAdapter = new TopAdapter();
    private final ConversationView conversationView;

    public ConversationListView(@NonNull Context context) {
        this(context, null);
    }

    public ConversationListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topList = new RecyclerView(context);
        topList.setLayoutManager(new LinearLayoutManager(context));
        topList.setAdapter(topAdapter);
        addView(topList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        conversationView = new ConversationView(context);
        addView(conversationView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public ConversationView getConversationView() {
        return conversationView;
    }

    public void setData(List<ConversationBean> data) {
        conversationView.getConversationAdapter().setData(data);
    }

    public void addData(List<ConversationBean> data) {
        conversationView.getConversationAdapter().addData(data);
    }

    public void update(List<ConversationBean> data) {
        conversationView.getConversationAdapter().addData(data);
    }

    public void update(ConversationBean data) {
        conversationView.getConversationAdapter().addData(Collections.singletonList(data));
    }

    public void remove(List<ConversationBean> data) {
        conversationView.getConversationAdapter().remove(data);
    }

    public void removeAll() {
        conversationView.getConversationAdapter().removeAll();
    }

    public void addStickTop(String contactId) {
        conversationView.getConversationAdapter().setStickTop(contactId, true);
    }

    public void removeStickTop(String contactId) {
        conversationView.getConversationAdapter().setStickTop(contactId, false);
    }

    public void setComparator(Comparator<ConversationInfo> comparator) {
        conversationView.setComparator(comparator);
    }

    public void setItemClickListenerA(OnItemClickListener listener) {
        conversationView.getConversationAdapter().clickListener = listener;
    }

    public void setItemClickListenerL(OnItemLongClickListener listener) {
        conversationView.getConversationAdapter().longClickListener = listener;
    }

    public void setTopItemClickListener(OnTopItemClickListener listener) {
        topAdapter.clickListener = listener;
    }

    /** In a dialog the list sits on a transparent background. */
    public void setDialog(boolean dialog) {
        setBackgroundColor(dialog ? Color.TRANSPARENT : Color.WHITE);
    }

    public void setDataTop(List<ConversationTopBean> data) {
        topAdapter.data.clear();
        if (data != null) {
            topAdapter.data.addAll(data);
        }
        topAdapter.notifyDataSetChanged();
    }

    public static class TopAdapter extends RecyclerView.Adapter<TopHolder> {
        final List<ConversationTopBean> data = new ArrayList<>();
        OnTopItemClickListener clickListener;

        public List<ConversationTopBean> getData() {
            return data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @NonNull
        @Override
        public TopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TopHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull TopHolder holder, int position) {
            holder.bind(data.get(position));
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (clickListener != null && p != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(this, v, p);
                }
            });
        }
    }

    static final class TopHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView text;
        final TextView time;
        final TextView unread;

        TopHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            icon = new ImageView(context);
            text = new TextView(context);
            text.setSingleLine(true);
            time = new TextView(context);
            unread = new TextView(context);
            unread.setTextColor(Color.RED);
            row.addView(icon, new LayoutParams(pad * 3, pad * 3));
            row.addView(text, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(time);
            row.addView(unread);
        }

        void bind(ConversationTopBean bean) {
            try {
                icon.setImageResource(bean.iconRes);
            } catch (Resources.NotFoundException e) {
                icon.setImageDrawable(null);
            }
            String title = bean.title == null ? "" : bean.title;
            String content = bean.content == null ? "" : bean.content;
            text.setText(title.isEmpty() ? content : title + "  " + content);
            time.setText(bean.time > 0 ? DateFormat.format("MM-dd HH:mm", bean.time) : "");
            unread.setText(String.valueOf(bean.unreadCount));
            unread.setVisibility(bean.unreadCount > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
