/*
 * Hosts the main screen: a four-page, non-swipeable pager with a bottom tab bar, plus app-wide
 * handling of NIM login status, custom notifications, chat room kick-outs and gift or red-pack
 * banners. Listeners are registered in initViews and removed in onDestroy through one method, so
 * both sides stay symmetric. Login, version, teenager-mode and user-info requests are observed
 * against this activity's lifecycle and feed shared singletons such as UserCache and
 * UserInfoHolder. While the user is in a room, closing the room screen shows a draggable floating
 * view backed by a foreground service. Every path that removes that view (open, close, kick-out,
 * back-press exit) also resets floatShowing.
 */
package com.pc.star.app.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.bus.LeaveSuccessListener;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.bus.TopNotifyListener;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.bus.ReminderManager;
import com.alritec.module_base.bus.ScreenCallback;
import com.alritec.module_base.bus.UserInfoHolder;
import com.alritec.module_base.bus.callback.RoomJoinCallback;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.ConfigBean;
import com.alritec.module_base.base_api.res_data.FeedNumberBean;
import com.alritec.module_base.base_api.res_data.ForceLogOutBean;
import com.alritec.module_base.base_api.res_data.LoginEvent;
import com.alritec.module_base.base_api.res_data.RecommandUserInRoomBean;
import com.alritec.module_base.base_api.res_data.ReminderItem;
import com.alritec.module_base.base_api.res_data.TeenAgerInfoBean;
import com.alritec.module_base.base_api.res_data.UserInfoExt;
import com.alritec.module_base.base_api.res_data.VersionBean;
import com.alritec.module_base.base_api.res_data.gift.TopNotifyBean;
import com.alritec.module_base.base_dialog.CommonDialog;
import com.alritec.module_base.base_gift.OnTopNotifyClickListener;
import com.alritec.module_base.base_gift.widget.MainGiftAnimView;
import com.alritec.module_base.base_im.ChatMessageSender;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.DialogHelper;
import com.alritec.module_base.base_util.FeatureSwitch;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.ServiceUtils;
import com.alritec.module_base.base_util.TimeUtils;
import com.alritec.module_base.base_util.VersionUpdateHelper;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_base.widget.TyBottomItem;
import com.alritec.module_home.fragment.IndexFragment;
import com.alritec.module_home.pyq.PYQFragment;
import com.alritec.module_mine.TeenAgersModleDialog;
import com.alritec.module_mine.fragment.MineFg;
import com.alritec.module_msg.conversation.ConversationListFg;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.AppInfo;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.service.RoomForegroundService;
import com.alritec.widget.tab.MainTabView;
import com.alritec.widget.viewpager.NoScrollViewPager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.pc.star.app.R;
import com.pc.star.app.adapter.VpAdapterMain;
import com.pc.star.app.tab.TabFragmentProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the fragment provider for its own pager adapter, the gift-banner sink for
 * RoomChatManager, the unread listener for ReminderManager and the room-screen callback for the
 * floating-view logic.
 */
