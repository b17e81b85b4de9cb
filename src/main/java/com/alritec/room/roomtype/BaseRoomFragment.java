/*
 * Drives the shared screen of a voice chat room: a chat list with filter tabs, a row of quick
 * greeting words, banners, mic buttons and the dialogs used to manage members, which concrete room
 * fragments extend. Room state lives in the RoomChatManager singleton. Each server call that
 * returns a RoomInfo hands it to updateRoomInfo, which stores it there and then refreshes the lock
 * icon, the seat and mic views and the subclass hook. Incoming room events arrive through the
 * RoomMessageListener callbacks, and each message shown is also appended to the manager's shared
 * message list, so a tab switch can rebuild the view from it. initView binds the adapters and
 * starts the loads. onActivityCreated starts the chat-room status observer and a refresh ticker,
 * and onDestroyView stops both.
 */
package com.alritec.room.roomtype;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alritec.module_base.IndexDataListener;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.bus.RoomMessageListener;
import com.alritec.module_base.bus.ReminderManager;
import com.alritec.module_base.bus.UserInfoHolder;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.BannerRes;
import com.alritec.module_base.base_api.res_data.EmojiItemBean;
import com.alritec.module_base.base_api.res_data.EmojiTyMsgBean;
import com.alritec.module_base.base_api.res_data.EnterRoomBean;
import com.alritec.module_base.base_api.res_data.GiftAnimBean;
import com.alritec.module_base.base_api.res_data.InviteBean;
import com.alritec.module_base.base_api.res_data.MsgFullTxtBean;
import com.alritec.module_base.base_api.res_data.MsgPkReslutBean;
import com.alritec.module_base.base_api.res_data.MsgPkValueListBean;
import com.alritec.module_base.base_api.res_data.ReminderItem;
import com.alritec.module_base.base_api.res_data.RoomInfo;
import com.alritec.module_base.base_api.res_data.RoomRedpacketBean;
import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_api.res_data.TyMsgBean;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_api.res_data.gift.MakeFdChatInfoBean;
import com.alritec.module_base.base_api.res_data.gift.TopNotifyBean;
import com.alritec.module_base.base_dialog.CommonDialog;
import com.alritec.module_base.base_dialog.OpenRedPackDialog;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.base_gift.GiftManager;
import com.alritec.module_base.base_im.ChatMessageSender;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.FragmentUtils;
import com.alritec.module_base.base_util.ClickGuard;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.FeatureSwitch;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.base_util.DialogHelper;
import com.alritec.module_base.config.UserCache;
import com.alritec.room.roomtype.RoomTicker;
import com.alritec.module_base.widget.SamllBannerAdapter;
import com.alritec.module_base.widget.WordListSelectedView;
import com.alritec.module_msg.ConversationDialog;
import com.alritec.module_network.config.ApiUrls;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_web.WebDialog;
import com.alritec.room.AlawsWordAdapter;
import com.alritec.room.R;
import com.alritec.room.listener.PositionCallback;
import com.alritec.room.listener.SeatClickListener;
import com.alritec.room.RoomAc;
import com.alritec.room.RoomEventListener;
import com.alritec.room.ui.adapter.WordListAdapter;
import com.alritec.room.ui.dialog.BaseRoomBtmDialog;
import com.alritec.room.ui.dialog.EmojiDialog;
import com.alritec.room.ui.dialog.InputTxtDialog;
import com.alritec.room.ui.dialog.MicCoutDownDialog;
import com.alritec.room.ui.dialog.OpatateMicDialog;
import com.alritec.room.ui.dialog.RoomMenuDialogFragment;
import com.alritec.room.ui.dialog.RoomOpatateDialog;
import com.alritec.room.ui.dialog.RoomRankDialog;
import com.alritec.room.ui.dialog.RoomUserDialogFragment;
import com.alritec.room.ui.dialog.RoomUserMoreDialogFragment;
import com.alritec.room.ui.dialog.SendTtTxtDialog;
import com.alritec.room.widget.ChatLineRecyclerView;
import com.alritec.room.widget.FullTxtTopView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.yunxin.kit.conversationkit.repo.ConversationRepo;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Abstract base for room fragments. Subclasses extend it through empty hooks such as
 * onRoomInfoLoaded, onRoomRefresh, onNoticeUpdated, onGameListLoaded and onExtraAction. The
 * fragment's arguments must carry a "roomId" string, because initView reads it from them without a
 * null check.
 */
