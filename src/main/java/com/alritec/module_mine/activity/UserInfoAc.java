/*
 * Shows a user's profile page. initViews takes the profile's user id from the launch Intent,
 * falling back to the signed-in account, and wires the click and scroll handlers. Each onResume
 * sends three requests (relation, profile, gift wall) whose LiveData observers are tied to this
 * activity and fill the bound views when results arrive. The followed flag is set by the relation
 * response and changed by follow results, and it decides what a tap on the follow button sends.
 * userInfo, stored by the profile response, is read by the room click handlers. Block and report
 * reach this page through hooks it overrides from BaseAc.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.alritec.module_base.BigImgActivity;
import com.alritec.module_base.bus.AnalyticsTracker;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.bus.callback.RoomJoinCallback;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.ChatUpBean;
import com.alritec.module_base.base_api.res_data.CpUserInfoBean;
import com.alritec.module_base.base_api.res_data.GiftWallItemBean;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_api.res_data.UserRealationBean;
import com.alritec.module_base.base_dialog.CommonDialog;
import com.alritec.module_base.base_dialog.MoreP2PDialog;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.base_util.DialogHelper;
import com.alritec.module_base.base_util.AnimationUtil;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.widget.BeautifulIDView;
import com.alritec.module_base.widget.LevelView;
import com.alritec.module_base.widget.UserSoudView;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_mine.adapters.UserGiftWallAdapter;
import com.alritec.module_mine.adapters.UserInfoFeedAdapter;
import com.alritec.module_mine.widget.AppBarStateChangeListener;
import com.alritec.module_mine.widget.TyUserInfoToolBar;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.alterac.blurkit.BlurLayout;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户主页
 */
public class UserInfoAc extends BaseAc {


    @BindView(R2.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R2.id.tvToolBar)
    TyUserInfoToolBar tvToolBar;
    @BindView(R2.id.clUContent)
    View clUContent;

    /**
     * 是否被关注
     */
    private boolean followed = false;

    /**
     * Empty by default; the ARouter injector may set it, and initViews overwrites it before any
     * request uses it.
     */
    public String userId = "";
    @BindView(R2.id.tvNickName)
    TextView tvNickName;
    @BindView(R2.id.tv_signature)
    TextView tvSign;

    @BindView(R2.id.tvFollow)
    TextView tvFollow;

    @BindView(R2.id.tvTalk)
    TextView tvTalk;

    /**
     * Fed by bindGiftWall with at most three items.
     */
    private UserGiftWallAdapter giftWallAdapter;

