/*
 * Activity for a chat room screen, working with the shared RoomChatManager. It reads the room id
 * from the intent, marks the manager as in-room, and builds a three-page ViewPager from the
 * manager's room info: a user list, a fragment chosen by room category, and a rank page. If the
 * manager has no room info yet, it first fetches room detail from the room API and rebuilds once
 * that arrives. The room fragment reports events back through a RoomEventListener that opens
 * dialogs and drives the gift animation view. LiveDataBus channels trigger reloads, page switches
 * and joins to other rooms; a successful join finishes this activity, and finish tears down the
 * manager listeners and the room fragment.
 */
package com.alritec.room;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.EnterRoomBean;
import com.alritec.module_base.base_api.res_data.GiftAnimBean;
import com.alritec.module_base.base_api.res_data.RoomExRedPackDetailBean;
import com.alritec.module_base.base_api.res_data.RoomInfo;
import com.alritec.module_base.base_api.res_data.RoomInfoSyncBean;
import com.alritec.module_base.base_api.res_data.RoomRedpacketBean;
import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_api.res_data.gift.GiftMsgBean;
import com.alritec.module_base.base_api.res_data.gift.TopNotifyBean;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_gift.OnTopNotifyClickListener;
import com.alritec.module_base.base_gift.GiftSendListener;
import com.alritec.module_base.base_gift.fragment.ChatRoomGiftDialog;
import com.alritec.module_base.base_gift.widget.ChatRoomGiftAnimView;
import com.alritec.module_base.base_im.ChatMessageSender;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.ClickGuard;
import com.alritec.module_base.base_util.FragmentUtils;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.bus.LeaveSuccessListener;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.bus.RoomStateListener;
import com.alritec.module_base.bus.UserInfoHolder;
import com.alritec.module_base.bus.callback.RoomJoinCallback;
import com.alritec.module_base.report.ReportActivity;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.listener.RoomActionListener;
import com.alritec.room.roomtype.BaseRoomFragment;
import com.alritec.room.roomtype.GrounpBlindRoomFragment;
import com.alritec.room.roomtype.PKRoomFragment;
import com.alritec.room.roomtype.PartyRoomFragment;
import com.alritec.room.roomtype.PersonBlindRoomFragment;
import com.alritec.room.roomtype.PersonRoomFragment;
import com.alritec.room.roomtype.RadioRoomFragment;
import com.alritec.room.ui.dialog.CloseRoomDialog;
import com.alritec.room.ui.dialog.RoomMoreDialogFragment;
import com.alritec.room.ui.dialog.RoomRankFg;
import com.alritec.room.ui.dialog.RoomUserFragment;
import com.alritec.room.ui.dialog.RoomUserListener;
import com.alritec.room.widget.RoomTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Implements RoomStateListener so the manager can push hot-value updates to roomInfoSync; it
 * registers in observeRoomEvents and unregisters in onDestroy.
 */
public class RoomAc extends BaseAc implements RoomStateListener {

    /**
     * One list instance is shared with RoomFragmentAdapter, and refreshFragments clears and
     * refills it in place, so the existing adapter sees new pages after notifyDataSetChanged.
     */
    private List<Fragment> fragments;
    /**
     * Built in initViews before refreshFragments runs, because every room fragment created there
     * receives it through setRoomHost.
     */
    private RoomEventListener roomEventListener;

    /**
     * Reassigned from the intent in initViews and onNewIntent; while it stays empty,
     * loadRoomDetail returns without a request.
     */
    public String roomId = "";
    private ChatRoomGiftAnimView giftAnimView;

    private CustomViewPager viewPager;

    private RoomFragmentAdapter fragmentAdapter;
    private LinearLayout pagerIndexLayout;

    /**
     * The page at index 1 of the pager; it stays null until room info exists, and finish only
     * calls exitRoom on it when it is set.
     */
    private BaseRoomFragment currentRoomFragment;
    VideoView videoView;
    private ImageView chatBgView;
    /**
     * Created on the first onClear and reused after that, with its close listener replaced on each
     * show.
     */
    private CloseRoomDialog closeRoomDialog;

    private ConstraintLayout rootConstraintLayout;
    private RoomTitleView titleView;

    private Intent pendingIntent;

    @Override
    public int getLayoutId() {
        return R.layout.room_activity_room;
    }

    @Override
    protected boolean touchHideSoft() {
        return false;
    }

