/*
 * Fixed pink heart that reuses HeartView.heartPath to fill the padded content box, and it measures
 * itself as a 14dp square unless the parent constrains it.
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
 * 赞过我: a small filled pink heart beside the like count.
 */
public class HeartMeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public HeartMeView(Context context) {
        this(context, null);
    }

    public HeartMeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FF8FA3"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 14dp for wrap_content, takes an exact size as given, and caps the size
        // at an AT_MOST limit.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike HeartView, no stroke inset is subtracted because this heart is only filled, never
        // outlined.
        HeartView.heartPath(path, getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawPath(path, paint);
    }
}