    /**
     * Adds no "userId" extra, so the page falls back to the signed-in account's own profile.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoAc.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_user_info;
    }

    @Override
    public void initViews() {
        super.initViews();

        // The assignment sits inside the test: a null or empty extra both lead to the cached
        // account id.
        if (TextUtils.isEmpty(userId = getIntent().getStringExtra("userId"))) {
            userId = UserCache.getInstance().getAccount();
        }
        giftWallAdapter = new UserGiftWallAdapter();
        rvGiftWall.setAdapter(giftWallAdapter);
        rvGiftWall.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the first profile response has stored userInfo; the route is
                // given the viewed user's id.
                if (userInfo == null) return;
                RouteNavigator.navigateToRoom(userId);
            }
        });


        // The gift section and every gift item open the same full wall for this user; the tapped
        // position is not used.
        findViewById(R.id.mllGift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftWallAc.start(UserInfoAc.this, userId);
            }
        });
        giftWallAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GiftWallAc.start(UserInfoAc.this, userId);
            }
        });
        tvToolBar.setOnToolbarOparate(new TyUserInfoToolBar.ToolBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onEditClick() {
                UserInfoEditAc.start(UserInfoAc.this);
            }

            @Override
            public void onMoreClick(View view) {
                // The dialog is given the viewed user's id, and its actions come from
                // moreActions() inherited from BaseAc.
                MoreP2PDialog moreP2PDialog = new MoreP2PDialog(userId);
                moreP2PDialog.setActionListener(moreActions());
                moreP2PDialog.show2(getSupportFragmentManager());
            }
        });
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current state; followed itself only changes once the
                // request succeeds in bindFollowResult.
                if (followed) {
                    setFollow(false, userId);
                } else {
                    setFollow(true, userId);
                }
            }
        });
        tvTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.navigateToP2PChat(userId);
            }
        });
        llInRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks an analytics event, then joins the room the viewed user is in now. If the
                // profile has not loaded, userInfo is null and the exception lands in the empty
                // catch, so the tap has no effect.
                try {
                    AnalyticsTracker.getInstance().trackEventWithParams("profile", "not", userInfo.getCurrentRoomId());
                    RoomChatManager.getInstance().joinRoomWithCallback(UserInfoAc.this, userInfo.getCurrentRoomId(), new RoomJoinCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess() {
                            // A successful join closes this profile page.
                            UserInfoAc.this.finish();
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onError(String errMsg) {
                        }
                    });
                } catch (Exception err) {

                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // EXPANDED passes true and COLLAPSED passes false to setCollapsed; states between
                // the two leave the toolbar as it is.
                if (state == State.EXPANDED) {
                    tvToolBar.setCollapsed(true);
                } else if (state == State.COLLAPSED) {
                    tvToolBar.setCollapsed(false);
                }
            }
        });
        feedAdapter = new UserInfoFeedAdapter();
        rvFeed.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvFeed.setAdapter(feedAdapter);
        feedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the image viewer at the tapped position with the whole album; the cast
                // expects the adapter's list to be an ArrayList.
                BigImgActivity.start(UserInfoAc.this, position, (ArrayList) feedAdapter.getData());
            }
        });


    }

    /**
     * Runs on every resume, so edits made in UserInfoEditAc and follow changes show up when the
     * user returns. Each request binds only its own views, so their order of completion does not
     * matter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadRelation(userId);
        loadUserInfo();
        loadGiftWall();
        emptyHook();//屏蔽
    }


    private void loadUserInfo() {
        // Request body holds the viewed user's id and fromHome set to true.
        Map<String, Object> hashMap = new ArrayMap<>();
        hashMap.put("targetUserId", userId);
        hashMap.put("fromHome", true);
        ServiceProvider.getConfigApi().getUserInfo(RequestBodies.
                create(hashMap)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<UserInfo>>() {
            @Override
            public void onSuccess(ApiResponse<UserInfo> data) {
                bindUserInfo(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String err) {
                super.onFail(err);
                ToastUtil.show(UserInfoAc.this, err);
            }

            // Reads response.getData() and its voice URL without null checks, so it relies on the
            // server sending both.
            public void bindUserInfo(ApiResponse<UserInfo> response) {
                userInfo = response.getData();
                if (response.getData().getVoiceUrl().isEmpty()) {
                    mSoundView.setVisibility(View.GONE);
                } else {
                    mSoundView.setVisibility(View.VISIBLE);
                    mSoundView.setPath(response.getData().getVoiceUrl());
                    mSoundView.setDuration(response.getData().getVoiceSec());
                }

                // The label image is only loaded when a label exists; an empty label leaves the
                // view as it was.
                String lable = response.getData().getLabel();
                if (!TextUtils.isEmpty(lable)) {
                    GlideUtil.getInstance().loadPlain(ivLable, lable);
                }
                // Only the user type "checker" shows the badge; every other type hides it.
                if ("checker".equals(response.getData().getUserType())) {
                    ivChecker.setVisibility(View.VISIBLE);
                } else {
                    ivChecker.setVisibility(View.GONE);
                }


                // An empty family title hides the whole family block; otherwise it shows name,
                // prefixed family id, hot value and a 52dp cover.
                if (TextUtils.isEmpty(userInfo.getCurrentFamilyTitle())) {
                    llInFamily.setVisibility(View.GONE);
                } else {
                    llInFamily.setVisibility(View.VISIBLE);
                    tvFamilyName.setText(userInfo.getCurrentFamilyTitle());
                    tvFamilyId.setText("公会ID：" + userInfo.getCurrentFamilyId());
                    GlideUtil.getInstance().loadTransformed(ivFamilyCover, userInfo.getCurrentFamilyCover(), DensityUtil.dp2px(52.0F));
                    tvFamilyHotValue.setText(userInfo.getCurrentFamilyHotValue());


                }
                // Set even when there is no current room; llInRoom's visibility below decides
                // whether it is seen.
                tvRoomName.setText(userInfo.getCurrentRoomTitle());


                // The album appears only for a non-null, non-empty photo list; with 4 photos the
                // count reads "(4)".
                if (response.getData().getPhotoList() != null && response.getData().getPhotoList().size() > 0) {
                    rvFeed.setVisibility(View.VISIBLE);
                    llFeed.setVisibility(View.VISIBLE);
                    tvFeedCount.setText("(" + response.getData().getPhotoList().size() + ")");
                    feedAdapter.setNewInstance(response.getData().getPhotoList());
                } else {
                    llFeed.setVisibility(View.GONE);
                    rvFeed.setVisibility(View.GONE);
                }
                // Gender 0 shows the male icon; any other value shows the female one.
                mIvSex.setImageResource(response.getData().getGender() == 0 ? R.drawable.ic_male : R.drawable.ic_female);


                // 头像框，仅支持 svga
                String frameUrl = response.getData().getHeadFrame();
                // Empty URL hides the frame but keeps its space (INVISIBLE). A URL ending in
                // ".svga" is played. Any other URL leaves the view's visibility unchanged.
                if (TextUtils.isEmpty(frameUrl)) {
                    ivAvatarSvga.setVisibility(View.INVISIBLE);
                } else {
                    if (frameUrl.endsWith(".svga")) {
                        ivAvatarSvga.setVisibility(View.VISIBLE);
                        loadAvatarSvga(frameUrl);
                    }
                }

                // Compares with the cached signed-in user's id: on one's own profile the
                // follow/talk bar is hidden and the edit button shown.
                if (response.getData().getUserId().equals(UserCache.getInstance().getUserInfo().getUserId())) {
                    llBottomLayout.setVisibility(View.GONE);
                    tvToolBar.setEditVisible(true);
                } else {
                    llBottomLayout.setVisibility(View.VISIBLE);
                    tvToolBar.setEditVisible(false);
                }
                tvToolBar.setUserAvatar(response.getData().getAvatar());
                tvToolBar.setTitle(response.getData().getNickname());
                // The room entry is shown only when the user is in a room, with its cover loaded
                // at 72dp.
                if (TextUtils.isEmpty(response.getData().getCurrentRoomId())) {
                    llInRoom.setVisibility(View.GONE);
                } else {
                    llInRoom.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadSized(ivRoomCover, response.getData().getCurrentRoomCover(), DensityUtil.dp2px(72.0F));
                }
                tvNickName.setText(response.getData().getNickname());
                //秀号设置
                view_id.setShowId(response.getData().getShowUserId(), response.getData().getSpecialId());
                // Counts are numbers from the server and are turned into text with String.valueOf.
                tv_fans.setText(String.valueOf(response.getData().getFansCnt()));
                mTvFocus.setText(String.valueOf(response.getData().getFocusCnt()));
                mTvVisitor.setText(String.valueOf(response.getData().getVisitorCnt()));
                levelCf.setWealthLevel(response.getData().getRichLevel());
                levelMl.setCharmLevel(response.getData().getCharmLevel());
                ivNoble.setNobleLevel(response.getData().getNobleLevel());
                GlideUtil.getInstance().loadTransformed(ivAvatar, response.getData().getAvatar(), DensityUtil.dp2px(80.0F));
                // The city is cleared on each bind; location is shown instead through the IP line,
                // which formats the province into a string resource.
                tvCity.setText("");
                mTvIp.setText(getString(R.string.ip_address_format, response.getData().getProvince()));
                // An empty signature leaves the text already in the view.
                if (!TextUtils.isEmpty(response.getData().getSignature())) {
                    tvSign.setText(response.getData().getSignature());
                }
            }
        }));
    }

    /**
     * 屏蔽
     */
    private void emptyHook() {
    }

