/*
 * Keeps the state of the one voice room the app is in: its id, the server's RoomInfo, the
 * public-screen chat backlog and audio flags, shared through a lazily created singleton. Creating
 * the instance registers a chat-room message observer and an RTC volume listener. Each incoming
 * message is checked against the current room's channel id or the configured notify channel, and
 * its JSON attachment is parsed by subtype. The result is added to the messages list and forwarded
 * on the UI thread, through UiExecutor, to whichever listeners are set. Joining goes through the
 * room API; a successful join stores roomId and roomInfo and then onImRoomReady joins the IM chat
 * room and the RTC channel. Background music plays locally with MediaPlayer, and volume levels are
 * saved in PreferenceStore.
 */
package com.alritec.module_base.bus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.IndexDataListener;
import com.alritec.module_base.RtcManager;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.BaseMsgBean;
import com.alritec.module_base.base_api.res_data.CheckRoomBean;
import com.alritec.module_base.base_api.res_data.DatingFailBean;
import com.alritec.module_base.base_api.res_data.DatingRoomStepBean;
import com.alritec.module_base.base_api.res_data.DatingSelectBean;
import com.alritec.module_base.base_api.res_data.DatingSelectRingBean;
import com.alritec.module_base.base_api.res_data.DatingSucBean;
import com.alritec.module_base.base_api.res_data.EmojiItemBean;
import com.alritec.module_base.base_api.res_data.EmojiTyMsgBean;
import com.alritec.module_base.base_api.res_data.EnterRoomBean;
import com.alritec.module_base.base_api.res_data.GiftAnimBean;
import com.alritec.module_base.base_api.res_data.InviteBean;
import com.alritec.module_base.base_api.res_data.LotteryRewMsgBean;
import com.alritec.module_base.base_api.res_data.LotteryRewardMsgBean;
import com.alritec.module_base.base_api.res_data.MSGOneKeySendBean;
import com.alritec.module_base.base_api.res_data.MakeFreindMsgBean;
import com.alritec.module_base.base_api.res_data.MsgFullTxtBean;
import com.alritec.module_base.base_api.res_data.MsgPkReslutBean;
import com.alritec.module_base.base_api.res_data.MsgPkValueListBean;
import com.alritec.module_base.base_api.res_data.RoomInfo;
import com.alritec.module_base.base_api.res_data.RoomInfoSyncBean;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_api.res_data.TyMsgBean;
import com.alritec.module_base.base_api.res_data.gift.FullGiftBean;
import com.alritec.module_base.base_api.res_data.gift.TopNotifyBean;
import com.alritec.module_base.base_dialog.LoadingDialog;
import com.alritec.module_base.base_dialog.PasswordVerifyDialog;
import com.alritec.module_base.base_im.ChatMessageSender;
import com.alritec.module_base.base_im.chatext.RemoteExtUtils;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.NumberUtils;
import com.alritec.module_base.base_util.PreferenceStore;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.bus.UiExecutor;
import com.alritec.module_base.bus.callback.RoomJoinCallback;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_network.api2.NetHelperObserver;
import com.alritec.module_network.api2.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.AppInfo;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Each listener is held in one field, so setting a listener replaces the previous one, and every
 * clear method sets its field back to null. Only statusCallbacks can hold several receivers at
 * once.
 */
public class RoomChatManager {

    /**
     * Preference key for the microphone level (0 to 100). setRecordVolume writes it and
     * getRecordVolume reads it, defaulting to 100 when nothing is stored.
     */
    public static final String RECORD_VOLUME_KEY = "config_record_volume";
    /**
     * Preference key for the local music level (0 to 100). setMusicVolume writes it, and playMusic
     * reads it through getMusicVolume when it builds each new player.
     */
    public static final String MUSIC_VOLUME_KEY = "config_music_volume";
    /**
     * Window modes for updateWindowState. Only MODE_NONE starts publishing; MODE_ONE, MODE_TWO and
     * any other value all stop the stream.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * Compared with seat user ids and with the target of an invite-up-mic message. onImRoomReady
     * overwrites it from UserCache whenever user info is present.
     */
    private String currentUserId;
    /**
     * Plain public flags with no getter. setMusicOn writes this one; both setRecordOn and
     * setEarMonitoringEnabled write recordEnabled.
     */
    public boolean musicEnabled;
    public boolean recordEnabled;
    /**
     * Read by isVoiceOn and written by setVoiceOn, which updateWindowState calls with true or
     * false.
     */
    private boolean voiceEnabled;
    /**
     * Set to true when doJoinRoom is asked for the room already held, and to false after a fresh
     * join succeeds. It is exposed through isVoiceEnabled and setVoiceEnabled.
     */
    private boolean inRoom;
    /**
     * Written and read only through setMusicEnabled and isMusicEnabled.
     */
    private boolean showingFloat;
    /**
     * Only the most recent dialog created by showLoading is kept, so only that one can be closed
     * by dismissLoading.
     */
    private LoadingDialog loadingDialog;
    /**
     * The music player, if any. musicPrepared becomes true in its prepared callback, and
     * musicPaused records a pause request even before preparation ends.
     */
    private MediaPlayer musicPlayer;
    private boolean musicPrepared;
    private boolean musicPaused;
    /**
     * Receives the speaker volume map from the RTC indication and the new level from
     * setRecordVolume.
     */
    private IndexDataListener voiceVolumeListener;
    private RoomStateListener roomInfoListener;
    private RoomMessageListener chatMessageListener;
    private TopNotifyListener topNotifyListener;
    private DatingListener datingListener;
    /**
     * An empty string means no room. doJoinRoom compares against it to detect a rejoin, and
     * clearRoomState resets it.
     */
    private String roomId = "";
    /**
     * Null while outside a room, which makes the observer skip room-scoped messages. Dating, seat,
     * PK and hot-value messages update this object in place.
     */
    private RoomInfo roomInfo;
    /**
     * Live backlog of chat lines, returned as is by getMessages. The observer appends to it, joins
     * clear it, and a ClearWordList message clears it and then adds a notice.
     */
    private List<TyMsgBean> messages = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Iterated by notifyInRoom and notifyMinimized, so callbacks must not add or remove callbacks
     * from inside onOpen or onClose.
     */
    private List<ScreenCallback> statusCallbacks = new ArrayList<>();
    /**
     * Package-private. Set by notifyInRoom and notifyMinimized before the callbacks run, so a
     * callback that reads it sees the new status.
     */
    RoomStatus roomStatus = RoomStatus.status_default;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and since the constructor
     * registers the observers, that first call also starts receiving messages.
     */
    private static class SingletonHolder {
        private static final RoomChatManager INSTANCE = new RoomChatManager();
    }

    public static RoomChatManager getInstance() {
        return RoomChatManager.SingletonHolder.INSTANCE;
    }

    /**
     * onImRoomReady replaces this value with the cached user's id when one exists, so a value set
     * here lasts only until the next join.
     */
    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Returns the field itself, so callers see later appends and clears. doJoinRoom and
     * enterRoomById clear it through this getter.
     */
    public List<TyMsgBean> getMessages() {
        return messages;
    }

    /**
     * Returns the inRoom flag. doJoinRoom sets it to true when the requested room is already
     * current and to false after a new join succeeds.
     */
    public boolean isVoiceEnabled() {
        return inRoom;
    }

    public void setVoiceEnabled(boolean voiceEnabled) {
        this.inRoom = voiceEnabled;
    }

    /**
     * Returns showingFloat, the flag written by setMusicEnabled.
     */
    public boolean isMusicEnabled() {
        return showingFloat;
    }

    public void setMusicEnabled(boolean musicEnabled) {
        this.showingFloat = musicEnabled;
    }

