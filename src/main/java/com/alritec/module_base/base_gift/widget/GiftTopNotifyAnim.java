/*
 * Fills one notification row from a TopNotifyBean and plays it as a single AnimatorSet, reporting
 * the end through an AnimFinishListener. isShowing stays true from show until the set ends or
 * cancelAll runs. A click forwards the room id of the last shown bean.
 */
package com.alritec.module_base.base_gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.gift.TopNotifyBean;
import com.alritec.module_base.base_gift.OnTopNotifyClickListener;
import com.alritec.module_base.base_util.GlideUtil;

/**
 * 礼物飘屏：从右侧滑入，停留后向左滑出并淡出，一次只显示一条。
 * 类型 6 为告白，5 为全服礼物，其余为活动中奖。
 */
public class GiftTopNotifyAnim extends LinearLayout {

    /**
     * Durations in milliseconds.
     */
    private static final int ENTER_DURATION = 1000;
    private static final int STAY_DURATION = 4000;
    private static final int EXIT_DURATION = 300;

    /**
     * Set by show, and cleared when the set ends and by cancelAll.
     */
    public boolean isShowing = false;

    private OnTopNotifyClickListener clickListener;
    private ImageView fromAvatar;
    private TextView contentView;
    private ImageView giftIcon;
    private TextView countView;
    private AnimatorSet runningSet;
    /**
     * Empty until the first show; clicks are ignored while it is empty.
     */
    private String roomId = "";

    public interface AnimFinishListener {
        void onAnimationFinished();
    }

    public GiftTopNotifyAnim(Context context) {
        super(context);
        init(context);
    }

    public GiftTopNotifyAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftTopNotifyAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gift_item_top_notify, this, true);
        fromAvatar = findViewById(R.id.iv_notify_from);
        contentView = findViewById(R.id.tv_notify_content);
        giftIcon = findViewById(R.id.iv_notify_gift);
        countView = findViewById(R.id.tv_notify_count);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && !TextUtils.isEmpty(roomId)) {
                    clickListener.onTopNotifyClick(roomId);
                }
            }
        });
    }

    public void setOnTopNotifyClick(OnTopNotifyClickListener listener) {
        clickListener = listener;
    }

    public void show(TopNotifyBean bean, final AnimFinishListener listener) {
        isShowing = true;
        // Replaced on every show; a bean without a room id makes later clicks do nothing.
        roomId = bean.getRoomId();
        GlideUtil.getInstance().loadCircleIfNotEmpty(fromAvatar, bean.getFromUserAvatar());
        contentView.setText(buildContent(bean));
        if (TextUtils.isEmpty(bean.getIconUrl())) {
            giftIcon.setVisibility(GONE);
        } else {
            giftIcon.setVisibility(VISIBLE);
            GlideUtil.getInstance().loadPlain(giftIcon, bean.getIconUrl());
        }
        // Only a positive count is shown, as "x" plus the number; zero or less leaves the text
        // empty.
        countView.setText(bean.getGiftCount() > 0 ? "x" + bean.getGiftCount() : "");

        // The row starts one screen width to the right and leaves one screen width to the left.
        float width = getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator enter = ObjectAnimator.ofFloat(this, "translationX", width, 0);
        enter.setDuration(ENTER_DURATION);
        enter.setInterpolator(new OvershootInterpolator());
        ObjectAnimator exit = ObjectAnimator.ofFloat(this, "translationX", 0, -width);
        exit.setDuration(EXIT_DURATION);
        // The start delays count from the end of enter, so one notification lasts about 1000 +
        // 4000 + 300 = 5300 ms.
        exit.setStartDelay(STAY_DURATION);
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        fade.setDuration(EXIT_DURATION);
        fade.setStartDelay(STAY_DURATION);

        runningSet = new AnimatorSet();
        runningSet.play(exit).with(fade).after(enter);
        runningSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The previous run ended at alpha 0 and GONE, so both are restored before the
                // slide starts.
                setAlpha(1);
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                isShowing = false;
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }
        });
        runningSet.start();
    }

    private String buildContent(TopNotifyBean bean) {
        // Null fields become empty strings, so the text never shows "null".
        String from = bean.getFromNickName() == null ? "" : bean.getFromNickName();
        String to = bean.getToNickName() == null ? "" : bean.getToNickName();
        String content = bean.getContent() == null ? "" : bean.getContent();
        // Type 6 reads as a confession to the recipient, type 5 as a gift to the recipient, and
        // any other type as a prize won.
        if (bean.getType() == 6) {
            return from + " 向 " + to + " 告白：" + content;
        }
        if (bean.getType() == 5) {
            return from + " 送给 " + to + " " + content;
        }
        return from + " 获得 " + content;
    }

    /**
     * 立即隐藏，正在跑的动画不取消，结束回调照常到来。
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 取消动画；取消也会走结束回调。
     */
    public void cancelAll() {
        if (runningSet != null) {
            // The field is nulled before cancel, so it never holds a cancelled set.
            AnimatorSet set = runningSet;
            runningSet = null;
            set.cancel();
        }
        isShowing = false;
        // Resets translation and alpha so the row is not left half slid out or faded.
        setTranslationX(0);
        setAlpha(1);
    }
}
