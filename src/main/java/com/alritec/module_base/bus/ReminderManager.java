package com.alritec.module_base.bus;

import com.alritec.module_base.base_api.res_data.ReminderItem;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读消息提醒：会话有变化时取云信的未读总数，在主线程告诉所有监听者。
 * 新加入的监听者马上收到一次当前的数目。
 */
public class ReminderManager {

    public interface ReminderListener {
        void onReminderChanged(ReminderItem item);
    }

    private final List<ReminderListener> listeners = new ArrayList<>();
    private boolean observing;

    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            UiExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ReminderItem item = currentItem();
                    for (ReminderListener listener : new ArrayList<>(listeners)) {
                        listener.onReminderChanged(item);
                    }
                }
            });
        }
    };

    private ReminderManager() {
    }

    public static ReminderManager getInstance() {
        return Holder.INSTANCE;
    }

    public void addListener(final ReminderListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (!observing) {
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
            observing = true;
        }
        UiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onReminderChanged(currentItem());
                }
            }
        });
    }

    public void removeListener(ReminderListener listener) {
        listeners.remove(listener);
    }

    private ReminderItem currentItem() {
        ReminderItem item = new ReminderItem();
        item.setUnread(NIMClient.getService(MsgService.class).getTotalUnreadCount());
        return item;
    }

    private static class Holder {
        private static final ReminderManager INSTANCE = new ReminderManager();
    }
}