    /**
     * Duplicates are allowed because the list is an ArrayList, so a callback added twice gets
     * onOpen and onClose twice.
     */
    public void addStatusCallback(ScreenCallback callback) {
        statusCallbacks.add(callback);
    }

    public void removeStatusCallback(ScreenCallback callback) {
        statusCallbacks.remove(callback);
    }

    /**
     * Room callbacks test this field on the UI thread when they run, so clearing it after a
     * message was queued still stops that delivery.
     */
    public void setRoomInfoListener(RoomStateListener listener) {
        this.roomInfoListener = listener;
    }

    public void clearRoomInfoListener() {
        this.roomInfoListener = null;
    }

    public void setChatMessageListener(RoomMessageListener listener) {
        this.chatMessageListener = listener;
    }

    public void clearChatMessageListener() {
        this.chatMessageListener = null;
    }

    public void setDatingListener(DatingListener listener) {
        this.datingListener = listener;
    }

    public void clearDatingListener() {
        this.datingListener = null;
    }

    public void setTopNotifyListener(TopNotifyListener listener) {
        this.topNotifyListener = listener;
    }

    public void clearTopNotifyListener() {
        this.topNotifyListener = null;
    }

    /**
     * Marks the room as shown full-screen, then calls onOpen on each registered callback in the
     * order they were added.
     */
    public void notifyInRoom() {
        roomStatus = RoomStatus.status_in_Room;
        for (ScreenCallback callback : statusCallbacks) {
            callback.onOpen();
        }
    }

    /**
     * Marks the room as minimized, then calls onClose on each callback in the order they were
     * added.
     */
    public void notifyMinimized() {
        roomStatus = RoomStatus.status_min_window;

        for (ScreenCallback callback : statusCallbacks) {
            callback.onClose();
        }
    }

    /**
     * Roles 0 and 1 count as not common; any other role, and a missing roomInfo, count as common.
     * For example, role 2 gives true and role 1 gives false.
     */
    public boolean isCommonUser() {
        if (roomInfo == null) return true;
        int role = roomInfo.getRole();
        return role != 0 && role != 1;
    }

    /**
     * True only when roomInfo exists and its role is 0, a value that isCommonUser also treats as
     * not common.
     */
    public boolean isOwner() {
        if (roomInfo == null) return false;
        return roomInfo.getRole() == 0;
    }

    public boolean isVoiceOn() {
        return voiceEnabled;
    }

    public void setVoiceOn(boolean voiceEnabled) {
        this.voiceEnabled = voiceEnabled;
    }

    /**
     * The same listener gets volume maps through onDataLoaded and level changes through
     * onIndexChanged.
     */
    public void setVoiceVolumeListener(IndexDataListener listener) {
        this.voiceVolumeListener = listener;
    }

    public void clearVoiceVolumeListener() {
        this.voiceVolumeListener = null;
    }

