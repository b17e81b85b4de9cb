/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.conversationkit.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo;
import com.netease.yunxin.kit.conversationkit.ui.ConversationKitClient;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIConfig;
import com.netease.yunxin.kit.conversationkit.ui.IConversationFactory;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The list of conversation rows, kept sorted by the comparator. Rows are built in code. */
public class ConversationView extends RecyclerView {
    private final ConversationAdapter adapter = new ConversationAdapter();

    public ConversationView(@NonNull Context context) {
        this(context, null);
    }

    public ConversationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public ConversationAdapter getConversationAdapter() {
        return adapter;
    }

    public void setComparator(Comparator<ConversationInfo> comparator) {
        adapter.comparator = comparator;
        adapter.sortAndRefresh();
    }

    public void setViewHolderFactory(IConversationFactory factory) {
        adapter.factory = factory;
        adapter.notifyDataSetChanged();
    }

    /** While true, stuck rows carry a "置顶" tag. */
    public void setShowTag(boolean show) {
        adapter.showTag = show;
        adapter.notifyDataSetChanged();
    }

    public void updateUserInfo(List<UserInfo> users) {
        if (users == null) {
            return;
        }
        for (UserInfo u : users) {
            for (ConversationBean b : adapter.data) {
                if (u != null && u.getAccount() != null && u.getAccount().equals(b.infoData.getContactId())) {
                    b.infoData.setUserInfo(u);
                }
            }
        }
        adapter.sortAndRefresh();
    }

    public void updateFriendInfo(List<FriendInfo> friends) {
        if (friends == null) {
            return;
        }
        for (FriendInfo f : friends) {
            for (ConversationBean b : adapter.data) {
                if (f != null && f.getAccount() != null && f.getAccount().equals(b.infoData.getContactId())) {
                    b.infoData.setFriendInfo(f);
                }
            }
        }
        adapter.sortAndRefresh();
    }

    /** All conversations here are P2P, so no row belongs to a team; the rows are only redrawn. */
    public void updateTeamInfo(List<Team> teams) {
        adapter.notifyDataSetChanged();
    }

    public void updateMuteInfo(MuteListChangedNotify notify) {
        if (notify == null) {
            return;
        }
        for (ConversationBean b : adapter.data) {
            if (notify.getAccount() != null && notify.getAccount().equals(b.infoData.getContactId())) {
                b.infoData.setMute(notify.isMute());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Holds the rows; clicks go to the listeners set through ConversationListView. */
    public static class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<ConversationBean> data = new ArrayList<>();
        Comparator<ConversationInfo> comparator;
        IConversationFactory factory;
        boolean showTag;
        ConversationListView.OnItemClickListener clickListener;
        ConversationListView.OnItemLongClickListener longClickListener;

        public List<ConversationBean> getData() {
            return data;
        }

        void setData(List<ConversationBean> beans) {
            data.clear();
            addData(beans);
        }

        /** Adds or replaces (by contact id) each bean. */
        void addData(List<ConversationBean> beans) {
            if (beans != null) {
                for (ConversationBean b : beans) {
                    put(b);
                }
            }
            sortAndRefresh();
        }

        private void put(ConversationBean bean) {
            if (bean == null || bean.infoData == null) {
                return;
            }
            int i = indexOf(bean.infoData.getContactId());
            if (i >= 0) {
                data.set(i, bean);
            } else {
                data.add(bean);
            }
        }

        int indexOf(String contactId) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).infoData.getContactId().equals(contactId)) {
                    return i;
                }
            }
            return -1;
        }

        void remove(List<ConversationBean> beans) {
            if (beans != null) {
                for (ConversationBean b : beans) {
                    int i = b == null || b.infoData == null ? -1 : indexOf(b.infoData.getContactId());
                    if (i >= 0) {
                        data.remove(i);
                    }
                }
            }
            notifyDataSetChanged();
        }

        void removeAll() {
            data.clear();
            notifyDataSetChanged();
        }

        void setStickTop(String contactId, boolean stick) {
            int i = indexOf(contactId);
            if (i >= 0) {
                data.get(i).infoData.setStickTop(stick);
            }
            sortAndRefresh();
        }

        void sortAndRefresh() {
            if (comparator != null) {
                final Comparator<ConversationInfo> c = comparator;
                Collections.sort(data, (a, b) -> c.compare(a.infoData, b.infoData));
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return data.get(position).viewType;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (factory != null) {
                BaseViewHolder<ConversationBean> custom = factory.createViewHolder(parent, viewType);
                if (custom != null) {
                    return custom;
                }
            }
            return new RowHolder(parent.getContext());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ConversationBean bean = data.get(position);
            if (holder instanceof RowHolder) {
                ((RowHolder) holder).bind(bean, showTag);
            } else if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder<ConversationBean>) holder).onBindData(bean, position);
            }
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (clickListener != null && p != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(this, v, p);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                int p = holder.getAdapterPosition();
                return longClickListener != null && p != RecyclerView.NO_POSITION
                        && longClickListener.onItemLongClick(this, v, p);
            });
        }
    }

    /** Name and last message on the left, time and unread count on the right. */
    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;
        final TextView time;
        final TextView unread;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            LinearLayout left = new LinearLayout(context);
            left.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(context);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            content = new TextView(context);
            content.setSingleLine(true);
            left.addView(name);
            left.addView(content);
            row.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            time = new TextView(context);
            unread = new TextView(context);
            unread.setTextColor(Color.RED);
            right.addView(time);
            right.addView(unread);
            row.addView(right);
        }

        void bind(ConversationBean bean, boolean showTag) {
            ConversationInfo info = bean.infoData;
            String title = info.getName();
            if (showTag && info.isStickTop()) {
                title = "[置顶] " + title;
            }
            name.setText(title);
            content.setText(info.getContent());
            time.setText(info.getTime() > 0 ? DateFormat.format("MM-dd HH:mm", info.getTime()) : "");
            int count = info.getUnreadCount();
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            unread.setVisibility(count > 0 && !info.getMute() ? View.VISIBLE : View.GONE);
            ConversationUIConfig config = ConversationKitClient.getConversationUIConfig();
            if (config != null) {
                if (config.itemTitleColor != 0) {
                    name.setTextColor(config.itemTitleColor);
                }
                if (config.itemContentColor != 0) {
                    content.setTextColor(config.itemContentColor);
                }
                if (config.itemDateColor != 0) {
                    time.setTextColor(config.itemDateColor);
                }
            }
        }
    }
}
