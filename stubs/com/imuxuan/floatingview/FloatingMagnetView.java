/* Stand-in for EnFloatingView (com.imuxuan.floatingview), not served: only what the project calls. */
package com.imuxuan.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A floating view that can be dragged about its parent and, when let go, slides to the nearer
 * side edge. A tap (a touch that does not move) reports onClick to the listener. It has no
 * gesture that removes it, so it never reports onRemove.
 */
public class FloatingMagnetView extends FrameLayout {
    private MagnetViewListener listener;
    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;
    private boolean dragging;
    private final int touchSlop;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // children handle their own taps (e.g. a close button) unless the touch becomes a drag
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && moved(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || moved(event)) {
                    dragging = true;
                    setTranslationX(downTranslationX + event.getRawX() - downRawX);
                    setTranslationY(downTranslationY + event.getRawY() - downRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    moveToEdge();
                } else if (listener != null) {
                    listener.onClick(this);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveToEdge();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startTouch(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        downTranslationX = getTranslationX();
        downTranslationY = getTranslationY();
        dragging = false;
    }

    private boolean moved(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
    }

    /** Slides horizontally to whichever side edge of the parent is nearer. */
    private void moveToEdge() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        int parentWidth = ((View) getParent()).getWidth();
        float left = getLeft() + getTranslationX();
        float center = left + getWidth() / 2f;
        float targetLeft = center < parentWidth / 2f ? 0 : parentWidth - getWidth();
        animate().translationX(getTranslationX() + targetLeft - left).setDuration(200).start();
    }
}
