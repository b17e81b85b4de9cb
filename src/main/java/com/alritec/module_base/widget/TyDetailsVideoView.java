/*
 * A frame holding a full-size, centre-cropped cover image. After its children are drawn it paints
 * a translucent circle with a white triangle over the middle. setVideoPath passes the path to
 * GlideUtil, which loads it into the cover.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alritec.module_base.base_util.GlideUtil;

/**
 * 动态详情里的视频: the video's first frame as a rounded cover with a play mark in the middle.
 * Playing is left to the click listener.
 */
public class TyDetailsVideoView extends FrameLayout {

    private final ImageView coverView;
    private final Paint playPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path playPath = new Path();

    public TyDetailsVideoView(Context context) {
        this(context, null);
    }

    public TyDetailsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setBackgroundColor(Color.parseColor("#222222"));
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setVideoPath(String path) {
        GlideUtil.getInstance().loadTransformedList(coverView, path,
                (int) (12 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The mark is painted after super.dispatchDraw so that it sits above the cover instead of
        // being hidden by it.
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 20dp and the triangle is sized from it, e.g. at r = 60px its back corners
        // are 21px left of centre and 30px above and below, and its tip is 33px right of centre.
        float r = 20 * getResources().getDisplayMetrics().density;
        playPaint.setColor(Color.parseColor("#80000000"));
        canvas.drawCircle(cx, cy, r, playPaint);
        // One Path and one Paint are reused rather than allocated on every draw; the path is reset
        // and rebuilt so size changes take effect.
        playPath.reset();
        playPath.moveTo(cx - r * 0.35f, cy - r * 0.5f);
        playPath.lineTo(cx + r * 0.55f, cy);
        playPath.lineTo(cx - r * 0.35f, cy + r * 0.5f);
        playPath.close();
        playPaint.setColor(Color.WHITE);
        canvas.drawPath(playPath, playPaint);
    }
}
