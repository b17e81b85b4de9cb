/*
 * Draws one microphone seat in a voice room and keeps it in step with seat data pushed in by its
 * owner. bindSeat switches the inflated child views between empty, locked and occupied states from
 * a SeatListBean, showing avatar, nickname, charm value, mute state and an optional avatar-frame
 * SVGA animation. The last applied seat is remembered so that repeated binds can be skipped or
 * reduced to a charm-text update. Role labels come from the setMicRole methods, and selection is
 * driven by updateSelectable, showSelected and hideSelected and reported through
 * SeatSelectListener. Countdown, sound wave, emoji and one-shot animation overlays change only
 * when the owner calls tickCountDown, startWave, stopWave, showEmoji or loadAnimation.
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

import androidx.annotation.Nullable;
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
 * Every constructor stores the context and runs initView, so the child view fields are assigned
 * before any other method can be called.
 */
public class GrounpBlindMicItemView extends ConstraintLayout {

    private TextView defaultPosition;
    private ImageView micIcon;
    private TextView genderPosition;
    private TextView micText;
    private TextView micStatus;
    private SoundWaveView micWater;
    private ImageView selectedIcon;
    private TextView countDownText;
    /**
     * Seconds left on the countdown badge; tickCountDown hides the badge once this reaches 0.
     */
    private int countDown = 0;
    private ImageView emojiIcon;
    private Context context;
    // Seat last fully applied to the view, used to skip redundant refreshes
    SeatListBean lastSeatBean;
    /**
     * Set on every bindSeat call, before any early return, so it can hold null, an empty seat or a
     * locked seat; the click handlers and selection checks read it.
     */
    SeatListBean curSeatBean;
    private SimpleDraweeView animIcon;
    private SVGAImageView seatSvga;
    /**
     * Created lazily on the first playSvga call and reused for later decodes.
     */
    private SVGAParser svgaParser;
    /**
     * Full avatar-frame URL built in bindSeat; it is reset to an empty string when the seat has no
     * user.
     */
    String svgaUrl = "";
    private LinearLayout charmLayout;
    private TextView charmText;

    /**
     * Assigned only in setMicRoleCommon and passed to the listener when the check icon is tapped.
     */
    private int micIndex;

    public SeatListBean getCurSeatListBean(){
        return curSeatBean;
    }

    private SeatSelectListener listener;

    public void setOnGrounpBlindMicItemView(SeatSelectListener listener) {
        this.listener = listener;
    }

    public GrounpBlindMicItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GrounpBlindMicItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public GrounpBlindMicItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // With attachToRoot set to true, inflate returns this layout itself, so the lookups below
        // search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.room_layout_mic_item_view_gounp_blind, this, true);
        countDownText = view.findViewById(R.id.tvCountDown);
        micWater = view.findViewById(R.id.item_mic_water);
        genderPosition = view.findViewById(R.id.tvGenderPositon);
        defaultPosition = view.findViewById(R.id.tv_default_position);
        micIcon = view.findViewById(R.id.item_mic_icon);
        selectedIcon = view.findViewById(R.id.ivSelected);
        micText = view.findViewById(R.id.item_mic_text);
        charmLayout = view.findViewById(R.id.item_mic_charm_layout);
        charmText = view.findViewById(R.id.item_mic_charm_tv);
        micStatus = view.findViewById(R.id.item_mic_status);
        emojiIcon = view.findViewById(R.id.item_emoji_icon);
        animIcon = view.findViewById(R.id.item_anim_icon);
        seatSvga = view.findViewById(R.id.item_mic_seat_svga);
        // These settings only configure the ripple; it starts moving when startWave is called.
        micWater.setDuration(1000);
        micWater.setSpeed(600);
        micWater.setColor(Color.parseColor("#FBD5FF"));
        micWater.setInterpolator(new LinearOutSlowInInterpolator());
        micWater.setInitialRadius(5f);

        selectedIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is marked selected before the listener runs, so the visual state
                // changes even when no listener is set; the listener may receive a null seat if
                // bindSeat has not run yet.
                selectedIcon.setSelected(true);
                if (GrounpBlindMicItemView.this.listener != null) {
                    GrounpBlindMicItemView.this.listener.onSeatSelected(micIndex, curSeatBean);
                }
            }
        });

        charmLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when a room id exists and the seat has a user id; the
                // fast-click guard is checked after these conditions.
                if(!TextUtils.isEmpty(RoomChatManager.getInstance().getRoomId2()) && curSeatBean != null && !curSeatBean.getUserId().isEmpty()) {
                    if (ClickGuard.isFastClick()) return;
                    // The dialog is shown through the activity's support fragment manager, so a
                    // context that is not an AppCompatActivity makes the tap do nothing.
                    if (getContext() instanceof AppCompatActivity) {
                        CharmValueListDialog listDialog = new CharmValueListDialog();
                        listDialog.show2(((AppCompatActivity) getContext()).getSupportFragmentManager());
                        listDialog.loadCharmValues(RoomChatManager.getInstance().getRoomId2(), curSeatBean.getUserId());
                    }
                }
            }
        });
    }

    /**
     * The check icon is shown only for a bound, unlocked seat whose user id differs from the
     * cached account, and the selection is cleared on both paths.
     */
    public void updateSelectable() {
        if (curSeatBean != null && !curSeatBean.getUserId().equals(UserCache.getInstance().getAccount()) && !curSeatBean.isLocked()) {
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            selectedIcon.setVisibility(View.INVISIBLE);
        }
        setSelected(false);
    }

    /**
     * Only the check icon's selected state changes; the layout's own selected state is left
     * untouched.
     */
    @Override
    public void setSelected(boolean isSelected) {
        selectedIcon.setSelected(isSelected);
    }

    public void hideSelected() {
        selectedIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike updateSelectable, this does not exclude the user's own seat, and it marks the icon
     * selected even when the icon stays invisible.
     */
    public void showSelected() {
        if (curSeatBean != null && !curSeatBean.isLocked()) {
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            selectedIcon.setVisibility(View.INVISIBLE);
        }
        selectedIcon.setSelected(true);
    }

    public void setCountDowntime(int time) {
        this.countDown = time;
    }

    /**
     * The value is decremented before it is shown. Example: after setCountDowntime(3), ticks
     * display 2, 1 and 0, and the fourth tick hides the badge.
     */
    public void tickCountDown() {
        if (countDown == 0) {
            countDownText.setVisibility(GONE);
        } else {
            --countDown;
            countDownText.setVisibility(VISIBLE);
            countDownText.setText(String.valueOf(countDown));
        }
    }

    /**
     * The overlay is made visible before loading, and Fresco plays the result automatically. Only
     * an AnimatedDrawable2 gets the looped backend and the stop listener, so a static image stays
     * on screen. Any exception from building the controller is caught, and the overlay stays
     * visible.
     */
    public void loadAnimation(String url) {
        try {
            animIcon.setVisibility(View.VISIBLE);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .setAutoPlayAnimations(true)
                    .setControllerListener(new BaseControllerListener<Object>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable Object imageInfo, Animatable anim) {
                            handleFinalImage(id, (ImageInfo) imageInfo, anim);
                        }

                        public void handleFinalImage(String id, ImageInfo imageInfo, Animatable anim) {
                            if (anim instanceof AnimatedDrawable2) {
                                AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) anim;
                                // The existing backend is wrapped in LoopedAnimationBackend with
                                // argument 1 before the listener is attached.
                                animatedDrawable2.setAnimationBackend(new LoopedAnimationBackend(animatedDrawable2.getAnimationBackend(), 1));
                                animatedDrawable2.setAnimationListener(new AnimationListener() {
                                    @Override
                                    public void onAnimationStart(AnimatedDrawable2 drawable) {
                                        animIcon.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationStop(AnimatedDrawable2 drawable) {
                                        // Hides the overlay when playback stops, so each
                                        // loadAnimation call shows the animation once without
                                        // further calls.
                                        animIcon.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationReset(AnimatedDrawable2 drawable) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(AnimatedDrawable2 drawable) {

                                    }

                                    @Override
                                    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {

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
     * Visibility is set before the load starts; in this class only bindSeat hides the emoji again,
     * in its empty and locked branches.
     */
    public void showEmoji(String url) {
        emojiIcon.setVisibility(VISIBLE);
        GlideUtil.getInstance().loadAnimated(emojiIcon, url, 1, true);
    }

    public void startWave() {
        micWater.setVisibility(View.VISIBLE);
        micWater.start();
    }

    /**
     * Only stops the ripple; bindSeat decides whether the wave view is visible.
     */
    public void stopWave() {
        micWater.stop();
    }

    /**
     * Sets fixed label texts and hides the number badge; micIndex is left unchanged.
     */
    public void setMicRoleHost(int index) {
        genderPosition.setText("房主");
        defaultPosition.setText("房主麦");
        genderPosition.setVisibility(GONE);
    }

    /**
     * Same as the host variant but with the other fixed label texts.
     */
    public void setMicRoleManager(int index) {
        genderPosition.setText("主持");
        defaultPosition.setText("主持麦");
        genderPosition.setVisibility(GONE);
    }

    /**
     * The index fills the default label and the number badge. Example: index 3 gives the badge
     * text "3" and a default label that begins with 3.
     */
    public void setMicRoleCommon(int index) {
        micIndex = index;
        defaultPosition.setText((index) + "号麦");
        genderPosition.setText(String.valueOf(index));
        genderPosition.setVisibility(VISIBLE);
    }

    /**
     * Chooses one of three states. An empty or user-less seat resets everything. A locked seat
     * resets everything and shows the lock icon. An occupied seat is compared with lastSeatBean to
     * skip the refresh, update only the charm text, or redraw fully.
     */
    public void bindSeat(SeatListBean seat) {
        curSeatBean = seat;
        if (seat == null || TextUtils.isEmpty(seat.getUserId())) {
            svgaUrl = "";
            seatSvga.setVisibility(View.INVISIBLE);
            micWater.setVisibility(View.INVISIBLE);
            micStatus.setVisibility(View.INVISIBLE);
            defaultPosition.setVisibility(VISIBLE);
            genderPosition.setVisibility(INVISIBLE);
            micText.setVisibility(INVISIBLE);
            micText.setText("");
            emojiIcon.setVisibility(View.INVISIBLE);
            animIcon.setVisibility(View.INVISIBLE);
            // The default mic image replaces any avatar loaded earlier, and the charm badge is
            // reset to 0 and hidden.
            micIcon.setImageResource(R.drawable.chatting_mic_default);
            charmText.setText("0");
            charmLayout.setVisibility(View.INVISIBLE);

        } else if (seat.isLocked()) {
            seatSvga.setVisibility(View.INVISIBLE);
            micWater.setVisibility(View.INVISIBLE);
            micStatus.setVisibility(View.INVISIBLE);
            defaultPosition.setVisibility(VISIBLE);
            genderPosition.setVisibility(INVISIBLE);
            micText.setVisibility(INVISIBLE);
            micText.setText("");
            emojiIcon.setVisibility(View.INVISIBLE);
            animIcon.setVisibility(View.INVISIBLE);
            charmText.setText("0");
            charmLayout.setVisibility(View.INVISIBLE);
            micIcon.setImageResource(R.drawable.room_icon_mic_lock);
            // lastSeatBean is cleared before returning, so the next unlocked bind does a full
            // refresh.
            lastSeatBean = null;
            return;
        } else {
            // When the seat matches, the method returns before lastSeatBean is reassigned, so the
            // earlier reference stays in place.
            if (seat.isEqule(lastSeatBean)) {
                Logger.log(seat.getNickname() + " 未刷新");
                return;
            } else if (seat.isOnlyCharmValueChange(lastSeatBean)) {
                Logger.log(seat.getNickname() + " 魅力值改变：" + StringFormatUtils.formatInt(seat.getCharmValue()));
                charmText.setText(StringFormatUtils.formatInt(seat.getCharmValue()));
            } else {
                Logger.log(seat.getNickname() + " 正常刷新麦序");
                charmText.setText(StringFormatUtils.formatInt(seat.getCharmValue()));
                // The avatar is loaded at 48 dp converted to pixels for the current screen
                // density.
                GlideUtil.getInstance().loadTransformed(micIcon, seat.getAvatar(), DensityUtil.dp2px(48.0F));
                genderPosition.setVisibility(VISIBLE);
                charmLayout.setVisibility(View.VISIBLE);
                micText.setVisibility(VISIBLE);
                defaultPosition.setVisibility(INVISIBLE);
                micText.setText(seat.getNickname());
                // A muted seat shows the mute marker in place of the ripple view, and an unmuted
                // seat shows the ripple view.
                if (seat.isMute()) {
                    micWater.setVisibility(View.INVISIBLE);
                    micStatus.setVisibility(View.VISIBLE);
                } else {
                    micWater.setVisibility(View.VISIBLE);
                    micStatus.setVisibility(View.INVISIBLE);
                }
                // The badge is selected when gender is 0, so a state-based background or text
                // color in the layout can show the gender.
                genderPosition.setSelected(seat.getGender() == 0);
                // When the feature switch is off, seatSvga keeps whatever visibility an earlier
                // bind left it with.
                if(FeatureSwitch.isAvatarFrameAnimOpen()){
                    if (!TextUtils.isEmpty(seat.getHf())) {
                        Logger.log(seat.getNickname() + "刷新头像");
                        // The URL is the config prefix followed by the seat's hf value, and only a
                        // URL ending in ".svga" is played.
                        svgaUrl = UserCache.getInstance().getCommonConfig().getDressUrlPrefix() + seat.getHf();
                        if (svgaUrl.endsWith(".svga")) {
                            seatSvga.setVisibility(View.VISIBLE);
                            playSvga(svgaUrl);
                        }else{
                            seatSvga.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        seatSvga.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // Reached after the empty branch and after both occupied refresh paths, so the next bind
        // is compared with this seat.
        lastSeatBean = seat;
    }

    /**
     * Each call replaces the callback and starts a new decode with the shared parser. The decode
     * result arrives through ParseCompletion, and onComplete wraps it in an SVGADrawable with an
     * empty dynamic entity, then starts playback.
     */
    private void playSvga(String url) {
        seatSvga.setVisibility(View.VISIBLE);
        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
        }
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
            // new URL throws MalformedURLException for a malformed string; it is caught below, so
            // nothing plays while seatSvga stays visible.
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADynamicEntity drawable = new SVGADynamicEntity();
                    SVGADrawable callback = new SVGADrawable(videoItem, drawable);
                    seatSvga.setImageDrawable(callback);
                    seatSvga.startAnimation();
                }
            }, list -> handleParseError(list)
            );
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private static void handleParseError(List list) {
    }

    /**
     * Implemented by the owner to learn which seat the user tapped; it receives micIndex and the
     * seat bound at the time of the tap.
     */
    public interface SeatSelectListener {
        void onSeatSelected(int index, SeatListBean bean);
    }
}