public class MainActivity extends BaseAc implements TopNotifyListener, ReminderManager.ReminderListener, ScreenCallback, TabFragmentProvider {

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.main_tab)
    MainTabView mainTabLayout;

    @BindView(R.id.giftView)
    MainGiftAnimView chatRoomGiftAnimView;


    /**
     * True while the floating room view is attached; it guards against adding a second view and
     * must be cleared wherever FloatingView.get().remove() is called.
     */
    private boolean floatShowing = false;

    /**
     * Time of the last back press that showed the exit toast; the next press must come within 3000
     * ms of it to finish the activity.
     */
    private long lastBackPressTime = 0;
    /**
     * Page order is fixed by setupViewPager: 0 IndexFragment, 1 PYQFragment, 2 ConversationListFg,
     * 3 MineFg; onPageSelected and onResume depend on these indices.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Mirrors the pager's selected page so onResume can tell whether page 2 is showing without
     * asking the pager.
     */
    private int currentPage = 0;

    /**
     * Set only after a LOGINED status; onStatusChanged uses it so a status that will not
     * auto-login logs the user out only if this session had actually logged in.
     */
    private boolean loggedIn = false;// 登录成功标志
    /**
     * Flipped to true on the first onStart after being in the background; it is reset in onStop
     * only when the process is no longer foreground, so moving between the app's own activities
     * does not count as a new foreground entry.
     */
    public boolean inForeground = false;// 是否应用在前台


    /**
     * Registered and unregistered with NIM's AuthServiceObserver in registerListeners; keeping
     * this single instance in a field lets the same reference be passed for removal.
     */
    private Observer<StatusCode> statusObserver = code -> onStatusChanged(code);   //在线状态观察者


    /**
     * Two independent checks: LOGINED loads the common config and marks the session as logged in.
     * A status whose wontAutoLogin() is true is ignored before any login; after one, it clears the
     * flag, logs out, and posts the logout bus event one second later.
     */
    private void onStatusChanged(StatusCode code) {
        if (code == StatusCode.LOGINED) {
            // 登录成功
            loadAppConfig();
            onLoggedIn();
            loggedIn = true;
        }

        if (code.wontAutoLogin()) {

            if (!loggedIn) {
                return;
            }
            //被踢
            loggedIn = false;

            logout();
            // The Handler is bound to the calling thread's looper; the 1000 ms delay lets logout()
            // run before observers of "LiveDataBus_Logout" react.
            new Handler().postDelayed(() -> postLogoutEvent(), 1000);
        }
    }

    private static void postLogoutEvent() {
        // setValue is synchronous and must run on the main thread, so this is only called from the
        // delayed Handler callback.
        LiveDataBus.getInstance().with("LiveDataBus_Logout").setValue(0);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity, which then receives these extras
     * in onNewIntent; handleRoomIntent reads "path" and "uri".
     */
    public static void start(Context context, String targetPath, Uri targetUri) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("uri", targetUri);
        intent.putExtra("path", targetPath);
        context.startActivity(intent);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // loadBooleanFlag runs once per transition into the foreground, not on every onStart; for
        // example, returning from a child activity while still foreground skips it.
        if (!inForeground) {
            inForeground = true;
            loadBooleanFlag();
        }

        // Applied on every start; it is paired with the top-notify listener, which is set here and
        // cleared in onStop so banners only reach this activity while it is started.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_ALL, SessionTypeEnum.None);
        RoomChatManager.getInstance().setTopNotifyListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        RoomChatManager.getInstance().clearTopNotifyListener();
        // Checks the whole process, not this activity, so stopping MainActivity under another of
        // the app's own screens keeps inForeground true.
        if (!isAppInForeground()) {
            inForeground = false;
        }
    }


    /**
     * Returns true only when the list of running processes contains this package's process at
     * IMPORTANCE_FOREGROUND; a null list from the system returns false.
     */
    public boolean isAppInForeground() {
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by handleCustomNotification to turn the "data" string of each notification type into
     * its bean.
     */
    Gson gson = new Gson();
    /**
     * 系统消息观察者
     */
    private Observer<CustomNotification> notificationObserver = notification -> handleCustomNotification(notification);

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Listeners are registered first, so onDestroy can always remove them.
        registerListeners(true);  //注册网易云信

        // Sets a static flag on BaseApplication each time this screen is created, so it affects
        // every reader of debugMode from then on.
        BaseApplication.debugMode = true;
        // The pager must be set up before the tabs, because tab clicks call switchTab and go
        // straight to the pager.
        setupViewPager();
        setupTabs();


        // Permission, version and teenager-mode checks all start here, once per creation, not on
        // resume.
        requestStoragePermission();
        checkVersion();
        loadTeenagerInfo();

        LiveDataBus.getInstance().with("LiveDataBus_FEED_NUMBER", FeedNumberBean.class)
                .observe(this, new androidx.lifecycle.Observer<FeedNumberBean>() {
                    @Override
                    public void onChanged(FeedNumberBean feedNumberBean) {
                    }
                });


        // Each value posted to "LiveDataBus_DEVICE_INIT" triggers a new device-init request; the
        // posted string itself is not used.
        LiveDataBus.getInstance().with("LiveDataBus_DEVICE_INIT", String.class)
                .observe(this, new androidx.lifecycle.Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        loadDeviceConfig();
                    }
                });

        //大礼物点击
        chatRoomGiftAnimView.setOnTopNotifyClick(new OnTopNotifyClickListener() {
            @Override
            public void onTopNotifyClick(String roomId) {
                // The room id comes from the clicked gift banner; all join callbacks are empty, so
                // outcome handling is left to RoomChatManager.
                RoomChatManager.getInstance().joinRoomWithCallback(MainActivity.this, roomId, new RoomJoinCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onStart() {

                    }
                });

            }
        });

        //点击分享的房间号链接
        if (savedInstanceState == null && handleRoomIntent()) {
            Logger.log("savedInstanceState == null && parseIntent()");
        }

    }

    /**
     * Sends an empty parameter map to initDevice; the response is observed only to complete the
     * request, with no result used.
     */
    private void loadDeviceConfig() {

        ArrayMap<String, Object> params = new ArrayMap<>();
        ServiceProvider.getAccountApi().initDevice(RequestBodies.create(params))
                .observe(this,
                        new CommonBaseObserver<ApiResponse<String>>(new ResultCallback<ApiResponse<String>>() {
                            @Override
                            public void onSuccess(ApiResponse<String> response) {
                            }
                        }));
    }

    /**
     * Builds one tab item from an active icon, an inactive icon and a label.
     */
    private TyBottomItem createTabItem(int activeIcon, int inactiveIcon, String text) {
        TyBottomItem item = new TyBottomItem(this);
        item.setup(activeIcon, inactiveIcon, text);
        return item;
    }


    private void setupTabs() {
        //设置点击事件
        mainTabLayout.setOnClickListener(new MainTabView.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                switchTab(index);
            }
        });
    }

    /**
     * The notification content must be a JSON object with a "type" key; content without it is
     * logged and dropped. Each known type is checked separately, and since "type" holds one value,
     * at most one branch runs.
     */
    private void handleCustomNotification(CustomNotification notification) {
        JSONObject jo = JSONObject.parseObject(notification.getContent());
        Logger.log("commandObserver " + jo.toString());
        if (!jo.containsKey("type")) {
            return;
        }


        if ("FEED_NOTIFY_CNT_CHANGED".equals(jo.getString("type"))) {
        }
        if ("RECOMMEND_ROOM".equals(jo.getString("type"))) {
            // The "data" field is itself a JSON string, parsed again with Gson into the bean; the
            // room id is turned into a string before joining.
            RecommandUserInRoomBean recommandUserInRoomBean = gson.fromJson(jo.getString("data"), new TypeToken<RecommandUserInRoomBean>() {
            }.getType());
            //                    直接进入他的房间
            RoomChatManager.getInstance().joinRoom(this, String.valueOf(recommandUserInRoomBean.getRoomId()));
        }

        // Shows the server's message, then logs out locally through the base activity's logout().
        if (jo.getString("type").equals("FORCE_LOG_OUT")) {

            ForceLogOutBean forceLogOutBean = gson.fromJson(jo.getString("data"), new TypeToken<ForceLogOutBean>() {
            }.getType());

            ToastUtil.show(MainActivity.this, forceLogOutBean.getMsg());
            logout();
        }
        // Same dialog as checkVersion, but driven by a server push with no local version
        // comparison.
        if (jo.getString("type").equals("UPDATE_REMIND")) {
            //版本更新
            VersionBean versionBean = gson.fromJson(jo.getString("data"), new TypeToken<VersionBean>() {
            }.getType());

            VersionUpdateHelper.showUpdateDialog(versionBean);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so handleRoomIntent, which reads getIntent(), sees the new extras
        // rather than the ones the activity was first created with.
        setIntent(intent);
        handleRoomIntent();
    }

    // 处理房间参数的解析
    private boolean handleRoomIntent() {
        // Joins a room only when "path" equals "/room"; the room id is the "roomId" query
        // parameter of the "uri" extra, e.g. a uri ending in "?roomId=42" joins room "42". Returns
        // whether it joined.
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path) && path.equals("/room")) {
            Uri uri = getIntent().getParcelableExtra("uri");
            String roomId = uri.getQueryParameter("roomId");
//            直接进入房间
            RoomChatManager.getInstance().joinRoom(MainActivity.this, roomId);
            return true;
        }
        return false;
    }

    private void setupViewPager() {
        // Create fragments
        fragments.clear();
        fragments.add(new IndexFragment());
        fragments.add(new PYQFragment());
        fragments.add(new ConversationListFg());
        fragments.add(new MineFg());

        VpAdapterMain adapter = new VpAdapterMain(getSupportFragmentManager());
        // The adapter gets its pages through getTabCount and getFragment on this activity, not
        // from the list directly.
        adapter.setFragmentProvider(this);

        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());

        // Disable swipe
        viewPager.setScrollable(false);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Selecting page 1 posts a refresh value to "LiveDataBus_Refresh" each time it is
                // shown.
                if (position == 1) {
                    //pyq
                    LiveDataBus.getInstance().with("LiveDataBus_Refresh").postValue(1);
                }
                //切换页面禁止发送消息
                if (position ==2) {
                    ChatMessageSender.getInstance().setChatEnabled(false);
                }else {
                    ChatMessageSender.getInstance().setChatEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        // Uses the config cached by UserCache before the layout is built. Saturation 0 in the
        // color matrix turns every color into its gray, and the paint on a hardware layer of the
        // decor view applies that to the whole window.
        if (UserCache.getInstance().getCommonConfig().getIsGrey() == 1) {
            Paint grayPaint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0.0f);
            grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

// Apply the paint to the root view
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
        }
    }

    public void switchTab(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables sending unless the conversation page is current, matching onPageSelected;
        // user info is refreshed on every resume.
        if (currentPage != 2) {
            ChatMessageSender.getInstance().setChatEnabled(true);
        }
        refreshUserInfo();
    }

    @Override
    protected boolean canSwipeBack() {
        // Turns off swipe-back for this root screen.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

//        让首页不回退，退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A non-empty room id means the user is still in a room, so back asks before leaving
            // it instead of counting toward exit.
            if (!TextUtils.isEmpty(RoomChatManager.getInstance().getRoomId2())) {
//                在房间中时弹窗提示
                CommonDialog dialog = new CommonDialog(this);
                dialog.setTitle("提示").setContent("当前正在房间中，是否退出")
                        .setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .setRightButton("退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Leaving from the dialog also removes the floating view and
                                // clears its flag, so a later onClose can show it again.
                                floatShowing = false;
                                FloatingView.get().remove();
                                RoomChatManager.getInstance().leaveRoomNoLive(RoomChatManager.getInstance().getRoomId2(), new LeaveSuccessListener() {
                                    @Override
                                    public void onLeveaSuccess() {

                                    }
                                });
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                // 提示用户
                ToastUtil.show(this, "再按一次退出程序");
                // 记录第一次按下返回键的时间
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 退出应用
                finish();
            }

            // Back is always consumed here, so the base class never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log("MainActivity onDestroy");
        // Leaves any room still joined when the screen is destroyed, then removes every listener
        // added in initViews.
        if(!TextUtils.isEmpty(RoomChatManager.getInstance().getRoomId2())){
            RoomChatManager.getInstance().leaveRoomNoLive(RoomChatManager.getInstance().getRoomId2(), new LeaveSuccessListener() {
                @Override
                public void onLeveaSuccess() {
                    
                }
            });
        }
        registerListeners(false);
        // Clears any gift and red-pack animations still queued in the view.
        chatRoomGiftAnimView.clearAll();
    }

    // app启动后加载配置
    private void loadAppConfig() {
        ArrayMap<String, Object> params = new ArrayMap<>();


        ServiceProvider.getAccountApi().getCommonConfig(RequestBodies.create(params))
                .observe(MainActivity.this,
                        new CommonBaseObserver<ApiResponse<ConfigBean>>(new ResultCallback<ApiResponse<ConfigBean>>() {
                            @Override
                            public boolean showErrorMsg() {
                                return false;
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                ToastUtil.show(MainActivity.this, msg);
                            }

                            @Override
                            public void onSuccess(ApiResponse<ConfigBean> response) {
                                UserCache.getInstance().saveCommonConfig(response.getData());

                                ChatMessageSender.getInstance().joinBigGroup(response.getData().getNotifyChannel());
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();

                            }

                        }));
    }


    @Override
    public int getTabCount() {
        // Must match the four fragments added in setupViewPager; getFragment indexes that list
        // directly.
        return 4;
    }

    @Override
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_main;
    }

    /**
     * Closing from the floating view's close button fully leaves the room: it stops the room
     * service and resets floatShowing.
     */
    private void onFloatingCloseClick(View view) {
        FloatingView.get().remove();
        ServiceUtils.Checker.stop(this, RoomForegroundService.class.getName());
        RoomChatManager.getInstance().leaveRoomNoLive(RoomChatManager.getInstance().getRoomId2(), new LeaveSuccessListener() {
            @Override
            public void onLeveaSuccess() {

            }
        });
        floatShowing = false;
    }

    @Override
    public void onOpen() {
        floatShowing = false;
        FloatingView.get().remove();
    }

    /**
     * Leaving the room screen while still in the room (minimizing) shows the floating room view
     * and keeps the room alive through the foreground service; after leaving it, neither.
     */
    @Override
    public void onClose() {
        if (TextUtils.isEmpty(RoomChatManager.getInstance().getRoomId2())) {
            return;
        }
        showFloatingRoom();
        startRoomService();
    }

    /**
     * Starts the foreground service only if it is not already running, and keeps the intent so the
     * floating view's onRemove can stop the same service.
     */
    private void startRoomService() {
        if (!(ServiceUtils.Checker.isRunning(this, RoomForegroundService.class.getName()))) {
            serviceIntent = new Intent(this, RoomForegroundService.class);
            startService(serviceIntent);
        }
    }

    /**
     * Set only when startRoomService actually starts the service; onRemove stops the service only
     * through this stored intent.
     */
    private Intent serviceIntent;

    /**
     * floatShowing ensures at most one floating view; onClose calls this only while in a room.
     * Every path that removes the view resets floatShowing so it can be shown again.
     */
    private void showFloatingRoom() {
        if (!floatShowing) {
            floatShowing = true;
            FloatingView.get().customView(R.layout.layout_room_float_view).add();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END | Gravity.BOTTOM;
            // Keeps the default left, top and right margins and anchors the view bottom-end, 230
            // dp above the bottom edge.
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, DensityUtil.dp2px(230.0f));
            FloatingView.get().layoutParams(params);

            // The cover is loaded only when room info exists, circle-cropped, with a default round
            // placeholder until it loads.
            if (RoomChatManager.getInstance().getRoomInfo() != null) {
                ImageView viewById = (ImageView) FloatingView.get().getView().findViewById(R.id.icon);
                RequestBuilder request = (RequestBuilder) Glide.with(viewById)
                        .load(RoomChatManager.getInstance().getRoomInfo().getCover())
                        .placeholder(R.drawable.icon_ty_default_cirle);

                ((RequestBuilder) request.transform(new CircleCrop())).into(viewById);
            }


            FloatingView.get().getView().findViewById(R.id.ivClose).setOnClickListener(view -> {
                onFloatingCloseClick(view);
            });


            // Tapping the view removes it and rejoins the current room; removal by any path stops
            // the room service if it was started from here and is still running.
            FloatingView.get().listener(new MagnetViewListener() {
                @Override
                public void onClick(FloatingMagnetView magnetView) {

                    FloatingView.get().remove();
                    floatShowing = false;
                    //               点击浮窗回到房间
                    RoomChatManager.getInstance().joinRoom(MainActivity.this, RoomChatManager.getInstance().getRoomId2());
                }

                @Override
                public void onRemove(FloatingMagnetView magnetView) {
                    if (serviceIntent != null && ServiceUtils.Checker.isRunning(MainActivity.this,
                            RoomForegroundService.class.getName())) {
                        stopService(serviceIntent);
                    }
                }

            });
        }
    }


    //    被踢出房间
    Observer<ChatRoomKickOutEvent> kickOutObserver = event -> handleKickOut(event);

    /**
     * A kick-out removes the floating view, clears floatShowing and leaves the room locally.
     */
    private void handleKickOut(ChatRoomKickOutEvent event) {
        ToastUtil.show(this, "您已被踢出房间");
        FloatingView.get().remove();
        floatShowing = false;
        RoomChatManager.getInstance().leaveRoomNoLive(RoomChatManager.getInstance().getRoomId2(), new LeaveSuccessListener() {
            @Override
            public void onLeveaSuccess() {

            }
        });
    }

    /**
     * With teenager mode on, the password-input screen opens only when TimeUtils.isWithinWindow()
     * is true. With it off, the enable-prompt dialog shows when the last prompt time is not today,
     * and the new time is stored so it shows at most once per day.
     */
    private void loadTeenagerInfo() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ServiceProvider.getConfigApi().getTeenagerInfo(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<ApiResponse<TeenAgerInfoBean>>(new ResultCallback<ApiResponse<TeenAgerInfoBean>>() {

                    @Override
                    public void onSuccess(ApiResponse<TeenAgerInfoBean> response) {
                        // Stores the server's on/off state before either branch runs, so
                        // UserInfoHolder matches the server even when no screen opens.
                        UserInfoHolder.getInstance().setEnabled(response.getData().isOpen());
                        if (response.getData().isOpen()) {
//                            当前不在时间窗口就退出
                            if (TimeUtils.isWithinWindow()) {
//                                进入输入界面
                                RouteNavigator.navigateToTeenagePwdInput();
                            }
                        } else {
                            //                 如果今天第一次，提示开启
                            if (!TimeUtils.isToday(FeatureSwitch.getLastTeenagerPromptTime())) {
                                new TeenAgersModleDialog().show(getSupportFragmentManager());
                                FeatureSwitch.setLastTeenagerPromptTime(System.currentTimeMillis());
                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * One method handles both directions so the set of NIM observers, manager listeners and the
     * EventBus subscription stays the same on register and unregister. The isRegistered guard
     * avoids EventBus's error on a duplicate register.
     */
    private void registerListeners(boolean register) {
        if (register) {
            RoomChatManager.getInstance().addStatusCallback(this);
            ReminderManager.getInstance().addListener(this);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            ReminderManager.getInstance().removeListener(this);
            RoomChatManager.getInstance().removeStatusCallback(this);
            EventBus.getDefault().unregister(this);

        }
        // The three NIM observers take the same boolean, so they register in initViews and
        // unregister in onDestroy with the same field instances.
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
    }

    @Override
    public void onReminderChanged(ReminderItem item) {
        // Passes the reminder item's unread count to the tab bar.
        mainTabLayout.setUnread(item.getUnread());
    }

    /**
     * Delivered on the main thread; only events whose login status is false trigger logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(LoginEvent event) {
        if (!event.getLoginStatus()) {
            logout();
        }
    }

    private void requestStoragePermission() {
        // The flag key is the two permission names joined into one string. The flag is set to 1
        // before the dialog, so the request is made at most once, whatever the user chooses.
        String permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE + Manifest.permission.READ_EXTERNAL_STORAGE;
        if (FeatureSwitch.getPermissionFlag(permissions) > 0) {
            return;
        }
        FeatureSwitch.setPermissionFlag(permissions, 1);
        String title = "存储权限申请";
        String reason = "为了上传头像、发布或保存图片的功能目的，需获取设备存储权限，不授权将无法使用上述功能。";

        DialogHelper.requestPermissions(this, title, reason,
                new DialogHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied() {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        );

    }

    /**
     * Called only on each transition into the foreground from onStart; the boolean result is not
     * used.
     */
    private void loadBooleanFlag() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ServiceProvider.getWalletApi().openApp(RequestBodies.create(params))
                .observe(MainActivity.this,
                        new CommonBaseObserver<ApiResponse<Boolean>>(new ResultCallback<ApiResponse<Boolean>>() {
                            @Override
                            public void onSuccess(ApiResponse<Boolean> response) {
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        }));
    }

    /**
     *  礼物通知回调
     * @param bean
     */

    @Override
    public void onTopNotifyReceived(TopNotifyBean bean) {
//        处理金额红包信息
        if (bean.getType() == 9) {

            chatRoomGiftAnimView.enqueueRedPack(bean);
        } else {
            chatRoomGiftAnimView.enqueueGift(bean);
        }
    }


    private void checkVersion() {
        ArrayMap<String, Object> params = new ArrayMap<>();

        ServiceProvider.getAccountApi().checkVersion(RequestBodies.create(params))
                .observe(MainActivity.this,
                        new CommonBaseObserver<ApiResponse<VersionBean>>(new ResultCallback<ApiResponse<VersionBean>>() {
                            @Override
                            public void onSuccess(ApiResponse<VersionBean> response) {
//                                比较，如果服务器的更大，就提示更新

                                int top = Integer.parseInt(response.getData().getVersionCode().replace(".", ""));
                                int version = AppInfo.getVersionCode(MainActivity.this);

                                if (version < top) {
//                                    这里弹出提示更新
                                    VersionUpdateHelper.showUpdateDialog(response.getData());
                                }
                            }


                        }));
    }

    /**
     * Runs on every onResume; the result is stored only when both the response and its data are
     * non-null.
     */
    private void refreshUserInfo() {
        ArrayMap<String, Object> params = new ArrayMap<>();

        ServiceProvider.getConfigApi().getUserExt(RequestBodies.create(params))
                .observe(MainActivity.this,
                        new CommonBaseObserver<ApiResponse<UserInfoExt>>(new ResultCallback<ApiResponse<UserInfoExt>>() {
                            @Override
                            public void onSuccess(ApiResponse<UserInfoExt> response) {
                                if (response != null && response.getData() != null) {
                                    UserInfoHolder.getInstance().setUserInfoExt(response.getData());
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        }));
    }

    private void onLoggedIn() {
    }

    public void refresh() {
    }


}
