package com.alritec.module_base.base_util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * View animations of the red pack dialogs and the greeting gift.
 */
public class AnimationUtil {

    /**
     * Cross-fades from oldView to newView over duration ms: the old one fades out and ends GONE,
     * the new one is made VISIBLE and fades in.
     */
    public static void switchView(final View oldView, final View newView, long duration) {
        if (oldView != null) {
            oldView.animate().cancel();
            oldView.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    oldView.setVisibility(View.GONE);
                    oldView.setAlpha(1f);
                }
            }).start();
        }
        if (newView != null) {
            newView.animate().cancel();
            newView.setAlpha(0f);
            newView.setVisibility(View.VISIBLE);
            newView.animate().alpha(1f).setDuration(duration).setListener(null).start();
        }
    }

    /**
     * Shows the gift icon in the middle of container: it pops in, holds, then fades out and is
     * removed, about 2.2 s in all. Nothing is shown for an empty url or a missing container.
     */
    public static void playGiftIcon(Context context, final ViewGroup container, String iconUrl) {
        if (context == null || container == null || TextUtils.isEmpty(iconUrl)) {
            return;
        }
        final ImageView icon = new ImageView(context);
        int size = DensityUtil.dp2px(120f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.CENTER;
        container.addView(icon, lp);
        GlideUtil.getInstance().loadPlain(icon, iconUrl);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, View.SCALE_X, 0f, 1.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, View.SCALE_Y, 0f, 1.2f, 1f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        ObjectAnimator fade = ObjectAnimator.ofFloat(icon, View.ALPHA, 1f, 0f);
        fade.setStartDelay(1200);
        fade.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.play(fade).after(scaleX);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(icon);
            }
        });
        set.start();
    }
}
