/*
 * Shows a red-pack notification banner that slides in from the right, stays for a while, then
 * slides off to the left while fading, and finally notifies the caller through
 * OnRedPackEndListener. Each show inflates the layout afresh, wires its button to report the
 * stored room id, and starts a clone of the showSet template with its own listener. hide and
 * cancelAll stop the marquee text and tear the views down. isShowing is true from show until the
 * cloned set's end callback, which also runs when cancelAll cancels the set.
 */
package com.alritec.module_base.base_gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.gift.TopNotifyBean;
import com.alritec.module_base.base_gift.OnTopNotifyClickListener;
import com.alritec.module_base.base_util.DensityUtil;
import com.xiaweizi.marquee.MarqueeTextView;

public class GiftTopNotiftyRedPackView extends LinearLayout {

    Context context;

    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;
    private ObjectAnimator fadeOutAnimator;
    /**
     * Set in show and cleared only in the end callback, so callers can read it to tell whether a
     * banner is in progress.
     */
    public boolean     isShowing   = false;

    private OnTopNotifyClickListener     clickListener;
    private View        redPackView;
    private AnimatorSet showSet;
    private AnimatorSet runningSet;
    MarqueeTextView contentView;

    /**
     * Timings are in milliseconds: 2000 ms entry, 300 ms exit, and a 7000 ms wait that the exit
     * animators use as their start delay.
     */
    private int enterDuration   = 2000;
    private int exitDuration    = 300;
    private int displayDelay    = 7000;
    private int holdDuration    = displayDelay-enterDuration;
    /**
     * Room id of the banner now shown. The click handler reads it at click time and ignores clicks
     * while it is empty or null.
     */
    private String roomId = "";


    public GiftTopNotiftyRedPackView(Context context) {
        super(context);
        init(context);
    }

    public GiftTopNotiftyRedPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftTopNotiftyRedPackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    public void setOnTopNotifyClick(OnTopNotifyClickListener onTopNotifyClick){
        clickListener = onTopNotifyClick;
    }

    private void init(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(false);
        }
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, 0, 0, 0);

        slideInAnimator = new ObjectAnimator();
        slideInAnimator.setDuration(enterDuration);
        slideInAnimator.setInterpolator(new OvershootInterpolator());
        slideInAnimator.setPropertyName("translationX");
        // Starts 1300 px to the right; the overshoot interpolator swings the banner slightly past
        // 0 before it settles.
        slideInAnimator.setFloatValues(1300,0);

        slideOutAnimator = new ObjectAnimator();
        slideOutAnimator.setPropertyName("translationX");
        slideOutAnimator.setFloatValues(0, -3000);
        slideOutAnimator.setDuration(exitDuration);

        fadeOutAnimator = new ObjectAnimator();
        fadeOutAnimator.setPropertyName("alpha");
        fadeOutAnimator.setFloatValues(1, 0);
        fadeOutAnimator.setDuration(exitDuration);

        showSet = new AnimatorSet();

        // The exit animators start after the slide-in ends, plus their 7000 ms start delay. The
        // banner enters during 0–2000 ms, rests until 9000 ms, and has slid out and faded by 9300
        // ms.
        showSet.play(slideOutAnimator).with(fadeOutAnimator).after(slideInAnimator);

        slideOutAnimator.setStartDelay(displayDelay);
        fadeOutAnimator.setStartDelay(displayDelay);
    }

    public void show(TopNotifyBean bean,OnRedPackEndListener listener) {
        roomId = bean.getRoomId();
        isShowing = true;
        removeAllViews();
        // With attachToRoot true, inflate returns this layout, so redPackView and the animation
        // target are the banner view itself, not the inflated child.
        redPackView = LayoutInflater.from(context).inflate(R.layout.gift_item_translate_redpack,this,true);
        redPackView.findViewById(R.id.toRoom).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && !TextUtils.isEmpty(roomId))
                    clickListener.onTopNotifyClick(roomId);
            }
        });
        contentView = (MarqueeTextView) redPackView.findViewById(R.id.tv_content);
        contentView.setText(Html.fromHtml(bean.getContent()));

        // Text width in pixels is compared with 250 dp below; only text wider than that starts the
        // marquee.
        float text_view_width = contentView.getPaint().measureText(contentView.getText().toString());
        final float max_width = DensityUtil.dp2px(250.0f);


        // A clone keeps the template untouched, so listeners from earlier shows do not pile up on
        // showSet.
        runningSet = showSet.clone();
        runningSet.setTarget(redPackView);
        runningSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Restores the visibility, alpha and position that a previous run's fade,
                // slide-out or GONE left behind, before the slide-in starts moving the view.
                redPackView.setVisibility(VISIBLE);
                redPackView.setAlpha(1);
                redPackView.setTranslationX(0);
                if (text_view_width > max_width){
                    contentView.startScroll();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                redPackView.setVisibility(GONE);

                // getContext must be an Activity, since it is cast without a check. Removal is
                // posted to a new Handler so it runs after this callback returns, and is skipped
                // once the Activity is destroyed.
                if (!((Activity) getContext()).isDestroyed()) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            redPackView.clearAnimation();
                            removeView(redPackView);
                        }
                    });
                }

                // listener is called without a null check, so show needs a non-null one. This also
                // runs when the set is cancelled, because Animator.cancel ends with
                // onAnimationEnd.
                listener.onAnimationFinished();
                isShowing = false;
            }
        });

        runningSet.start();
    }

    public void hide(){
        // Stops the marquee and posts removal but does not cancel runningSet, so the end callback
        // and listener still fire when the set finishes.
        if (contentView != null)
            contentView.stopScroll();

        if (!((Activity) getContext()).isDestroyed()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (redPackView != null){
                        redPackView.clearAnimation();
                        removeView(redPackView);
                    }
                }
            });
        }
    }

    public void cancelAll(){
        if (runningSet != null){
            // Cancelling triggers the end callback in show before runningSet is cleared, so the
            // caller's listener runs and isShowing goes false here too.
            runningSet.cancel();
            runningSet = null;
        }
        if (contentView != null)
            contentView.stopScroll();

        if (redPackView != null){
            redPackView.clearAnimation();
        }
        clearAnimation();
        // Removes the inflated banner content so the next show starts from an empty layout.
        removeAllViews();
    }

    public interface OnRedPackEndListener{
        void onAnimationFinished();
    }
}
