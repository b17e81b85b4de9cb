package com.alritec.module_mine.anim;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * 缩放显示/隐藏（悬浮按钮随滚动出现、消失）
 */
public class SimpleScaleAnim {

    private static final long DURATION = 200;

    /**
     * Makes the view visible and scales it back to full size. The listener may be null.
     */
    public static void scaleShow(View view, ViewPropertyAnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view)
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(DURATION)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(listener)
                .start();
    }

    /**
     * Scales the view down to nothing. Visibility is left to the caller (the listener's end).
     */
    public static void scaleHide(View view, ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(view)
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setDuration(DURATION)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(listener)
                .start();
    }
}
