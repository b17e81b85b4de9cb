/*
 * Inflates one overlay layout and drives each part from its own queue, with all timers posted to
 * the main looper. Message rows are children of a vertical layout, tagged with their bean, each
 * with one pending removal; every removal frees a slot and feeds one waiting message back through
 * addGiftMessage. Full screen animations and vehicles share one queue of url pairs played one at a
 * time, each svga finish or flight end calling playNextAnim. Entry banners chain through handler
 * delays, top notifications go to the inner notify view, and release drops all timers, queues and
 * running animations.
 */
package com.alritec.module_base.base_gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.EnterRoomBean;
import com.alritec.module_base.base_api.res_data.GiftAnimBean;
import com.alritec.module_base.base_api.res_data.RoomRedpackItemBean;
import com.alritec.module_base.base_api.res_data.gift.GiftMsgBean;
import com.alritec.module_base.base_api.res_data.gift.TopNotifyBean;
import com.alritec.module_base.base_dialog.RedPackListDialog;
import com.alritec.module_base.base_gift.OnTopNotifyClickListener;
import com.alritec.module_base.base_util.FeatureSwitch;
import com.alritec.module_base.base_util.GlideUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 房间礼物动效层，叠在房间页面上：
 * 送礼消息条（同一人送同一人同一礼物连击累加，最多两条，多的排队），
 * 全屏礼物动画和座驾（svga，一次一个，排队；没有动画地址时礼物图标沿贝塞尔曲线飞过），
 * 进场横幅（排队），顶部飘屏（告白和礼物一队，红包一队），房间红包入口。
 * 设置里关了特效 / 进场动画 / 飘屏时对应的内容直接丢弃。
 */
public class ChatRoomGiftAnimView extends FrameLayout {

    /**
     * At most this many rows show at once; further messages that match no shown row wait in
     * msgQueue.
     */
    private static final int MAX_MSG_ROWS = 2;
    /**
     * Times in milliseconds: a message row stays 3 s after its last combo, an entry banner 2.5 s
     * from its start, and an icon flight lasts 2 s.
     */
    private static final long MSG_STAY = 3000;
    private static final long ENTER_STAY = 2500;
    private static final long FLY_DURATION = 2000;

    /**
     * Removal and banner timers post here, so they run on the UI thread like the view changes they
     * make.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainGiftAnimView topNotifyView;
    private LinearLayout giftMsgLayout;
    private SVGAImageView svgaView;
    private ImageView flyView;
    private View enterLayout;
    private ImageView enterEffectView;
    private ImageView enterAvatarView;
    private TextView enterNameView;
    private View redPackEntry;
    private TextView redPackCountView;

    private final LinkedList<GiftMsgBean> msgQueue = new LinkedList<>();
    /**
     * The pending removal task of each shown row, kept so that a combo on that row can cancel and
     * reschedule it.
     */
    private final Map<View, Runnable> msgRemovers = new HashMap<>();
    /** 待播的动画地址，空串表示只有图标 */
    private final LinkedList<String[]> animQueue = new LinkedList<>();
    /**
     * True from the moment an entry is taken off animQueue until playNextAnim finds the queue
     * empty. enqueueAnim starts playback only while it is false, and the async svga callbacks drop
     * their result once release has cleared it.
     */
    private boolean animPlaying;
    /**
     * Held so release can cancel a running flight and so the end listener can tell a finished
     * flight from a cancelled one.
     */
    private ValueAnimator flyAnimator;
    private final LinkedList<EnterRoomBean> enterQueue = new LinkedList<>();
    /**
     * Same role for banners: true while a banner chain is running, so showEnterRoom only starts a
     * chain when none is active.
     */
    private boolean enterShowing;

    /**
     * Copies of the lists last given to the two setters; their combined size is the badge count.
     */
    private final List<RoomRedpackItemBean> roomRedPacks = new ArrayList<>();
    private final List<RoomRedpackItemBean> notifyAllRedPacks = new ArrayList<>();

    public ChatRoomGiftAnimView(Context context) {
        super(context);
        init(context);
    }

