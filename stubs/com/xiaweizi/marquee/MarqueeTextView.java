/* Stand-in for MarqueeTextView (com.xiaweizi.marquee), not served: only what the project calls. */
package com.xiaweizi.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls from right to left, forever, once started: the text enters from
 * the right edge and leaves past the left edge, then starts over.
 */
public class MarqueeTextView extends AppCompatTextView {
    /** Scroll speed in pixels per second. */
    private static final int SPEED_PX_PER_SECOND = 120;

    private final Scroller scroller;
    private boolean running;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setHorizontallyScrolling(true);
        scroller = new Scroller(context, new LinearInterpolator());
        setScroller(scroller);
    }

    public void startScroll() {
        running = true;
        runOnce();
    }

    public void stopScroll() {
        running = false;
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    private void runOnce() {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int textWidth = (int) getPaint().measureText(getText().toString());
        int from = -viewWidth;
        int distance = textWidth + viewWidth;
        int duration = Math.max(1, distance * 1000 / SPEED_PX_PER_SECOND);
        scroller.startScroll(from, 0, distance, 0, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (running && scroller.isFinished()) {
            runOnce();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (running) {
            scroller.abortAnimation();
        }
    }
}