    @Override
    protected void onReport() {
        super.onReport();
        RouteNavigator.setupCustomerService();
    }


    @Override
    protected void onAddBlack() {
        super.onAddBlack();
        CommonDialog commonDialog = new CommonDialog(UserInfoAc.this);
        commonDialog.setTitle("确定要拉黑Ta吗？");
        commonDialog.setContent("拉黑后你将不再收到对方的消息和呼叫，且在好友列表互相看不到对方");
        commonDialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                setBlocked(true, userId);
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
     * isAccept is sent as "block", and the id, after removePcPrefix, is sent under the key
     * "toUerId" exactly as written here.
     */
    private void setBlocked(boolean isAccept, String userId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("block", isAccept);
        params.put("toUerId", StringFormatUtils.removePcPrefix(userId));
        ServiceProvider.getConfigApi().opBlock(RequestBodies.
                create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                bindBlockResult(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String err) {
                super.onFail(err);
                ToastUtil.show(UserInfoAc.this, err);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }

            public void bindBlockResult(ApiResponse<Boolean> response) {
                // The success toast does not depend on the Boolean in the response.
                ToastUtil.show(UserInfoAc.this, "拉黑成功");
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks for the relation between the signed-in user and toUserId; the result sets the follow
     * button and the followed flag.
     */
    private void loadRelation(String userId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("toUserId", userId);
        ServiceProvider.getConfigApi().getUserRelation(RequestBodies.
                create(map)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<UserRealationBean>>() {
            @Override
            public void onSuccess(ApiResponse<UserRealationBean> data) {
                bindRelation(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            public void bindRelation(ApiResponse<UserRealationBean> response) {
                // followed mirrors isLiked, and the button's selected state and text follow the
                // same value.
                followed = response.getData().isLiked();
                if (response.getData().isLiked()) {
                    tvFollow.setSelected(true);
                    tvFollow.setText("已关注");
                } else {
                    tvFollow.setSelected(false);
                    tvFollow.setText("关注");
                }
            }
        }));
    }

    /**
     * An empty value hides the view; otherwise it shows key and value joined, e.g. key "ID:" and
     * value "42" give "ID:42".
     */
    private void setTextOrHide(TextView textView, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(key + value);
        }
    }

    /**
     * liked is captured by the callback, and bindFollowResult uses this requested value, not the
     * response payload, to update the button and followed.
     */
    private void setFollow(boolean liked, String userId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("liked", liked);
        params.put("toUserId", userId);
        ServiceProvider.getConfigApi().likeUser(RequestBodies.
                create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                bindFollowResult(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String err) {
                super.onFail(err);
                ToastUtil.show(UserInfoAc.this, err);
            }

            public void bindFollowResult(ApiResponse<Boolean> response) {
                if (liked) {
                    ToastUtil.show(UserInfoAc.this, "关注成功");
                    tvFollow.setSelected(true);
                    tvFollow.setText("已关注");
                    followed = true;
                } else {
                    ToastUtil.show(UserInfoAc.this, "取消关注");
                    tvFollow.setSelected(false);
                    tvFollow.setText("关注");
                    followed = false;
                }
            }
        }));
    }

    /**
     * Sends a greeting gift request with scene 1 to toUserId; on success it logs a "greet" event
     * and plays the returned gift icon over flContent.
     */
    private void loadChatUpGift(String userId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("scene", 1);
        map.put("toUserId", userId);
        ServiceProvider.getConfigApi().chatUp(RequestBodies.
                create(map)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<ChatUpBean>>() {
            @Override
            public void onSuccess(ApiResponse<ChatUpBean> data) {
                bindChatUpGift(data);
            }


            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onErrorCode(int errCode, String err) {
                super.onErrorCode(errCode, err);
                // The helper returns true when it handled the error code itself by showing the
                // low-coin dialog; only other errors become a toast.
                if (!DialogHelper.showGreetLackCoinDialog(UserInfoAc.this, errCode)) {
                    ToastUtil.show(UserInfoAc.this, err);
                }
            }

            public void bindChatUpGift(ApiResponse<ChatUpBean> response) {
                reportGreetEvent("profile");
                AnimationUtil.playGiftIcon(UserInfoAc.this, flContent, response.getData().getGiftIcon());
            }
        }));
    }

    /**
     * Sends a "greet" analytics event whose "from" entry holds the given source, e.g. "profile".
     */
    private void reportGreetEvent(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("from", type);
        AnalyticsTracker.getInstance().trackEventWithMap("greet", map);
    }

    /**
     * Null until the first profile response; the room click handlers depend on it.
     */
    private UserInfo userInfo;
    @BindView(R2.id.mTvFocus)
    TextView mTvFocus;//关注数
    @BindView(R2.id.mTvVisitor)
    TextView mTvVisitor;//访客
    @BindView(R2.id.mIvSex)
    ImageView mIvSex;

    @BindView(R2.id.tvFeedCount)
    TextView tvFeedCount;
    @BindView(R2.id.ivRoomCover)
    ImageView ivRoomCover;
    @BindView(R2.id.tvRoomName)
    TextView tvRoomName;


    @BindView(R2.id.mSoundView)
    UserSoudView mSoundView;

    @BindView(R2.id.llInRoom)
    ConstraintLayout llInRoom;
    @BindView(R2.id.tvAll)
    TextView tvAll;

    @BindView(R2.id.rvFeed)
    RecyclerView rvFeed;
    @BindView(R2.id.rvGiftWall)
    RecyclerView rvGiftWall;

    @BindView(R2.id.llBottomLayout)
    LinearLayout llBottomLayout;
    @BindView(R2.id.tvCity)
    TextView tvCity;
    /**
     * Shows the user's show id together with the special id, when one exists.
     */
    @BindView(R2.id.view_id)
    BeautifulIDView view_id;


    @BindView(R2.id.tv_fans)
    TextView tv_fans;


    @BindView(R2.id.llInFamily)
    ConstraintLayout llInFamily;
    @BindView(R2.id.ivFamilyCover)
    ImageView ivFamilyCover;
    @BindView(R2.id.tvFamilyName)
    TextView tvFamilyName;
    @BindView(R2.id.tvFamilyId)
    TextView tvFamilyId;
    @BindView(R2.id.tvFamilyHotValue)
    TextView tvFamilyHotValue;


    @BindView(R2.id.flContent)
    FrameLayout flContent;

    /**
     * Gift wall page sent with each request; every assignment in this class sets it to 1, so
     * bindGiftWall always takes its first-page branch.
     */
    private int page = 1;
    private UserInfoFeedAdapter feedAdapter;
    @BindView(R2.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R2.id.ivAvatarSvga)
    SVGAImageView ivAvatarSvga;
    @BindView(R2.id.ivTop)
    ImageView ivTop;
    @BindView(R2.id.blurView)
    BlurLayout blurView;
    @BindView(R2.id.ivNoble)
    LevelView ivNoble;
    @BindView(R2.id.mTVIP)
    TextView mTvIp;

    @BindView(R2.id.levelCf)
    LevelView levelCf;

    @BindView(R2.id.levelMl)
    LevelView levelMl;


    @BindView(R2.id.ivChecker)
    ImageView ivChecker;
    @BindView(R2.id.ivLable)
    ImageView ivLable;

    /**
     * 相册
     */
    @BindView(R2.id.llFeed)
    LinearLayout llFeed;

    /**
     * The userId entry is left out when the id is empty; type 0 and category -1 are sent as fixed
     * filters.
     */
    public void loadGiftWall() {
        Map<String, Object> hashMap = new ArrayMap<>();
        hashMap.put("page", page);
        if (!TextUtils.isEmpty(userId)) {
            hashMap.put("userId", userId);
        }
        hashMap.put("type", 0);
        hashMap.put("category", -1);
        ServiceProvider.getConfigApi().getWallGifts(RequestBodies.
                create(hashMap)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<GiftWallItemBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<GiftWallItemBean>> data) {
                bindGiftWall(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // Failures show nothing here; the gift wall keeps its previous items.
            @Override
            public void onFail(String err) {
                super.onFail(err);
            }

            public void bindGiftWall(ApiResponse<List<GiftWallItemBean>> response) {
                if (page == 1) {
                    page = 1;

                    // 主页最多展示 3 个礼物
                    if (response.getData() != null && response.getData().size() > 3) {
                        giftWallAdapter.setNewInstance(response.getData().subList(0, 3));
                    } else {
                        giftWallAdapter.setNewInstance(response.getData());
                    }


                }
            }
        }));
    }

