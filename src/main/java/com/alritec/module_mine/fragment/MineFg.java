/*
 * Builds the profile tab as a pull-to-refresh list whose header shows the signed-in user and whose
 * rows are menu entries picked by a numeric type. On every resume and on each pull-to-refresh,
 * initImmersionBar requests the user info, saves it to UserCache and fills the header, starting an
 * SVGA head-frame animation when a frame URL comes back. Tapping the header asks the server
 * whether ID-card authentication is done before room creation continues. The guild entry requests
 * the user's guild and stores its id and roles in static fields. All requests are observed with
 * this fragment as lifecycle owner.
 */
package com.alritec.module_mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FamilyIdBean;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_api.res_data.UserStatus;
import com.alritec.module_base.base_dialog.CommonDialog;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.module_base.report.ReportActivity;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_mine.activity.AboutUsActivity;
import com.alritec.module_mine.activity.SettingAc;
import com.alritec.module_mine.adapters.MineTabAdapter;
import com.alritec.module_mine.adapters.SamllVisitorRoomAdapter;
import com.alritec.module_mine.bean.MineTabItem;
import com.alritec.module_mine.ui.family.FamilyListActivity;
import com.alritec.module_mine.widget.MineHeader;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.config.ApiUrls;
import com.alritec.module_network.util.AppInfo;
import com.alritec.module_network.util.RequestBodies;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineFg extends BaseFg {

    /**
     * ButterKnife fills this field and recyclerView from R2 ids once the layout is inflated, so
     * neither may be used before the base class binds the view.
     */
    @BindView(R2.id.srMain)
    SmartRefreshLayout srMain;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    private SamllVisitorRoomAdapter visitorRoomAdapter;
    private MineHeader header;

    /**
     * Built on the first head-frame load and reused for every later one.
     */
    private SVGAParser svgaPlayer;
    private UserInfo userInfo;
    /**
     * Static, so the values outlive this fragment instance. Only openFamilyList writes them, and
     * they keep their previous values if reading the response fails.
     */
    public static String familyId = "";
    public static boolean owner;
    public static boolean admin;


    @Override
    protected int getLayoutId() {
        return R.layout.fg_mine;
    }

    @Override
    protected void initView() {
        super.initView();

        // The header is built in code and attached to the adapter, so it scrolls with the menu
        // rows; a click anywhere on it starts the room-creation check.
        header = new MineHeader(getContext());
        header.setOnClickListener(this::onHeaderClick);

        MineTabAdapter tabAdapter = new MineTabAdapter();
        recyclerView.setAdapter(tabAdapter);
        tabAdapter.setHeaderView(header);
        // Blank footer that adds 88 dp of empty space after the last menu row.
        View vFooter = new View(getContext());
        vFooter.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(88f)));
        tabAdapter.setFooterView(vFooter);

        // Each entry's first argument is its type, which onMenuItemClick switches on; positions
        // are not used, because they shift when the recharge entry is left out.
        List<MineTabItem> tabItems = new ArrayList<>();
        // The recharge entry is added only when devEnabled is false, so in dev mode the list has
        // seven entries and position 0 is type 2.
        if (!ApiUrls.devEnabled) {
            tabItems.add(new MineTabItem(1, R.drawable.mine_icon_recharge, "立即充值"));
        }
        tabItems.add(new MineTabItem(2, R.drawable.mine_icon_level, "我的等级"));
        tabItems.add(new MineTabItem(3, R.drawable.mine_icon_family, "我的公会"));
        tabItems.add(new MineTabItem(4, R.drawable.mine_icon_clean_net_action, "净网行动"));
        tabItems.add(new MineTabItem(5, R.drawable.mine_icon_feedback, "举报投诉"));
        tabItems.add(new MineTabItem(6, R.drawable.iv_setting_center, "设置中心"));
        tabItems.add(new MineTabItem(7, R.drawable.ic_about_mine, "关于我们"));
        tabItems.add(new MineTabItem(8, R.drawable.mine_icon_customer, "在线客服"));

        tabAdapter.setNewInstance(tabItems);
        // The click gives only a position, so the item is looked up in the adapter to read its
        // type.
        tabAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            onMenuItemClick(tabAdapter, baseAdapter, view, position);
        });

        visitorRoomAdapter = new SamllVisitorRoomAdapter();

        // Load-more is off because the menu is a fixed list; pulling down just reloads the header
        // data.
        srMain.setEnableLoadMore(false);
        srMain.setEnableRefresh(true);
        srMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initImmersionBar();
                // Closes the refresh indicator after 200 ms, whether or not the user-info request
                // has returned.
                srMain.finishRefresh(200);
            }
        });
    }

    private void onHeaderClick() {
        createRoom();
    }

    /**
     * Maps the clicked item's type to a destination: web pages for the URL constants, routed
     * screens, or local activities. Types that match no case do nothing.
     */
    private void onMenuItemClick(MineTabAdapter adapter, BaseQuickAdapter baseAdapter,
                                 View view, int position) {
        MineTabItem mineTabItem = adapter.getItem(position);
        switch (mineTabItem.getType()) {
            case 1:
                //充值
                RouteNavigator.navigateToPay("mine");
                break;
            case 2:
                RouteNavigator.openWeb(AppConstants.LEVEL_URL);
                break;
            case 3:
                // Fetches the user's guild before opening the guild list.
                openFamilyList();
                break;
            case 4:
                RouteNavigator.openWeb(AppConstants.CLEAN_NET_URL);
                break;
            case 5:
                RouteNavigator.navigateToReport(ReportActivity.getRoutePath(), "");
                break;
            case 6:
                SettingAc.launch(getContext());
                break;
            case 7:
                AboutUsActivity.launcher.start(getContext());
                break;
            case 8:
                RouteNavigator.setupCustomerService();
                break;
            case 9:
                // Checks authentication status first and then opens either the identification flow
                // or its status screen.
                checkIdCardAuth();
                break;
            case 10:
                RouteNavigator.openWeb(AppConstants.ACTIVITY_REWARD_URL);
                break;
            case 11:
                RouteNavigator.openWeb(AppConstants.WHITE_LIST_URL);
                break;
            case 12:
                RouteNavigator.openWeb(AppConstants.DEV_URL);
                break;
            default:
                break;
        }

    }

    @Override
    protected boolean useImmersionBar() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user info on every resume, so the header shows changes made on other
        // screens.
        initImmersionBar();
    }

    private void initImmersionBar() {
        // Request body for the user-info call, built from this one-entry map.
        Map<String, Object> map = new ArrayMap<>();
        map.put("targetUserId", "");
        ServiceProvider.getConfigApi()
                .getUserInfo(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo> result) {
                        // The cache gets whatever data came back, before the null check below.
                        UserCache.getInstance().saveUserInfo(result.getData());
                        userInfo = result.getData();
                        // The label image is loaded only for a non-empty label; otherwise the
                        // image already shown stays.
                        String label = userInfo != null ? userInfo.getLabel() : null;
                        if (!TextUtils.isEmpty(label)) {
                            GlideUtil.getInstance().loadPlain(header.getMBinding().labelImage, label);
                        }
                        if (userInfo != null) {
                            // No frame URL means no new load, so a frame started by an earlier
                            // refresh keeps playing.
                            if (!TextUtils.isEmpty(result.getData().getHeadFrame()))
                                loadHeadFrame(result.getData().getHeadFrame());
                            header.getMBinding().cfLevel.setWealthLevel(userInfo.getRichLevel());
                            header.getMBinding().mlLevel.setCharmLevel(userInfo.getCharmLevel());
                            header.getMBinding().nobleLevel.setNobleLevel(userInfo.getNobleLevel());

                            // Only gender 0 passes true; any other value, such as 1 or 2, passes
                            // false. The age is shown in both cases.
                            if (userInfo.getGender() == 0) {
                                header.getMBinding().genderView.setGenderAge(true, userInfo.getAge());
                            } else {
                                header.getMBinding().genderView.setGenderAge(false, userInfo.getAge());
                            }


                            // The checker badge shows only when the user type is exactly
                            // "checker", and it is hidden again otherwise, so a refresh can remove
                            // it.
                            if ("checker".equals(userInfo.getUserType())){
                                header.getMBinding().checkerImage.setVisibility(View.VISIBLE);
                            }else {
                                header.getMBinding().checkerImage.setVisibility(View.GONE);
                            }

                            header.getMBinding().nickNameText.setText(userInfo.getNickname());
                            // The displayed ID takes both the show id and the special id, so the
                            // view can choose which one to render.
                            header.getMBinding().beautifulIdView.setShowId(result.getData().getShowUserId(),result.getData().getSpecialId());

                            // The visitor badge hides at zero. The four counters below are always
                            // written, zero included.
                            if (userInfo.getNewVisitorCnt() > 0) {
                                header.getMBinding().newVisitorText.setVisibility(View.VISIBLE);
                                header.getMBinding().newVisitorText.setText("+" + userInfo.getNewVisitorCnt());
                            } else {
                                header.getMBinding().newVisitorText.setVisibility(View.GONE);
                            }
                            header.getMBinding().fansNumText.setText("" + userInfo.getFansCnt());
                            header.getMBinding().followNumText.setText("" + userInfo.getFocusCnt());
                            header.getMBinding().friendNumText.setText("" + userInfo.getFriendCnt());
                            header.getMBinding().visitorText.setText("" + userInfo.getVisitorCnt());
                            // Avatar loaded with a 70 dp size argument for the transformation.
                            GlideUtil.getInstance().loadTransformed(header.getMBinding().avatarImage, userInfo.getAvatar(), DensityUtil.dp2px(70f));
                        } else {
                            // With no user data, only the nickname changes to the not-logged-in
                            // text; all other header views keep their earlier contents.
                            header.getMBinding().nickNameText.setText(R.string.unlogin);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }


    /**
     * 打开QQ聊天界面
     *
     * @param qq QQ号码
     */
    private void openQQService(String qq) {
        // An empty or null number shows a toast and stops before any app check.
        if (TextUtils.isEmpty(qq)) {
            ToastUtil.show(getContext(), "未获取到客服QQ");
            return;
        }
        // The chat intent is sent only when AppInfo reports the QQ client as installed; otherwise
        // a toast asks the user to install it.
        if (AppInfo.isQQInstalled(getContext())) {
            // The number goes into the uin parameter of a chat URI that the QQ client handles.
            String uri = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } else {
            ToastUtil.show(getContext(), "请安装QQ客户端!");
        }
    }

    /**
     * Posts an empty request for the current user's guild. On success it opens the guild list
     * first, then copies the guild id and roles into the static fields.
     */
    private void openFamilyList() {
        ArrayMap<String, Object> map = new ArrayMap<>();

        ServiceProvider.getCallApi()
                .getMyFamily(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<FamilyIdBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<FamilyIdBean> result) {

                        // The list opens with 0 as its argument as soon as the call succeeds,
                        // before the response data is read.
                        FamilyListActivity.start(getContext(), 0);
                        // If the data is missing or a getter throws, the exception is caught: the
                        // list is already open and the static fields keep their earlier values.
                        try {
                            // Concatenation turns the id into text, so an id of 12 becomes "12".
                            familyId = "" + result.getData().getFamilyId();
                            owner = result.getData().isOwner();
                            admin = result.getData().isAdmin();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        // The failure message from the server is shown as a toast.
                        ToastUtil.show(getContext(), error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * 检查身份证认证
     */
    private void checkIdCardAuth() {
        // The loading dialog opens before the request and closes in onFinish, after the success or
        // failure handling.
        showActivityLoadingDialog();
        ArrayMap<String, Object> map = new ArrayMap<>();
        ServiceProvider.getConfigApi()
                .getUserStatus(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<UserStatus>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserStatus> result) {
                        // Unauthenticated users go to the identification flow; authenticated users
                        // go to the status screen, which gets 1.
                        if (!result.getData().isIdcardAuth()) {
                            RouteNavigator.navigateToIdentification();
                        } else {
                            RouteNavigator.navigateToIdentificationStatus(1);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        ToastUtil.show(getContext(), error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        hideActivityLoadingDialog();
                    }
                }));
    }

    /**
     * Uses the same status request as checkIdCardAuth. Authenticated users go on to
     * RoomChatManager.checkRoom; everyone else gets a dialog whose right button opens
     * identification and whose left button only closes it.
     */
    private void createRoom() {
        showActivityLoadingDialog();
        ArrayMap<String, Object> map = new ArrayMap<>();
        ServiceProvider.getConfigApi()
                .getUserStatus(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<UserStatus>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserStatus> result) {
                        if (result.getData().isIdcardAuth()) {
                            // The view's lifecycle owner is passed, so whatever checkRoom observes
                            // is tied to this fragment's view rather than to the fragment itself.
                            RoomChatManager.getInstance().checkRoom(getViewLifecycleOwner());
                        } else {
                            // Each dismiss happens inside its button's listener, so either choice
                            // closes the dialog before anything else runs.
                            final CommonDialog dialog = new CommonDialog(context);
                            dialog.setTitle("提示");
                            dialog.setContent("创建房间需要实名认证哦～");
                            dialog.setRightButton("去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    RouteNavigator.navigateToIdentification();
                                }
                            });
                            dialog.setLeftButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        hideActivityLoadingDialog();
                    }
                }));


    }

    /**
     * Does nothing with the list it receives; it is passed as the last argument to decodeFromURL
     * below.
     */
    private static void ignoreList(List list) {

    }

    /**
     * Makes the frame view visible, then decodes the SVGA file from the URL and plays it once
     * parsing completes. The callbacks set here ignore every playback event. A malformed URL is
     * printed and nothing is decoded, which leaves the view visible with its old drawable.
     */
    private void loadHeadFrame(String svgaUrl) {
        header.getMBinding().avatarSvga.setVisibility(View.VISIBLE);
        if (svgaPlayer == null) {
            svgaPlayer = new SVGAParser(getActivity());
        }
        // Each call replaces the callback left by the previous load.
        header.getMBinding().avatarSvga.setCallback(new SVGACallback() {
            @Override
            public void onStep(int currentFrame, double percentage) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }
        });
        try {
            // Decoding runs asynchronously; the drawable is set only in onComplete, and onError
            // leaves the view unchanged.
            svgaPlayer.decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    try {
                        // An empty dynamic entity means the animation plays without replaced
                        // images or text.
                        SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);
                        header.getMBinding().avatarSvga.setImageDrawable(drawable);
                        // Any exception while building or starting the drawable is caught, so a
                        // bad file leaves the previous frame in place.
                        header.getMBinding().avatarSvga.startAnimation();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError() {

                }
            }, MineFg::ignoreList);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