public abstract class BaseRoomFragment extends BaseFg implements IndexDataListener, RoomMessageListener,
        ReminderManager.ReminderListener, SeatClickListener {

    /**
     * Adapter for the horizontal row of greeting words taken from the common config. Tapping a
     * word sends it as a chat line.
     */
    private AlawsWordAdapter alwaysWordAdapter;
    /**
     * Receives the events this fragment forwards: red packets, gift animations, top notices, room
     * entries and onHide. Each forwarding method returns quietly while this is null, so the host
     * must be set through setRoomHost before those events matter.
     */
    public RoomEventListener roomHost;
    /**
     * Holds only the messages that pass the current tab's filter. It is created in initWordLists,
     * so every method that touches it depends on initView having run first.
     */
    private WordListAdapter msgAdapter;
    private SamllBannerAdapter bannerAdapter;
    private SamllBannerAdapter bannerOtherAdapter;
    private RoomRankDialog rankDialog;
    private ConversationDialog conversationDialog;
    private InputTxtDialog inputDialog;
    private EmojiDialog emojiDialog;
    /**
     * Number of messages that arrived while the list was away from its bottom. onTyMessage shows
     * it as "N条新消息" and switches to "99+" once it reaches 99. It returns to zero when the list
     * reaches the bottom or the scroll listener sees the first unread line.
     */
    private int newMsgCount;
    /**
     * Adapter position of the first message that arrived while the user was scrolled up, where 0
     * means nothing is pending. onListAtBottom sets it and the scroll listener clears it. For
     * example, with 50 items and the user scrolled up, a new message makes the count 51 and this
     * becomes 50. Once position 50 is visible, the badge hides.
     */
    private int firstUnreadPos;

    private int pendingCount;
    /**
     * Butter Knife binds each of these fields by a numeric resource id after the view is inflated.
     * They are null until then, which is why callbacks such as onSeatListUpdated and
     * onIndexChanged check their view before using it.
     */
    @BindView(6915)
    RecyclerView rvAlwaysWord;
    @BindView(6274)
    ImageView ivCloseAlwaysWord;
    @BindView(6668)
    ImageView micUp;
    @BindView(7272)
    TextView tvRepPoint;
    @BindView(6305)
    ImageView ivMicStatus;
    @BindView(6700)
    ImageView moreBtn;
    @BindView(7638)
    TextView sendWordTv;
    @BindView(6989)
    ImageView sendGiftIv;
    @BindView(6757)
    TextView noticeIv;
    @BindView(6102)
    ImageView emojiIv;
    @BindView(7234)
    TextView newMsgTv;
    @BindView(6419)
    ImageView iv_weekStar;
    @BindView(5875)
    Banner banner;
    @BindView(5876)
    Banner bannerOther;
    @BindView(7241)
    TextView tvNoticeContent;
    @BindView(6301)
    ImageView ivLocked;

    /**
     * Chat message list. Its layout manager must stay a LinearLayoutManager, because both
     * onListAtBottom and the scroll listener cast to that type.
     */
    @BindView(7636)
    ChatLineRecyclerView wordList;
    /**
     * Tab bar whose selected index decides which message types onTabSelected copies into
     * msgAdapter.
     */
    @BindView(7637)
    WordListSelectedView wordSelectedView;

    /**
     * Top strip showing the headline chat message, filled by loadHistoryChat and
     * onFullTextMessage. Its action button opens SendTtTxtDialog.
     */
    @BindView(6173)
    FullTxtTopView fullTxtTopView;

    /**
     * Reads the announcement from the stored RoomInfo, falling back to an empty string when there
     * is none. It then shows it in a fixed 177 by 186 dp popup anchored below the notice button.
     * Because the popup is focusable and touchable outside, a tap elsewhere closes it.
     * onViewClicked ignores the returned popup.
     */
    protected PopupWindow showNoticePopup() {
        int[] location = new int[2];
        noticeIv.getLocationInWindow(location);
        String notice = "";
        if (RoomChatManager.getInstance().getRoomInfo() != null) {
            notice = RoomChatManager.getInstance().getRoomInfo().getAnnouncement();
        }
        PopupWindow popupWindow = new PopupWindow(context);
        // A background drawable is set so that touches outside can dismiss the popup on older
        // Android releases, which require one for that.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popupWindow.setWidth(DensityUtil.dp2px(177));
        popupWindow.setHeight(DensityUtil.dp2px(186));
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_room_rlue, null, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(notice);
        popupWindow.setContentView(view);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 点击popupWindow以外的地方，可以消除掉弹出的popupWindow
        popupWindow.showAsDropDown(noticeIv);
        return popupWindow;
    }

    /**
     * Started in onActivityCreated and cancelled in onDestroyView. Each tick ends in
     * onRoomRefresh.
     */
    private RoomTicker roomTicker = new RoomTicker();
    /**
     * Filled from the "roomId" argument in initView. Until then it is empty, and loadRoomDetail
     * skips an empty id.
     */
    private String roomId = "";
    public void setRoomHost(RoomEventListener roomHost) {
        this.roomHost = roomHost;
    }

    /**
     * The single sink for fresh RoomInfo from the detail, up-seat, down-seat and mic calls. A null
     * result is ignored, so the stored info stays as it was. The info is stored first because the
     * seat and mic steps below read isOnMic, isOwner and getMySeat back from the manager.
     */
    public void updateRoomInfo(RoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        RoomChatManager.getInstance().setRoomInfo(roomInfo);
        updateLockState(roomInfo);
        // Must follow setRoomInfo, because onSeatListUpdated decides the mic button state from the
        // manager rather than from this list.
        onSeatListUpdated(roomInfo.getSeatList());
        onMicUsersUpdated(roomInfo.getSeatCountDownList());
        onRoomInfoLoaded(roomInfo);
    }

    /**
     * Shows the lock icon only while the room reports isSecret, and removes it from the layout
     * otherwise.
     */
    private void updateLockState(RoomInfo roomInfo) {
        if (roomInfo.isSecret()) {
            ivLocked.setVisibility(View.VISIBLE);
        } else {
            ivLocked.setVisibility(View.GONE);
        }
    }

    /**
     * Hook for subclasses, called last in updateRoomInfo after the base views already reflect the
     * new info. The default does nothing.
     */
    protected void onRoomInfoLoaded(RoomInfo roomInfo) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 聊天室
        registerChatRoomObservers(true);
        roomTicker.start(new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long tick) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onRoomRefresh();
                    }
                });
                return null;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        RoomChatManager.getInstance().setChatMessageListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        registerChatRoomObservers(false);
        roomTicker.cancel();
    }

    @Override
    public void onSeatListUpdated(List<SeatListBean> seatList) {
        // Runs before the micUp check because it has its own null guard on ivMicStatus.
        updateMicStatusView();
        if (null == micUp) {
            return;
        }
        if (RoomChatManager.getInstance().isOnMic()) {
            if (RoomChatManager.getInstance().getMySeat().isMute()) {
                RoomChatManager.getInstance().updateWindowState(1);
            } else {
                RoomChatManager.getInstance().updateWindowState(0);
            }
            micUp.setSelected(true);
        } else {
            RoomChatManager.getInstance().updateWindowState(1);
            micUp.setSelected(false);
        }
        if (RoomChatManager.getInstance().isOwner()) {
            micUp.setVisibility(View.GONE);
        } else {
            micUp.setVisibility(View.VISIBLE);
        }
        GiftManager.getInstance().updateSeatList(seatList);

    }

    /**
     * Hook called on the UI thread at each ticker tick. The default does nothing.
     */
    public void onRoomRefresh() {
    }

    /**
     * Builds the greeting row, the tab filter and the chat list. The chat list starts from the
     * shared message list in RoomChatManager, so a fragment created again shows the messages kept
     * from before.
     */
    private void initWordLists() {
        alwaysWordAdapter = new AlawsWordAdapter();
        rvAlwaysWord.setAdapter(alwaysWordAdapter);
        rvAlwaysWord.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<String> commonHellos = UserCache.getInstance().getCommonConfig().getGreetWordList();
        alwaysWordAdapter.setNewInstance(commonHellos);
        // A tapped word is echoed locally as the user's own line of type 0, the same type as typed
        // text, and then sent through ChatMessageSender.
        alwaysWordAdapter.setListener(new AlawsWordAdapter.WordSelectListener() { //点击正常发言词条
            @Override
            public void onWordSelected(String word) {
                // ClickGuard.isFrequentSend throttles repeated sends. The toast asks the user to
                // wait 5 seconds.
                if (ClickGuard.isFrequentSend()) {
                    ToastUtil.show(getContext(), "频繁点击，等待5秒后再次发送");
                    return;
                }
                TyMsgBean tyMsgBean = new TyMsgBean();
                tyMsgBean.setSelf(true);
                tyMsgBean.setItemType(0);
                tyMsgBean.setContent(word);
                msgAdapter.addFilteredData(tyMsgBean);
                wordList.scrollToPosition(msgAdapter.getItemCount() - 1);
                // The line is also stored in the shared list, so that switching tabs later still
                // includes it.
                RoomChatManager.getInstance().getMessages().add(tyMsgBean);
                ChatMessageSender.getInstance().sendTextSubtype(word);
            }
        });

        wordSelectedView.setOnSeletedListener(new WordListSelectedView.OnSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                List<TyMsgBean> messages = new ArrayList<>();
                for (TyMsgBean message : RoomChatManager.getInstance().getMessages()) {
                    if (index == 1) {
                        if (message.getItemType() == 14) {
                            continue;
                        }
                        messages.add(message);

                    } else if (index == 3) {
                        if (message.getItemType() == 14) {
                            messages.add(message);
                        }

                    } else if (index == 4) {
                        if (message.getItemType() == 63
                                || message.getItemType() == 15
                                || message.getItemType() == 16) {
                            messages.add(message);
                        }

                    } else if (index == 2) {
                        if (message.getItemType() == 0 || message.getItemType() == 11 || message.getItemType() == 7 || message.getItemType() == 8) {
                            messages.add(message);
                        }
                    }
                }
                // The adapter is given the tab index before the new list replaces the old one,
                // then the view jumps to the newest kept message.
                msgAdapter.setFilterMode(index);
                msgAdapter.setNewInstance(messages);
                wordList.scrollToPosition(msgAdapter.getItemCount() - 1);
            }
        });

        // Handles taps on names and red packets and long presses on names coming from the message
        // rows.
        msgAdapter = new WordListAdapter();
        msgAdapter.setListener(new WordListAdapter.OnWordItemActionListener() {
            @Override
            public void onUserClick(String userId) {
                // Rows with no user id are ignored, so no user card opens for them.
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                showUserDialog(userId);
            }

            @Override
            public void onRedPacketClick(RoomRedpacketBean redPacket) {
                OpenRedPackDialog packDialog = new OpenRedPackDialog();
                packDialog.show(getChildFragmentManager());
                packDialog.setPackageId(redPacket.getPackageId());
            }

            @Override
            public void onNameLongClick(String name) {
                // A long press on a name opens the input dialog prefilled with "@name " for a
                // mention.
                showInputDialog("@" + name + " ");
            }

            @Override
            public void onRefresh() {
            }
        });
        LinearLayoutManager msgLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        wordList.setLayoutManager(msgLayoutManager);
        wordList.setAdapter(msgAdapter);
        // Loads everything already in the shared list, then shows the newest message.
        msgAdapter.addData(RoomChatManager.getInstance().getMessages());
        wordList.scrollToPosition(msgAdapter.getItemCount() - 1);
        // Hides the new-message badge once the user scrolls far enough to see firstUnreadPos.
        // While that field is 0, no work is done.
        wordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (firstUnreadPos == 0) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisiblePosition >= firstUnreadPos) {
                    firstUnreadPos = 0;
                    newMsgCount = 0;
                    newMsgTv.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Routes a banner tap by its androidRouter string, and the first match wins. An exact
     * "SjbhDialog" comes first, then the prefixes "YmlyDialog", "MfqDialog" and "SUGARDialog".
     * Next, any string containing "isDialog=y" opens a WebDialog, and everything else opens
     * through RouteNavigator.openWeb. For example, "YmlyDialog?isDialog=y" matches the prefix
     * branch and never reaches the WebDialog.
     */
    private void onBannerClicked(BannerRes data) {
        Logger.log("data.getAndroidRouter() : " + data.getAndroidRouter());
        if (data.getAndroidRouter().equals("SjbhDialog")) {
            showSjbhDialog();
        } else if (data.getAndroidRouter().startsWith("YmlyDialog")) {
            showYmlyDialog();
        } else if (data.getAndroidRouter().startsWith("MfqDialog")) {
            showMfqDialog();
        } else if (data.getAndroidRouter().startsWith("SUGARDialog")) {
            showSugarDialog();
        } else if (data.getAndroidRouter().contains("isDialog=y")) {
            // The fast-click guard applies only to the WebDialog branch, so rapid taps open one
            // web dialog.
            if (ClickGuard.isFastClick()) {
                return;
            }
            WebDialog webDialog = new WebDialog(data.getAndroidRouter());
            webDialog.show(getActivity().getSupportFragmentManager(), "Web");
        } else {
            RouteNavigator.openWeb(data.getAndroidRouter());
        }
    }

    /**
     * Sets up two banners that start empty. loadTopBanners fills banner from scene 6, and
     * loadRoomBanners fills bannerOther from scene 5. Each banner is tied to this fragment's
     * lifecycle and has its own circle indicator.
     */
    private void initBanners() {
        banner.setStartPosition(0);
        bannerOther.setStartPosition(0);
        banner.addBannerLifecycleObserver(this);
        bannerOther.addBannerLifecycleObserver(this);
        banner.setIndicator(new CircleIndicator(getContext()));
        CircleIndicator indicator = new CircleIndicator(getContext());
        bannerOther.setIndicator(indicator, true);
        // Both adapters bind the same way: Glide loads the item image, and a tap passes the item
        // to onBannerClicked.
        bannerAdapter = new SamllBannerAdapter(new ArrayList<>()) {
            @Override
            public void onBindView(Object holder, Object data, int position, int size) {
                bindBanner((ViewHolder) holder, (BannerRes) data, position, size);
            }

            public void bindBanner(ViewHolder holder, BannerRes item, int position, int size) {
                GlideUtil.getInstance().loadPlain(holder.imageView, item.getImg());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBannerClicked(item);
                    }
                });
            }
        };
        bannerOtherAdapter = new SamllBannerAdapter(new ArrayList<>()) {
            @Override
            public void onBindView(Object holder, Object data, int position, int size) {
                bindBanner((ViewHolder) holder, (BannerRes) data, position, size);
            }

            public void bindBanner(ViewHolder holder, BannerRes item, int position, int size) {
                GlideUtil.getInstance().loadPlain(holder.imageView, item.getImg());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBannerClicked(item);
                    }
                });
            }
        };
        banner.setAdapter(bannerAdapter, false);
        // 设置指示器被选中颜色
        banner.setIndicatorSelectedColorRes(R.color.white);
        bannerOther.setAdapter(bannerOtherAdapter, false);
    }

    private void showSugarDialog() {
    }

    private void showMfqDialog() {

    }

    private void showYmlyDialog() {

    }

    private void showSjbhDialog() {
    }

    /**
     * Runs only when RoomChatManager.isVoiceEnabled is false. On that path it clears the visible
     * list and adds the welcome text as type 1, the announcement as type 4 if one exists, and, for
     * users whose type is not "checker", a type 5 line plus an entry announcement. Every line is
     * also appended to the shared list. When voice is enabled nothing is added, so the list keeps
     * what initWordLists loaded.
     */
    private void initWelcomeMessages() {

        if (!RoomChatManager.getInstance().isVoiceEnabled()) {
            msgAdapter.setNewInstance(new ArrayList<>());
            TyMsgBean tyMsgBean = new TyMsgBean();
            tyMsgBean.setSelf(true);
            tyMsgBean.setContent(UserCache.getInstance().getCommonConfig().getWelcomeMSg());
            tyMsgBean.setItemType(1);
            msgAdapter.addFilteredData(tyMsgBean);
            RoomChatManager.getInstance().getMessages().add(tyMsgBean);


            if (RoomChatManager.getInstance().getRoomInfo() != null &&
                    !TextUtils.isEmpty(RoomChatManager.getInstance().getRoomInfo().getAnnouncement())) {
                TyMsgBean tyMsgBean2 = new TyMsgBean();
                tyMsgBean2.setSelf(true);
                tyMsgBean2.setContent(RoomChatManager.getInstance().getRoomInfo().getAnnouncement());
                tyMsgBean2.setItemType(4);
                msgAdapter.addFilteredData(tyMsgBean2);
                RoomChatManager.getInstance().getMessages().add(tyMsgBean2);

            }


            if (!"checker".equals(UserCache.getInstance().getUserInfo().getUserType())) {

                TyMsgBean tyMsgBean3 = new TyMsgBean();
                tyMsgBean3.setSelf(true);
                tyMsgBean3.setItemType(5);
                msgAdapter.addFilteredData(tyMsgBean3);
                RoomChatManager.getInstance().getMessages().add(tyMsgBean3);


                // Builds the user's own entry event from the cached avatar and nickname. The entry
                // effect and vehicle are set only when non-empty. The event is forwarded through
                // onEnterRoom only when bean.isShow reports true.
                EnterRoomBean bean = new EnterRoomBean();
                String entryEffect = UserInfoHolder.getInstance().getUserInfoExt().getEntryEffect();
                if (!TextUtils.isEmpty(entryEffect)) {
                    bean.setEntryEffect(entryEffect);
                }
                bean.setFromAvatar(UserCache.getInstance().getUserInfo().getAvatar());
                bean.setFromNickName(UserCache.getInstance().getUserInfo().getNickname());

                String vehicle = UserInfoHolder.getInstance().getUserInfoExt().getVehicle();
                if (!TextUtils.isEmpty(vehicle)) {
                    bean.setVehicle(vehicle);
                }
                if (bean.isShow()) {
                    onEnterRoom(bean);
                }
            }
        }
    }

    @Override
    public void onRedPacket(RoomRedpacketBean redPacket) {

        if (roomHost == null) {
            return;
        }

        roomHost.onRedPacket(redPacket);
    }

    @Override
    protected void initView() {
        super.initView();
        roomId = getArguments().getString("roomId");
        Logger.log("BaseRoomFg initViews roomId : " + roomId);
        RoomChatManager.getInstance().setVoiceVolumeListener(this);
        // 常驻词条
        initWordLists();
        // 欢迎语
        initWelcomeMessages();
        //Banners

        initBanners();

        // When ApiUrls.devEnabled is set, banner loading is skipped and the emoji button is
        // hidden.
        if (!ApiUrls.devEnabled) {
            loadTopBanners();
            loadRoomBanners();
        }
        emojiIv.setVisibility(ApiUrls.devEnabled ? View.GONE : View.VISIBLE);

        loadRoomInfo();

        // 周星
        loadWeekStarBanner();

        // Uses INVISIBLE rather than GONE, so the notice text keeps its space in the layout.
        hideNoticeText();
        //加载聊天全屏
        loadHistoryChat();
        fullTxtTopView.setOnFullOpListener(new FullTxtTopView.OnFullOpListener() {
            @Override
            public void onFullOpClick() {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                new SendTtTxtDialog().show(getChildFragmentManager());
            }
        });

        // These LiveDataBus observers are bound to this fragment's lifecycle and stop when it is
        // destroyed. The user-card, mic-up and mic-down events pass a user id. The mic events go
        // to showConfirmDialog with no operate dialog to close.
        LiveDataBus.getInstance().with("LiveDataBus_SHOW_PERSON_ROOM", String.class).observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                showUserDialog(s);
            }
        });

        LiveDataBus.getInstance().with("LiveDataBus_UP_VOICE_ROOM", String.class).observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                showConfirmDialog("确定将Ta抱上麦？", RoomOpatateDialog.ACTION_MIC_UP, s, null);
            }
        });
        LiveDataBus.getInstance().with("LiveDataBus_DOWN_VOICE_ROOM", String.class).observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                showConfirmDialog("确定将Ta抱下麦？", RoomOpatateDialog.ACTION_MIC_DOWN, s, null);
            }
        });

        // Any exception thrown while registering the welcome observer is caught and dropped, and
        // setup continues.
        try {
            LiveDataBus.getInstance().with("LiveDataBus_ROOM_WELCOME", String.class).observe(this, new androidx.lifecycle.Observer<String>() {
                @Override
                public void onChanged(String s) {
                    wordList.scrollToPosition(msgAdapter.getItemCount() - 1);

                }
            });
        } catch (Exception ex) {
        }
        LiveDataBus.getInstance().with("ROOM_SHOW_USER_CARD", String.class).observe(this, this::showUserCard);
        // Seeds the unread badge from the conversation repository. Later changes arrive through
        // onReminderChanged.
        updateUnreadBadge(ConversationRepo.getMsgUnreadCount());
        // Final scroll, so the newest line shows after the welcome lines and any history added
        // during setup.
        wordList.scrollToPosition(msgAdapter.getItemCount() - 1);
    }

    private void showUserCard(String s) {
        showUserDialog(s);
    }

    private void hideNoticeText() {
        tvNoticeContent.setVisibility(View.INVISIBLE);
    }

    /**
     * When voice is enabled, any stored RoomInfo is applied at once and a fresh copy is still
     * fetched. Otherwise stored info is applied without a fetch, and the owner is first asked for
     * the microphone permission. A fetch happens only when nothing is stored. For example, a first
     * entry with no stored info runs only loadRoomDetail.
     */
    private void loadRoomInfo() {
        Logger.log("getRoomInfo ChatRoomManager.getInstance().isReJoin() : " + RoomChatManager.getInstance().isVoiceEnabled());
        if (RoomChatManager.getInstance().isVoiceEnabled()) {
            if (RoomChatManager.getInstance().getRoomInfo() != null) {
                updateRoomInfo(RoomChatManager.getInstance().getRoomInfo());
            }
            loadRoomDetail(roomId);
        } else {
            if (RoomChatManager.getInstance().getRoomInfo() != null) {
                if (RoomChatManager.getInstance().isOwner()) {
                    requestMicPermission();
                }
                updateRoomInfo(RoomChatManager.getInstance().getRoomInfo());
            } else {
                loadRoomDetail(roomId);
            }
        }
    }


    /**
     * 注册/注销网易云信Android SDK的聊天室通知监听
     */
    private void registerChatRoomObservers(boolean register) {
        Logger.log("ChatRoomStatusChangeData : registerObservers");
        // The reminder listener is added or removed together with the status observer. The same
        // chatRoomObserver instance is used for both directions, so the SDK can match it when
        // unregistering.
        setObserving(register);
        Observer<ChatRoomStatusChangeData> onlineStatus = chatRoomObserver;
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
    }

    /**
     * Clears the voice volume listener that initView registered.
     */
    public void exitRoom() {
        RoomChatManager.getInstance().clearVoiceVolumeListener();
    }
    /**
     * Starts true, so the first LOGINED or LOGINING event after entry shows no toast. NET_BROKEN
     * sets it false, which lets the next LOGINING toast and the next LOGINED toast, reset the flag
     * and reload the room detail.
     */
    private boolean chatConnected = true;

    /**
     * Traced sequence: NET_BROKEN sets the flag false and shows the bad-network toast. LOGINING
     * then shows the connecting toast. LOGINED shows the success toast, sets the flag true and
     * calls loadRoomDetail. UNLOGIN has an empty branch and changes nothing.
     */
    Observer<ChatRoomStatusChangeData> chatRoomObserver = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            Logger.log("ChatRoomStatusChangeData :" + chatRoomStatusChangeData.status);
            if (chatRoomStatusChangeData.status == StatusCode.LOGINED) {
                if (chatConnected) {
                    return;
                }
                ToastUtil.showToastLong(getContext(), "连接聊天服务器成功");
                chatConnected = true;
                loadRoomDetail(roomId);
            } else if (chatRoomStatusChangeData.status == StatusCode.NET_BROKEN) {
                chatConnected = false;
                ToastUtil.showToastLong(getContext(), "当前网络不佳,聊天室断开连接");
            } else if (chatRoomStatusChangeData.status == StatusCode.UNLOGIN) {

            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {
                if (chatConnected) {
                    return;
                }
                ToastUtil.showToastLong(getContext(), "正在连接聊天服务器...");
            }
        }
    };

    /**
     * Opens the user card for the given id. Its "more" action shows the operate dialog when
     * isCommonUser is false, and RoomUserMoreDialogFragment otherwise. The gift action sets
     * GiftManager's target to a SeatListBean built from the card's user and then calls the host's
     * onHide. The target is set even when no host exists.
     */
    protected void showUserDialog(String targetUserId) {
        RoomUserDialogFragment roomUserDialog = RoomUserDialogFragment.Companion.newInstance(targetUserId);
        roomUserDialog.setOnRoomUserClickListener(new RoomUserDialogFragment.OnRoomUserClickListener() {
            @Override
            public void onUserMore() {
                if (!RoomChatManager.getInstance().isCommonUser()) {
                    showOperateDialog(String.valueOf(targetUserId));
                } else {
                    FragmentUtils.showDialog(RoomUserMoreDialogFragment.Companion.newInstance(targetUserId), getChildFragmentManager());
                }
            }

            @Override
            public void onUserGift(UserInfo userInfo) {
                SeatListBean seatListBean = new SeatListBean();
                seatListBean.setAvatar(userInfo.getAvatar());
                seatListBean.setUserId(userInfo.getUserId());
                seatListBean.setNickname(userInfo.getNickname());
                GiftManager.getInstance().setGiftTarget(seatListBean);
                if (roomHost == null) {
                    return;
                }
                roomHost.onHide();
            }

            @Override
            public void onUserDownMic() {
                // Asks for confirmation before requestDownMic, which takes the current user off
                // the mic rather than the card's user.
                CommonDialog commonDialog = new CommonDialog(context);
                commonDialog.setTitle("提示");
                commonDialog.setContent("确定下麦？");
                commonDialog.setRightButton("确定", view -> {
                    commonDialog.dismiss();
                    // 下麦
                    requestDownMic();
                });
                commonDialog.setLeftButton("取消", view -> {
                    commonDialog.dismiss();
                });
                commonDialog.show();
            }

            @Override
            public void onUserClearValue() {
                // The clear-charm sheet calls clearCharm for the card's user only after the
                // confirm button is pressed.
                BaseRoomBtmDialog clearCharmDialog = new BaseRoomBtmDialog("取消", "清空", "清空魅力值",
                        "确认清空直播间所有魅力值？");
                clearCharmDialog.setListener(() -> {
                    clearCharmConfirmed(clearCharmDialog, targetUserId);
                });
                clearCharmDialog.show2(getChildFragmentManager());
            }

            private void clearCharmConfirmed(BaseRoomBtmDialog dialog, String targetUserId) {
                dialog.dismiss();
                clearCharm(String.valueOf(targetUserId));
            }
        });
        FragmentUtils.showDialog(roomUserDialog, getChildFragmentManager());
    }

    /**
     * Each dialog action is sent straight to operateMember as opType. 2 and 3 set and remove
     * admin. 4 and 5 move the user onto or off the mic. 6 removes from the room and then kicks
     * from the chat room. 7 clears charm through its own endpoint. 8 opens the mic countdown. 9
     * blocks. Any other action is sent with no confirmation and closes the dialog at once.
     */
    private void showOperateDialog(String targetUserId) {
        // The dialog keeps its own copy of the target id. Each branch below decides whether it
        // closes after the request or stays open.
        RoomOpatateDialog dialog = new RoomOpatateDialog(String.valueOf(targetUserId));
        dialog.setListener(new PositionCallback() {
            @Override
            public void onPositionChanged(int action) {
                // Actions 4, 5 and 6 ask for confirmation first, because they act on another
                // user's mic or presence.
                if (action == RoomOpatateDialog.ACTION_MIC_UP) {
                    showConfirmDialog("确定将Ta抱上麦？", action, String.valueOf(targetUserId), dialog);
                } else if (action == RoomOpatateDialog.ACTION_MIC_DOWN) {
                    showConfirmDialog("确定将Ta抱下麦？", action, String.valueOf(targetUserId), dialog);
                } else if (action == RoomOpatateDialog.ACTION_SET_MANAGER) {
                    //设置管理员
                    BaseRoomBtmDialog baseRoomDialog = new BaseRoomBtmDialog("取消", "确认", "设置管理员",
                            "确定设置管理员身份？");
                    baseRoomDialog.setListener(() -> {
                        operateSetAdmin(action, targetUserId, baseRoomDialog, dialog);
                    });
                    baseRoomDialog.show2(getChildFragmentManager());
                } else if (action == RoomOpatateDialog.ACTION_REMOVE_MANAGER) {
                    //取消管理员
                    BaseRoomBtmDialog baseRoomDialog = new BaseRoomBtmDialog("取消", "确认", "取消管理员",
                            "确定取消管理员身份？");
                    baseRoomDialog.setListener(() -> {
                        operateRemoveAdmin(action, targetUserId, baseRoomDialog, dialog);
                    });
                    baseRoomDialog.show2(getChildFragmentManager());
                } else if (action == RoomOpatateDialog.ACTION_REMOVE_ROOM) {
                    showConfirmDialog("确定移出房间？", action, String.valueOf(targetUserId), dialog);

                } else if (action == RoomOpatateDialog.ACTION_CLEAR_MIC) {
                    BaseRoomBtmDialog clearCharmDialog = new BaseRoomBtmDialog("取消", "清空", "清空魅力值",
                            "确认清空直播间所有魅力值？");
                    clearCharmDialog.setListener(() -> {
                        clearCharmConfirmed(clearCharmDialog, targetUserId);
                    });
                    clearCharmDialog.show2(getChildFragmentManager());
                } else if (action == RoomOpatateDialog.ACTION_MIC_COUNTDOWN) {
                    //点击倒计时 开启麦上倒计时
                    MicCoutDownDialog coutDownDialog = new MicCoutDownDialog();
                    // The countdown dialog is shown before its user id and listener are set. Its
                    // listener only closes the operate dialog.
                    coutDownDialog.show2(getChildFragmentManager());
                    coutDownDialog.setUserId(targetUserId);
                    coutDownDialog.setListener(() -> {
                        dismissDialog(dialog);
                    });

                } else if (action == RoomOpatateDialog.ACTION_ADD_BLACK) {
                    //拉黑
                    blockUser(1, String.valueOf(targetUserId));
                } else {
                    // Actions outside 2 to 9, such as 0 and 1, reach the server directly. Their
                    // meaning is given by the toasts in operateMember.
                    operateMember(action, String.valueOf(targetUserId));
                    // The operate dialog closes right after the request starts, without waiting
                    // for the server's answer.
                    dialog.dismiss();
                }
            }

            // Sends the remove-admin action, then closes the confirmation sheet and the operate
            // dialog.
            private void operateRemoveAdmin(int action, String targetUserId, BaseRoomBtmDialog baseRoomDialog,
                                            RoomOpatateDialog dialog) {
                operateMember(action, String.valueOf(targetUserId));
                baseRoomDialog.dismiss();
                dialog.dismiss();
            }

            private void operateSetAdmin(int action, String targetUserId, BaseRoomBtmDialog baseRoomDialog,
                                         RoomOpatateDialog dialog) {
                operateMember(action, String.valueOf(targetUserId));
                baseRoomDialog.dismiss();
                dialog.dismiss();
            }

            // Closes the sheet before sending, so a failed request shows its toast with no sheet
            // left open.
            private void clearCharmConfirmed(BaseRoomBtmDialog dialog, String targetUserId) {
                dialog.dismiss();
                clearCharm(String.valueOf(targetUserId));
            }

            private void dismissDialog(RoomOpatateDialog dialog) {
                dialog.dismiss();
            }


        });
        dialog.show2(getChildFragmentManager());
    }

    /**
     * position is passed unchanged as the opType to operateMember. dialog may be null, as on the
     * LiveDataBus path, and is closed only when given. Cancel closes only the confirmation.
     */
    private void showConfirmDialog(String msg, int position, String targetUserId, RoomOpatateDialog dialog) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setTitle("提示");
        commonDialog.setContent(msg);
        commonDialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                if (dialog != null) {
                    dialog.dismiss();
                }
                operateMember(position, String.valueOf(targetUserId));
            }
        });
        commonDialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Butter Knife wires the numeric ids to this handler, which compares view ids against R.id
     * names. The notice check stands apart, so a notice tap runs it and then runs through the
     * else-if chain, where no other branch matches it.
     */
    @OnClick({6305, 6008, 6700, 7638, 6989, 6668, 6102, 7234, 6757, 6274})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.noticeIv) {
            showNoticePopup();
        }
        if (id == R.id.micUp) {
            // The mic button toggles. A user on the mic goes down. Otherwise the permission is
            // requested and requestMicUp(-1) runs, which sends no seatIndex.
            if (RoomChatManager.getInstance().isOnMic()) {
                requestDownMic();
            } else {
                // 抱麦/上麦请求
                requestMicPermissionThen(-1);
            }
        } else if (id == R.id.ivMicStatus) {
            // While the voice is on, setMicOpen(1) closes it. Otherwise setMicOpen(0) opens it, so
            // each tap flips the state.
            if (RoomChatManager.getInstance().isVoiceOn()) {
                setMicOpen(1);
            } else {
                setMicOpen(0);
            }
        } else if (id == R.id.conversationIv) {
            showConversationDialog();
        } else if (id == R.id.moreBtn) {
            showMenuDialog();
        } else if (id == R.id.word_chat_btn) {
            showInputDialog("");

        } else if (id == R.id.send_gift_btn) {
            // Needs a host and passes the fast-click guard. It clears any gift target left by a
            // user card before asking the host to hide.
            if (roomHost == null) {
                return;
            }
            if (ClickGuard.isFastClick()) {
                return;
            }
            GiftManager.getInstance().setGiftTarget((SeatListBean) null);
            roomHost.onHide();
        } else if (id == R.id.emojiIv) {
            showEmojiDialog();
        } else if (id == R.id.tvNewMsgCount) {
            // Jumps to the newest message. The scroll listener then hides the badge once
            // firstUnreadPos comes into view.
            wordList.scrollToPosition(msgAdapter.getItemCount() - 1);

        } else if (id == R.id.ivCloseAlwaysWord) {
            // Hides the greeting row and its close button until the view is created again.
            rvAlwaysWord.setVisibility(View.GONE);
            ivCloseAlwaysWord.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new dialog on each call. On send, the onNoticeUpdated hook runs before the message
     * goes out. On success, a local type 0 line is built, stored in the shared list and shown
     * through onTyMessage. On failure, the error text is shown. Closing the dialog opens
     * SendTtTxtDialog.
     */
    private void showInputDialog(String initialText) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        inputDialog = new InputTxtDialog();
        inputDialog.setListener(new InputTxtDialog.OnSendListener() {
            @Override
            public void onSend(String text) {
                onNoticeUpdated(text);
                ChatMessageSender.getInstance().sendTextWithCallback(text, new ChatMessageSender.SendCallback() {
                    @Override
                    public void onMessageSent(ChatRoomMessage message) {
                        TyMsgBean tyMsgBean = new TyMsgBean(message);
                        tyMsgBean.setSelf(true);
                        tyMsgBean.setItemType(0);
                        tyMsgBean.setContent(text);
                        RoomChatManager.getInstance().getMessages().add(tyMsgBean);
                        onTyMessage(tyMsgBean);
                    }

                    @Override
                    public void onMessageFailed(String errorMessage) {
                        ToastUtil.show(getContext(), errorMessage);
                    }
                });
            }

            @Override
            public void onClose() {
                new SendTtTxtDialog().show(getChildFragmentManager());

            }
        });

        inputDialog.show2(getChildFragmentManager());
        inputDialog.setInputText(initialText);
    }


    /**
     * Hook that receives each text from the input dialog before it is sent. The default does
     * nothing.
     */
    protected void onNoticeUpdated(String notice) {

    }

    @Override
    public void onIndexChanged(int idx) {
        if (null == ivMicStatus) {
            return;
        }
        if (idx > 0) {
            ivMicStatus.setImageResource(R.drawable.room_icon_bottom_open_mic);
        } else {
            ivMicStatus.setImageResource(R.drawable.room_icon_mic_close);
        }
    }

    /**
     * The conversation dialog is created once and reused for later taps.
     */
    private void showConversationDialog() {
        if (conversationDialog == null) {
            conversationDialog = new ConversationDialog();
        }
        conversationDialog.show2(getChildFragmentManager());
    }

    @Override
    public void onGiftAnimation(GiftAnimBean giftAnimBean) {
        if (roomHost == null) {
            return;
        }
        roomHost.onGiftAnimation(giftAnimBean);
    }

    @Override
    public void onTyMessage(TyMsgBean tyMsgBean) {
        msgAdapter.addFilteredData(tyMsgBean);
        if (wordList == null || newMsgTv == null) {
            return;
        }
        if (!onListAtBottom()) {
            newMsgCount++;
            newMsgTv.setVisibility(View.VISIBLE);
            newMsgTv.setText(newMsgCount >= 99 ? "99+条新消息" : newMsgCount + "条新消息");
        } else {

            newMsgTv.setVisibility(View.GONE);
            newMsgCount = 0;
            wordList.scrollToPosition(msgAdapter.getItemCount() - 1);

        }
    }

    @Override
    public void onPkResult(MsgPkReslutBean msgPkReslutBean) {
    }

    @Override
    public void onPkValueList(MsgPkValueListBean msgPkReslutBean) {

    }

    /**
     * Default hook only writes a log line.
     */
    protected void onGameListLoaded() {
        Logger.log("onChildGameList");
    }

    @Override
    public void onTopNotify(TopNotifyBean topNotifyBean) {
        if (roomHost == null) {
            return;
        }
        roomHost.onTopNotify(topNotifyBean);
    }

    @Override
    public void onRoomConnected() {
        if (getActivity() instanceof RoomAc) {
            getActivity().finish();
        }
    }

    @Override
    public void onRoomDisconnected() {
        msgAdapter.setNewInstance(new ArrayList<>());
    }

    @Override
    public void onInvite(InviteBean bean) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setTitle("提示");
        commonDialog.setContent("邀请上麦");
        commonDialog.setRightButton("同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                requestMicUp(-1);//抱麦
            }
        });
        commonDialog.setLeftButton("拒绝", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }


    /**
     * Returns true when every item has an attached child view, or when the last visible position
     * is within the final four items and the list is idle, with scroll state 0. Both true cases
     * clear firstUnreadPos. Otherwise the first unread position is recorded once as itemCount - 1,
     * which is the message onTyMessage has just added. For example, with 100 items, an idle list
     * whose last visible item is 97 counts as at the bottom, since 97 >= 96. At 90 it does not,
     * and firstUnreadPos becomes 99.
     */
    private boolean onListAtBottom() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) wordList.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        int totalItemCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int scrollState = wordList.getScrollState();

        if (totalItemCount >= itemCount) {
            firstUnreadPos = 0;
            return true;
        }
        if (findLastVisibleItemPosition >= itemCount - 4 && scrollState == 0) {
            firstUnreadPos = 0;
            return true;
        }

        if (firstUnreadPos == 0) {
            firstUnreadPos = itemCount - 1;
        }
        return false;
    }


    /**
     * Does nothing while no RoomInfo is stored. seatIndex is sent only for a position of 0 or
     * more, so -1 asks for a seat without naming one. Success applies the returned RoomInfo, and
     * failure shows the server message.
     */
    public void requestMicUp(int position) {
        RoomInfo roomInfo = RoomChatManager.getInstance().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        if (position >= 0) {
            params.put("seatIndex", position);
        }
        ServiceProvider.getRoomApi().upSeat(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<RoomInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<RoomInfo> result) {
                        RoomInfo roomInfo = result.getData();
                        //最新RoomInfo 刷新界面
                        updateRoomInfo(roomInfo);
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtil.show(getContext(), message);
                    }

                }));
    }

    /**
     * Takes the current user off the mic for the stored room. The returned RoomInfo refreshes the
     * views, and failure shows the server message.
     */
    public void requestDownMic() {
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        ServiceProvider.getRoomApi().downSeat(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<RoomInfo>>() {

                    @Override
                    public void onSuccess(ApiResponse<RoomInfo> result) {
                        RoomInfo roomInfo = result.getData();
                        //最新RoomInfo 刷新界面
                        updateRoomInfo(roomInfo);
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtil.show(getContext(), message);
                    }

                }));
    }

    /**
     * opType 0 opens the mic, with window state 0 and the "已开麦" toast. Any other value closes it,
     * with window state 1 and "已闭麦". These window states are the same ones onSeatListUpdated uses.
     * No onFail is overridden here, so failures use CommonBaseObserver's default handling.
     */
    public void setMicOpen(int opType) {
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        params.put("opType", opType);
        ServiceProvider.getRoomApi().setMic(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<RoomInfo>>() {
                            public void onSuccess(ApiResponse<RoomInfo> result) {
                                RoomInfo roomInfo = result.getData();
                                //最新RoomInfo 刷新界面
                                updateRoomInfo(roomInfo);
                                if (opType == 0) {
                                    ToastUtil.show(getContext(), "已开麦");
                                    RoomChatManager.getInstance().updateWindowState(0);
                                } else {
                                    ToastUtil.show(getContext(), "已闭麦");
                                    RoomChatManager.getInstance().updateWindowState(1);
                                }
                            }
                        }
                ));
    }

    /**
     * Sends opType 2 with the countdown length in seconds to the setMic endpoint. The result is
     * ignored.
     */
    public void startMicCountDown(int down) {
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        params.put("opType", 2);
        params.put("countDownSec", down);
        ServiceProvider.getRoomApi().setMic(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<RoomInfo>>() {
                            public void onSuccess(ApiResponse<RoomInfo> result) {
                            }
                        }
                ));
    }

    /**
     * Posts roomId, opType and toUserId to operateRoom. On success, opType 6 also kicks the user
     * from the chat room and toasts, opType 0 and 1 show mic toasts, and opType 2 and 3 show admin
     * toasts. Any other opType succeeds without a message. Nothing is sent while no RoomInfo is
     * stored.
     */
    public void operateMember(int opType, String targetId) {
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        params.put("opType", opType);
        params.put("toUserId", targetId);
        ServiceProvider.getRoomApi().operateRoom(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                            public void onSuccess(ApiResponse<Boolean> result) {
                                Logger.log("opType " + opType);
                                if (6 == opType) {
                                    //还需要执行踢出房间操作
                                    kickMember2(targetId);
                                    ToastUtil.show(getContext(), "移出成功");
                                }
                                if (opType == 1) {
                                    ToastUtil.show(getContext(), "已开麦");
                                }
                                if (opType == 0) {
                                    ToastUtil.show(getContext(), "已闭麦");
                                }
                                if (opType == 2) {
                                    ToastUtil.show(getContext(), "添加管理员成功");
                                }
                                if (opType == 3) {
                                    ToastUtil.show(getContext(), "取消管理员成功");
                                }

                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                ToastUtil.show(getContext(), message);
                            }
                        }
                ));
    }

    /**
     * userId is added only when the id is non-empty, so an empty id sends only the roomId. Success
     * shows "清除成功", and failure shows the server message.
     */
    public void clearCharm(String targetId) {
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        if (!TextUtils.isEmpty(targetId)) {
            params.put("userId", targetId);
        }
        ServiceProvider.getRoomApi().clearCharm(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                            public void onSuccess(ApiResponse<Boolean> result) {

                                ToastUtil.show(getContext(), "清除成功");

                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                ToastUtil.show(getContext(), message);
                            }
                        }
                ));
    }


    /**
     * Adds this fragment to, or removes it from, ReminderManager. onReminderChanged then keeps the
     * unread badge current.
     */
    private void setObserving(boolean observing) {
        if (observing) {
            ReminderManager.getInstance().addListener(this);
        } else {
            ReminderManager.getInstance().removeListener(this);
        }
    }


    /**
     * 踢出聊天室
     */
    protected void kickMember2(String targetId) {
        Map<String, Object> roomExtension = new HashMap<>();
        roomExtension.put("reason", "kick");
        NIMClient.getService(ChatRoomService.class)
                .kickMember(RoomChatManager.getInstance().getRoomInfo().getChannelId(),
                        StringFormatUtils.addPcPrefix(targetId), roomExtension)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        onKickSuccess(param);
                    }

                    public void onKickSuccess(Void param) {
                        Logger.log("踢出成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        Logger.log("onFailed code ： " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Logger.log("onException ： ");
                    }
                });
    }


    /**
     * Shows the mic status icon only while the user is on the mic. Off the mic, it also sets the
     * window state to 1.
     */
    protected void updateMicStatusView() {
        if (null == ivMicStatus) {
            return;
        }
        if (RoomChatManager.getInstance().isOnMic()) {
            ivMicStatus.setVisibility(View.VISIBLE);
        } else {
            RoomChatManager.getInstance().updateWindowState(1);
            ivMicStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Hook for a tap in the room user list. It opens the same user card as a name tap.
     */
    protected void onRoomUserSelected(RoomUserListBean roomUserListBean) {

        showUserDialog(roomUserListBean.getUserId());

    }

    /**
     * A chosen emoji becomes a type 7 line carrying the name, the emoji id and the place from the
     * picker. It is stored in the shared list, passed to onSystemMessage with its user id and
     * content, and shown through onTyMessage.
     */
    private void showEmojiDialog() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        emojiDialog = new EmojiDialog();
        emojiDialog.show2(getChildFragmentManager());
        emojiDialog.setListener(new EmojiDialog.OnEmojiSelectedListener() {
            @Override
            public void onEmojiChosen(EmojiItemBean item, int place, String name) {
                EmojiTyMsgBean emojiTyMsgBean = new EmojiTyMsgBean();
                emojiTyMsgBean.setSelf(true);
                emojiTyMsgBean.setItemType(7);
                emojiTyMsgBean.setContent(name);
                emojiTyMsgBean.setId(item.getId());
                emojiTyMsgBean.setResult(place);
                RoomChatManager.getInstance().getMessages().add(emojiTyMsgBean);
                onSystemMessage(emojiTyMsgBean.getUserId(), emojiTyMsgBean.getContent());
                onTyMessage(emojiTyMsgBean);
            }
        });
    }

    /**
     * Only asks for RECORD_AUDIO. Both outcomes are ignored, so nothing follows a grant or a
     * denial.
     */
    public void requestMicPermission() {
        DialogHelper.requestPermissions(getContext(), "麦克风权限申请",
                "为了发送语音消息、语音通话或连麦功能目的，需获取麦克风权限，不授权将无法使用上述功能。", new DialogHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {
                    }
                }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Requests RECORD_AUDIO and, once it is granted, calls requestMicUp with the given seat. A
     * denial does nothing.
     */
    public void requestMicPermissionThen(int position) {
        DialogHelper.requestPermissions(getContext(), "麦克风权限申请",
                "为了发送语音消息、语音通话或连麦功能目的，需获取麦克风权限，不授权将无法使用上述功能。", new DialogHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // 抱麦，上麦
                        requestMicUp(position);
                    }

                    @Override
                    public void onDenied() {
                    }
                }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Opens the room menu for this fragment's room id.
     */
    private void showMenuDialog() {
        RoomMenuDialogFragment newInstance = RoomMenuDialogFragment.Companion.newInstance(roomId);
        FragmentUtils.showDialog(newInstance, getChildFragmentManager());
    }

    /**
     * Calls operateRoom with only the room id, with no opType or target. The outcome shows as a
     * long toast.
     */
    private void loadRoomOp() {
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        ServiceProvider.getRoomApi().operateRoom(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {

                    @Override
                    public void onSuccess(ApiResponse<Boolean> result) {
                        ToastUtil.showToastLong(getContext(), "操作成功");

                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtil.showToastLong(getContext(), message);
                    }

                }));

    }

    /**
     * Loads scene "6" banners into the top banner when FeatureSwitch allows room banners. An empty
     * list leaves the current items in place. showErrorMsg returning false keeps errors silent.
     */
    private void loadTopBanners() {
        if (!FeatureSwitch.isRoomBannerOpen()) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("scene", "6");
        ServiceProvider.getAccountApi().getBanners(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<BannerRes>>>() {

                    @Override
                    public void onSuccess(ApiResponse<List<BannerRes>> result) {
                        if (result.getData().size() > 0) {
                            bannerAdapter.setDatas(result.getData());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));

    }

    /**
     * Same as loadTopBanners, but loads scene "5" into bannerOther.
     */
    private void loadRoomBanners() {
        if (!FeatureSwitch.isRoomBannerOpen()) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("scene", "5");
        ServiceProvider.getAccountApi().getBanners(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<BannerRes>>>() {

                    @Override
                    public void onSuccess(ApiResponse<List<BannerRes>> result) {
                        if (result.getData().size() > 0) {
                            bannerOtherAdapter.setDatas(result.getData());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));

    }

    /**
     * 每周星推
     */
    private void loadWeekStarBanner() {

        // Loads scene "7" and shows only the first item's image, with taps routed through
        // onBannerClicked. The icon is hidden when the list is empty or the room's category is 5
        // or 6. Any exception in the success handler is swallowed.
        if (!FeatureSwitch.isRoomBannerOpen()) {
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("scene", "7");
        ServiceProvider.getAccountApi().getBanners(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<BannerRes>>>() {

                    @Override
                    public void onSuccess(ApiResponse<List<BannerRes>> result) {

                        try {
                            if (result.getData().size() > 0) {
                                iv_weekStar.setVisibility(View.VISIBLE);
                                GlideUtil.getInstance().loadPlain(iv_weekStar, result.getData().get(0).getImg());
                                iv_weekStar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onBannerClicked(result.getData().get(0));
                                    }
                                });

                                if (RoomChatManager.getInstance().getRoomInfo().getCategory() == 6
                                        || RoomChatManager.getInstance().getRoomInfo().getCategory() == 5) {
                                    iv_weekStar.setVisibility(View.GONE);
                                }
                            } else {
                                iv_weekStar.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));

    }

    @Override
    public void onReminderChanged(ReminderItem item) {
        updateUnreadBadge(item.getUnread());
    }

    /**
     * Shows the count with a cap: 5 shows "5", 99 shows "99" and 150 shows "99+". Zero or a
     * negative count clears the text and hides the badge.
     */
    public void updateUnreadBadge(int unread) {
        if (unread > 0) {
            tvRepPoint.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            tvRepPoint.setText("");
        }
        tvRepPoint.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEnterRoom(EnterRoomBean enterRoomBean) {

        if (roomHost == null) {
            return;
        }
        roomHost.onEnterRoom(enterRoomBean);

    }

    /**
     * The parameter holds the room id. An empty id sends nothing. Success applies the RoomInfo
     * through updateRoomInfo, and showErrorMsg returning false keeps failures silent.
     */
    private void loadRoomDetail(String toString) {
        if (TextUtils.isEmpty(toString)) {
            return;
        }
        Logger.log("getRoomDetail : " + toString);
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", toString);
        ServiceProvider.getRoomApi().getRoomDetail(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<RoomInfo>>() {

                    @Override
                    public void onSuccess(ApiResponse<RoomInfo> result) {
                        RoomInfo roomInfo = result.getData();
                        //最新RoomInfo 刷新界面
                        updateRoomInfo(roomInfo);
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                    }

                    @Override
                    public void onErrorCode(int code, String message) {
                        super.onErrorCode(code, message);
                    }

                    @Override
                    public void onFinish() {

                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }

    @Override
    public void onSeatClick(View view, SeatListBean seatListBean, int seatIndex) {

        if (seatListBean != null) {
            if (TextUtils.isEmpty(seatListBean.getUserId()) || seatListBean.isLocked()) {
                if (!RoomChatManager.getInstance().isCommonUser()) {
                    OpatateMicDialog opatateMicDialog = new OpatateMicDialog(seatListBean.isLocked(), seatIndex);
                    opatateMicDialog.setListener(new OpatateMicDialog.OperateListener() {
                        @Override
                        public void onPrimaryAction() {
                            // 抱麦，上麦
                            requestMicPermissionThen(seatIndex);
                        }

                        @Override
                        public void onToggleAction() {
                        }
                    });
                    opatateMicDialog.show2(getChildFragmentManager());
                }
            } else {
                showUserDialog(seatListBean.getUserId());
            }

        } else {
            if (RoomChatManager.getInstance().isCommonUser()) {
                //点击自己上麦
                requestMicPermissionThen(seatIndex);
            } else {
                OpatateMicDialog opatateMicDialog = new OpatateMicDialog(false, seatIndex);
                opatateMicDialog.setListener(new OpatateMicDialog.OperateListener() {
                    @Override
                    public void onPrimaryAction() {
                        // 抱麦，上麦
                        requestMicPermissionThen(seatIndex);
                    }

                    @Override
                    public void onToggleAction() {
                    }
                });
                opatateMicDialog.show2(getChildFragmentManager());
            }
        }
    }

    /**
     * Calls operateRoom with opType 2 and the id from getRoomId2, with no target user. Success
     * shows "操作成功".
     */
    private void requestRoomAction() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("opType", 2);
        params.put("roomId", RoomChatManager.getInstance().getRoomId2());
        ServiceProvider.getRoomApi().operateRoom(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {

                    @Override
                    public void onSuccess(ApiResponse<Boolean> result) {
                        ToastUtil.show(getContext(), "操作成功");
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtil.show(getContext(), message);
                    }

                    @Override
                    public void onErrorCode(int code, String message) {
                        super.onErrorCode(code, message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }

    /**
     * Calls initPk for the room from getRoomId2. Success is ignored, and failure shows the server
     * message.
     */
    private void requestRoomFlag() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomId2());
        ServiceProvider.getRoomApi().initPk(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {

                    @Override
                    public void onSuccess(ApiResponse<Boolean> result) {
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtil.show(getContext(), message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Calls closePk for the room from getRoomId2. Success is ignored, and failure shows the server
     * message.
     */
    private void clearRoomFlag() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomId2());
        ServiceProvider.getRoomApi().closePk(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {

                    @Override
                    public void onSuccess(ApiResponse<Boolean> result) {
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtil.show(getContext(), message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    @Override
    public void onFullTextMessage(MsgFullTxtBean bean) {
        if (fullTxtTopView == null) {
            return;
        }
        fullTxtTopView.setVisibility(View.VISIBLE);
        fullTxtTopView.setData(bean);
    }

    /**
     * Fetches chat info with simple set to true. The top strip shows the head chat, or an empty
     * state when there is none. When voice is not enabled, each history item becomes a type 14
     * line, marked as history and not from this user, added to both lists. Otherwise tab 1 is
     * selected. Any exception while building the lines is caught, and lines added before it stay.
     */
    private void loadHistoryChat() {

        Map<String, Object> params = new ArrayMap<>();
        params.put("simple", true);
        ServiceProvider.getWalletApi().getChatInfo(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<MakeFdChatInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<MakeFdChatInfoBean> result) {

                        if (result.getData() == null || result.getData().getHeadChat() == null) {
                            fullTxtTopView.showEmptySeat();
                            fullTxtTopView.setVisibility(View.VISIBLE);
                        } else {
                            fullTxtTopView.setVisibility(View.VISIBLE);
                            fullTxtTopView.setData(result.getData().getHeadChat());
                        }
                        try {
                            if (!RoomChatManager.getInstance().isVoiceEnabled()) {
                                if (result.getData().getChatList().size() > 0) {
                                    for (int index = 0; index < result.getData().getChatList().size(); index++) {
                                        TyMsgBean tyMsgBean = new TyMsgBean();
                                        tyMsgBean.setSelf(false);
                                        tyMsgBean.setHistory(true);
                                        // Concatenating with "" turns the history user id into the
                                        // string that TyMsgBean stores.
                                        tyMsgBean.setUserId("" + result.getData().getChatList().get(index).getUserId());
                                        tyMsgBean.setItemType(14);
                                        tyMsgBean.setContent(result.getData().getChatList().get(index).getText());
                                        tyMsgBean.setAvatar(result.getData().getChatList().get(index).getAvatar());
                                        tyMsgBean.setNickname(result.getData().getChatList().get(index).getNickname());
                                        tyMsgBean.setExt(result.getData().getChatList().get(index).getExt());
                                        msgAdapter.addFilteredData(tyMsgBean);
                                        RoomChatManager.getInstance().getMessages().add(tyMsgBean);

                                    }
                                }
                            } else {

                                // Tab 1 excludes type 14, so on this path history lines are not
                                // listed.
                                wordSelectedView.selectTab(1);
                            }
                        } catch (Exception ex) {
                        }
                    }


                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }


                }));

    }

    /**
     * Sends the block request with the opType and user id for the room from getRoomId2. On success
     * it toasts and kicks the user from the chat room through kickMember2. Failure shows the
     * server message.
     */
    private void blockUser(int opType, String userId) {


        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomId2());
        params.put("opType", opType);
        params.put("userId", userId);
        ServiceProvider.getRoomApi().blockOp(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                ToastUtil.show(getContext(), "拉黑成功");
                kickMember2(userId);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(), message);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    /**
     * Hook for subclasses. The default does nothing.
     */
    protected void onExtraAction() {
    }

}
