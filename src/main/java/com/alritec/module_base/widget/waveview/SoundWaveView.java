/*
 * Draws a stream of expanding, fading filled circles from the view's centre. While running, a
 * self-reposting runnable records a start time in waveStarts every speed ms. Each onDraw turns
 * every start time into a radius and an alpha based on its age, drops rings older than duration,
 * and schedules the next frame while any remain. start and stop only toggle the runnable, so the
 * animation state is just the list of start times.
 */
package com.alritec.module_base.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 麦上声波: while started, a new ring leaves the centre every `speed` ms and grows from the initial
 * radius to the view's edge over `duration` ms, fading as it goes. stop() lets the rings already
 * out finish.
 */
public class SoundWaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times in ms, oldest first, with one entry per ring on screen.
     */
    private final List<Long> waveStarts = new ArrayList<>();
    private long duration = 2000;
    private int speed = 500;
    private float initialRadius;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    /**
     * Time the last ring was added, used to keep any two rings at least speed ms apart.
     */
    private long lastCreateTime;

    private final Runnable createWave = new Runnable() {
        @Override
        public void run() {
            if (running) {
                newWave();
                // Reposts itself so the next ring comes speed ms later; a new speed takes effect
                // from the next post.
                postDelayed(this, speed);
            }
        }
    };

    public SoundWaveView(Context context) {
        this(context, null);
    }

    public SoundWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void start() {
        if (!running) {
            running = true;
            // Running the runnable directly emits the first ring at once instead of after one
            // delay.
            createWave.run();
        }
    }

    public void stop() {
        running = false;
        // Removing the pending post stops new rings, but rings already in the list keep animating
        // until they expire.
        removeCallbacks(createWave);
    }

    private void newWave() {
        long now = System.currentTimeMillis();
        // Example: with speed 500 and the last ring at 1000 ms, a stop and start at 1200 ms gives
        // 200 < 500, so no ring is added then and the next one comes from the post at 1700 ms.
        if (now - lastCreateTime < speed) {
            return;
        }
        lastCreateTime = now;
        waveStarts.add(now);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        int baseAlpha = Color.alpha(paint.getColor());
        Iterator<Long> it = waveStarts.iterator();
        while (it.hasNext()) {
            // Age as a fraction of duration: with duration 2000, a ring started 500 ms ago gives
            // 0.25.
            float percent = (now - it.next()) / (float) duration;
            if (percent >= 1f) {
                it.remove();
                continue;
            }
            float value = interpolator.getInterpolation(percent);
            float radius = initialRadius + value * (maxRadius - initialRadius);
            // With a linear interpolator and a base alpha of 255, 0.25 gives alpha 191, so each
            // ring grows from initialRadius toward half the shorter side while it fades out.
            paint.setAlpha((int) (baseAlpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
        // baseAlpha is read from the paint at the start of every frame, so it must be restored
        // here or each frame would fade from the last ring's alpha.
        paint.setAlpha(baseAlpha);
        if (!waveStarts.isEmpty()) {
            // Roughly 60 frames a second while rings remain; once the list is empty, drawing stops
            // until newWave invalidates again.
            postInvalidateDelayed(16);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
        // Clearing the list keeps a view that is attached again from drawing old rings.
        waveStarts.clear();
    }
}
