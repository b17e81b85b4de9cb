/*
 * Hides a target view when a RecyclerView scrolls down far enough, and brings it back when it
 * scrolls up far enough. It adds up vertical scroll deltas only in the direction that would change
 * the view's state. Each callback compares the running total with the threshold before adding the
 * new delta, so a toggle happens on the callback after the total crosses it. Each toggle resets
 * the total to zero.
 */
package com.alritec.module_home.listener;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class OnRvVerticalScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Threshold in pixels, since RecyclerView reports dy in pixels.
     */
    private static final int SCROLL_THRESHOLD = 20;
    private int scrollDistance = 0;
    /**
     * Starts true, so the first toggle is always a hide.
     */
    private boolean shown = true;
    private View targetView;

    public OnRvVerticalScrollListener(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (scrollDistance > SCROLL_THRESHOLD && shown) {
            hideView();
            shown = false;
            scrollDistance = 0;
        } else if (scrollDistance < -SCROLL_THRESHOLD && !shown) {
            showView();
            shown = true;
            scrollDistance = 0;
        }

        // Scrolling the other way is not subtracted, so the total only moves toward the threshold.
        // Example: while shown, dy values of 15 then 10 give 25, and the next callback hides the
        // view.
        if ((shown && dy > 0) || (!shown && dy < 0)) {
            scrollDistance += dy;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    //向上移出一个屏幕高度
    protected void hideView() {
        Context context = targetView.getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        int widthPixels = dm.widthPixels;//屏幕宽
        int heightPixels = dm.heightPixels; //屏幕高
        // The view animates over 800 ms with an accelerating curve.
        ViewPropertyAnimator animator = targetView.animate().translationY(-heightPixels)
                .setDuration(800).setInterpolator(new AccelerateInterpolator(2));
        animator.start();
    }

    protected void showView() {
        // A target of 0 restores the laid-out position from wherever a running hide animation had
        // reached, because a new translationY animation replaces the pending one for that
        // property.
        ViewPropertyAnimator animator = targetView.animate().translationY(0)
                .setInterpolator(new DecelerateInterpolator(2)).setDuration(800);
        animator.start();
    }
}
