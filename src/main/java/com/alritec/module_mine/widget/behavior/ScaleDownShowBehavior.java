/*
 * CoordinatorLayout behavior for a FloatingActionButton that follows vertical nested scrolls of a
 * sibling. Scrolling toward the end of the content (positive dy) scale-hides the button, and
 * scrolling back (negative dy) scale-shows it. A shared animating flag, set and cleared by the
 * hide animation's listener, stops a second hide from starting during a running one. An optional
 * VisibilityListener hears each hide and show. The static from() fetches the instance attached to
 * a view's layout params.
 */
package com.alritec.module_mine.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alritec.module_mine.anim.SimpleScaleAnim;

public class ScaleDownShowBehavior extends FloatingActionButton.Behavior {

    /**
     * True only while the hide animation runs; the show path neither checks nor sets it.
     */
    private boolean animating = false;

    /**
     * The empty body calls the no-argument super constructor implicitly. CoordinatorLayout uses
     * this (Context, AttributeSet) form when the behavior is named in a layout attribute.
     */
    public ScaleDownShowBehavior(Context context, AttributeSet attrs){

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       FloatingActionButton fab, View directTargetChild,
                                       View target, int axes) {
        return shouldStartScroll(coordinatorLayout, fab, directTargetChild, target, axes);
    }

    // only vertical nested scrolls are followed
    public boolean shouldStartScroll(CoordinatorLayout coordinatorLayout,
                                     FloatingActionButton fab, View directTargetChild,
                                     View target, int axes) {
        // Uses exact equality, so a scroll that reports both axes at once is not followed.
        return axes == View.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               FloatingActionButton fab, View target,
                               int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        handleNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed,dxUnconsumed, dyUnconsumed);
    }

    /**
     * Attached only to the hide animation: on end it makes the button invisible again, and a
     * cancel only clears the flag.
     */
    private ViewPropertyAnimatorListener animatorListener = new ViewPropertyAnimatorListener() {

        public void onAnimationStart(View view) {
            animating = true;
        }

        public void onAnimationEnd(View view) {
            animating = false;
            view.setVisibility(View.INVISIBLE);
        }

        public void onAnimationCancel(View view) {
            animating = false;
        }
    };

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                   View target, int dxConsumed, int dyConsumed,
                                   int dxUnconsumed, int dyUnconsumed) {
        // Hide path: any positive consumed or unconsumed dy, no hide already running, and a
        // visible button. Visibility is set before the animation starts, so later scroll events in
        // the same direction fail the visible check.
        if ((dyConsumed > 0 || dyUnconsumed > 0) && !animating && child.getVisibility() == View.VISIBLE) {
            child.setVisibility(View.INVISIBLE);
            SimpleScaleAnim.scaleHide(child, animatorListener);
            if (listener != null) {
                listener.onVisibilityChanged(false);
            }
        } else if ((dyConsumed < 0 || dyUnconsumed < 0) && child.getVisibility() != View.VISIBLE) {
            SimpleScaleAnim.scaleShow(child, null);
            if (listener != null) {
                listener.onVisibilityChanged(true);
            }
        }
    }

    private VisibilityListener listener;

    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> ScaleDownShowBehavior from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Throws IllegalArgumentException instead of returning null when the view is not a direct
        // CoordinatorLayout child or carries a different behavior.
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) params;
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (!(behavior instanceof  ScaleDownShowBehavior)) {
            throw new IllegalArgumentException(
                    "The view is not associated with ScaleDownShowBehavior");
        }
        return (ScaleDownShowBehavior) behavior;
    }
}
