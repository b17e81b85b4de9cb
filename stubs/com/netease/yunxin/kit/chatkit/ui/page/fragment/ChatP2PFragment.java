/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.chatkit.ui.page.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.repo.ChatMessageRepo;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.input.MessageBottomLayout;
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageItemClickListener;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A P2P chat with the account in argument "chat_account_id", over the NIM stand-in: shows the last
 * HISTORY_LIMIT messages, appends arriving ones of this chat, and sends typed text. While shown,
 * it is the chatting account, so its messages are not counted as unread.
 */
public class ChatP2PFragment extends Fragment {
    public static final String KEY_ACCOUNT = "chat_account_id";
    static final int HISTORY_LIMIT = 100;

    private String account;
    private ChatMessageListView messageView;
    private MessageBottomLayout inputView;
    private IMessageItemClickListener itemClickListener;

    private final Observer<List<IMMessage>> receiveObserver = this::onMessages;

    public void setIMessageItemClickListener(IMessageItemClickListener listener) {
        this.itemClickListener = listener;
        if (messageView != null) {
            messageView.setItemClickListener(listener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        Object id = args == null ? null : args.get(KEY_ACCOUNT);
        account = id == null ? null : id.toString();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageView = new ChatMessageListView(inflater.getContext());
        messageView.setItemClickListener(itemClickListener);
        inputView = new MessageBottomLayout(inflater.getContext());
        inputView.setOnSendListener(this::sendText);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(inputView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
        if (account == null) {
            return;
        }
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, 0);
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        show(param);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (account != null) {
            MsgService msgService = NIMClient.getService(MsgService.class);
            msgService.setChattingAccount(account, SessionTypeEnum.P2P);
            msgService.clearUnreadCount(account, SessionTypeEnum.P2P);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_ALL,
                SessionTypeEnum.None);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, false);
        super.onDestroyView();
    }

    private void sendText(String text) {
        if (account == null) {
            return;
        }
        // Only typed text is sent from this stub's page, through MessageBottomLayout; the kit's
        // own P2P chat page also sends other kinds of message, such as images.
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                List<IMMessage> sent = new ArrayList<>();
                sent.add(message);
                show(sent);
            }

            @Override
            public void onFailed(int code) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "发送失败: " + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                onFailed(-1);
            }
        });
    }

    /** Keeps the messages of this chat: sent by the signed-in account to it, or by it to the signed-in account. */
    private void onMessages(List<IMMessage> messages) {
        String me = NIMClient.getCurrentAccount();
        List<IMMessage> mine = new ArrayList<>();
        for (IMMessage m : messages) {
            if (m.getSessionType() != SessionTypeEnum.P2P || account == null) {
                continue;
            }
            boolean sent = account.equals(m.getSessionId()) && m.getFromAccount() != null && m.getFromAccount().equals(me);
            boolean received = account.equals(m.getFromAccount()) && m.getSessionId() != null && m.getSessionId().equals(me);
            if (sent || received) {
                mine.add(m);
            }
        }
        if (!mine.isEmpty()) {
            if (isResumed()) {
                NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
            }
            show(mine);
        }
    }

    private void show(List<IMMessage> messages) {
        if (messageView == null || messages == null) {
            return;
        }
        final List<ChatMessageBean> beans = new ArrayList<>();
        for (IMMessageInfo info : ChatMessageRepo.fillMessageInfo(messages)) {
            beans.add(new ChatMessageBean(info));
        }
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            messageView.appendMessages(beans);
        } else {
            messageView.post(() -> messageView.appendMessages(beans));
        }
    }
}
