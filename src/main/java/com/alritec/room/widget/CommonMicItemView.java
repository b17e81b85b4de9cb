/*
 * Renders one microphone seat of a voice room: avatar, nickname or position label, charm value,
 * mute marker, speaking wave, head frame, emoji and countdown. One of the setMicRole methods fixes
 * the seat's role and label, and bindSeat then reads that role on every seat update. bindSeat
 * compares each update with prevSeat, so an unchanged seat is skipped and a charm-only change just
 * rewrites the number. Taps on the charm row or nickname open the charm list for the bound user,
 * while listeners set from outside go to the avatar only.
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

public class CommonMicItemView extends ConstraintLayout {

    private Context context;

    private TextView micText, micStatus, defaultPosText,countDownText;
    private TextView charmText;
    private ImageView micIcon, emojiIcon, bossBg;
    private SoundWaveView soundWave;
    private SVGAImageView seatSvga;

    /**
     * Created on the first head-frame load and reused for every later one.
     */
    private SVGAParser svgaParser;
    /**
     * Role passed to the last setMicRole call. bindSeat treats the seat as the boss seat when this
     * equals bossRole.
     */
    private int micRole;
    /**
     * Starts at 9 and is replaced by the value given to setMicRoleBoss. micRole starts at 0, so
     * before any role call the seat is not a boss seat.
     */
    private int bossRole = 9;
    /**
     * Value that tickCountDown decrements and shows; at zero the countdown text is hidden.
     */
    private int countDown = 0;
    private SimpleDraweeView animIcon;
    private LinearLayout charmLayout;

    /**
     * Last seat handed to bindSeat, used to skip or shrink the next redraw. It is null after a
     * locked seat and is left as it was when bindSeat returns early for unchanged data.
     */
    SeatListBean prevSeat;
    /**
     * Bound seat whose user id the charm dialog uses. It is set for locked and occupied seats
     * only.
     */
    private SeatListBean seat;
    /**
     * Full head-frame URL, built from the dress URL prefix plus the seat's hf value. It is reset
     * to empty for an empty seat.
     */
    String headFrameUrl = "";

    public CommonMicItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CommonMicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CommonMicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Routes outside click listeners to the avatar only, so the charm row and nickname keep the
     * charm-dialog handlers set in initViews.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        micIcon.setOnClickListener(l);
    }

    private void initViews() {
        // Every constructor runs this before anything else. All child lookups below depend on this
        // inflate, and the other methods assume the fields are filled.
        View view = LayoutInflater.from(context).inflate(R.layout.room_layout_mic_item_view, this, true);
        countDownText= view.findViewById(R.id.tvCountDown);
        soundWave = view.findViewById(R.id.item_mic_water);
        defaultPosText = view.findViewById(R.id.tv_default_position);
        bossBg = view.findViewById(R.id.item_mic_boss_bg);
        micIcon = view.findViewById(R.id.item_mic_icon);
        micText = view.findViewById(R.id.item_mic_text);
        charmLayout = view.findViewById(R.id.item_mic_charm_layout);
        charmText = view.findViewById(R.id.item_mic_charm_tv);
        micStatus = view.findViewById(R.id.item_mic_status);
        emojiIcon = view.findViewById(R.id.item_emoji_icon);
        animIcon = view.findViewById(R.id.item_anim_icon);
        seatSvga = view.findViewById(R.id.item_mic_seat_svga);

        soundWave.setDuration(1000L);
        soundWave.setSpeed(600);
        soundWave.setColor(Color.parseColor("#FBD5FF"));
        soundWave.setInterpolator(new LinearOutSlowInInterpolator());
        soundWave.setInitialRadius(5);

        charmLayout.setOnClickListener(v->showCharmDialog());
        micText.setOnClickListener(v->showCharmDialog());

        // Loads the boss background once at 72dp. setMicRoleBoss and bindSeat only toggle its
        // visibility afterwards.
        loadBossBackground();

    }

    private void loadBossBackground() {
        GlideUtil.getInstance().loadResourceSized(bossBg, R.drawable.icoc_room_mic_8, DensityUtil.dp2px(72f));
    }

    /**
     * Opens the charm list only when all of these hold: a room id is known, a seat with a
     * non-empty user id is bound, ClickGuard does not flag a rapid repeat, and the context is an
     * AppCompatActivity that can host the dialog. Otherwise it does nothing.
     */
    private void showCharmDialog() {
        if (TextUtils.isEmpty(RoomChatManager.getInstance().getRoomId2())){
            return;
        }
        if (seat == null){
            return;
        }
        if (seat.getUserId().isEmpty()){
            return;
        }
        if (ClickGuard.isFastClick()){
            return;
        }

        if (getContext() instanceof AppCompatActivity){
            CharmValueListDialog dialog = new CharmValueListDialog();
            dialog.show2(((AppCompatActivity) getContext()).getSupportFragmentManager() );
            dialog.loadCharmValues(RoomChatManager.getInstance().getRoomId2(),seat.getUserId());
        }
    }


    /**
     * Shows the emoji view and hands the path to GlideUtil. The view stays visible until bindSeat
     * hides it for an empty or locked seat.
     */
    public void showEmoji(String path) {
        emojiIcon.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadAnimated(emojiIcon, path, 1,true);
    }
    /**
     * Shows the icon and lets Fresco auto-play the image at url. Any exception while building the
     * controller is swallowed, which leaves the icon visible with no new image.
     */
    public void loadAnimIcon(String url){
        try {
            animIcon.setVisibility(View.VISIBLE);
            AbstractDraweeController ctrl=Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .setAutoPlayAnimations(true)
                    .setControllerListener(new BaseControllerListener() {
                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                            onAnimatedImageSet(id, (ImageInfo) imageInfo, anim);
                        }

                        public void onAnimatedImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            // Only animated results get the LoopedAnimationBackend wrapper and the
                            // stop listener. A static image stays on screen because nothing hides
                            // it.
                            if (anim instanceof AnimatedDrawable2) {
                                final AnimatedDrawable2 drawable2 = (AnimatedDrawable2) anim;
                                drawable2.setAnimationBackend(new LoopedAnimationBackend(drawable2.getAnimationBackend(), 1));
                                drawable2.setAnimationListener(new AnimationListener(){

                                    @Override
                                    public void onAnimationStart(AnimatedDrawable2 drawable) {
                                        animIcon.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationStop(AnimatedDrawable2 drawable) {
                                        // Hides the icon by itself once playback ends; the next
                                        // loadAnimIcon call shows it again.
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
                    })
                    .build();
            animIcon.setController(ctrl);

        }catch (Exception e){

        }
    }

    /**
     * Shows and starts the wave whatever the seat's mute state is. A later bindSeat may hide it
     * again.
     */
    public void showSoundWave() {
        soundWave.setVisibility(View.VISIBLE);
        soundWave.start();
    }

    /**
     * Only stores the value; nothing is displayed until the next tickCountDown.
     */
    public void setCountDowntime(int countDown) {
        this.countDown = countDown;

    }

    /**
     * Decrements before displaying. After setCountDowntime(3), successive ticks show 2, 1 and 0,
     * and the next tick hides the text. A stored 0 hides it on the first tick.
     */
    public void tickCountDown(){
        if (countDown==0){
            countDownText.setVisibility(View.GONE);
        }else {
            countDown=countDown-1;
            countDownText.setVisibility(VISIBLE);
            countDownText.setText(String.valueOf(countDown));
        }
    }

    /**
     * Stops the animation but leaves the wave's visibility as it was.
     */
    public void stopSoundWave() {
        soundWave.stop();
    }

    /**
     * Only sets the role and label; bindSeat decides later whether the label or the nickname is
     * visible.
     */
    public void setMicRoleHost(int micRole) {
        this.micRole = micRole;
        defaultPosText.setText("房主麦");
    }

    public void setMicRoleManager(int micRole) {
        this.micRole = micRole;
        defaultPosText.setText("主持麦");

    }

    /**
     * Also records the role as bossRole, so micRole equals bossRole. bindSeat then keeps the boss
     * background for this seat when it is empty and shows the fixed boss frame when it is
     * occupied.
     */
    public void setMicRoleBoss(int micRole) {
        this.bossRole = micRole;
        this.micRole = micRole;
        defaultPosText.setTextColor(Color.parseColor("#FFDC46"));
        defaultPosText.setText("老板位");

        bossBg.setVisibility(View.VISIBLE);

    }

    /**
     * The label is the role number plus the mic suffix; for example, role 3 gives "3号麦".
     */
    public void setMicRoleCommon(int micRole) {
        this.micRole = micRole;
        defaultPosText.setText(micRole+"号麦");

    }

    /**
     * Picks one of three layouts. An empty seat is drawn when seat is null or has no user id, a
     * lock icon when the seat is locked, and otherwise the occupant's details. An occupied seat
     * whose data equals prevSeat returns without touching any view.
     */
    public void bindSeat(SeatListBean seat) {
        if (seat == null || TextUtils.isEmpty(seat.getUserId())) {
            // 空位
            headFrameUrl="";
            seatSvga.setVisibility(INVISIBLE);
            soundWave.setVisibility(INVISIBLE);
            micStatus.setVisibility(INVISIBLE);
            defaultPosText.setVisibility(VISIBLE);
            micText.setVisibility(INVISIBLE);
            micText.setText("");

            emojiIcon.setVisibility(INVISIBLE);
            animIcon.setVisibility(INVISIBLE);
            // An empty boss seat keeps its background and shows no avatar. Other empty seats show
            // the default mic image at 56dp.
            bossBg.setVisibility(micRole==bossRole?VISIBLE: GONE);
            if (micRole==bossRole){
                micIcon.setImageBitmap(null);
            }else {
                GlideUtil.getInstance().loadResourceSized(micIcon, R.drawable.chatting_mic_default, DensityUtil.dp2px(56));
            }

            charmText.setText("0");
            charmLayout.setVisibility(INVISIBLE);



        } else if (seat.isLocked()) {
            // Stored as the dialog target even though the charm row and nickname are hidden here.
            this.seat = seat;
            bossBg.setVisibility(GONE);
            seatSvga.setVisibility(INVISIBLE);
            soundWave.setVisibility(INVISIBLE);
            micStatus.setVisibility(INVISIBLE);
            defaultPosText.setVisibility(VISIBLE);
            micText.setVisibility(INVISIBLE);
            micText.setText("");
            emojiIcon.setVisibility(INVISIBLE);
            animIcon.setVisibility(INVISIBLE);

            charmText.setText("0");
            charmLayout.setVisibility(INVISIBLE);

            micIcon.setImageResource(R.drawable.room_icon_mic_lock);
            // Clears prevSeat before returning, so the next occupied binding redraws in full.
            this.prevSeat = null;
            return;
        } else {
            this.seat = seat;
            // Both comparisons are done by the bean's own methods against prevSeat, which is null
            // right after a locked seat. Returning here also skips the prevSeat update at the end.
            if (seat.isEqule(prevSeat)) {
                Logger.log(seat.getNickname()+" 未刷新");
                //未刷新
                return;
            } else if(seat.isOnlyCharmValueChange(prevSeat)){

                Logger.log(seat.getNickname()+ " 魅力值改变："+ StringFormatUtils.formatInt(seat.getCharmValue()));
                // Only the formatted charm value changes; avatar, name, mute state and frame are
                // kept from the last full redraw.
                charmText.setText(StringFormatUtils.formatInt(seat.getCharmValue()));
            }else {
                Logger.log(seat.getNickname()+ " 正常刷新麦序");

                charmText.setText(StringFormatUtils.formatInt(seat.getCharmValue()));
                GlideUtil.getInstance().loadTransformed(micIcon, seat.getAvatar(), DensityUtil.dp2px(56));
                charmLayout.setVisibility(VISIBLE);

                micText.setVisibility(VISIBLE);
                defaultPosText.setVisibility(INVISIBLE);
                micText.setText(seat.getNickname());
                // Mute swaps the wave for the mute marker. The wave is only made visible here;
                // showSoundWave is what starts it.
                if (seat.isMute()) {
                    soundWave.setVisibility(INVISIBLE);
                    micStatus.setVisibility(VISIBLE);
                } else {
                    soundWave.setVisibility(VISIBLE);
                    micStatus.setVisibility(INVISIBLE);
                }
                //加载svga 麦位头像框
                if (micRole==bossRole){
                    seatSvga.setImageResource(R.drawable.ic_boss_head);
                    seatSvga.setVisibility(View.VISIBLE);
                    //boss 只有一个头像框
                }else {
                    // With the frame switch off, the SVGA view's visibility is left as the
                    // previous binding set it.
                    if (FeatureSwitch.isAvatarFrameAnimOpen()){
                        if (!TextUtils.isEmpty(seat.getHf())) {
                            Logger.log(String.format("%s刷新头像", seat.getNickname()));
                            // Example: hf value f/a.svga gives a URL ending in .svga, which is
                            // decoded and played. Any other ending hides the frame view.
                            headFrameUrl=UserCache.getInstance().getCommonConfig().getDressUrlPrefix()+seat.getHf();
                            Logger.log("headFrame : "+headFrameUrl);
                            if (headFrameUrl.endsWith(".svga")){
                                seatSvga.setVisibility(View.VISIBLE);

                                loadHeadFrame(headFrameUrl);
                            }else {
                                seatSvga.setVisibility(View.INVISIBLE);

                            }
                        }else {

                            seatSvga.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }


        }

        // Reached by the empty branch and by occupied seats that were not unchanged, so the next
        // bindSeat compares against this seat.
        this.prevSeat = seat;
    }

    /**
     * Decodes the frame from the URL and starts it on the SVGA view when parsing completes. A
     * malformed URL only prints a stack trace, and a parse error is ignored; both leave the view
     * visible with whatever drawable it already had.
     */
    private void loadHeadFrame(String headFrame) {
        seatSvga.setVisibility(View.VISIBLE);
        if (svgaParser==null){
            svgaParser =new SVGAParser(getContext());

        }
        seatSvga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onRepeat() {

            }
        });
        try {
            svgaParser.decodeFromURL(new URL(headFrame), new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // The frame is drawn with a fresh, empty SVGADynamicEntity, so no dynamic
                    // content is added to it.
                    SVGADynamicEntity drawable = new SVGADynamicEntity();
                    SVGADrawable svgaDrawable=new SVGADrawable(videoItem,drawable);
                    seatSvga.setImageDrawable(svgaDrawable);
                    seatSvga.startAnimation();
                }

                @Override
                public void onError() {

                }
            },CommonMicItemView:: logWarnings );
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parser's warning list and discards it.
     */
    private static void logWarnings(List warningList) {
    }
}
