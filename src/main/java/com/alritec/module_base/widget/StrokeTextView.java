/*
 * A text view that, before its normal drawing, draws its own text layout once more with TextView's
 * paint switched to an outline in the stroke colour. It then restores the paint so the normal pass
 * fills the glyphs on top. The outline pass repeats TextView's positioning (compound padding,
 * scroll and vertical gravity) so the two passes line up. Each setter redraws the view.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描边文字: draws an outline in the stroke colour behind the text (on by default).
 */
public class StrokeTextView extends AppCompatTextView {

    private boolean hasStroke = true;
    /**
     * Semi-transparent black by default.
     */
    private int strokeColor = Color.parseColor("#66000000");
    /**
     * 2dp in pixels, fixed at construction, e.g. 6px at density 3.
     */
    private final float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    public void setHasStroke(boolean hasStroke) {
        this.hasStroke = hasStroke;
        invalidate();
    }

    /**
     * color is a string like "#FFFFFF"; it goes through Color.parseColor.
     */
    public void setStrokePaintColor(String color) {
        // A string that parseColor can't read throws here before the assignment, so the old colour
        // stays.
        this.strokeColor = Color.parseColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (hasStroke && layout != null) {
            TextPaint paint = getPaint();
            // The paint is TextView's own, so every change below must be undone before
            // super.onDraw, or the fill pass would draw outlines in the stroke colour.
            int oldColor = paint.getColor();
            // the same layout drawn once with a thick outline; super then fills the text on top
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // Places the layout where TextView draws it: the left compound padding, the top
            // padding plus the gravity offset, minus the scroll.
            canvas.translate(getCompoundPaddingLeft() - getScrollX(),
                    getExtendedPaddingTop() + verticalOffset(layout) - getScrollY());
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(oldColor);
        }
        super.onDraw(canvas);
    }

    private int verticalOffset(Layout layout) {
        // E.g. height 100, top and bottom padding 10 each and text 50 tall: box 80, so
        // center_vertical gives (80 - 50) / 2 = 15 and bottom gives 30. Text as tall as the box or
        // taller, or top gravity, gives 0.
        int box = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        if (textHeight >= box) {
            return 0;
        }
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.BOTTOM) {
            return box - textHeight;
        }
        if (gravity == Gravity.CENTER_VERTICAL) {
            return (box - textHeight) / 2;
        }
        return 0;
    }
}