    public ChatRoomGiftAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatRoomGiftAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gift_layout_room_anim, this, true);
        topNotifyView = findViewById(R.id.room_top_notify);
        giftMsgLayout = findViewById(R.id.ll_gift_msg);
        svgaView = findViewById(R.id.svga_gift);
        flyView = findViewById(R.id.iv_gift_fly);
        enterLayout = findViewById(R.id.fl_enter_room);
        enterEffectView = findViewById(R.id.iv_enter_effect);
        enterAvatarView = findViewById(R.id.iv_enter_avatar);
        enterNameView = findViewById(R.id.tv_enter_name);
        redPackEntry = findViewById(R.id.fl_red_pack);
        redPackCountView = findViewById(R.id.tv_red_pack_count);

        // One pass only, so onFinished fires once per animation, hides the view and moves the
        // queue on.
        svgaView.setLoops(1);
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                svgaView.setVisibility(GONE);
                playNextAnim();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        redPackEntry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRedPackList();
            }
        });
    }

    public void setOnTopNotifyClick(OnTopNotifyClickListener listener) {
        topNotifyView.setOnTopNotifyClick(listener);
    }

    // ---------------- 送礼消息条 ----------------

    public void addGiftMessage(GiftMsgBean bean) {
        // A row that already shows the same gift and recipient from the same sender, matched by
        // nickname and avatar, absorbs the new count. For example, a row at x3 plus a bean of 2
        // shows x5, and its 3 s stay starts again.
        View row = findMsgRow(bean);
        if (row != null) {
            // The shown bean is changed in place, so later combos keep adding to the same total.
            GiftMsgBean shown = (GiftMsgBean) row.getTag();
            shown.setGiftNum(shown.getGiftNum() + bean.getGiftNum());
            bindMsgRow(row, shown);
            scheduleMsgRemove(row);
            return;
        }
        // With two rows already shown, the message waits. Waiting messages are not merged with one
        // another.
        if (giftMsgLayout.getChildCount() < MAX_MSG_ROWS) {
            showMsgRow(bean);
        } else {
            msgQueue.add(bean);
        }
    }

    private View findMsgRow(GiftMsgBean bean) {
        for (int i = 0; i < giftMsgLayout.getChildCount(); i++) {
            View row = giftMsgLayout.getChildAt(i);
            GiftMsgBean shown = (GiftMsgBean) row.getTag();
            if (shown.getGiftId() == bean.getGiftId() && shown.getToUserId() == bean.getToUserId()
                    && TextUtils.equals(shown.getNickname(), bean.getNickname())
                    && TextUtils.equals(shown.getAvter(), bean.getAvter())) {
                return row;
            }
        }
        return null;
    }

    private void showMsgRow(GiftMsgBean bean) {
        // Not attached on inflate, so the row is added only once it has been bound.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.gift_item_room_msg, giftMsgLayout, false);
        bindMsgRow(row, bean);
        giftMsgLayout.addView(row);
        // Slides in from half a screen width to the left, e.g. from -540 px on a 1080 px wide
        // screen, over 300 ms.
        ObjectAnimator.ofFloat(row, "translationX", -getResources().getDisplayMetrics().widthPixels / 2f, 0)
                .setDuration(300).start();
        scheduleMsgRemove(row);
    }

    private void bindMsgRow(View row, GiftMsgBean bean) {
        row.setTag(bean);
        GlideUtil.getInstance().loadCircleIfNotEmpty((ImageView) row.findViewById(R.id.iv_msg_avatar), bean.getAvter());
        ((TextView) row.findViewById(R.id.tv_msg_name)).setText(bean.getNickname());
        ((TextView) row.findViewById(R.id.tv_msg_to)).setText("送给 " + bean.getToUserName());
        GlideUtil.getInstance().loadPlain((ImageView) row.findViewById(R.id.iv_msg_gift), bean.getGiftIcon());
        ((TextView) row.findViewById(R.id.tv_msg_num)).setText("x" + bean.getGiftNum());
    }

    /** 每次连击重新计时，停留到时移除，再放出排队的下一条。 */
    private void scheduleMsgRemove(final View row) {
        // Cancelling the earlier removal is what makes each combo restart the stay instead of
        // adding a second timer.
        Runnable old = msgRemovers.remove(row);
        if (old != null) {
            handler.removeCallbacks(old);
        }
        Runnable remover = new Runnable() {
            @Override
            public void run() {
                msgRemovers.remove(row);
                giftMsgLayout.removeView(row);
                // Each removal frees one slot, so one waiting message is taken per removal. It
                // goes through addGiftMessage and may merge into the row still shown instead of
                // taking the free slot.
                GiftMsgBean next = msgQueue.poll();
                if (next != null) {
                    addGiftMessage(next);
                }
            }
        };
        msgRemovers.put(row, remover);
        handler.postDelayed(remover, MSG_STAY);
    }

    // ---------------- 礼物动画 / 座驾 ----------------

    public void playGiftAnim(GiftAnimBean bean) {
        // With effects switched off the animation is dropped, not queued.
        if (!FeatureSwitch.isEffectEnabled()) {
            return;
        }
        enqueueAnim(bean.getAnimationUrl(), bean.getIconUrl());
    }

    private void enqueueAnim(String svgaUrl, String iconUrl) {
        // Nulls are stored as empty strings so the isEmpty checks downstream cover both. Index 0
        // holds the svga url and index 1 the icon url.
        animQueue.add(new String[]{svgaUrl == null ? "" : svgaUrl, iconUrl == null ? "" : iconUrl});
        if (!animPlaying) {
            playNextAnim();
        }
    }

    /**
     * Uses svga when index 0 has a url, otherwise an icon flight, and skips entries with neither
     * by recursing to the next one.
     */
    private void playNextAnim() {
        String[] next = animQueue.poll();
        if (next == null) {
            animPlaying = false;
            return;
        }
        animPlaying = true;
        if (!TextUtils.isEmpty(next[0])) {
            playSvga(next[0], next[1]);
        } else if (!TextUtils.isEmpty(next[1])) {
            flyIcon(next[1]);
        } else {
            playNextAnim();
        }
    }

    private void playSvga(String url, final String iconUrl) {
        URL address;
        try {
            // A url that does not parse falls straight back to the icon, without any decode.
            address = new URL(url);
        } catch (Exception e) {
            fallback(iconUrl);
            return;
        }
        new SVGAParser(getContext()).decodeFromURL(address, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // After release has cleared the flag, a decode that finishes late is not shown.
                if (!animPlaying) {
                    return;
                }
                svgaView.setVisibility(VISIBLE);
                svgaView.setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
                svgaView.startAnimation();
            }

            @Override
            public void onError() {
                // A failed decode falls back to the icon flight, or to the next entry when there
                // is no icon.
                if (animPlaying) {
                    fallback(iconUrl);
                }
            }
        });
    }

    /**
     * Both paths reach playNextAnim, directly or when the flight ends, so the queue keeps moving.
     */
    private void fallback(String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            playNextAnim();
        } else {
            flyIcon(iconUrl);
        }
    }

    /** 图标从底部中间沿贝塞尔曲线飞到顶部中间。 */
    private void flyIcon(String iconUrl) {
        GlideUtil.getInstance().loadPlain(flyView, iconUrl);
        flyView.setVisibility(VISIBLE);
        // Before layout the view size is 0, so the display size is used instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        // Start and end lie on the centre line at 80% and 20% of the height, e.g. y 1600 to 400 on
        // a view 2000 px tall.
        PointF start = new PointF(width / 2f, height * 0.8f);
        PointF end = new PointF(width / 2f, height * 0.2f);
        // ofObject hands each frame's fraction to the evaluator, which is given the view size and
        // returns the PointF used below.
        flyAnimator = ValueAnimator.ofObject(new BezierEvaluator(width, height), start, end);
        flyAnimator.setDuration(FLY_DURATION);
        flyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                // Offsets by half the icon size so that the icon's centre, not its corner, follows
                // the curve.
                flyView.setX(point.x - flyView.getWidth() / 2f);
                flyView.setY(point.y - flyView.getHeight() / 2f);
            }
        });
        flyAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                flyView.setVisibility(GONE);
                // release nulls flyAnimator before cancelling, so a cancelled flight fails this
                // check and does not start the next entry.
                if (flyAnimator == animation) {
                    flyAnimator = null;
                    playNextAnim();
                }
            }
        });
        flyAnimator.start();
    }

    // ---------------- 进场 ----------------

    /**
     * 进场横幅（背景为进场特效图），有座驾时座驾动画进入动画队列。
     */
    public void showEnterRoom(EnterRoomBean bean) {
        if (!FeatureSwitch.isEnterRoomAnimOpen()) {
            return;
        }
        // The vehicle is queued with an empty icon, so a vehicle svga that fails is skipped rather
        // than replaced by a flight.
        if (!TextUtils.isEmpty(bean.getVehicle())) {
            enqueueAnim(bean.getVehicle(), "");
        }
        enterQueue.add(bean);
        if (!enterShowing) {
            showNextEnter();
        }
    }

    private void showNextEnter() {
        EnterRoomBean bean = enterQueue.poll();
        if (bean == null) {
            enterShowing = false;
            enterLayout.setVisibility(GONE);
            return;
        }
        enterShowing = true;
        // Clears the image so a banner without an effect does not keep the previous banner's
        // effect.
        if (TextUtils.isEmpty(bean.getEntryEffect())) {
            enterEffectView.setImageDrawable(null);
        } else {
            GlideUtil.getInstance().loadPlain(enterEffectView, bean.getEntryEffect());
        }
        GlideUtil.getInstance().loadCircleIfNotEmpty(enterAvatarView, bean.getFromAvatar());
        enterNameView.setText(bean.getFromNickName() + " 进入了房间");
        enterLayout.setVisibility(VISIBLE);
        // Slides in from one screen width to the right over 500 ms. The 2.5 s stay is counted from
        // here, so the banner rests about 2 s.
        ObjectAnimator.ofFloat(enterLayout, "translationX", getResources().getDisplayMetrics().widthPixels, 0)
                .setDuration(500).start();
        // The delayed call shows the next banner or, when none is left, hides the layout and
        // clears enterShowing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNextEnter();
            }
        }, ENTER_STAY);
    }

    // ---------------- 飘屏 ----------------

    public void showTopNotify(TopNotifyBean bean) {
        // Dropped when top notifications are switched off.
        if (FeatureSwitch.isTopAnimOpen()) {
            topNotifyView.enqueueGift(bean);
        }
    }

    /** 告白飘屏，与礼物飘屏同一队列，按类型显示告白语。 */
    public void showTopNotifyType6(TopNotifyBean bean) {
        if (FeatureSwitch.isTopAnimOpen()) {
            topNotifyView.enqueueGift(bean);
        }
    }

    /** 红包飘屏，单独一队。 */
    public void showTopNotifyType9(TopNotifyBean bean) {
        // Red pack notifications go to the notify view's separate red pack queue rather than the
        // gift queue.
        if (FeatureSwitch.isTopAnimOpen()) {
            topNotifyView.enqueueRedPack(bean);
        }
    }

    // ---------------- 红包入口 ----------------

    public void setRoomRedPackages(List<RoomRedpackItemBean> list) {
        // A null list just empties the stored list.
        roomRedPacks.clear();
        if (list != null) {
            roomRedPacks.addAll(list);
        }
        updateRedPackEntry();
    }

    public void setNotifyAllRedPackages(List<RoomRedpackItemBean> list) {
        notifyAllRedPacks.clear();
        if (list != null) {
            notifyAllRedPacks.addAll(list);
        }
        updateRedPackEntry();
    }

    private void updateRedPackEntry() {
        int count = roomRedPacks.size() + notifyAllRedPacks.size();
        // Only the count badge is hidden at zero; the entry view itself is not touched here.
        redPackCountView.setVisibility(count > 0 ? VISIBLE : GONE);
        redPackCountView.setText(String.valueOf(count));
    }

    private void showRedPackList() {
        // The dialog needs a FragmentActivity's fragment manager; with any other context the click
        // does nothing.
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        // Server-wide red packs are listed first, then the room's own.
        List<RoomRedpackItemBean> all = new ArrayList<>(notifyAllRedPacks);
        all.addAll(roomRedPacks);
        RedPackListDialog dialog = new RedPackListDialog();
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager());
        dialog.setRedPacks(all);
    }

    /**
     * 离开房间时调用：清空所有队列和计时，停止动画。
     */
    public void release() {
        // One call removes every pending message removal and banner timer.
        handler.removeCallbacksAndMessages(null);
        msgQueue.clear();
        msgRemovers.clear();
        giftMsgLayout.removeAllViews();
        animQueue.clear();
        animPlaying = false;
        if (flyAnimator != null) {
            // Nulling the field before cancel makes the flight's end listener skip playNextAnim.
            ValueAnimator animator = flyAnimator;
            flyAnimator = null;
            animator.cancel();
        }
        flyView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        enterQueue.clear();
        enterShowing = false;
        enterLayout.setVisibility(GONE);
        // Top notification queues are cleared by the notify view itself.
        topNotifyView.clearAll();
    }
}