    /**
     * Treats a fling as horizontal only when its X travel exceeds its Y travel, and reports it
     * only when both the X distance and the X speed exceed 100. Example: dx = -150, dy = 40, vx =
     * -300 is a left swipe, while dx = 80 is ignored whatever the speed.
     */
    class RoomFlingListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_DISTANCE_THRESHOLD = 100; // 滑动距离阈值
        private static final int SWIPE_VELOCITY_THRESHOLD = 100; // 滑动速度阈值

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        // 右滑事件
                        handleRightSwipe();
                    } else {
                        // 左滑事件
                        handleLeftSwipe();
                    }
                }
            }
            // Returns the base class result, which for SimpleOnGestureListener is false, so the
            // fling is not marked as handled.
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        /**
         * Both swipe handlers only write a log line; no navigation is bound to swipes.
         */
        private void handleLeftSwipe() {
            Logger.log("处理左滑事件的逻辑");
        }

        private void handleRightSwipe() {
            Logger.log("处理右滑事件的逻辑");
        }
    }


    @Override
    public void initViews() {
        super.initViews();
        titleView = findViewById(R.id.room_title);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
        // Pushes the title below the status bar by its measured height, since the layout draws
        // under the status bar.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        titleView.setLayoutParams(layoutParams);

        pagerIndexLayout = findViewById(R.id.llPagerIndex);



        GestureDetector gestureDetector = new GestureDetector(this, new RoomFlingListener());
        View rootLayout = findViewById(R.id.rootLayout);
        // Returning true claims every touch, starting with ACTION_DOWN; a view that declines the
        // down event gets no later move or up events, and the detector needs those to see a fling.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 将触摸事件传递给手势检测器
                gestureDetector.onTouchEvent(event);
                return true;

            }
        });

        Logger.log("initViews");
        roomId = getIntent().getStringExtra("roomId");
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RoomChatManager.getInstance().notifyInRoom();
        // The music flag works as a one-shot switch: onRoomTypeChanged sets it, and the next
        // onEnterRoom consumes it instead of showing the entry banner. Clearing it here means the
        // first entry banner is shown.
        RoomChatManager.getInstance().setMusicEnabled(false);
        viewPager = findViewById(R.id.view_pager);
        rootConstraintLayout = findViewById(R.id.mCl);
        videoView = findViewById(R.id.player);

        chatBgView = findViewById(R.id.chat_bg);
        giftAnimView = findViewById(R.id.giftView);
        // Loops the background video by restarting it whenever playback completes.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();

            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Mutes the background video as soon as it is prepared.
                mp.setVolume(0,0);
                Logger.log("video onPrepared");
            }
        });
        roomEventListener = new RoomEventListener() {
            @Override
            public void onClear() {
                // Debounces repeated taps so only one close dialog flow starts.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (closeRoomDialog == null) {
                    closeRoomDialog = new CloseRoomDialog();
                }
                // The dialog has three outcomes. Confirm leaves the room through the manager and
                // finishes only in the leave callback. Cancel finishes at once without leaving.
                // Select joins the chosen room id and finishes only on success; an error or a
                // cancelled join keeps this screen open.
                closeRoomDialog.setCloseListener(new RoomActionListener() {
                    @Override
                    public void onConfirm() {
                        // leave room
                        RoomChatManager.getInstance().leaveRoom(RoomAc.this, roomId, new LeaveSuccessListener() {
                            @Override
                            public void onLeveaSuccess() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onSelect(String str) {
                        // join room
                        RoomChatManager.getInstance().joinRoomWithCallback(RoomAc.this, str, new RoomJoinCallback() {
                            @Override
                            public void onSuccess() {
                                finish();
                            }

                            @Override
                            public void onStart() {
                                // do nothing
                            }

                            @Override
                            public void onError(String str) {

                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                });
                closeRoomDialog.show2(getSupportFragmentManager());

            }

            @Override
            public void onModeSwitch() {
                finish();
            }

            @Override
            public void onHide() {
                // When UserInfoHolder reports enabled, a toast replaces the gift dialog.
                if (UserInfoHolder.getInstance().isEnabled()) {
                    ToastUtil.show(RoomAc.this, "青少年禁止充值");
                    return;
                }
                showGiftDialog();
            }

            @Override
            public void onGiftAnimation(GiftAnimBean giftAnimBean) {
                // Copies the animation event into a GiftMsgBean for the gift message list. The
                // receiver id arrives as a string and goes through Integer.parseInt, so a null or
                // non-numeric id throws NumberFormatException before anything is added.
                GiftMsgBean giftMsgBean = new GiftMsgBean();
                giftMsgBean.setGiftId(giftAnimBean.getGiftId());
                giftMsgBean.setGiftname(giftAnimBean.getGiftName());
                giftMsgBean.setGiftNum(giftAnimBean.getGiftNumber());
                giftMsgBean.setGiftIcon(giftAnimBean.getIconUrl());
                giftMsgBean.setAvter(giftAnimBean.getAvatar());
                giftMsgBean.setNickname(giftAnimBean.getNickname());
                giftMsgBean.setToUserName(giftAnimBean.getToNickname());
                giftMsgBean.setToUserId(Integer.parseInt(giftAnimBean.getToUserId()));
                giftAnimView.addGiftMessage(giftMsgBean);
                // The message is always listed; the full animation plays only when the event asks
                // for it.
                if (giftAnimBean.isNeedAnim()) {
                    giftAnimView.playGiftAnim(giftAnimBean);
                }
            }

            @Override
            public void onTopNotify(TopNotifyBean topNotifyBean) {
                // Types 6 and 9 have their own banner renderers; any other type uses the generic
                // top banner.
                if (topNotifyBean.getType() == 6) {
                    giftAnimView.showTopNotifyType6(topNotifyBean);
                } else if (topNotifyBean.getType() == 9) {
                    giftAnimView.showTopNotifyType9(topNotifyBean);
                } else {
                    giftAnimView.showTopNotify(topNotifyBean);
                }
            }

            @Override
            public void onEnterRoom(EnterRoomBean enterRoomBean) {
                // Consumes the one-shot music flag: if it was set, say by a room type change, this
                // entry is skipped and the flag is reset, so only the next entry shows its banner.
                if (!RoomChatManager.getInstance().isMusicEnabled()) {
                    giftAnimView.showEnterRoom(enterRoomBean);
                }else {
                    RoomChatManager.getInstance().setMusicEnabled(false);
                }
            }

            @Override
            public void onRedPacket(RoomRedpacketBean redpacketBean) {
                // The event body is not read; the activity refetches the full red packet state
                // from the server.
                loadRedPackets();
            }
        };

        giftAnimView.setOnTopNotifyClick(new OnTopNotifyClickListener() {
            @Override
            public void onTopNotifyClick(String topNotifyRoomId) {
                // equals is called on the clicked id, so it must be non-null. A click on the room
                // already held by the manager only shows a toast, and any other room is joined,
                // finishing this screen on success.
                if (topNotifyRoomId.equals(RoomChatManager.getInstance().getRoomId2())) {
                    ToastUtil.show(RoomAc.this, "已在该房间");
                } else {
                    RoomChatManager.getInstance().joinRoomWithCallback(RoomAc.this, topNotifyRoomId, new RoomJoinCallback() {
                        @Override
                        public void onSuccess() {
                            finish();
                        }

                        @Override
                        public void onStart() {
                            // do nothing
                        }

                        @Override
                        public void onError(String str) {

                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }

            }
        });
        setNeedFloatingView(false);
        // Must exist before refreshFragments, which clears and fills it; the listener and
        // LiveDataBus observers below are set after the first build attempt.
        this.fragments = new ArrayList<>();
        refreshFragments();
        // Bound to this activity's lifecycle, so the observer stops when the activity is
        // destroyed.
        LiveDataBus.getInstance().with("LiveDataBus_ROOM_TYPE_CHANGE", Integer.class).observe(this, integer -> onRoomTypeChanged(integer));
        loadRedPackets();
        observeRoomEvents();
    }

    private void onRoomTypeChanged(Integer integer) {
        // Sets the flag first so the entry event that follows the reload shows no banner, then
        // refetches details, whose response rebuilds the pages for the new category.
        RoomChatManager.getInstance().setMusicEnabled(true);
        loadRoomDetail(roomId);
    }

    private void observeRoomEvents() {
        RoomChatManager.getInstance().setRoomInfoListener(this);
        // ROOM_PAGER_CHANGED carries a page index, and ROOM_CHANGED carries the id of a room to
        // join.
        LiveDataBus.getInstance().with("ROOM_PAGER_CHANGED", Integer.class).observe(this, integer -> setPagerIndex(integer));
        LiveDataBus.getInstance().with("ROOM_CHANGED", String.class).observe(this, event -> handleRoomChanged(event));
    }

    private void setPagerIndex(Integer integer) {
        // ViewPager clamps an index outside 0 to count - 1 to the nearest valid page, so 5 on a
        // three-page pager selects page 2.
        viewPager.setCurrentItem(integer.intValue());
    }

    private void handleRoomChanged(String event) {
        // Only a successful join finishes this activity; errors and cancels are ignored, and the
        // current room stays open.
        RoomChatManager.getInstance().joinRoomWithCallback(RoomAc.this, event, new RoomJoinCallback() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onStart() {
                // do nothing
            }

            @Override
            public void onError(String str) {

            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("onNewIntent");
        // Handles a relaunch that reuses this instance: the room state is re-marked, and setIntent
        // is called before reading the extra so later getIntent calls return the new intent.
        RoomChatManager.getInstance().notifyInRoom();
        setIntent(intent);
        if (getIntent() != null) {
            roomId = getIntent().getStringExtra("roomId");
        }
        Logger.log("onNewIntent roomId: " + roomId);
        // The rebuild reads the manager's stored room info, so the new roomId is only used when
        // that info is null and a detail fetch is needed.
        refreshFragments();
    }

    private void showGiftDialog() {
        // A new dialog is made on every open. Recharge routes to the pay screen with source
        // "room_gift", and a sent gift triggers nothing here.
        ChatRoomGiftDialog chatRoomGiftDialog = new ChatRoomGiftDialog();
        chatRoomGiftDialog.setSendListener(new GiftSendListener() {
            @Override
            public void onRecharge() {
                RouteNavigator.navigateToPay("room_gift");
            }

            @Override
            public void onGiftSend(GiftItemBean giftItemBean) {

            }
        });
        chatRoomGiftDialog.show2(getSupportFragmentManager());
    }

    @Override
    public void roomInfoSync(RoomInfoSyncBean syncBean) {
        // Updates only the hot value in the title; a null sync is ignored.
        if (syncBean == null) return;
        titleView.setRoomHot(StringFormatUtils.formatCount(syncBean.getHotValue()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also begins playback of a dynamic background set during onCreate or onNewIntent, since
        // onResume runs after both.
        videoView.start();
        ChatMessageSender.getInstance().setChatEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Unregisters this listener from the singleton manager before the base teardown, so no
        // sync reaches a destroyed activity.
        RoomChatManager.getInstance().clearRoomInfoListener();
        super.onDestroy();
    }

    /**
     * Maps category to page type: 2 GrounpBlindRoomFragment, 3 RadioRoomFragment, 0
     * PersonRoomFragment, 4 PersonBlindRoomFragment, 6 PKRoomFragment. Any other value, such as 1,
     * 5 or -1, falls back to PartyRoomFragment. Each factory receives roomId.
     */
    private BaseRoomFragment createRoomFragment(int category) {
        BaseRoomFragment fragment;
        if (category == 2) {
            fragment = GrounpBlindRoomFragment.newInstance(roomId);
        } else if (category == 3) {
            fragment = RadioRoomFragment.showOperateDialog(roomId);
        } else if (category == 0) {
            fragment = PersonRoomFragment.showOperateDialog(roomId);
        } else if (category == 4) {
            fragment = PersonBlindRoomFragment.showOperateDialog(roomId);
        } else if (category == 6) {
            fragment = PKRoomFragment.showOperateDialog(roomId);
        } else {
            fragment = PartyRoomFragment.showOperateDialog(roomId);
        }
        return fragment;
    }

    /**
     * With room info present, it builds the pages [RoomUserFragment, room fragment, RoomRankFg]
     * and opens index 1, the room fragment. Without room info, it requests room detail; the
     * response stores the info and calls back here, which then takes the building branch. If
     * roomId is empty, no request is made and no pages are built.
     */
    private void refreshFragments() {
        try {
            Logger.log("refreshFragment");
            fragments.clear();
            if (RoomChatManager.getInstance().getRoomInfo()!=null) {
                RoomUserFragment roomUserFragment = new RoomUserFragment();
                fragments.add(roomUserFragment);
                roomUserFragment.setListener(new RoomUserListener() {
                    @Override
                    public void onUserSelected(RoomUserListBean roomUserBean) {
                        // Selecting a user posts that user's id on LiveDataBus_SHOW_PERSON_ROOM
                        // for another screen to act on.
                        LiveDataBus.getInstance().with("LiveDataBus_SHOW_PERSON_ROOM").postValue(roomUserBean.getUserId());
                    }

                    @Override
                    public void onUserRemoved(RoomUserListBean roomUserBean) {
                    }
                });
                bindRoomInfo(RoomChatManager.getInstance().getRoomInfo());

                int category = RoomChatManager.getInstance().getRoomInfo().getCategory();
                currentRoomFragment = createRoomFragment(category);
                currentRoomFragment.setRoomHost(roomEventListener);
                fragments.add(currentRoomFragment);

                loadRoomBackground(category);
                // The video view is shown only when a dynamic background URL is present; otherwise
                // the static image from loadRoomBackground stays visible.
                if (!TextUtils.isEmpty(RoomChatManager.getInstance().getRoomInfo().getDynamicBackground())) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoURI(Uri.parse(RoomChatManager.getInstance().getRoomInfo().getDynamicBackground()));
                }
                RoomRankFg roomRankFg = new RoomRankFg();
                fragments.add(roomRankFg);
                //设置页面滑动监听
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        updatePagerIndicator(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // The adapter is created once, and later rebuilds notify it that the shared list
                // has been refilled.
                if (fragmentAdapter == null) {
                    fragmentAdapter = new RoomFragmentAdapter(getSupportFragmentManager(), fragments);
                    viewPager.setAdapter(fragmentAdapter);
                } else {
                    fragmentAdapter.notifyDataSetChanged();
                }
                // A limit equal to the page count, 3, keeps every page alive when it is off
                // screen.
                viewPager.setOffscreenPageLimit(fragments.size());


                // Index 1 is the room fragment, so the room opens on its main page with the user
                // list to one side and the ranking to the other.
                viewPager.setCurrentItem(1);
            } else {
                loadRoomDetail(roomId);
            }
        } catch (Exception e) {
        }
    }

    private void bindRoomInfo(RoomInfo roomInfo) {
        // The shown room number is specialId when it is non-empty and showRoomId otherwise;
        // String.valueOf turns either into text.
        titleView.setRoomCover(roomInfo.getCover())
                .setRoomTitle(roomInfo.getTitle())
                .setRoomNo(String.valueOf(TextUtils.isEmpty(roomInfo.getSpecialId()) ? roomInfo.getShowRoomId() : roomInfo.getSpecialId()))
                .setRoomHot(StringFormatUtils.formatCount(roomInfo.getHotValue()))
                .setCollected(roomInfo.isLike())
                .setRoomTitleListener(new RoomTitleView.RoomTitleListener() {
                    @Override
                    public void onCollectClick(boolean collected) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        // Requests the opposite of the current state, so a collected room is
                        // uncollected.
                        toggleLike(!collected);
                    }

                    @Override
                    public void onMenuClick() {
                        // The menu offers three actions: pack leaves the room through the manager
                        // and finishes once leaving succeeds, out finishes without leaving, and
                        // report opens the report screen for this room id.
                        RoomMoreDialogFragment fragment = RoomMoreDialogFragment.Companion.newInstance(RoomAc.this.roomId);
                        fragment.setOnRoomMoreClickListener(new RoomMoreDialogFragment.OnRoomMoreClickListener() {
                                            @Override
                                            public void onRoomPack() {
                                                RoomChatManager.getInstance().leaveRoom(RoomAc.this, roomId, () -> finish());
                                            }

                                            @Override
                                            public void onRoomOut() {
                                                finish();
                                            }
                                            @Override
                                            public void onRoomReport() {
                                                RouteNavigator.navigateToReport(ReportActivity.getRoomReportType(), roomId);
                                            }
                                        });
                        FragmentUtils.showDialog(fragment,
                                getSupportFragmentManager());
                    }
                });
    }

    /**
     * Highlights the child at the selected position with the white drawable at 18dp and leaves the
     * others dark at 6dp. Example: position 1 with three dots gives widths 6, 18, 6. Each child
     * must use LinearLayout.LayoutParams.
     */
    private void updatePagerIndicator(int position) {
        for (int i = 0; i < pagerIndexLayout.getChildCount(); i++) {
            pagerIndexLayout.getChildAt(i).setBackgroundResource(i == position ? R.drawable.shape_white_c20 : R.drawable.index_dark);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pagerIndexLayout.getChildAt(i).getLayoutParams();
            params.width = AutoSizeUtils.dp2px(this, i == position ? 18 : 6);
            pagerIndexLayout.getChildAt(i).setLayoutParams(params);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The manager is told the room is minimized, not left, so the room can go on running after
        // this screen closes.
        RoomChatManager.getInstance().notifyMinimized();
    }

    @Override
    public void finish() {
        // After the base finish, it releases the gift view, marks the room minimized, drops the
        // chat and dating listeners held by the singleton manager, and lets the room fragment exit
        // if one was built.
        super.finish();
        giftAnimView.release();
        RoomChatManager.getInstance().notifyMinimized();
        RoomChatManager.getInstance().clearChatMessageListener();
        RoomChatManager.getInstance().clearDatingListener();
        if (currentRoomFragment != null) {
            currentRoomFragment.exitRoom();
        }
    }

    private void loadRoomDetail(String roomId) {
        // A null or empty id sends no request.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        Logger.log("getRoomDetail : " + roomId);
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", roomId);
        // The request body is the single pair {"roomId": roomId}, and the result is observed on
        // this activity's lifecycle.
        ServiceProvider.getRoomApi().getRoomDetail(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new com.alritec.module_network.api1.livedata.ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // The response is cast to ApiResponse<RoomInfo> without a check.
                        onRoomDetailResponse((ApiResponse<RoomInfo>) obj);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    public void onRoomDetailResponse(ApiResponse<RoomInfo> apiResponse) {
                        // The info is stored in the manager first, because refreshFragments and
                        // the default branch of loadRoomBackground both read it from there;
                        // without this, refreshFragments would request details again.
                        RoomChatManager.getInstance().setRoomInfo(apiResponse.getData());
                        bindRoomInfo(apiResponse.getData());
                        loadRoomBackground(apiResponse.getData().getCategory());
                        refreshFragments();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                    }
                }));
    }

    /**
     * Categories 0 and 3 use bundled images. Every other category loads the background URL from
     * the manager's room info with room_bg_room_default passed alongside, so that info must
     * already be set.
     */
    private void loadRoomBackground(int category) {
        switch (category) {
            case 0:
                chatBgView.setImageResource(R.drawable.ic_two_room_bg);
                break;
            case 3:
                chatBgView.setImageResource(R.drawable.ic_radio_room_bg);
                break;
            default:
                GlideUtil.getInstance().loadCropped(chatBgView, RoomChatManager.getInstance().getRoomInfo().getBackground(),
                        R.drawable.room_bg_room_default);
                break;
        }
    }

    /**
     * Does nothing until the manager holds room info, and sends the target state with that info's
     * roomId. On success, the toast and title state follow the requested value rather than the
     * response body. On failure, the server message is shown and the title keeps its state.
     */
    public void toggleLike(boolean liked) {
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("liked", Boolean.valueOf(liked));
        map.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        ServiceProvider.getRoomApi().likeRoom(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new com.alritec.module_network.api1.livedata.ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        handleLikeResponse((ApiResponse<Boolean>) obj);
                    }

                    public void handleLikeResponse(ApiResponse<Boolean> apiResponse) {
                        if (liked) {
                            ToastUtil.show(RoomAc.this, "收藏成功！");
                            titleView.setCollected(true);
                        } else {
                            ToastUtil.show(RoomAc.this, "已取消收藏");
                            titleView.setCollected(false);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(RoomAc.this, msg);
                    }
                }));
    }

    /**
     * Queries by the manager's getRoomId2 instead of this activity's roomId, and then replaces
     * both red packet lists on the gift view with the response.
     */
    private void loadRedPackets() {
        if (RoomChatManager.getInstance() == null) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomChatManager.getInstance().getRoomId2());
        ServiceProvider.getRoomApi().existPackage(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new com.alritec.module_network.api1.livedata.ResultCallback() {
                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        handleRedPackets((ApiResponse<RoomExRedPackDetailBean>) obj);
                    }

                    public void handleRedPackets(ApiResponse<RoomExRedPackDetailBean> apiResponse) {
                        // getData is dereferenced directly, so the response must carry a data
                        // object.
                        giftAnimView.setRoomRedPackages(apiResponse.getData().getRoomRedPackageList());
                        giftAnimView.setNotifyAllRedPackages(apiResponse.getData().getNotifyAllRedPackageList());
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    private void handleRoomNotice(String notice) {
    }
}
