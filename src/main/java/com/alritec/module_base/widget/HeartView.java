/*
 * Heart toggle whose look follows its selected state: selected gives a red fill, unselected a grey
 * 1.5dp outline. select and like both set the selected state, deselect and unlike both clear it,
 * and setSelected triggers the redraw. The static heartPath builds the shape and is shared with
 * HeartMeView.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 点赞的心: a grey outlined heart, filled red while selected (liked).
 */
public class HeartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public HeartView(Context context) {
        this(context, null);
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke width also serves as the drawing inset in onDraw.
        paint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
    }

    public void select() {
        setSelected(true);
    }

    public void deselect() {
        setSelected(false);
    }

    public void like() {
        setSelected(true);
    }

    public void unlike() {
        setSelected(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the full stroke width so that the outline, which is centred on the path, is not
        // clipped at the view edges.
        float inset = paint.getStrokeWidth();
        heartPath(path, getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // Style and colour are set on every draw because one paint serves both states.
        if (isSelected()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#FF4D6A"));
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#999999"));
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Puts a heart shape filling the box left/top/right/bottom into path.
     */
    static void heartPath(Path path, float left, float top, float right, float bottom) {
        float w = right - left;
        float h = bottom - top;
        float cx = left + w / 2;
        path.reset();
        // Starts at the dip between the lobes, traces the left lobe down to the bottom point, then
        // the right lobe back up; for a 20x20 box at 0,0 the dip is at (10, 5.6) and the lobes
        // reach the sides at y 6.4.
        path.moveTo(cx, top + h * 0.28f);
        path.cubicTo(cx, top, left, top, left, top + h * 0.32f);
        path.cubicTo(left, top + h * 0.6f, cx, top + h * 0.78f, cx, bottom);
        path.cubicTo(cx, top + h * 0.78f, right, top + h * 0.6f, right, top + h * 0.32f);
        path.cubicTo(right, top, cx, top, cx, top + h * 0.28f);
        path.close();
    }
}