    /**
     * Requests CP information for the viewed user; errors are shown as a toast in onFail.
     */
    private void loadCpInfo() {
        Map<String, Object> hashMap = new ArrayMap<>();
        hashMap.put("userId", userId);
        ServiceProvider.getConfigApi().getCpUserInfo(RequestBodies.
                create(hashMap)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<CpUserInfoBean>>() {


            @Override
            public void onSuccess(ApiResponse<CpUserInfoBean> data) {
                bindCpInfo(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String err) {
                super.onFail(err);
                ToastUtil.show(UserInfoAc.this, err);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }


            // The response is received but no view is changed from it.
            public void bindCpInfo(ApiResponse<CpUserInfoBean> response) {
            }
        }));
    }

    /**
     * Created on first use in loadAvatarSvga and reused for later frames.
     */
    private SVGAParser svgaParser;

    /**
     * Makes the frame view visible, then decodes the SVGA file from the URL. When decoding
     * completes it wraps the result in an SVGADrawable with an empty dynamic entity and starts the
     * animation.
     */
    private void loadAvatarSvga(String avatar) {
        ivAvatarSvga.setVisibility(View.VISIBLE);
        if (svgaParser == null) {
            svgaParser = new SVGAParser(this);
        }
        // The playback callbacks all do nothing; the animation runs with default behaviour.
        ivAvatarSvga.setCallback(new SVGACallback() {
            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onPause() {

            }
        });
        URL url;
        try {
            // A malformed URL only prints the stack trace; the frame view stays visible but empty.
            url = new URL(avatar);
            svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADynamicEntity drawable = new SVGADynamicEntity();
                    SVGADrawable dra = new SVGADrawable(videoItem, drawable);
                    ivAvatarSvga.setImageDrawable(dra);
                    ivAvatarSvga.startAnimation();
                }

                @Override
                public void onError() {

                }
            }, UserInfoAc::ignoreList);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op that matches the list callback decodeFromURL expects.
     */
    private static void ignoreList(List list) {
    }

}