    /**
     * Returns the stored room id string, which is empty when no room is held.
     */
    public String getRoomId2() {
        return roomId;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    // 聊天室消息观察者
    Observer<List<ChatRoomMessage>> chatMessageObserver = new Observer<List<ChatRoomMessage>>() {
        // Called by the NIM SDK with a batch of chat-room messages. Each message is handled on its
        // own: the first section runs only for the current room's channel, the lottery check runs
        // for any session, and the last section runs only for the configured notify channel.
        @Override
        public void onEvent(List<ChatRoomMessage> chatRoomMessages) {
            // A null or empty batch is ignored.
            if (chatRoomMessages != null && !chatRoomMessages.isEmpty()) {
                for (ChatRoomMessage data : chatRoomMessages) {
                    // One-element arrays, created fresh for each message, let the anonymous
                    // Runnables read values set later in the loop, and keep a later message from
                    // overwriting a value a queued Runnable still needs.
                    final MsgFullTxtBean[] bean = new MsgFullTxtBean[1];
                    final RoomInfoSyncBean[] roomInfoSyncBean = new RoomInfoSyncBean[1];
                    final TyMsgBean[] bean2 = new TyMsgBean[1];
                    final DatingRoomStepBean[] datingRowBean = new DatingRoomStepBean[1];
                    final DatingSelectBean[] selectBean = new DatingSelectBean[1];
                    final DatingSelectRingBean[] selectRingBean = new DatingSelectRingBean[1];
                    final MSGOneKeySendBean[] oneKeySendBean = new MSGOneKeySendBean[1];
                    final MsgPkValueListBean[] pkValueListBean = new MsgPkValueListBean[1];
                    final MsgPkReslutBean[] pkReslutBean = new MsgPkReslutBean[1];
                    final InviteBean[] inviteBean = new InviteBean[1];
                    final LotteryRewMsgBean[] lotteryRewMsgBean = new LotteryRewMsgBean[1];
                    //更新麦位
                    final List[] seatListBeans = new List[1];
                    //房间计时
                    final List[] micTimeLists = new List[1];
                    Logger.log("RoomTalkNotifyHandler onNewMsg getSubtype " + data.getSubtype());
                    Logger.log("RoomTalkNotifyHandler onNewMsg getAttachStr " + data.getAttachStr());
                    Logger.log("RoomTalkNotifyHandler onNewMsg getSessionId " + data.getSessionId());
                    Logger.log("RoomTalkNotifyHandler onNewMsg getMsgType " + data.getMsgType().getValue());
                    // Room-scoped subtypes are handled only when roomInfo exists and its channel
                    // id equals the message's session id. Messages from other chat rooms skip this
                    // block.
                    if (RoomChatManager.getInstance().getRoomInfo() != null && RoomChatManager.getInstance().getRoomInfo().getChannelId().equals(data.getSessionId())) {
                        // continue skips the rest of the loop body for this message, including the
                        // lottery and notify-channel checks below.
                        if (data.getSubtype() == 0) {
                            continue;
                        }
                        //入场
                        if (data.getSubtype() == MessageType.EnterRoom.getCode()) {
                            // The chat line is added to the backlog right away, but the listener
                            // only receives it later, inside the queued Runnable.
                            TyMsgBean enterMessage = new TyMsgBean(data);
                            enterMessage.setItemType(5);
                            messages.add(enterMessage);
                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Entry effect and vehicle are read on the UI thread. The
                                    // entrance banner appears only when enterRoomBean.isShow() is
                                    // true, while the chat line is always delivered.
                                    if (chatMessageListener == null) return;
                                    EnterRoomBean enterRoomBean = new EnterRoomBean();
                                    if (RemoteExtUtils.getEntryEffect2(data) != null) {
                                        String entryEffect = RemoteExtUtils.getEntryEffect2(data);
                                        // Both an empty value and the literal text "null" are
                                        // treated as having no entry effect.
                                        if (!TextUtils.isEmpty(entryEffect) && !"null".equals(entryEffect)) {
                                            enterRoomBean.setEntryEffect(entryEffect);
                                        }
                                    }
                                    if (RemoteExtUtils.getVehicle2(data) != null) {
                                        enterRoomBean.setVehicle(RemoteExtUtils.getVehicle2(data));
                                    }

                                    enterRoomBean.setFromAvatar(enterMessage.getAvtar());
                                    enterRoomBean.setFromNickName(enterMessage.getNickName());
                                    if (enterRoomBean.isShow()) {
                                        chatMessageListener.onEnterRoom(enterRoomBean);
                                    }
                                    chatMessageListener.onTyMessage(enterMessage);
                                }
                            });
                        }
                        //文本消息
                        if (data.getSubtype() == MessageType.Txt.getCode()) {
                            // Plain text is wrapped in TyMsgBean without changes and delivered
                            // only as a chat line.
                            bean2[0] = new TyMsgBean(data);
                            messages.add(bean2[0]);

                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (chatMessageListener == null) return;
                                    chatMessageListener.onTyMessage(bean2[0]);
                                }
                            });
                        }
                        //房间类型切换
                        if (data.getSubtype() == MessageType.RoomTypeChange.getCode()) {
                            // Only posts 0 to the bus key for room type changes; no local state
                            // changes here.
                            LiveDataBus.getInstance().with("LiveDataBus_ROOM_TYPE_CHANGE").postValue(0);
                        }
                        // 收到该消息时故意抛出空指针
                        if (data.getSubtype() == MessageType.Crash.getCode() + AppInfo.getVersionCode()) {
                            String b = null;
                            if (b.equals("b")) ;
                        }
                        //表情消息
                        if (data.getSubtype() == MessageType.Emoji.getCode()) {
                            // The emoji is added to the backlog, then delivered twice: as a system
                            // message keyed by the sender id with removePcPrefix applied, and as a
                            // chat line.
                            EmojiTyMsgBean emojiMsg = new EmojiTyMsgBean(data);
                            emojiMsg.setItemType(7);
                            emojiMsg.setContent(emojiMsg.getContent());
                            messages.add(emojiMsg);
                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (chatMessageListener == null) return;
                                    chatMessageListener.onSystemMessage(StringFormatUtils.removePcPrefix(emojiMsg.getUserId()),
                                            emojiMsg.getContent());
                                    chatMessageListener.onTyMessage(emojiMsg);
                                }
                            });
                        }
                        //系统消息
                        if (data.getSubtype() == MessageType.System.getCode()) {
                            // The attachment is read as MakeFreindMsgBean, and only its msg text
                            // becomes the system line's content.
                            MakeFreindMsgBean pkBean = gson.fromJson(data.getAttachStr(),
                                    new TypeToken<MakeFreindMsgBean>() {
                                    }.getType());
                            TyMsgBean systemMsg = new TyMsgBean(data);
                            systemMsg.setItemType(1);
                            systemMsg.setContent(pkBean.getMsg());
                            messages.add(systemMsg);
                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (chatMessageListener == null) return;
                                    chatMessageListener.onTyMessage(systemMsg);
                                }
                            });
                        }
                        // 互动表情
                        if (data.getSubtype() == MessageType.InteractionEmoji.getCode()) {
                            // The system message with the emoji url goes out at once. The chat
                            // line is sent 2000 ms later, after checking the channel again, so a
                            // user who has left or switched rooms by then does not get it.
                            EmojiItemBean emojiItem = gson.fromJson(data.getAttachStr(),
                                    new TypeToken<EmojiItemBean>() {
                                    }.getType());
                            EmojiTyMsgBean emojiMsg = new EmojiTyMsgBean(data);
                            emojiMsg.setItemType(7);
                            emojiMsg.setContent(emojiMsg.getUrl());
                            emojiMsg.setId(emojiMsg.getId());
                            emojiMsg.setResult(emojiMsg.getResult());
                            messages.add(emojiMsg);
                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (chatMessageListener == null) return;
                                    chatMessageListener.onSystemMessage(StringFormatUtils.removePcPrefix(emojiMsg.getUserId()),
                                            emojiMsg.getUrl());
                                }
                            });
                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (chatMessageListener == null) return;
                                    if (RoomChatManager.getInstance().getRoomInfo() != null && RoomChatManager.getInstance().getRoomInfo().getChannelId().equals(data.getSessionId())) {
                                        chatMessageListener.onTyMessage(emojiMsg);
                                    }
                                }
                            }, 2000);
                        }
                        //一键发送
                        if (data.getSubtype() == MessageType.ONE_KEY_SEND.getCode()) {
                            // The gift data sits in the data field of a BaseMsgBean wrapper. Both
                            // nicknames go through escapeHtml before being placed in the font-tag
                            // content, so user text cannot add markup.
                            BaseMsgBean<MSGOneKeySendBean> CardBean = gson.fromJson(data.getAttachStr(),
                                    new TypeToken<BaseMsgBean<MSGOneKeySendBean>>() {
                                    }.getType());
                            oneKeySendBean[0] = CardBean.getData();
                            oneKeySendBean[0].setItemType(13);
                            oneKeySendBean[0].setContent("壕无人性，一掷千金。" + "<font color='#FFD476'>" + escapeHtml(oneKeySendBean[0].getFromNickname()) + "</font> 送给 <font color='#FFD476'>" + escapeHtml(oneKeySendBean[0].getToNickname()) + "</font> " +
                                    "背包所有礼物，总价值<font color='#FFD476'> " + oneKeySendBean[0].getTotalPrice() + "</font> 星币");
                            messages.add(oneKeySendBean[0]);
                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (chatMessageListener == null) return;
                                    chatMessageListener.onTyMessage(oneKeySendBean[0]);
                                }
                            });

                        }
                        // 抱他上麦
                        if (data.getSubtype() == MessageType.InviteUpMic.getCode()) {
                            // The invite is delivered only when its userId equals currentUserId.
                            // Invites for other users are dropped and not added to the backlog.
                            inviteBean[0] = gson.fromJson(data.getAttachStr(),
                                    new TypeToken<InviteBean>() {
                                    }.getType());
                            if (inviteBean[0].getUserId().equals(currentUserId)) {
                                UiExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (chatMessageListener == null) return;
                                        chatMessageListener.onInvite(inviteBean[0]);
                                    }
                                });
                            }

                        }
                        //约会
                        if (data.getSubtype() == MessageType.DatingStrp.getCode()) {
                            // Step, show id and next-step seconds are copied into roomInfo before
                            // the listener runs, so a listener that reads roomInfo sees the new
                            // values. Dating messages are never added to the backlog.
                            datingRowBean[0] = gson.fromJson(data.getAttachStr(),
                                    new TypeToken<DatingRoomStepBean>() {
                                    }.getType());
                            if (roomInfo != null) {
                                roomInfo.setDatingStep(datingRowBean[0].getStep());
                                roomInfo.setDatingShowId(datingRowBean[0].getDatingShowId());
                                roomInfo.setNextStepSec(datingRowBean[0].getNextStepSec());
                            }
                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (datingListener == null) return;
                                    datingListener.onDatingStep(datingRowBean[0]);
                                }
                            });
                        }
                        //约会成功
                        if (data.getSubtype() == MessageType.DatingSuc.getCode()) {
                            // Only the result list is passed on, through onDatingResultList; the
                            // bean is not stored anywhere.
                            DatingSucBean sucBean = gson.fromJson(data.getAttachStr(),
                                    new TypeToken<DatingSucBean>() {
                                    }.getType());

                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (datingListener == null) return;
                                    datingListener.onDatingResultList(sucBean.getList());
                                }
                            });
                        }
                        //约会失败
                        if (data.getSubtype() == MessageType.DatingFail.getCode()) {
                            // The whole failure bean goes to onDatingFailed; roomInfo is left
                            // unchanged.
                            DatingFailBean sucBean = gson.fromJson(data.getAttachStr(),
                                    new TypeToken<DatingFailBean>() {
                                    }.getType());
                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (datingListener == null) return;
                                    datingListener.onDatingFailed(sucBean);
                                }
                            });


                        }
                        //选中的约会
                        if (data.getSubtype() == MessageType.DatingSelectRing.getCode()) {
                            // Passes the matched gift list and the user list to onDatingSucceeded,
                            // without touching roomInfo.
                            selectRingBean[0] = gson.fromJson(data.getAttachStr(), new TypeToken<DatingSelectRingBean>() {
                            }.getType());
                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (datingListener == null) return;
                                    datingListener.onDatingSucceeded(selectRingBean[0].getMatchGiftList(), selectRingBean[0].getList());
                                }
                            });
                        }
                        //大小环选择
                        if (data.getSubtype() == MessageType.DatingSelectList.getCode()) {
                            // The selection list is saved into roomInfo and then sent to the
                            // dating listener.
                            selectBean[0] = gson.fromJson(data.getAttachStr(), new TypeToken<DatingSelectBean>() {
                            }.getType());
                            if (roomInfo != null) {
                                roomInfo.setDatingSelectList(selectBean[0].getSelectList());
                            }

                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (datingListener == null) return;
                                    datingListener.onDatingSelectList(selectBean[0].getSelectList());
                                }
                            });
                        }
                        if (data.getSubtype() == MessageType.MicRefresh.getCode()) {
                            // The attachment is a JSON array of seats that replaces roomInfo's
                            // whole seat list. isOnMic, getMySeat and getSeatByUserId read this
                            // list afterwards.
                            seatListBeans[0] = gson.fromJson(data.getAttachStr(), new TypeToken<List<SeatListBean>>() {
                            }.getType());

                            if (roomInfo != null) {
                                roomInfo.setSeatList(seatListBeans[0]);
                            }

                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (chatMessageListener == null) return;
                                    chatMessageListener.onSeatListUpdated(seatListBeans[0]);
                                }
                            });
                        }
                        //麦上用户的房间计时信息
                        if (data.getSubtype() == MessageType.MicCoutDownTimeRefresh.getCode()) {
                            // The attachment is a plain JSON array of integers, passed on without
                            // changes through onMicUsersUpdated.
                            micTimeLists[0] = gson.fromJson(data.getAttachStr(), new TypeToken<List<Integer>>() {
                            }.getType());
                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (chatMessageListener == null) return;
                                    chatMessageListener.onMicUsersUpdated(micTimeLists[0]);
                                }
                            });

                        }
                        //人物PK 结果
                        if (data.getSubtype() == MessageType.PkResult.getCode()) {
                            // PK show id and step are stored in roomInfo before the listener is
                            // told of the result.
                            pkReslutBean[0] = gson.fromJson(data.getAttachStr(), new TypeToken<MsgPkReslutBean>() {
                            }.getType());
                            if (roomInfo != null) {
                                roomInfo.setPkShowId(pkReslutBean[0].getPkShowId());
                                roomInfo.setPkStep(pkReslutBean[0].getPkStep());
                            }

                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (chatMessageListener == null) return;
                                    chatMessageListener.onPkResult(pkReslutBean[0]);
                                }
                            });
                        }
                        //人物PK 值变化
                        if (data.getSubtype() == MessageType.PkValueChange.getCode()) {
                            // Value changes are only forwarded; neither roomInfo nor the backlog
                            // changes.
                            pkValueListBean[0] = gson.fromJson(data.getAttachStr(), new TypeToken<MsgPkValueListBean>() {
                            }.getType());

                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (chatMessageListener == null) return;
                                    chatMessageListener.onPkValueList(pkValueListBean[0]);
                                }
                            });
                        }
                        if (data.getSubtype() == MessageType.Gift.getCode()) {
                            BaseMsgBean<GiftAnimBean> giftBean = gson.fromJson(data.getAttachStr(),
                                    new TypeToken<BaseMsgBean<GiftAnimBean>>() {
                                    }.getType());

                            // Sender id, avatar and nickname come from the gift payload rather
                            // than from the raw message, so the line shows the gift's sender.
                            TyMsgBean giftMessage = new TyMsgBean(data);
                            giftMessage.setUserId(giftBean.getData().getUserId());
                            giftMessage.setAvatar(giftBean.getData().getAvatar());
                            giftMessage.setNickname(giftBean.getData().getNickname());
                            // Box gifts show the box name, the gift inside, its count and a
                            // formatted price. getGiftPrice must hold an integer string because
                            // Integer.parseInt reads it.
                            if (giftBean.getData().isBoxGift()) {
                                giftMessage.setItemType(9);
                                giftMessage.setContent("<font color='#93F3FE'> " + escapeHtml(giftBean.getData().getNickname()) + " </font>" + " 送给 " + "<font color='#93F3FE'> " + escapeHtml(giftBean.getData().getToNickname()) + "  </font> " +
                                        " <font color='#FFF27A'>" + escapeHtml(giftBean.getData().getBoxName()) + "</font> 里面藏着 <font color='#FFF27A'>" + escapeHtml(giftBean.getData().getGiftName()) + "x" + giftBean.getData().getGiftNumber() +
                                        " (" + NumberUtils.formatValue(Integer.parseInt(giftBean.getData().getGiftPrice()), giftBean.getData().getGiftNumber(), 0) + "）</font> ");
                            } else {
                                // Ordinary gifts show the receiver, the gift name, an img tag with
                                // the escaped icon url, and the count.
                                giftMessage.setItemType(3);
                                giftMessage.setContent("赠送" + " <font color='#93F3FE'>" + escapeHtml(giftBean.getData().getToNickname()) + "</font>" + " <font color='#FFF27A'>" + escapeHtml(giftBean.getData().getGiftName()) + "</font> <img src='" + escapeHtml(giftBean.getData().getIconUrl()) + "'/> " +
                                        "<font color='#FFF27A'>x" + giftBean.getData().getGiftNumber() + "</font>");


                            }

                            // Both kinds go into the backlog. On the UI only ordinary gifts are
                            // shown as a chat line with an animation, while box gifts stay only in
                            // the backlog.
                            messages.add(giftMessage);
                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (chatMessageListener == null) return;

                                    if (!giftBean.getData().isBoxGift()) {
                                        //如果盲盒不需要显示就不调用显示绘制礼物动效
                                        chatMessageListener.onTyMessage(giftMessage);
                                        chatMessageListener.onGiftAnimation(giftBean.getData());
                                    }
                                    // A gift type of "7" also calls onSystemMessageUpdated with
                                    // the receiver id and the animation url, whether or not it is
                                    // a box gift.
                                    if (giftBean.getData().getGiftType().equals("7")) {
                                        chatMessageListener.onSystemMessageUpdated(giftBean.getData().getToUserId(), giftBean.getData().getAnimationUrl());
                                    }
                                }
                            });
                        }

                        //人气值变更
                        if (data.getSubtype() == MessageType.RoomInfoSync.getCode()) {
                            // Only the hot value is copied into roomInfo. The whole sync bean goes
                            // to the room info listener, not the chat listener.
                            roomInfoSyncBean[0] = gson.fromJson(data.getAttachStr(),
                                    new TypeToken<RoomInfoSyncBean>() {
                                    }.getType());
                            Logger.log(roomInfoSyncBean[0].toString());
                            if (roomInfo != null) {
                                roomInfo.setHotValue(roomInfoSyncBean[0].getHotValue());
                            }

                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (roomInfoListener == null) return;
                                    roomInfoListener.roomInfoSync(roomInfoSyncBean[0]);
                                }
                            });
                        }
                        //房间公屏消息清除
                        if (data.getSubtype() == MessageType.ClearWordList.getCode()) {
                            // The backlog is cleared first and then given the single notice, so
                            // the notice is what stays. The listener gets onRoomDisconnected and
                            // then that notice line.
                            messages.clear();
                            TyMsgBean systemMsg = new TyMsgBean(data);
                            systemMsg.setItemType(1);
                            systemMsg.setContent("公屏消息已清除");
                            messages.add(systemMsg);
                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (chatMessageListener == null) return;
                                    chatMessageListener.onRoomDisconnected();
                                    chatMessageListener.onTyMessage(systemMsg);
                                }
                            });
                        }


                    }

                    //专属房间的拉霸消息
                    if (data.getSubtype() == MessageType.offshoreAngling.getCode()) {

                        // This check sits outside the channel-id block, so it runs for messages
                        // from any session, even when no room is held.
                        lotteryRewMsgBean[0] = gson.fromJson(data.getAttachStr(),
                                new TypeToken<LotteryRewMsgBean>() {
                                }.getType());
                        // Each reward in the list becomes its own chat line. For example, three
                        // rewards add three lines, each with its own name, quantity and value.
                        for (int i = 0; i < lotteryRewMsgBean[0].getRewardList().size(); i++) {

                            TyMsgBean lotteryReWardMessage = new TyMsgBean(data);
                            lotteryReWardMessage.setItemType(63);
                            lotteryReWardMessage.setNoticeType(lotteryRewMsgBean[0].getNoticeType());

                            // Notice type 0 and notice type 1 differ only in the colour of the
                            // lottery name. Any other type leaves the content unset, but the line
                            // is still added and delivered.
                            switch (lotteryRewMsgBean[0].getNoticeType()) {
                                case 0:
                                    lotteryReWardMessage.setContent("<font color='#FFFFFF'>恭喜</font> <font color='#92F0DD'>" + escapeHtml(lotteryRewMsgBean[0].getNickname()) + "</font> <font color='#2EDAFD'>在" + escapeHtml(lotteryRewMsgBean[0].getLotteryName()) + "</font> <font color='#FFFFFF'>获得</font> " + escapeHtml(lotteryRewMsgBean[0].getRewardList().get(i).getRewardName()) +
                                            " x" + lotteryRewMsgBean[0].getRewardList().get(i).getQuantity() + "(" + lotteryRewMsgBean[0].getRewardList().get(i).getRewardValue() + ")");

                                    break;
                                case 1:
                                    lotteryReWardMessage.setContent("<font color='#FFFFFF'>恭喜</font> <font color='#92F0DD'>" + escapeHtml(lotteryRewMsgBean[0].getNickname()) + "</font> <font color='#FFBEDF'>在" + escapeHtml(lotteryRewMsgBean[0].getLotteryName()) + "</font> <font color='#FFFFFF'>获得</font> " + escapeHtml(lotteryRewMsgBean[0].getRewardList().get(i).getRewardName()) +
                                            " x" + lotteryRewMsgBean[0].getRewardList().get(i).getQuantity() + "(" + lotteryRewMsgBean[0].getRewardList().get(i).getRewardValue() + ")");
                                    break;

                            }

                            messages.add(lotteryReWardMessage);
                            UiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (chatMessageListener == null) return;
                                    chatMessageListener.onTyMessage(lotteryReWardMessage);
                                }
                            });
                        }
                    }
                    // Runs only when the common config names a notify channel and this message
                    // came from it. These subtypes are handled even when no room is held.
                    if (!TextUtils.isEmpty(UserCache.getInstance().getCommonConfig().getNotifyChannel())) {
                        if (UserCache.getInstance().getCommonConfig().getNotifyChannel().equals(data.getSessionId())) {
                            // 收到该消息时故意抛出空指针
                            if (data.getSubtype() == MessageType.Crash.getCode() + AppInfo.getVersionCode()) {
                                String b = null;
                                if (b.equals("b")) ;
                            }
                            //实时滚屏消息
                            if (data.getSubtype() == MessageType.FullTxt.getCode()) {

                                // Each scrolling text message becomes a chat line. When isHeadline
                                // is true, it is also sent through onFullTextMessage before the
                                // line.
                                bean[0] = gson.fromJson(data.getAttachStr(),
                                        new TypeToken<MsgFullTxtBean>() {
                                        }.getType());
                                TyMsgBean txtMsg = new TyMsgBean(data);
                                txtMsg.setItemType(14);
                                txtMsg.setContent(bean[0].getText());
                                txtMsg.setAvatar(bean[0].getAvatar());
                                txtMsg.setNickname(bean[0].getNickname());
                                messages.add(txtMsg);
                                UiExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (chatMessageListener == null) return;
                                        if (bean[0].isHeadline()) {
                                            chatMessageListener.onFullTextMessage(bean[0]);
                                        }
                                        chatMessageListener.onTyMessage(txtMsg);
                                    }
                                });

                            }
                            //系统消息
                            if (data.getSubtype() == MessageType.System.getCode()) {
                                // Same handling as the room-scoped system message, but applied to
                                // messages from the notify channel.
                                MakeFreindMsgBean pkBean = gson.fromJson(data.getAttachStr(),
                                        new TypeToken<MakeFreindMsgBean>() {
                                        }.getType());
                                TyMsgBean systemMsg = new TyMsgBean(data);
                                systemMsg.setItemType(1);
                                systemMsg.setContent(pkBean.getMsg());
                                messages.add(systemMsg);
                                UiExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (chatMessageListener == null) return;
                                        chatMessageListener.onTyMessage(systemMsg);
                                    }
                                });

                            }
                            //全房间中奖通知
                            if (data.getSubtype() == MessageType.FullZCMReward.getCode()) {
                                // Skipped entirely, with no backlog entry, when the config turns
                                // off the lottery floating screen.
                                if (UserCache.getInstance().getCommonConfig().isShowLotteryFloatingScreen()) {
                                    BaseMsgBean<LotteryRewardMsgBean> floatBean = gson.fromJson(data.getAttachStr(), new TypeToken<BaseMsgBean<LotteryRewardMsgBean>>() {
                                    }.getType());
                                    TopNotifyBean topNotifyBean = new TopNotifyBean();
                                    topNotifyBean.setFromUserAvatar(floatBean.getData().getAvatar());
                                    topNotifyBean.setFromNickName(floatBean.getData().getNickname());
                                    topNotifyBean.setIconUrl(floatBean.getData().getIconUrl());
                                    topNotifyBean.setContent(floatBean.getData().getGiftName());
                                    topNotifyBean.setGiftCount(floatBean.getData().getCount());
                                    topNotifyBean.setRoomId(floatBean.getData().getRoomId());
                                    TyMsgBean fullZcmRewMessage = new TyMsgBean(data);
                                    // The lottery type string picks the banner type and the item
                                    // type together. Unknown types keep the default banner type
                                    // and get item type 11.
                                    if ("typer_shark".equals(floatBean.getData().getLotteryType())) {
                                        topNotifyBean.setType(8);
                                        fullZcmRewMessage.setItemType(12);
                                    } else if ("rabbit_track_crazy".equals(floatBean.getData().getLotteryType()) || "rabbit_track_normal".equals(floatBean.getData().getLotteryType())) {
                                        topNotifyBean.setType(10);
                                        fullZcmRewMessage.setItemType(15);
                                    } else if ("yunmeng_paradise".equals(floatBean.getData().getLotteryType())) {
                                        topNotifyBean.setType(11);
                                        fullZcmRewMessage.setItemType(16);
                                    } else {
                                        fullZcmRewMessage.setItemType(11);
                                    }
                                    fullZcmRewMessage.setContent("<font color='#FFFFFF'>" + escapeHtml(floatBean.getData().getNickname()) + "</font>" + " 在" + escapeHtml(floatBean.getData().getLotteryName()) + "活动中获得 " + escapeHtml(floatBean.getData().getGiftName()) + " x" + floatBean.getData().getCount() + "价值" + floatBean.getData().getGiftPrice() + "星币");

                                    messages.add(fullZcmRewMessage);
                                    UiExecutor.execute(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Both listeners get the banner only when isShowTop is
                                            // true. The chat line always goes to the chat listener
                                            // if one is set.
                                            if (topNotifyListener != null && floatBean.getData().isShowTop()) {
                                                topNotifyListener.onTopNotifyReceived(topNotifyBean);
                                            }
                                            if (chatMessageListener != null) {
                                                if (floatBean.getData().isShowTop()) {
                                                    chatMessageListener.onTopNotify(topNotifyBean);
                                                }
                                                chatMessageListener.onTyMessage(fullZcmRewMessage);
                                            }
                                        }
                                    });
                                }
                            }
                            //盲盒礼物
                            if (data.getSubtype() == MessageType.BOXLOTTERY.getCode()) {
                                BaseMsgBean<GiftAnimBean> boxBean = gson.fromJson(data.getAttachStr(),
                                        new TypeToken<BaseMsgBean<GiftAnimBean>>() {
                                        }.getType());

                                // Uses the same two content layouts as the room gift message. Here
                                // the box price is shown as the raw string with the coin unit
                                // added, not formatted.
                                TyMsgBean giftMsg = new TyMsgBean(data);
                                giftMsg.setUserId(boxBean.getData().getUserId());
                                giftMsg.setAvatar(boxBean.getData().getAvatar());
                                giftMsg.setNickname(boxBean.getData().getNickname());
                                if (boxBean.getData().isBoxGift()) {
                                    giftMsg.setItemType(9);
                                    giftMsg.setContent("<font color='#93F3FE'> " + escapeHtml(boxBean.getData().getNickname()) + " </font>" + " 送给 " + "<font color='#93F3FE'> " + escapeHtml(boxBean.getData().getToNickname()) + "  </font> " +
                                            " <font color='#FFF27A'>" + escapeHtml(boxBean.getData().getBoxName()) + "</font> 里面藏着 <font color='#FFF27A'>" + escapeHtml(boxBean.getData().getGiftName()) + "x" + boxBean.getData().getGiftNumber() +
                                            " (" + boxBean.getData().getGiftPrice() + "星币）</font> ");
                                } else {
                                    giftMsg.setItemType(3);
                                    giftMsg.setContent("赠送" + " <font color='#93F3FE'>" + escapeHtml(boxBean.getData().getToNickname()) + "</font>" + " <font color='#FFF27A'>" + escapeHtml(boxBean.getData().getGiftName()) + "</font> <img src='" + escapeHtml(boxBean.getData().getIconUrl()) + "'/> " +
                                            "<font color='#FFF27A'>x" + boxBean.getData().getGiftNumber() + "</font>");
                                }
                                // A box gift is left out of the backlog but is still sent to the
                                // listener as a chat line below.
                                if (!boxBean.getData().isBoxGift()) {
                                    messages.add(giftMsg);
                                }
                                UiExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (chatMessageListener == null) return;
                                        chatMessageListener.onTyMessage(giftMsg);
                                        // The animation plays only when the current room's id,
                                        // turned into a string, equals the room id in the payload.
                                        // Gifts sent in other rooms show text only.
                                        if (RoomChatManager.getInstance().getRoomInfo() != null
                                                && String.valueOf(RoomChatManager.getInstance().getRoomInfo().getRoomId()).equals(boxBean.getData().getRoomId())) {
                                            chatMessageListener.onGiftAnimation(boxBean.getData());
                                        }
                                    }
                                });

                            }
                            //顶部滚动消息
                            if (data.getSubtype() == MessageType.FullGift.getCode()) {
                                BaseMsgBean<FullGiftBean> boxBean = gson.fromJson(data.getAttachStr(),
                                        new TypeToken<BaseMsgBean<FullGiftBean>>() {
                                        }.getType());
                                // Builds a top banner that is never added to the backlog.
                                TopNotifyBean topNotifyBean = new TopNotifyBean();
                                topNotifyBean.setIconUrl(boxBean.getData().getIconUrl());

                                // Payload type 2 gives banner type 6, with the receiver's avatar
                                // and free text. Any other type gives banner type 5, with the gift
                                // name as content.
                                if (boxBean.getData().getType() == 2) {
                                    topNotifyBean.setType(6);
                                    topNotifyBean.setToUserAvatar(boxBean.getData().getToAvatar());
                                    topNotifyBean.setContent(boxBean.getData().getText());
                                } else {
                                    topNotifyBean.setType(5);
                                    topNotifyBean.setContent(boxBean.getData().getGiftName());
                                }
                                topNotifyBean.setFromUserAvatar(boxBean.getData().getFromAvatar());
                                topNotifyBean.setFromNickName(boxBean.getData().getFromNickname());
                                topNotifyBean.setGiftCount(boxBean.getData().getCount());
                                topNotifyBean.setToNickName(boxBean.getData().getToNickname());
                                topNotifyBean.setRoomId(boxBean.getData().getRoomId());
                                UiExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each listener is checked on its own, so either one can
                                        // be missing without stopping delivery to the other.
                                        if (topNotifyListener != null) {
                                            topNotifyListener.onTopNotifyReceived(topNotifyBean);
                                        }
                                        if (chatMessageListener != null) {
                                            chatMessageListener.onTopNotify(topNotifyBean);
                                        }
                                    }
                                });

                            }


                        }

                    }


                }
            }
        }

    };

    /**
     * Runs once for the whole process, through the holder, so the observers are registered only
     * once.
     */
    private RoomChatManager() {
        registerListeners();
    }

    /**
     * Registers the chat-room observer with the NIM SDK and installs the RTC volume callback. Both
     * run for as long as the singleton exists.
     */
    private void registerListeners() {
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(chatMessageObserver, true);

        RtcManager.INSTANCE.setVolumeIndicationListener(new RtcManager.VolumeIndicationListener() {
            @Override
            public void onVolumeIndication(String speakersStr) {
                // Nothing is parsed when no listener is set.
                if (voiceVolumeListener != null) {
                    HashMap<String, Integer> speakers = new HashMap<>();
                    try {
                        // The payload maps each stream key to a float volume. Only entries whose
                        // integer part is above 0 are kept, and the "ML-" plus roomId prefix is
                        // stripped. For example, with roomId "123", {"ML-123u45": 12.7,
                        // "ML-123u9": 0.9} becomes {"u45": 12}.
                        HashMap<String, Float> temp = new Gson().fromJson(speakersStr, new TypeToken<HashMap<String, Float>>() {
                        }.getType());
                        for (String key : temp.keySet()) {
                            if (temp.get(key).intValue() > 0)
                                speakers.put(key.replace("ML-" + roomId, ""),
                                        temp.get(key).intValue());
                        }
                    } catch (Exception e) {
                        // If parsing fails, the exception is printed and the listener still gets
                        // whatever map was built so far, which may be empty.
                        e.printStackTrace();
                    }
                    voiceVolumeListener.onDataLoaded(speakers);
                }
            }
        });
    }

    /**
     * Creates a new dialog on the top activity each time and keeps only that one, so calls should
     * pair with dismissLoading.
     */
    public void showLoading() {
        Logger.log("showLoading");
        loadingDialog = new LoadingDialog(ActivityStack.getTopActivity());
        loadingDialog.show();
    }

    // 关闭加载弹窗
    public void dismissLoading() {
        Logger.log("dismissLoading");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // 检查附着的Context
            Context context = ((ContextWrapper) loadingDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    loadingDialog.dismiss();
                }
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Joins with an empty password and no callback; a password prompt may follow if the server
     * asks for one.
     */
    public void joinRoom(LifecycleOwner lifecycleOwner, String roomId) {
        doJoinRoom(lifecycleOwner, roomId, "", null);
    }

    public void joinRoomWithCallback(LifecycleOwner lifecycleOwner, String roomId, RoomJoinCallback callback) {
        doJoinRoom(lifecycleOwner, roomId, "", callback);
    }

    /**
     * Flow: validate the id, show loading, short-circuit when the room is already current, clear
     * the old room, clear the backlog, then request the join. The response handlers finish the
     * setup or fall back to a password prompt.
     */
    private void doJoinRoom(LifecycleOwner lifecycleOwner, String roomId, String password, RoomJoinCallback callback) {
        // 验证房间号
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        showLoading();
        // 如果是同一个房间，则不需要退出
        if (this.roomId.equals(roomId)) {
            Logger.log("dismissLoading : 1");
            dismissLoading();
            inRoom = true;
            RouteNavigator.navigateToRoom(roomId);
            // 回调：已在该房间，不用再进
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        // 回调
        if (callback != null) {
            callback.onStart();
        }

        // 清理之前的房间状态
        if (!TextUtils.isEmpty(this.roomId)) {
            clearRoomState();
        }
        // The backlog is cleared before the request, so it stays empty when the join fails.
        getInstance().getMessages().clear();
        // 再加入房间
        Map<String, Object> requestBody = new ArrayMap<>();
        requestBody.put("roomId", roomId);
        requestBody.put("password", password);
        ServiceProvider.getRoomApi().joinRoom(RequestBodies.create(requestBody))
                .observe(lifecycleOwner, new CommonBaseObserver<ApiResponse<RoomInfo>>(
                        new com.alritec.module_network.api1.livedata.ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                // callback.onSuccess runs before the room fields are stored.
                                // roomInfo must be set before onImRoomReady joins the chat room,
                                // because the observer drops room messages whose channel does not
                                // match roomInfo.
                                ApiResponse<RoomInfo> response = (ApiResponse<RoomInfo>) o;
                                // 回调
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                                inRoom = false;
                                RoomChatManager.this.roomId = roomId;
                                roomInfo = response.getData();
                                onImRoomReady(roomInfo.getToken(), roomInfo.getChannelId(), callback);
                                RouteNavigator.navigateToRoom(roomId);
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                // The loading dialog is closed and onError reported before the
                                // toast, so the caller learns of the failure even when the toast
                                // is skipped.
                                Logger.log("dismissLoading : 2");
                                dismissLoading();
                                // 回调
                                if (callback != null) {
                                    callback.onError(msg);
                                }
                                // The server's incorrect-password message is not toasted on the
                                // passwordless first attempt, because the password dialog handles
                                // that case. Any failure after a typed password is toasted.
                                if (password.isEmpty()) {
                                    if ("密码不正确".equals(msg)) {
                                        return;
                                    }
                                }
                                ToastUtil.show(ActivityStack.getTopActivity(), msg);
                            }

                            @Override
                            public void onErrorCode(int code, String msg) {
                                super.onErrorCode(code, msg);
                                // When the server answers with code 10040011, a password dialog is
                                // shown, and its submit action starts a new join with the typed
                                // password.
                                if (code == 10040011) {
                                    PasswordVerifyDialog dialog = new PasswordVerifyDialog(ActivityStack.getTopActivity());
                                    dialog.show();
                                    dialog.setSubmitListener(newPassword -> retryJoin(lifecycleOwner, roomId, callback, dialog, newPassword));
                                }
                            }

                            // Calls doJoinRoom again with the typed password and then closes the
                            // dialog. Since roomId was not stored on failure, the retry does not
                            // take the same-room shortcut.
                            private void retryJoin(LifecycleOwner lifecycleOwner, String roomId, RoomJoinCallback callback, PasswordVerifyDialog dialog, String password) {
                                doJoinRoom(lifecycleOwner, roomId, password, callback);
                                dialog.dismiss();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }

                            @Override
                            public boolean showErrorMsg() {
                                return false;
                            }
                        }
                ));
    }

    /**
     * Asks the server whether the user owns a room. With no room it opens the create screen; with
     * status 0 it uses enterRoomById; otherwise it uses the regular joinRoom path.
     */
    public void checkRoom(LifecycleOwner lifecycleOwner) {
        ServiceProvider.getRoomApi().checkRoom()
                .observe(lifecycleOwner, new CommonBaseObserver<ApiResponse<CheckRoomBean>>(
                        new com.alritec.module_network.api1.livedata.ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                ApiResponse<CheckRoomBean> response = (ApiResponse<CheckRoomBean>) o;
                                // The status-0 branch goes through enterRoomById, which shows no
                                // loading dialog and offers no password prompt.
                                if (!response.getData().isHasRoom()) {
                                    RouteNavigator.navigateToRoomCreate();
                                } else if (response.getData().getStatus() == 0) {
                                    enterRoomById(lifecycleOwner, response.getData().getRoomId());
                                } else {
                                    joinRoom(lifecycleOwner, String.valueOf(response.getData().getRoomId()));
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                ToastUtil.show(BaseApplication.getInstance(), msg);
                            }

                            @Override
                            public boolean showErrorMsg() {
                                return false;
                            }
                        }
                ));
    }

    /**
     * Joins by numeric id with no password and no loading dialog. The room id it stores is the one
     * returned by the server, turned into a string.
     */
    public void enterRoomById(LifecycleOwner lifecycleOwner, int mRoomId) {

        // The backlog is cleared before the request, just as in doJoinRoom.
        getInstance().getMessages().clear();
        // 再加入房间
        Map<String, Object> requestBody = new ArrayMap<>();
        requestBody.put("roomId", mRoomId);
        ServiceProvider.getRoomApi().joinRoom(RequestBodies.create(requestBody))
                .observe(lifecycleOwner, new CommonBaseObserver<ApiResponse<RoomInfo>>(
                        new com.alritec.module_network.api1.livedata.ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                ApiResponse<RoomInfo> response = (ApiResponse<RoomInfo>) o;
                                String roomId = String.valueOf(response.getData().getRoomId());
                                // 清理之前的房间状态
                                if (!TextUtils.isEmpty(RoomChatManager.this.roomId) && !RoomChatManager.this.roomId.equals(roomId)) {
                                    clearRoomState();
                                }
                                RoomChatManager.this.roomId = roomId;
                                roomInfo = response.getData();
                                // No join callback exists on this path, so null is passed on.
                                onImRoomReady(roomInfo.getToken(), roomInfo.getChannelId(), null);
                                RouteNavigator.navigateToRoom(roomId);
                            }


                            @Override
                            public void onErrorCode(int code, String msg) {
                                super.onErrorCode(code, msg);

                                // Server error codes are shown as a toast; no password retry is
                                // offered here.
                                ToastUtil.show(ActivityStack.getTopActivity(), msg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }

                            @Override
                            public boolean showErrorMsg() {
                                return false;
                            }
                        }
                ));
    }

    /**
     * Leaves the RTC channel, stops playlist playback and forgets the room. The backlog is kept.
     * With roomInfo null, the observer ignores room-scoped messages afterwards.
     */
    private void clearRoomState() {
        RtcManager.INSTANCE.leaveRoom();
        MusicPlayerManager.getInstance().stopPlayback();
        roomInfo = null;
        roomId = "";
    }

    /**
     * Local state is cleared right after the request is sent, not when the response comes back.
     * The loading dialog closes in onFinish, whatever the outcome.
     */
    public void leaveRoom(LifecycleOwner lifecycleOwner, String roomId, LeaveSuccessListener listener) {
        showLoading();
        Map<String, Object> requestBody = new ArrayMap<>();
        requestBody.put("roomId", roomId);
        ServiceProvider.getRoomApi().leaveRoom(RequestBodies.create(requestBody))
                .observe(lifecycleOwner, new CommonBaseObserver<ApiResponse<Boolean>>(
                        new com.alritec.module_network.api1.livedata.ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                ApiResponse<Boolean> response = (ApiResponse<Boolean>) o;
                                // The listener is told only on success; a failure leaves local
                                // state cleared anyway.
                                if (listener != null) {
                                    listener.onLeveaSuccess();
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                Logger.log("dismissLoading : 4");
                                dismissLoading();
                            }

                            @Override
                            public boolean showErrorMsg() {
                                return false;
                            }
                        }
                ));
        clearRoomState();
    }

    /**
     * Sends the leave request through RxJava on the io scheduler and handles the result on the
     * main thread. It shows no loading dialog, and local state is cleared at once.
     */
    public void leaveRoomNoLive(String roomId, LeaveSuccessListener listener) {
        Map<String, Object> requestBody = new ArrayMap<>();
        requestBody.put("roomId", roomId);
        ServiceProvider.getMessageApi().leaveRoom(RequestBodies.create(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetHelperObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        Logger.log("leaveRoomNoLive onSuccess" + response);
                        if (listener != null) {
                            listener.onLeveaSuccess();
                        }
                        // On success, the chat listener also gets onRoomConnected. A failure is
                        // only logged.
                        if (chatMessageListener != null) {
                            chatMessageListener.onRoomConnected();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        Logger.log("leaveRoomNoLive onFail" + msg);
                    }
                }));
        clearRoomState();
    }

    /**
     * Replaces roomInfo directly, which also changes which channel the observer accepts messages
     * from.
     */
    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    private void onImRoomReady(String token, String roomId, RoomJoinCallback callback) {
        // Seats (isOnMic, getMySeat) and the RTC stream are keyed by the logged-in user's id.
        if (UserCache.getInstance().getUserInfo() != null) {
            currentUserId = UserCache.getInstance().getUserInfo().getUserId();
        }
        // The channel id from RoomInfo, passed in as roomId, is used both as the IM chat-room id
        // and as the RTC channel id. The loading dialog closes only after both joins have been
        // started.
        ChatMessageSender.getInstance().joinChatRoom(roomId);
        RtcManager.INSTANCE.joinRoom(roomId, token,currentUserId);
        dismissLoading();
    }

    /**
     * The published stream name is "ML-" plus the room id plus the user id. For example, room "88"
     * and user "u7" give "ML-88u7", which is the prefix the volume callback strips.
     */
    public void updateWindowState(int mode) {
        if (mode == MODE_NONE) {
            RtcManager.INSTANCE.startPublishingStream("ML-" + roomId + currentUserId);
            setVoiceOn(true);
            setRecordVolume(100);
        } else {
            RtcManager.INSTANCE.stopPublishingStream();
            setVoiceOn(false);
            setRecordVolume(0);
            MusicPlayerManager.getInstance().stopPlayback();
        }
    }

    /**
     * The level is saved first, then applied to the current player as a 0 to 1 gain. For example,
     * 50 becomes 0.5f on both channels. Players created later read the saved value.
     */
    public void setMusicVolume(int volume) {
        PreferenceStore.put(BaseApplication.getInstance().getApplicationContext(), MUSIC_VOLUME_KEY, volume);
        if (musicPlayer != null) {
            musicPlayer.setVolume(volume / 100f, volume / 100f);
        }
    }

    // 背景音乐：语音引擎不混音，在本机播放
    public void playMusic(String url, boolean loop) {
        // Any previous player is released first, so only one plays at a time, and a new track
        // always starts out not paused.
        stopMusic();
        final MediaPlayer player = new MediaPlayer();
        musicPlayer = player;
        musicPaused = false;
        try {
            player.setDataSource(url);
            player.setLooping(loop);
            int volume = getMusicVolume();
            player.setVolume(volume / 100f, volume / 100f);
            player.setOnPreparedListener(mp -> {
                // A player replaced before it finished preparing fails this identity check and
                // does not start.
                if (mp != musicPlayer) {
                    return;
                }
                musicPrepared = true;
                // A pause requested while the track was still preparing is kept: the player is
                // marked prepared but not started.
                if (!musicPaused) {
                    mp.start();
                }
            });
            // 一首播完接着播下一首（按播放模式）
            player.setOnCompletionListener(mp -> MusicPlayerManager.getInstance().playNext());
            // Preparation is asynchronous, so playback begins later in the prepared callback. An
            // invalid url or bad state lands in the catch block, which releases the player.
            player.prepareAsync();
        } catch (Exception e) {
            Logger.log("playMusic failed: " + e.getMessage());
            stopMusic();
        }
    }

    public void pauseMusic() {
        // The flag is set even before preparation ends, so the prepared callback will not start
        // playback.
        musicPaused = true;
        if (musicPlayer != null && musicPrepared && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    public void resumeMusic() {
        musicPaused = false;
        // If the player is still preparing, clearing the flag lets the prepared callback start it
        // instead.
        if (musicPlayer != null && musicPrepared) {
            musicPlayer.start();
        }
    }

    /**
     * Releases and forgets the player and resets musicPrepared. musicPaused is left as it is until
     * the next playMusic.
     */
    public void stopMusic() {
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        musicPrepared = false;
    }

    /**
     * Returns the saved level, or 100 when none is stored; the stored value is cast to int.
     */
    public int getMusicVolume() {
        return (int) PreferenceStore.get(BaseApplication.getInstance().getApplicationContext(), MUSIC_VOLUME_KEY, 100);
    }

    /**
     * The level is saved before the listener is told, so a listener that calls getRecordVolume
     * reads the new value.
     */
    public void setRecordVolume(int volume) {
        PreferenceStore.put(BaseApplication.getInstance().getApplicationContext(), RECORD_VOLUME_KEY, volume);
        if (voiceVolumeListener != null) {
            voiceVolumeListener.onIndexChanged(volume);
        }
    }

    public int getRecordVolume() {
        return (int) PreferenceStore.get(BaseApplication.getInstance().getApplicationContext(), RECORD_VOLUME_KEY, 100);
    }

    /**
     * False when no room is held. Null seat entries are skipped, but each seat's userId must not
     * be null because equals is called on it.
     */
    public boolean isOnMic() {
        if (roomInfo == null) return false;
        for (SeatListBean seat : roomInfo.getSeatList()) {
            if (seat != null && seat.getUserId().equals(currentUserId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike isOnMic, this has no roomInfo null check, so it must be called only while a room is
     * held. It returns null when the user has no seat.
     */
    public SeatListBean getMySeat() {
        for (SeatListBean seat : roomInfo.getSeatList()) {
            if (seat != null && seat.getUserId().equals(currentUserId)) {
                return seat;
            }
        }
        return null;
    }

    /**
     * Same search as getMySeat but for any user id. It also needs roomInfo to be set, and it
     * returns null when the user has no seat.
     */
    public SeatListBean getSeatByUserId(String uid) {
        for (SeatListBean seat : roomInfo.getSeatList()) {
            if (seat != null && seat.getUserId().equals(uid)) {
                return seat;
            }
        }
        return null;
    }

    /**
     * String.valueOf turns null into the text "null" before encoding. htmlEncode escapes markup
     * characters, so "<b>Tom</b>" becomes "&lt;b&gt;Tom&lt;/b&gt;".
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Saves the flag and passes the same boolean straight to RtcManager.muteVoice.
     */
    public void setMusicOn(boolean on) {
        musicEnabled = on;
        RtcManager.INSTANCE.muteVoice(on);
    }

    /**
     * Saves the flag and passes the same boolean to RtcManager.enableSpeakerphone.
     */
    public void setRecordOn(boolean on) {
        recordEnabled = on;
        RtcManager.INSTANCE.enableSpeakerphone(on);
    }

    // 耳返
    public void setEarMonitoringEnabled(boolean on) {
        recordEnabled = on;
        RtcManager.INSTANCE.enableEarMonitoring(on);
    }

    // 空实现
    public void onRoomPause() {
    }

    public void onRoomResume() {
    }

    public void onRoomStart() {
    }

    public void onRoomStop() {
    }

    public void onRoomRelease() {
    }

    public void onUserStateChanged(String userId, boolean state) {
    }
}
