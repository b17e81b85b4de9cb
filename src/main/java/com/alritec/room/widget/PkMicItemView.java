/*
 * Renders one microphone seat in a room: an avatar or placeholder, a seat label, nickname, charm
 * value, mute status, sound wave, countdown, emoji, an animation and an SVGA avatar frame. The
 * host sets the seat's role through a setMicRole method, then pushes seat data through updateSeat,
 * which compares it with the seat it last drew to choose between skipping, a charm-only update or
 * a full redraw. Separate calls drive the passing effects: startWave and stopWave,
 * setCountDowntime followed by repeated tickCountDown, showEmoji and showAnimIcon. Tapping the
 * charm area or the nickname opens the charm list dialog for the seated user.
 */
package com.alritec.room.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_util.ClickGuard;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.FeatureSwitch;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.widget.waveview.SoundWaveView;
import com.alritec.module_network.util.Logger;
import com.alritec.room.LoopedAnimationBackend;
import com.alritec.room.R;
import com.alritec.room.activity.CharmValueListDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Every constructor stores the context and calls initViews, so all child views are bound before
 * any public method can be used.
 */
public class PkMicItemView extends ConstraintLayout {

    public PkMicItemView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PkMicItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PkMicItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Clicks go to the avatar image instead of the whole seat; micIcon is assigned only in
     * initViews, so this relies on construction having finished.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        micIcon.setOnClickListener(l);
    }

    private Context context;
    private TextView countDownText;//倒计时
    private SoundWaveView soundWave;//麦上波浪
    private TextView defaultPositionText;//默认位置
    private ImageView bossBgView;//老板位
    private ImageView micIcon;//头像
    private TextView micText;//用户昵称
    private LinearLayout charmLayout;//魅力值外层布局
    private TextView charmText;//魅力值
    private TextView statusText;//闭麦\静音
    private ImageView emojiIcon;//表情
    private SimpleDraweeView animIcon;//动画
    private SeatListBean currentSeat;//当前麦序

    /**
     * The seat last drawn by updateSeat, used as the baseline for its change checks.
     */
    SeatListBean lastSeat;

    private SVGAImageView seatSvga;


    /**
     * Inflates the layout with this view as the attached parent, binds each child, sets up the
     * wave effect and points both the charm area and the nickname at the same dialog handler.
     */
    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.room_layout_pk_item_view, this, true);
        countDownText = rootView.findViewById(R.id.tvCountDown);
        soundWave = rootView.findViewById(R.id.item_mic_water);
        defaultPositionText = rootView.findViewById(R.id.tv_default_position);
        bossBgView = rootView.findViewById(R.id.item_mic_boss_bg);
        micIcon = rootView.findViewById(R.id.item_mic_icon);
        micText = rootView.findViewById(R.id.item_mic_text);
        charmLayout = rootView.findViewById(R.id.item_mic_charm_layout);
        charmText = rootView.findViewById(R.id.item_mic_charm_tv);
        statusText = rootView.findViewById(R.id.item_mic_status);
        emojiIcon = rootView.findViewById(R.id.item_emoji_icon);
        animIcon = rootView.findViewById(R.id.item_anim_icon);


        seatSvga = rootView.findViewById(R.id.item_mic_seat_svga);
        // Wave timing, color and radius are set only here, so startWave needs no further setup.
        soundWave.setDuration(1000);
        soundWave.setSpeed(600);
        soundWave.setColor(Color.parseColor("#FBD5FF"));
        soundWave.setInterpolator(new LinearOutSlowInInterpolator());
        soundWave.setInitialRadius(5);
        charmLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCharmDialog();
            }
        });
        micText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCharmDialog();
            }
        });
    }

    /**
     * Opens the charm ranking for the seated user only when a room id exists, the seat has a
     * non-empty user id and ClickGuard does not reject the tap; the checks run in that order.
     */
    private void showCharmDialog() {
        if(TextUtils.isEmpty(RoomChatManager.getInstance().getRoomId2())){
            return;
        }
        if(currentSeat==null||currentSeat.getUserId().isEmpty()){
            return;
        }
        if(ClickGuard.isFastClick()){
            return;
        }
        // The dialog needs a support FragmentManager, so nothing happens in any other kind of
        // context; the dialog is shown first and then asked to load values for the room and user.
        if(getContext() instanceof AppCompatActivity){
            CharmValueListDialog charmValueListDialog = new CharmValueListDialog();
            charmValueListDialog.show2(((AppCompatActivity) getContext()).getSupportFragmentManager());
            charmValueListDialog.loadCharmValues(RoomChatManager.getInstance().getRoomId2(),currentSeat.getUserId());
        }
    }


    /**
     * Makes the emoji view visible and hands the URL to GlideUtil; the view is hidden again only
     * by updateSeat.
     */
    public void showEmoji(String url) {
        emojiIcon.setVisibility(VISIBLE);
        GlideUtil.getInstance().loadAnimated(emojiIcon, url, 1, true);
    }

    /**
     * Shows a Fresco animation whose listener hides the view when playback stops, so the icon
     * removes itself once the animation ends.
     */
    public void showAnimIcon(String url) {
        try {
            animIcon.setVisibility(VISIBLE);
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setUri(url).setAutoPlayAnimations(true);
            AbstractDraweeController controller = builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    handleAnimatedImage(id, imageInfo, anim);
                }

                public void handleAnimatedImage(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (animatable instanceof AnimatedDrawable2) {
                        AnimatedDrawable2 drawable = (AnimatedDrawable2) animatable;
                        // Only an AnimatedDrawable2 result gets its backend wrapped in
                        // LoopedAnimationBackend with the argument 1 and a listener that ties view
                        // visibility to start and stop; any other result gets no listener and the
                        // view stays visible.
                        drawable.setAnimationBackend(new LoopedAnimationBackend(drawable.getAnimationBackend(), 1));
                        drawable.setAnimationListener(new AnimationListener() {
                            public void onAnimationStart(AnimatedDrawable2 drawable) {
                                animIcon.setVisibility(VISIBLE);
                            }

                            public void onAnimationStop(AnimatedDrawable2 drawable) {
                                animIcon.setVisibility(GONE);
                            }

                            public void onAnimationReset(AnimatedDrawable2 drawable) {
                            }

                            public void onAnimationRepeat(AnimatedDrawable2 drawable) {
                            }

                            public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                            }
                        });
                    }
                }
            }).build();
            // Any exception thrown while building or setting the controller is caught and
            // discarded.
            animIcon.setController(controller);
        } catch (Exception e) {

        }

    }


    /**
     * Shows the wave view before starting it, since updateSeat may have made it invisible.
     */
    public void startWave() {
        soundWave.setVisibility(VISIBLE);
        soundWave.start();
    }

    /**
     * Remaining countdown value, shown in countDownText by tickCountDown.
     */
    private int countDown = 0;

    public void setCountDowntime(int countDown) {
        this.countDown = countDown;
    }

    /**
     * Meant to be called once per tick: it decrements first, then shows the value. Example: after
     * setCountDowntime(3), ticks show 2, 1 and 0, and the fourth tick finds 0 and hides the text.
     */
    public void tickCountDown() {
        if (countDown == 0) {
            countDownText.setVisibility(GONE);
        } else {
            countDown--;
            countDownText.setVisibility(VISIBLE);
            countDownText.setText(String.valueOf(countDown));
        }
    }

    /**
     * Stops the wave animation but leaves its visibility alone; updateSeat decides whether the
     * wave is shown.
     */
    public void stopWave() {
        soundWave.stop();
    }


    /**
     * Role of this seat as last set by a setMicRole method; updateSeat compares it with bossRole
     * when the seat is empty.
     */
    private int micRole;

    public void setMicRoleHost(int role) {
        this.micRole = role;
        defaultPositionText.setText("房主麦");
    }

    public void setMicRoleManager(int role) {
        this.micRole = role;
        defaultPositionText.setText("主持麦");
    }

    /**
     * Compared with micRole to pick the boss look for an empty seat; micRole starts at 0, so the
     * default of 9 matches only once a setter stores 9.
     */
    private int bossRole = 9;

    /**
     * Sets both roles to the same value so an empty seat shows the boss background and boss icon,
     * and recolors the label; no other setter resets this color.
     */
    public void setMicRoleBoss(int role) {
        this.bossRole = role;
        this.micRole = role;
        defaultPositionText.setTextColor(Color.parseColor("#FFDC46"));
        defaultPositionText.setText("老板位");
        bossBgView.setVisibility(VISIBLE);
    }

    /**
     * Builds the label from the number, e.g. role 3 gives "3号麦".
     */
    public void setMicRoleCommon(int role) {
        this.micRole = role;
        defaultPositionText.setText(role + "号麦");
    }

    /**
     * Full URL of the current avatar frame; cleared when the seat becomes empty.
     */
    String headFrameUrl = "";

    /**
     * Draws the seat in one of three states: empty when seatData is null or has no user id,
     * locked, or occupied. Only the occupied state checks lastSeat to avoid redundant work.
     * lastSeat is updated at the end of every path except the locked one and the early return for
     * an unchanged seat.
     */
    public void updateSeat(SeatListBean seatData) {
        if (seatData != null && !TextUtils.isEmpty(seatData.getUserId())) {
            currentSeat = seatData;
            //有数据
            if (currentSeat.isLocked()) {
                //上锁的
                bossBgView.setVisibility(GONE);
                seatSvga.setVisibility(INVISIBLE);
                soundWave.setVisibility(INVISIBLE);//声波
                statusText.setVisibility(INVISIBLE);//闭麦\禁麦
                defaultPositionText.setVisibility(VISIBLE);
                micText.setVisibility(INVISIBLE);
                micText.setText("");//昵称
                emojiIcon.setVisibility(INVISIBLE);
                animIcon.setVisibility(INVISIBLE);
                charmText.setText("0");//魅力值
                charmLayout.setVisibility(INVISIBLE);
                micIcon.setImageResource(R.drawable.room_icon_mic_lock);
                // lastSeat is cleared so the next unlocked seat always gets a full redraw.
                lastSeat = null;
                return;
            } else {
                // isEqule decides whether anything changed since the last draw; a match skips all
                // view work.
                if (seatData.isEqule(lastSeat)) {
                    Logger.log(seatData.getNickname()+" 未刷新");
                    return;
                }
                // A charm-only change updates just the charm text and leaves avatar, nickname,
                // status and frame untouched.
                if (seatData.isOnlyCharmValueChange(lastSeat)) {
                    Logger.log(seatData.getNickname()+" 魅力值改变："+ StringFormatUtils.formatInt(seatData.getCharmValue()));
                    charmText.setText(StringFormatUtils.formatInt(seatData.getCharmValue()));
                } else {
                    Logger.log(seatData.getNickname()+" 正常刷新麦序");
                    //有人的
                    charmText.setText(StringFormatUtils.formatInt(seatData.getCharmValue()));
                    // Full redraw: the avatar is loaded at 56dp converted to pixels, the charm
                    // area and nickname are shown and the default label is hidden.
                    GlideUtil.getInstance().loadTransformed(micIcon, seatData.getAvatar(), DensityUtil.dp2px(56));
                    charmLayout.setVisibility(VISIBLE);
                    micText.setVisibility(VISIBLE);
                    defaultPositionText.setVisibility(INVISIBLE);
                    micText.setText(seatData.getNickname());
                    // A muted seat swaps the wave for the status text; otherwise the wave is shown
                    // and the status hidden.
                    if (seatData.isMute()) {
                        soundWave.setVisibility(INVISIBLE);//禁麦时候隐藏声波
                        statusText.setVisibility(VISIBLE);
                    } else {
                        soundWave.setVisibility(VISIBLE);
                        statusText.setVisibility(INVISIBLE);
                    }


                    // With the switch off, the frame view keeps whatever visibility it had before.
                    if (FeatureSwitch.isAvatarFrameAnimOpen()) {
                        if (!TextUtils.isEmpty(seatData.getHf())) {
                            Logger.log(seatData.getNickname() + "刷新头像");
                            // The frame path from the seat data is appended to the configured
                            // dress prefix, and only URLs ending in ".svga" are played: a path
                            // "f.svga" is loaded, while "f.png" or an empty path hides the frame
                            // view.
                            headFrameUrl = UserCache.getInstance().getCommonConfig().getDressUrlPrefix() + seatData.getHf();
                            Logger.log("headFrame : " + headFrameUrl);
                            if (headFrameUrl.endsWith(".svga")) {
                                seatSvga.setVisibility(VISIBLE);
                                loadHeadFrame(headFrameUrl);
                            } else {
                                seatSvga.setVisibility(INVISIBLE);
                            }
                        } else {
                            seatSvga.setVisibility(INVISIBLE);
                        }
                    }
                }
            }


        } else {
            //空麦，默认
            headFrameUrl = "";
            seatSvga.setVisibility(INVISIBLE);
            soundWave.setVisibility(INVISIBLE);//声波
            statusText.setVisibility(INVISIBLE);//闭麦\禁麦
            defaultPositionText.setVisibility(VISIBLE);
            micText.setVisibility(INVISIBLE);
            micText.setText("");//昵称
            emojiIcon.setVisibility(INVISIBLE);
            animIcon.setVisibility(INVISIBLE);
            // The empty seat shows the boss background and boss icon only when micRole equals
            // bossRole; otherwise it shows the default avatar.
            bossBgView.setVisibility(micRole == bossRole ? VISIBLE : GONE);
            if (micRole == bossRole) {
                micIcon.setImageResource(R.drawable.icoc_room_mic_8);
            } else {
                micIcon.setImageResource(R.drawable.chatting_mic_default);//默认头像
            }
            charmText.setText("0");//魅力值
            charmLayout.setVisibility(INVISIBLE);
        }
        // Recording the seat here makes the next call compare against it; a null seatData stores
        // null.
        lastSeat = seatData;
    }

    /**
     * Shows the frame view and decodes the SVGA file from the URL; the parser is created on first
     * use and reused for later frames.
     */
    private void loadHeadFrame(String url) {
        seatSvga.setVisibility(VISIBLE);
        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
        }
        // All callback methods are empty, so playback events are not acted on.
        seatSvga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onRepeat() {

            }
        });
        try {
            URL uu = new URL(url);
            // SVGAParser decodes the file and reports to the completion object: on success the
            // entity is wrapped in a drawable with an empty dynamic entity and played, errors are
            // ignored, and the play list goes to onSvgaPlayList.
            svgaParser.decodeFromURL(uu, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity,new SVGADynamicEntity());
                    seatSvga.setImageDrawable(drawable);
                    seatSvga.startAnimation();
                }

                @Override
                public void onError() {

                }
            }, list -> onSvgaPlayList(list));
        } catch (MalformedURLException e) {
            // A URL that cannot be parsed only prints the stack trace and starts no decode.
            e.printStackTrace();
        }
    }

    /**
     * Created by loadHeadFrame on first use and kept for the life of this view.
     */
    private SVGAParser svgaParser;

    // The play list reported by the parser is not used here.
    private static void onSvgaPlayList(List list) {
    }


}
