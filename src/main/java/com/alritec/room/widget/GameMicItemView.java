/*
 * Renders one microphone seat of a nine-seat game room. The parent sets a role label once,
 * bindSeat then draws the per-seat state, and short-lived overlays can show an emoji, a one-shot
 * Fresco animation or a speaking wave. bindSeat keeps the previous bean in lastBean and compares
 * each new bean against it. An identical bean changes nothing, a charm-only change rewrites just
 * the charm text, and any other change redraws avatar, name, mute state and gender. The seat bean
 * it stores also feeds the charm click, which opens a charm list dialog for that user in the
 * current room.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_util.ClickGuard;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.widget.waveview.SoundWaveView;
import com.alritec.module_network.util.Logger;
import com.alritec.room.LoopedAnimationBackend;
import com.alritec.room.R;
import com.alritec.room.activity.CharmValueListDialog;

public class GameMicItemView extends ConstraintLayout {

    private Context context;
    private ImageView micIcon;
    private TextView micText;
    private LinearLayout charmLayout;
    private TextView charmText;
    private SoundWaveView soundWave;
    private ImageView emojiIcon;
    private SimpleDraweeView animIcon;
    /**
     * Role number treated as the boss seat; starts at 8 and is overwritten by setMicRoleBoss, and
     * bindSeat compares micRole to it to choose the empty-seat icon.
     */
    private int bossMic = 8;
    private TextView statusText;
    /**
     * Role number from the last setMicRole* call; GameMicView passes 0 for host, 1 for manager, 2
     * to 7 for numbered seats and 8 for the boss seat.
     */
    private int micRole;
    String seatUserId = "";
    private TextView genderText;
    private TextView defaultPositionText;

    public GameMicItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GameMicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public GameMicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private ImageView stateIcon;
    private ImageView captainIcon;
    private TextView stateDescText;
    private TextView totalScoreText;
    /**
     * Bean from the previous bindSeat call, used as the baseline for isEqule and
     * isOnlyCharmValueChange; the locked branch sets it to null, and every other path that reaches
     * the end of bindSeat sets it to the bound bean, which may be null.
     */
    SeatListBean lastBean;

    /**
     * Inflates the item layout into this view itself (attach true) so the child views can be found
     * on it, then tunes the wave and wires the charm click; every constructor calls it, so the
     * view fields are set before any public method runs.
     */
    private void initView() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.room_layout_game_mic_item, this, true);

        stateIcon = view.findViewById(R.id.seat_usr_state);
        captainIcon = view.findViewById(R.id.seat_usr_captain);
        stateDescText = view.findViewById(R.id.seat_usr_statedesc);
        totalScoreText = view.findViewById(R.id.seat_usr_totalscore);

        soundWave = view.findViewById(R.id.item_mic_water);
        genderText = view.findViewById(R.id.tvGenderPositon);
        defaultPositionText = view.findViewById(R.id.tv_default_position);
        micIcon = view.findViewById(R.id.item_mic_icon);
        micText = view.findViewById(R.id.item_mic_text);
        charmLayout = view.findViewById(R.id.item_mic_charm_layout);
        charmText = view.findViewById(R.id.item_mic_charm_tv);
        statusText = view.findViewById(R.id.item_mic_status);
        emojiIcon = view.findViewById(R.id.item_emoji_icon);
        animIcon = view.findViewById(R.id.item_anim_icon);

        // 配置音浪view
        soundWave.setDuration(1000);
        soundWave.setSpeed(600);
        soundWave.setColor(Color.parseColor("#FBD5FF"));
        soundWave.setInterpolator(new LinearOutSlowInInterpolator());
        soundWave.setInitialRadius(5.0f);
        // Guards run in order: no current room id, no bound user, or a tap inside ClickGuard's
        // fast-click window each return without action; the dialog needs a fragment manager, so it
        // only opens when the context is an AppCompatActivity.
        charmLayout.setOnClickListener(v -> {
            String roomId = RoomChatManager.getInstance().getRoomId2();
            if (TextUtils.isEmpty(roomId)) return;
            if (seatBean == null || seatBean.getUserId().isEmpty()) return;
            if (ClickGuard.isFastClick()) return;
            if (getContext() instanceof AppCompatActivity) {
                CharmValueListDialog dialog = new CharmValueListDialog();
                dialog.show2(((AppCompatActivity) getContext()).getSupportFragmentManager());
                // Loading starts after show2, using the room id read again from RoomChatManager
                // and the user id of the seat bound last.
                dialog.loadCharmValues(RoomChatManager.getInstance().getRoomId2(), seatBean.getUserId());
            }
        });
    }

    /**
     * 加载播放动画
     *
     * @param url
     */
    public void loadAnimation(String url) {
        // Any exception thrown while building or attaching the controller is caught and dropped
        // without a trace.
        try {

            // Shown up front so the result is visible as soon as Fresco displays it; only the stop
            // callback below hides it again.
            animIcon.setVisibility(View.VISIBLE);

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .setAutoPlayAnimations(true)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo,
                                                    Animatable anim) {
                            // Only animated results get the backend wrapper and listener; a static
                            // image is left displayed and this method never hides it.
                            if (anim != null && anim instanceof AnimatedDrawable2) {
                                AnimatedDrawable2 animatable = (AnimatedDrawable2) anim;
                                // Replaces the drawable's backend with a LoopedAnimationBackend
                                // built around the original backend and the argument 1.
                                animatable.setAnimationBackend(
                                        new LoopedAnimationBackend(animatable.getAnimationBackend(), 1));
                                animatable.setAnimationListener(new AnimationListener() {
                                    @Override
                                    public void onAnimationStart(AnimatedDrawable2 animatedDrawable2) {
                                        animIcon.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationStop(AnimatedDrawable2 animatedDrawable2) {
                                        // Hiding on stop makes each played animation remove itself
                                        // from the seat once playback ends.
                                        animIcon.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationReset(AnimatedDrawable2 animatedDrawable2) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(AnimatedDrawable2 animatedDrawable2) {

                                    }

                                    @Override
                                    public void onAnimationFrame(AnimatedDrawable2 animatedDrawable2, int i) {

                                    }
                                });
                            }
                        }
                    }).build();
            animIcon.setController(controller);
        } catch (Exception e) {

        }
    }

    /**
     * 加载Emoji
     *
     * @param url
     */
    public void loadEmoji(String url) {
        // Made visible before loading; nothing in this method hides it, and bindSeat sets it
        // INVISIBLE only for an empty or locked seat.
        emojiIcon.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadAnimated(emojiIcon, url, 1, true);
    }

    /**
     * 显示波纹
     */
    public void showSoundWave() {
        // 播放说话动画
        soundWave.setVisibility(View.VISIBLE);
        soundWave.start();
    }

    /**
     * 隐藏波纹
     */
    public void hideSoundWave() {
        // Stops the wave animation only; visibility is left as is, and bindSeat decides it from
        // the mute flag.
        soundWave.stop();
    }

    /**
     * 设置麦位角色：房主=0
     *
     * @param mic
     */
    public void setMicRoleHost(int mic) {
        // Host label text is set while the badge is GONE; a full redraw in bindSeat later makes
        // the badge VISIBLE for a seated user.
        micRole = mic;
        genderText.setText("房主");
        defaultPositionText.setText("房主麦");
        genderText.setVisibility(GONE);
    }

    /**
     * 设置麦位角色：主持=1
     *
     * @param mic
     */
    public void setMicRoleManager(int mic) {
        micRole = mic;
        genderText.setText("主持");
        defaultPositionText.setText("主持麦");
        genderText.setVisibility(GONE);
    }

    /**
     * 设置麦位差异：老板麦位=8
     *
     * @param mic
     */
    public void setMicRoleBoss(int mic) {
        // bossMic and micRole get the same value, so bindSeat's micRole == bossMic test holds for
        // this item; GameMicView passes 8, giving 8 == 8 and the icoc_room_mic_8 icon on an empty
        // boss seat.
        bossMic = mic;
        micRole = mic;
        defaultPositionText.setTextColor(Color.parseColor("#FFDC46"));
        defaultPositionText.setText("老板位");
        genderText.setText(String.valueOf(mic));
        micIcon.setImageResource(R.drawable.icoc_room_mic_8);
    }

    /**
     * 设置麦位差异：显示麦位序号
     *
     * @param mic
     */
    public void setMicRoleCommon(int mic) {
        // Label combines the number with a suffix, e.g. 3 gives "3号麦", and the badge shows "3" and
        // is made VISIBLE.
        micRole = mic;
        defaultPositionText.setText(mic + "号麦");
        genderText.setText(String.valueOf(mic));
        genderText.setVisibility(VISIBLE);
    }

    /**
     * Set only when bindSeat receives a bean with a user id, locked or not; the empty-seat branch
     * leaves it unchanged.
     */
    private SeatListBean seatBean;  // 当前显示的主播

    /**
     * 切换座位展示
     *
     * @param item
     */
    public void bindSeat(SeatListBean item) {
        // A null bean or one with an empty user id counts as an empty seat: user parts hidden,
        // placeholder label shown, charm reset to "0".
        if (item == null || TextUtils.isEmpty(item.getUserId())) {
            seatUserId = "";
            stateIcon.setVisibility(View.GONE);
            captainIcon.setVisibility(GONE);
            stateDescText.setVisibility(GONE);
            totalScoreText.setVisibility(GONE);

            soundWave.setVisibility(INVISIBLE);
            statusText.setVisibility(INVISIBLE);
            defaultPositionText.setVisibility(VISIBLE);
            genderText.setVisibility(INVISIBLE);
            micText.setVisibility(INVISIBLE);
            micText.setText("");
            emojiIcon.setVisibility(INVISIBLE);
            animIcon.setVisibility(INVISIBLE);
            // Example: the boss item has micRole 8 and bossMic 8, so it keeps its boss icon; item
            // 3 has micRole 2, which is not 8, so it gets chatting_mic_default.
            if (micRole == bossMic) {
                micIcon.setImageResource(R.drawable.icoc_room_mic_8);
            } else {
                micIcon.setImageResource(R.drawable.chatting_mic_default);
            }
            charmText.setText("0");
            charmLayout.setVisibility(INVISIBLE);
        } else {
            seatBean = item;
            // A locked seat shows the lock icon and clears lastBean so the next binding redraws in full.
            if (item.isLocked()) {
                soundWave.setVisibility(INVISIBLE);
                statusText.setVisibility(INVISIBLE);
                defaultPositionText.setVisibility(VISIBLE);
                genderText.setVisibility(INVISIBLE);
                micText.setVisibility(INVISIBLE);
                micText.setText("");
                emojiIcon.setVisibility(INVISIBLE);
                animIcon.setVisibility(INVISIBLE);
                charmText.setText("0");
                charmLayout.setVisibility(INVISIBLE);
                micIcon.setImageResource(R.drawable.room_icon_mic_lock);
                lastBean = null;
                return;
            } else if (item.isEqule(lastBean)) {
                Logger.log(item.getNickname() + " 未刷新");
                return;
            } else if (item.isOnlyCharmValueChange(lastBean)) {
                Logger.log(item.getNickname() + " 魅力值改变：" + StringFormatUtils.formatInt(item.getCharmValue()));
                charmText.setText(StringFormatUtils.formatInt(item.getCharmValue()));
            } else {
                Logger.log(item.getNickname() + " 正常刷新麦序");
                charmText.setText(StringFormatUtils.formatInt(item.getCharmValue()));
                // Avatar load goes through GlideUtil with 25dp converted to pixels by DensityUtil.
                GlideUtil.getInstance().loadTransformed(micIcon, item.getAvatar(), DensityUtil.dp2px(25f));

                genderText.setVisibility(VISIBLE);
                charmLayout.setVisibility(VISIBLE);
                micText.setVisibility(VISIBLE);
                defaultPositionText.setVisibility(INVISIBLE);
                micText.setText(item.getNickname());
                // A muted user shows the status text in place of the wave; an unmuted user shows
                // the wave view, which animates only after showSoundWave.
                if (item.isMute()) {
                    soundWave.setVisibility(INVISIBLE);
                    statusText.setVisibility(VISIBLE);
                } else {
                    soundWave.setVisibility(VISIBLE);
                    statusText.setVisibility(INVISIBLE);
                }
                // Selected state is true when gender equals 0, so the badge's selected and
                // unselected looks depend on that value.
                genderText.setSelected(item.getGender() == 0);
            }
        }
        // Reached by the empty, charm-only and full-redraw paths, so item, possibly null, becomes
        // the baseline for the next call.
        lastBean = item;
    }

}
