/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: internals of the in-process IM (no library API).
 * It meets the app's API server stand-in (apistub, maybe in another class loader) through JDK types held in the
 * system properties: the notifications that server sends to a chat room come in here, and users' nicknames and
 * avatars are read from it. */
package com.netease.nimlib.standin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The one process-wide in-memory IM behind every NIMClient service.
 * Everything happens synchronously on the calling thread: a send stores the message, updates the
 * conversations, hands the message to the registered observers (the sender's own process included)
 * and only then returns an already finished future. Observers are called outside the hub's lock.
 */
public final class ImHub {

    /** Where this hub takes the app server's chat-room notifications: {channel, from account, subtype, attachment JSON}. */
    public static final String SERVER_NOTICES = "nimlib.standin.serverNotices";
    /** Where the app server (apistub) answers an account's {nickname, avatar}, or null. */
    public static final String SERVER_USERS = "apistub.users";

    private static final ImHub INSTANCE = new ImHub();

    public static ImHub get() {
        return INSTANCE;
    }

    private final Object lock = new Object();
    private String currentAccount;
    private String chattingAccount;
    private SessionTypeEnum chattingType;
    private long lastTime;
    /** Every account that has signed in here; named by its account where the server has no profile. */
    private final Map<String, UserInfoImpl> users = new HashMap<>();
    /** Every P2P message in send order. */
    private final List<MessageImpl> p2pMessages = new ArrayList<>();
    /** owner account -> (contact id -> conversation) */
    private final Map<String, Map<String, RecentContactImpl>> recents = new HashMap<>();
    /** room id -> members (account -> the extension given on entry) */
    private final Map<String, Map<String, Map<String, Object>>> rooms = new HashMap<>();

    private final List<Observer<StatusCode>> onlineStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<ChatRoomMessage>>> roomMessageObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<ChatRoomStatusChangeData>> roomStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<ChatRoomKickOutEvent>> kickOutObservers = new CopyOnWriteArrayList<>();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private ImHub() {
        services.put(AuthService.class, new Auth());
        services.put(AuthServiceObserver.class, new AuthObserver());
        services.put(MsgService.class, new Msg());
        services.put(MsgServiceObserve.class, new MsgObserve());
        services.put(ChatRoomService.class, new ChatRoom());
        services.put(ChatRoomServiceObserver.class, new ChatRoomObserver());
        services.put(UserService.class, new Users());
        System.getProperties().put(SERVER_NOTICES, (Consumer<String[]>) this::serverNotice);
    }

    /** A notification from the app server, given like a received message to the room's members here, on the main thread. */
    private void serverNotice(String[] n) {
        new Handler(Looper.getMainLooper()).post(() -> {
            MessageImpl m = new MessageImpl(n[0], SessionTypeEnum.ChatRoom, "");
            m.setFromAccount(n[1]);
            m.setSubtype(Integer.parseInt(n[2]));
            m.setAttachStr(n[3]);
            UserInfoImpl from = user(n[1]);
            m.setChatRoomMessageExtension(new ChatRoomMessageExtension(from != null ? from.getName() : n[1],
                    from != null ? from.getAvatar() : null));
            synchronized (lock) {
                Map<String, Map<String, Object>> members = rooms.get(n[0]);
                if (currentAccount == null || members == null || !members.containsKey(currentAccount)) {
                    return;
                }
                m.setTime(nextTimeLocked());
            }
            deliver(roomMessageObservers, Collections.<ChatRoomMessage>singletonList(m));
        });
    }

    /** The account's nickname and avatar as the app server has them, else as signed in here; null when unknown. */
    @SuppressWarnings("unchecked")
    private UserInfoImpl user(String account) {
        Object server = System.getProperties().get(SERVER_USERS);
        String[] profile = server instanceof Function && account != null ? ((Function<String, String[]>) server).apply(account) : null;
        if (profile != null) {
            return new UserInfoImpl(account, profile[0], profile[1]);
        }
        synchronized (lock) {
            return users.get(account);
        }
    }

    /** The object serving one NIM service interface, or null. */
    public Object service(Class<?> clazz) {
        return services.get(clazz);
    }

    public String currentAccount() {
        synchronized (lock) {
            return currentAccount;
        }
    }

    private static <T> void register(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    private static <T> void deliver(List<Observer<T>> list, T event) {
        for (Observer<T> o : list) {
            o.onEvent(event);
        }
    }

    private long nextTimeLocked() {
        long now = System.currentTimeMillis();
        lastTime = now > lastTime ? now : lastTime + 1;
        return lastTime;
    }

    private void leaveRoomsLocked(String account) {
        for (Map<String, Map<String, Object>> members : rooms.values()) {
            members.remove(account);
        }
    }

    private Map<String, RecentContactImpl> myContactsLocked() {
        return currentAccount == null ? null : recents.get(currentAccount);
    }

    private RecentContactImpl contactLocked(String owner, String contactId) {
        Map<String, RecentContactImpl> map = recents.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            recents.put(owner, map);
        }
        RecentContactImpl c = map.get(contactId);
        if (c == null) {
            c = new RecentContactImpl(contactId, SessionTypeEnum.P2P);
            map.put(contactId, c);
        }
        return c;
    }

    private static void fill(RecentContactImpl c, MessageImpl m) {
        c.fromAccount = m.getFromAccount();
        c.content = m.getContent();
        c.time = m.getTime();
    }

    // ---- auth ------------------------------------------------------------------------------

    private final class Auth implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                return ImFuture.failed(ResponseCode.RES_EPARAM);
            }
            synchronized (lock) {
                if (currentAccount != null && !currentAccount.equals(info.getAccount())) {
                    leaveRoomsLocked(currentAccount);
                }
                currentAccount = info.getAccount();
                chattingAccount = null;
                chattingType = null;
                if (!users.containsKey(currentAccount)) {
                    users.put(currentAccount, new UserInfoImpl(currentAccount, currentAccount, null));
                }
            }
            // Only LOGINED is reported, at once on the calling thread, whereas the NIM SDK reports
            // a login asynchronously and passes through statuses such as CONNECTING and LOGINING
            // before LOGINED.
            deliver(onlineStatusObservers, StatusCode.LOGINED);
            return ImFuture.success(info);
        }

        /** Leaves every chat room, forgets the account and reports UNLOGIN. */
        @Override
        public void logout() {
            synchronized (lock) {
                if (currentAccount == null) {
                    return;
                }
                leaveRoomsLocked(currentAccount);
                currentAccount = null;
                chattingAccount = null;
                chattingType = null;
            }
            deliver(onlineStatusObservers, StatusCode.UNLOGIN);
        }
    }

    private final class AuthObserver implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            register(onlineStatusObservers, observer, register);
        }
    }

    // ---- P2P messages ----------------------------------------------------------------------

    private final class Msg implements MsgService {
        @Override
        public void setChattingAccount(String account, SessionTypeEnum sessionType) {
            synchronized (lock) {
                chattingAccount = account;
                chattingType = sessionType;
            }
        }

        /**
         * From the signed-in account to message.getSessionId(). Both sides' conversations take the
         * message; the receiver's unread count grows unless the receiver is signed in here and is
         * chatting with the sender.
         */
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            // The resend flag is ignored: sending the same object again only restamps its sender
            // and time, since the contains check below keeps one stored copy of it.
            if (!(message instanceof MessageImpl) || message.getSessionType() != SessionTypeEnum.P2P
                    || TextUtils.isEmpty(message.getSessionId())) {
                return ImFuture.failed(ResponseCode.RES_EPARAM);
            }
            MessageImpl m = (MessageImpl) message;
            RecentContactImpl senderView;
            synchronized (lock) {
                if (currentAccount == null) {
                    return ImFuture.failed(ResponseCode.RES_EUNLOGIN);
                }
                String from = currentAccount;
                String to = m.getSessionId();
                m.setFromAccount(from);
                m.setTime(nextTimeLocked());
                if (!p2pMessages.contains(m)) {
                    p2pMessages.add(m);
                }
                senderView = contactLocked(from, to);
                fill(senderView, m);
                if (!to.equals(from)) {
                    RecentContactImpl receiverView = contactLocked(to, from);
                    fill(receiverView, m);
                    boolean chattingWithSender = to.equals(currentAccount)
                            && chattingType == SessionTypeEnum.P2P && from.equals(chattingAccount);
                    if (!chattingWithSender) {
                        receiverView.unreadCount++;
                    }
                }
                senderView = senderView.copy();
            }
            deliver(recentObservers, Collections.<RecentContact>singletonList(senderView));
            deliver(receiveObservers, Collections.<IMMessage>singletonList(m));
            return ImFuture.success(null);
        }

        @Override
        public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
            if (notification == null || TextUtils.isEmpty(notification.getSessionId())) {
                return ImFuture.failed(ResponseCode.RES_EPARAM);
            }
            synchronized (lock) {
                if (currentAccount == null) {
                    return ImFuture.failed(ResponseCode.RES_EUNLOGIN);
                }
                notification.setFromAccount(currentAccount);
            }
            deliver(notificationObservers, notification);
            return ImFuture.success(null);
        }

        @Override
        public void updateIMMessage(IMMessage message) {
            if (!(message instanceof MessageImpl)) {
                return;
            }
            synchronized (lock) {
                for (int i = 0; i < p2pMessages.size(); i++) {
                    if (p2pMessages.get(i).getUuid().equals(message.getUuid())) {
                        p2pMessages.set(i, (MessageImpl) message);
                        return;
                    }
                }
            }
        }

        @Override
        public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
            RecentContactImpl changed = null;
            synchronized (lock) {
                Map<String, RecentContactImpl> map = myContactsLocked();
                RecentContactImpl c = map == null || account == null ? null : map.get(account);
                if (c != null && c.unreadCount != 0) {
                    c.unreadCount = 0;
                    changed = c.copy();
                }
            }
            if (changed != null) {
                deliver(recentObservers, Collections.<RecentContact>singletonList(changed));
            }
        }

        @Override
        public int getTotalUnreadCount() {
            synchronized (lock) {
                Map<String, RecentContactImpl> map = myContactsLocked();
                int total = 0;
                if (map != null) {
                    for (RecentContactImpl c : map.values()) {
                        total += c.unreadCount;
                    }
                }
                return total;
            }
        }

        @Override
        public List<RecentContact> queryRecentContactsBlock() {
            List<RecentContact> out = new ArrayList<>();
            synchronized (lock) {
                Map<String, RecentContactImpl> map = myContactsLocked();
                if (map != null) {
                    for (RecentContactImpl c : map.values()) {
                        out.add(c.copy());
                    }
                }
            }
            Collections.sort(out, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            return out;
        }

        @Override
        public void deleteRecentContact(RecentContact recent) {
            if (recent == null) {
                return;
            }
            synchronized (lock) {
                Map<String, RecentContactImpl> map = myContactsLocked();
                if (map != null) {
                    map.remove(recent.getContactId());
                }
            }
        }

        /** Messages between the signed-in account and anchor.getSessionId(); anchor time 0 means now. */
        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                    int limit, boolean asc) {
            if (anchor == null || TextUtils.isEmpty(anchor.getSessionId()) || limit <= 0) {
                return ImFuture.failed(ResponseCode.RES_EPARAM);
            }
            List<IMMessage> picked = new ArrayList<>();
            synchronized (lock) {
                if (currentAccount == null) {
                    return ImFuture.failed(ResponseCode.RES_EUNLOGIN);
                }
                String me = currentAccount;
                String peer = anchor.getSessionId();
                long t = anchor.getTime() <= 0 ? Long.MAX_VALUE : anchor.getTime();
                boolean old = direction != QueryDirectionEnum.QUERY_NEW;
                List<MessageImpl> session = new ArrayList<>();
                for (MessageImpl m : p2pMessages) {
                    boolean mine = me.equals(m.getFromAccount()) && peer.equals(m.getSessionId());
                    boolean theirs = peer.equals(m.getFromAccount()) && me.equals(m.getSessionId());
                    if ((mine || theirs) && !m.getUuid().equals(anchor.getUuid())
                            && (old ? m.getTime() <= t : m.getTime() >= t)) {
                        session.add(m);
                    }
                }
                // session is oldest first; keep the limit messages nearest the anchor.
                int from = old ? Math.max(0, session.size() - limit) : 0;
                int to = old ? session.size() : Math.min(limit, session.size());
                picked.addAll(session.subList(from, to));
            }
            if (!asc) {
                Collections.reverse(picked);
            }
            return ImFuture.success(picked);
        }
    }

    private final class MsgObserve implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            register(receiveObservers, observer, register);
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            register(notificationObservers, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            register(recentObservers, observer, register);
        }
    }

    // ---- chat rooms ------------------------------------------------------------------------

    private final class ChatRoom implements ChatRoomService {
        @Override
        public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
            // retryCount is ignored and entry succeeds at once for any signed-in account, whereas
            // the NIM SDK enters through the network and retries a failed entry up to that many
            // times.
            if (data == null || TextUtils.isEmpty(data.getRoomId())) {
                return ImFuture.failed(ResponseCode.RES_EPARAM);
            }
            synchronized (lock) {
                if (currentAccount == null) {
                    return ImFuture.failed(ResponseCode.RES_EUNLOGIN);
                }
                Map<String, Map<String, Object>> members = rooms.get(data.getRoomId());
                if (members == null) {
                    members = new LinkedHashMap<>();
                    rooms.put(data.getRoomId(), members);
                }
                members.put(currentAccount, data.getExtension());
            }
            deliver(roomStatusObservers, new ChatRoomStatusChangeData(data.getRoomId(), StatusCode.LOGINED));
            return ImFuture.success(new EnterChatRoomResultData(data.getRoomId()));
        }

        @Override
        public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
            if (!(message instanceof MessageImpl) || message.getSessionType() != SessionTypeEnum.ChatRoom
                    || TextUtils.isEmpty(message.getSessionId())) {
                return ImFuture.failed(ResponseCode.RES_EPARAM);
            }
            MessageImpl m = (MessageImpl) message;
            synchronized (lock) {
                if (currentAccount == null) {
                    return ImFuture.failed(ResponseCode.RES_EUNLOGIN);
                }
                Map<String, Map<String, Object>> members = rooms.get(m.getSessionId());
                if (members == null || !members.containsKey(currentAccount)) {
                    return ImFuture.failed(ResponseCode.RES_FORBIDDEN);
                }
                m.setFromAccount(currentAccount);
                m.setTime(nextTimeLocked());
            }
            UserInfoImpl me = user(m.getFromAccount());
            m.setChatRoomMessageExtension(new ChatRoomMessageExtension(
                    me != null ? me.getName() : m.getFromAccount(), me != null ? me.getAvatar() : null));
            // the sender's own receive observers are not told (the app shows its own copy); the other
            // members are other devices, which this in-process service has none of
            return ImFuture.success(null);
        }

        /** Drops the member; when it is the signed-in account, kick-out observers are told. */
        @Override
        public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
            boolean kickedMe;
            synchronized (lock) {
                // No role is checked and notifyExtension is ignored: any signed-in or signed-out
                // caller may kick any member here, whereas the NIM SDK lets only the room's
                // creator or managers kick and carries the extension in the kick notice.
                Map<String, Map<String, Object>> members = roomId == null ? null : rooms.get(roomId);
                if (members == null || account == null || !members.containsKey(account)) {
                    return ImFuture.failed(ResponseCode.RES_ENONEXIST);
                }
                members.remove(account);
                kickedMe = account.equals(currentAccount);
            }
            if (kickedMe) {
                deliver(kickOutObservers, new ChatRoomKickOutEvent(roomId));
            }
            return ImFuture.success(null);
        }
    }

    private final class ChatRoomObserver implements ChatRoomServiceObserver {
        @Override
        public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
            register(roomMessageObservers, observer, register);
        }

        @Override
        public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
            register(roomStatusObservers, observer, register);
        }

        @Override
        public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
            register(kickOutObservers, observer, register);
        }
    }

    // ---- users -----------------------------------------------------------------------------

    private final class Users implements UserService {
        @Override
        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            List<NimUserInfo> out = new ArrayList<>();
            if (accounts != null) {
                for (String a : accounts) {
                    UserInfoImpl u = user(a);
                    if (u != null) {
                        out.add(u);
                    }
                }
            }
            return ImFuture.success(out);
        }

        @Override
        public NimUserInfo getUserInfo(String account) {
            return user(account);
        }
    }
}
