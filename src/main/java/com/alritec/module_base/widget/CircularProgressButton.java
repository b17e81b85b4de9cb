/*
 * Image view that paints a faint full-circle track and a rounded purple arc over its image on
 * every draw. setProgressTotal and setProgress store clamped values and call invalidate to trigger
 * a redraw.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形进度按钮: the button image with a ring around it that fills clockwise from the top as
 * progress goes from 0 to the total.
 */
public class CircularProgressButton extends AppCompatImageView {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Defaults to 100, and setProgressTotal turns a zero or negative total into 1, so the sweep
     * division in onDraw never divides by zero.
     */
    private int progressTotal = 100;
    private int progress;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#8276F5"));
    }

    public void setProgressTotal(int progressTotal) {
        this.progressTotal = progressTotal > 0 ? progressTotal : 1;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..progressTotal, so set the total first, since changing the total later does
        // not re-clamp progress.
        this.progress = Math.max(0, Math.min(progress, progressTotal));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        // Inset by half the stroke width so that the ring's outer edge lies on the view bounds
        // instead of being clipped.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(oval, trackPaint);
        if (progress > 0) {
            // Starts at -90 degrees, the top, and sweeps clockwise; for example, progress 25 of
            // 100 gives a 90-degree arc.
            canvas.drawArc(oval, -90, 360f * progress / progressTotal, false, progressPaint);
        }
    }
}
