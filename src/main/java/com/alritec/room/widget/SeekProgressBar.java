/*
 * A ProgressBar that the user adjusts by dragging vertically while moving is enabled. Each touch
 * down sets an anchor Y. Each move turns the distance from that anchor into a share of the bar's
 * height, scaled by max, and adds it to progress. Every setProgress call reports the resulting
 * progress to an optional listener. When moving is disabled, ProgressBar's own touch handling runs
 * instead.
 */
package com.alritec.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ProgressBar;

public class SeekProgressBar extends ProgressBar {


    public SeekProgressBar(Context context) {
        super(context);
    }

    public SeekProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null listener means no progress reports are sent.
     */
    ProgressListener progressListener = null;

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    boolean moveEnabled = true;

    public boolean isMoveEnabled() {
        return moveEnabled;
    }

    /**
     * 设置 是否 可以拖动m滚动条
     */
    public void setMoveEnable(boolean moveEnabled) {
        this.moveEnabled = moveEnabled;
    }

    /**
     * The Y of the last applied move, or of the touch down. The next move's distance is measured
     * from here.
     */
    float lastTouchY;

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (progressListener != null) {
            // Reports getProgress() rather than the argument, so the listener gets the value after
            // ProgressBar clamps it; with max 100, setProgress(130) reports 100.
            progressListener.onProgressChanged(getProgress());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isMoveEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();

                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with height 200 and max 100: moving up 20 px gives dy -20, value 20, f
                // 10, so progress rises by 10. Moving down 20 px gives -20 / 200 * 100 = -10,
                // so it falls by 10. Moves too small for a whole step keep the anchor.
                float dy = event.getY() - lastTouchY;
                float value = -dy;
                // The int cast truncates toward zero, so f of 9.7 moves progress by 9 and the
                // fraction is dropped at each applied step.
                float f = (value) / getHeight() * getMax();
                if ((int) f == 0) {
                    break;
                }
                setProgress(getProgress() + (int) f);
                // The anchor moves only after a step is applied, so small moves add up until they
                // reach a whole step.
                lastTouchY = event.getY();

                if (progressListener != null) {
                    progressListener.onProgressChanged(getProgress());
                }


                break;
            default:
                break;
        }
        // Consumes every event while moving is enabled, so the bar keeps getting the MOVE events
        // of a drag.
        return true;
    }

    public interface ProgressListener {
        void onProgressChanged(int progress);
    }


}
